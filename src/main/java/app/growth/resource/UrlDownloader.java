/*
 * download returns false at once for an empty url or path. Otherwise it blocks for up to 10
 * seconds on the connect and on each read, so it must run off the main thread. Only a 200 response
 * body is saved.
 */
package app.growth.resource;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking download of one url into a file, for the resource thread: the body goes to a temporary
 * file that replaces path only when complete.
 */
public class UrlDownloader {
    public static final String TAG = "UrlDownloader";

    public static boolean download(String url, String path) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return false;
        }
        File target = new File(path);
        // Writing to a .tmp sibling means path never holds a half-written file, and the old file
        // stays in place until the new one is complete.
        File tmp = new File(path + ".tmp");
        HttpURLConnection conn = null;
        try {
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any other status, such as 404 or 206, returns false without touching either file.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // The old file is deleted first because renameTo's handling of an existing target
            // depends on the platform. If the rename then fails, the old file is already gone, the
            // complete .tmp is left behind and the result is false.
            return (!target.exists() || target.delete()) && tmp.renameTo(target);
        } catch (Exception e) {
            Log.w(TAG, "download failed: " + url + ", " + e);
            // Removes a partly written temporary file after a failed read; the target is not
            // touched.
            tmp.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
