/*
 * Serves as a Glide disk-cache writer that copies an in-memory byte array into the target file,
 * returning false instead of throwing when the write fails.
 */
package e.a.c.a.cache;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CacheEntry implements DiskCache.Writer {
    public byte[] data;

    public CacheEntry(byte[] data) {
        this.data = data;
    }

    @Override
    public boolean write(@NonNull File file) {
        boolean result = true;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            // Closes the stream when an exception skipped the close in the try. After a successful
            // write this is a second close, which FileOutputStream ignores.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {

            }
        }
        return result;
    }
}
