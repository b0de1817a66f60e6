/*
 * Draws one row of the playing list and tells PlayingItemView whether the row is the item now
 * playing. bindItem lays the row out in narrow or wide mode, picks the tag, sets the title and
 * picture, reports the item as shown, and saves the item's id and create time to EnjoyCacheManager
 * under the ref key. isPlaying then compares the stored mediaId and the adapter's page ids.
 * bindItem must run before isPlaying, because isPlaying reads the adapter that bindItem stores.
 */
package app.news.list;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.image.ImageLoadUtils;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.core.util.Md5Util;
import app.dao.EnjoyCacheManager;
import app.player.ui.PlayingItemView;
import app.report2.ReportUtil;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.ui.news.NewsHomeActivity;

public class PlayListViewHolder extends PlayingItemView{

    public PlayListAdapter adapter;
    public ImageView pic;
    public RelativeLayout picLayout;
    public ImageView tag;
    public String mediaId;

    public int wideWidth;
    public int textWidth;
    public ImageView adTag;

    public PlayListViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) (itemView.findViewById(R.id.news_play_title));
        pic = (ImageView) (itemView.findViewById(R.id.news_play_pic));
        picLayout = (RelativeLayout) (itemView.findViewById(R.id.news_play_pic_layout));
        tag = (ImageView)itemView.findViewById(R.id.tag);
        adTag = (ImageView)itemView.findViewById(R.id.player_ad_text);

        // wideWidth is the text width in narrow mode, where the picture is hidden. textWidth
        // leaves room for the picture in wide mode.
        wideWidth = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_444px);
        textWidth = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.news_playing_list_item_text_width);
    }

    @Override
    public boolean showPauseIcon() {
        return NewsHomeActivity.isPaused();
    }

    public void bindItem(MediaExtend item, boolean wideLayout, String sourceName, String sourceId, String refKey, String refSuffix, PlayListAdapter adapter) {

        this.adapter = adapter;

        // Each branch sets the text width and visibility itself, so a reused holder keeps nothing
        // from its last bind.
        if(!wideLayout) {
            picLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams textLL = textView.getLayoutParams();
            textLL.width = wideWidth;
            textView.setLayoutParams(textLL);
        } else {
            picLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams textLL = textView.getLayoutParams();
            textLL.width = textWidth;
            textView.setLayoutParams(textLL);
            // The ad tag is hidden first and shown again only in the feed_ad branch. The checks
            // run in order: pay, then vip, then feed ad. For example, an item that counts as both
            // pay and vip gets the pay tag.
            adTag.setVisibility(View.GONE);
            if (item == null) {
                tag.setVisibility(View.INVISIBLE);
            } else if (MediaConstant.isPayType(item.getVip_type())) {
                tag.setVisibility(View.VISIBLE);
                tag.setImageBitmap(DimenUtils.loadBitmap(R.drawable.app_tag_pay));
            } else if (MediaConstant.isVipType(item.getVip_type())) {
                tag.setVisibility(View.VISIBLE);
                tag.setImageBitmap(DimenUtils.loadBitmap(R.drawable.app_tag_vip));
            } else if ("feed_ad".equals(item.getAction_template()) && item.isIs_vip()) {
                tag.setVisibility(View.INVISIBLE);
                adTag.setVisibility(View.VISIBLE);
            } else {
                tag.setVisibility(View.INVISIBLE);
            }
        }

        if (item != null) {
            plainText = item.getName();
            Log.i("PlayListHolder", "setItem, title:" + plainText);
            mediaId = item.getMedia_id();
            textView.setText(plainText);
            updateTextColor(true, false);
            if(wideLayout) {
                // Clearing the picture first keeps a reused holder's old image from showing while
                // the new one loads.
                pic.setImageDrawable(null); // 清除图片

                // 取Img，没有取Still
                String imgUrl = item.getImg();
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = item.getStill();
                }
                ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(), pic, imgUrl);
            }
            // Runs on every bind, so an item scrolled back into view is reported again.
            ReportUtil.reportRecommendShowWithIds(item, sourceName, sourceId);
        } else {
            Log.e("PlayListHolder", "setItem error");
        }

        // The cache file id is refKey itself when refSuffix is empty; otherwise it is the MD5 of
        // refSuffix. For example, a null suffix with key "k" gives file id "k".
        String fileId = TextUtils.isEmpty(refSuffix) ?
                refKey : Md5Util.md5String(refSuffix);
        // Skipped when item is null.
        if (item != null) {
            EnjoyCacheManager.getInstance().saveCache(refKey, fileId, item.getMedia_id(),
                    item.getCreate_time());
        }
    }

    @Override
    public boolean isPlaying() {
        // True only when the row has a media id equal to the adapter's currentMediaId and the
        // adapter's pageId equals its currentPageId. For example, the same media id on a different
        // page gives false.
        if(!TextUtils.isEmpty(mediaId)
                && mediaId.equals(adapter.currentMediaId)
                && adapter.pageId.equals(adapter.currentPageId)) {
            return true;
        } else {
            return false;
        }
    }
}
