/*
 * Renders one related-media row: a poster, a corner tag, the title, a secondary text line and a
 * label. bind fills the views from a MediaExtend in a fixed order. bindAword resets the title
 * styling, then setItemPlayStatus writes the title, adding an inline playing or paused icon when
 * the row's id matches the adapter's playing id. layoutTitle then resizes the title area for
 * "vplay" items. updateTitleLines reads the largeLayout and titleMultiline state left by binding
 * when focus changes.
 */
package app.player.relative;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.focus.AnimatedIconSpan;
import app.common.focus.CenteredImageSpan;
import app.common.focus.ItemViewHolder;
import app.common.image.ImageLoadUtils;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.report2.ReportUtil;

import tv.fun.orange.commonres.holder.PlayerItemHolder;
import tv.fun.orange.commonres.widget.AnimatedIconDrawable;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.playerview.R;
import tv.fun.orange.playerview.uicontroller.relate.PlayerAdapter;

public class RelativeItemHolder extends ItemViewHolder implements PlayerItemHolder{
    public String mediaId;
    public String mediaName;
    public TextView titleView;
    public ImageView posterView, tagView;
    public TextView labelView, awordView;
    public View titleContainer;
    /**
     * Set in bind from the "vplay" action template. layoutTitle acts only when this is true, and
     * bindAword skips the secondary text when it is.
     */
    public boolean isClip;
    /**
     * Records which of the two title container heights applies. updateTitleLines toggles the
     * secondary text only while this is true.
     */
    public boolean largeLayout = true;
    /**
     * Marks a clip title too wide for one line, so it can wrap to two lines while the row is
     * selected.
     */
    public boolean titleMultiline = false;
    public TextPaint titlePaint;
    public Rect textBounds;
    public int displayMode = 2;
    public AnimatedIconSpan playingIconSpan;
    public Html.ImageGetter imageGetter;
    /**
     * The frames cycled by the AnimatedIconDrawable built in refreshPlayingIcon.
     */
    public int[] playingIconFrames = {
                    R.drawable.app_videolist_playing_1, R.drawable.app_videolist_playing_2,
                    R.drawable.app_videolist_playing_3, R.drawable.app_videolist_playing_4,
                    R.drawable.app_videolist_playing_5, R.drawable.app_videolist_playing_6};
    public AnimatedIconDrawable.UpdateListener updateListener;
    public PlayerAdapter playerAdapter;

    public RelativeItemHolder(View itemView, int displayMode) {
        super(itemView);
        // Lets code that holds only the row view get this holder back.
        itemView.setTag(this);
        this.displayMode = displayMode;
        titleView = (TextView) itemView.findViewById(R.id.title);
        titleView.setHorizontalFadingEdgeEnabled(false);
        posterView = (ImageView) itemView.findViewById(R.id.poster);
        tagView = (ImageView) itemView.findViewById(R.id.tag);
        labelView = (TextView) itemView.findViewById(R.id.label);
        titleContainer = itemView.findViewById(R.id.title_container);
        awordView = (TextView) itemView.findViewById(R.id.aword);
        awordView.setVisibility(View.GONE);
        titlePaint = titleView.getPaint();
        textBounds = new Rect();

        // The animated drawable calls this for each new frame. postInvalidate redraws the title
        // and may be called off the UI thread.
        updateListener = new AnimatedIconDrawable.UpdateListener() {
            @Override
            public void update() {
                titleView.postInvalidate();
            }
        };
        // Resolves the drawable resource id that refreshPlayingIcon writes as the img src.
        imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The source must be a decimal drawable resource id, which refreshPlayingIcon
                // writes into the img tag. Anything else throws NumberFormatException, and the
                // catch in refreshPlayingIcon handles it.
                Drawable drawable = titleView.getResources().getDrawable(Integer.parseInt(source));
                // Without bounds the resulting ImageSpan would have no size and draw nothing.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };
    }

    /**
     * Sets the title container to the taller height for a large layout and the shorter one
     * otherwise. It is a no-op when the layout has no title container.
     */
    public final void applyLayoutSize(boolean largeLayout){
        if(titleContainer == null) return;
        this.largeLayout = largeLayout;
        ViewGroup.LayoutParams params = titleContainer.getLayoutParams();
        if(largeLayout){
            params.height = DimenUtils.getPixelSize(R.dimen.dimen_90px);
        }else{
            params.height = DimenUtils.getPixelSize(R.dimen.dimen_64px);
        }
        titleContainer.setLayoutParams(params);
    }

    public final boolean exceedsTitleWidth(String text){
        if(text == null) return false;
        titlePaint.getTextBounds(text, 0, text.length(), textBounds);
        // Measures the whole text as one line with the title's own paint. A width exactly equal to
        // the limit still counts as fitting.
        return textBounds.width() > DimenUtils.getPixelSize(R.dimen.dimen_355px);
    }

    /**
     * In a large layout the secondary text shows only while the row is selected; INVISIBLE keeps
     * its space. A multiline title gets two lines when selected and hides the secondary text with
     * GONE to make room. When unselected it returns to a single line.
     */
    public void updateTitleLines(boolean isSelected){
        if(largeLayout) awordView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        if(titleMultiline){
            if(isSelected){
                titleView.setSingleLine(false);
                titleView.setLines(2);
                awordView.setVisibility(View.GONE);
            }else{
                titleView.setSingleLine(true);
                awordView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public String getMediaName() {
        return mediaName;
    }

    /**
     * Only clips are laid out here. For a too-wide title, applyLayoutSize(true) gives the
     * container its tall height and sets largeLayout. largeLayout is then cleared, so
     * updateTitleLines shows or hides the secondary text only through the multiline branch.
     */
    public void layoutTitle(String text) {
        if(!isClip) return;
        // Replaces the marquee ellipsizing that bindAword set up.
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        if(exceedsTitleWidth(text)){
            titleView.setGravity(Gravity.LEFT);
            titleMultiline = true;
            applyLayoutSize(true);
            largeLayout = false;
            awordView.setVisibility(View.INVISIBLE);
        }else{
            applyLayoutSize(false);
            awordView.setVisibility(View.GONE);
        }
    }

    public void setPlayerAdapter(PlayerAdapter playerAdapter){
        this.playerAdapter = playerAdapter;
    }

    public void bind(MediaExtend mediaInfo, int position){
        // Falls back to the still image when the poster URL is null or empty.
        String posterUrl = mediaInfo.getImg();
        if(TextUtils.isEmpty(posterUrl)){
            posterUrl = mediaInfo.getStill();
        }
        ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(), posterView, posterUrl);

        boolean isTrailers = false;
        String action_template = mediaInfo.getAction_template();
        if ("vplay".equalsIgnoreCase(action_template)) {
            isTrailers = true;
        }
        isClip = isTrailers;

        RelativeLayout.LayoutParams lparam = (RelativeLayout.LayoutParams)tagView.getLayoutParams();
        // The tag size is reset on every bind because holders are reused across rows.
        lparam.width = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_110px);
        lparam.height =  GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_40px);
        // In mode 2 the tag follows a priority order: the clip tag, then a VIP tag (child or movie
        // variant), then a pay tag, otherwise hidden. Mode 3 always hides the tag. Any other mode
        // shows the tag only for "mplay" and keeps whatever image the view already holds.
        if (displayMode == 2) {
            if (isTrailers) {
                tagView.setImageResource(R.drawable.tag_clips);
                tagView.setVisibility(View.VISIBLE);
            } else if (MediaConstant.isVipType(mediaInfo.getVip_type())){
                tagView.setVisibility(View.VISIBLE);
                if (MediaConstant.isChildType(mediaInfo.getMtype())) {
                    tagView.setImageResource(R.drawable.app_tag_child_vip);
                } else {
                    tagView.setImageResource(R.drawable.app_tag_movie_vip);
                }
            } else if (MediaConstant.isPayType(mediaInfo.getVip_type())){
                tagView.setVisibility(View.VISIBLE);
                tagView.setImageResource(R.drawable.app_tag_pay);
            } else {
                tagView.setVisibility(View.GONE);
            }
        } else if(displayMode == 3){
            tagView.setVisibility(View.GONE);
        }else {
            if ("mplay".equalsIgnoreCase(action_template)) {
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }
        }

        // Both values must be stored before bindAword and setItemPlayStatus run, because those
        // methods read them.
        mediaName = mediaInfo.getName();
        mediaId = mediaInfo.getMedia_id();

        // The order matters. bindAword resets gravity, single-line mode and ellipsizing.
        // setItemPlayStatus then writes the text and calls layoutTitle, which may override those
        // settings for clips.
        bindAword(mediaInfo);
        setItemPlayStatus();
        bindLabel(labelView, mediaInfo);
        ReportUtil.reportRecommendShow(mediaInfo);
    }

    public void bindLabel(TextView labelView, MediaExtend mediaInfo) {
        // The label shows, in priority order, a movie's score, a "vplay" item's duration or the
        // update_to text. It is hidden when the chosen field is empty, without falling through to
        // the next one.
        boolean isMovie = "movie".equalsIgnoreCase(mediaInfo.getMtype());
        labelView.setVisibility(View.VISIBLE);

        if (isMovie) {
            if(TextUtils.isEmpty(mediaInfo.getScore())){
                labelView.setVisibility(View.GONE);
            }else{
                labelView.setText(mediaInfo.getScore());
            }
        } else if ("vplay".equalsIgnoreCase(mediaInfo.getAction_template())) {
            if (!TextUtils.isEmpty(mediaInfo.getDuration())) {
                labelView.setText(mediaInfo.getDuration());
            } else {
                labelView.setVisibility(View.GONE);
            }
        } else {
            if (TextUtils.isEmpty(mediaInfo.getUpdate_to())) {
                labelView.setVisibility(View.GONE);
            } else {
                labelView.setText(mediaInfo.getUpdate_to());
            }
        }
    }

    public boolean isPlaying() {
        // playerAdapter must already be set, which onCreateViewHolder does before any bind.
        // TextUtils.equals treats two nulls as equal but null and "" as different.
        return TextUtils.equals(mediaId, playerAdapter.getPlayingMediaId());
    }

    @Override
    public void refreshPlayingIcon() {
        if(isPlaying()==false){
            return;
        }
        try{
            // The two trailing spaces are kept after the name. The img tag added below puts the
            // icon in front of it.
            String text = getMediaName()+"  ";
            int imgres = R.drawable.app_videolist_playing_1;
            if(playerAdapter.isPause()){
                imgres = R.drawable.videolist_pause;
            }   
            text = "<img src=\""+imgres+"\"> "+text;
            // fromHtml resolves the img tag through imageGetter into an ImageSpan. The loop swaps
            // that span for a static centered span when paused, or an animated span otherwise.
            Spanned src = Html.fromHtml(text,imageGetter,null);
            SpannableStringBuilder style=new SpannableStringBuilder(src);
            int len = src.length();
            ImageSpan[] spans=src.getSpans(0,len , ImageSpan.class);
            if(spans!=null){
                for(ImageSpan span: spans){
                    if(R.drawable.videolist_pause==imgres){
                        if(playingIconSpan!=null){
                            // The previous span's pending refresh message is cancelled before the
                            // span is dropped, so its animation stops driving redraws.
                            playingIconSpan.cancelMessage(AnimatedIconSpan.MSG_REFRESH_PLAYING_ICON);
                            playingIconSpan=null;
                        }
                        CenteredImageSpan imgspan = new CenteredImageSpan(span.getDrawable());
                        style.setSpan(imgspan,src.getSpanStart(span),src.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else{
                        if(playingIconSpan!=null){
                            playingIconSpan.cancelMessage(AnimatedIconSpan.MSG_REFRESH_PLAYING_ICON);
                            playingIconSpan=null;
                        }
                        // A new animated span is built on every refresh and kept in the field so
                        // the next refresh or a stop can cancel it.
                        AnimatedIconSpan imgspan = new AnimatedIconSpan(new AnimatedIconDrawable(playingIconFrames,128,updateListener));
                        playingIconSpan = imgspan;
                        int start = src.getSpanStart(span);
                        int end   = src.getSpanEnd(span);
                        style.setSpan(imgspan,start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            setTitleText(style);
        }catch(Exception e){
            Log.e("PlayerReItemHolder","refreshPlayingIcon,error:"+e);
        }
    }

    public void setTitleText(SpannableStringBuilder text){
        titleView.setText(text);
        // layoutTitle measures the plain string, which includes the image placeholder character
        // and the trailing spaces.
        layoutTitle(text.toString());
    }

    @Override
    public void setItemPlayStatus() {
        Log.i("PlayerReItemHolder", "setItemPlayStatus, title:"+mediaName);
        if(isPlaying()){
            refreshPlayingIcon();
        }else{
            // A row that is not playing stops any running icon animation and shows the bare name.
            if(playingIconSpan!=null){
                playingIconSpan.cancelMessage(AnimatedIconSpan.MSG_REFRESH_PLAYING_ICON);
                playingIconSpan=null;
            }
            titleView.setText(mediaName);
            layoutTitle(mediaName);
        }
    }

    public final void bindAword(MediaExtend mediaInfo){
        if(titleContainer == null) return;
        titleContainer.setVisibility(View.VISIBLE);
        // An empty name hides the whole title container. Otherwise the title is reset to centered
        // single-line marquee. For non-clips, the presence of the secondary text decides the
        // container height; clips leave that to layoutTitle.
        if(TextUtils.isEmpty(mediaName)){
            titleContainer.setVisibility(View.GONE);
        }else{
            titleMultiline = false;
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            if(!isClip){
                String aword = mediaInfo.getAword();
                if(TextUtils.isEmpty(aword)) {
                    awordView.setVisibility(View.GONE);
                    applyLayoutSize(false);
                }
                else {
                    awordView.setText(aword);
                    applyLayoutSize(true);
                }
            }
        }
    }
   
    /**
     * Intentionally empty; this holder does nothing on reset.
     */
    @Override
    public void resetItem(boolean selected, boolean isPlaying) {
    }
}
