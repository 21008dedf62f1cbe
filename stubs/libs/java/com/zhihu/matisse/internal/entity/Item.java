// Stand-in for the image picker com.zhihu.matisse, which is not served here.
package com.zhihu.matisse.internal.entity;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;

/** A picked file: its Uri, MIME type, size in bytes (-1 unknown) and file path (null unknown). */
public class Item {
    public final Uri uri;
    public final String mimeType;
    public final long size;
    public final String path;

    public Item(Uri uri, String mimeType, long size, String path) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
        this.path = path;
    }

    /**
     * Matisse builds an Item from a MediaStore cursor row and has no path field. This stub queries
     * the Uri itself and reads the size and the _data path, leaving -1 and null when the provider
     * lacks them.
     */
    public static Item valueOf(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            return new Item(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension),
                    file.length(), file.getPath());
        }
        long size = -1;
        String path = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (column >= 0 && !cursor.isNull(column)) {
                    size = cursor.getLong(column);
                }
                column = cursor.getColumnIndex("_data");
                if (column >= 0) {
                    path = cursor.getString(column);
                }
            }
        } catch (RuntimeException e) {
            // unknown size and path
        }
        return new Item(uri, resolver.getType(uri), size, path);
    }
}
