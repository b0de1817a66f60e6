/*
 * Binds one row of a special episode list to a title, an optional VIP, pay or preview corner tag
 * and, for some layouts, a multi-play badge. The layout code given to the constructor picks one of
 * three bind paths. Codes 1 and 4 show a whole media entry, 3 shows an episode as number plus
 * name, and any other code shows an episode tagged by its position against the free episode count.
 * setVipType and setFreeEpisodeCount must run before bind, because bind reads both values. The
 * title colour comes from applyFocusColor, which asks the adapter passed to bind whether this row
 * is the one playing.
 */
package special.item;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.focus.ItemViewHolder;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.partner.AppType;
import app.media.adapter.SpecialEpisodeAdapter;

import tv.fun.orange.R;
import tv.fun.orange.commonres.holder.PlayerItemHolder;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;

public class SpecialTvPlayerItemHolder extends ItemViewHolder implements PlayerItemHolder{

    public TextView titleView;
    public ImageView tagView;
    public ImageView mplayTagView;
    public String vipType;
    /**
     * Rows at positions below this count are free and never get a VIP or pay tag. It defaults to
     * 1, so only position 0 is free until setFreeEpisodeCount raises it.
     */
    public int freeEpisodeCount;
    public int viewType;
    /**
     * Id compared with the adapter's playing id: a media id for layouts 1 and 4, an episode id for
     * the others.
     */
    public String mediaId;
    public SpecialEpisodeAdapter state;
    public int dimColor;
    public int normalColor;
    public int playingColor;
    public View rootView;

    public SpecialTvPlayerItemHolder(View itemView, int viewType) {
        super(itemView);
        freeEpisodeCount = 1;
        this.viewType = viewType;
        this.rootView = itemView;
        titleView = itemView.findViewById(R.id.media_title);
        titleView.setHorizontalFadingEdgeEnabled(false);
        tagView = itemView.findViewById(R.id.tag);
        // The child app enlarges and shifts the corner tag by editing its layout params in place
        // before any bind.
        if(AppType.isOrangeChild()){
            RelativeLayout.LayoutParams tagParams = (RelativeLayout.LayoutParams) tagView
                    .getLayoutParams();
            tagParams.width = DimenUtils.getPixelSize(R.dimen.dimen_66px);
            tagParams.height = DimenUtils.getPixelSize(R.dimen.dimen_46px);
            tagParams.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_20px);
            tagView.setLayoutParams(tagParams);
        }

        // The multi-play badge is looked up only for these codes; for any other code the field
        // stays null and bind never reads it.
        if (viewType == 1
                || viewType == 3
                || viewType == 4) {
            mplayTagView = itemView.findViewById(R.id.mplay_tag);
        }
        dimColor = itemView.getContext().getResources().getColor(R.color.font_color_alpha_50);
        normalColor = itemView.getContext().getResources().getColor(R.color.font_color_alpha_100);
        if(AppType.isOrangeChild()){
            playingColor = itemView.getResources().getColor(R.color.child_common_tv_lighting_color);
        }else {
            playingColor = itemView.getResources().getColor(R.color.news_special_playing_status_color);
        }
    }

    /**
     * extend is read only for layouts 1 and 4, and episode only for the others.
     */
    public void bind(SpecialEpisodeAdapter adapter, MediaExtend extend, EpisodesPageInfo.EpisodeData.Episode episode, int pos) {
        this.state = adapter;

        if (viewType == 1 || viewType == 4) {
            Log.d("SpecialTvPlayerItemHolder", "mViewType:" + viewType + ", name:" + extend.getName() + ", template:" + extend.getAction_template());
            // A "mplay" entry shows the badge and a single marquee line of dimen_244px, narrowed
            // to dimen_188px when a VIP or pay tag is also shown past the free count. Any other
            // template gets a dimen_300px two-line title with no tags.
            if("mplay".equals(extend.getAction_template())) {
                mplayTagView.setVisibility(View.VISIBLE);
                if(AppType.isOrangeChild()){
                    mplayTagView.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_special_mplay));
                }else{
                    mplayTagView.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.episode_mplay));
                }
                int itemTitleWidth = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_244px);
                // With the default free count of 1, position 0 never shows a payment tag, while
                // position 1 onward does whenever vipType is a VIP or pay type.
                if(pos >= freeEpisodeCount) {
                    if (MediaConstant.isVipType(vipType)) {
                        itemTitleWidth = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_188px);
                        tagView.setVisibility(View.VISIBLE);
                        if (AppType.isOrangeChild()) {
                            tagView.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_vip_special_tag));
                        } else {
                            tagView.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.episode_vip));
                        }
                    } else if (MediaConstant.isPayType(vipType)) {
                        itemTitleWidth = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_188px);
                        tagView.setVisibility(View.VISIBLE);
                        if (AppType.isOrangeChild()) {
                            tagView.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_special_pay));
                        } else {
                            tagView.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.episode_pay));
                        }
                    } else {
                        tagView.setVisibility(View.GONE);
                    }
                } else {
                    tagView.setVisibility(View.GONE);
                }
                titleView.setWidth(itemTitleWidth);
                titleView.setSingleLine();
                titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                titleView.setWidth(rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_300px));
                tagView.setVisibility(View.GONE);
                mplayTagView.setVisibility(View.GONE);
                titleView.setSingleLine(false);
                titleView.setMaxLines(2);
                titleView.setEllipsize(null);
            }
            mediaId = extend.getMedia_id();
            titleView.setText(extend.getName());
        } else if (viewType == 3) {
            // Layout 3 only caps the width and never sets single-line, so titles can wrap to two
            // lines.
            titleView.setMaxWidth(rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_300px));
            tagView.setVisibility(View.GONE);
            mplayTagView.setVisibility(View.GONE);
            titleView.setMaxLines(2);
            titleView.setEllipsize(null);
            mediaId = episode.getEpisode_id();
            // The title text is the episode number followed directly by its name, with no
            // separator.
            StringBuilder builder = new StringBuilder(episode.getNum()).append(episode.getName());
            titleView.setText(builder.toString());
        } else {
            // For every other layout, the title width shrinks to leave room for a tag, with
            // separate sizes for layout 2 and the rest. For example, a layout 2 row at position 3
            // with the default free count and a VIP vipType shows the VIP tag at width
            // dimen_158px. The same row with no payment type hides the tag and widens to
            // dimen_200px.
            int itemTitleWidth = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_144px);
            if(pos >= freeEpisodeCount) {
                if (MediaConstant.isVipType(vipType)) {
                    tagView.setVisibility(View.VISIBLE);
                    if(AppType.isOrangeChild()){
                        tagView.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_vip_special_tag));
                    }else {
                        tagView.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.episode_vip));
                    }
                    itemTitleWidth = viewType == 2 ? rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_158px)
                            : rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_234px);
                } else if (MediaConstant.isPayType(vipType)) {
                    tagView.setVisibility(View.VISIBLE);
                    if(AppType.isOrangeChild()){
                        tagView.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_special_pay));
                    }else {
                        tagView.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.episode_pay));
                    }
                    itemTitleWidth = viewType == 2 ? rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_144px)
                            : rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_234px);
                } else {
                    tagView.setVisibility(View.GONE);
                    itemTitleWidth = viewType == 2 ? rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_200px)
                            : rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_290px);
                }
            } else {
                // Free positions show the preview tag only when the episode's template is "vplay".
                if ("vplay".equals(episode.getAction_template())) {
                    tagView.setVisibility(View.VISIBLE);
                    if(AppType.isOrangeChild()){
                        tagView.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_special_preview));
                    }else {
                        tagView.setImageDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.episode_preview));
                    }
                    itemTitleWidth = viewType == 2 ? rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_144px)
                            : rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_234px);
                } else {
                    tagView.setVisibility(View.GONE);
                    itemTitleWidth = viewType == 2 ? rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_200px)
                            : rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_290px);
                }
            }
            mediaId = episode.getEpisode_id();
            titleView.setWidth(itemTitleWidth);
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleView.setText(episode.getName());
        }
        // Every bind ends with the unfocused colours, so a recycled row uses the playing colour
        // only if isPlaying now holds.
        applyFocusColor(false, false);
    }

    @Override
    public void resetItem(boolean largeFocused, boolean small) {
        applyFocusColor(largeFocused,small);
    }

    /**
     * Zero or negative counts are ignored and the previous value is kept, so the free count stays
     * at least 1.
     */
    public void setFreeEpisodeCount(int count) {
        if (count <= 0) {
            return;
        } else {
            freeEpisodeCount = count;
        }
    }

    /**
     * Only a focused item in a focused list gets the normal colour; every other combination is
     * coloured playing or dim by isPlaying. By contrast, SpecialTvListHolder turns a focused item
     * normal even when its list is not focused.
     */
    public void applyFocusColor(boolean largeFocused, boolean small) {
        Log.d("SpecialTvPlayerItemHolder", "listFocus:" + largeFocused + ", itemFocus:" + small);
        int color = dimColor;
        if (largeFocused) {
            if (small) {
                color = normalColor;
            } else {
                color = isPlaying() ? playingColor : dimColor;
            }
        } else {
                color = isPlaying() ? playingColor : dimColor;
        }
        titleView.setTextColor(color);
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }


    /**
     * A matching id alone is not enough; the adapter's focus index must also equal its playback
     * index. Before the first bind mediaId is null, so this returns false without reading state.
     */
    public boolean isPlaying() {
        if (!TextUtils.isEmpty(mediaId) && mediaId.equals(state.playingMediaId) && state.focusIndex == state.playbackIndex) {
            return true;
        } else
            return false;
    }

    @Override
    public void setItemPlayStatus() {
        //nothing to do
    }

    @Override
    public void refreshPlayingIcon() {
        //nothing to do
    }
}
