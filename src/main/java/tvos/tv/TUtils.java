/*
 * Static helpers: debug logging behind a volatile switch that all threads see, error logging that
 * is never switched off, and a cached ARIB query.
 */
package tvos.tv;

import android.util.Log;

import com.ralsadex.tosapi.common.TvChannelApi;

/**
 * Logging helpers shared by the TV layer; debug output is on unless switched off.
 */
public class TUtils {
    private static volatile boolean sDebugEnabled = true;
    private static Boolean sAribFlag;

    public static boolean isDebugEnabled() {
        return sDebugEnabled;
    }

    public static void setDebugEnabled(boolean enable) {
        sDebugEnabled = enable;
    }

    public static void logd(String tag, String msg) {
        if (sDebugEnabled) {
            // String.valueOf turns a null message into the text null instead of throwing.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Whether the set is an ARIB (Japanese broadcast) model; asked of the channel layer once. */
    public static boolean getAribFlag() {
        // After the first answer the result is cached for the life of the process, so the channel
        // layer is asked only once.
        if (sAribFlag == null) {
            sAribFlag = TvChannelApi.getInstance().isSupportArib();
        }
        return sAribFlag;
    }
}
