/*
 * Result of a watering action: a success flag, the energy gained, whether a level was added and an
 * error message. All four are set by the constructor.
 */
package tv.fun.orange.growth.event;

public class EventWateringDone {
    public boolean success;
    public String errMsg;
    public int addEnergy;
    public boolean isAddLevel;

    public EventWateringDone(boolean success, int addEnergy, boolean isAddLevel, String errMsg) {
        this.success = success;
        this.addEnergy = addEnergy;
        this.isAddLevel = isAddLevel;
        this.errMsg = errMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getAddEnergy() {
        return addEnergy;
    }

    public boolean isAddLevel() {
        return isAddLevel;
    }
}
