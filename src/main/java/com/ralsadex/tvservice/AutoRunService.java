/*
 * Runs as soon as the Android service is created. Once per service instance, it builds a
 * TclTvService and registers it with the system ServiceManager under the name "tcl_tv", so other
 * processes reach it by that name rather than by binding. Both entry points share the tclTvService
 * field as their guard against registering twice.
 */
package com.ralsadex.tvservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.ServiceManager;

import tvos.tv.TUtils;

public class AutoRunService extends Service {
    public String TAG = "AutoRunService";

    /**
     * This field is set before addService runs. If registration then throws, the field stays
     * non-null, and later calls skip both construction and registration.
     */
    public TclTvService tclTvService = null;

    @Override
    public void onCreate() {
        super.onCreate();
        autoRunTCLTvService();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so binding to this service yields no interface; the object is reached
        // through the "tcl_tv" name instead.
        return null;
    }

    public void autoRunTCLTvService() {
        TUtils.logd(TAG, "autoRunTCLTvService");
        try {
            TUtils.logd(TAG, "Tcl TvService");

            if (tclTvService == null) {
                tclTvService = new TclTvService(this);
                TUtils.logd(TAG, "Tcl TvService  new TclTvService(this) sucess");
                ServiceManager.addService("tcl_tv", tclTvService);
                TUtils.logd(TAG, "Tcl TvService addService sucess");

                TUtils.logd(TAG, "Tcl TvService SystemReady sucess");
            }

        } catch (Throwable e) {
            TUtils.loge(TAG, "failuer to start Tcl TvService");
        }
    }

    public void autoRunTCLTvService(Context context) {
        // A null context fails here, outside the try block, so that exception reaches the caller
        // instead of being logged.
        TUtils.logd(TAG, context.toString());
        try {
            TUtils.logd(TAG, "Tcl TvService");

            if (tclTvService == null) {
                tclTvService = new TclTvService(context);
                TUtils.logd(TAG, "Tcl TvService  new TclTvService(this) sucess");
                ServiceManager.addService("tcl_tv", tclTvService);
                TUtils.logd(TAG, "Tcl TvService addService sucess");
                TUtils.logd(TAG, "Tcl TvService SystemReady sucess");
            }

        } catch (Throwable e) {
            e.printStackTrace();
            TUtils.loge(TAG, "failuer to start Tcl TvService");
        }
    }

}
