// Stand-in for BoostMultiDex (com.bytedance.boost_multidex): only the check for its dex-optimize process.
package com.bytedance.boost_multidex;

public class BoostMultiDex {
    public static final String OPTIMIZE_PROCESS_SUFFIX = ":boost_multidex";

    public static boolean isOptimizeProcess(String processName) {
        return processName != null && processName.endsWith(OPTIMIZE_PROCESS_SUFFIX);
    }
}
