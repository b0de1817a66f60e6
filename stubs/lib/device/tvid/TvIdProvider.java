// Stand-in for the TV system's TV-id service (lib.device.tvid): this host has no such service, so no id is known.
package lib.device.tvid;

import android.content.Context;

public class TvIdProvider {
    private static final TvIdProvider INSTANCE = new TvIdProvider();

    public static TvIdProvider getInstance() {
        return INSTANCE;
    }

    /** The TV id of the account described by accountJson; null when the device has none. */
    public String getTvId(Context context, String accountJson) {
        return null;
    }
}
