// Stand-in for the Miaozhen ad monitoring SDK (miaozhen.sdk.tv): takes pixel requests and only logs them.
package miaozhen.sdk.tv;

import android.content.Context;
import android.util.Log;

public class YunMiaozhenTracker {
    public static void sendRequest(Context context, String url) {
        Log.d("YunMiaozhenTracker", "pixel " + url);
    }
}
