// Stand-in for Tinker's foreground patch service (com.tencent.tinker.lib.service): never started here, since no patch is applied.
package com.tencent.tinker.lib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TinkerPatchForeService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
