/*
 * Measures a folder tree by summing file lengths recursively and formats the total as text, or
 * deletes the contents of given folders, keeping the folders themselves.
 */
package com.apple.hera.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Sizes and clearing of cache folders.
 */
public class DataCleanManager {

    /**
     * Size of everything under the folder as text, e.g. "0K", "356KB", "1.2MB". A missing folder
     * counts as empty.
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * Empties the given folders.
     */
    public static void cleanApplicationData(Context context, boolean cleanCache, String... filepath) {
        for (String path : filepath) {
            // Each path is emptied on its own; a path that is not a directory is left alone.
            deleteFilesByDirectory(new File(path));
        }
    }

    private static void deleteFilesByDirectory(File directory) {
        if (!directory.isDirectory()) {
            return;
        }
        // listFiles returns null on an I/O error, which is treated like an empty folder.
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File item : files) {
            if (item.isDirectory()) {
                // Subfolders are emptied first, because a directory that still has entries cannot
                // be deleted.
                deleteFilesByDirectory(item);
            }
            item.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            // A plain file counts its length, and a folder counts the sum of everything under it.
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File item : files) {
                size += getFolderSize(item);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Anything under 1024 bytes reads "0K".
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kiloByte;
        int unit = 0;
        // 1258291 bytes is 1228.8 KB, which the loop divides once to 1.19999 MB; TB is the largest
        // unit.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Two places rounded half up give 1.20, stripped to "1.2MB"; toPlainString keeps 10.00 as
        // "10" rather than "1E+1".
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
