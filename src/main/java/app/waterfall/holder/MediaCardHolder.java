/*
 * Binds a MediaExtend item to a poster card. The card has a corner tag, an update label, anchor
 * info, a popularity line and, in the child app, a member header with login or VIP details. bind
 * hides the optional parts, lets helpers re-show them, and chooses between a GIF and a static
 * image. It records the choice in gifMode, which resetPendingRefresh reads to reload with the same
 * loader after markPendingRefresh cleared the images. The fixed-entry view type changes the
 * placeholder, the focus drawable and whether a corner tag is drawn.
 */
package app.waterfall.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.mediavip.bean.UserVipData;
import tv.fun.orange.waterfall.R;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.core.util.StringUtil;
import app.core.util.ThemeUtil;
import app.partner.AppType;
import app.user.UserManager;

public class MediaCardHolder extends MediaViewHolder {
    public TvRelativeLayout container;
    public ImageView poster;

    public View anchorInfo;
    //主播封面
    public ImageView anchorIcon;
    //主播名称
    public TextView anchorName;

    public ImageView tagImage;

    public TextView label;

    public View light;

    /**
     * 热度数值
     */
    public View popularityContainer;
    public TextView popularity;

    /**
     * 海量内容先看海报--针对儿童模式
     */
    public LinearLayout childVipHeader;
    public ImageView vipHeaderIcon;
    public View vipIcon;
    public TextView nickName;
    public TextView userInfo;
    public TextView childButton;

    /**
     * Only 0 and 2 are ever assigned, both in bind; resetPendingRefresh treats any value other
     * than 2 as a static image.
     */
    public int gifMode = 0;//0不使用gif,2使用gif

    public MediaCardHolder(View itemView, int type) {
        super(itemView, type);
        this.container = (TvRelativeLayout) rootView.findViewById(R.id.container);
        this.poster = (ImageView) rootView.findViewById(R.id.poster);
        this.anchorInfo = rootView.findViewById(R.id.anchor_info);
        this.anchorIcon = (ImageView) rootView.findViewById(R.id.anchor_icon);
        this.anchorName = (TextView) rootView.findViewById(R.id.anchor_name);
        this.tagImage = (ImageView) rootView.findViewById(R.id.tag);
        this.label = (TextView) rootView.findViewById(R.id.label);
        this.light = rootView.findViewById(R.id.light);
        this.popularityContainer = rootView.findViewById(R.id.popularity_container);
        this.popularity = (TextView) rootView.findViewById(R.id.popularity);
        // The 1x6 poster and mini-program ad types get scale type 3 on the container; other types
        // keep the layout's setting.
        if (type == ITEM_TYPE_POSTER_1X6 ||
                type == ITEM_TYPE_MINIPROGRAM_AD) {
            container.setScaleType(3);
        }

        //////////儿童模式海量内容先看海报/////////
        this.childVipHeader = (LinearLayout) rootView.findViewById(R.id.child_vip_header);
        // childVipHeader must exist in the layout, because the header icon and VIP icon are looked
        // up through it.
        this.vipHeaderIcon = (ImageView) childVipHeader.findViewById(R.id.vip_header);
        this.vipIcon = childVipHeader.findViewById(R.id.vip_icon);
        this.nickName = (TextView) rootView.findViewById(R.id.nick_name);
        this.userInfo = (TextView) rootView.findViewById(R.id.user_info);
        this.childButton = (TextView) rootView.findViewById(R.id.txt_btn_child);

    }

    @Override
    public void onRefresh() {
        // Only the poster and tag drawables are dropped here; the texts and visibility stay as
        // they were.
        poster.setImageDrawable(null);
        tagImage.setImageDrawable(null);
    }

    @Override
    public void markPendingRefresh() {
        super.markPendingRefresh();
        if(poster != null && ImageLoadUtils.tryShowLoadedImage(poster)) {
            poster.setImageDrawable(null);
            ImageLoadUtils.clearViewRequest(poster);
        }
        if(tagImage != null && ImageLoadUtils.tryShowLoadedImage(tagImage)) {
            tagImage.setImageDrawable(null);
            ImageLoadUtils.clearViewRequest(tagImage);
        }
        // The member header is hidden during a pending refresh; resetPendingRefresh rebuilds it
        // when the bound item still qualifies.
        if(childVipHeader.getVisibility() == View.VISIBLE) {
            childVipHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetPendingRefresh() {
        super.resetPendingRefresh();
        // The reload branches on viewType and gifMode the same way bind does. A fixed entry with
        // gifMode 2 goes back through loadGif with placeholder_fix, and a normal card with gifMode
        // 0 through loadImageSimple.
        String posterUrl = ImageLoadUtils.getLoadedUrl(poster);
        if (viewType == ITEM_TYPE_FIX_ENTRY) {
            if (gifMode == 2) {
                if(posterUrl != null) {
                    ImageLoadUtils.loadGif(getContext(), poster, posterUrl, R.drawable.placeholder_fix);
                }
            } else {
                if(posterUrl != null) {
                    ImageLoadUtils.loadImageWithPlaceholderSize(getContext(), poster,  posterUrl, R.drawable.placeholder_fix);
                }
            }
        } else {
            if (gifMode == 2) {
                if(posterUrl != null) {
                    ImageLoadUtils.loadGifDefault(getContext(), poster,  posterUrl);
                }
            } else {
                if(posterUrl != null) {
                    ImageLoadUtils.loadImageSimple(getContext(), poster, posterUrl);
                }
            }
        }
        String tagUrl = ImageLoadUtils.getLoadedUrl(tagImage);
        if(tagUrl != null) {
            ImageLoadUtils.loadImageDefault(getContext(), tagImage, tagUrl);
        }

        // The header reads the current UserManager data, so a login change since the last bind
        // shows after the refresh.
        if (boundData instanceof MediaExtend) {
            MediaExtend media = (MediaExtend) boundData;
            if (AppType.isOrangeChild() && "child_app_member".equals(media.getAction_template())) {
                bindVipData(UserManager.getInstance().getUserVipData());
            } else {
                childVipHeader.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initBounds() {
        // This bottom value is provisional; applyBottomMargin overwrites it on every bind.
        bounds.bottom = baseUnitPx;
        bounds.right = DimenUtils.getDimenPx(R.dimen.dimen_36px);
    }

    @Override
    public void setItemSize(int width, int height) {
        // The poster and the light view get the same size, so the light overlay matches the poster
        // exactly; the container is not resized here.
        ViewGroup.LayoutParams lp = poster.getLayoutParams();
        lp.width = width;
        lp.height = height;
        poster.setLayoutParams(lp);
        lp = light.getLayoutParams();
        lp.width = width;
        lp.height = height;
        light.setLayoutParams(lp);
    }

    public final void applyBottomMargin() {
        // A highlighted card gets a dimen_40px bottom; any other card gets baseUnitPx.
        if (isHighlighted()) {
            this.bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_40px);
        } else {
            this.bounds.bottom = this.baseUnitPx;
        }
    }

    @Override
    public void bindTitle(TextView textView, MediaExtend media) {
        // The label shows update_to and is hidden when that is empty. It is made visible here
        // when there is text; bind hides it first.
        if (TextUtils.isEmpty(media.getUpdate_to())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(media.getUpdate_to());
            textView.setVisibility(View.VISIBLE);
        }
    }

    public final void bindVipData(UserVipData vipData) {
        // With no data yet, the header is still shown, in its logged-out form.
        if(vipData == null){//没获取到数据就显示未登录界面
            childVipHeader.setVisibility(View.VISIBLE);
            showLoginPrompt();
            childVipHeader.invalidate();
            return;
        }
        childVipHeader.setVisibility(View.VISIBLE);
        // The VIP icon is hidden first and shown again only for a logged-in user whose
        // getUserVipType() is above 0.
        vipIcon.setVisibility(View.GONE);

        if (!vipData.getData().isLogin()) {
            showLoginPrompt();
        } else {
            // The account name passes through StringUtil.maskPhoneNumber before it is displayed.
            nickName.setText(StringUtil.maskPhoneNumber(vipData.getData().getAccountName()));
            userInfo.setText(vipData.getData().getAdText());
            childButton.setText(vipData.getData().getButtonText());
            vipHeaderIcon.setImageResource(R.drawable.ic_account_child_login_large);
            if (vipData.getUserVipType() > 0) {
                vipIcon.setVisibility(View.VISIBLE);
            }
        }
        // The header is invalidated so its new texts and icons are redrawn.
        childVipHeader.invalidate();
    }

    public final void showLoginPrompt() {
        // The fixed prompt texts replace any logged-in details, and the logout icon replaces the
        // header image.
        vipHeaderIcon.setImageDrawable(null);
        nickName.setText("您还未登录");
        userInfo.setText("开通会员 海量内容免费看");
        childButton.setText("立即开通");
        vipHeaderIcon.setImageResource(R.drawable.ic_account_child_logout_large);
    }

    @Override
    public boolean bind(Object data) {
        // The image-state tag is reset before the base bind, so it is cleared even when bind stops
        // early.
        poster.setTag(tv.fun.orange.common.R.id.tag_image_state, -1);
        boolean done = super.bind(data);
        if (!done) {
            return done;
        }
        // Every optional part is reset or hidden up front; the helpers below re-show only what
        // this item needs.
        applyBottomMargin();
        tagImage.setVisibility(View.GONE);
        label.setVisibility(View.GONE);
        poster.setImageDrawable(null);
        popularityContainer.setVisibility(View.GONE);
        anchorInfo.setVisibility(View.GONE);
        if (data instanceof MediaExtend) {
            MediaExtend media = (MediaExtend) data;
            if (!"huantvchanghong_orange".equals(AppConfig.brand)) {
                bindAnchor(media, anchorInfo, anchorIcon, anchorName);
            }
            bindTitle(label, media);

            // Fixed-entry cards never get a corner tag, so tagImage stays GONE for them.
            if (viewType != ITEM_TYPE_FIX_ENTRY) {
                bindCornerTag(tagImage, media);
            }
            if (!"huantvchanghong_orange".equals(AppConfig.brand)) {
                bindAnchorHook(media, popularityContainer, popularity);
            }
            // A GIF is used only on a device that is not low-hardware and only when effects is
            // non-null with a non-empty gif.
            if(!StrategyConfig.isLowHardwareDevice() && media.getEffects()!= null
                    && !TextUtils.isEmpty(media.getEffects().gif)){
                gifMode = 2;
            }else{
                gifMode = 0;
            }

            if (viewType == ITEM_TYPE_FIX_ENTRY) {
                if (!StrategyConfig.isSpecialBox()) {
                    // The focus drawable comes from the theme's card_focus attribute; a result of
                    // -1 means it is absent, so tv_fun_card_focused is used instead. Special boxes
                    // skip this entirely.
                    int resId = ThemeUtil.getThemeResourceId(GlobalApplication.getInstance().getTheme(), tv.fun.orange.commonres.R.attr.card_focus);
                    if (resId != -1) {
                        container.setFocus(DimenUtils.getStateDrawable(resId));
                    } else {
                        container.setFocus(DimenUtils.getStateDrawable(R.drawable.tv_fun_card_focused));
                    }
                }
                // Only fixed-entry posters have their background cleared.
                poster.setBackgroundDrawable(null);
                if(gifMode == 2){
                    ImageLoadUtils.loadGif(getContext(), poster, media.getEffects().gif, R.drawable.placeholder_fix);
                }else{
                    // An empty img falls back to still; both fixed entry and normal cards use this
                    // rule.
                    String url = media.getImg();
                    if (TextUtils.isEmpty(url)) {
                        url = media.getStill();
                    }
                    ImageLoadUtils.loadImageWithPlaceholderSize(getContext(), poster, url, R.drawable.placeholder_fix);
                }
            } else {
                if(gifMode == 2){
                    ImageLoadUtils.loadGifDefault(getContext(), poster, media.getEffects().gif);
                }else{
                    String url = media.getImg();
                    if (TextUtils.isEmpty(url)) {
                        url = media.getStill();
                    }
                    ImageLoadUtils.loadImageSimple(getContext(), poster, url);
                }
            }

            //////////儿童模式海量内容先看海报/////////
            //////////设置会员信息////////////
            if(AppType.isOrangeChild() && "child_app_member".equals(media.getAction_template())) {//儿童模式下且为海量内容
                bindVipData(UserManager.getInstance().getUserVipData());
            } else {
                // Any other item, or any item outside the child app, keeps the member header
                // hidden.
                childVipHeader.setVisibility(View.GONE);
            }
        }
        // Data that is not a MediaExtend returns the base result with every optional part left
        // hidden.
        return done;
    }

}
