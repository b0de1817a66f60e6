// Stand-in for Tinker's native-library loader (com.tencent.tinker.lib.library.TinkerLoadLibrary), not served by any registry: no patch is installed here, so there is no patched library folder to add.
package com.tencent.tinker.lib.library;

import com.tencent.tinker.entry.ApplicationLike;

public class TinkerLoadLibrary {
    /** Adds the patch's native libraries of the given ABI to the class loader; false when there is no patch. */
    public static boolean installNavitveLibraryABI(ApplicationLike applicationLike, String abi) {
        // Always false, unlike Tinker's, which adds a loaded patch's libraries.
        return false;
    }
}
