/*
 * Carries whether a box may be opened, set once by the constructor.
 */
package tv.fun.orange.growth.event;

public class EventOpenBox {
    public boolean canOpen;
    public EventOpenBox(boolean canOpen) {
        this.canOpen = canOpen;
    }

    public boolean isCanOpen() {
        return canOpen;
    }
}
