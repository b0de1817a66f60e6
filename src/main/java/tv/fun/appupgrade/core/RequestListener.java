/*
 * A plain contract; the state codes are bare ints, with no constants declared here.
 */
package tv.fun.appupgrade.core;

import tv.fun.appupgrade.base.BaseUpgradeInfo;

/** Upgrade check callbacks; state 2 success, 3 failed, 4 canceled, 5 version ignored by the user. */
public interface RequestListener {
    void onStart();

    void onFinish(int state, String msg, BaseUpgradeInfo upgradeInfo);
}
