package com.lanvezo.ott.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the OTT account's automatic sign-in service: sign-in is not rebuilt
 * here, so the service ends itself once started.
 */
public class AutoLoginService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
