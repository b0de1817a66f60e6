/*
 * Records logcat into a .log file next to a given .gz path until it is stopped, then compresses
 * it, queues the gz (or the raw log if compression fails) for upload and reports back to the
 * service. run starts logcat -f, arms a timeout on the main-thread handler and blocks in waitFor.
 * cancel, finish or the timeout destroys the process, which lets run continue. cancelled then
 * decides between keeping and deleting the log.
 */
package app.log.task;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.zip.GZIPOutputStream;

import log.util.Utils;
import tv.fun.logreporter.service.LogcatService;

/**
 * 将logcat输出到文件, 结束后压缩并上传
 */
public class LogcatTask extends LogTask {
    /**
     * Weak, so a task does not keep the service alive; notifyService skips the callback once it is
     * cleared.
     */
    public WeakReference<LogcatService> serviceRef;
    public String gzFile;
    /**
     * Posted by run after timeout ms; it calls cancel(false), so a timeout stops logcat but the
     * log is still compressed and uploaded. If the soft reference has been cleared, nothing is
     * cancelled.
     */
    public class TimeoutStopper implements Runnable {
        public SoftReference<LogcatTask> task;

        public TimeoutStopper(LogcatTask task) {
            this.task = new SoftReference<LogcatTask>(task);
        }

        @Override
        public void run() {
            Log.d("LogcatDumpTask", "time out, to stop task");
            if (task == null || task.get() == null) {
                return;
            }
            task.get().cancel(false);
        }
    }

    public Runnable timeoutTask = new TimeoutStopper(this);

    public LogcatTask(LogcatService service, String file, String url, long timeout, boolean copyToUsb) {
        serviceRef = new WeakReference<LogcatService>(service);
        this.context = service.getApplicationContext();
        this.gzFile = file;
        this.filePath = toLogPath(gzFile);
        this.url = url;
        this.timeout = timeout;
        this.copyToUsb = copyToUsb;
    }

    @Override
    public void cancel(boolean d) {
        // Destroying logcat makes waitFor in run return, and removing timeoutTask keeps a pending
        // timeout from firing later.
        if (process != null) {
            process.destroy();
        }
        uiHandler.removeCallbacks(timeoutTask);
        super.cancel(d);
    }

    /** Ends the capture; discard true drops the log, false still compresses and uploads it. */
    public void finish(boolean discard) {
        cancel(discard);
    }

    /**
     * 压缩logcat log
     */
    public final boolean compressLog() {
        Log.d("LogcatDumpTask", "compress log file:" + filePath);
        boolean result = false;
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(filePath);
            os = new GZIPOutputStream(new FileOutputStream(gzFile));
            byte[] buf = new byte[4096];
            int len;
            while ((len = is.read(buf, 0, buf.length)) != -1) {
                if (cancelled) {
                    break;
                }
                os.write(buf, 0, len);
            }

            File out = new File(gzFile);
            // The raw log is deleted only when the gz file exists and is non-empty; any exception
            // leaves result false, and run then uploads filePath instead.
            if (out.exists() && out.length() > 0) {
                new File(filePath).delete();
                result = true;
                Log.d("LogcatDumpTask", "compress log success, gzfile:" + gzFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utils.closeQuietly(is);
            Utils.closeQuietly(os);
        }
        return result;
    }

    public final String toLogPath(String path) {
        // Swaps the last extension for .log: /sdcard/a.gz gives /sdcard/a.log, /sdcard/a.tar.gz
        // gives /sdcard/a.tar.log, and a dotless path gets .log appended.
        int pos = path.lastIndexOf(".");
        if (pos == -1) {
            return path + ".log";
        } else {
            return path.substring(0, pos) + ".log";
        }
    }
    
    public void notifyService() {
        LogcatService service = serviceRef.get();
        if (service == null) {
            return;
        }
        service.onTaskCompleted(this);
    }

    public final Process startLogcat() {
        String[] args = new String[] {"logcat", "-f", filePath, "-v", "time"};
        Process p = null;
        try {
            // Verbose logging is turned on before exec and off again in run after logcat exits; on
            // IOException null is returned and run skips waitFor.
            Utils.enableVerboseLog(true);
            Runtime runtime = Runtime.getRuntime();
            p = runtime.exec(args);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return p;
    }

    @Override
    public void run() {
        trimOldFiles();
        // A task cancelled or interrupted before it starts still calls notifyService.
        if (cancelled || isInterrupted()) {
            notifyService();
            return;
        }
        Log.d("LogcatDumpTask", "start logcat dump task");

        if (timeout > 0) {
            // Removing first keeps at most one pending timeout; the delay is timeout milliseconds,
            // and 0 or less arms none.
            uiHandler.removeCallbacks(timeoutTask);
            uiHandler.postDelayed(timeoutTask, timeout);
        }

        try {
            process = startLogcat();
            Log.d("LogcatDumpTask", "startLogcat get process:" + process);

            try {
                if(process != null){
                    // Blocks until logcat exits or is destroyed; an interrupt from cancel lands in
                    // the catch, which destroys it.
                    process.waitFor();
                }
            } catch (InterruptedException ignore) {
                process.destroy();
                Log.d("LogcatDumpTask", "startLogcat exception:" + ignore);
            }
            Log.d("LogcatDumpTask", "logcat dump task exit");
            Utils.enableVerboseLog(false);

            // Clears a still-pending timeout when logcat ended some other way.
            uiHandler.removeCallbacks(timeoutTask);
            //检查log文件大小
            File logFile = new File(filePath);
            // cancel(true) or an empty log deletes the file instead of uploading it.
            if (!cancelled && logFile.length() != 0) {
                // 压缩log
                boolean compress = compressLog();
                String path = compress ? gzFile : filePath;
                // copyToUsb is passed as the sync flag, so the USB copy is tried only when the
                // task was asked for it; a successful copy replaces any error text with the copied
                // notice.
                Pair<String, Boolean> result = enqueueUpload(path, copyToUsb);
                String errMsg = result.first;
                boolean copyed = result.second;
                if (copyed) {
                    errMsg = "已拷贝日志至U盘, 请联系客服";
                }
                if (!TextUtils.isEmpty(errMsg)) {
                    Log.d("LogcatDumpTask", "errMsg:" + errMsg);
                    showToast(errMsg);
                }
            } else {
                Log.d("LogcatDumpTask", "cancel or file length == 0");
                logFile.delete();
            }
            notifyService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
