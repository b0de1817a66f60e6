/*
 * Lets callers ask whether the player is paused and which media id it is handling.
 */
package tv.fun.orange.playerview.uicontroller.relate;

public interface PlayerAdapter  {
    boolean isPause();
    String getPlayingMediaId();//当前正在播放或播放器正在准备
}
