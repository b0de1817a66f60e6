/*
 * Pairs an ad type string with whether that ad was played. Both public fields are set once by the
 * constructor.
 */
package tv.fun.orange.growth.event;

public class EventAdStatus {
    public String adType;
    public boolean isPlayed;

    public EventAdStatus(String adType, boolean isPlayed) {
        this.adType = adType;
        this.isPlayed = isPlayed;
    }

    public String getAdType() {
        return adType;
    }

    public boolean isPlayed() {
        return isPlayed;
    }
}
