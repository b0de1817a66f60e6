/*
 * Result of setting a nickname: a success flag, the nickname carried with it and an error message,
 * all set in the constructor.
 */
package tv.fun.orange.growth.event;

public class EventSetNickName {
    public boolean success;
    public String errMsg;
    public String nickName;

    public EventSetNickName(boolean success, String nickName, String errMsg) {
        this.success = success;
        this.nickName = nickName;
        this.errMsg = errMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getNickName() {
        return nickName;
    }
}
