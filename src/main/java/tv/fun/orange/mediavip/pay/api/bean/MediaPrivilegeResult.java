/*
 * Carries the result of a media privilege lookup: account and object ids, whether the media can be
 * watched, the episode pay mode and count, and a pay URL, all kept as strings behind plain getters
 * and setters, with no parsing or checks.
 */
package tv.fun.orange.mediavip.pay.api.bean;

import java.io.Serializable;

public class MediaPrivilegeResult implements Serializable {
    public String accountId;
    /**
     * Kept as text rather than a boolean, as episodesPayNums is kept as text rather than a number;
     * nothing in this class converts either.
     */
    public String canWatch;
    public String episodesPayMode;
    public String episodesPayNums;
    public String objId;
    public String payUrl;


    public String getAccountId() {
        return accountId;
    }

    public String getCanWatch() {
        return canWatch;
    }

    public String getEpisodesPayMode() {
        return episodesPayMode;
    }

    public String getEpisodesPayNums() {
        return episodesPayNums;
    }

    public String getObjId() {
        return objId;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCanWatch(String canWatch) {
        this.canWatch = canWatch;
    }

    public void setEpisodesPayMode(String episodesPayMode) {
        this.episodesPayMode = episodesPayMode;
    }

    public void setEpisodesPayNums(String episodesPayNums) {
        this.episodesPayNums = episodesPayNums;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
