/*
 * Wraps another InputStream and passes every read, skip, mark, reset and close through to it,
 * except available(), which reports a length fixed at construction.
 */
package e.a.c.a.cache;

import java.io.IOException;
import java.io.InputStream;

public class SizedInputStream extends InputStream {

    public final int length;

    public final InputStream wrapped;

    public SizedInputStream(InputStream in, int length) {
        wrapped = in;
        this.length = length;
    }

    /**
     * Returns the constructor's length on every call. It does not shrink as bytes are read, so
     * after reading 100 of 400 bytes it still reports 400.
     */
    @Override public int available()  {
        return length;
    }

    @Override public void close() throws IOException {
        wrapped.close();
    }

    @Override public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override public int read() throws IOException {
        return wrapped.read();
    }

    @Override public int read(byte[] buffer) throws IOException {
        return wrapped.read(buffer);
    }

    @Override public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return wrapped.read(buffer, byteOffset, byteCount);
    }

    @Override public void reset() throws IOException {
        wrapped.reset();
    }

    @Override public long skip(long byteCount) throws IOException {
        return wrapped.skip(byteCount);
    }
}
