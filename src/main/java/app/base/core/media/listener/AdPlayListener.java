/*
 * Callback interface with two notifications that carry no advert details.
 */
package app.base.core.media.listener;

/** Told when the next advert of a break starts, and when the break has no advert left. */
public interface AdPlayListener {
    void onAdStart();

    void onAdFinished();
}
