/*
 * Applies a newly loaded page to the video player's play list. It reloads the adapter's items
 * under the current page's name, notifies the inserted range, and refreshes the player layout with
 * all items and the playing index. When the list is focused, it can also move to the new items.
 */
package tv.fun.orange.ui.special;

public class VideoPlayerInsertRunnable implements Runnable {

    public final VideoPlayerActivity activity;
    public final int startPosition;
    public final int itemCount;

    public VideoPlayerInsertRunnable(VideoPlayerActivity.PageDataObserver pageDataObserver, VideoPlayerActivity act, int pos, int cnt) {
        activity = act;
        startPosition = pos;
        itemCount = cnt;
    }

    @Override
    public void run() {
		VideoPlayerActivity.getPlayListAdapter(activity).setItemsSilently(VideoPlayerActivity.getCurrentData(activity).getItems(), VideoPlayerActivity.getNavAdapter(activity).getItemName(VideoPlayerActivity.getPageIndex(activity)));
		VideoPlayerActivity.getPlayListAdapter(activity).notifyItemRangeInserted(startPosition, itemCount);
		// For example, with startPosition 20 the scroll is posted only if item 19, the old last
		// item, is fully visible.
		if (VideoPlayerActivity.getPlayList(activity).hasFocus() && VideoPlayerActivity.getPlayListLayoutManager(activity).findLastCompletelyVisibleItemPosition() == startPosition - 1) {
		    VideoPlayerActivity.getPlayList(activity).post(new VideoPlayerScrollRunnable(this));
        }
		VideoPlayerActivity.getPlayerLayout(activity).refreshSpecialData(VideoPlayerActivity.getCurrentData(activity).getItems(), VideoPlayerActivity.getPlayingIndex(activity));
    }
}
