/*
 * Growth list item that carries one activity data wrapper in addition to the inherited edge
 * values.
 */
package growth.model;

import tv.fun.orange.base.bean.ActiviesDataWrapper;

public class ActivityItem extends GrowthItem {
    public ActiviesDataWrapper activity;

    public ActiviesDataWrapper getActivity() {
        return activity;
    }

    public void setActivity(ActiviesDataWrapper activity) {
        this.activity = activity;
    }
}
