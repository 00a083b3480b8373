/*
 * On-disk cache of the game's static files (scripts, styles, images, sounds). The cache web views
 * ask it for every request: a static file is served from the cache, and fetched into it the first
 * time; anything else is left to the web view.
 */
package com.zennolio.mobile.webview;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.zennolio.gamesdk.net.utilss.MD5;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class WebViewCacheUtils {

    private static File sCacheDir;

    public static void init(Context context) {
        sCacheDir = new File(context.getCacheDir(), "h5cache");
        sCacheDir.mkdirs();
    }

    /** The cached file for a static URL, or null when the web view should load it itself. */
    public static InputStream getCache(String url) {
        String path = Uri.parse(url).getPath();
        if (sCacheDir == null || path == null || !path.matches(".*\\.(js|css|png|jpg|gif|mp3|json)$")) {
            return null;
        }
        File file = new File(sCacheDir, MD5.getMD5String(url));
        try {
            if (!file.exists()) {
                File part = new File(file.getPath() + ".part");
                try (InputStream in = new URL(url).openStream()) {
                    Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                part.renameTo(file);
            }
            return new FileInputStream(file);
        } catch (IOException e) {
            Log.w("xinxin", "cache miss " + url + ": " + e);
            return null;
        }
    }

    public static String getMimeType(String url) {
        return URLConnection.guessContentTypeFromName(Uri.parse(url).getPath());
    }
}
