/*
 * Signals a dog resource load with a success flag, the isSelfRes flag and a separate
 * download-finished flag.
 */
package tv.fun.orange.growth.event;

public class EventLoadDogRes {
    public boolean success;
    public boolean isSelfRes;
    public boolean resDownloadFinish;

    /**
     * The no-argument form leaves every flag false. No constructor sets resDownloadFinish; only
     * its setter does.
     */
    public EventLoadDogRes() {

    }
    public EventLoadDogRes(boolean success, boolean isSelfRes) {
        this.success = success;
        this.isSelfRes = isSelfRes;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isSelfRes() {
        return isSelfRes;
    }

    public boolean isResDownloadFinish() {
        return resDownloadFinish;
    }

    public void setResDownloadFinish(boolean resDownloadFinish) {
        this.resDownloadFinish = resDownloadFinish;
    }
}
