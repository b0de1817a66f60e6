/*
 * Wraps one PointInfo; unlike the other models it does not extend GrowthItem, so it has no edge
 * values.
 */
package growth.model;

import tv.fun.orange.growth.bean.PointInfo;

public class PointItem {
    public PointInfo pointInfo;

    public PointInfo getPointInfo() {
        return pointInfo;
    }

    public void setPointInfo(PointInfo pointInfo) {
        this.pointInfo = pointInfo;
    }
}
