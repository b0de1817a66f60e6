/*
 * Lazily creates one shared instance from the first context passed; contexts passed later are
 * ignored. registerAudioManager asks for lasting music-stream focus without a listener and records
 * only a granted request, so a denied request is asked again on the next call.
 */
package tvos.browser;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio of the TV browser: takes the audio focus for it once the browser asks for audio.
 */
public class TBrowserAudioManager {
    private static TBrowserAudioManager sInstance;
    private final AudioManager mAudioManager;
    private boolean mRegistered;

    private TBrowserAudioManager(Context context) {
        // A null context leaves the manager without an AudioManager, and registerAudioManager then
        // does nothing.
        mAudioManager = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized TBrowserAudioManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TBrowserAudioManager(context);
        }
        return sInstance;
    }

    public synchronized void registerAudioManager() {
        if (!mRegistered && mAudioManager != null) {
            mRegistered = mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }
}
