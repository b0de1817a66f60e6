/*
 * Ad request that adds an ad id to the fields ReqAdBase fills in.
 */
package tv.fun.orange.growth.requests.request;

public class ReqAdPollingStatus extends ReqAdBase {
    public String adId;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
