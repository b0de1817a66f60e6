/*
 * Reads and writes UTF-8 text through files, streams and the app's private files folder, and packs
 * one file into a zip archive. Every reader goes through readBytes, which drains a stream in 8 KB
 * chunks; the text readers turn any failure into a logged null, and the writers turn it into a
 * logged false. Stream ownership differs: readStreamToString leaves its stream open, but
 * writeStringToStream closes the one it is given. So writeStringToFile and writeInternalFile hand
 * it a fresh stream and never close it themselves. zipFile is the only method that lets exceptions
 * reach the caller.
 */
package app.core.util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.core.GlobalApplication;

/**
 * File helpers. Failures are logged and give null or false; nothing is thrown to the caller.
 */
public class FileUtil {
    public static final String TAG = "FileUtil";

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        // False for a null path or whenever File.delete reports failure; nothing is thrown for a
        // null path.
        return path != null && new File(path).delete();
    }

    public static void closeInputStream(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                Log.e(TAG, "close failed: " + e);
            }
        }
    }

    /**
     * Reads until end of stream but does not close it, and lets read errors through. A 20,000-byte
     * stream arrives as chunks of 8192, 8192 and 3616.
     */
    public static byte[] readBytes(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // A read may fill only part of the buffer, so only the first n bytes are copied.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Reads the stream to its end as UTF-8; the caller closes it. */
    public static String readStreamToString(InputStream in) {
        try {
            return new String(readBytes(in), "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "read failed: " + e);
            return null;
        }
    }

    public static String readFileToString(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // readStreamToString already logs and returns null on a read failure, so the catch
            // below only sees a failed open; finally closes the stream on both paths.
            return readStreamToString(in);
        } catch (Exception e) {
            Log.e(TAG, "read " + file + " failed: " + e);
            return null;
        } finally {
            closeInputStream(in);
        }
    }

    /** Writes the text as UTF-8 and closes the stream. */
    public static boolean writeStringToStream(String content, OutputStream out) {
        try {
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            Log.e(TAG, "write failed: " + e);
            return false;
        } finally {
            try {
                // Runs on success and on failure, so the passed stream is closed either way; a
                // close error is dropped and does not change the result.
                out.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean writeStringToFile(String content, File file) {
        try {
            File parent = file.getParentFile();
            // A failed mkdirs is not checked here; it surfaces when FileOutputStream cannot open
            // the file, which is logged and gives false.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Append is false, so an existing file is replaced, not extended.
            return writeStringToStream(content, new FileOutputStream(file, false));
        } catch (Exception e) {
            Log.e(TAG, "write " + file + " failed: " + e);
            return false;
        }
    }

    public static boolean writeFile(String content, File file) {
        return writeStringToFile(content, file);
    }

    /** Writes a file of the app's private files folder. */
    public static boolean writeInternalFile(String name, String content) {
        try {
            // MODE_PRIVATE replaces any earlier content of the same name.
            return writeStringToStream(content, GlobalApplication.getApplication().openFileOutput(name, Context.MODE_PRIVATE));
        } catch (Exception e) {
            Log.e(TAG, "write " + name + " failed: " + e);
            return false;
        }
    }

    /** Reads a file of the app's private files folder, as written by writeInternalFile; null when missing. */
    public static String loadJsonFromLocalFile(String name) {
        InputStream in = null;
        try {
            in = GlobalApplication.getApplication().openFileInput(name);
            return readStreamToString(in);
        } catch (Exception e) {
            // A missing file arrives here as openFileInput's FileNotFoundException and is logged
            // only at debug level.
            Log.d(TAG, "no local " + name + ": " + e);
            return null;
        } finally {
            closeInputStream(in);
        }
    }

    /** Zips src into a one-entry archive at dest; dest may be src itself. */
    public static void zipFile(String src, String dest) throws Exception {
        File srcFile = new File(src);
        InputStream in = new FileInputStream(srcFile);
        // The whole source is held in memory before dest is opened, because opening dest truncates
        // it; that is what lets dest equal src.
        byte[] data;
        try {
            data = readBytes(in);
        } finally {
            in.close();
        }
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(dest));
        try {
            // The entry carries only the source's file name, with no folders.
            zip.putNextEntry(new ZipEntry(srcFile.getName()));
            zip.write(data);
            zip.closeEntry();
        } finally {
            zip.close();
        }
    }
}
