/*
 * Keeps strings in files under the app cache directory, one file per key, with an optional
 * lifetime. get hands out one shared instance per cache directory, and all writes go through the
 * synchronized write. getAsString reads the whole file, splits off the deadline line and deletes
 * the file once the deadline has passed. Read and write failures are printed and treated as a
 * missing value.
 */
package com.apple.hera.net;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * String cache kept in files under getCacheDir()/ACache, one file per key. Each file holds the
 * time the entry runs out (milliseconds, -1 for never) on its first line and the value after it.
 */
public class ACache {
    /**
     * Instances are keyed by absolute cache path and guarded by the map's own lock in get. Callers
     * with the same cache directory therefore share one object and one write lock.
     */
    private static final Map<String, ACache> mInstanceMap = new HashMap<>();
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        synchronized (mInstanceMap) {
            ACache cache = mInstanceMap.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                mInstanceMap.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * Keeps the value until it is replaced.
     */
    public void put(String key, String value) {
        write(key, -1, value);
    }

    /**
     * Keeps the value for saveTime seconds.
     */
    public void put(String key, String value, int saveTime) {
        // The product saveTime * 1000L is taken in long so large second counts do not overflow
        // int. put(k, v, 60) at time t writes (t+60000), a newline, then v. A negative saveTime
        // gives a deadline already passed.
        write(key, System.currentTimeMillis() + saveTime * 1000L, value);
    }

    /**
     * The value, or null when there is none or it has run out.
     */
    public String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        String text;
        synchronized (this) {
            try (InputStream in = new FileInputStream(file)) {
                // The buffer is sized from the file length and filled in a loop, since one read
                // may return fewer bytes. off counts what was actually read.
                byte[] buf = new byte[(int) file.length()];
                int off = 0;
                int n;
                while (off < buf.length && (n = in.read(buf, off, buf.length - off)) > 0) {
                    off += n;
                }
                text = new String(buf, 0, off, StandardCharsets.UTF_8);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        // Only the first newline ends the deadline, so values may contain newlines themselves. A
        // file with no newline, or with a non-numeric first line, reads as absent.
        int line = text.indexOf('\n');
        if (line < 0) {
            return null;
        }
        long deadline;
        try {
            deadline = Long.parseLong(text.substring(0, line));
        } catch (NumberFormatException e) {
            return null;
        }
        // An expired file is removed here, on read; nothing clears entries in the background.
        if (deadline != -1 && System.currentTimeMillis() > deadline) {
            file.delete();
            return null;
        }
        return text.substring(line + 1);
    }

    private synchronized void write(String key, long deadline, String value) {
        // If the directory cannot be created, the value is dropped without any report.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return;
        }
        try (OutputStream out = new FileOutputStream(newFile(key))) {
            out.write((deadline + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file name is the key's hashCode in decimal, so the same key always reaches the same
     * file.
     */
    private File newFile(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }
}
