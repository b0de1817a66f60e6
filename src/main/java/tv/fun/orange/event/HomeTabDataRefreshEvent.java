/*
 * Carries one boolean, set once in the constructor and read back through isDefaultData.
 */
package tv.fun.orange.event;

public class HomeTabDataRefreshEvent {
    public boolean mDefaultData;

    public HomeTabDataRefreshEvent(boolean defaultData) {
        this.mDefaultData = defaultData;
    }

    public boolean isDefaultData() {
        return this.mDefaultData;
    }
}
