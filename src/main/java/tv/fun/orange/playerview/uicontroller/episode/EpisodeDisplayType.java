/*
 * Where the episode list sits relative to its tabs: above or below.
 */
package tv.fun.orange.playerview.uicontroller.episode;

public enum EpisodeDisplayType {
    TAB_UP,
    TAB_DOWN,
}
