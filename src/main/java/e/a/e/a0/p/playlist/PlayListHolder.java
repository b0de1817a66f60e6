/*
 * Row of a playlist that shows a media title and, in the large layout, a poster with a pay, VIP or
 * ad badge. Each bind also reports the item as shown and saves it to the enjoy cache under the
 * playlist key. PlayingTextHolder uses the row's playing state for colors and the animated icon.
 * That state comes from matching the row's media id against the adapter's playing id and comparing
 * the adapter's two source strings.
 */
package e.a.e.a0.p.playlist;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.core.util.Md5Util;
import app.dao.EnjoyCacheManager;
import app.report2.ReportUtil;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.ui.news.NewsHomeActivity;

public class PlayListHolder extends PlayingTextHolder {
    public ImageView posterView;
    public PlayListAdapter adapter;
    public String mediaId;
    public ImageView tagView;
    public ImageView adPromptView;
    public RelativeLayout picLayout;

    /**
     * Title width for the small layout, where no picture is shown; textWidth is the title width
     * used beside the picture in the large layout.
     */
    public int normalWidth;
    public int textWidth;

    public PlayListHolder(View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.news_play_title);
        posterView = (ImageView) itemView.findViewById(R.id.news_play_pic);
        picLayout = (RelativeLayout) itemView.findViewById(R.id.news_play_pic_layout);
        tagView = itemView.findViewById(R.id.tag);
        adPromptView = itemView.findViewById(R.id.player_ad_text);

        normalWidth = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_444px);
        textWidth = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.news_playing_list_item_text_width);
    }


    /**
     * True only when this row has a non-empty media id equal to the adapter's playing id and the
     * adapter's sourceTag equals its pageSource. It needs bindItem to have set the adapter first.
     */
    @Override
    public boolean isPlaying() {
        if(!TextUtils.isEmpty(mediaId) && mediaId.equals(adapter.playingMediaId) && adapter.sourceTag.equals(adapter.pageSource)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Returns NewsHomeActivity.isPaused(); when this is true, refreshPlayingIcon draws the pause
     * icon instead of an animation frame.
     */
    @Override
    public boolean isNewsHomeActive() {
        return NewsHomeActivity.isPaused();
    }


    /**
     * The adapter is stored first because isPlaying, called through updateTextColor below, reads
     * it.
     */
    public void bindItem(MediaExtend item, boolean largeLayout, String playlistId, String playlistTitle, String playlistKey, String playlistExtra, PlayListAdapter adapter) {
        this.adapter = adapter;
        if (!largeLayout) {
            picLayout.setVisibility(View.GONE);
            // 小标题
            ViewGroup.LayoutParams params = titleView.getLayoutParams();
            params.width = normalWidth;
            titleView.setLayoutParams(params);

        } else {
            picLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = titleView.getLayoutParams();
            params.width = textWidth;
            titleView.setLayoutParams(params);

            adPromptView.setVisibility(View.GONE);   // 默认不显示广告角标

            // Badge checks run in order: pay type wins over VIP type. Only items with neither can
            // show the ad prompt, and only when the action template is feed_ad and is_vip is true.
            if (item == null) {
                tagView.setVisibility(View.INVISIBLE);
            } else if (MediaConstant.isPayType(item.getVip_type())) { // 额外收费
                tagView.setVisibility(View.VISIBLE);
                tagView.setImageBitmap(DimenUtils.getBitmap(R.drawable.app_tag_pay));
            } else if (MediaConstant.isVipType(item.getVip_type())) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setImageBitmap(DimenUtils.getBitmap(R.drawable.app_tag_vip));
            } else {
                tagView.setVisibility(View.INVISIBLE);
                if("feed_ad".equals(item.getAction_template()) && item.isIs_vip()){
                    adPromptView.setVisibility(View.VISIBLE); //广告角标
                    tagView.setVisibility(View.INVISIBLE);
                }
            }
        }

        if (item != null){
            playingTitle = item.getName();
            Log.i("PlayListHolder", "setItem, title:"+playingTitle);
            mediaId = item.getMedia_id();
            titleView.setText(playingTitle);
            // Colors the row as focused but not playing, which gives the selected color if it is
            // the playing item and the normal color otherwise.
            this.updateTextColor(true, false);

            if(largeLayout) {
                // Cleared before loading so a recycled row does not show the previous poster while
                // the new image loads; still is the fallback when img is empty.
                posterView.setImageDrawable(null);
                String Img = item.getImg();

                if (TextUtils.isEmpty(Img)) {
                    Img = item.getStill();
                }
                ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(), posterView, Img);
            }
            // Runs on every bind with a non-null item, so a row bound again when it scrolls back
            // into view is reported again.
            ReportUtil.reportRecommendShowWithIds(item, playlistId, playlistTitle);
        } else {
            Log.e("PlayListHolder", "setItem error");
        }

        // With no extra, the key itself is used as the md5 value. Otherwise the hash of the extra
        // is used. The cache is not saved when item is null.
        String playlistMd5 = TextUtils.isEmpty(playlistExtra) ? playlistKey : Md5Util.md5String(playlistExtra);
        if (item != null) {
            EnjoyCacheManager.getInstance().saveCache(playlistKey, playlistMd5, item.getMedia_id(), item.getCreate_time());
        }
    }
}
