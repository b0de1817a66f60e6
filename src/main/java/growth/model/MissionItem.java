/*
 * Growth list item wrapping one MissionInfo; MissionAdapter ignores items whose mission is null.
 */
package growth.model;

import tv.fun.orange.growth.mission.MissionInfo;

public class MissionItem extends GrowthItem {
    public MissionInfo mission;

    public MissionInfo getMission() {
        return mission;
    }

    public void setMission(MissionInfo mission) {
        this.mission = mission;
    }
}
