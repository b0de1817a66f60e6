/*
 * Lists news topic items and marks the one that is playing. getItem returns a topic URL rather
 * than the item itself, and that URL serves as the topic id. onBindViewHolder stores the URL in
 * each holder, and setPlayingTopic stores the URL of the chosen position in playingTopicId. A
 * holder counts as playing when its stored URL equals the adapter's playingTopicId, and that
 * choice drives the title colour. The colours are static, so they are shared by all instances.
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
import android.widget.TextView;

import app.net.url.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.NewsTabBean;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.ui.special.SpecialPlayerItemBaseHolder;
import tv.fun.orange.ui.special.TVListAdapter;

public class NewsSpecialListAdapter extends TVListAdapter {

    public static final String TAG = "NewsSpecialListAdapter";

    public LayoutInflater mInflater;
    /**
     * Replaced by the constructor argument, which may be null; in that case getCount reports zero.
     */
    public List<NewsTabBean.NewsTabData.NewsTabItem> data = new ArrayList<NewsTabBean.NewsTabData.NewsTabItem>();

    public static int color_playing;
    public static int color_gray;
    public static int color_selected;

    /**
     * Per instance, unlike the play-list adapter's static playing id; it holds a URL as produced
     * by getItem.
     */
    public String playingTopicId;

    public NewsSpecialListAdapter(Activity context, List<NewsTabBean.NewsTabData.NewsTabItem> list) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        color_gray = context.getResources().getColor(R.color.font_color_alpha_50);
        color_selected = context.getResources().getColor(R.color.font_color_alpha_100);
        color_playing = context.getResources().getColor(R.color.news_special_playing_status_color);
        data = list;
    }

    private NewsSpecialItemHolder onCreateViewHolder(ViewGroup parent) {
        Log.d(TAG, "onCreateViewHolder");
        View v = mInflater.inflate(R.layout.news_special_list_item_layout, parent,
                false);
        NewsSpecialItemViewHolder newsSpecialItemViewHolder = new NewsSpecialItemViewHolder(v);
        return newsSpecialItemViewHolder;
    }

    @Override
    public int getCount() {
        if(data == null){
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public String getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        if(data != null && data.size() > position){
            String id = data.get(position).getUrl();
            // Common parameters are added to the item url before passing it through
            // MediaConstant.removePageParam; if the result is empty the url comes from the topic id.
            id = MediaConstant.removePageParam(UrlBuilder.appendCommonParams(id));
            // Example: an item whose url reduces to empty and whose topic id is 12 yields
            // getTopicUrl("12").
            if(TextUtils.isEmpty(id)) {
                return app.api.url.UrlBuilder.getTopicUrl(String.valueOf(data.get(position).getTopic_id()));
            }
            return id;
        } else {
            return null;
        }
    }

    /**
     * Uses the same bounds rule as getItem: null past the end or when there is no data.
     */
    public String getContentId(int position){
        if(data != null && data.size() > position){
            return data.get(position).getContent_id();
        } else {
            return null;
        }
    }

    public String getTitle(int position){
        if(data != null && data.size() > position){
            return data.get(position).getName();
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
        Log.d(TAG, "getView position=" + position);
        NewsSpecialItemHolder newsSpecialItemViewHolder;
        if (convertView != null) {
            newsSpecialItemViewHolder = (NewsSpecialItemHolder) convertView.getTag();
        } else {
            newsSpecialItemViewHolder = onCreateViewHolder(parent);
        }
        onBindViewHolder(newsSpecialItemViewHolder, position);
        return newsSpecialItemViewHolder.itemView;
    }

    /**
     * Only the first item's action template is checked. A null or empty list counts as special
     * style, while a non-empty list whose first template is empty does not.
     */
    public boolean isSpecialStyle(){
        if(data != null && data.size() > 0){
            String style = data.get(0).getAction_template();
            return !TextUtils.isEmpty(style) && MediaConstant.isSpecialTemplate(style);
        } else {
            return true;
        }
    }

    /**
     * The topic id handed to the holder is computed by getItem, the same way setPlayingTopic
     * computes playingTopicId, so the two strings can match in isPlaying.
     */
    public void onBindViewHolder(NewsSpecialItemHolder holder, int position) {
        Log.d(TAG, "==onBindViewHolder position=" + data.get(position).toString());
        String title = data.get(position).getName();
        String topicUrl = getItem(position);
        ((NewsSpecialItemViewHolder) holder).bind(title, topicUrl, this);
    }

    public static class NewsSpecialItemViewHolder extends NewsSpecialItemHolder implements SpecialPlayerItemBaseHolder {
        public TextView titleView;
        public String title;
        public String topicId;
        public NewsSpecialListAdapter adapter;

        public NewsSpecialItemViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.news_special_list_item_title);
            titleView.setHorizontalFadingEdgeEnabled(false);
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public boolean isPlaying() {
            // Reads playingTopicId from the adapter at call time, so rows reflect the latest
            // setPlayingTopic whenever they are recoloured.
            if(!TextUtils.isEmpty(topicId) && adapter != null && topicId.equals(adapter.playingTopicId)){
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void setItemPlayStatus() {
        }

        /**
         * Scrolling to the row clears its background; otherwise it gets news_special_list_item_bg.
         */
        @Override
        public void setBackgaroud(boolean scrollTo) {
            if(scrollTo){
                itemView.setBackgroundDrawable(null);
            } else {
                itemView.setBackgroundResource(R.drawable.news_special_list_item_bg);
            }
        }

        public void setTextViewTitle(String title) {
        }

        public void setTextViewTitle(SpannableStringBuilder title) {
        }

        @Override
        public void resetItem(boolean isUnderScroll, boolean isUnderFailedFocus) {
            updateTextColor(isUnderScroll, isUnderFailedFocus);
        }

        /**
         * Keeping the adapter reference lets isPlaying follow later playing changes without a
         * rebind; each bind also clears the background.
         */
        public void bind(String title, String topicId, NewsSpecialListAdapter adapter) {
            this.title = title;
            this.topicId = topicId;
            this.adapter = adapter;
            titleView.setText(title);
            updateTextColor(true, false);
            itemView.setBackgroundDrawable(null);
        }

        /**
         * The playing check comes first. A playing row turns to the selected colour only when both
         * flags are set; for example, playing with no scroll but failed focus stays in the playing
         * colour. A non-playing row takes the selected colour whenever failed focus is set,
         * whether or not it is scrolling.
         */
        public void updateTextColor(boolean isUnderScroll, boolean isUnderFailedFocus) {
            int resId;
            if (isPlaying()) {
                if (isUnderScroll && isUnderFailedFocus) {
                    resId = color_selected;
                } else {
                    resId = color_playing;
                }
            } else {
                if (isUnderFailedFocus) {
                    resId = color_selected;
                } else {
                    resId = color_gray;
                }
            }
            titleView.setTextColor(resId);
        }
    }

    public static abstract class NewsSpecialItemHolder {
        public View itemView;

        public NewsSpecialItemHolder(View v) {
            itemView = v;
            itemView.setTag(this);
        }
    }

    /**
     * Replaces the list without notifying, so callers must refresh the list themselves.
     */
    public void setData(List<NewsTabBean.NewsTabData.NewsTabItem> list) {
        this.data = list;
    }

    /**
     * Stores the URL form of the position, matching what holders get at bind. Rows change colour
     * only when they are rebound or reset.
     */
    public void setPlayingTopic(int position){
        playingTopicId = getItem(position);
    }

}
