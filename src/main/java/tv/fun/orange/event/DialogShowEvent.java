/*
 * Holds a showing flag and an optional dialog type string, both public and mutable through setters
 * as well as directly.
 */
package tv.fun.orange.event;

public class DialogShowEvent {
    public String dialogType;
    public boolean showing;

    public DialogShowEvent(boolean showing, String dialogType) {
        this.showing = showing;
        this.dialogType = dialogType;
    }

    public String getDialogType() {
        return this.dialogType;
    }

    public boolean isShowing() {
        return this.showing;
    }

    public void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * This constructor leaves dialogType null, so readers of getDialogType must handle a missing
     * type.
     */
    public DialogShowEvent(boolean showing) {
        this.showing = showing;
    }
}
