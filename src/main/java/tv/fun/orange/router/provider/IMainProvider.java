/*
 * An ARouter provider that lets other modules reach main-module behaviour: activity checks, the
 * shown flag of the spot floating ad, saving background image data and a network check.
 */
package tv.fun.orange.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMainProvider extends IProvider {

    void checkAndShowActivity();

    boolean isCurrentHomeActivity();

    boolean isOrangeChildHistoryActivity();

    boolean isSpotFloatingAdShowing();

    void setSpotFloatingAdShowState(boolean isShow);

    void saveBgImgInfo(Object object);

    boolean checkNetwork();
}
