/*
 * Supplies ScrollItemHolder cards for one horizontal row, with one view type for every position,
 * and doubles as the PlayerAdapter that each holder asks for the playing media id and pause state.
 * setItems replaces the list and the row context and redraws all cards. playingMediaId and isPause
 * are plain fields, read when a holder binds or refreshes its icon.
 */
package app.waterfall.scroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.focus.recycler.BaseRecyclerAdapter;

import java.util.ArrayList;

import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.playerview.uicontroller.relate.PlayerAdapter;
import tv.fun.orange.waterfall.R;

public class ScrollWaterfallAdapter extends BaseRecyclerAdapter<ScrollItemHolder> implements PlayerAdapter{

	public static final String TAG = "ScrollWaterfullItemAdapter";
	public ArrayList<MediaExtend> items = null;
	public String sourceId;
	public int selectedIndex;
	public LayoutInflater inflater;
	public int viewType;
	public boolean isPause = false;
	public String playingMediaId;

	public ScrollWaterfallAdapter(Context context,int viewType) {
		inflater = LayoutInflater.from(context);
		this.viewType = viewType;
	}

	@Override
	public ScrollItemHolder doCreateViewHolder(ViewGroup parent, int type) {
		View view = null;
		// Each of the three type codes inflates its own layout.
		if(type == 2102) {
			view = inflater.inflate(R.layout.app_waterfall_item_media_v_layout, parent, false);
		}else if(type == 2103) {
			view = inflater.inflate(R.layout.app_waterfall_item_media_h_layout, parent, false);
		}else if(type == 2104) {
			view = inflater.inflate(R.layout.app_waterfall_item_anchor_layout, parent, false);
		}
		
		ScrollItemHolder holder = new ScrollItemHolder(view,type);
		holder.setSelected(true);
		// Wires the holder to this adapter, so isPlaying and refreshPlayingIcon read this
		// adapter's playback fields.
		holder.setPlayerAdapter(this);
		return holder;
	}

	@Override
	public void onBindViewHolder(ScrollItemHolder holder, final int position) {
		holder.setPageName(sourceId);
		// Every card gets the same page name and the row's index, not its own position.
		holder.setPosition(selectedIndex);
		holder.bind(items.get(position));
	}
	
	@Override
	public int getItemViewType(int position) {
		// The whole row shares one type, fixed at construction.
		return viewType;
	}
	
	@Override
	public int getItemCount() {
		return null != items ? items.size() : 0;
	}
	
	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list show after
	 * the next notify.
	 */
	public void setItems(ArrayList<MediaExtend> items, String sourceId,int selectedIndex) {
		this.items = items;		
		this.sourceId = sourceId;
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	@Override
	public String getPlayingMediaId() {
		return playingMediaId;
	}

	@Override
	public boolean isPause() {
		return isPause;
	}
	
}
