/*
 * Fills the special-topic player's picture playlist. getView reuses the holder from the view's
 * tag, and bind sets the title and color and loads the media's still image. A row counts as
 * playing only when its mediaId equals the static playingMediaId and the static playingSpecialData
 * equals showSpecialData, so the same media shown under another special is not highlighted. These
 * statics and the colors are shared by every instance and holder, and setData rebinds the list
 * through notifyDataSetChanged.
 */
package tv.fun.orange.media.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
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

public class SpecialPlayerPicListAdpter extends TVListAdapter {
    public static final String TAG = "SpecialPlayerListAdapter";

    public MediaExtend[] mData;

    public static String playingMediaId;
    /**
     * Both start as "" so the equals in isPlaying works before either setter runs; two equal
     * values, including both empty, count as the same special.
     */
    public static String playingSpecialData = "";
    public static String showSpecialData = "";
    public LayoutInflater mInflater;
    public static int color_gray;
    public static int color_selected;
    public static int color_playing;

    /**
     * Unlike a null-checked constructor, this one needs a non-null context for the inflater and
     * colors.
     */
    public SpecialPlayerPicListAdpter(Activity context, MediaExtend[] data) {
        mData = data;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        color_gray = context.getResources().getColor(R.color.font_color_alpha_40);
        color_selected = context.getResources().getColor(R.color.font_color_alpha_100);
        color_playing = context.getResources().getColor(R.color.special_playing_status_color);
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

    private PicBaseHolder onCreateViewHolder(ViewGroup parent) {
        Log.d(TAG, "onCreateViewHolder");
        View v = mInflater.inflate(R.layout.special_player_pic_list_item, parent, false);
        PicItemHolder vh = new PicItemHolder(v);
        return vh;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d(TAG, "getView position=" + position);
        PicBaseHolder vh = null;
        // A recycled row gives back the holder that PicBaseHolder stored as its tag, and its title
        // is cleared before rebinding.
        if (convertView != null) {
            vh = (PicBaseHolder) convertView.getTag();
            PicItemHolder holder = (PicItemHolder) vh;
            holder.setTextViewTitle("");
        } else {
            vh = onCreateViewHolder(parent);
        }
        onBindViewHolder(vh, position);
        return vh.itemView;
    }

    public void onBindViewHolder(PicBaseHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder position=" + position);
        MediaExtend media = getItem(position);
        ((PicItemHolder) holder).bind(media);
    }

    /**
     * Notifies at once, so all visible rows rebind with the new array.
     */
    public void setData(MediaExtend[] data) {
        mData = data;
        notifyDataSetChanged();
    }


    public static void setPlayingId(String playingId) {
        playingMediaId = playingId;
    }

    public static void setPlayingSpecialData(String playingSpecial) {
        playingSpecialData = playingSpecial;
    }
    public static void setShowSpecialData(String showSpecial) {
        showSpecialData = showSpecial;
    }
    //holder for the list's item
    public static abstract class PicBaseHolder {
        public View itemView;

        public PicBaseHolder(View v) {
            itemView = v;
            itemView.setTag(this);
        }
    }

    public static class PicItemHolder extends PicBaseHolder implements SpecialPlayerItemBaseHolder {
        public String mediaId;
        public String title;

        public TextView titleView;
        public ImageView imageView;

        public PicItemHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.special_play_title);
            imageView = (ImageView) v.findViewById(R.id.special_play_pic);
        }

        public void bind(MediaExtend media) {
            if (media != null) {
                title = media.getName();
                Log.i(TAG, "setItem, title:" + title);
                mediaId = media.getMedia_id();
                titleView.setText(title);

                // Binding colors the title as focused but not selected, so only a row that passes
                // isPlaying gets color_playing.
                updateTextColor(true, false);
                ImageLoadUtils.loadAppImage(media.getStill(),imageView);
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
         * Selected with focus gives full white. Otherwise a row passing isPlaying gets
         * color_playing, and every other row is gray. A matching mediaId alone is not enough.
         */
        public void updateTextColor(boolean hasFocus, boolean isSelected) {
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

        public void setTextViewTitle(String text){
            titleView.setText(text);
        }

        public void setTextViewTitle(SpannableStringBuilder ssb){
            titleView.setText(ssb);
        }

        public void setBackgaroud(boolean show) {
        }

        public void setItemPlayStatus() {
        }

        @Override
        public boolean isPlaying() {
            // The media id is checked first; mediaId must already be bound and playingMediaId
            // non-null is not required, since equals on null yields false.
            return mediaId.equals(playingMediaId) && playingSpecialData.equals(showSpecialData);
        }

        @Override
        public String getTitle() {
            return title;
        }
    }
}
