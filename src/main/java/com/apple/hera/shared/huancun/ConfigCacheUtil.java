package com.apple.hera.shared.huancun;

import com.apple.hera.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the last answer of a URL in a file under getCacheDir()/ConfigCache, named after the URL.
 */
public class ConfigCacheUtil {

    public static void setUrlCache(String data, String url) {
        File dir = new File(App.getContext().getCacheDir(), "ConfigCache");
        dir.mkdirs();
        File file = new File(dir, url.replaceAll("[^A-Za-z0-9._-]", "_"));
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
