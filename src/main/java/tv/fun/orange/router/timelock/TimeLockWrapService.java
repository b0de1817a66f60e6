/*
 * An ARouter provider that binds and unbinds a time-lock service, with or without teenager mode,
 * and starts or stops its time loop.
 */
package tv.fun.orange.router.timelock;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface TimeLockWrapService extends IProvider {
    void bindTimeLockServiceWithTeenagerMode();
    void bindTimeLockService();
    void unbindTimeLockService();
    void startLoopTime();
    void stopLoopTime();
}
