// Stand-in for Tinker's ApplicationLike: the delegate that the host Application creates and hands its lifecycle to.
package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public abstract class ApplicationLike {
    private final Application application;
    private final Intent tinkerResultIntent;

    /**
     * Drops the flags and start times that Tinker's ApplicationLike keeps and returns from
     * getters.
     */
    public ApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        this.application = application;
        this.tinkerResultIntent = tinkerResultIntent;
    }

    public Application getApplication() {
        return application;
    }

    public Intent getTinkerResultIntent() {
        return tinkerResultIntent;
    }

    public void onBaseContextAttached(Context base) {
    }

    public void onCreate() {
    }

    public void onTrimMemory(int level) {
    }
}
