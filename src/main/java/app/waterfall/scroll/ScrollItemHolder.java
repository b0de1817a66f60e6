/*
 * Renders one card in a horizontally scrolling waterfall row, in one of three variants chosen by
 * itemType: still, poster or anchor. The constructor looks up only the views that variant's layout
 * has, so awordView and titleContainer exist only for still cards and hotView only for anchor
 * cards. For still cards, bindTitle sets the text, updateTitleLayout measures it and may switch to
 * a wrapped, compact layout, and updateFocusLayout applies that choice when focus changes.
 * Playback state comes from the PlayerAdapter: isPlaying matches mediaId against the playing id,
 * and setItemPlayStatus or refreshPlayingIcon puts an animated playing icon or a static pause icon
 * in front of the title.
 */
package app.waterfall.scroll;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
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

import app.core.AppConfig;
import app.common.util.DimenUtils;
import app.common.device.StrategyConfig;
import app.common.focus.AnimatedIconSpan;
import app.common.focus.CenteredImageSpan;
import app.common.focus.HotIconSpan;
import app.common.image.ImageLoadUtils;
import app.waterfall.holder.MediaViewHolder;

import tv.fun.orange.commonres.holder.PlayerItemHolder;
import tv.fun.orange.commonres.widget.AnimatedIconDrawable;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.commonres.widget.VerticalCenterTextView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.playerview.uicontroller.relate.PlayerAdapter;
import tv.fun.orange.waterfall.R;

public class ScrollItemHolder extends MediaViewHolder implements PlayerItemHolder {

	public ImageView posterView, tagView;
	public TextView titleView, awordView, hotView;
	public RelativeLayout titleContainer;
	public String title, mediaId;
	/**
	 * awordVisibleOnFocus decides whether the aword line appears when the card gains focus;
	 * titleWrapped marks a title too wide for one line, which then gets two lines on focus.
	 */
	public boolean awordVisibleOnFocus = true, titleWrapped = false;
	public PlayerAdapter playerAdapter;
	public VerticalCenterTextView labelView;
	public int itemType;
	public Rect textBounds;
	public TextPaint titlePaint;
	//小视频播放状态
	public AnimatedIconSpan animDrawable;
	/**
	 * Invalidates the title on each animation frame so the span redraws; postInvalidate also works
	 * off the UI thread.
	 */
	public AnimatedIconDrawable.UpdateListener iconUpdateListener;
	/**
	 * The six frames that AnimatedIconDrawable cycles for the playing icon.
	 */
	public int[] playingIcons = new int[] {
            R.drawable.app_videolist_playing_1, R.drawable.app_videolist_playing_2,
            R.drawable.app_videolist_playing_3, R.drawable.app_videolist_playing_4,
            R.drawable.app_videolist_playing_5, R.drawable.app_videolist_playing_6
    };

	public Html.ImageGetter imageGetter;//电影播放状态

	public ScrollItemHolder(View rootView,int itemType) {
		super(rootView, itemType);
		this.itemType = itemType;
		// Stores the holder as the root view's tag, so code that has only the view can reach it.
		rootView.setTag(this);
		switch (itemType) {
		case ITEM_TYPE_SCROLL_ANCHOR:
			// On special boxes the anchor card's root view does not scale.
			if (StrategyConfig.isSpecialBox() && rootView instanceof TvRelativeLayout) {
				((TvRelativeLayout) rootView).setNeedScale(false);
			}
			hotView = (TextView) rootView.findViewById(R.id.hot);
			break;
		case ITEM_TYPE_SCROLL_STILL:
			labelView = (VerticalCenterTextView) rootView.findViewById(R.id.label);
			tagView = (ImageView) rootView.findViewById(R.id.tag);
			titleContainer = (RelativeLayout) rootView.findViewById(R.id.title_container);
			awordView = (TextView) rootView.findViewById(R.id.aword);
			awordView.setHorizontalFadingEdgeEnabled(false);
			break;
		case ITEM_TYPE_SCROLL_POSTER:
			labelView = (VerticalCenterTextView) rootView.findViewById(R.id.label);
			tagView = (ImageView) rootView.findViewById(R.id.tag);
			break;
		}
		
		titleView = (TextView) rootView.findViewById(R.id.title);
		titleView.setHorizontalFadingEdgeEnabled(false);
		// titlePaint and textBounds are reused by isTitleTooLong, so no Rect is allocated per
		// measurement.
		titlePaint = titleView.getPaint();
		textBounds = new Rect();
		
		posterView = (ImageView) rootView.findViewById(R.id.poster);

        //MINI播放的的UpdateListener
        iconUpdateListener = new AnimatedIconDrawable.UpdateListener() {
            @Override
            public void update() {
                titleView.postInvalidate();
            }
        };
        // Resolves the drawable resource id that refreshPlayingIcon writes as the img src.
        imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = titleView.getResources().getDrawable(Integer.parseInt(source));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };
	}
		
	@Override
	public void initBounds() {	
	}
	
	/**
	 * Stores compact as awordVisibleOnFocus and sets the title container height to 90 when compact
	 * or 64 otherwise; titleContainer is found only for still cards, so this needs that type.
	 */
	public final void setCompactLayout(boolean compact){
		awordVisibleOnFocus = compact;
		ViewGroup.LayoutParams mTitleParams = titleContainer.getLayoutParams();
		if(compact){
			mTitleParams.height = DimenUtils.getDimenPx(R.dimen.dimen_90px);
		} else {
			mTitleParams.height = DimenUtils.getDimenPx(R.dimen.dimen_64px);
		}
		titleContainer.setLayoutParams(mTitleParams);
	}
	
	/**
	 * Measures the whole string on one line with the title's paint and reports whether it is wider
	 * than the 355px dimension; the string must not be null.
	 */
	public final boolean isTitleTooLong(String title){
		titlePaint.getTextBounds(title, 0, title.length(), textBounds);
		int maxLength = DimenUtils.getDimenPx(R.dimen.dimen_355px);
		return (textBounds.width() > maxLength);
	}
	
	/**
	 * Shows or hides the aword line and wraps the title by focus state.
	 */
	public void updateFocusLayout(boolean isFocus){
		if(awordVisibleOnFocus){
			awordView.setVisibility(isFocus ? View.VISIBLE : View.INVISIBLE);
		}
		// Runs after the aword step so that a wrapped title wins: with focus it takes two lines
		// and the aword is removed; without focus it returns to one line and the aword keeps its
		// space while hidden.
		if(titleWrapped){
			if(isFocus){
				titleView.setSingleLine(false);
				titleView.setLines(2);
				awordView.setVisibility(View.GONE);
			} else {
				titleView.setSingleLine(true);
				awordView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Example: a long title sets titleWrapped and the 90 container, then clears
	 * awordVisibleOnFocus, which setCompactLayout had just set to true, so the aword never shows;
	 * a short title keeps the current flag and leaves the aword INVISIBLE (shown on focus) or
	 * GONE.
	 */
	public final void updateTitleLayout(String title){
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		if(isTitleTooLong(title)){
			titleView.setGravity(Gravity.LEFT);
			titleWrapped = true;
			setCompactLayout(true);
			awordVisibleOnFocus = false;
			awordView.setVisibility(View.INVISIBLE);
		} else {
			setCompactLayout(awordVisibleOnFocus);
			awordView.setVisibility(awordVisibleOnFocus ? View.INVISIBLE : View.GONE);
		}
	}

	public void setPlayerAdapter(PlayerAdapter adapter){
        playerAdapter = adapter;
    }

	/**
	 * With focus true the title is reset to a centered single-line marquee and titleWrapped is
	 * cleared; an empty aword is removed and gives the 64 container, while a non-empty one gives
	 * the 90 container. With focus false only the text is set, which is how poster cards call it,
	 * since they have no aword or container.
	 */
	public final void bindTitle(MediaExtend data, boolean focus) {
		title = data.getName();
		if (focus) {
			titleWrapped = false;
			titleView.setGravity(Gravity.CENTER_HORIZONTAL);
			titleView.setSingleLine(true);
			titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			titleView.setText(title);

			String aword = data.getAword();
			if(TextUtils.isEmpty(aword)) {
				awordView.setVisibility(View.GONE);
				setCompactLayout(false);
			}else {
				awordView.setText(aword);
				setCompactLayout(true);
			}
		} else {
			titleView.setText(title);
		}
	}
	
	@Override
	public boolean bind(Object data) {
		if (!super.bind(data)) {
			return false;
		}

		// Clearing the poster and hiding hotView first stops a recycled holder from showing the
		// previous item's image or hot value.
		posterView.setImageDrawable(null);
		if (null != hotView) {
			hotView.setVisibility(View.GONE);
		}
		MediaExtend media = (MediaExtend) data;
		if (null == media) {
			return false;
		}
		// Kept for isPlaying, which compares it with the adapter's playing id.
		mediaId = media.getMedia_id();
		String url = null;
		
		switch (itemType) {
		case ITEM_TYPE_SCROLL_STILL:
			bindLabel(labelView, media);
			bindCornerTag(tagView, media);
			url = media.getStill();
			bindTitle(media, true);
			//根据播放状态设置联播状态
			setItemPlayStatus();
			break;
		case ITEM_TYPE_SCROLL_POSTER:
			bindLabel(labelView, media);
			bindCornerTag(tagView, media);
			url = media.getPoster();
			bindTitle(media, false);
			break;
		case ITEM_TYPE_SCROLL_ANCHOR:
			// This local shadows the title field, so the field is not updated for anchor cards.
			String title = media.getName();
			if (TextUtils.isEmpty(title)) {
				titleView.setVisibility(View.INVISIBLE);
			} else {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(title);
			}
			//名家媒体,热力值
			String num;
			// One brand value in AppConfig.brand shows no hot value; a null count leaves hotView
			// GONE, as it was set at the start of bind.
			if ("huantvchanghong_orange".equals(AppConfig.brand)) {
				num = null;	
			}
			else {
				num = app.waterfall.holder.MediaViewHolder.formatPlayCount(
					media.getTotal_vv());
			}
			if (null != num) {
				hotView.setVisibility(View.VISIBLE);
				
				
				// One HotIconSpan covers the whole count text and draws the hot icon with the
				// given colours; its spacing uses the 10px and 3px dimensions.
				SpannableString sb = new SpannableString(num);
				HotIconSpan ispan = new HotIconSpan(hotView.getContext(), 
						R.drawable.hot_icon_1, Color.parseColor("#33FFD928"), 
						Color.parseColor("#FFD928"), 0, Color.WHITE);
				int left = DimenUtils.getDimenPx(R.dimen.dimen_10px);
				int top = DimenUtils.getDimenPx(R.dimen.dimen_3px);
				ispan.setSpacing(0, left, top);
				sb.setSpan(ispan, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				hotView.setText(sb);
			}
			url = media.getImg();
			if (TextUtils.isEmpty(url)) {
				url = media.getStill();
			}
			break;
		}

		// Anchor cards load through loadPlaceholder and the others through loadImageSimple, each
		// with the URL chosen above, which may be null or empty.
		if (itemType == ITEM_TYPE_SCROLL_ANCHOR) {
			ImageLoadUtils.loadPlaceholder(rootView.getContext(), posterView, url);
		} else {
			ImageLoadUtils.loadImageSimple(rootView.getContext(), posterView, url);
		}

		return true;
	}
	/**
	 * 当前条目是否为正在播放的媒资
	 */
	public boolean isPlaying() {
        // False when no media id is bound or no adapter is set.
        if (!TextUtils.isEmpty(mediaId) && playerAdapter != null) {
            return mediaId.equals(playerAdapter.getPlayingMediaId());
        }
        return false;
    }

	/**
     * 在标题前显示播放或暂停图标
     */
    @Override
    public void refreshPlayingIcon() {
        // When not playing, the title is left untouched; setItemPlayStatus handles that case.
        if (!isPlaying()) {
            return;
        }
        try {
            // Html.fromHtml turns the img tag into an ImageSpan through imageGetter, whose src is
            // a drawable id: the pause drawable's id when the player is paused, otherwise the
            // first playing frame's id.
            String nullStr = title + "  ";
            String imgStr;
            int playId = R.drawable.app_videolist_playing_1;
            if (playerAdapter.isPause()) {
                playId = R.drawable.videolist_pause;
            }
            imgStr = "<img src=\"" + playId + "\"> ";
            imgStr += nullStr;
            Spanned spanned = Html.fromHtml(imgStr, imageGetter, null);
            SpannableStringBuilder spannable = new SpannableStringBuilder(spanned);
            ImageSpan[] imageSpans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
            if (imageSpans != null) {
                for (ImageSpan is : imageSpans) {
                    // Each ImageSpan is covered by a new span over the same range: when paused, a
                    // CenteredImageSpan of the same drawable; when playing, a fresh
                    // AnimatedIconSpan. Any earlier animation's refresh message is cancelled
                    // first, so only one animation keeps invalidating the title.
                    if (R.drawable.videolist_pause == playId) {
                        if (animDrawable != null) {
                            animDrawable.cancelMessage(AnimatedIconSpan.MSG_REFRESH_PLAYING_ICON);
                            animDrawable = null;
                        }
                        spannable.setSpan(new CenteredImageSpan(is.getDrawable()), spanned.getSpanStart(is), spanned.getSpanEnd(is),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        if (animDrawable != null) {
                            animDrawable.cancelMessage(AnimatedIconSpan.MSG_REFRESH_PLAYING_ICON);
                            animDrawable = null;
                        }
                        animDrawable = new AnimatedIconSpan(new AnimatedIconDrawable(playingIcons,
                                128, iconUpdateListener));
                        spannable.setSpan(animDrawable, spanned.getSpanStart(is), spanned.getSpanEnd(is),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            titleView.setText(spannable);
            // The plain text passed here includes the image's placeholder character and the
            // trailing spaces, and the width check measures them too.
            updateTitleLayout(spannable.toString());
        } catch (Exception e) {
            Log.e("ScrollItemHolder", "refreshPlayingIcon,error:" + e);
        }
    }
	
	@Override
	public void setItemPlayStatus() {
		Log.i("ScrollItemHolder", "setItemPlayStatus, title:"+title);
        // When not playing, any running icon animation is stopped and the plain title and its
        // layout are restored.
        if (!isPlaying()) {
            if (animDrawable != null) {
                animDrawable.cancelMessage(AnimatedIconSpan.MSG_REFRESH_PLAYING_ICON);
                animDrawable = null;
            }
            titleView.setText(title);
            updateTitleLayout(title);
            return;
        }
        refreshPlayingIcon();
    }
	
    /**
     * Scroll cards have nothing to reset.
     */
    @Override
    public void resetItem(boolean visible, boolean isPushFlow) {
    }
}
