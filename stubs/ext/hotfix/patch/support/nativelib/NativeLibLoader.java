// Stand-in for the hot-fix engine's native-library loader (Tinker's patched-.so installer), under the package the app imports: no patch is installed here, so there is no patched library folder to add.
package ext.hotfix.patch.support.nativelib;

import com.tencent.tinker.entry.ApplicationLike;

public class NativeLibLoader {
    /** Adds the patch's native libraries of the given ABI to the class loader; false when there is no patch. */
    public static boolean load(ApplicationLike applicationLike, String abi) {
        return false;
    }
}
