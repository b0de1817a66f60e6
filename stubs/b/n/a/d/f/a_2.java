// Stand-in for Tinker's service helper, under the short name (b.n.a.d.f.a_2) that patch.tinker.TinkerManager imports: no patch process ever runs here, so there is none to end.
package b.n.a.d.f;

import android.content.Context;

public class a_2 {
    /** Ends the patch processes of the app. */
    public static void O(Context context) {
    }
}
