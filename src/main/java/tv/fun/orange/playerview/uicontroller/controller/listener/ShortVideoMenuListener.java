/*
 * Callbacks from a short video menu: pause, more toggle, share, back, show and hide.
 */
package tv.fun.orange.playerview.uicontroller.controller.listener;

public interface ShortVideoMenuListener {
    void onShortMenuPauseClick();

    void onShortMenuMoreClick(boolean open);

    void onShortMenuShareClick();

    boolean onShortMenuBackClick();

    void onShortMenuShow();

    void onShortMenuHide();
}
