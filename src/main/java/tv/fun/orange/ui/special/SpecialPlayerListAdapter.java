/*
 * Shows an array of MediaExtend entries as list rows, each with a title and a status icon. getView
 * either reuses the holder stored as a recycled view's tag or inflates a new row, then binds it
 * through setItem, which sets the title, the text colour and the icon. The playing media id and
 * the three text colours are static fields shared by every holder. The constructor loads the
 * colours, so it has to run before any row is coloured.
 */
package tv.fun.orange.ui.special;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.report2.ReportUtil;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;

public class SpecialPlayerListAdapter extends TVListAdapter {

	public static final String TAG = "SpecialListAdapter";
	
	/**
	 * A null array counts as empty in getCount and getItem; setData replaces it by assignment.
	 */
	public MediaExtend[] mData;
	public LayoutInflater mInflater;
	
    /**
     * Set through setPlayingId and compared with each row's mediaId to choose that row's colour
     * and icon.
     */
    public static String playingMediaId;
    
    /**
     * These are static so the static nested holder can read them; each new adapter overwrites them
     * from its own context's resources.
     */
    public static int color_gray;
    public static int color_selected;
    public static int color_playing;
    
	public SpecialPlayerListAdapter(SpecialPlayerBaseActivity context, MediaExtend[] data) {
		mData = data;        
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resources res = context.getResources();
		color_gray = res.getColor(R.color.font_color_alpha_40);
		color_selected = res.getColor(R.color.font_color_alpha_100);
		color_playing = res.getColor(R.color.video_playing_txt);
	}
	
	public static void setPlayingId(String mediaId) {
		playingMediaId = mediaId;
    }
	
	private BaseViewHolder2 onCreateViewHolder(ViewGroup parent) {
		Log.d(TAG, "onCreateViewHolder");
		View itemView = mInflater.inflate(R.layout.app_special_player_list_item, parent, false);
		ItemViewHolder vh = new ItemViewHolder(itemView);
		return vh;
	}

	public void onBindViewHolder(BaseViewHolder2 holder, int position) {
		Log.d(TAG, "onBindViewHolder position=" + position);
		MediaExtend item = getItem(position);
		// The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
		ItemViewHolder vh = (ItemViewHolder) holder;
		vh.setItem(item);
	}
	
	@Override
	public int getCount() {
		return mData != null ? mData.length : 0;
	}
	
	public void setData(MediaExtend[] data) {
		mData = data;
	}

	@Override
	public MediaExtend getItem(int position) {
		// The position is not range-checked here, so an index outside the array throws
		// ArrayIndexOutOfBoundsException.
		return mData != null ? mData[position] : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it follows array order and not the media.
		return position;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d(TAG, "getView position=" + position); 
		BaseViewHolder2 vh;
		// For a reused row, the holder comes from the tag set in BaseViewHolder2's constructor,
		// and its old title is cleared before rebinding.
		if (convertView != null) {
			vh = (BaseViewHolder2) convertView.getTag();
			((ItemViewHolder)vh).setTextViewTitle("");
		} else { 
			vh = onCreateViewHolder(parent);
		}
		onBindViewHolder(vh, position);
		return vh.itemView;
	}
	
	// Holder base that stores itself as the view's tag for reuse
	public static abstract class BaseViewHolder2 {
		public View itemView;
		public BaseViewHolder2(final View v) {
			itemView = v;
			v.setTag(this);
		}
	}
	/**
	 * Keeps the bound item's title and mediaId so resetItem, isPlaying and the colour logic can
	 * redraw without the MediaExtend.
	 */
	public static class ItemViewHolder extends BaseViewHolder2 implements SpecialPlayerItemBaseHolder{
		
		public TextView titleView;
		public String title;
		public String mediaId;

		public ImageView statusIcon;
		
		public ItemViewHolder(View v) {
			super(v);
			titleView = (TextView) v.findViewById(R.id.special_player_list_item_title);
			titleView.setHorizontalFadingEdgeEnabled(false);
			statusIcon = (ImageView) v.findViewById(R.id.special_player_list_item_status_icon);
		}
		
		public void setItem(MediaExtend media) {
			if (media != null) {
				this.title = media.getName();
				Log.i(TAG, "setItem, title:"+title);
				this.mediaId = media.getMedia_id();
				titleView.setText(this.title);
				// Binds as focused and not selected, so the row gets the playing colour when its
				// id matches playingMediaId and gray otherwise.
				updateTextColor(true, false);
				setItemPlayStatus();

				// Reports a show event on every bind, including rebinds of recycled views.
				ReportUtil.reportRecommendShow(media);
			} else {
				Log.e(TAG,"setItem error");				
			}
		}
		
		/**
		 * The selected colour is used only when the row is both focused and selected; in every
		 * other case the row gets the playing colour if it is the playing media, else gray. For
		 * example, (true, true) gives color_selected even on the playing row, while (false, true)
		 * ignores the selection.
		 */
		public void updateTextColor(boolean isFocused, boolean isSelected) {
			int textColor = color_gray;
			if (isFocused) {
				if (isSelected) {
					textColor = color_selected;
				} else {
					if (playingMediaId.equals(this.mediaId)) {
						textColor = color_playing;
					} else {
						textColor = color_gray;
					}
				}
			} else {
				if (playingMediaId.equals(this.mediaId)) {
					textColor = color_playing;
				} else {
					textColor = color_gray;
				}
			}
			titleView.setTextColor(textColor);
		}
		
		@Override
		public void setBackgaroud(boolean isFocused) {
		}

		@Override
		public String getTitle() {
			return title;
		}

		@Override
		public boolean isPlaying() {
			return mediaId.equals(playingMediaId);
		}

		@Override
		public void resetItem(boolean on, boolean isFocusMode) {
			titleView.setText(title);
			updateTextColor(on, isFocusMode);
		}

		@Override
		public void setItemPlayStatus() {
			if (playingMediaId.equals(this.mediaId)) {
				statusIcon.setVisibility(View.VISIBLE);
				if (SpecialPlayerActivity.isPlayerPausedNow()) {
					statusIcon.setImageResource(R.drawable.videolist_pause);					
				} else {					
					statusIcon.setImageResource(R.drawable.app_special_playing_icon_anim);
					AnimationDrawable animDrawable = (AnimationDrawable)statusIcon.getDrawable();
					animDrawable.start();			
				}		
			} else {
				statusIcon.setImageResource(R.drawable.app_special_playing_icon_anim);
				AnimationDrawable animDrawable = (AnimationDrawable)statusIcon.getDrawable();
				if(animDrawable!=null){
					animDrawable.stop();	
				}
				statusIcon.setImageDrawable(null);
				statusIcon.setVisibility(View.INVISIBLE);	
			}
		}

		@Override
		public void setTextViewTitle(String tempText) {
			titleView.setText(tempText);			
		}

		@Override
		public void setTextViewTitle(SpannableStringBuilder tempText) {
			titleView.setText(tempText);			
		}	
	}

}
