/*
 * Decides whether the pick-pest tip may show. It keeps the push and hello switches, read from
 * preferences at creation, and a minute counter. onTimeTick moves the counter up, canShowPickPest
 * checks it against the interval, and triggerPickPest resets it, all under the object's lock.
 */
package tv.fun.orange.growth.utils;

import app.prefs2.OrangePrefs;

/**
 * Decides when the home screen may offer the pick-pest tip: only with the push switch on, and
 * at most once every PICK_PEST_INTERVAL minutes (counted by the minute ticks) after the last offer.
 */
public class TipController {
    public static final int PICK_PEST_INTERVAL = 30;

    public int pushSwitchStatus;
    public int helloSwitchStatus;
    /** Minutes since the tip was last answered; starts past the interval so the first offer may show. */
    public int minutesSincePickPest = PICK_PEST_INTERVAL;
    public boolean lastPickAccepted;

    public static TipController newTipController() {
        TipController controller = new TipController();
        // A missing preference reads as 1, so both switches start on.
        controller.pushSwitchStatus = OrangePrefs.getInstance().getInt("key_setting_push_switch", 1);
        controller.helloSwitchStatus = OrangePrefs.getInstance().getInt("key_setting_hello_switch", 1);
        return controller;
    }

    public synchronized void onTimeTick() {
        minutesSincePickPest++;
    }

    public synchronized boolean canShowPickPest() {
        // For example, after triggerPickPest sets the counter to 0, it takes 30 onTimeTick calls
        // to reach 30, and only then, with the push switch at 1, does this return true.
        return pushSwitchStatus == 1 && minutesSincePickPest >= PICK_PEST_INTERVAL;
    }

    /** The user answered the tip (accepted or not): the interval starts again. */
    public synchronized void triggerPickPest(boolean accepted) {
        // Only stored; canShowPickPest does not read it, so an accepted and a declined tip wait
        // the same interval.
        lastPickAccepted = accepted;
        minutesSincePickPest = 0;
    }

    public void setPushSwitchStatus(int status) {
        pushSwitchStatus = status;
    }

    public void setHelloSwitchStatus(int status) {
        helloSwitchStatus = status;
    }
}
