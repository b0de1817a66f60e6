package com.ralsadex.tosapi.dtv;

public class DtvMHEG5Api {

    public static final String TAG = "DtvMHEG5Api";

    public static DtvMHEG5Api sInstance = null;

    /**
     * Lazily creates the shared instance, using the same double-checked lock as the other API
     * classes.
     */
    public static DtvMHEG5Api getInstance() {
        if (sInstance == null) {
            synchronized (DtvMHEG5Api.class) {
                if (sInstance == null) {
                    sInstance = new DtvMHEG5Api();
                }
            }
        }
        return sInstance;
    }

    private native int getUserinputMode_native();

    private native boolean isMHEG5Open_native();

    private native boolean keyHandler_native(int keycode);

    // Returns the input mode the mhegengine currently expects from the user.
    public int getUserinputMode() {
        return getUserinputMode_native();
    }

    public boolean isMHEG5Open() {
        return isMHEG5Open_native();
    }

    // pass the user keys to mhegengine for mhegapplication.
    public boolean keyHandler(int keycode) {
        return keyHandler_native(keycode);
    }

}
