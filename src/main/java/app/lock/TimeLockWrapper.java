/*
 * Routed wrapper that binds to TimeLockService and forwards start and stop of its loop timer
 * through the LocalBinder. init must supply a Context before any bind or loop call. The binder
 * arrives asynchronously in onServiceConnected. A start requested before that sets reBind so the
 * connection callback runs the loop, and stopLoopTime clears the pending start.
 * mIsBindTimeLockService records whether bindService succeeded, and unbinding happens only when it
 * is set.
 */
package app.lock;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.prefs2.OrangePrefs;
import tv.fun.orange.router.timelock.TimeLockWrapService;
import tv.fun.orangeLock.timeLock.TimeLockService;

@Route(path = "/lock//time_lock_service", name = "time_lock_service")
public class TimeLockWrapper implements TimeLockWrapService {
    public Context context;
    /**
     * Null until the first onServiceConnected; every loop call checks it.
     */
    public TimeLockService.LocalBinder binder = null;
    public boolean mIsBindTimeLockService = false;
    /**
     * A pending start that the next onServiceConnected runs once and then clears.
     */
    public boolean reBind = false;

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast needs the bound service to return its LocalBinder; any other IBinder throws
            // ClassCastException.
            binder = (TimeLockService.LocalBinder) service;
            Log.i("TimeLockService", "onServiceConnected---myTimeLockBinder is null:"+(binder == null)+"---reBind:"+reBind);
            if(reBind){
                startLoopTime();
                reBind = false;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void bindTimeLockService() {
        Intent TimeLockIntent = new Intent(context, TimeLockService.class);
        // bindService returns false when the service cannot be bound, and that result gates
        // unbindTimeLockService.
        mIsBindTimeLockService = context.bindService(TimeLockIntent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void bindTimeLockServiceWithTeenagerMode() {
        // With a time lock set and already timed out, the loop starts only if a binder exists. A
        // set but not timed-out lock, or an active teenager lock, starts the loop now or binds and
        // defers it. Otherwise nothing happens. For example, setTimeLock true, timeLockOut true
        // and binder null do nothing.
        boolean setTimeLock = OrangePrefs.getInstance().getBoolean("key_set_time_lock");
        boolean timeLockOut = OrangePrefs.getInstance().getBoolean("key_time_out");
        boolean teenagerLock = LockState.getInstance().isTeenagerLockOn();
        Log.i("TimeLockService", "mIsBindTimeLockService onPrepared():"+mIsBindTimeLockService);
        Log.i("TimeLockService","setTimeLock:"+setTimeLock+"---timeLockOut:"+timeLockOut+"---myTimeLockBinder:"+(binder == null));
        if (setTimeLock && timeLockOut) {
            if (binder != null) {
                binder.startLoopTime();
            }
        } else if ((setTimeLock && (!timeLockOut)) || teenagerLock) {
            if (binder != null)binder.startLoopTime();
            else {
                // start the loop once the service is connected
                reBind = true;
                Intent timeLock = new Intent(context, TimeLockService.class);
                mIsBindTimeLockService = context.bindService(timeLock, connection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    @Override
    public void startLoopTime() {
        if(binder != null)binder.startLoopTime();
    }

    @Override
    public void stopLoopTime() {
        // When unbound this binds and clears reBind, so a pending start does not run when the
        // connection arrives.
        if(binder != null)binder.stopLoopTime();
        else {
            reBind = false;
            Intent timeLock = new Intent(context, TimeLockService.class);
            mIsBindTimeLockService = context.bindService(timeLock, connection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void unbindTimeLockService() {
        // Android's unbindService throws IllegalArgumentException for a connection that is not
        // bound, so the flag guards the call and is reset afterwards.
        if (connection != null && mIsBindTimeLockService) {
            Log.i("TimeLockService","surfaceDestroyed ");
            context.unbindService(connection);
            mIsBindTimeLockService = false;
        }
    }
}
