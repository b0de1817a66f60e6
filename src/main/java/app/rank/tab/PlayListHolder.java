/*
 * Draws one row of the news play list: a title, an optional picture and a pay, VIP or ad tag, with
 * a playing mark when the row's media id equals the adapter's playing id. bindItem fills the row,
 * reports its display and records it in the cache. refreshPlayingIcon then shows a pause image,
 * keeps a running animation, or starts a fresh play animation chosen by focus. onFocusChange notes
 * whether focus flipped, so the animation restarts with the icon for the new state. Text color
 * follows focus, selection and playing state through updateTextColor.
 */
package app.rank.tab;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.ui.home.NewsTabFragment;
import app.player.ui.PlayingItemView;
import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.report2.ReportUtil;
import app.dao.EnjoyCacheManager;

public class PlayListHolder extends PlayingItemView {
    public RelativeLayout itemLayout;
    public ImageView pic;
    public RelativeLayout picLayout;
    public ImageView tagIcon;
    public PlayListAdapter adapter;
    public ImageView playIcon;
    public String mediaId;
    public boolean focusChanged = false;

    public AnimationDrawable iconAnimation;
    public boolean hasFocus = false;

    /**
     * Static, so all holders share these values, and each new holder reads them again from the
     * application resources.
     */
    public static int dimTextColor;
    public static int brightTextColor;
    public static int selectedTextColor;
    
    public PlayListHolder(View itemView) {
        super(itemView);
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.news_data_item_layout);
        textView = (TextView) itemView.findViewById(R.id.news_play_title);
        pic = (ImageView) itemView.findViewById(R.id.news_play_pic);
        picLayout = (RelativeLayout) itemView.findViewById(R.id.news_play_pic_layout);
        tagIcon = (ImageView) itemView.findViewById(R.id.tag);
        playIcon = (ImageView) itemView.findViewById(R.id.iv_news_play_icon);
        
        dimTextColor 
            = GlobalApplication.getApplication().getResources().getColor(R.color.font_color_alpha_40);
        brightTextColor
            = GlobalApplication.getApplication().getResources().getColor(R.color.font_color_alpha_100);
        selectedTextColor
                = GlobalApplication.getApplication().getResources().getColor(R.color.rank_channel_selected_color);
    }

    @Override
    public boolean showPauseIcon() {
        return NewsTabFragment.isPausedForPeak();
    }

    @Override
    public void updateTextColor(boolean hasFocus, boolean hasSelected) {
        // Only a focused and selected row gets the bright color. Otherwise a playing row gets the
        // selected color and any other row is dimmed, e.g. focused, unselected and playing gives
        // the selected color.
        int resultColor;
        if(hasFocus) {
            if(hasSelected) {
                resultColor = brightTextColor;
            } else {
                resultColor = isPlaying() ? selectedTextColor : dimTextColor;
            }
        } else {
            resultColor = isPlaying() ? selectedTextColor : dimTextColor;
        }
        textView.setTextColor(resultColor);
    }

    public void bindItem(MediaExtend extend, boolean showImage, String focusMediaId,
                         PlayListAdapter playListAdapter) {
        this.adapter = playListAdapter;

        // Tag order: pay type first, then VIP type, then a feed ad flagged as VIP. Any other item,
        // or a null one, leaves the tag invisible while keeping its space.
        if (!showImage) {
            picLayout.setVisibility(View.GONE);
        } else {
            picLayout.setVisibility(View.VISIBLE);
            if(extend == null){
                tagIcon.setVisibility(View.INVISIBLE);
            }else if(MediaConstant.isPayType(extend.getVip_type())){
                tagIcon.setVisibility(View.VISIBLE);
                Bitmap tagBitmap = DimenUtils.getBitmap(R.drawable.app_tag_pay);
                tagIcon.setImageBitmap(tagBitmap);
            }else if(MediaConstant.isVipType(extend.getVip_type())){
                tagIcon.setVisibility(View.VISIBLE);
                Bitmap tagBitmap = DimenUtils.getBitmap(R.drawable.app_tag_vip);
                tagIcon.setImageBitmap(tagBitmap);
            } else if ("feed_ad".equals(extend.getAction_template()) && extend.isIs_vip()){
                tagIcon.setVisibility(View.VISIBLE);
                Bitmap tagBitmap = DimenUtils.getBitmap(R.drawable.tag_feed_ad);
                tagIcon.setImageBitmap(tagBitmap);
            }else {
                tagIcon.setVisibility(View.INVISIBLE);
            }
        }

        if(extend != null) {
            plainText = extend.getName();
            Log.i("PlayListHolder", "setItem, title:" + plainText);

            mediaId = extend.getMedia_id();

            textView.setText(plainText);
            // Called with focus true and selected false, so the row starts in the selected color
            // when playing and dimmed otherwise.
            updateTextColor(true, false);

            if(showImage) {
                // Clears the old picture first, so a reused row does not show the previous item's
                // image while the new one loads. The still is used when img is empty.
                pic.setImageDrawable(null);
                String url = extend.getImg();
                if (TextUtils.isEmpty(url)) {
                    url = extend.getStill();
                }
                ImageLoadUtils.loadImageWithType(GlobalApplication.getApplication(), 14, pic, url);
            }

            ReportUtil.reportItemShow(extend, focusMediaId);

            // Relies on adapter having been set at the top of this method.
            if (mediaId.equals(adapter.getPlayingMediaId())) {
                refreshPlayingIcon();
            } else {
                textView.setText(plainText);
                playIcon.setVisibility(View.GONE);
            }
        } else {
            Log.e("PlayListHolder", "setItem error");
        }


        // Only records the item when there is one; a null extend has already logged an error.
        if (extend != null) {
            EnjoyCacheManager.getInstance().saveRecord(
                    "news",
                    "news",
                    extend.getMedia_id(),
                    extend.getCreate_time());
        }
    }

    @Override
    public boolean isPlaying() {
        // False until a non-empty media id is bound. Otherwise the result follows the adapter's
        // current playing id, so it changes as soon as setPlayingMediaId runs.
        if (TextUtils.isEmpty(mediaId)) {
            return false;
        }
        return mediaId.equals(adapter.getPlayingMediaId());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
        // focusChanged is true only when this call flips the focus recorded by the previous call;
        // refreshPlayingIcon uses it to restart the animation.
        if (hasFocus != this.hasFocus) {
            focusChanged = true;
        } else {
            focusChanged = false;
        }
        this.hasFocus = hasFocus;
        refreshPlayingIcon();
    }

    @Override
    public void refreshPlayingIcon() {
        // A row that is not playing gets plainText back without the space prefix and loses the
        // icon; a running animation is stopped and dropped.
        if (!isPlaying()) {
            textView.setText(plainText);
            playIcon.setVisibility(View.GONE);
            //如果动画还在显示,需要停止
            if (iconAnimation != null && iconAnimation.isRunning()) {
                iconAnimation.stop();
                iconAnimation = null;
            }
            return;
        }
        textView.setText("     " + plainText);
        // While paused for peak, the static pause image is shown and no animation starts.
        if (showPauseIcon()) {
            playIcon.setVisibility(View.VISIBLE);
            playIcon.setBackgroundResource(R.drawable.videolist_pause);
            return;
        }
        // A running animation is left alone unless focus just flipped, so rebinding or repeated
        // refreshes do not restart it.
        if (iconAnimation != null && iconAnimation.isRunning() && !focusChanged) {
            Log.d("PlayListHolder", "==mIconAnimationDrawable isrunning:" + iconAnimation.isRunning());
            return;
        }

        // An unfocused row uses selected_play_icon and a focused one uses unselected_play_icon.
        // Both must inflate to an AnimationDrawable, or the cast below throws ClassCastException.
        int iconResource = !itemView.hasFocus() ? R.drawable.selected_play_icon : R.drawable.unselected_play_icon;
        playIcon.setBackgroundResource(iconResource);

        iconAnimation = (AnimationDrawable) playIcon.getBackground();
        iconAnimation.start();

        playIcon.setVisibility(View.VISIBLE);

    }

}
