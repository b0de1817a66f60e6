/*
 * Abstract adapter of EpisodeTextHolder cells that repeats EpisodeAdapter's five view-type codes
 * and declares span and prepare methods, each of whose bodies throws when called.
 */
package app.episode.adapter;

import android.funsupport.v7.widget.RecyclerView;

public abstract class EpisodeSpanAdapter extends RecyclerView.Adapter<EpisodeTextHolder> {
	public static final int NORMAL_EPISODE = 1;
	public static final int NORMAL_EPISODE_END = 2;
	public static final int SHOW_NAME_EPISODE = 3;
	public static final int SHOW_NAME_EPISODE_END = 4;
	public static final int IMG_EPISODE = 5;
	public int getItemSpan(int i) {
		throw null;
	}
	public int getItemSpanIndex(int position) {
		throw null;
	}
	public void prepare() {
		throw null;
	}
}
