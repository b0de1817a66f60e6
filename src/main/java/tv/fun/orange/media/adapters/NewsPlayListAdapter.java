/*
 * Shows a news play list of MediaExtend items, each row with a title and an optional picture. Rows
 * are built through an onCreateViewHolder/onBindViewHolder pair on top of the ListView-style
 * getView. A row counts as playing, and gets the playing colour, by comparing its media id with
 * static fields. Those fields are shared by every instance of this adapter, and so are the colours
 * and title widths, which each constructor overwrites. The holders implement
 * SpecialPlayerItemBaseHolder, so callers can recolour rows through resetItem when scrolling or
 * focus changes.
 */
package tv.fun.orange.media.adapters;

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

import app.common.image.ImageLoadUtils;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.ui.special.SpecialPlayerItemBaseHolder;
import tv.fun.orange.ui.special.TVListAdapter;

public class NewsPlayListAdapter extends TVListAdapter {

    public static final String TAG = "SpecialPlayerListAdapter";

    public MediaExtend[] mData;
    public LayoutInflater mInflater;
    /**
     * Static and shared across all instances; isPlaying compares each row's media id with it.
     */
    public static String playingMediaId;
    /**
     * The playing and shown special data both start empty, so they count as equal until one is
     * set, and the playing check then rests on the media id alone.
     */
    public static String playingSpecialData = "";
    public static String showSpecialData = "";
    public boolean needPic = true;//是否见图
    public static int textLength_noPic;//不见图时最大宽度
    public static int textLength_hasPic;//见图时最大宽度

    public static int color_playing;
    public static int color_gray;
    public static int color_selected;

    public NewsPlayListAdapter(Activity context, MediaExtend[] data) {
        this.mData = data;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Colours and widths are static, so the most recently constructed adapter decides them for
        // all holders.
        color_gray = context.getResources().getColor(R.color.font_color_alpha_50);
        color_selected = context.getResources().getColor(R.color.font_color_alpha_100);
        color_playing = context.getResources().getColor(R.color.news_special_playing_status_color);
        textLength_noPic = context.getResources().getDimensionPixelSize(R.dimen.dimen_444px);
        textLength_hasPic = context.getResources().getDimensionPixelSize(R.dimen.news_playing_list_item_text_width);

    }

    /**
     * The holder constructor stores itself as the view tag, and getView relies on that to recover
     * it from a recycled view.
     */
    private NewsPlayItemHolder onCreateViewHolder(ViewGroup parent) {
        Log.d(TAG,"onCreateViewHolder");
        View v = mInflater.inflate(R.layout.news_play_list_item_layout, parent,
                false);
        NewsPlayItemViewHolder newsPlayItemViewHolder = new NewsPlayItemViewHolder(v);
        return newsPlayItemViewHolder;
    }

    public static void setPlayingId(String id) {
        playingMediaId = id;
    }

    public static void setPlayingSpecialData(String data) {
        playingSpecialData = data;
    }

    public static void setShowSpecialData(String data) {
        showSpecialData = data;
    }

    @Override
    public int getCount() {
        if(mData != null){
            return mData.length;
        } else {
            return 0;
        }
    }

    @Override
    public MediaExtend getItem(int position) {
        if(mData != null){
            return mData[position];
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d(TAG,"getView position="+position);
        NewsPlayItemHolder newsPlayItemHolder;
        if (convertView != null) {
            // The previous row's title is cleared before rebinding, so no old text remains shown
            // if the new item is null.
            newsPlayItemHolder = (NewsPlayItemHolder)convertView.getTag();
            ((NewsPlayItemViewHolder)newsPlayItemHolder).setTextViewTitle("");
        }else{
            newsPlayItemHolder = onCreateViewHolder(parent);
        }
        onBindViewHolder(newsPlayItemHolder, position);
        return newsPlayItemHolder.itemView;
    }

    /**
     * Passes the adapter's current needPic flag, so a change made by setNeedPic appears on rows as
     * they are bound.
     */
    public void onBindViewHolder(NewsPlayItemHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder position=" + position);
        MediaExtend item = getItem(position);
        ((NewsPlayItemViewHolder) holder).bind(item, needPic);
    }

    public static class NewsPlayItemViewHolder  extends NewsPlayItemHolder implements SpecialPlayerItemBaseHolder {
        public TextView titleView;
        public ImageView picView;
        public String mediaId;
        public String title;

        public NewsPlayItemViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.news_play_title);
            picView = (ImageView) v.findViewById(R.id.news_play_pic);
        }

        public void setTextViewTitle(String title) {
            titleView.setText(title);
        }

        public void setTextViewTitle(SpannableStringBuilder title) {
            titleView.setText(title);
        }

        /**
         * Restores the plain stored title, replacing any text set through setTextViewTitle, and
         * recomputes the colour.
         */
        public void resetItem(boolean isUnderScroll, boolean isUnderFailedFocus) {
            titleView.setText(title);
            updateTextColor(isUnderScroll, isUnderFailedFocus);
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public boolean isPlaying() {
            // Example: a row with media id "a" and playingMediaId "a" is playing only if
            // playingSpecialData equals showSpecialData, so the same media listed under a
            // different special is not marked.
            return !TextUtils.isEmpty(mediaId) && mediaId.equals(playingMediaId) && playingSpecialData.equals(showSpecialData);
        }

        @Override
        public void setItemPlayStatus() {
        }

        @Override
        public void setBackgaroud(boolean scrollTo) {
        }

        /**
         * The title width switches between the two static widths to match whether the picture is
         * shown. A null item only logs, leaving the title and media id of the previous bind in
         * place.
         */
        public void bind(MediaExtend item, boolean needPic) {
            if(!needPic){
                picView.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                layoutParams.width = textLength_noPic;
                titleView.setLayoutParams(layoutParams);
            } else {
                picView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                layoutParams.width = textLength_hasPic;
                titleView.setLayoutParams(layoutParams);
            }
            if (item != null) {
                title = item.getName();
                Log.i(TAG,"setItem, title:"+title);
                mediaId = item.getMedia_id();
                titleView.setText(title);
                // Initial colour for a fresh bind: playing colour if this media is playing,
                // otherwise gray.
                updateTextColor(true, false);
                if(needPic){
                    // Cleared first, so a recycled row does not show the previous item's picture
                    // while the new one loads.
                    picView.setImageDrawable(null);
                    // 给图片赋予地址
                    String picUrl = item.getStill();
                    // The still image is preferred, and img is used only when the still URL is
                    // empty.
                    if(TextUtils.isEmpty(picUrl)){
                        picUrl = item.getImg();
                    }
                    ImageLoadUtils.loadAppImage(picUrl, picView);
                }
            } else {
                Log.e(TAG,"setItem error");
            }
        }

        /**
         * isUnderFailedFocus matters only while isUnderScroll is true, and then it overrides the
         * playing colour with the selected colour. In every other case the row is playing-coloured
         * or gray.
         */
        public void updateTextColor(boolean isUnderScroll, boolean isUnderFailedFocus) {
            int resId;
            if (isUnderScroll) {
                if (isUnderFailedFocus) {
                    resId = color_selected;
                } else if (isPlaying())
                    resId = color_playing;
                else {
                    resId = color_gray;
                }
            } else if (isPlaying()) {
                resId = color_playing;
            } else {
                resId = color_gray;
            }
            titleView.setTextColor(resId);
        }

    }

    /**
     * Every holder registers itself as its view's tag at construction, which is the link getView
     * uses for reuse.
     */
    public static abstract class NewsPlayItemHolder{
        public View itemView;

        public NewsPlayItemHolder(View v){
            itemView = v;
            itemView.setTag(this);
        }
    }

    /**
     * With needRefresh false the array is replaced silently, and the list keeps its old rows until
     * something notifies it.
     */
    public void setData(MediaExtend[] data,boolean needRefresh) {
        this.mData = data;
        if(needRefresh) {
            this.notifyDataSetChanged();
        }
    }

    /**
     * Takes effect only at the next bind, because it triggers no refresh.
     */
    public void setNeedPic(boolean needPic) {
        this.needPic = needPic;
    }

}
