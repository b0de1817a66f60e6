/*
 * One process-wide instance keeps the most recently registered Orange and Youku layouts, and each
 * registration replaces the previous one. Getters return null until a layout has registered, and
 * the three Orange getters all return the same field.
 */
package app.lib.core.player;

import tv.fun.orange.playerview.IOrangePlayerLayout;
import tv.fun.orange.playerview.IYoukuPlayerLayout;

/**
 * Holds the player layout callbacks that the controllers (episodes, more menu, relate list) call
 * into. The player layout registers itself when it is created.
 */
public class PlayerCallbackHolder {
    private static final PlayerCallbackHolder INSTANCE = new PlayerCallbackHolder();
    private IOrangePlayerLayout orangeCallback;
    private IYoukuPlayerLayout youkuCallback;

    public static PlayerCallbackHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Passing null clears the stored layout, so callers of the getters must handle null.
     */
    public void setOrangeCallback(IOrangePlayerLayout callback) {
        orangeCallback = callback;
    }

    public void setYoukuCallback(IYoukuPlayerLayout callback) {
        youkuCallback = callback;
    }

    public IOrangePlayerLayout getOrangeCallback() {
        return orangeCallback;
    }

    /** Same callback as getOrangeCallback. */
    public IOrangePlayerLayout getCallback() {
        return orangeCallback;
    }

    /** Same callback as getOrangeCallback. */
    public IOrangePlayerLayout getPlayerCallback() {
        return orangeCallback;
    }

    public IYoukuPlayerLayout getYoukuCallback() {
        return youkuCallback;
    }
}
