/*
 * Serves as the base view holder for waterfall and media items. It defines the view-type ids that
 * subclasses receive in the constructor, keeps the page, position and selection state that callers
 * set, and holds the currently bound data. bind(Object) is the entry point: it returns false when
 * the same instance is bound again, so subclasses skip their own binding, and true for new data,
 * posting an ad bind event for ad items. On a repeat bind, the pending-refresh flag set by
 * markPendingRefresh is cleared through resetPendingRefresh. The bindAnchor, bindLabel and
 * bindCornerTag helpers fill shared widgets from a MediaExtend and load images through the Object
 * context that every bind refreshes.
 */
package app.waterfall.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import tv.fun.orange.base.R;
import tv.fun.orange.base.event.AdItemBindEvent;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.prefs2.OrangePrefs;
import app.common.image.ImageLoadUtils;
import app.partner.AppType;

public abstract class MediaViewHolder extends BaseViewHolder {

    /**
     * View-type ids stored in viewType by the constructor and compared by subclasses.
     * WaterfallPosterHolder, for example, checks ITEM_TYPE_LIST_MEDIA_H to decide which image to
     * load.
     */
    public static final int ITEM_TYPE_TITLE = 1001;

    public static final int ITEM_TYPE_VERTICAL_MEDIA = 8001;
    public static final int ITEM_TYPE_VERTICAL_PLAY = 9001;

    public static final int ITEM_TYPE_POSTER_TITLE = 2101;// 头部标题
    public static final int ITEM_TYPE_SCROLL_POSTER = 2102;// scroll_poster轮播位置
    public static final int ITEM_TYPE_SCROLL_STILL = 2103; // scroll_still轮播剧照位置
    public static final int ITEM_TYPE_SCROLL_ANCHOR = 2104;// scroll_anchor轮播主持的位置

    public static final int ITEM_TYPE_FIX_ENTRY = 2001;
    public static final int ITEM_TYPE_POSTER_1X4 = 2002;
    public static final int ITEM_TYPE_POSTER_1X2 = 2003;
    public static final int ITEM_TYPE_POSTER_1X3 = 2004;
    public static final int ITEM_TYPE_POSTER_1X6 = 2005;
    public static final int ITEM_TYPE_BANNER_POSTER_1X3 = 2006;
    public static final int ITEM_TYPE_CYCLE_POSTER_2X6 = 2007;
    public static final int ITEM_TYPE_POSTER_FOCUS = 2008;// 焦点图
    public static final int ITEM_TYPE_POSTER_2X6 = 2009;
    public static final int ITEM_TYPE_POSTER_RECOMMEND = 2010;
    public static final int ITEM_TYPE_FIX_RECOMMEND = 2011;
    public static final int ITEM_TYPE_CHANNEL_ENTRY = 2012;
    public static final int ITEM_TYPE_FIX2_ENTRY = 2013;
    public static final int ITEM_TYPE_LABEL_ENTRY = 2014;
    public static final int ITEM_TYPE_TITLE_POSTER_1X3 = 2015;
    public static final int ITEM_TYPE_PLAY_POSTER_1X3 = 2016;

    public static final int ITEM_TYPE_POSTER_TITLE_2 = 3020;
    public static final int ITEM_TYPE_RETRIEVE_TAB = 3101;
    public static final int ITEM_TYPE_HOME_RETRIEVE_TAB = 3102;
    public static final int ITEM_TYPE_HOME_COMMON_TAB = 3103;
    public static final int ITEM_TYPE_HOME_SEARCH_TAB = 3104;
    public static final int ITEM_TYPE_HOME_MANAGER_TAB = 3105;

    public static final int ITEM_TYPE_ANCHOR_ROW_RECT = 3004;
    public static final int ITEM_TYPE_ANCHOR_ROW_ROUND = 3005;
    public static final int ITEM_TYPE_ANCHOR = 3001;
    public static final int ITEM_TYPE_ANCHOR2 = 3002;
    public static final int ITEM_TYPE_ANCHOR_POSTER = 3003;
    public static final int ITEM_TYPE_ANCHOR_ROW_LABEL_RECT = 3006;
    public static final int ITEM_TYPE_ANCHOR_ROW_LABEL_RECT_FLOW = 3008;

    public static final int ITEM_TYPE_ACTOR = 3007;

    public static final int ITEM_TYPE_LIST_MEDIA_V = 4003;
    public static final int ITEM_TYPE_MEDIA_V = 4001;
    public static final int ITEM_TYPE_MEDIA_V_1X2 = 4002;

    public static final int ITEM_TYPE_LIST_MEDIA_H = 5003;
    public static final int ITEM_TYPE_MEDIA_H = 5001;
    public static final int ITEM_TYPE_MEDIA_H_2X1 = 5002;

    public static final int ITEM_TYPE_RECIPE_LIST_MEDIA_H = 5009;

    public static final int ITEM_TYPE_MEDIA_RANK_HEAD= 5004;//排行头部
    public static final int ITEM_TYPE_MEDIA_RANK= 5005;//排行列表

    public static final int ITEM_TYPE_RANK_FOR_LIST = 5006;//列表排行
    public static final int ITEM_TYPE_RANK_FOR_WATERFALL = 5007;//瀑布流排行
    public static final int ITEM_TYPE_LONG_MEDIA_H = 5008;
    public static final int ITEM_TYPE_RANK_FOR_WATERFALL_HORIZONTAL = 5010;//瀑布流排行
    public static final int ITEM_TYPE_RANK_FOR_WATERFALL_VERTICAL = 5011;//瀑布流排行

    public static final int ITEM_TYPE_AUTO_PLAY = 7001;
    public static final int ITEM_TYPE_VIDEO_PLAY = 7002;

    public static final int ITEM_TYPE_ACTION_BANNER = 7005;
    public static final int ITEM_TYPE_MINIPROGRAM_AD = 7003;
    public static final int ITEM_TYPE_RECOMMEND_PLAY = 7004;

    public static final int ITEM_TYPE_BANNER = 20001;

    public static final int ITEM_TYPE_MY_LOGIN = 6001;
    public static final int ITEM_TYPE_MY_SETTING = 6002;
    public static final int ITEM_TYPE_MY_VIPENTRY = 6003;
    public static final int ITEM_TYPE_MY_NOVIPENTRY = 6004;
    public static final int ITEM_TYPE_ORANGE_MOVIE_VIP_ENTRY = 6005;

    public static final int ITEM_TYPE_YOUKU_HISTORY = 100001;
    //tab
    public static final int ITEM_TAB_FOLLOW = 120001;

    public static final int ITEM_CHILD_RECOMMEND_TWO_LINE = 110001;//推荐，两行的布局
    public static final int ITEM_CHILD_RECOMMEND_AUTO_PLAY = 110002;//推荐，自动播放的布局
    public static final int ITEM_CHILD_RECOMMEND_LARGE = 110003;
    public static final int ITEM_CHILD_ACTOR = 110004;
    public static final int ITEM_CHILD_SELECTOR = 110005;
    public static final int ITEM_CHILD_FILTER = 110006;

    public static final String GIF_IMG_TYPE = "gif";
    /**
     * Pixel size of the dimen_40px resource, resolved once per holder in the constructor.
     */
    public final int baseUnitPx;
    public static final int POSTER_HIDE_DURATION = 500;

    public Activity activity;
    /**
     * Declared as Object although setContext only accepts a Context. bind overwrites it with the
     * item view's context on every call, and the image loaders receive it through getContext().
     */
    public Object context;
    public Fragment fragment;
    /**
     * Data from the last bind that returned true. bind compares the next argument to it by
     * reference, not with equals.
     */
    public Object boundData;
    public String pageName;
    public int itemStyle;
    public MediaConstant.PageType pageType;
    public int sourceType;
    public int position;
    public String extraText;

    public boolean selected;
    public int viewType;
    public View rootView;
    public String cornerTag;
    /**
     * Created by the field initializer, so it already exists when the constructor calls
     * initBounds; subclasses write its edges there.
     */
    public Rect bounds = new Rect();
    public boolean highlighted = false;

    /**
     * Set by markPendingRefresh. Cleared by the next bind of the same data, or directly through
     * resetPendingRefresh.
     */
    public boolean pendingRefresh = false;

    public static final int IMAGE_TYPE_NORMAL = 0;
    public static final int IMAGE_TYPE_MULTILAYER = 1;
    public static final int IMAGE_TYPE_GIF = 2;

    public static final int HOME_RECOMMEND_HEAD_STYLE_31 = 0;//推荐头部，31布局样式
    public static final int HOME_RECOMMEND_HEAD_STYLE_211 = 1;//推荐头部，211布局样式

    /**
     * Returns null for zero or negative counts. Below 10000 it returns the plain number; below
     * 100000000 it divides by 10000 and formats one decimal plus a unit suffix; otherwise it
     * divides by 100000000 with a second suffix. For 25000 the float division gives 2.5, so the
     * result is 2.5 plus the first suffix; 9999 returns just 9999.
     */
    public static String formatPlayCount(long playCount) {
        String playCountText = null;
        if (0 < playCount) {
            if (playCount < 10000) {
                playCountText = String.valueOf(playCount);
            } else if (playCount < 100000000) {
                playCountText = String.format("%.1f\u4e07", playCount * 1.0f / 10000);
            } else {
                playCountText = String.format("%.1f\u4ebf", playCount * 1.0f / 100000000);
            }
        }
        return playCountText;
    }

    /**
     * Reads the home_mode preference, which is 0 when it has never been stored.
     */
    public static int getHomeMode() {
        return OrangePrefs.getInstance().getInt("home_mode", 0);
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Called from the constructor before any subclass field is assigned, so an override may only
     * use bounds and other state this class has already set. WaterfallPosterHolder also calls it
     * again on each new bind.
     */
    public abstract void initBounds();

    /**
     * Hook that runs when the same data is rebound while ImageLoadUtils.isTrimming() is true;
     * empty here.
     */
    public void onRefresh() {
    }

    public void onAttached() {
    }

    /**
     * Returns true only when the argument is a different instance from boundData, and overrides
     * use false to skip redrawing. A null argument while nothing is bound also returns true,
     * because the identity check needs a non-null boundData.
     */
    public boolean bind(Object boundData) {
        // The context is refreshed on every call, even when the bind is skipped, because image
        // loads use getContext().
        setContext(itemView.getContext());
        if (this.boundData != null && this.boundData == boundData) {
            // On a repeat bind during trimming, the holder runs onRefresh and then the overridable
            // resetPendingRefresh. Otherwise resetPendingRefresh runs only if the flag was set,
            // and no refresh happens.
            if(ImageLoadUtils.isTrimming()){
                onRefresh();
                resetPendingRefresh();
            }else if(pendingRefresh) {
                resetPendingRefresh();
            }
            return false;
        } else {
            // Stored before the ad check, so the bind event fires once per new instance and never
            // on repeat binds of the same item.
            this.boundData = boundData;
            if(boundData instanceof MediaExtend){
                 MediaExtend mediaExtend = (MediaExtend) boundData;
                 boolean isAd = mediaExtend.isAdvertCast();
                 if(isAd){
                    postAdItemBind(mediaExtend.getAd_id());
                 }
            }
            return true;
        }
    }

    /**
     * An id of 0 posts nothing. Any other id is wrapped in an AdItemBindEvent and posted on the
     * default EventBus.
     */
    public void postAdItemBind(int adId){
        if(adId==0)return;
        AdItemBindEvent adItemBindEvent = new AdItemBindEvent(adId);
        EventBus.getDefault().post(adItemBindEvent);
    }

    /**
     * WaterfallPosterHolder overrides this and resetPendingRefresh, calling super first so the
     * flag stays in step with its poster.
     */
    public void markPendingRefresh() {
        pendingRefresh = true;
    }

    public void resetPendingRefresh() {
        pendingRefresh = false;
    }

    /**
     * Tags the item view with this holder so the holder can be found from the view. initBounds is
     * called last, after rootView and viewType are set.
     */
    public MediaViewHolder(View itemView, int viewType) {
      super(itemView);
      baseUnitPx = DimenUtils.getDimenPx(R.dimen.dimen_40px);
      itemView.setTag(this);
      this.rootView = itemView;
      this.viewType = viewType;
      initBounds();
    }

    /**
     * Returns the context last stored by bind or setContext, or null before either has run.
     */
    public Object getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Object getBoundData() {
        return boundData;
    }

    public String getPageName() {
        return pageName;
    }

    public int getItemStyle() {
        return itemStyle;
    }

    public Rect getBounds() {
        return bounds;
    }

    public int getViewType() {
        return viewType;
    }

    public View getRootView() {
        return rootView;
    }

    public MediaConstant.PageType getPageType() {
        return this.pageType;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public int getItemPosition() {
        return this.position;
    }

    public String getExtraText() {
        return this.extraText;
    }

    public String getCornerTag() {
        return cornerTag;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setItemStyle(int itemStyle) {
        this.itemStyle = itemStyle;
    }

    public void setPageType(MediaConstant.PageType pageType) {
        this.pageType = pageType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Writes into the root view's existing layout params, so the root must already have params. A
     * null rootView makes this a no-op.
     */
    public void setItemSize(int width, int height) {
        if (rootView != null) {
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            rootView.setLayoutParams(layoutParams);
        }
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    /**
     * Empty by default; holders that show a title override it.
     */
    public void bindTitle(TextView tvTitle, MediaExtend item) {

    }

    /**
     * Hides the anchor row unless both the name and the icon URL are non-empty. The icon loads
     * with a placeholder through the context that bind stored.
     */
    public void bindAnchor(MediaExtend item, View layoutAnchor, ImageView icAnchor, TextView tvAnchorName) {
        if (TextUtils.isEmpty(item.getAnchor_name()) || TextUtils.isEmpty(item.getAnchor_icon())) {
            layoutAnchor.setVisibility(View.GONE);
        } else {
            layoutAnchor.setVisibility(View.VISIBLE);
            tvAnchorName.setText(item.getAnchor_name());
            ImageLoadUtils.loadPlaceholder(getContext(), icAnchor, item.getAnchor_icon());
        }
    }

    /** Movies show the score, clips the duration, others the update-to text; no value hides the label. */
    public void bindLabel(TextView labelView, MediaExtend item) {
        // Branch order matters: an item with mtype MOVIE gets its score even if its action
        // template is vplay, because the match ignores case and is checked first.
        String label;
        if ("movie".equalsIgnoreCase(item.getMtype())) {
            label = item.getScore();
        } else if ("vplay".equalsIgnoreCase(item.getAction_template())) {
            label = item.getDuration();
        } else {
            label = item.getUpdate_to();
        }
        // The text is set even when the view is hidden, so an empty label also replaces any text
        // left from the previous item.
        labelView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        labelView.setText(label);
    }

    /** The title of a row merged into this one item; holders that show it override this. */
    public void setTitle(String title) {
    }

    /**
     * Empty hook that holders may override to adjust the anchor row.
     */
    public void bindAnchorHook(MediaExtend item, View layoutAnchor, TextView tvAnchorName) {

    }

    public void setCornerTag(String cornerTag) {
        this.cornerTag = cornerTag;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * Picks one corner badge by first match: a server tag URL, then a recommend_row style without
     * a tag, then a pay type, then a VIP type, then a topic template; if none match, the badge is
     * hidden. A pay-type item that also carries a corner_tag URL shows the URL and never the pay
     * badge. Ads and items with hide_corner_tag 1 are hidden before any of these checks.
     */
    public void bindCornerTag(ImageView v, MediaExtend item) {

        if(item.isAdvertCast()||item.getHide_corner_tag()==1){
            //广告不需要显示角标
            v.setVisibility(View.GONE);
        }else{
            // Resets what the previous item left: the drawable is cleared, and the params fall
            // back to the standard tag size, zero left and top margins, and right alignment.
            // Passing 0 to addRule removes the left-alignment rule.
            v.setVisibility(View.VISIBLE);
            v.setImageDrawable(null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
            layoutParams.width = DimenUtils.getDimenPx(R.dimen.app_home_item_tag_width);
            layoutParams.height = DimenUtils.getDimenPx(R.dimen.app_home_item_tag_height);
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            if (!TextUtils.isEmpty(item.getCorner_tag())) { //显示接口给到的角标
                // recommend_row cards place the tag differently. Play actions keep it
                // right-aligned at dimen_112px by dimen_40px; other actions move it to the left
                // edge, dimen_132px from the top.
                if ("recommend_row".equalsIgnoreCase(item.getStyle_template())) {//recommend_row样式的角标跟其他卡片的角标显示位置不一样
                    if (MediaConstant.isPlayAction(item.getAction_template())) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.width = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_112px);
                        layoutParams.height = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_40px);
                        layoutParams.topMargin = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_6px);
                        layoutParams.rightMargin = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_2px);
                    } else {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.leftMargin = 0;
                        layoutParams.topMargin = DimenUtils.getDimenPx(R.dimen.dimen_132px);
                    }
                    // Only the two recommend_row paths and the plain server-tag path call
                    // setLayoutParams. The pay, VIP and topic branches edit the params object in
                    // place.
                    v.setLayoutParams(layoutParams);

                    ImageLoadUtils.loadImageDefault(getContext(), v, item.getCorner_tag());

                }else{
                    layoutParams.topMargin = DimenUtils.getDimenPx(R.dimen.dimen_6px);
                    layoutParams.rightMargin = DimenUtils.getDimenPx(R.dimen.dimen_2px);
                    layoutParams.width = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_96px);
                    layoutParams.height = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_40px);
                    v.setLayoutParams(layoutParams);
                    ImageLoadUtils.loadImageDefault(getContext(), v, item.getCorner_tag());
                }

            } else if (TextUtils.isEmpty(item.getCorner_tag()) && "recommend_row".equalsIgnoreCase(item.getStyle_template())) {
                // For a play action the view is hidden, yet the left-aligned params and the
                // default tag bitmap are still applied.
                if (MediaConstant.isPlayAction(item.getAction_template())) {
                    v.setVisibility(View.GONE);
                }
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = DimenUtils.getDimenPx(R.dimen.dimen_132px);
                v.setLayoutParams(layoutParams);
                // In this case the default tag comes from a bundled drawable rather than a URL.
                v.setImageBitmap(DimenUtils.getBitmap(R.drawable.default_tag));

            } else if (MediaConstant.isPayType(item.getVip_type()) &&item.getHide_vip_tag()!=1) { //显示付费
                // The child app type uses its own badge with zero top and right margins. Other
                // types get the standard pay badge, offset by dimen_6px from the top and dimen_2px
                // from the right.
                if(AppType.isOrangeChild()){
                    layoutParams.width = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_87px);
                    layoutParams.height = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_42px);
                    layoutParams.rightMargin = 0;
                    layoutParams.topMargin = 0;
                    v.setImageBitmap(DimenUtils.getBitmap(R.drawable.child_app_tag_pay));
                }else {
                    layoutParams.width = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_71px);
                    layoutParams.height = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_40px);
                    layoutParams.topMargin = DimenUtils.getDimenPx(R.dimen.dimen_6px);
                    layoutParams.rightMargin = DimenUtils.getDimenPx(R.dimen.dimen_2px);
                    v.setImageBitmap(DimenUtils.getBitmap(R.drawable.app_tag_pay));
                }
            } else if (MediaConstant.isVipType(item.getVip_type()) && item.getHide_vip_tag()!=1) { //显示VIP
                // Non-play actions match the VIP branch but set nothing, so the view stays visible
                // at the default size with no image. Among play actions the checks run in order:
                // the first template string, then the movie and child app types, then an mtype of
                // children, then the default badge.
                if (MediaConstant.isPlayAction(item.getAction_template())) {
                    if ("mplay_youku".equalsIgnoreCase(item.getAction_template())) {
                        layoutParams.width = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_112px);
                        layoutParams.height = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_40px);
                        layoutParams.topMargin = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_6px);
                        layoutParams.rightMargin = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_2px);
                        v.setImageBitmap(DimenUtils.getBitmap(R.drawable.app_tag_kumiao_vip));
                    }else if(AppType.isOrangeMovie()){
                        layoutParams.width = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_51px);
                        layoutParams.height = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_30px);
                        layoutParams.topMargin = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_6px);
                        layoutParams.rightMargin = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_2px);
                        v.setImageBitmap(DimenUtils.getBitmap(R.drawable.app_tag_vip));
                    }else if(AppType.isOrangeChild()) {
                        layoutParams.width = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_87px);
                        layoutParams.height = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_42px);
                        v.setImageBitmap(DimenUtils.getBitmap(R.drawable.child_episode_vip));
                    }else if("children".equals(item.getMtype())){
                        layoutParams.width = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_112px);
                        layoutParams.height = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_40px);
                        layoutParams.topMargin = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_6px);
                        layoutParams.rightMargin = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_2px);
                        v.setImageBitmap(DimenUtils.getBitmap(R.drawable.app_tag_child_vip));
                    } else {
                        layoutParams.width = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_112px);
                        layoutParams.height = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_40px);
                        layoutParams.topMargin = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_6px);
                        v.setImageBitmap(DimenUtils.getBitmap(R.drawable.app_tag_movie_vip));
                    }
                }
            } else if (MediaConstant.isTopicTemplate(item.getAction_template()) && !"vtopic".equalsIgnoreCase(item.getAction_template()) && !"fvtopic".equalsIgnoreCase(item.getAction_template())) {
                if (AppType.isOrangeChild()) {
                    layoutParams.width = DimenUtils.getDimenPx(R.dimen.dimen_87px);
                    layoutParams.height = DimenUtils.getDimenPx(R.dimen.dimen_42px);
                    v.setImageResource(R.drawable.child_tag_special);
                } else {//角标显示专题
                    layoutParams.width = DimenUtils.getDimenPx(R.dimen.dimen_71px);
                    layoutParams.height = DimenUtils.getDimenPx(R.dimen.dimen_40px);
                    layoutParams.topMargin = DimenUtils.getDimenPx(R.dimen.dimen_6px);
                    layoutParams.rightMargin = DimenUtils.getDimenPx(R.dimen.dimen_2px);
                    v.setImageResource(R.drawable.tag_special);
                }
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }
}
