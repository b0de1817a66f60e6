/*
 * Keeps the P2P cache mode in a static field and pushes each new value to the P2P instance that
 * PlayModeHelper holds; the first-play CDN choice is passed straight on to PlayerConfig.
 */
package app.p2p;

import app.player.config.PlayerConfig;
import tv.fun.orange.p2p.PlayModeHelper;
import tv.fun.p2p.P2P;

/** P2P settings from the server's config. */
public class P2pConfig {
    private static int cacheMode;

    /** The P2P cache mode, passed to the proxy with each task's available memory. */
    public static void setCacheMode(int mode) {
        cacheMode = mode;
        // Only an instance present at this call gets the mode; with none, the value is just kept
        // for getCacheMode.
        P2P p2p = PlayModeHelper.getInstance().getP2p();
        if (p2p != null) {
            p2p.setCacheMode(mode);
        }
    }

    public static int getCacheMode() {
        return cacheMode;
    }

    public static void setFirstPlayUseCdn(boolean useCdn) {
        PlayerConfig.setFirstPlayUseCdn(useCdn);
    }
}
