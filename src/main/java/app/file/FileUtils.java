/*
 * Joins path pieces and performs file operations on them: recursive deletion, directory creation,
 * and reading or writing whole files. deletePath dispatches to deleteRegularFile or
 * deleteDirectory, and deleteDirectory calls back through deletePathByName for each child, so a
 * tree is removed bottom-up. Writers first delete whatever sits at the destination, create parent
 * directories, then copy through StreamUtils. Failures surface as IOException naming the path.
 */
package app.file;

import android.text.TextUtils;

import android.support.annotation.NonNull;

import app.io.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File and path utils
 */
public final class FileUtils {

    /**
     * Trims each item and drops one leading separator, adding File.separatorChar only when the
     * buffer does not already end in one; joinPath("/data", " /a ", "", "b") gives "/data/a/b".
     * Items empty after trimming or stripping are skipped. Items must be non-null, and basePath
     * must be non-empty whenever an item is appended, since its last char is read.
     */
    @NonNull
    public static String joinPath(@NonNull String basePath, String... items) {
        StringBuilder buffer = new StringBuilder(basePath);

        for (String item : items) {
            item = item.trim();
            if (TextUtils.isEmpty(item)) {
                continue;
            }

            char c = item.charAt(0);
            if (isSeparator(c)) {
                item = item.substring(1);
            }

            if (TextUtils.isEmpty(item)) {
                continue;
            }

            char endChar = buffer.charAt(buffer.length() - 1);
            if (!isSeparator(endChar)) {
                buffer.append(File.separatorChar);
            }

            buffer.append(item);
        }

        return buffer.toString();
    }

    public static boolean isSeparator(char c) {
        return c == File.separatorChar || c == '\\'; // backslash is accepted as well
    }

    /**
     * A missing path is ignored; a directory is removed together with everything inside it.
     */
    public static void deletePath(@NonNull File path) throws IOException {
        if (!path.exists()) {
            return;
        }

        if (!path.isDirectory()) {
            deleteRegularFile(path);
        } else {
            deleteDirectory(path);
        }
    }

    public static void deletePathByName(@NonNull String path) throws IOException {
        deletePath(new File(path));
    }

    public static void deleteRegularFile(@NonNull File file) throws IOException {
        // does nothing if the file does not exist.
        if (!file.exists()) {
            return;
        }

        // This implementation can not delete folder
        if (file.isDirectory()) {
            return;
        }

        // [IOException] if the file exists but could not be deleted.
        boolean deleted = file.delete();
        if (!deleted) {
            throw new IOException(String.format("delete \"%s\" failed", file.getAbsoluteFile()));
        }
    }

    public static void deleteDirectory(File directory) throws IOException {
        // does nothing if the folder does not exist.
        if (!directory.exists()) {
            return;
        }

        // [IOException] if the path is not directory.
        if (!directory.isDirectory()) {
            throw new IOException(String.format("\"%s\" is not folder", directory.getAbsoluteFile()));
        }

        // Children go first because File.delete fails on a non-empty directory; a null listing
        // skips straight to the delete below, which then throws if anything remains.
        String[] children = directory.list();
        if (children != null) {
            // delete files and sub directories
            for (String child : children) {
                String fullPath = joinPath(directory.getAbsolutePath(), child);
                deletePathByName(fullPath);
            }
        }

        // delete current directory
        boolean deleted = directory.delete();
        if (!deleted) {
            throw new IOException(String.format("delete \"%s\" failed", directory.getAbsoluteFile()));
        }
    }

    /**
     * Returns early for an existing directory; otherwise mkdirs also creates missing parents, and
     * a regular file already at the path makes it return false and throw.
     */
    public static void makeDirs(String fullPath) throws IOException {
        File file = new File(fullPath);
        if (file.exists() && file.isDirectory()) {
            return;
        }

        boolean update = file.mkdirs();
        if (!update) {
            throw new IOException(String.format("mkdirs for \"%s\" failed", file));
        }
    }

    public static void ensureParentDirs(File file) throws IOException {
        if (file == null) {
            return;
        }

        String fullPath = file.getParent();

        makeDirs(fullPath);
    }

    @NonNull
    public static byte[] readFileBytes(@NonNull String filePath) throws IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new IOException(String.format("\"%s\" not exists", filePath));
        }
        if (!file.canRead()) {
            throw new IOException(String.format("\"%s\" not readable", filePath));
        }

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            return StreamUtils.readBytes(inputStream);
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Whatever is at destFilePath, a file or a whole directory tree, is removed first, then
     * parents are created and the stream copied. The output is flushed and closed in finally, but
     * the input stream stays open for the caller.
     */
    public static void writeStreamToFile(@NonNull InputStream inputStream, @NonNull String destFilePath) throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            deletePathByName(destFilePath);
            ensureParentDirs(new File(destFilePath));

            fileOutputStream = new FileOutputStream(destFilePath);
            StreamUtils.copy(inputStream, fileOutputStream);
        } finally {
            StreamUtils.flushAndClose(fileOutputStream);
        }
    }

    /**
     * Wraps the array in a stream to reuse writeStreamToFile and closes that wrapper itself.
     */
    public static void writeBytesToFile(@NonNull byte[] bytes, @NonNull String destFilePath) throws IOException {
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(bytes);
            writeStreamToFile(bais, destFilePath);
        } finally {
            StreamUtils.closeQuietly(bais);
        }
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** The file's text as UTF-8. */
    public static String readString(@NonNull String filePath) throws IOException {
        return new String(readFileBytes(filePath), "UTF-8");
    }
}
