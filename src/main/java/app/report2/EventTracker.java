/*
 * Sends analytics events to the Umeng SDK through MobclickAgent, using the application context
 * from GlobalApplication. Both methods return without sending when
 * StrategyConfig.checkUseProxyChannel() is true or when UMConfigure reports it is not yet
 * initialized. Events raised before initialization are therefore dropped, not queued.
 */
package app.report2;

import app.common.device.StrategyConfig;
import app.core.GlobalApplication;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class EventTracker {
    /**
     * Event names passed as the event argument of the two methods below.
     */
    public static final String PLAY_FAILED_EVENT = "play_failed";
    public static final String CLICK_AEVENT = "click_event";
    public static final String HOME_PAGE_SELECT_EVENT = "homepage_select";
    public static final String FAVORITE_EVENT = "favorite";
    public static final String PLAY_TIME_EVENT = "play_time";
    public static final String LOAD_EVENT = "load";

    public static void trackEvent(String event, Map<String, String> data) {
        if (StrategyConfig.checkUseProxyChannel())
            return;

        if (!UMConfigure.getInitStatus())
            return;

        MobclickAgent.onEvent(GlobalApplication.getApplication(), event, data);
    }

    /**
     * Uses the same two early returns as trackEvent, but the event also carries the int value
     * through onEventValue.
     */
    public static void trackEventWithValue(String event, Map<String, String> data, int value) {
        if (StrategyConfig.checkUseProxyChannel())
            return;

        if (!UMConfigure.getInitStatus())
            return;

        MobclickAgent.onEventValue(GlobalApplication.getApplication(), event, data, value);
    }
}
