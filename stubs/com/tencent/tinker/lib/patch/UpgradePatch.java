// Stand-in for Tinker's upgrade-patch processor (com.tencent.tinker.lib.patch.UpgradePatch), not served by any registry; it applies nothing.
package com.tencent.tinker.lib.patch;

public class UpgradePatch {
}
