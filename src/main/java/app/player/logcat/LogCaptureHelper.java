/*
 * Drives an external log-collector service by sending it Intents whose "cmd" extra names an
 * action, and switches P2P logging on or off on the app's work thread. A manual capture begins in
 * startLogCapture, which cancels any pending launch-log capture, sends capture_start, enables P2P
 * logging and schedules stopCaptureTask. It ends in stopLogCapture, either by hand or when that
 * task fires. The shorter launch-log capture is started by maybeRecordLaunchLog, which sets
 * launchLogPending. stopLaunchLog or cancelLaunchLog then clears that flag, so only the first of
 * them sends a command. Brand checks against AppConfig.brand turn off launch logging and uploads
 * for one brand value.
 */
package app.player.logcat;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.prefs2.OrangePrefs;
import app.partner.AppType;
import tv.fun.logreporter.service.DumpUploadService;
import tv.fun.logreporter.service.LogCollectorService;
import tv.fun.logreporter.service.UploadService;
import tv.fun.logreporter.utils.States;
import tv.fun.orange.p2p.P2pLogBroadcast;
import tv.fun.orange.p2p.PlayModeHelper;

public class LogCaptureHelper {

    /**
     * Tag used for every log message in this class; getLogTag returns the same static value.
     */
    public static String logTag = "a";

    public static String getLogTag(){
        return logTag;
    }

    /**
     * A single shared instance, so removeCallbacks on the work handler can find the exact task
     * scheduled earlier; it uses the application context because it runs long after the caller's
     * context may be gone.
     */
    public static Runnable stopCaptureTask = new Runnable() {
        @Override
        public void run() {
            stopLogCapture(GlobalApplication.getApplication());
        }
    };

    static {
        // Runs once, when the class is first loaded, and sets the collector's flag from a
        // case-insensitive brand match.
        LogCollectorService.disableUsbToast = "yunos".equalsIgnoreCase(AppConfig.brand);
    }

    /**
     * Any exception from startService is printed and swallowed, so callers never learn that a
     * command failed to reach the service.
     */
    public static void startLogService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setP2pLogEnabled(final boolean open) {
        // When only the lite P2P mode is in use, neither opening nor closing is attempted.
        if (StrategyConfig.onlyuseP2pLite()) return;
        if(open){
            GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    int ret = PlayModeHelper.getInstance().setP2pLog(true);
                    Log.i(getLogTag(), "open p2p log, result:" + ret);
                }
            });
        }else{
            // A P2P log that the user opened is left running; only a log this code opened gets
            // closed here.
            if(P2pLogBroadcast.openedByUser){
                Log.d(logTag, "mark close P2P Log, opened by user!");
                return;
            }
            GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    int ret = PlayModeHelper.getInstance().setP2pLog(false);
                    Log.i(getLogTag(), "close p2p log, result:" + ret);
                }
            });
        }
    }

    public static boolean isLogCapturing() {
        // Any non-zero collector state counts as capturing; LogcatMenuItem treats states 1 and 2
        // as capturing.
        return States.getState() != 0;
    }

    public static void exportLogToUsb(Context context) {
        Intent intent = new Intent(context, DumpUploadService.class);
        intent.putExtra("cmd", "export_to_usb");
        startLogService(context, intent);
    }

    public static void startLogCapture(Context context) {
        Log.d(logTag, "startCapture");
        // Cancelled rather than stopped, so a launch capture still pending is discarded before the
        // manual capture replaces it.
        cancelLaunchLog();
        Intent intent = new Intent(context, LogCollectorService.class);
        intent.putExtra("src", AppType.getAppType());
        intent.putExtra("cmd", "capture_start");
        intent.putExtra("copy_to_usb", true);
        // Default delay is 180000 ms; for the matching brand it is 300000 ms, and the service also
        // gets a capture_timeout value of 600.
        long delay = 3 * 60 * 1000;
        if ("jlgd_orange".equals(AppConfig.brand)) {
            delay = 5 * 60 * 1000;
            intent.putExtra("capture_timeout", 10 * 60L);
        }
        startLogService(context, intent);
        setP2pLogEnabled( true);
        // stop log capture in 3/5 minute
        GlobalApplication.getInstance().getWorkHandler().removeCallbacks(stopCaptureTask);
        // Because any earlier stopCaptureTask was just removed, repeated starts restart the timer:
        // starts at 0 s and 60 s give one stop at 240 s, not two stops.
        GlobalApplication.getInstance().runOnWorkThreadDelayed(stopCaptureTask, delay);
    }

    public static void stopLogCapture(Context context) {
        Log.d(logTag, "stopCapture");
        Intent intent = new Intent(context, LogCollectorService.class);
        intent.putExtra("src", AppType.getAppType());
        intent.putExtra("cmd", "capture_stop");
        startLogService(context, intent);
        setP2pLogEnabled(false);
        // Clears the scheduled task so a manual stop is not followed by a second stop; when
        // stopCaptureTask itself calls this, the removal finds nothing.
        GlobalApplication.getInstance().getWorkHandler().removeCallbacks(stopCaptureTask);
    }

    public static void sendLaunchLogCommand(Context context, boolean cancel) {
        Log.d(logTag, "stopRecordLaunchLog");
        Intent intent = new Intent(context, LogCollectorService.class);
        // The src value "orange_launch" keeps launch-log commands apart from manual ones, which
        // send the app type as src.
        intent.putExtra("src", "orange_launch");
        intent.putExtra("cmd", cancel ? "capture_cancel" : "capture_stop");
        startLogService(context, intent);
    }

    /**
     * Set just before a launch capture starts and cleared before the stop or cancel command is
     * sent, so only one of those commands follows each start.
     */
    public static AtomicBoolean launchLogPending = new AtomicBoolean(false);

    public static void stopLaunchLog() {
        if ("jsyx_orange".equals(AppConfig.brand)) return;
        if (launchLogPending.get()) {
            launchLogPending.set(false);
            LogCaptureHelper.sendLaunchLogCommand(GlobalApplication.getApplication(), false);
        }
    }

    public static void cancelLaunchLog() {
        if ("jsyx_orange".equals(AppConfig.brand)) return;
        if (launchLogPending.get()) {
            launchLogPending.set(false);
            LogCaptureHelper.sendLaunchLogCommand(GlobalApplication.getApplication(), true);
        }
    }

    public static void maybeRecordLaunchLog() {
        if ("jsyx_orange".equals(AppConfig.brand)) return;
        // the launch log is only recorded for the first 10 launches
        int count = OrangePrefs.getInstance().getInt("key_record_launchlog_cnt", 0);
        // Worked example: stored counts 0 to 9 each start a capture and store 1 to 10; once the
        // count is 10, no further launch capture starts.
        if (count < 10) {
            launchLogPending.set(true);
            LogCaptureHelper.startLaunchLog(GlobalApplication.getApplication());
            OrangePrefs.getInstance().putInt("key_record_launchlog_cnt", ++count);
        }
    }

    public static void startLaunchLog(Context context) {
        Log.d(logTag, "recordLaunchLog");
        Intent intent = new Intent(context, LogCollectorService.class);
        intent.putExtra("src", "orange_launch");
        intent.putExtra("cmd", "capture_start");
        intent.putExtra("for_launch", true);
        // Launch captures carry for_launch and a capture_timeout of 40, and they ask for P2P
        // logging to be closed.
        intent.putExtra("capture_timeout", 40L);
        startLogService(context, intent);
        setP2pLogEnabled(false);
    }

    public static void disableP2pLog(Context context) {
        setP2pLogEnabled(false);
    }

    public static void startUploadService(Context context) {
        // Skipped for the same brand that skips launch logging.
        if ("jsyx_orange".equals(AppConfig.brand)) return;
        Intent intent = new Intent(context, UploadService.class);
        startLogService(context, intent);
    }

}
