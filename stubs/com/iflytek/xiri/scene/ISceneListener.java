// Stand-in for the voice-control SDK's scene listener (not served): a screen answers what it offers and runs the commands said.
package com.iflytek.xiri.scene;

import android.content.Intent;

public interface ISceneListener {
    /** The scene description (JSON: scene name and the commands it takes). */
    String onQuery();

    /** A voice command aimed at this scene. */
    void onExecute(Intent intent);
}
