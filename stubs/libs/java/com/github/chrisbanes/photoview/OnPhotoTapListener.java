// Stand-in for the zoomable image view com.github.chrisbanes.photoview, which is not served here.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** Told of a tap on the shown image; x and y are 0..1 across the image's width and height. */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
