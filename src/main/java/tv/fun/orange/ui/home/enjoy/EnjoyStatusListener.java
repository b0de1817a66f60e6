/*
 * Callback reporting that playback finished for the item at the given position.
 */
package tv.fun.orange.ui.home.enjoy;

public interface EnjoyStatusListener {
    void playComplete(int position);
}
