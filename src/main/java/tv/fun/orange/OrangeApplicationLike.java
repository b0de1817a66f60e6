/*
 * Runs the app's start-up work for the Application it receives. The synchronous step marks the
 * first start, starts the time lock service, and starts growth if a provider exists. The
 * asynchronous step runs at once except in the child build, where it waits for the agreement.
 */
package tv.fun.orange;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import app.partner.AppType;
import app.router.provider.GrowthPresenterProvider;

/**
 * The app's ApplicationLike: OrangeTinkerApplication creates it and hands it the Android lifecycle.
 */
public class OrangeApplicationLike extends MainApplication {

    public OrangeApplicationLike(Application application, int flags, boolean debug, long appLaunchTime, long appStartTime, Intent launchIntent) {
        super(application, flags, debug, appLaunchTime, appStartTime, launchIntent);
    }

    @Override
    public void onInit() {
        // Called in this order on every start. Growth is skipped when no GrowthPresenterProvider
        // is registered.
        initFirstStartAppTag();
        startTimeLockService();
        GrowthPresenterProvider growth = GrowthPresenterProvider.get();
        if (growth != null) growth.startGrowth();
    }

    /** The child build defers this work until its agreement is accepted. */
    @Override
    public void onAsyncInit() {
        if (!AppType.isOrangeChild() || AppType.isAgreementAccepted()) {
            // The full build always runs this, while the child build runs it only after
            // acceptance.
            orderAsyncInitOrangeChild();
        }
    }

    @Override
    public boolean isMainProcess() {
        // The main process is the one whose name equals the package name. Secondary processes
        // carry a suffix such as ":push".
        return getApplication().getPackageName().equals(getProcessName(getApplication()));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(TAG, "onActivityResumed:" + activity);
    }
}
