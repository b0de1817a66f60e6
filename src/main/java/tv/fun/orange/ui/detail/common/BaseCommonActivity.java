/*
 * An abstract activity. In onCreate it creates its CommonDetailDataManager, registers with the
 * default EventBus and then calls initContent, so subclasses can use the manager and receive
 * events while they build. It unregisters in onDestroy. Subclasses supply the page, the refresh
 * and the login-event handler.
 */
package tv.fun.orange.ui.detail.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.mediavip.event.LoginEvent;

/**
 * Base of the common detail page: builds the page (initContent), owns its data manager, which
 * calls refreshDetail once the loaded detail is ready, and listens to the event bus while alive.
 */
public abstract class BaseCommonActivity extends BaseUMActivity {
    public CommonDetailDataManager dataManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = new CommonDetailDataManager(this);
        // The check avoids the error EventBus raises when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initContent();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no event is delivered to a page that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Inflates the page and starts loading it. */
    public abstract void initContent();

    /** Binds the detail after the data manager has read its favorite and history state. */
    public abstract void refreshDetail();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public abstract void onEventMainThread(LoginEvent event);
}
