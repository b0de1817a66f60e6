package app.shared.core.tab.modify;

/**
 * A tab adapter whose list ends with the item that opens tab editing (a footer, which has no page).
 */
public interface TabModifyAdapter {
    /** Adapter position of the tab-editing item, or -1 when there is none. */
    int getModifyPosition();

    /** Whether the list ends with that item. */
    boolean hasFooter();
}
