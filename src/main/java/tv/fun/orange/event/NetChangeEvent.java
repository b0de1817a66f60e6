/*
 * Carries one boolean availability flag, set in the constructor and read through isNetAvailiable.
 */
package tv.fun.orange.event;

public class NetChangeEvent {
    public boolean netAvailiable;

    public NetChangeEvent(boolean netAvailiable) {
        this.netAvailiable = netAvailiable;
    }

    public boolean isNetAvailiable() {
        return this.netAvailiable;
    }
}
