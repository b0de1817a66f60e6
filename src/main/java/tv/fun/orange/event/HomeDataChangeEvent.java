/*
 * Carries one tab type string, fixed at construction and exposed through a getter; it may be null.
 */
package tv.fun.orange.event;

public class HomeDataChangeEvent {
    public String tabType;

    public HomeDataChangeEvent(String tabType) {
        this.tabType = tabType;
    }

    public String getTabType() {
        return this.tabType;
    }
}
