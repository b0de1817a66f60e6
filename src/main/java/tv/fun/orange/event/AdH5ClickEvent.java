/*
 * An immutable event holding the clicked advert's id and position type. Both are set once in the
 * constructor and only read afterwards.
 */
package tv.fun.orange.event;

/**
 * An advert whose landing page is a web page was clicked: its advert id and position type (ap).
 */
public class AdH5ClickEvent {
    public final int adId;
    public final String adType;

    public AdH5ClickEvent(int adId, String adType) {
        this.adId = adId;
        this.adType = adType;
    }

    public int getAdId() {
        return adId;
    }

    public String getAdType() {
        return adType;
    }
}
