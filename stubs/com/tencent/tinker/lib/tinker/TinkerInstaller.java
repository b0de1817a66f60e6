// Stand-in for Tinker's installer (com.tencent.tinker.lib.tinker.TinkerInstaller), not served by any registry: the hot-patch engine is not rebuilt; install keeps what it is given and loads no patch.
package com.tencent.tinker.lib.tinker;

import com.tencent.tinker.entry.ApplicationLike;

import com.tencent.tinker.lib.patch.UpgradePatch;

public class TinkerInstaller {
    public static ApplicationLike applicationLike;
    public static Class<?> resultServiceClass;

    /** Installs the engine for the given application with its reporters, result service and patch processor. */
    public static void install(ApplicationLike like, Object loadReporter, Object patchReporter, Object patchListener,
                               Class<?> resultService, UpgradePatch upgradePatch) {
        // Reporters, listener and upgradePatch are ignored here, where Tinker's install wires them
        // into its engine.
        applicationLike = like;
        resultServiceClass = resultService;
    }

    public static String receivedPatch;

    /** Takes a downloaded patch file to apply at the next start; here it only keeps its path. */
    public static void onReceiveUpgradePatch(android.content.Context context, String patchPath) {
        receivedPatch = patchPath;
    }
}
