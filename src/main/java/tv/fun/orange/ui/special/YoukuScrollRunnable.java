/*
 * Scrolls the Youku player's play list to the first item inserted by the YoukuInsertRunnable it
 * holds, and is posted to the list by that runnable.
 */
package tv.fun.orange.ui.special;

public class YoukuScrollRunnable implements Runnable {

    public final YoukuInsertRunnable insertRunnable;

    public YoukuScrollRunnable(YoukuInsertRunnable runnable) {
        insertRunnable = runnable;
    }

    @Override
    public void run() {
        insertRunnable.activity.playListView.scrollToPosition(insertRunnable.startPosition);
    }
}
