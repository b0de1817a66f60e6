// Stand-in for the OTT partner's automatic sign-in service (com.lanvezo.ott.service): sign-in is not rebuilt here, so the service ends itself once started.
package com.lanvezo.ott.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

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
