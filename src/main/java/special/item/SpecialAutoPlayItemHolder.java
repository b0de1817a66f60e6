/*
 * Binds one MediaExtend entry of a special-topic list to its item view. It keeps the text colour
 * and play-status icon in step with the shared PlayerAdapter. Entries whose action template is
 * vplay (case-insensitive) and whose type is not shoppingmall show one title line; while playing,
 * that line ends in an inline animated or pause icon built through Html.fromHtml. All other
 * entries show title and award in mediaLayout, with a separate status icon. isPlaying compares
 * this item's media id with the adapter's playing id, so setPlayerAdapter must be called before
 * bindData or any status refresh.
 */
package special.item;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.common.focus.AnimatedIconSpan;
import app.common.focus.CenteredImageSpan;
import app.common.focus.ItemViewHolder;
import app.partner.AppType;

import tv.fun.orange.R;
import tv.fun.orange.commonres.holder.PlayerItemHolder;
import tv.fun.orange.commonres.widget.AnimatedIconDrawable;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.playerview.uicontroller.relate.PlayerAdapter;

/**
 * 选集
 */

public class SpecialAutoPlayItemHolder extends ItemViewHolder implements PlayerItemHolder {
    public TvRelativeLayout specialLayout;
    public ImageView poster;
    public ImageView tag;

    //专题选集子项的视图
    public RelativeLayout mediaLayout;
    public TextView titleView;
    public ImageView statusIcon;
    public TextView awardView;
    public TextView videoTitleView;

    /**
     * These three colours are resolved once in the constructor, and updateTextColor chooses among
     * them.
     */
    public int colorDim;
    public int colorFull;
    public int colorPlaying;

    /**
     * These are copied from the bound MediaExtend. mediaId must be non-null before isPlaying runs,
     * since it calls equals on it.
     */
    public String mediaId;
    public String actionTemplate;
    public String mediaType;
    public String title;

    public PlayerAdapter playerAdapter;
    public String award;
    /**
     * The current inline animated icon. Each place in this class that drops or replaces it first
     * cancels its MSG_REFRESH_PLAYING_ICON message.
     */
    public AnimatedIconSpan animSpan;//动画ImageSpan

    public SpecialAutoPlayItemHolder(View itemView) {
        super(itemView);
        specialLayout = (TvRelativeLayout) itemView.findViewById(R.id.special_auto_layout_parent);
        specialLayout.setNeedScale(false);
        poster = (ImageView) itemView.findViewById(R.id.poster);
        tag = (ImageView) itemView.findViewById(R.id.tag);

        // In the isOrangeChild app, the corner tag is aligned to the parent's right edge, sized
        // from dimen_87px by dimen_42px, with zero top and right margins. Other apps keep the
        // placement from the layout.
        if(AppType.isOrangeChild()){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)tag.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            layoutParams.width = DimenUtils.getPixelSize(R.dimen.dimen_87px);
            layoutParams.height =DimenUtils.getPixelSize(R.dimen.dimen_42px);
            layoutParams.topMargin =0;
            layoutParams.rightMargin =0;
            tag.setLayoutParams(layoutParams);
        }

        mediaLayout = (RelativeLayout)itemView.findViewById(R.id.media);
        titleView = (TextView)itemView.findViewById(R.id.media_title);
        statusIcon = (ImageView)itemView.findViewById(R.id.meida_status_icon);
        awardView = (TextView)itemView.findViewById(R.id.media_aword);
        videoTitleView = (TextView)itemView.findViewById(R.id.video_title);

        titleView.setHorizontalFadingEdgeEnabled(false);
        awardView.setHorizontalFadingEdgeEnabled(false);

        colorDim = GlobalApplication.getApplication().getResources().getColor(R.color.font_color_alpha_40);
        colorFull = GlobalApplication.getApplication().getResources().getColor(R.color.font_color_alpha_100);
        colorPlaying = GlobalApplication.getApplication().getResources().getColor(R.color.special_playing_status_color);
    }

    public String getTitle() {
        return title;
    }

    public void setPlayerAdapter(PlayerAdapter adapter){
        playerAdapter = adapter;
    }

    public void bindData(MediaExtend mediaItemBean, int pos) {
        if (mediaItemBean != null) {
            title = mediaItemBean.getName();
            //奖品
            award = mediaItemBean.getAword();
            Log.i("SpecialAutoPlayItemHolder","setData, MediaExtend=="+mediaItemBean.toString());
            mediaId = mediaItemBean.getMedia_id();
            actionTemplate = mediaItemBean.getAction_template();
            mediaType = mediaItemBean.getMtype();

            // Clearing both images first stops a recycled holder from showing the previous entry's
            // pictures while the new poster loads or when no tag applies.
            poster.setImageDrawable(null);
            tag.setImageDrawable(null);

            //填充数据
            ImageLoadUtils.loadAppImage(mediaItemBean.getStill(), poster);

           //角标
            if (!TextUtils.isEmpty(mediaItemBean.getCorner_tag())) {
                // Tags follow a priority order: a corner image url wins, then the clips badge for
                // vplay non-shoppingmall entries, then the vip_type checks in the order written.
                // If none applies, the tag is hidden.
                tag.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImageDefault(GlobalApplication.getApplication(), tag, mediaItemBean.getCorner_tag());
            } else if ("vplay".equalsIgnoreCase(actionTemplate) &&
                    !"shoppingmall".equals(mediaType)) {
                tag.setImageResource(R.drawable.tag_clips);
                tag.setVisibility(View.VISIBLE);
            } else if (MediaConstant.isVipType(mediaItemBean.getVip_type())) {
                tag.setVisibility(View.VISIBLE);
                // The VIP badge depends on the app type. In the default app it also depends on
                // whether the media type counts as a child type.
                if(AppType.isOrangeMovie()){
                    tag.setImageResource(R.drawable.app_tag_vip);
                }else if(AppType.isOrangeChild()){
                    tag.setImageResource(R.drawable.child_episode_vip);
                }else{
                    if (MediaConstant.isChildType(mediaType)) {
                        tag.setImageResource(R.drawable.app_tag_child_vip);
                    } else {
                        tag.setImageResource(R.drawable.app_tag_movie_vip);
                    }
                }
            } else if (MediaConstant.isYoukuVipType(mediaItemBean.getVip_type())) {
                tag.setVisibility(View.VISIBLE);
                tag.setImageResource(R.drawable.app_tag_kumiao_vip);
            } else if (MediaConstant.isPayType(mediaItemBean.getVip_type())) {
                tag.setVisibility(View.VISIBLE);
                if(AppType.isOrangeChild()) {
                    tag.setImageResource(R.drawable.child_app_tag_pay);
                }else{
                    tag.setImageResource(R.drawable.app_tag_pay);
                }
            }else {
                tag.setVisibility(View.GONE);
            }
            //Html.ImageGetter只有在action_template为vplay时，非常需要。
            if ("vplay".equalsIgnoreCase(actionTemplate) &&
                    !"shoppingmall".equals(mediaType)) {
                // The getter parses each img src as a drawable resource id, as refreshPlayingIcon
                // writes it, and sizes the drawable to its intrinsic bounds. A non-numeric src
                // throws, and refreshPlayingIcon catches and logs that.
                imageGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        int resId = Integer.parseInt(source);
                        Drawable drawable = GlobalApplication.getApplication().getResources().getDrawable(resId);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        return drawable;
                    }
                };
            }
            // Order matters here. updateTitleVisibility writes the plain title first, then
            // setItemPlayStatus may replace it with the version that carries the icon.
            updateTitleVisibility();
            //状态更新。
            updateTextColor(true, false);
            setItemPlayStatus();
        } else {
            Log.e("SpecialAutoPlayItemHolder","setData error");
        }
    }

    /**
     * A focused album in full screen always uses colorFull, even for the playing item. In every
     * other case the playing item gets colorPlaying and the rest get colorDim, so isAlbumFocused
     * only matters together with isFullScreen.
     */
    public void updateTextColor(boolean isAlbumFocused, boolean isFullScreen) {
        int tColor ;
        if (isAlbumFocused){
            if (isFullScreen){
                tColor = colorFull;
            }else if (isPlaying()){
                tColor =colorPlaying;
            }else {
                tColor = colorDim;
            }
        }else {
            if (isPlaying()) {
                tColor = colorPlaying;
            } else {
                tColor = colorDim;
            }
        }
        titleView.setTextColor(tColor);
        awardView.setTextColor(tColor);
        videoTitleView.setTextColor(tColor);
    }
    /**
     * vplay non-shoppingmall entries show only videoTitleView. All others show mediaLayout with
     * title and award and hide videoTitleView.
     */
    public void updateTitleVisibility(){
        if ("vplay".equalsIgnoreCase(actionTemplate) &&
                !"shoppingmall".equals(mediaType)){
            videoTitleView.setText(title);
            mediaLayout.setVisibility(View.GONE);
            videoTitleView.setVisibility(View.VISIBLE);
        }else {
            titleView.setText(title);
            awardView.setText(award);
            mediaLayout.setVisibility(View.VISIBLE);
            videoTitleView.setVisibility(View.GONE);
        }
    }
    public void setVideoTitleText(SpannableStringBuilder ssb){
        videoTitleView.setText(ssb);
    }

    /**
     * Redraws the title each time the animated icon advances a frame. postInvalidate allows this
     * to be called from a thread other than the UI thread.
     */
    public AnimatedIconDrawable.UpdateListener updateListener = new AnimatedIconDrawable.UpdateListener() {

        @Override
        public void update() {
            videoTitleView.postInvalidate();
        }

    };
    /**
     * The nine frames cycled by the AnimatedIconDrawable that refreshPlayingIcon creates.
     */
    public int[] playingFrames = new int[]{R.drawable.playing_1, R.drawable.playing_2, R.drawable.playing_3,
            R.drawable.playing_4, R.drawable.playing_5, R.drawable.playing_6,
            R.drawable.playing_7, R.drawable.playing_8, R.drawable.playing_9};
    public Html.ImageGetter imageGetter;

    public boolean isPlaying(){
        // A null playing id from the adapter simply counts as not playing, because it is the
        // argument to equals, not its receiver.
        return mediaId.equals(playerAdapter.getPlayingMediaId());
    }
    //根据播放状态刷新图标
    //该控件动画使用AnimatedIconDrawable
    @Override
    public void refreshPlayingIcon() {
        // Items that are not playing are left untouched here. setItemPlayStatus restores their
        // plain title.
        if (!isPlaying()){
            return;
        }
        // Unlike setItemPlayStatus, this checks only the template, not mediaType.
        if ("vplay".equalsIgnoreCase(actionTemplate)){
            try {
                //==构建类似 name 动态图标  的html语句==
                String start = getTitle() + "  ";
                // For example, title "Ep1" while paused gives the html: Ep1, two spaces, then an
                // img tag whose src is the pause resource id. imageGetter turns that id back into
                // the drawable.
                int resId = R.drawable.playing_1; //图标, 播放中状态
                if (playerAdapter.isPause()){
                    resId = R.drawable.special_mini_pause; //暂停状态
                }
                //  resId是图标的id值
                String html = start + "<img src=\"" + resId + "\">";
                //  解析自定义html格式,结果是Spanned对象
                Spanned stext = Html.fromHtml(html, imageGetter,  null);
                // The builder is a copy, so new spans can be set on it while positions are still
                // read from the parsed stext.
                SpannableStringBuilder ssb = new SpannableStringBuilder(stext);//文本
                int lenHtml = stext.length();
                //规则:取出全部ImageSpan的p1,p2用需要的图替换,设置新的Span
                ImageSpan[] imageSpans = stext.getSpans(0, lenHtml, ImageSpan.class);
                // Each ImageSpan parsed from the img tag gets a new span laid over the same range.
                // When paused, that is a CenteredImageSpan reusing the parsed drawable. When
                // playing, it is an AnimatedIconSpan over playingFrames.
                if (imageSpans != null){
                    for (ImageSpan span : imageSpans){
                        if (R.drawable.special_mini_pause == resId){
                            if (animSpan != null){
                                // The old animation span is cancelled before it is dropped, so its
                                // pending refresh message stops.
                                animSpan.cancelMessage(AnimatedIconSpan.MSG_REFRESH_PLAYING_ICON);
                                animSpan = null;
                            }
                            CenteredImageSpan cis = new CenteredImageSpan(span.getDrawable());
                            ssb.setSpan(cis, stext.getSpanStart(span), stext.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else {
                            if (animSpan != null){
                                animSpan.cancelMessage(AnimatedIconSpan.MSG_REFRESH_PLAYING_ICON);
                                animSpan = null;
                            }
                            animSpan = new AnimatedIconSpan(new AnimatedIconDrawable(playingFrames, 128, updateListener));
                            int start1 = stext.getSpanStart(span);
                            int end = stext.getSpanEnd(span);
                            ssb.setSpan(animSpan, start1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                setVideoTitleText(ssb);
            }catch (Exception e){
                Log.e("SpecialAutoPlayItemHolder", "refreshPlayingIcon,error:" + e);
            }

        }
    }

    /**
     * Passes selected as isAlbumFocused and focused as isFullScreen.
     */
    @Override
    public void resetItem(boolean selected, boolean focused) {
        updateTextColor(selected, focused);
    }

    @Override
    public void setItemPlayStatus() {
        Log.i("SpecialAutoPlayItemHolder","setItemPlayStatus, action_temp:"+actionTemplate+", title:"+title);
        // For vplay non-shoppingmall entries, a playing item gets the inline icon. Otherwise the
        // item loses any animation span and goes back to the plain title.
        if ("vplay".equalsIgnoreCase(actionTemplate) &&
                !"shoppingmall".equals(mediaType)){
            if (isPlaying()){
                refreshPlayingIcon();
            }else {
                if (animSpan != null){
                    animSpan.cancelMessage(AnimatedIconSpan.MSG_REFRESH_PLAYING_ICON);
                    animSpan = null;
                }
                videoTitleView.setText(title);
            }
        }else {
            // These entries never use the inline span, so one left over from an earlier binding of
            // this holder is cancelled.
            if (animSpan != null){
                animSpan.cancelMessage(AnimatedIconSpan.MSG_REFRESH_PLAYING_ICON);
                animSpan = null;
            }
            if (isPlaying()){
                statusIcon.setVisibility(View.VISIBLE);
                // When paused, the icon is a static pause image. When playing, the frame-animation
                // drawable is set and started.
                if (playerAdapter.isPause()){
                    Log.i("SpecialAutoPlayItemHolder","setItemPlayStatus, pause");
                    statusIcon.setImageResource(R.drawable.special_mini_pause);
                }else {
                    Log.i("SpecialAutoPlayItemHolder","setItemPlayStatus, playing");
                    statusIcon.setImageResource(R.drawable.special_playing_icon_anim);//动画
                    ((AnimationDrawable)statusIcon.getDrawable()).start();
                }
            }else {
                Log.i("SpecialAutoPlayItemHolder","setItemPlayStatus, no playing");
                // Sets the animation resource, stops the resulting drawable, then clears it.
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                statusIcon.setImageResource(R.drawable.special_playing_icon_anim);//动画
                AnimationDrawable drawable = (AnimationDrawable) statusIcon.getDrawable();
                if (drawable != null) {
                    drawable.stop();
                }
                statusIcon.setImageDrawable(null);
                statusIcon.setVisibility(View.INVISIBLE);
            }
        }
    }
}
