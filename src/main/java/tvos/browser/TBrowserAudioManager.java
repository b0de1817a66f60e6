package tvos.browser;

import android.content.Context;

public class TBrowserAudioManager {
    public static TBrowserAudioManager getInstance(Context p0) { return null; }
    public void registerAudioManager() { }
}
