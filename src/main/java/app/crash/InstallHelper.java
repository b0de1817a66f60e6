/*
 * Installs a crash handler once per process and uploads the files in the app's private "crash"
 * folder to a log endpoint as multipart POST requests, deleting each file once the server answers
 * 200. init stores the static context that getCrashDir and stripCrashDir read, so it must run
 * before either is used, including through uploadCrashLogs. uploadFile streams one file between a
 * hand-built multipart header and footer. Two more helpers store the install channel once in
 * preferences and report this launch's duration together with that channel.
 */
package app.crash;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import com.funshion.statistic.StatisticService;

import app.core.util.DeviceUtil;
import app.core.util.FileUtil;
import app.core.util.LaunchTimePrinter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tv.fun.com.funnet.proxy.ProxyHost;

/**
 * Installs the crash handler and uploads collected crash logs to the log server.
 */
public class InstallHelper {
    /**
     * The crash endpoint is this base with "crash" appended as the type query value.
     */
    public static String baseUrl = "http://service-log.example/app/index.php?type=";
    public static String crashUrl = baseUrl + "crash";
    /**
     * Set only by init and null until then.
     */
    public static Context context;
    public static boolean initialized = false;

    /**
     * Example: "<files>/crash/a.log" becomes "a.log", and a path outside the crash folder comes
     * back unchanged.
     */
    public static String stripCrashDir(String path) {
        return path.replace(getCrashDir() + "/", "");
    }

    public static String getCrashDir() {
        return (context.getFilesDir().getAbsolutePath() + "/crash");
    }

    /**
     * A null context and any call after the first are ignored, so the crash handler's init runs at
     * most once.
     */
    public static void init(Context appContext) {
        if(appContext == null) {
            return;
        }
        if(initialized) {
            return;
        }
        context = appContext;
        CrashHandler.getInstance(appContext).init();
        initialized = true;
    }

    public static boolean hasSuffix(String name, String suffix) {
        return name.endsWith(suffix);
    }

    /**
     * Returns true without connecting when the file is empty or absent (length 0), true on HTTP
     * 200 and false on any other status; I/O errors propagate to the caller.
     */
    public static boolean uploadFile(String srcPath, String fileName, String uploadUrl)
            throws Exception {
        boolean uploaded = false;
        String BOUNDARY = "---------------------------7db1c523809b2";
        String twoHyphens = "--";
        String lineEnd = "\r\n";
        Log.i("OrangeCrashManager", "uploadFile, srcPath:" + srcPath + ", fileName:" + fileName);
        File locatorFile = new File(srcPath);
        long fileSize = locatorFile.length();
        // Empty files count as uploaded
        if (fileSize <= 0) {
            return true;
        }

        StringBuilder tempStringBuilder = new StringBuilder();
        tempStringBuilder.append(twoHyphens).append(BOUNDARY).append(lineEnd);
        tempStringBuilder.append("Content-Disposition: form-data; name=\"file\"; filename=\"")
                .append(fileName).append("\"").append(lineEnd);
        tempStringBuilder.append("Content-Type: application/octet-stream").append(lineEnd)
                .append(lineEnd);
        // The part header is a boundary line, a form-data disposition naming field "file" with the
        // given filename, an octet-stream type, then the blank line that ends the part headers.
        byte[] heads = tempStringBuilder.toString().getBytes("UTF-8");

        byte[] foot = (lineEnd + twoHyphens + BOUNDARY + twoHyphens + lineEnd).getBytes("UTF-8");

        URL url = new URL(uploadUrl);
        HttpURLConnection locator;
        // When ProxyHost.isProxyEnabled() is true the connection comes from ProxyHost.getProxyConnection instead of the URL, but
        // Host below is still taken from the upload URL.
        if((ProxyHost.isProxyEnabled())){
            locator = ProxyHost.getProxyConnection(uploadUrl);
        }else{
            locator = (HttpURLConnection) url.openConnection();
        }

        locator.setRequestMethod("POST");
        locator.setRequestProperty("Content-Type", new StringBuilder()
                .append("multipart/form-data; boundary=").append(BOUNDARY).toString());
        // This must equal the bytes actually written below, which are the header, the file
        // contents and the footer, in that order.
        locator.setRequestProperty("Content-Length", String.valueOf(
                heads.length + locatorFile.length() + foot.length));
        locator.setRequestProperty("HOST", url.getHost());
        locator.setDoOutput(true);

        Log.e("OrangeCrashManager", "--uploadFile--"+url);

        OutputStream os = locator.getOutputStream();
        InputStream is = new FileInputStream(locatorFile);

        byte[] bs = heads;

        os.write(bs);

        // Copies in 1024-byte chunks so the whole file is never held in memory.
        byte b[] = new byte[1024];
        int j = 0;
        while ((j = is.read(b)) != -1) {
            os.write(b, 0, j);
        }

        bs = foot;
        os.write(bs);
        is.close();
        os.close();

        // Reading the response code completes the request and waits for the server's status.
        if(locator.getResponseCode() == 200){
            uploaded = true;
        }

        return uploaded;
    }

    /**
     * Tries every entry in the folder in listing order. If one entry fails, the error is printed
     * and the loop moves on, and any file not uploaded stays for a later call.
     */
    public static void uploadCrashLogs(Context context) {
        String crashDir = context.getFilesDir().getAbsolutePath() + "/"+"crash";
        File cache_path = new File(crashDir);
        if (!cache_path.exists()) {
            return;
        }
        File[] files = cache_path.listFiles();
        if ((files == null) || (files.length <= 0)) {
            return;
        }

        for(int i = 0; i < files.length; ++i){
            boolean delFlag = false;
            try {
                boolean b = hasSuffix(files[i].getName(), ".log");
                String fileName = crashDir + "/" + files[i].getName();
                Log.e("OrangeCrashManager", "fileName="+fileName);
                Log.e("OrangeCrashManager", "isCrashLog="+b);
                // A ".log" file is passed to zipFile with the same path as source and target
                // before upload; if zipping fails, the error is printed and the file is still
                // uploaded.
                if(b){
                    try{
                        FileUtil.zipFile(fileName, fileName);
                        Log.e("OrangeCrashManager", "srcfile="+fileName+" fileName="+fileName);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                // The server receives the name relative to the crash folder.
                delFlag = uploadFile(fileName, stripCrashDir(fileName), crashUrl);
                if (delFlag) {
                    Log.i("OrangeCrashManager", "delfile fileName:" + fileName);
                    File deleteFile = new File(fileName);
                    if (!deleteFile.delete()) {
                        Log.e("OrangeCrashManager", "upLoadCrashLog delfile.delete error");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Keeps the channel of the first run, the one the app was installed from. */
    public static void markInstallChannel(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("install_info", Context.MODE_PRIVATE);
        // The contains check makes the first stored channel permanent, and later calls never
        // overwrite it.
        if (!prefs.contains("install_channel")) {
            prefs.edit().putString("install_channel", DeviceUtil.getUmengChannel()).apply();
        }
    }

    /** Reports how long this launch took, from the application's start to this call. */
    public static void reportLaunchTime(Context context) {
        ContentValues values = new ContentValues();
        // Falls back to the current channel when markInstallChannel has not yet stored one.
        values.put("channel", context.getSharedPreferences("install_info", Context.MODE_PRIVATE)
                .getString("install_channel", DeviceUtil.getUmengChannel()));
        // elapsedRealtime is milliseconds since boot, and the cost is its gap from
        // LaunchTimePrinter.appStartTime.
        values.put("cost", SystemClock.elapsedRealtime() - LaunchTimePrinter.appStartTime);
        StatisticService.c(context, "fun_ott", "launch_time", values);
    }
}
