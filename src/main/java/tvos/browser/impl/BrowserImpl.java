package tvos.browser.impl;

import android.util.Log;

import tvos.browser.Browser;

public class BrowserImpl implements Browser {
    public static final String TAG = "BrowserImpl";

    public static BrowserImpl sInstance;

    /**
     * The digit codes 48 to 57 equal the character codes of '0' to '9', so a digit's code is '0'
     * plus its value.
     */
    public static final int KEY_CODE_0 = 48;

    public static final int KEY_CODE_1 = 49;

    public static final int KEY_CODE_2 = 50;

    public static final int KEY_CODE_3 = 51;

    public static final int KEY_CODE_4 = 52;

    public static final int KEY_CODE_5 = 53;

    public static final int KEY_CODE_6 = 54;

    public static final int KEY_CODE_7 = 55;

    public static final int KEY_CODE_8 = 56;

    public static final int KEY_CODE_9 = 57;

    public static final int KEY_CODE_UP = 273;

    public static final int KEY_CODE_DOWN = 274;

    /**
     * LEFT is 276 and RIGHT is 275, so the arrow codes do not ascend in the order they are
     * declared.
     */
    public static final int KEY_CODE_LEFT = 276;

    public static final int KEY_CODE_RIGHT = 275;

    public static final int KEY_CODE_BACK = 8;

    public static final int KEY_CODE_EXIT = 365;

    public static final int KEY_CODE_OK = 13;

    /**
     * Gets single instance of BrowserImpl
     * @return single instance of BrowserImpl
     */
    public static final BrowserImpl getInstance() {
        // The outer check skips the lock once the instance exists; the inner check keeps a second
        // thread that passed the outer check from creating another instance.
        if (sInstance == null) {
            synchronized (BrowserImpl.class) {
                if (sInstance == null) {
                    sInstance = new BrowserImpl();
                }
            }
        }
        return sInstance;
    }

    /**
     * Initialize the browser
     * @return result of the native initialization
     */
    @Override
    public boolean init() {
        Log.d(TAG, "Browser init");

        return init_native();
    }

    /**
     * Destroy the instance of BrowserImpl
     * @return result of the native destruction
     */
    @Override
    public boolean destroy() {
        Log.d(TAG, "Browser destroy");

        // The native method name is spelled destory_native, and JNI binds by the exact method
        // name, so renaming it breaks the native link.
        return destory_native();
    }

    /**
     * assign a url to open
     * @return result of the native load
     */
    @Override
    public boolean loadURL(String url) {

        // The url goes to native code unchanged, with no null or empty check here.
        return loadURL_native(url);
    }

    /**
     * push a key event to the browser
     * @return result of the native push
     */
    @Override
    public boolean pushEvent(int action, int keyCode) {
        // The native method takes the key code first and the action second, which is the reverse
        // of pushEvent's parameters, so the swap here is required.
        return pushEvent_native(keyCode, action);
    }

    /**
     * Check the instance of BrowserImpl whether it is running
     * @return whether it is running
     */
    @Override
    public boolean isRunning() {
        Log.d(TAG, "Browser isRunning");

        return is_running_native();
    }

    /**
     * initialize browser
     * @return success,true;failed,false
     */
    private native boolean init_native();

    /**
     * destroy the instance of BrowserImpl
     * @return result of the destruction
     */
    private native boolean destory_native();

    /**
     * assign a url to open
     * @return result of the load
     */
    private native boolean loadURL_native(String url);

    /**
     * push a key event to the browser
     * @return result of the push
     */
    private native boolean pushEvent_native(int keyCode, int action);

    /**
     * Check the instance of BrowserImpl whether it is running
     * @return whether it is running
     */
    private native boolean is_running_native();
}
