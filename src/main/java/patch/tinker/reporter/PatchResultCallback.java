/*
 * Stores the Context passed to its constructor publicly and has no further logic.
 */
package patch.tinker.reporter;

import android.content.Context;

/**
 * Receives the engine's reports while a patch is applied.
 */
public class PatchResultCallback {
    public Context context;

    public PatchResultCallback(Context context) {
        this.context = context;
    }
}
