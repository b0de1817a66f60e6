// Stand-in for the TV device's native DtvTeletextApi (no device here): keeps the state it is given in memory.
package com.ralsadex.tosapi.dtv;

public class DtvTeletextApi {
    private static DtvTeletextApi sInstance;
    private int mTeletextLanguage;
    private boolean mTeletextSubpageCycleMode;
    private boolean mTeletextRevealMode;
    private int mDecodingLanguage;
    private boolean mTeletextOpen;
    public static DtvTeletextApi getInstance() {
        if (sInstance == null) {
            sInstance = new DtvTeletextApi();
        }
        return sInstance;
    }
    public void closeTeletext() { mTeletextOpen = false; }
    public int getDecodingLanguage() { return mDecodingLanguage; }
    public int getTeletextLanguage() { return mTeletextLanguage; }
    public boolean getTeletextNewsFlashState() { return false; }
    public com.ralsadex.tosapi.model.DtvTeletextShowState getTeletextShowState() { return null; }
    public int getTeletextState() { return mTeletextOpen ? 1 : 0; }
    public boolean isTeletextAlarmpageAvailable() { return false; }
    public boolean isTeletextAvailable() { return false; }
    public boolean isTeletextRevealAvailable() { return false; }
    public boolean isTeletextSubpateCycleAvailable() { return false; }
    public boolean openTeletext() { mTeletextOpen = true; return true; }
    public void setDecodingLanguage(int value) { mDecodingLanguage = value; }
    public boolean setTeletextHalfScreen() { return false; }
    public void setTeletextLanguage(int value) { mTeletextLanguage = value; }
    public void setTeletextReveal() { }
    public void setTeletextRevealMode(boolean value) { mTeletextRevealMode = value; }
    public void setTeletextSubpageCycleModel() { }
    public void setTeletextSubpageCycleMode(boolean value) { mTeletextSubpageCycleMode = value; }
    public void showTeletextAlarmPage() { }
    public void showTeletextNewsFlash() { }
    public void waitTeletextAlarmPage(int p0) { }
    public void waitTeletextNewsFlash() { }
    public boolean keyHandler(int p0) { return false; }
}
