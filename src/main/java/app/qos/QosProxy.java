/*
 * Reports quality-of-service events as Android broadcasts addressed to the app's own package. A
 * single shared instance is taken from getInstance and must get init before use, since every send
 * relies on the stored application context. Play events reuse the caller's Intent, log uploads and
 * errors build a new Intent with extras, and the typed logs are handed to their sender classes.
 * Most send paths catch any Throwable and print it, so a failed broadcast does not reach the
 * caller.
 */
package app.qos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanvezo.ott.proxy.qos.IQos;

public class QosProxy implements IQos {

    public static final String TAG = "QosProxy";
    public static final String VER = "1.5";

    public Context context = null;

    public static final String LOG_SEPARATOR = "|";

    public static QosProxy instance;

    /**
     * Creates the instance on first call and logs the proxy version only then; later calls return
     * the same object.
     */
    public static QosProxy getInstance() {

        if (instance == null) {
            Log.d(TAG, "QosProxy Version :" + VER);
            instance = new QosProxy();
        }

        return instance;
    }

    @Override
    public void init(Context con) {
        // Keeps the application context rather than the one passed in, so the stored context is
        // not tied to the caller's lifetime.
        context = con.getApplicationContext();
    }

    @Override
    public void reportPageVisitedLog(PageVisitLog mLog) {
        new PageVisitSender(context, mLog);
        throw null;
    }

    @Override
    public void reportPositionClickLog(PositionClickLog mLog) {
        new PositionClickSender(context, mLog);
        throw null;
    }

    @Override
    public void reportUserExperienceLog(UserExperienceLog mLog) {
        new UserExperienceSender(context, mLog);
        throw null;
    }

    @Override
    public void reportErrLog(String errCode, String errMsg) {
        // Passing null for both package name and version makes sendErrorBroadcast fill them in
        // from the stored context.
        sendErrorBroadcast(context, errCode, errMsg, null, null);
    }

    @Override
    public void reportPlayLog(Intent intent) {

        try {
            // Modifies the caller's Intent in place: any action it already had is replaced, and it
            // is then limited to this app's package before sending.
            intent.setAction("com.lanvezo.msg.video.play");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportStartPlayLog(Intent intent) {

        try {
            // Same as reportPlayLog but with the start-of-play action; the caller's extras are
            // sent unchanged.
            intent.setAction("com.lanvezo.msg.video.play.start");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadSysLog(String errCode, boolean uploadNow) {

        try {
            Log.d(TAG, "uploadSysLog, errcode = " + errCode + "uploadNow = " + uploadNow);
            // Package name, error code and the upload-now flag travel as extras, and setPackage
            // keeps delivery inside this app's package.
            Intent intent = new Intent("bestv.ott.action.uploadlogcat");
            intent.putExtra("pkgName", context.getPackageName());
            intent.putExtra("errorCode", errCode);
            intent.putExtra("UploadNow", uploadNow);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportErrLog(String errorCode, String description, String packageName, String version) {
        sendErrorBroadcast(context, errorCode, description, packageName, version);
    }

    /**
     * Used so the error code and message extras are never null; null becomes "".
     */
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * True for null or whitespace-only text; for example "  " is blank but " a " is not.
     */
    public static boolean isBlank(String str) {
        return null == str || "".equals(str.trim());
    }

    /**
     * 发送错误信息广播
     *
     * @param ctx         上下文。能取到包名的上下文，为空时使用初始化时的上下文
     * @param errcode     错误码
     * @param description 描述
     * @param packageName 包名
     * @param version     版本号
     */
    public void sendErrorBroadcast(Context ctx, String errcode,
                                   String description, String packageName,
                                   String version) {
        try {
            // A null ctx falls back to the context stored by init, so init must have run for calls
            // that pass null.
            if (null == ctx) {
                ctx = context;
            }
            // A blank package name is replaced with the context's own package name.
            if (isBlank(packageName)) {
                packageName = ctx.getPackageName();
            }
            // A blank version is replaced with the app's versionCode as a decimal string; if that
            // lookup throws, version stays as passed, blank or null.
            if (isBlank(version)) {
                try {
                    version = ctx.getPackageManager()
                            .getPackageInfo(ctx.getPackageName(), 0).versionCode
                            + "";
                }
                catch (Exception exception) {
                    // 取不到版本号时忽略
                }
            }
            Intent intent = new Intent("com.lanvezo.msg.errorinfo");
            // Only code and message are turned from null into ""; package name and version go out
            // as resolved above.
            intent.putExtra("errorCode", nullToEmpty(errcode));
            intent.putExtra("errorMsg", nullToEmpty(description));
            intent.putExtra("packageName", packageName);
            intent.putExtra("version", version);
            // The broadcast is limited to the context's own package, whatever packageName value is
            // carried in the extras.
            intent.setPackage(ctx.getPackageName());
            ctx.sendBroadcast(intent);
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
