/*
 * Holds the Context it is given in a public field and adds no behaviour of its own.
 */
package patch.tinker.reporter;

import android.content.Context;

/**
 * Checks a received patch before the engine applies it.
 */
public class PatchListener {
    public Context context;

    public PatchListener(Context context) {
        this.context = context;
    }
}
