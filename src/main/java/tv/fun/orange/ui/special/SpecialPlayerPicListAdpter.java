/*
 * Shows an array of MediaExtend entries as poster-and-title rows. Each row is a view inflated from
 * one layout and owned by an ItemViewHolder kept in the view's tag. getView reuses a recycled
 * view's holder or builds a new one, then onBindViewHolder passes the entry to setItem. setItem
 * fills in the title, the poster, a pay, VIP or feed_ad tag, and reports that the entry was shown.
 * Whether a row counts as playing comes from static state shared by every instance: the playing
 * media id and the ids of the shown and playing lists, set through the static setters. The title
 * colors are static too, and each constructor overwrites them.
 */
package tv.fun.orange.ui.special;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.report2.ReportUtil;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;

public class SpecialPlayerPicListAdpter extends TVListAdapter {

	public final static String TAG = "SpecialListAdapter";

	/**
	 * May be null, in which case getCount returns 0 and getItem returns null.
	 */
	public MediaExtend[] mData;
	public LayoutInflater mInflater;

	/**
	 * Static, so each new adapter's constructor replaces the colors that updateTitleColor uses in
	 * every holder of every instance.
	 */
	public static int color_gray;
	public static int color_selected;
	public static int color_playing;

	public static String playingMediaId;
	public static String showSpecialData = ""; // 当前展示的列表ID

	/**
	 * A row counts as playing only when this id equals showSpecialData as well as its media id
	 * matching playingMediaId, so the same media in a different shown list is not colored as
	 * playing.
	 */
	public static String playingSpecialData = ""; // 正在播放列表的ID

	public SpecialPlayerPicListAdpter(Activity activity, MediaExtend[] data) {
		mData = data;
		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		color_gray = activity.getResources().getColor(R.color.font_color_alpha_40);
		color_selected = activity.getResources().getColor(R.color.font_color_alpha_100);
		color_playing = activity.getResources().getColor(R.color.video_playing_txt);
	}

	/*
	* (non-Javadoc)
	*
	* @see android.widget.Adapter#getCount()
	*/
	@Override
	public int getCount() {
		return mData != null ? mData.length : 0;
	}

	private BaseViewHolder2 onCreateViewHolder(ViewGroup parent) {
		Log.d(TAG, "onCreateViewHolder");
		View view = mInflater.inflate(R.layout.app_special_player_pic_list_item, parent, false);
		return new ItemViewHolder(view);
	}

	/*
	* (non-Javadoc)
	*
	* @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	*/
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseViewHolder2 itemViewHolder;
		Log.d(TAG, "getView position=" + position);
		if (convertView != null) {
			// The holder comes back from the tag set in the BaseViewHolder2 constructor, and the
			// old title is cleared before the new entry is bound.
			itemViewHolder = (BaseViewHolder2) convertView.getTag();
			((ItemViewHolder) itemViewHolder).setTextViewTitle("");
		} else {
			itemViewHolder = onCreateViewHolder(parent);
		}

		onBindViewHolder(itemViewHolder, position);
		return itemViewHolder.itemView;
	}

	/*
	* (non-Javadoc)
	*
	* @see android.widget.ListAdapter#getItem(int)
	*/
	@Override
	public MediaExtend getItem(int index) {
		// Indexes the array directly, so when mData is set an index outside 0 to length-1 throws.
		return mData != null ? mData[index] : null;
	}

	/*
	* (non-Javadoc)
	*
	* @see android.widget.ListAdapter#getItemId(int)
	*/
	@Override
	public long getItemId(int position) {
		return position;
	}

	public void onBindViewHolder(BaseViewHolder2 viewHolder, int position) {
		Log.d(TAG, "onBindViewHolder position=" + position);
		MediaExtend item = getItem(position);
		ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
		itemViewHolder.setItem(item);
	}

	/**
	 * 方法描述：设置数据实体
	 *
	 * @param data
	 */
	public void setData( MediaExtend[] data) {
		// Only the reference is stored, not a copy, and notifyDataSetChanged then redraws the list
		// from it.
		mData = data;

		notifyDataSetChanged();
	}

	public static void setPlayingId(String playingId) {
		SpecialPlayerPicListAdpter.playingMediaId = playingId;
	}

	public static void setPlayingSpecialData(String playingSpecialData) {
		SpecialPlayerPicListAdpter.playingSpecialData = playingSpecialData;
	}

	public static void setShowSpecialData(String showSpecialData) {
		SpecialPlayerPicListAdpter.showSpecialData = showSpecialData;
	}

	public static class ItemViewHolder extends BaseViewHolder2 implements SpecialPlayerItemBaseHolder {

		public TextView titleView;
		public ImageView posterView;
		public ImageView tagView;
		public String title;
		public String mediaId;

		public ItemViewHolder(View v) {
			super(v);
			titleView = (TextView) v.findViewById(R.id.special_play_title);
			posterView = (ImageView) v.findViewById(R.id.special_play_pic);
			tagView = (ImageView) v.findViewById(R.id.tag);
		}

		public void setItem(MediaExtend item) {
			if (item != null) {
				title = item.getName();
				Log.i(TAG, "setItem, title:" + title);
				mediaId = item.getMedia_id();
				titleView.setText(title);
				// Passing focus true and selected false gives the playing color when isPlaying
				// holds, otherwise gray.
				updateTitleColor(true, false);
				String img = item.getImg();
				// Falls back to the still image when img is null or empty.
				if (TextUtils.isEmpty(img)) {
					img = item.getStill();
				}
				ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(), posterView, img);
				// Pay takes precedence over VIP, and VIP over the feed_ad tag.
				if (MediaConstant.isPayType(item.getVip_type())) {
					tagView.setVisibility(View.VISIBLE);
					tagView.setImageBitmap(DimenUtils.decodeBitmap(R.drawable.app_tag_pay));
				} else if (MediaConstant.isVipType(item.getVip_type())) {
					tagView.setVisibility(View.VISIBLE);
					tagView.setImageBitmap(DimenUtils.decodeBitmap(R.drawable.app_tag_vip));
				} else if ("feed_ad".equals(item.getAction_template()) && item.isIs_vip()) {
					tagView.setVisibility(View.VISIBLE);
					tagView.setImageBitmap(DimenUtils.decodeBitmap(R.drawable.tag_feed_ad));
				} else {
					tagView.setVisibility(View.INVISIBLE);
				}

				// 图片上报埋点
				ReportUtil.reportRecommendShow(item);
			} else {
				Log.e(TAG, "setItem error");
			}
		}

		public void updateTitleColor(boolean hasFocus, boolean isSelected) {
			// Selection only counts while focused. With hasFocus true and isSelected true the
			// result is color_selected. With hasFocus false the result is color_playing if
			// isPlaying holds, otherwise gray, whatever isSelected is.
			int color = color_gray;
			if (hasFocus) {
				if (isSelected) {
					color = color_selected;
				} else if (isPlaying()) {
					color = color_playing;
				} else {
					color = color_gray;
				}
			} else {
				if (isPlaying()) {
					color = color_playing;
				} else {
					color = color_gray;
				}
			}
			titleView.setTextColor(color);
		}

		@Override
		public String getTitle() {
			return title;
		}

		@Override
		public boolean isPlaying() {
			// Both comparisons must hold: a matching media id while showSpecialData differs from
			// playingSpecialData still gives false.
			return mediaId.equals(playingMediaId) && playingSpecialData.equals(showSpecialData);
		}

		@Override
		public void resetItem(boolean isSelect, boolean hasFocus) {
			titleView.setText(title);
			updateTitleColor(isSelect, hasFocus);
		}

		@Override
		public void setTextViewTitle(String title) {
			titleView.setText(title);
		}

		@Override
		public void setTextViewTitle(SpannableStringBuilder title) {
			titleView.setText(title);
		}

		@Override
		public void setBackgaroud(boolean hasFocus) {
			// ignore
		}

		@Override
		public void setItemPlayStatus() {
			// ignore
		}
	}

	public static abstract class BaseViewHolder2 {

		public View itemView;

		public BaseViewHolder2(View itemView) {
			this.itemView = itemView;
			// Storing the holder in the tag is what lets getView recover it when the view is
			// recycled.
			itemView.setTag(this);
		}
	}

}
