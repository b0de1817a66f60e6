// Stand-in for Tinker's per-application engine handle, under the short name (b.n.a.d.f.b_2) that patch.tinker.TinkerManager imports: keeps the enabled switch.
package b.n.a.d.f;

import android.content.Context;

public class b_2 {
    private static b_2 instance;
    private boolean enabled = true;

    public static synchronized b_2 b(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** Turns patch loading on or off. */
    public void h(boolean enabled) {
        this.enabled = enabled;
    }
}
