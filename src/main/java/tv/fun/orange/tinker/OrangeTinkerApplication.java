package tv.fun.orange.tinker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import tv.fun.orange.OrangeApplicationLike;

/**
 * The Application that the manifest names: creates the app's ApplicationLike and hands it the
 * Android lifecycle. No patch loader runs before it, so the result intent carries no patch.
 */
public class OrangeTinkerApplication extends Application {
    public OrangeApplicationLike applicationLike;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        applicationLike = new OrangeApplicationLike(this, 0, false, SystemClock.elapsedRealtime(),
                System.currentTimeMillis(), new Intent());
        applicationLike.onBaseContextAttached(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike.onCreate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        applicationLike.onTrimMemory(level);
    }
}
