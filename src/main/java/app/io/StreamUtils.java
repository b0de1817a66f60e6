/*
 * Stream helpers used by FileUtils and ArpTable: copy moves bytes in 1024-byte chunks, and
 * readBytes builds on it to collect a whole stream into an array. The close helpers release
 * streams and print an IOException instead of throwing it. Only readBytesAndClose closes the input
 * it is given.
 */
package app.io;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * IO utils
 */
public final class StreamUtils {

    public static void copy(@NonNull InputStream inputStream, @NonNull OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            // A count of -1 marks end of stream; a zero-byte read just loops again.
            int byteCount = inputStream.read(buffer, 0, 1024);
            if (byteCount == -1) {
                return;
            }
            if (byteCount == 0) {
                continue;
            }
            outputStream.write(buffer, 0, byteCount);
        }
    }

    @NonNull
    public static byte[] readBytes(@NonNull InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            copy(inputStream, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        } finally {
            closeQuietly(byteArrayOutputStream);
        }
    }

    @NonNull
    public static byte[] readBytesAndClose(@NonNull InputStream inputStream) throws IOException {
        try {
            return readBytes(inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Null is ignored and an IOException is printed, so this can sit in a finally block without
     * replacing the exception already in flight.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flushes before closing so buffered bytes are pushed out; an IOException is printed, not
     * rethrown.
     */
    public static void flushAndClose(@Nullable OutputStream stream) {
        if (stream == null) {
            return;
        }

        try {
            stream.flush();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
