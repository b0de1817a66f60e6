/*
 * Delegates to Utils.getMacAddress with the given context and returns its result unchanged.
 */
package app.device2;

import android.content.Context;

import log.util.Utils;

public class MacAddress {
    /** The wired MAC address, else the Wi-Fi one (xx:xx:xx:xx:xx:xx); null or empty when neither is known. */
    public static String getMacAddress(Context context) {
        return Utils.getMacAddress(context);
    }
}
