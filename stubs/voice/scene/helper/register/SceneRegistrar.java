// Stand-in for the voice-control SDK's scene registration (not served): keeps the screen that is the current voice scene.
package voice.scene.helper.register;

import android.content.Context;

import com.iflytek.xiri.scene.ISceneListener;

public class SceneRegistrar {
    private final Context mContext;
    private ISceneListener mListener;

    public SceneRegistrar(Context context) {
        mContext = context;
    }

    public void register(ISceneListener listener) {
        mListener = listener;
    }

    public void unregister() {
        mListener = null;
    }
}
