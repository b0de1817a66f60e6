/*
 * Result of a play action: a success flag, the experience gained, whether a level was added and an
 * error message, all set by the constructor.
 */
package tv.fun.orange.growth.event;

public class EventDogPlayDone {
    public boolean success;
    public String errMsg;
    public int addExp;
    public boolean isAddLevel;

    public EventDogPlayDone(boolean success, int addExp, boolean isAddLevel, String errMsg) {
        this.success = success;
        this.addExp = addExp;
        this.isAddLevel = isAddLevel;
        this.errMsg = errMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Returns the experience gain stored in addExp.
     */
    public int getAddEnergy() {
        return addExp;
    }

    public boolean isAddLevel() {
        return isAddLevel;
    }
}
