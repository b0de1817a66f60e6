/*
 * Exposes activity-related helpers through the ActivitiesService router interface, registered
 * under an ARouter path so other modules can reach them without depending on this class directly.
 * Every method only forwards. Click handling and list filtering go to ActivitiesUtil statics,
 * banner and floor lists come from the ActionDataManager singleton, and URL lookups come from the
 * ActivityDataCache singleton. The class keeps no state of its own.
 */
package activity;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import activity.cache.ActivityDataCache;
import app.router.service.ActivitiesService;
import tv.fun.orange.router.bean.IActivitiesBean;

@Route(path = "/business/act_utils")
public class ActivityUtilsProvider extends ActivitiesService {
    @Override
    public void init(Context context) {}

    @Override
    public boolean handleOnClick(Object obj) {
        return ActivitiesUtil.handleOnClick(obj);
    }

    @Override
    public IActivitiesBean filterFixActivities(List<IActivitiesBean> list) {
        return ActivitiesUtil.filterFixActivities(list);
    }

    @Override
    public IActivitiesBean filterTimingActivities(List<IActivitiesBean> list) {
        return ActivitiesUtil.filterTimingActivities(list);
    }

    @Override
    public List<IActivitiesBean> getBannerListItems() {
        return ActionDataManager.getInstance().getBannerListItems();
    }

    @Override
    public List<IActivitiesBean> getFirstFloorItems() {
        return ActionDataManager.getInstance().getFirstFloorItems();
    }

    @Override
    public List<IActivitiesBean> getBigBannerItems() {
        return ActionDataManager.getInstance().getBigBannerItems();
    }

    @Override
    public List<IActivitiesBean> getActivitiesByUrl(String recommandUrl) {
        return ActivityDataCache.getInstance().getActivitiesByUrl(recommandUrl);
    }
}
