/*
 * Entry point for log commands: each intent is handled on the IntentService worker thread, where
 * onHandleIntent builds a per-request gzip path from the MAC address, a timestamp and the filtered
 * src, then acts on cmd. The dump branch captures the logcat buffer in one shot, prefixed with a
 * version and model header filled by initDeviceInfo in onCreate, and inserts a path/url row into
 * UploadProvider. Capture commands only forward intents; LogcatService or TcpdumpService does the
 * long-running work, and States records 1 on a non-launch start and 0 on a logcat-route stop or
 * cancel.
 */
package tv.fun.logreporter.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import log.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.zip.GZIPOutputStream;

import tv.fun.logreporter.upload.UploadProvider;
import tv.fun.logreporter.utils.States;

/**
 * Dispatches on the cmd extra. clean trims the log dir. dump_log_cache writes the current logcat
 * buffer to gzip and registers it for upload. The capture commands go to LogcatService. When
 * Utils.isEnabled() is true and for_launch is false, they go to TcpdumpService instead.
 */
public class LogCollectorService extends IntentService {
    public static String TAG = LogCollectorService.class.getSimpleName();
    public static boolean collecting = false;
    /** Set when USB hints are disabled: LogTask then shows no toast that mentions the USB drive. */
    public static boolean disableUsbToast = false;
    /**
     * Default trim threshold in bytes for clean: 52428800 is 50 * 1024 * 1024, so 50 MiB unless
     * the intent supplies threshold.
     */
    public long maxLogSize;
    public String deviceModel;
    public String appVersion;

    public LogCollectorService() {
        super(TAG);
        maxLogSize = 52428800L;
        deviceModel = "unknown";
        appVersion = "unknown";
    }

    /**
     * LogcatService finishes its current task with true on capture_cancel and drops it.
     */
    public final void cancelLogcatCapture() {
        Intent intent = new Intent(this, LogcatService.class);
        intent.putExtra("cmd", "capture_cancel");
        startService(intent);
    }

    /**
     * Runs logcat -c to empty the device log buffer so a new capture does not begin with older
     * lines; the process is started but not waited for.
     */
    public final void clearLogcatBuffer() {
        try {
            Runtime.getRuntime().exec("logcat -c");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * dump all log cache into a ".gz" file
     *
     * @param path : the file path which the log to store.
     */
    public final void dumpLogcatToGzip(String path) {
        InputStream in = null;
        GZIPOutputStream gzOut = null;

        // Verbose logging is switched on for the duration of the capture and switched back off
        // after the streams close.
        Utils.enableVerboseLog(true);
        try {
            // -d dumps the current buffer and exits and -v time prefixes each line with a
            // timestamp, so the copy ends when logcat finishes its dump.
            Process process = Runtime.getRuntime().exec("logcat -v time -d");
            in = process.getInputStream();
            gzOut = new GZIPOutputStream(new FileOutputStream(path));
            // The header is written first so it sits at the start of the uncompressed text;
            // closing gzOut in finally writes the gzip trailer.
            writeLogHeader(gzOut);
            Utils.copyStream(in, gzOut);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Utils.closeQuietly(in);
            Utils.closeQuietly(gzOut);
        }
        Utils.enableVerboseLog(false);
    }

    public final File getLogDir() {
        return getExternalFilesDir("log");
    }

    public String buildLogPath(String src) {
        // Example: MAC aa:bb:cc:dd:ee:ff, timestamp T and src "boot up!" give
        // aabbccddeeff_T.bootup.log.gz in the log dir; a null or empty src leaves out the middle
        // part.
        String macAddr = Utils.getMacAddress(this);
        String timestamp = Utils.timestamp();
        String suffix = sanitizeForFileName(src);
        String name = macAddr.replaceAll(":", "") + "_" + timestamp;
        if (!TextUtils.isEmpty(suffix))
            name = name + "." + suffix;
        name = name + ".log.gz";
        File file = getLogDir();
        return (new File(file, name)).toString();
    }

    public final void initDeviceInfo() {
        try {
            // The version is a fixed string; the model comes from Build.MODEL, and both stay
            // "unknown" if this throws first.
            appVersion = "6.0.0.6";
            deviceModel = android.os.Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String sanitizeForFileName(String str) {
        if (TextUtils.isEmpty(str))
            return "";
        // Only letters and digits survive, Unicode ones included, so separators and dots never
        // reach the file name.
        char carr[] = str.trim().toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char c : carr) {
            if (Character.isLetterOrDigit(c))
                sb.append(c);
        }

        return sb.toString();
    }

    /**
     * Copies only cmd, src, upload_url and copy_to_usb; the built log path and capture_timeout are
     * not put on this intent.
     */
    public final void forwardToTcpdump(Intent intent) {
        Intent tcpdumpIntent = new Intent(this, TcpdumpService.class);
        tcpdumpIntent.putExtra("cmd", intent.getStringExtra("cmd"));
        tcpdumpIntent.putExtra("src", intent.getStringExtra("src"));
        tcpdumpIntent.putExtra("upload_url", intent.getStringExtra("upload_url"));
        tcpdumpIntent.putExtra("copy_to_usb", intent.getBooleanExtra("copy_to_usb", false));

        startService(tcpdumpIntent);
    }

    /**
     * capture_timeout defaults to 0 here; LogcatService replaces zero or negative values with its
     * own default.
     */
    public final void startLogcatCapture(Intent intent, String path) {
        Intent tcpdumpIntent = new Intent(this, LogcatService.class);
        tcpdumpIntent.putExtra("cmd", intent.getStringExtra("cmd"));
        tcpdumpIntent.putExtra("log_filepath", path);
        tcpdumpIntent.putExtra("upload_url", intent.getStringExtra("upload_url"));
        tcpdumpIntent.putExtra("copy_to_usb", intent.getBooleanExtra("copy_to_usb", false));
        tcpdumpIntent.putExtra("capture_timeout", intent.getLongExtra("capture_timeout", 0));
        startService(tcpdumpIntent);
    }

    public final void stopLogcatCapture() {
        Intent intent = new Intent(this, LogcatService.class);
        intent.putExtra("cmd", "capture_stop");
        startService(intent);
    }

    public final void registerUpload(String path, String url) {
        try {
            // An empty or null url falls back to a fixed upload endpoint; any failure in the
            // insert is ignored, so a dump file can exist without an upload row.
            if (TextUtils.isEmpty(url))
                url = "http://upload.example/api/v1/log-upload";

            ContentValues values = new ContentValues();
            values.put("path", path);
            values.put("url", url);
            getContentResolver().insert(UploadProvider.contentUri, values);
        } catch (Exception e) {
        }
    }

    public final void writeLogHeader(OutputStream outputStream) {
        // The PrintWriter is flushed but not closed, since closing it would close the gzip stream
        // before the log is copied in.
        PrintWriter pw = new PrintWriter(outputStream);
        pw.println("*********** LOG HEADER *************");
        pw.println(" -- VERSION: " + appVersion);
        pw.println(" -- MODEL: " + deviceModel);
        pw.println("*********** LOG START:\n\n");
        pw.flush();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initDeviceInfo();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String cmd;
        String src;
        boolean launch;
        boolean copyToUsb;
        String logFilepath;

        try {
            cmd = intent.getStringExtra("cmd");
            src = intent.getStringExtra("src");
            launch = intent.getBooleanExtra("for_launch", false);
            copyToUsb = intent.getBooleanExtra("copy_to_usb", false);
            // The path is built for every command, though only dump_log_cache and the logcat start
            // route use it.
            logFilepath = buildLogPath(src);
            Log.d(TAG, "onHandleIntent cmd:" + cmd + ", src:" + src + ", logPath:" + logFilepath);
            if ("clean".equalsIgnoreCase(cmd)) {
                // The threshold extra overrides maxLogSize for this request only.
                long maxSize = intent.getLongExtra("threshold", maxLogSize);
                Utils.trimDirToSize(getLogDir(), maxSize);
            } else if ("dump_log_cache".equalsIgnoreCase(cmd)) {
                dumpLogcatToGzip(logFilepath);
                registerUpload(logFilepath, intent.getStringExtra("upload_url"));
                // Copies to USB only when the dump produced bytes; a failed copy is logged and the
                // upload row stays registered.
                if (copyToUsb && new File(logFilepath).length() > 0) {
                    try {
                        Utils.copyToUsb(this, logFilepath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("capture_start".equalsIgnoreCase(cmd)) {
                // for_launch skips state tracking, buffer clearing and the tcpdump route, always
                // using LogcatService.
                if (launch) {
                    startLogcatCapture(intent, logFilepath);
                } else {
                    // State goes to 1 and the buffer is cleared before either capture route
                    // starts.
                    States.updateState(1);
                    clearLogcatBuffer();
                    if (Utils.isEnabled())
                        forwardToTcpdump(intent);
                    else
                        startLogcatCapture(intent, logFilepath);
                }
            } else if ("capture_stop".equalsIgnoreCase(cmd)) {
                // On the tcpdump route the stop is forwarded and States is not touched here; only
                // the logcat route resets it to 0.
                if (launch) {
                    stopLogcatCapture();
                } else if (Utils.isEnabled()) {
                    forwardToTcpdump(intent);
                } else {
                    stopLogcatCapture();
                    States.updateState(0);
                }
            } else if ("capture_cancel".equalsIgnoreCase(cmd)) {
                if (launch) {
                    cancelLogcatCapture();
                } else if (Utils.isEnabled()) {
                    forwardToTcpdump(intent);
                } else {
                    cancelLogcatCapture();
                    States.updateState(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
