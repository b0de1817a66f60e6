/*
 * Callbacks a playback progress controller raises when it shows, hides, gets a down or menu key,
 * pauses, seeks, or handles back.
 */
package tv.fun.orange.playerview.uicontroller.controller.listener;

public interface ControllerProgressListener {

    void onControllerProgressShow();

    void onControllerProgressHide();

    void onControllerProgressDownOrMenu();

    void onControllerProgressToPause();

    void onControllerProgressSeek();

    boolean onControllerProgressBack();
}
