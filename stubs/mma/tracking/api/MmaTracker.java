// Stand-in for the MMA ad monitoring SDK (mma.tracking): takes exposure and click events and only logs them.
package mma.tracking.api;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class MmaTracker {
    private static final MmaTracker INSTANCE = new MmaTracker();
    private boolean log;

    public static MmaTracker getInstance() {
        return INSTANCE;
    }

    public void setLogState(boolean log) {
        this.log = log;
    }

    public void init(Context context, String configUrl) {
        Log.d("MmaTracker", "init " + configUrl);
    }

    public void onClick(String monitorUrl) {
        Log.d("MmaTracker", "click " + monitorUrl);
    }

    public void onExpose(String monitorUrl, View adView, int type) {
        Log.d("MmaTracker", "expose " + monitorUrl);
    }
}
