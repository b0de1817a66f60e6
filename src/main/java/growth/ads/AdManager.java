/*
 * Polls a server for the status of rewarded ads of three type codes. Each type has a Runnable that
 * reposts itself on the main handler and queries the status on every run. schedulePolling starts
 * or restarts a type's loop. The first successful status response for a type stops that loop and
 * posts an EventAdStatus on the default EventBus. pullAdUrl is a separate one-shot request that
 * returns the ad data from the server.
 */
package growth.ads;

import app.core.GlobalApplication;
import app.net.callback.ApiCallback;
import app.growth.api.GrowthRequests;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.fun.orange.common.requests.callback.OnComCallback;
import tv.fun.orange.growth.event.EventAdStatus;
import tv.fun.orange.growth.requests.response.ResAdPollingStatus;
import tv.fun.orange.growth.requests.response.ResAdPullUrl;

public class AdManager {

    public static final String AD_ENERGY = "1001";
    public static final String AD_BOX = "1002";
    public static final String AD_LUCKY = "1003";

    public static final String WX_SMALL_PROGRAM_DEFAULT_HOST = "https://wx-tv.example/rewardedad?";

    // 广告子任务
    public Map<String, AdRefreshTask> adTasks;

    /**
     * Pre-registers one task per known type with an empty account id and a 10-second interval.
     * Nothing is posted to the handler until schedulePolling is called.
     */
    public AdManager() {
        adTasks = new HashMap<>();

        adTasks.put(AD_ENERGY, new AdRefreshTask("", AD_ENERGY, 10000));
        adTasks.put(AD_BOX, new AdRefreshTask("", AD_BOX, 10000));
        adTasks.put(AD_LUCKY, new AdRefreshTask("", AD_LUCKY, 10000));
    }

    /**
     * A non-static inner class, so run() can call the enclosing manager's startAd.
     */
    public class AdRefreshTask implements Runnable {

        public String accountId;
        public String adType;
        /**
         * This default is always replaced by the constructor argument.
         */
        public long intervalMs = 10 * 1000;

        public AdRefreshTask(String accountId, String adType, long intervalMs) {
            this.accountId = accountId;
            this.adType = adType;
            this.intervalMs = intervalMs;
        }

        public long getIntervalMs() {
            return intervalMs;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public void setIntervalMs(long intervalMs) {
            this.intervalMs = intervalMs;
        }

        @Override
        public void run() {
            // Reposts itself before starting the request, so runs repeat every intervalMs until
            // cancelPolling removes the pending post.
            GlobalApplication.getInstance().getMainHandler().postDelayed(this, intervalMs);
            startAd(accountId, adType);
        }
    }

    public void pollStatus(String accountId, String adType, OnComCallback<Void> callback) {
        GrowthRequests.getAdPollingStatus(accountId, adType, new ApiCallback<Void, ResAdPollingStatus>(callback) {
            @Override
            public void handleResponse(ResAdPollingStatus res) {
                // Success carries no data; any response that ApiCallback passes to handleResponse
                // counts as success.
                notifySuccess(null);
            }
        });
    }

    public final void startAd(final String accountId, final String adType) {
        pollStatus(accountId, adType, new OnComCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // Stops the repeating task for this type, then announces it. onFail is empty, so
                // failed polls leave the loop running.
                cancelPolling(adType);
                EventBus.getDefault().post(new EventAdStatus(adType, true));
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    public void pullAdUrl(String adType, OnComCallback<ResAdPullUrl.AdData> callback) {
        GrowthRequests.getAdPullUrl(adType, new ApiCallback<ResAdPullUrl.AdData, ResAdPullUrl>(callback) {
            @Override
            public void handleResponse(ResAdPullUrl res) {
                notifySuccess(res.getData());
            }
        });
    }

    public void schedulePolling(String accountId, String adType, long intervalMs) {
        // Reusing a task removes its pending post first, so only one chain runs per type. For
        // example, schedulePolling(id, AD_ENERGY, 5000) retunes the pre-registered task, which
        // first runs 5 seconds later and then every 5 seconds.
        AdRefreshTask task = adTasks.get(adType);
        if (task == null) {
            task = new AdRefreshTask(accountId, adType, intervalMs);
            adTasks.put(adType, task);
        } else {
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(task);
            task.setAccountId(accountId);
            task.setAdType(adType);
            task.setIntervalMs(intervalMs);
        }

        GlobalApplication.getInstance().getMainHandler().postDelayed(task, task.getIntervalMs());
    }

    /**
     * An unknown type is a no-op. The task stays in the map so a later schedulePolling reuses it.
     */
    public void cancelPolling(String adType) {
        AdRefreshTask task = adTasks.get(adType);
        if (task != null) {
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(task);
        }
    }
}
