/*
 * Callbacks from a more menu: back clicks, a fun-item click, and showing, hiding, focusing or
 * checking focus on a play list.
 */
package tv.fun.orange.playerview.uicontroller.controller.listener;

public interface MoreMenuListener {

    void onMoreMenuBackClick(boolean show, boolean isFromPlayList);

    boolean playListHasFocus();

    void playListRequestFocus();

    void showPlayList();

    void hidePlayList();

    void onMoreMenuFunClick();
}
