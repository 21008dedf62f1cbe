// Stand-in for the image picker com.zhihu.matisse, which is not served here.
package com.zhihu.matisse.listener;

/** Told when the "original image" switch changes (the system picker has none). */
public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
