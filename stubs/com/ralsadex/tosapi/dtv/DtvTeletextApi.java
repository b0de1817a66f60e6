// Stand-in for the TV device side (native/binder): keeps its state in memory.
package com.ralsadex.tosapi.dtv;

public class DtvTeletextApi {
    public static DtvTeletextApi getInstance() { return null; }
    public void closeTeletext() { }
    public int getDecodingLanguage() { return 0; }
    public int getTeletextLanguage() { return 0; }
    public boolean getTeletextNewsFlashState() { return false; }
    public com.ralsadex.tosapi.model.DtvTeletextShowState getTeletextShowState() { return null; }
    public int getTeletextState() { return 0; }
    public boolean isTeletextAlarmpageAvailable() { return false; }
    public boolean isTeletextAvailable() { return false; }
    public boolean isTeletextRevealAvailable() { return false; }
    public boolean isTeletextSubpateCycleAvailable() { return false; }
    public boolean openTeletext() { return false; }
    public void setDecodingLanguage(int p0) { }
    public boolean setTeletextHalfScreen() { return false; }
    public void setTeletextLanguage(int p0) { }
    public void setTeletextReveal() { }
    public void setTeletextRevealMode(boolean p0) { }
    public void setTeletextSubpageCycleModel() { }
    public void setTeletextSubpageCycleMode(boolean p0) { }
    public void showTeletextAlarmPage() { }
    public void showTeletextNewsFlash() { }
    public void waitTeletextAlarmPage(int p0) { }
    public void waitTeletextNewsFlash() { }
    public boolean keyHandler(int p0) { return false; }
}
