// Stand-in for the image picker com.zhihu.matisse, which is not served here.
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

/** Told which images were picked (Uris and, where known, file paths). */
public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}
