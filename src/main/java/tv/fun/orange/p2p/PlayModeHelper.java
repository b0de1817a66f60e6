/*
 * Shared play state for the app. Static flags hold loop play and peak pause, while one eager
 * singleton owns the P2P instance. updatePlayMode creates and starts P2P at most once, keeping the
 * start callback in a field. After that, the other methods act on that instance and do nothing
 * when it is null. isP2pMode is true only when P2P mode was asked for, P2P exists and its proxy is
 * ready. stopP2pUpload turns the mode off but keeps the instance.
 */
package tv.fun.orange.p2p;

import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.module.base.p2p.P2pState;
import app.p2p.P2pConfig;
import app.p2p.net.P2PRequestFactory;
import app.player.report.P2pReporter;
import tv.fun.p2p.P2P;

/**
 * The app's play mode: P2P acceleration through {@link P2P} (started once at app start), and the
 * replay-current flag that the play lists read when an item completes.
 */
public class PlayModeHelper {
    public static final String TAG = "PlayModeHelper";
    /**
     * Created with the class, so getInstance never returns null.
     */
    private static final PlayModeHelper INSTANCE = new PlayModeHelper();
    /**
     * One static flag behind setLoopPlay; isLoopPlay, isPlayLoop, isSingleLoop, isRepeatCurrent
     * and isSingleMode all return this same value.
     */
    private static boolean loopPlay;
    private static boolean peakPause;

    private P2P p2p;
    /**
     * Records the last mode asked for, even when the start below is skipped.
     */
    private boolean p2pMode;
    /**
     * Filled only by the start callback; "" until then.
     */
    private String p2pVersion = "";
    /** Keeps the start callback alive: P2P holds callbacks weakly. */
    private P2P.P2PCallback startCallback;

    public static PlayModeHelper getInstance() {
        return INSTANCE;
    }

    public static void setLoopPlay(boolean loop) {
        loopPlay = loop;
    }

    /** True when the item that completed plays again instead of the next one. */
    public static boolean isLoopPlay() {
        return loopPlay;
    }

    public static boolean isPlayLoop() {
        return loopPlay;
    }

    public static boolean isSingleLoop() {
        return loopPlay;
    }

    public static boolean isRepeatCurrent() {
        return loopPlay;
    }

    public static boolean isSingleMode() {
        return loopPlay;
    }

    public static void setPeakPause(boolean pause) {
        peakPause = pause;
    }

    public static boolean isPeakPause() {
        return peakPause;
    }

    /**
     * Starts (p2p true) the P2P proxy for play-URL acceleration, once; the callback gets the
     * start status.
     */
    public synchronized void updatePlayMode(boolean p2p, String userId, final P2P.P2PCallback callback) {
        // Stored before the early return, so a false request turns the mode off without touching
        // an existing instance.
        p2pMode = p2p;
        // Starts nothing when P2P is not requested, already exists, or P2pState.uploadClosed is
        // set; so after one start, later calls only change p2pMode.
        if (!p2p || this.p2p != null || P2pState.uploadClosed) {
            return;
        }
        this.p2p = new P2P(GlobalApplication.getApplication());
        this.p2p.setCacheMode(P2pConfig.getCacheMode());
        startCallback = new P2P.P2PCallback() {
            @Override
            public void onP2PResponse(int command, int status, int mode, JSONObject response) {
                Log.i(TAG, "p2p start, status:" + status);
                // Every non-zero start status is reported; 0 is not.
                if (status != 0) {
                    P2pReporter.reportP2pStatus(status);
                }
                // The version is read only from a non-null response that arrives with this mode
                // value.
                if (response != null && mode == 512) {
                    p2pVersion = response.optString("version", "");
                }
                // The caller's callback is called after the helper's own handling, with the same
                // arguments.
                if (callback != null) {
                    callback.onP2PResponse(command, status, mode, response);
                }
            }
        };
        this.p2p.startTask(startCallback, AppConfig.debugEnabled, TAG, null, userId);
    }

    public P2P getP2p() {
        return p2p;
    }

    public boolean isP2pMode() {
        // All three must hold: asked for, created, and the proxy ready.
        return p2pMode && p2p != null && p2p.isProxyReady();
    }

    /** Stops sharing: the P2P proxy service is released and P2P play stops. */
    public synchronized void stopP2pUpload() {
        // The message goes only when the work handler exists. p2p is not cleared, so a later
        // updatePlayMode(true) sets p2pMode again but starts no new instance.
        if (p2p != null && p2p.workHandler != null) {
            Message.obtain(p2p.workHandler, 6).sendToTarget();
        }
        p2pMode = false;
    }

    public int setP2pLog(boolean open) {
        // -1 when P2P was never created; otherwise whatever the kernel call returns.
        return p2p == null ? -1 : p2p.setKernelLogEnabled(open);
    }

    /** The P2P kernel version, "" until the proxy has reported it. */
    public String getP2pVersion() {
        return p2pVersion;
    }

    /** Writes a line into the P2P kernel's log. */
    public void sendP2pMessage(String message) {
        if (p2p != null) {
            // Does nothing before P2P exists; the message is built by P2PRequestFactory.
            p2p.sendRequest(5, P2PRequestFactory.buildMessageRequest(message), 0, null);
        }
    }

    /** Drops the P2P task of the item that stopped playing. */
    public void stopP2pTask() {
        if (p2p != null) {
            // Removes the task named by the instance's currentInfohash; does nothing before P2P
            // exists.
            p2p.removeTask(p2p.currentInfohash);
        }
    }
}
