/*
 * Keeps a bounded set of files in one directory, where each key owns valueCount files named key.0,
 * key.1 and so on. Writes go through an Editor into key.N.tmp files. commit renames them over the
 * live files and then trims the directory. abort deletes them. Reads go through a Snapshot that
 * opens the live files directly. get refreshes the files' modification time, and trimToSize uses
 * that time to delete the oldest files first. Only the editing set lives in memory, and every
 * entry point locks the cache object.
 */
package tv.fun.funactivity.memory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * A size-bounded file cache in one directory: each key's values are files named key.index. An
 * edit writes a temporary file that commit() publishes; the least recently used files go once the
 * total passes maxSize.
 */
public class DiskLruCache {
    private final File directory;
    private final int valueCount;
    private final long maxSize;
    /**
     * Keys that have an open Editor. A key stays here until that editor's commit or abort runs
     * finishEdit, so every editor must end with one of the two.
     */
    private final Set<String> editing = new HashSet<>();

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Only makes sure the directory exists; nothing is read back. Files already in it count toward
     * maxSize at the next trim, and get can return them.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        return new DiskLruCache(directory, valueCount, maxSize);
    }

    private File file(String key, int index) {
        return new File(directory, key + "." + index);
    }

    /** The key's values, or null unless every value of it is stored. */
    public synchronized Snapshot get(String key) throws IOException {
        // Every index must exist. With valueCount 2, a key whose key.1 was trimmed away reads as
        // absent even though key.0 remains.
        for (int i = 0; i < valueCount; i++) {
            if (!file(key, i).isFile()) {
                return null;
            }
        }
        // Touching the files marks the key as recently used, which moves it to the end of
        // trimToSize's oldest-first order.
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            file(key, i).setLastModified(now);
        }
        return new Snapshot(key);
    }

    /** An editor for key, or null while another edit of it is open. */
    public synchronized Editor edit(String key) throws IOException {
        // add returns false for a key that is already being edited, so a second caller gets null
        // until commit or abort.
        return editing.add(key) ? new Editor(key) : null;
    }

    public synchronized boolean remove(String key) throws IOException {
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            // True when at least one index file was deleted, so a partly stored key still reports
            // removal.
            removed |= file(key, i).delete();
        }
        return removed;
    }

    private synchronized void finishEdit(String key, boolean success) {
        for (int i = 0; i < valueCount; i++) {
            File tmp = new File(directory, key + "." + i + ".tmp");
            // On commit, an index with no temp file keeps its old value, because only temps that
            // exist are renamed.
            if (success && tmp.isFile()) {
                File dst = file(key, i);
                dst.delete();
                tmp.renameTo(dst);
            } else {
                tmp.delete();
            }
        }
        editing.remove(key);
        if (success) {
            // Trimming only follows a commit, since an abort never adds to the total.
            trimToSize();
        }
    }

    private void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Sorted oldest first, so the least recently used files go first. Temp files count in size
        // but are never deleted here, so an edit in progress keeps its data, and the loop can end
        // with size still above maxSize.
        for (int i = 0; i < files.length && size > maxSize; i++) {
            if (!files[i].getName().endsWith(".tmp")) {
                size -= files[i].length();
                files[i].delete();
            }
        }
    }

    public final class Snapshot {
        private final String key;

        private Snapshot(String key) {
            this.key = key;
        }

        public InputStream getInputStream(int index) throws IOException {
            return new FileInputStream(file(key, index));
        }
    }

    public final class Editor {
        private final String key;

        private Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(new File(directory, key + "." + index + ".tmp"));
        }

        public void commit() throws IOException {
            finishEdit(key, true);
        }

        public void abort() throws IOException {
            finishEdit(key, false);
        }
    }
}
