// Stand-in for the image picker com.zhihu.matisse, which is not served here.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/** A rule a picked item must pass. */
public abstract class Filter {
    /** The types this filter looks at; other items always pass. */
    protected abstract Set<MimeType> constraintTypes();

    /** Null when the item may be picked, else the reason it may not. */
    public abstract IncapableCause filter(Context context, Item item);

    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.toString().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
