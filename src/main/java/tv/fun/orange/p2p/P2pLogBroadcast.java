/*
 * Broadcast receiver that switches P2P kernel logging through PlayModeHelper and records, in a
 * volatile static, whether the user asked for it.
 */
package tv.fun.orange.p2p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Turns the P2P kernel log on or off on a broadcast (extra "open"). A log opened this way stays on
 * when the log capture would close it.
 */
public class P2pLogBroadcast extends BroadcastReceiver {
    public static final String ACTION = "tv.fun.orange.action.P2P_LOG";
    public static volatile boolean openedByUser = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions delivered here are ignored.
        if (!ACTION.equals(intent.getAction())) return;
        // With no "open" extra, the default is to open the log.
        boolean open = intent.getBooleanExtra("open", true);
        // Recorded before the call, so the flag follows the request even when setP2pLog returns -1
        // because P2P has not started.
        openedByUser = open;
        int ret = PlayModeHelper.getInstance().setP2pLog(open);
        Log.i("P2pLogBroadcast", "p2p log open:" + open + ", result:" + ret);
    }
}
