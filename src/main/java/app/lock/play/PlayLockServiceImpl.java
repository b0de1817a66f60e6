/*
 * Routed PlayLockService whose calls all delegate to the PlayLockManager singleton, so every
 * caller shares one set of counters and one poll timer.
 */
package app.lock.play;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import tv.fun.orange.router.timelock.PlayLockService;

@Route(path = "/lock//play_lock_service", name = "play_lock_service")
public class PlayLockServiceImpl implements PlayLockService {
    /**
     * Nothing needs setup here, since PlayLockManager creates its handler thread lazily in
     * startTimer.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isPlayLocked() {
        return PlayLockManager.getInstance().isPlayLocked();
    }

    @Override
    public void onLockSettingChange(int oldSelect, int newSelect) {
        PlayLockManager.getInstance().onLockSettingChange(oldSelect, newSelect);
    }

    @Override
    public boolean startTimer(boolean isNewPlay) {
        return PlayLockManager.getInstance().startTimer(isNewPlay);
    }

    @Override
    public void stopTimer(boolean stopPlay) {
        PlayLockManager.getInstance().stopTimer(stopPlay);
    }

    @Override
    public void clearLock() {
        PlayLockManager.getInstance().clearLock();
    }
}
