/*
 * Single hook that links a player layout to the AbsPlayerFrameLayout it works for.
 */
package tv.fun.orange.playerview;

public interface IPlayerLayout {
    void setPlayerLayout(AbsPlayerFrameLayout playerLayout);
}
