/*
 * Carries one tab type string, stored exactly as passed to the constructor.
 */
package tv.fun.orange.base.event;

public class TabSelectionEvent {
    public String type;

    public TabSelectionEvent(String tabType) {
        type = tabType;
    }
}
