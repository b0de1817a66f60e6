/*
 * An ARouter provider for a play lock: it queries the lock, starts or stops its timer, clears it
 * and takes new enter and exit settings.
 */
package tv.fun.orange.router.timelock;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PlayLockService extends IProvider {
    boolean isPlayLocked();

    boolean startTimer(boolean forceStart);

    void stopTimer(boolean play);

    void clearLock();

    void onLockSettingChange(int enter, int exit);
}
