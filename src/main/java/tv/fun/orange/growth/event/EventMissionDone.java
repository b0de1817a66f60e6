/*
 * Result of completing a mission: a success flag, the MissionInfo it refers to, the levels added,
 * the server MissionResult and an error message.
 */
package tv.fun.orange.growth.event;

import tv.fun.orange.growth.bean.MissionResult;
import tv.fun.orange.growth.mission.MissionInfo;

public class EventMissionDone {
    public boolean success;
    public int addLevel;
    public String errMsg;
    public MissionInfo missionInfo;
    public MissionResult result;

    /**
     * Here addLevel is an int count rather than the boolean isAddLevel used by the other done
     * events, so it can hold values above one.
     */
    public EventMissionDone(boolean success, MissionInfo missionInfo, int addLevel, MissionResult result, String errMsg) {
        this.success = success;
        this.missionInfo = missionInfo;
        this.addLevel = addLevel;
        this.result = result;
        this.errMsg = errMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getAddLevel() {
        return addLevel;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public MissionInfo getMissionInfo() {
        return missionInfo;
    }

    public MissionResult getResult() {
        return result;
    }
}
