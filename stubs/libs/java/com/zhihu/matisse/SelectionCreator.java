// Stand-in for the image picker com.zhihu.matisse, which is not served here.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Options of one pick. The system picker has no grid, camera or "original" switch, so those
 * options are only kept; the filters and maxSelectable are applied when the result is read.
 */
public final class SelectionCreator {
    /** The options of the last forResult, read by Matisse.obtainResult. */
    static SelectionCreator last;

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private final List<Filter> filters = new ArrayList<>();
    private int maxSelectable = 1;
    private boolean capture;
    private boolean countable;
    private int gridExpectedSize;
    private int orientation;
    private float thumbnailScale;
    private ImageEngine imageEngine;
    private OnSelectedListener onSelectedListener;
    private OnCheckedListener onCheckedListener;
    private boolean showSingleMediaType;
    private boolean originalEnable;
    private int maxOriginalSize;
    private boolean autoHideToolbar;
    private CaptureStrategy captureStrategy;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        capture = enable;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        this.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        originalEnable = enable;
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        maxOriginalSize = size;
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        autoHideToolbar = enable;
        return this;
    }

    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        onCheckedListener = listener;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    /** Opens the system image picker; the answer comes to onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.toString();
        }
        // Matisse opens its own grid activity at this point. This stub opens the system picker,
        // which filters only by MIME type, so the maxSelectable cap and the filters are applied
        // later, in accept. EXTRA_ALLOW_MULTIPLE is true only when maxSelectable is above 1.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, types)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        last = this;
        activity.startActivityForResult(intent, requestCode);
    }

    /** Keeps at most maxSelectable of uris that every filter accepts; a refusal is toasted. */
    List<Uri> accept(List<Uri> uris) {
        Context context = matisse.getActivity();
        if (context == null) {
            return uris;
        }
        List<Uri> picked = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            // Uris beyond maxSelectable are dropped here without a toast. Matisse's grid instead
            // refuses the extra selection at the moment it is made.
            if (picked.size() >= maxSelectable) {
                break;
            }
            Item item = Item.valueOf(context, uri);
            IncapableCause cause = null;
            for (Filter filter : filters) {
                cause = filter.filter(context, item);
                if (cause != null) {
                    break;
                }
            }
            if (cause != null) {
                Toast.makeText(context, cause.getMessage(), Toast.LENGTH_SHORT).show();
                continue;
            }
            picked.add(uri);
            paths.add(item.path);
        }
        if (onSelectedListener != null) {
            // Here the listener is called once, with the final list. Matisse calls it each time
            // the selection changes in its grid.
            onSelectedListener.onSelected(picked, paths);
        }
        return picked;
    }
}
