/*
 * Two argument-less callbacks, one for each change in the tip window's visibility.
 */
package tv.fun.orange.ui.wakeup;

/**
 * Told when the wake-up tip window is drawn and when it goes away.
 */
public interface WakeUpListener {
    void show();

    void hide();
}
