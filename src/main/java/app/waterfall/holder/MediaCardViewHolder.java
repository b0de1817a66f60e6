/*
 * Binds one media card in a waterfall list: poster, title and subtitle, update labels, corner tag,
 * popularity and play icon. bind resets every view, turns the data into a MediaExtend, then uses
 * the action template to choose between a titled card and a placeholder or "more" card, setting
 * title height, focus bounds and pivot to match. updateFocusState drives focus changes: it moves
 * the title area through updateTitleMargin, then toggles subtitle and play icon from the flags
 * bind left behind. markPendingRefresh releases loaded poster and tag images, and
 * resetPendingRefresh reloads them with the effectMode and imageMode chosen at bind time.
 */
package app.waterfall.holder;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppConfig;
import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.partner.AppType;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.foods.RecipeTeachImageBean;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.waterfall.R;

/**
 * Holder reused across items, so bind must put every view and flag back to a known state before
 * applying the new item.
 */
public class MediaCardViewHolder extends MediaViewHolder {

    /**
     * True while the title container uses the taller height; written by setLargeMode, and bind
     * sometimes clears it right after calling setLargeMode(true).
     */
    public boolean isLargeMode = false;
    /**
     * Taken from the action template in bind; outside the child app a free-trial card never shows
     * the play icon on focus.
     */
    public boolean isFreeTrial;
    /**
     * Taken from the action template in bind; a VIP-only card never shows the play icon on focus,
     * in either app branch.
     */
    public boolean isVipOnly;
    /**
     * Set when a video title measures wider than the 380px dimension; on focus the title then
     * wraps to two lines and the subtitle is removed.
     */
    public boolean isTitleOverflow = false;
    /**
     * Set for cards with no title or for "more" cards; updateFocusState stops after moving the
     * title area, and the child branch of loadPoster picks image mode 1.
     */
    public boolean isPlaceholder = false;

    public RelativeLayout imageLayout;
    public ImageView posterView;
    public TextView titleText, awordText;
    public ImageView playIcon;
    public TextView labelText;
    public RelativeLayout morePoster;
    public LinearLayout labelLayout;
    public ImageView viewMoreChild;
    public ImageView tagIcon;
    public int cardType;

    public View titleContainer;
    public View popularityContainer;
    public TextView popularityText;
    /**
     * Paint and Rect are kept so isTitleTooWide can measure without allocating a new Rect on each
     * call.
     */
    public TextPaint titlePaint;
    public Rect textBounds;

    /**
     * 0 for a normal poster, 2 when bind chose a gif; resetPendingRefresh reads it to decide
     * whether to reload as a gif.
     */
    public int effectMode = 0;
    public View anchorInfo;
    public ImageView anchorIcon;
    public TextView anchorName;
    public TextView playDuration;
    /**
     * Load type handed to ImageLoadUtils; starts at 1, the constructor sets 11 for the recipe
     * horizontal list type, and bind or loadPoster may overwrite it per item.
     */
    public int imageMode = 1;
    /**
     * Captured once so bind can restore it after a more_video card swaps in a different root
     * background.
     */
    private Drawable rootBackground;

    public MediaCardViewHolder(View v, int type) {
        super(v, type);
        cardType = type;
        imageLayout = (RelativeLayout) rootView
                .findViewById(R.id.image_layout);
        posterView = (ImageView) rootView.findViewById(R.id.poster);
        morePoster = (RelativeLayout) rootView
                .findViewById(R.id.more_poster);
        anchorInfo = rootView.findViewById(R.id.anchor_info);
        anchorIcon = (ImageView) rootView.findViewById(R.id.anchor_icon);
        anchorName = (TextView) rootView.findViewById(R.id.anchor_name);
        tagIcon = (ImageView) rootView.findViewById(R.id.tag);
        labelText = (TextView) rootView.findViewById(R.id.label);
        titleContainer = rootView.findViewById(R.id.title_container);
        titleText = (TextView) rootView.findViewById(R.id.title);
        awordText = (TextView) rootView.findViewById(R.id.aword);
        popularityContainer = rootView.findViewById(R.id.popularity_container);
        popularityText = (TextView) rootView.findViewById(R.id.popularity);
        playIcon = (ImageView) rootView.findViewById(R.id.play_icon);
        labelLayout = (LinearLayout) rootView.findViewById(R.id.layout_label);
        viewMoreChild = (ImageView) rootView.findViewById(R.id.view_more_child);
        // Turns off the horizontal fade on both texts, so marquee or ellipsized text is drawn
        // without a faded edge.
        titleText.setHorizontalFadingEdgeEnabled(false);
        awordText.setHorizontalFadingEdgeEnabled(false);
        titlePaint = titleText.getPaint();
        textBounds = new Rect();
        // For the recipe horizontal list type, the title background and image mode 11 are set once
        // here and last for the holder's life.
        if (type == ITEM_TYPE_RECIPE_LIST_MEDIA_H) {
            titleContainer.setBackgroundResource(R.drawable.recipe_list_item_title_bg);
            imageMode = 11;
        }
        playDuration = (TextView) rootView.findViewById(R.id.play_duration);
        rootBackground = rootView.getBackground();
    }

    @Override
    public void markPendingRefresh() {
        super.markPendingRefresh();
        if (posterView != null) {
            // 只回收已加载完成的图片
            if (ImageLoadUtils.tryShowLoadedImage(posterView)) {
                Drawable drawable = posterView.getDrawable();
                // A gif is stopped before its drawable is dropped so the animation does not keep
                // running.
                if (drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).stop();
                }
                posterView.refreshDrawableState();
                posterView.setImageDrawable(null);
                // After the drawable is cleared, the loader request for the view is cleared too.
                ImageLoadUtils.clearViewRequest(posterView);
            }
        }

        // 边角标
        if (tagIcon != null) {
            // 只回收已加载完成的图片
            if (ImageLoadUtils.tryShowLoadedImage(tagIcon)) {
                tagIcon.setImageDrawable(null);
                ImageLoadUtils.clearViewRequest(tagIcon);
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // 刷新前先清除图片
        posterView.setImageDrawable(null);
        tagIcon.setImageDrawable(null);
    }

    @Override
    public void setItemSize(int width, int height) {
        if (null == imageLayout){
            return;
        }
        ViewGroup.LayoutParams params = imageLayout.getLayoutParams();
        params.width = width;
        params.height = height;
        imageLayout.setLayoutParams(params);

        params = posterView.getLayoutParams();
        params.width = width;
        params.height = height;
        posterView.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) titleContainer.getLayoutParams();
        params2.width = width;
        // The title container sits directly under the poster because its top margin equals the
        // poster height.
        params2.topMargin = height;
        titleContainer.setLayoutParams(params2);

        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) playIcon.getLayoutParams();
        // Puts the icon's bottom 20px-dimension below the poster's bottom; e.g. height 230, icon
        // 60, dimen 20 gives topMargin 190, so the icon ends at 250.
        iconParams.topMargin = height - iconParams.height + DimenUtils.getDimenPx(R.dimen.dimen_20px);
        playIcon.setLayoutParams(iconParams);


        params = viewMoreChild.getLayoutParams();
        params.width = width;
        // The overlay covers poster plus title, using the title container height current at this
        // call; a later setLargeMode does not resize it.
        params.height = height + params2.height;
        viewMoreChild.setLayoutParams(params);
    }

    /**
     * Sets the title container to 86px-dimension (large) or 64px-dimension, then sets
     * bounds.bottom: 26 or 52 for ITEM_TYPE_LIST_MEDIA_H, otherwise 18 or 40; the highlighted and
     * default branches use the same values.
     */
    public void setLargeMode(boolean isLarge) {
        isLargeMode = isLarge;
        ViewGroup.LayoutParams params = titleContainer.getLayoutParams();
        if (isLargeMode) {
            params.height = DimenUtils.getDimenPx(R.dimen.dimen_86px);
        } else {
            params.height = DimenUtils.getDimenPx(R.dimen.dimen_64px);
        }
        titleContainer.setLayoutParams(params);
        if (viewType == ITEM_TYPE_LIST_MEDIA_H) {
            if (isLargeMode) {
                bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_26px);
            } else {
                bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_52px);
            }
        } else if (isHighlighted()) {
            if (isLargeMode) {
                bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_18px);
            } else {
                bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_40px);
            }
        } else {
            if (isLargeMode) {
                bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_18px);
            } else {
                bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_40px);
            }
        }
    }

    /**
     * Result depends on both the isLargeMode field and the argument: large mode gives 96 or 86,
     * otherwise 64+10=74 or 64, all as dimension px; updateTitleMargin passes true on focus.
     */
    public final int getTitleHeight(boolean isLarge) {
        if (isLargeMode) {
            if (isLarge) {
                return DimenUtils.getDimenPx(R.dimen.dimen_96px);
            } else {
                return DimenUtils.getDimenPx(R.dimen.dimen_86px);
            }
        } else {
            if (isLarge) {
                return DimenUtils.getDimenPx(R.dimen.dimen_64px) + DimenUtils.getDimenPx(R.dimen.dimen_10px);
            } else {
                return DimenUtils.getDimenPx(R.dimen.dimen_64px);
            }
        }
    }

    /**
     * Measures the whole string with the title paint, without regard to ellipsizing, and compares
     * it to the 380px dimension; title must not be null, which bind checks first.
     */
    public final boolean isTitleTooWide(String title) {
        titlePaint.getTextBounds(title, 0, title.length(), textBounds);
        if (textBounds.width() > DimenUtils.getDimenPx(R.dimen.dimen_380px)) {
            return true;
        }
        return false;
    }

    /**
     * 焦点变化统一处理
     *
     * @param hasFocus
     */
    public void updateFocusState(boolean hasFocus) {
        // Runs before the placeholder check, so placeholder cards still move their title area on
        // focus.
        updateTitleMargin(hasFocus);

        // 占位卡片不需要处理焦点状态
        if (isPlaceholder) {
            return;
        }

        // 大模式下，获得焦点显示副标题，失去焦点隐藏副标题
        if (isLargeMode) {
            awordText.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        }
        // 标题过长时，获得焦点显示2行并隐藏副标题，失去焦点恢复单行
        if (isTitleOverflow) {
            if (hasFocus) {
                titleText.setSingleLine(false);
                titleText.setLines(2);
                awordText.setVisibility(View.GONE);
            } else {
                titleText.setSingleLine(true);
                awordText.setVisibility(View.INVISIBLE);
            }
        }
        // Selection is what starts a TextView marquee; cards of type 5009 are left out in the
        // child app.
        if (AppType.isOrangeChild() && cardType != 5009) {
            titleText.setSelected(hasFocus);
        }
        // In the child app the play icon also needs a visible title; the other branch hides it for
        // free-trial cards instead.
        if (AppType.isOrangeChild()) {
            // 橙果儿童版
            if (hasFocus && !isVipOnly && titleText.getVisibility() == View.VISIBLE) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }
        } else {
            if (hasFocus && !isVipOnly && !isFreeTrial) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据焦点和海报尺寸调整title位置
     *
     * @param hasFocus
     */
    public final void updateTitleMargin(boolean hasFocus) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleContainer.getLayoutParams();
        // This branch changes height relative to its current value by 3px-dimension, so focus
        // gains and losses must alternate or the height drifts 3px per repeat.
        if ((getViewType() == ITEM_TYPE_RECIPE_LIST_MEDIA_H) && !AppType.isOrangeChild()) {
            if (hasFocus) {
                params.topMargin = posterView.getHeight() - DimenUtils.getDimenPx(R.dimen.dimen_3px);
                params.height = params.height + DimenUtils.getDimenPx(R.dimen.dimen_3px);
            } else {
                params.topMargin = posterView.getHeight();
                params.height = params.height - DimenUtils.getDimenPx(R.dimen.dimen_3px);
            }
        } else {
            if (hasFocus) {
                // Pulls the title up 10px-dimension over the poster on focus and sets the focused
                // height from getTitleHeight.
                params.topMargin = posterView.getHeight() - DimenUtils.getDimenPx(R.dimen.dimen_10px);
                params.height = getTitleHeight(true);
            } else {
                params.topMargin = posterView.getHeight();
                params.height = getTitleHeight(false);
            }
        }
        titleContainer.setLayoutParams(params);
    }

    /**
     * Picks the image source: img, falling back to still; ITEM_TYPE_LIST_MEDIA_H reverses that
     * priority. A non-zero resource id always wins over any path.
     */
    public void loadPoster(final MediaExtend data) {
        String imgPath = data.getImg();
        int imgRes = data.getImgResId();

        // 如果img不存在，就取still图
        if (TextUtils.isEmpty(imgPath)) {
            imgPath = data.getStill();
        }

        if (getViewType() == ITEM_TYPE_LIST_MEDIA_H) {
            // 优先取still图，如果still不存在，就取img图
            imgPath = data.getStill();
            if (TextUtils.isEmpty(imgPath)) {
                imgPath = data.getImg();
            }
        }

        // In the child app except type 5009, the imageMode field is overwritten here (1 for
        // placeholders, 11 otherwise), so a later resetPendingRefresh reuses that value.
        if (AppType.isOrangeChild() && cardType != 5009) {
            // 橙果儿童版
            if (isPlaceholder) {
                imageMode = 1;
            } else {
                imageMode = 11;
            }
            if (imgRes != 0) {
                ImageLoadUtils.loadDrawableResource(posterView, data.getImgResId(), imageMode);
            } else {
                ImageLoadUtils.loadAppImageWithType(imgPath, posterView, imageMode);
            }
        } else {
            if (imgRes != 0) {
                ImageLoadUtils.loadDrawableResource(posterView, data.getImgResId(), imageMode);
            } else {
                ImageLoadUtils.loadImageWithType(getContext(), imageMode, posterView, imgPath);
            }
        }
    }

    public void setTitle(MediaExtend data) {
        titleText.setText(data.getName());
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean bind(Object data) {
        // Resets the image state tag before the superclass binds.
        posterView.setTag(tv.fun.orange.common.R.id.tag_image_state, -1);
        boolean isBound = super.bind(data);
        // When the superclass rejects the data, none of the reset below runs and the views keep
        // the last item's state.
        if (!isBound) {
            return isBound;
        }
        // Clears every per-item flag and view state, because the holder may still show a different
        // card.
        isLargeMode = false;
        isTitleOverflow = false;
        isPlaceholder = false;
        rootView.setPivotX(DimenUtils.getDimenPx(R.dimen.dimen_204px));
        rootView.setPivotY(DimenUtils.getDimenPx(R.dimen.dimen_180px));

        posterView.setVisibility(View.VISIBLE);
        posterView.setImageDrawable(null);
        imageLayout.setBackgroundDrawable(null);
        rootView.setBackgroundDrawable(rootBackground);
        labelLayout.setVisibility(View.GONE);
        tagIcon.setVisibility(View.GONE);
        titleContainer.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        awordText.setVisibility(View.INVISIBLE);
        popularityContainer.setVisibility(View.GONE);
        anchorInfo.setVisibility(View.GONE);
        morePoster.setVisibility(View.GONE);
        playDuration.setVisibility(View.GONE);
        viewMoreChild.setVisibility(View.GONE);
        initBounds();

        MediaExtend extend = null;
        // A recipe item becomes a fresh MediaExtend with only name and cover image, so its action
        // template is null and it is never a video or "more" card.
        if (data instanceof RecipeTeachImageBean.DataBean.ItemsBean) {
            RecipeTeachImageBean.DataBean.ItemsBean dataBean = (RecipeTeachImageBean.DataBean.ItemsBean) data;
            extend = new MediaExtend();
            extend.setName(dataBean.getName());
            extend.setImg(dataBean.getCover_img());
        } else if (data instanceof MediaExtend) {
            extend = (MediaExtend) data;
        }
        if (extend == null) {
            // Returns false after the views were already reset, leaving a blank card.
            return false;
        }
        final String actionTemplate = extend.getAction_template();

        isFreeTrial = MediaConstant.isFreeTrialAction(actionTemplate);
        isVipOnly = MediaConstant.isVipOnlyAction(actionTemplate);

        final boolean isVideo = "vplay".equalsIgnoreCase(
                actionTemplate);

        // The tag label is shown only for "tagtopic" cards with a non-empty tag name.
        if ("tagtopic".equals(actionTemplate)) {
            String label = extend.getTag_name();
            if (!TextUtils.isEmpty(label)) {
                labelLayout.setVisibility(View.VISIBLE);
                labelText.setText("" + label);
            }
        }
        // Later label writes overwrite earlier ones, so duration beats update index, which beats
        // the relate-id text; e.g. update_index "12" with mtype "variety" gives "更新至12期", any
        // other mtype gives "更新至12集".
        if (MediaConstant.isMediaTemplate(actionTemplate)) {

            String label = extend.getUpdate_index();

            if (!TextUtils.isEmpty(extend.getRelate_id())) {

                labelText.setVisibility(View.VISIBLE);
                labelText.setText("正片已上线");
            }

            if (!TextUtils.isEmpty(label)) {
                StringBuilder builder = new StringBuilder();
                builder.append("更新至");
                builder.append(label);
                if ("variety".equals(extend.getMtype())) {
                    builder.append("期");

                } else {
                    builder.append("集");
                }

                labelText.setVisibility(View.VISIBLE);
                labelText.setText(builder.toString());
            }

            if (!TextUtils.isEmpty(extend.getDuration())) {

                labelText.setVisibility(View.VISIBLE);
                labelText.setText(extend.getDuration());
            }
        }

        bindTitle(labelText, extend);

        // A gif is used only when the device is not low-hardware and effects.gif is non-empty;
        // effectMode 2 then makes the gif win over every other image choice below.
        boolean useGif = !StrategyConfig.isLowHardwareDevice() && extend.getEffects() != null && !TextUtils.isEmpty(extend.getEffects().gif);
        effectMode = useGif ? 2 : 0;
        final boolean isMoreHistory = ("more_history".equals(actionTemplate));
        boolean isChildMoreHistory = false;
        // INVISIBLE rather than GONE, so the title area still takes its space on child history and
        // collect cards.
        if (("child_more_history").equals(actionTemplate)
                || "child_more_collect".equalsIgnoreCase(actionTemplate)) {
            titleContainer.setVisibility(View.INVISIBLE);
            isChildMoreHistory = true;
        }
        final boolean isMoreVideo = "more_video".equals(actionTemplate);
        // Five templates count as "more" cards; the two child templates match case-insensitively,
        // the others exactly.
        final boolean isMoreThing = "more_video".equals(actionTemplate)
                || "more_special".equals(actionTemplate)
                || "more_history".equals(actionTemplate)
                || "child_more_history".equalsIgnoreCase(actionTemplate)
                || "child_more_collect".equalsIgnoreCase(actionTemplate);

        // Titled branch: not a "more" card, and either the list horizontal type or a non-empty
        // name or subtitle.
        if (!isMoreThing && (viewType == ITEM_TYPE_LIST_MEDIA_H
                || !TextUtils.isEmpty(extend.getName()) || !TextUtils.isEmpty(extend.getAword()))) {
            // 有名称或副标题的卡片。
            isPlaceholder = false;
            isTitleOverflow = false;
            String title = extend.getName();
            setTitle(extend);

            if (isVideo) {
                if (AppType.isOrangeChild() && cardType != 5009) {
                    // 橙果儿童版
                    setLargeMode(false);
                    awordText.setVisibility(View.GONE);
                    titleText.setMaxLines(1);
                    titleText.setMarqueeRepeatLimit(-1);
                } else {
                    titleText.setEllipsize(TextUtils.TruncateAt.END);
                    // An overflowing title gets the large height and bounds from
                    // setLargeMode(true), then isLargeMode is cleared so focus uses the small
                    // getTitleHeight values and the large-mode subtitle toggle is skipped.
                    if (title != null && isTitleTooWide(title)) {
                        titleText.setGravity(Gravity.LEFT);
                        isTitleOverflow = true;
                        setLargeMode(true);
                        isLargeMode = false;
                        awordText.setVisibility(View.INVISIBLE);

                    } else {
                        setLargeMode(false);
                        awordText.setVisibility(View.GONE);
                    }
                }

            } else if (!TextUtils.isEmpty(extend.getAword())) {
                awordText.setText(extend.getAword());
                setLargeMode(true);
            } else {
                awordText.setVisibility(View.GONE);
                setLargeMode(false);
            }
        } else {
            // 历史、更多等卡片，或无名称和副标题的卡片
            imageMode = 1;
            isPlaceholder = true;
            if (isHighlighted()) {
                if ("general8".equals(getCornerTag())) {
                    bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_40px);
                } else {
                    bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_64px);
                }
            } else {
                if (isMoreThing && isChildMoreHistory) {
                    bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_42px);
                } else if (isMoreThing) {
                    bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_104px);
                } else {
                    bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_60px);
                }
            }
            titleContainer.setVisibility(View.GONE);
            // Centers the scale pivot on a 408x230-dimension card, replacing the default pivot set
            // at the start of bind.
            rootView.setPivotX(DimenUtils.getDimenPx(R.dimen.dimen_408px) / 2);
            rootView.setPivotY(DimenUtils.getDimenPx(R.dimen.dimen_230px) / 2);
        }
        // Applies to every card in the child app, placeholders too, so setLargeMode(false)
        // replaces the placeholder bounds.bottom chosen above.
        if (AppType.isOrangeChild()) {
            awordText.setVisibility(View.GONE);
            isLargeMode = false;
            setLargeMode(false);
        }
        bindCornerTag(tagIcon, extend);
        // Popularity is not bound when AppConfig.brand equals this one brand value.
        if (!"huantvchanghong_orange".equals(AppConfig.brand)) {
            bindAnchorHook(extend, popularityContainer, popularityText);
        }

        if (effectMode == 2) {
            ImageLoadUtils.loadGifDefault(getContext(), posterView, extend.getEffects().gif);

        } else if (isMoreThing) {
            if (isChildMoreHistory) {
                viewMoreChild.setVisibility(View.VISIBLE);
            } else if (isMoreHistory) {
                imageLayout.setBackgroundResource(R.drawable.entry_all_history_selector);
                posterView.setVisibility(View.GONE);
            } else if (isMoreVideo) {
                rootView.setBackgroundResource(R.drawable.more_poster_focus);
                morePoster.setVisibility(View.VISIBLE);
            } else {
                posterView.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadDrawableResource(posterView, R.drawable.more_video, imageMode);
            }

        } else {
            posterView.setVisibility(View.VISIBLE);
            loadPoster(extend);
        }

        return isBound;
    }

    @Override
    public void resetPendingRefresh() {
        super.resetPendingRefresh();
        // 重新加载之前加载过的图片
        if (posterView != null && posterView.getVisibility() == View.VISIBLE) {
            String url = ImageLoadUtils.getLoadedUrl(posterView);
            int drawableId = ImageLoadUtils.getLoadedId(posterView);
            if (effectMode == 2) {
                if (url != null) {
                    ImageLoadUtils.loadGifDefault(getContext(), posterView, url);
                }
            } else {
                // Same precedence as loadPoster: a recorded resource id is used before a recorded
                // URL, with the imageMode kept from bind.
                if (drawableId != 0) {
                    ImageLoadUtils.loadDrawableResource(posterView, drawableId, imageMode);
                } else if (url != null) {
                    ImageLoadUtils.loadImageWithType(getContext(), imageMode, posterView, url);
                }
            }
            url = ImageLoadUtils.getLoadedUrl(tagIcon);
            if (url != null) {
                ImageLoadUtils.loadImageDefault(getContext(), tagIcon, url);
            }
        }
    }

    @Override
    public void initBounds() {
        if (viewType == ITEM_TYPE_LIST_MEDIA_H) {
            bounds.right = DimenUtils.getDimenPx(R.dimen.dimen_36px);
            bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_40px);
        } else {
            bounds.right = DimenUtils.getDimenPx(R.dimen.dimen_36px);
            bounds.bottom = baseUnitPx;
        }
    }
}
