/*
 * Declares the campaign module's operations as abstract methods. The implementation is supplied
 * through the router as an IProvider, and nothing here holds state or logic.
 */
package app.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import tv.fun.orange.router.bean.IActivitiesBean;

/** The campaign module's service (routed at /business/act_utils): its activity lists and clicks. */
public abstract class ActivitiesService implements IProvider {

    public abstract boolean handleOnClick(Object obj);

    /**
     * Each filter returns a single IActivitiesBean chosen from the given list.
     */
    public abstract IActivitiesBean filterFixActivities(List<IActivitiesBean> list);

    public abstract IActivitiesBean filterTimingActivities(List<IActivitiesBean> list);

    public abstract List<IActivitiesBean> getBannerListItems();

    public abstract List<IActivitiesBean> getFirstFloorItems();

    public abstract List<IActivitiesBean> getBigBannerItems();

    public abstract List<IActivitiesBean> getActivitiesByUrl(String recommandUrl);
}
