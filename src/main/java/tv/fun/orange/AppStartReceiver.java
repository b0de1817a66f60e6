/*
 * Reacts to a package broadcast: for the one brand matched against AppConfig.brand, an added or
 * replaced package equal to this app's own opens HomeActivity; every other case kills the current
 * process.
 */
package tv.fun.orange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.core.AppConfig;

import tv.fun.orange.ui.home.HomeActivity;

public class AppStartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("zmd", "AppStartReceiver onReceive");
        if("anhuiyidong_orange".equals(AppConfig.brand)) {
            String action = intent.getAction();
            String pkg = context.getPackageName();
            // For package broadcasts the data URI's scheme-specific part is the bare package name.
            String sourceName = intent.getData().getSchemeSpecificPart();
            if(action.equals(Intent.ACTION_PACKAGE_ADDED)
                    || action.equals(Intent.ACTION_PACKAGE_REPLACED) ) {
                if(pkg.equals(sourceName)) {
                    Intent intent1 = new Intent(context, HomeActivity.class);
                    // A receiver's Context is not an Activity, so starting one without
                    // FLAG_ACTIVITY_NEW_TASK would throw.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                } else {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
