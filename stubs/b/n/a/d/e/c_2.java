// Stand-in for Tinker's installer, under the short name (b.n.a.d.e.c_2) that patch.tinker.TinkerManager imports: the hot-patch engine is not rebuilt; install keeps what it is given and loads no patch.
package b.n.a.d.e;

import com.tencent.tinker.entry.ApplicationLike;

import com.tencent.tinker.lib.patch.UpgradePatch;

public class c_2 {
    public static ApplicationLike applicationLike;
    public static Class<?> resultServiceClass;

    /** Installs the engine for the given application with its reporters, result service and patch processor. */
    public static void a(ApplicationLike like, Object loadReporter, Object patchReporter, Object patchListener,
                         Class<?> resultService, UpgradePatch upgradePatch) {
        applicationLike = like;
        resultServiceClass = resultService;
    }

    public static String receivedPatch;

    /** Takes a downloaded patch file to apply at the next start; here it only keeps its path. */
    public static void b(android.content.Context context, String patchPath) {
        receivedPatch = patchPath;
    }
}
