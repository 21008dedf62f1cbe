// Stand-in for the image picker com.zhihu.matisse, which is not served here.
package com.zhihu.matisse.internal.entity;

/** Where camera captures would go: public storage or not, FileProvider authority, directory. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
