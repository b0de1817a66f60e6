/*
 * Shows one rank list card with a title, play count, cover and rank badge from a MediaExtend. The
 * badge is chosen by using getSourceType() as an index into rankIcons. markPendingRefresh and
 * resetPendingRefresh act as a pair. The first clears the cover and its request when
 * tryShowLoadedImage reports true. The second reloads the URL recorded for a visible cover.
 */
package app.waterfall.holder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.image.ImageLoadUtils;
import app.core.GlobalApplication;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

/**
 * Rank list item holder, shows one media with its rank icon and play count.
 */

@SuppressLint("NewApi")
public class RankItemHolder extends MediaViewHolder {

    public TextView titleView;
    /**
     * This holds the name from the most recent successful bind.
     */
    public String title;
    public ImageView picView;
    public RelativeLayout picLayout;
    public ImageView topLevelIcon;
    public LinearLayout hotContent;
    public ImageView hotIcon;
    public TextView hotText;
    public TvRelativeLayout container;

    public RankItemHolder(View root, int viewType) {
        super(root, viewType);

        titleView = (TextView) root.findViewById(R.id.tv_rank_play_title);
        picView = (ImageView) root.findViewById(R.id.rank_play_pic);
        picLayout = (RelativeLayout) root.findViewById(R.id.rank_play_pic_layout);
        topLevelIcon = (ImageView) root.findViewById(R.id.rank_top_level);
        hotContent = (LinearLayout) root.findViewById(R.id.ll_rank_data_hot_content);
        hotIcon = (ImageView) root.findViewById(R.id.iv_rank_hot_icon);
        hotText = (TextView) root.findViewById(R.id.tv_rank_hot);

        container = (TvRelativeLayout)root.findViewById(R.id.container);
        GlobalApplication.getApplication().getResources().getColor(R.color.font_color_alpha_40);
        GlobalApplication.getApplication().getResources().getColor(R.color.font_color_alpha_100);

        GlobalApplication.getApplication().getResources().getColor(R.color.rank_channel_selected_color);
    }

    /**
     * Negative counts give null and counts below 10,000 give plain digits. Counts below
     * 100,000,000 are divided by 10,000 and given one decimal with 万; larger counts are divided by
     * 100,000,000 with 亿. For example, 9999 gives "9999", 12345 gives "1.2万" and 250,000,000 gives
     * "2.5亿".
     */
    public static String formatPlayCount(long count){
        if(count < 0){
            return null;
        } else if (count < (10 * 1000)){
            return String.valueOf(count);
        } else if(count < (10 * 1000 * 10000)){
            return String.format("%.1f万", count * 1.0f/10000);
        }else{
            return String.format("%.1f亿", count * 1.0f/(10 * 1000 * 10000));
        }
    }

    @Override
    public boolean bind(Object item) {
        if (!super.bind(item)) {
            return false;
        }

        // The card's rank position is taken from getSourceType() and is used only to choose the
        // badge.
        int pos = getSourceType();
        MediaExtend mediaItem = (MediaExtend) item;
        // A null item leaves every view as it was and only logs an error.
        if (mediaItem != null) {
            title = mediaItem.getName();

            Log.i("RankNewHorizontalItem", "setItem, title:" + title );

            mediaItem.getMedia_id();

            titleView.setText(title);
            // A play count of zero hides the whole count row. Otherwise a count such as 12345
            // shows as "1.2万".
            if(mediaItem.getTotal_vv() == 0){
                hotContent.setVisibility(View.GONE);
            } else {
                hotContent.setVisibility(View.VISIBLE);
                hotText.setText(formatPlayCount(mediaItem.getTotal_vv()));
           }
            // The old cover is cleared before the new load starts, so a reused card does not show
            // the previous item's image.
            picView.setImageDrawable(null);
            String imgUrl = mediaItem.getImg();
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = mediaItem.getStill();
            }

            if (pos >= 0 && pos < rankIcons.length) {
                topLevelIcon.setBackgroundResource(rankIcons[pos]);
            }

            // A position outside the icon array, including -1, hides the rank icon.
            if (pos >= 0 && pos < rankIcons.length) {
                topLevelIcon.setVisibility(View.VISIBLE);
                topLevelIcon.setBackgroundResource(rankIcons[pos]);
            } else {
                topLevelIcon.setVisibility(View.GONE);
            }
            ImageLoadUtils.loadAppImageWithType(imgUrl, picView, 14);
        } else {
            Log.e("RankNewHorizontalItem", "setItem error");
        }

        return true;
    }

    @Override
    public void markPendingRefresh() {
        super.markPendingRefresh();
        if (picView != null) {
            if (ImageLoadUtils.tryShowLoadedImage(picView)) {
              picView.setImageDrawable(null);
                ImageLoadUtils.clearViewRequest(picView);
            }
        }
    }

    @Override
    public void resetPendingRefresh() {
        super.resetPendingRefresh();
        if (picView == null) {
            return;
        }
        // Only a visible cover is reloaded, and only when a loaded URL was recorded for it.
        if (picView.getVisibility() == View.VISIBLE) {
            String url = ImageLoadUtils.getLoadedUrl(picView);
            if (url != null) {
                ImageLoadUtils.loadImageSimple(getContext(), picView, url);
            }
        }
    }

    /**
     * There are ten badges, indexed by rank position 0 to 9; for example, position 0 gives top_1
     * and position 9 gives top_10.
     */
    public static final int[] rankIcons = new int[] {
            R.drawable.rank_tab_item_top_1,
            R.drawable.rank_tab_item_top_2,
            R.drawable.rank_tab_item_top_3,
            R.drawable.rank_tab_item_top_4,
            R.drawable.rank_tab_item_top_5,
            R.drawable.rank_tab_item_top_6,
            R.drawable.rank_tab_item_top_7,
            R.drawable.rank_tab_item_top_8,
            R.drawable.rank_tab_item_top_9,
            R.drawable.rank_tab_item_top_10
    };
    @Override
    public void initBounds() {
        // The bounds have no right extent and extend one base unit below the card.
        bounds.right = 0;
        bounds.bottom = baseUnitPx;
    }
}
