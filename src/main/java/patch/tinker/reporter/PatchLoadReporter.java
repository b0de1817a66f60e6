/*
 * Keeps the given Context in a public field; the class defines no other behaviour.
 */
package patch.tinker.reporter;

import android.content.Context;

/**
 * Receives the engine's reports on loading a patch at start.
 */
public class PatchLoadReporter {
    public Context context;

    public PatchLoadReporter(Context context) {
        this.context = context;
    }
}
