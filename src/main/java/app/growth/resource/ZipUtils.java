/*
 * Extracts a zip archive into a destination directory, either every entry or only the entries
 * whose name contains a filter substring, and returns the File for each entry it reached.
 * Backslashes in entry names become '/', and any name containing "../" is logged and skipped. Each
 * entry is written by extractEntry, and extraction stops at the first entry whose directory or
 * file cannot be created. The list gathered so far is returned in that case, and the archive is
 * closed in every case.
 */
package app.growth.resource;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {
    /**
     * A null filter counts as blank, so every entry is extracted.
     */
    public static List<File> unzip(String zipFilePath, String destDirectory) throws IOException {
        return unzipFilteredPaths(zipFilePath, destDirectory, null);
    }

    public static List<File> unzipFilteredPaths(String zipFilePath, String destDirectory, String fileNameFilter) throws IOException {
        // A blank path turns into a null File, which makes unzipFiltered return null instead of
        // opening anything.
        return unzipFiltered(stringToFile(zipFilePath), stringToFile(destDirectory), fileNameFilter);
    }

    public static List<File> unzipFiltered(File file, File destDir, String fileNameFilter) throws IOException {
        if (null == file || null == destDir) return null;
        List<File> allFiles = new ArrayList<>();
        ZipFile archive = new ZipFile(file);
        Enumeration e = archive.entries();
        try {
            // A blank filter takes this branch and extracts everything. Otherwise only entries
            // whose normalized name contains the filter text are extracted.
            if (isBlank(fileNameFilter)) {
                while (e.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) e.nextElement();
                    String zipEntryName = entry.getName().replace("\\", "/");
                    boolean danger = zipEntryName.contains("../");
                    if (danger) {
                        Log.e("ZipUtils", "entryName: " + zipEntryName + " is dangerous!");
                        continue;
                    }
                    // A false result ends the loop; the entries already extracted stay on disk and
                    // in the list.
                    if (!extractEntry(destDir, allFiles, archive, entry, zipEntryName)) break;
                }
                return allFiles;
            } else {
                while (e.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) e.nextElement();
                    String entryName = entry.getName().replace("\\", "/");
                    boolean danger = entryName.contains("../");
                    if (danger) {
                        Log.e("ZipUtils", "entryName: " + entryName + " is dangerous!");
                        continue;
                    }
                    if (entryName.contains(fileNameFilter)) {
                        // Ends extraction as soon as one matching entry fails, returning the files
                        // gathered up to that point.
                        if (!extractEntry(destDir, allFiles, archive, entry, entryName)) return allFiles;
                    }
                }
                return allFiles;
            }
        } finally {
            archive.close();
        }
    }

    public static boolean extractEntry(File destDir, List<File> allFiles, ZipFile archive, ZipEntry entry,
                                        String entryName) throws IOException {
        BufferedInputStream is = null;
        BufferedOutputStream os = null;

        try {
            File file = new File(destDir, entryName);
            // The file is added before the write, so an entry that fails is still the last item in
            // the returned list.
            allFiles.add(file);
            if (entry.isDirectory()) {
                return ensureDirectory(file);
            } else {
                // An existing regular file passes this check and is then truncated and overwritten
                // by FileOutputStream.
                if (!ensureFile(file)) return false;
                is = new BufferedInputStream(archive.getInputStream(entry));
                os = new BufferedOutputStream(new FileOutputStream(file));
                byte[] buffer = new byte[8192];
                int len;
                while ((len = is.read(buffer)) != -1) os.write(buffer, 0, len);
                is.close();
                os.close();
                return true;
            }
        } finally {
            if (is != null) {
                is.close();
            }

            if (os != null) {
                os.close();
            }
        }
    }

    public static boolean ensureDirectory(File dir) {
        if (null == dir) return false;
        // An existing path counts only if it is a directory; a plain file at that path returns
        // false.
        if (dir.exists()) return dir.isDirectory();
        return dir.mkdirs();
    }

    public static boolean ensureFile(File file) {
        if (null == file) return false;
        if (file.exists()) return file.isFile();
        // Creates any missing parent folders first, so nested entries such as "a/b/c.png" can be
        // written.
        if (!ensureDirectory(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks if the text is null or contains only whitespace.
     */
    public static boolean isBlank(String text) {
        if (null == text) return true;
        int length = text.length();

        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    public static File stringToFile(String filePath) {
        // Whitespace-only paths are treated the same as null.
        return isBlank(filePath) ? null : new File(filePath);
    }
}
