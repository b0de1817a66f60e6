/*
 * PlayerFrameLayout calls adShowBack when a play-list advert item is picked and adPlayBack once
 * its video is prepared.
 */
package tv.fun.orange.player;

/** Told when a player advert is shown and when it is played, for the advert reports. */
public interface PlayerAdPlayShowCallback {
    void adShowBack(int adType, int adId);

    void adPlayBack(int adType, int adId);
}
