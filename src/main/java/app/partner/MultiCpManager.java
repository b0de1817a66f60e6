/*
 * Holds one lazily created MultiCPSdk, used only for the beshubei_orange brand and shared through
 * a holder-class singleton. init and getSdk both go through initSdk, which creates the SDK once
 * and calls its j() on every call. release calls i() on an existing SDK. For other brands nothing
 * is created, so getSdk returns null.
 */
package app.partner;

import android.content.Context;

import com.lanvezo.ott.sdk.multicplibrary.MultiCPSdk;

import app.core.AppConfig;

public class MultiCpManager {

    public MultiCPSdk sdk;

    public static MultiCpManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public MultiCPSdk getSdk(Context context) {
        // While sdk stays null, each call retries initSdk, so non-matching brands keep getting
        // null.
        if (sdk == null) {
            initSdk(context);
        }
        return sdk;
    }

    public void init(Context context) {
        if ("beshubei_orange".equals(AppConfig.brand)) {
            initSdk(context);
        }
    }

    public void release() {
        if ("beshubei_orange".equalsIgnoreCase(AppConfig.brand)) {
            if (sdk != null) {
                try {
                    sdk.i();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void initSdk(Context context) {
        if ("beshubei_orange".equalsIgnoreCase(AppConfig.brand)) {
            if (sdk == null) {
                sdk = new MultiCPSdk(context);
            }
            // j() runs on every initSdk call, even when the SDK already existed. Its exceptions
            // are printed, not thrown.
            try {
                sdk.j();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public MultiCpManager() {
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first used, and every getInstance call returns this same
         * object.
         */
        public static MultiCpManager instance = new MultiCpManager();

        public static MultiCpManager getInstance() {
            return instance;
        }
    }
}
