/*
 * Holds the last loaded floating campaign data and the media-to-campaign mapping in one
 * process-wide instance, and answers lookups on them. Writers replace whole objects. Readers copy
 * a field into a local once, so a clear or update on another thread during a call cannot null out
 * what they are reading.
 */
package activity.cache;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import activity.ActivitiesUtil;
import tv.fun.orange.businessActivies.bean.FloationActiviesData;
import tv.fun.orange.businessActivies.bean.VplayToMplayData;
import tv.fun.orange.router.bean.IActivitiesBean;

/** The last floating-campaign configuration and video mapping that FloatingActivityManager loaded. */
public class ActivityDataCache {
    private static final ActivityDataCache INSTANCE = new ActivityDataCache();

    /**
     * volatile makes an update from one thread visible to readers on other threads.
     */
    private volatile FloationActiviesData floatingData;
    private volatile VplayToMplayData vplayToMplayData;

    public static ActivityDataCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
        floatingData = null;
        vplayToMplayData = null;
    }

    public void updateFloatingData(FloationActiviesData data) {
        floatingData = data;
    }

    public void updateVplayToMplayData(VplayToMplayData data) {
        vplayToMplayData = data;
    }

    public FloationActiviesData.Data getFloatingConfig() {
        FloationActiviesData data = floatingData;
        return data == null ? null : data.getData();
    }

    /**
     * Never returns null: a missing config or info list yields an empty list.
     */
    public List<FloationActiviesData.Info> getFloatingInfos() {
        FloationActiviesData.Data data = getFloatingConfig();
        return data == null || data.getInfos() == null ? Collections.<FloationActiviesData.Info>emptyList() : data.getInfos();
    }

    public List<VplayToMplayData.Info> getVplayToMplayInfos() {
        VplayToMplayData data = vplayToMplayData;
        return data == null || data.getData() == null || data.getData().getInfos() == null
                ? Collections.<VplayToMplayData.Info>emptyList() : data.getData().getInfos();
    }

    /** The loaded campaigns configured for the page at this url. */
    public List<IActivitiesBean> getActivitiesByUrl(String url) {
        // Infos are matched in list order. One whose id ActivitiesUtil cannot resolve is skipped,
        // and two infos naming the same campaign add it twice. An empty url matches nothing.
        List<IActivitiesBean> result = new ArrayList<>();
        for (FloationActiviesData.Info info : getFloatingInfos()) {
            if (!TextUtils.isEmpty(url) && TextUtils.equals(url, info.getUrl())) {
                IActivitiesBean bean = ActivitiesUtil.getActivityBean(info.getActivityId());
                if (bean != null) {
                    result.add(bean);
                }
            }
        }
        return result;
    }
}
