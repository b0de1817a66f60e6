/*
 * Fills the special-topic player's text playlist. getView reuses a row through the holder kept in
 * the view's tag, then bind shows the MediaExtend name, sets the title color and shows the
 * play-status icon. The playing id and the three colors are static, so every instance and holder
 * shares them, and each constructor call overwrites the colors. setPlayingId must give a non-null
 * id before rows bind, because bind calls equals on it. Holders implement
 * SpecialPlayerItemBaseHolder, so the list can call resetItem, isPlaying and getTitle as focus
 * changes.
 */
package tv.fun.orange.media.adapters;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.partner.AppType;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.ui.SpecialActivity;
import tv.fun.orange.media.ui.SpecialPlayerFragment;
import tv.fun.orange.ui.special.SpecialPlayerItemBaseHolder;
import tv.fun.orange.ui.special.TVListAdapter;

public class SpecialPlayerListAdapter extends TVListAdapter {
    public static final String TAG = "SpecialPlayerListAdapter";

    public MediaExtend[] mData;

    /**
     * Compared with each holder's mediaId in updateTextColor, setItemPlayStatus and isPlaying.
     */
    public static String playingMediaId;
    public LayoutInflater mInflater;
    public static int color_gray;
    public static int color_selected;
    public static int color_playing;

    public SpecialPlayerListAdapter(SpecialActivity context, MediaExtend[] data) {
        // A null context leaves mData and mInflater null, so getCount reports 0 and no row is
        // inflated.
        if (context == null) {
            return;
        }
        mData = data;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        color_gray = context.getResources().getColor(R.color.font_color_alpha_40);
        color_selected = context.getResources().getColor(R.color.font_color_alpha_100);
        // The child app variant uses its own highlight color for the playing row.
        if(AppType.isOrangeChild()){
            color_playing = context.getResources().getColor(R.color.child_common_tv_lighting_color);
        }else{
            color_playing = context.getResources().getColor(R.color.special_playing_status_color);
        }
    }

    @Override
    public int getCount() {
        return mData != null ? mData.length : 0;
    }

    @Override
    public MediaExtend getItem(int position) {
        // Only null data is checked; the position must be below mData.length.
        return mData != null ? mData[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private BaseItemHolder onCreateViewHolder(ViewGroup parent) {
        Log.d(TAG, "onCreateViewHolder");
        View v = mInflater.inflate(R.layout.special_player_list_item, parent, false);
        ListItemHolder vh = new ListItemHolder(v);
        return vh;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d(TAG, "getView position=" + position);
        BaseItemHolder vh = null;
        // A recycled row gives back the holder that BaseItemHolder stored as its tag, and its old
        // title is cleared before rebinding.
        if (convertView != null) {
            vh = (BaseItemHolder) convertView.getTag();
            ListItemHolder holder = (ListItemHolder) vh;
            holder.setTextViewTitle("");
        } else {
            vh = onCreateViewHolder(parent);
        }
        onBindViewHolder(vh, position);
        return vh.itemView;
    }

    public void onBindViewHolder(BaseItemHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder position=" + position);
        MediaExtend media = getItem(position);
        ((ListItemHolder) holder).bind(media);
    }

    public void setData(MediaExtend[] data) {
        mData = data;
    }

    public static void setPlayingId(String playingId) {
        playingMediaId = playingId;
    }

    //holder for the list's item
    public static abstract class BaseItemHolder {
        public View itemView;

        public BaseItemHolder(View v) {
            itemView = v;
            // This tag is how getView gets the holder back from a recycled convertView.
            itemView.setTag(this);
        }
    }

    public static class ListItemHolder extends BaseItemHolder implements SpecialPlayerItemBaseHolder {
        public String mediaId;
        public String title;

        public TextView titleView;
        public ImageView statusIcon;

        public ListItemHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.special_player_list_item_title);
            titleView.setHorizontalFadingEdgeEnabled(false);
            statusIcon = (ImageView) v.findViewById(R.id.special_player_list_item_status_icon);
        }

        public void bind(MediaExtend media) {
            if (media != null) {
                title = media.getName();
                Log.i(TAG, "setItem, title:" + title);
                mediaId = media.getMedia_id();
                titleView.setText(title);

                // Binding colors the title as focused but not selected: the playing item gets
                // color_playing and every other item gets gray.
                updateTextColor(true, false);
                setItemPlayStatus();
            } else {
                Log.e(TAG, "setItem error");
            }
        }

        @Override
        public void resetItem(boolean hasFocus, boolean isSelected) {
            titleView.setText(title);
            updateTextColor(hasFocus, isSelected);
        }

        /**
         * Selected with focus gives full white. Otherwise the playing item gets color_playing,
         * with or without focus. For example, hasFocus true, isSelected false and mediaId equal to
         * playingMediaId give color_playing; any other case is gray.
         */
        public void updateTextColor(boolean hasFocus, boolean isSelected) {
            int color = color_gray;
            if (hasFocus) {

                if (isSelected) {
                    color = color_selected;
                } else if (playingMediaId.equals(mediaId)) {
                    color = color_playing;
                } else {
                    color = color_gray;
                }
            } else {
                if (playingMediaId.equals(mediaId)) {
                    color = color_playing;
                } else {
                    color = color_gray;
                }
            }
            titleView.setTextColor(color);
        }

        public void setTextViewTitle(String text){
            titleView.setText(text);
        }

        public void setTextViewTitle(SpannableStringBuilder ssb){
            titleView.setText(ssb);
        }

        public void setBackgaroud(boolean show) {
        }

        public void setItemPlayStatus() {
            if (playingMediaId.equals(mediaId)) {
                // The playing row shows a static pause icon while the player is paused, and
                // otherwise starts the animated icon.
                boolean videoStatus = SpecialPlayerFragment.isPaused();
                statusIcon.setVisibility(View.VISIBLE);
                if (videoStatus) {
                    statusIcon.setImageResource(R.drawable.special_mini_pause);
                } else {
                    statusIcon.setImageResource(R.drawable.special_playing_icon_anim);
                    AnimationDrawable drawable = (AnimationDrawable) statusIcon
                            .getDrawable();
                    drawable.start();
                }
            } else {
                // The animation resource is loaded again only to get its drawable and stop it. The
                // icon is then cleared and made INVISIBLE, so the row keeps its space.
                statusIcon.setImageResource(R.drawable.special_playing_icon_anim);
                AnimationDrawable drawable = (AnimationDrawable) statusIcon.getDrawable();
                if (drawable != null) {
                    drawable.stop();
                }
                statusIcon.setImageDrawable(null);
                statusIcon.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public boolean isPlaying() {
            // Needs a bound mediaId; a null playingMediaId simply yields false.
            return mediaId.equals(playingMediaId);
        }

        @Override
        public String getTitle() {
            return title;
        }
    }
}
