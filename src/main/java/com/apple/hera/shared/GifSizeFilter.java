/*
 * A picker filter that reads a GIF's pixel size without decoding its frames, then checks it
 * against the minimum width and height and its byte size against a limit, returning a cause to
 * refuse it or null to let it through.
 */
package com.apple.hera.shared;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.InputStream;
import java.util.EnumSet;
import java.util.Set;

/**
 * Refuses a GIF smaller than minWidth x minHeight pixels or larger than maxSize bytes. Other
 * image types pass.
 */
public class GifSizeFilter extends Filter {
    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        // Matisse's needFiltering matches the item against these types, so filter below does its
        // checks only for GIFs.
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item)) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the header is read, so outWidth and outHeight are filled without allocating the
        // bitmap.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (Exception e) {
            // unreadable: the bounds stay unknown and the image is refused below
        }
        // Pixel size is checked before byte size, so an image failing both gets the size message.
        if (bounds.outWidth < mMinWidth || bounds.outHeight < mMinHeight) {
            return new IncapableCause("图片尺寸不能小于 " + mMinWidth + "×" + mMinHeight + " 像素");
        }
        if (item.size > mMaxSize) {
            // Integer division: a 5242880-byte limit reads "5M", and a limit of 1.5 MiB reads
            // "1M".
            return new IncapableCause("图片不能大于 " + mMaxSize / 1024 / 1024 + "M");
        }
        return null;
    }
}
