/*
 * Keeps process-wide static state for the ad reward point flow: whether a point response has
 * already become an event, and whether the daily cap flag is latched. getEvent fills and hands out
 * one shared AdvertPlayCompleteEvent once per cycle. resetEvent opens the next cycle unless the
 * cap is latched. setIsTodayMax reports the capped event through UpgradeService.
 */
package tv.fun.orange.growth.event;

import android.util.Log;

import app.core.util.UpgradeService;

import tv.fun.orange.growth.bean.ResponseSendPointBean;

/**
 * 激励广告第一次调用积分接口触发广告播放完毕事件，
 * 这里用于判断是否已经调用过广告积分调用并返回是否达到今天的播放上限
 */
public class AdvertOrangePointEventFactory {
    public static boolean hasRequestOrangePoint;
    public static AdvertPlayCompleteEvent advertPlayCompleteEvent = new AdvertPlayCompleteEvent();
    public static boolean isTodayMax;

    public static AdvertPlayCompleteEvent getEvent(ResponseSendPointBean dataBean) {
        Log.d("==PointEventFactory==", "==AdvertOrangePointEventFactory==" + hasRequestOrangePoint);
        // Returns null when the cap is already latched, when an event was produced since the last
        // reset, or when the response is null. The same instance is reused each time, so earlier
        // receivers also see later changes to it.
        if (!isTodayMax && !hasRequestOrangePoint && dataBean != null) {
            // A retCode equal to "623" latches isTodayMax, after which getEvent always returns
            // null and resetEvent does nothing.
            if ("623".equals(dataBean.getRetCode())) {
                isTodayMax = true;
                advertPlayCompleteEvent.setSendMax(true);
            }
            hasRequestOrangePoint = true;
            advertPlayCompleteEvent.setDataBean(dataBean);
            return advertPlayCompleteEvent;
        }
        return null;
    }

    public static boolean isHasRequestOrangePoint() {
        return hasRequestOrangePoint;
    }

    public static boolean isIsTodayMax() {
        return isTodayMax;
    }

    public static void resetEvent() {
        if (isTodayMax) {
            return;
        }
        hasRequestOrangePoint = false;
    }

    public static void setHasRequestOrangePoint(boolean hasRequestOrangePoint) {
        AdvertOrangePointEventFactory.hasRequestOrangePoint = hasRequestOrangePoint;
    }

    /**
     * Runs only while isTodayMax is false. It stores isMax but marks the event as capped before
     * reporting it, so a false argument leaves the flag clear and a later call reports again.
     */
    public static void setIsTodayMax(boolean isMax) {
        if (!isTodayMax) {
            Log.e("AdvertOrangePoint","==广告激励橙豆已到今日上限==");
            isTodayMax = isMax;
            advertPlayCompleteEvent.setSendMax(true);
            UpgradeService.reportEvent(advertPlayCompleteEvent);
        }
    }
}
