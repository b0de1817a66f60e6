/*
 * Callbacks fired when the player controller view shows or hides.
 */
package tv.fun.orange.playerview.uicontroller.controller.listener;

public interface ControllerViewListener {
    void onControllerViewShow();

    void onControllerViewHide();
}
