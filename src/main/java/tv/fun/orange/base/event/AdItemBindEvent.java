/*
 * Event carrying the id of an advert whose list item was just bound.
 */
package tv.fun.orange.base.event;

/**
 * Posted when a list item showing an advert is bound, so the screen can report the advert's
 * exposure.
 */
public class AdItemBindEvent {
    public int adId;

    public AdItemBindEvent(int adId) {
        this.adId = adId;
    }

    public int getAdId() {
        return adId;
    }
}
