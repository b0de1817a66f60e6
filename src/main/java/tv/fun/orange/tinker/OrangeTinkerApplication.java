/*
 * Sets the content, growth and account service hosts from JVM system properties, then creates an
 * OrangeApplicationLike. It forwards the attach, create and trim-memory callbacks to it. The hosts
 * are set first so they are in place before the delegate starts.
 */
package tv.fun.orange.tinker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import app.growth.api.GrowthRequests;
import app.pay.url.ApiUrls;
import tv.fun.com.funnet.proxy.ProxyHost;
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
        // The backup-address setting, read before the first request: with it, content requests go
        // to that address (e.g. -Dbackup.host=http://127.0.0.1:8000).
        String backupHost = System.getProperty("backup.host");
        // The list is cleared first, so it ends with at most the one backup address. With the
        // property unset it stays empty and the proxy flag is false.
        ProxyHost.defaultHosts.clear();
        if (!TextUtils.isEmpty(backupHost)) {
            ProxyHost.defaultHosts.add(backupHost);
        }
        ProxyHost.proxyEnabled = !TextUtils.isEmpty(backupHost);
        // The growth service's setting (e.g. -Dgrowth.service.host=http://127.0.0.1:8001).
        GrowthRequests.setHost(System.getProperty("growth.service.host", GrowthRequests.DEFAULT_HOST));
        // The account and pay service's address setting (e.g. -Dvip.service.host=http://127.0.0.1:8001).
        ApiUrls.host = System.getProperty("vip.service.host", ApiUrls.DEFAULT_HOST);
        // Built in attachBaseContext, so it exists before onCreate and onTrimMemory forward to it.
        // The 0, false and empty Intent arguments are fixed values.
        applicationLike = new OrangeApplicationLike(this, 0, false, SystemClock.elapsedRealtime(),
                System.currentTimeMillis(), new Intent());
        applicationLike.onBaseContextAttached(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Relies on attachBaseContext having created applicationLike already; otherwise this line
        // would throw a NullPointerException.
        applicationLike.onCreate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        applicationLike.onTrimMemory(level);
    }
}
