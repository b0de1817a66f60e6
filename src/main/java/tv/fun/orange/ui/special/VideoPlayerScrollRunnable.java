/*
 * Scrolls the video player's play list to the first item inserted by the VideoPlayerInsertRunnable
 * it holds, running as a message posted to that list.
 */
package tv.fun.orange.ui.special;

public class VideoPlayerScrollRunnable implements Runnable {

    public final VideoPlayerInsertRunnable insertRunnable;

	public VideoPlayerScrollRunnable(VideoPlayerInsertRunnable runnable) {
		insertRunnable = runnable;
	}

	@Override
	public void run() {
		VideoPlayerActivity.getPlayList(insertRunnable.activity).scrollToPosition(insertRunnable.startPosition);
	}
}
