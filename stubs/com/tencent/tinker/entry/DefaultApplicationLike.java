// Stand-in for Tinker's DefaultApplicationLike (com.tencent.tinker.entry), the usual base of an app's ApplicationLike.
package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Intent;

public class DefaultApplicationLike extends ApplicationLike {
    public DefaultApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }
}
