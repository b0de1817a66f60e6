// Stand-in for the OTT partner's sign-in daemon service (com.lanvezo.ott.service): sign-in is not rebuilt here, so the service ends itself once started.
package com.lanvezo.ott.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenDaemonService extends Service {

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
