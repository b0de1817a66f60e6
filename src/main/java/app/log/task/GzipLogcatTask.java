/*
 * Streams logcat output from a busybox-timeout-limited process straight into a gzip file beside a
 * capture file, then queues that file for upload. run calls captureLogcat, which starts the
 * process and copies its stdout in 4096-byte chunks until end of stream, the cancelled flag or a
 * size cap. It then closes both streams, destroys the process and hands the gz path to upload.
 */
package app.log.task;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import log.util.Utils;

/**
 * 抓logcat log, 压缩保存为gz文件并上传
 */
public class GzipLogcatTask extends LogTask {
    /**
     * The context and url are the capturing task's, which upload() needs to queue the gz file.
     */
    public GzipLogcatTask(Context context, String logFile, long timeout, long maxSize, String url) {
        this.context = context;
        this.filePath = toGzipPath(logFile);
        this.timeout = timeout;
        this.maxSize = maxSize;
        this.url = url;
    }

    public final Process startProcess() throws IOException {
        // busybox timeout stops logcat after timeout, so the process can end on its own even when
        // nothing cancels it.
        String[] args = new String[] {"busybox", "timeout", "-t", timeout + "", "/system/bin/logcat", "-v", "time"};
        Runtime runtime = Runtime.getRuntime();
        return runtime.exec(args);
    }

    /**
     * 由于logcat不会自己退出， 这里在读取的数据超过上限之后停止
     * 
     */
    public final void captureLogcat() throws IOException {
        Process process = startProcess();
        if (process == null) {
            return;
        }

        InputStream is = process.getInputStream();
        // The cap is maxSize * 8 MiB checked against bytes read, so maxSize 2 gives 16,777,216.
        long maxlen = maxSize * 1024 * 1024 * 8;
        long totalRead = 0;
        OutputStream os = new GZIPOutputStream(new FileOutputStream(filePath));
        try {
            byte[] buf = new byte[4096];
            int len;
            while ((len = is.read(buf, 0, buf.length)) != -1) {
                // cancel only sets this flag, so a stop is noticed only after the next read
                // returns.
                if (cancelled) {
                    break;
                }
                os.write(buf, 0, len);
                totalRead += len;
                // 超过上限, 循环停止
                if (totalRead > maxlen) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utils.closeQuietly(is);
            Utils.closeQuietly(os);
            if (process != null) {
                process.destroy();
            }
        }
        // Reached after the finally whether the loop ended by end of stream, cancel, the cap or a
        // caught exception, so a partial gz is still queued.
        upload(filePath);
    }

    public final String toGzipPath(String path) {
        // Everything from the last dot is replaced, so /sdcard/a.pcap becomes /sdcard/a.p2plog.gz,
        // and /data/x.d/file becomes /data/x.p2plog.gz; a path with no dot comes back unchanged.
        int pos = path.lastIndexOf(".");
        if (pos != -1) {
            return path.substring(0, pos) + ".p2plog.gz";
        } else {
            return path;
        }
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }

        try {
            captureLogcat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
