/*
 * Applies a newly loaded page to the Youku player's play list. It resets the adapter's items,
 * notifies the inserted range, refreshes the player layout and clears loadingMore. If the focused
 * list fully shows its old last item, it posts a YoukuScrollRunnable.
 */
package tv.fun.orange.ui.special;

public class YoukuInsertRunnable implements Runnable {

    public final YoukuVideoPlayActivity activity;
    public final int startPosition;
    public final int itemCount;

    public YoukuInsertRunnable(YoukuVideoPlayActivity.PageLoadObserver pageLoadObserver, YoukuVideoPlayActivity act, int pos, int cnt) {
        activity = act;
        startPosition = pos;
        itemCount = cnt;
    }

    @Override
    public void run() {
        activity.playListAdapter.setItems(activity.specialData.getItems(), "");
        activity.playListAdapter.notifyItemRangeInserted(startPosition, itemCount);
        activity.playerLayout.refreshSpecialData(activity.specialData.getItems(), activity.playingIndex);
        activity.loadingMore = false;
        if (activity.playListView.hasFocus() && activity.playListLayoutManager.findLastCompletelyVisibleItemPosition() == startPosition - 1) {
            activity.playListView.post(new YoukuScrollRunnable(this));
        }
    }
}
