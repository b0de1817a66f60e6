/*
 * Binds an anchor tile: poster, title, an optional category line and one status badge in hotView.
 * The bind method picks the poster source from the action template. It also picks one badge, in
 * this order: recommended, then a formatted play count, then "has update". Items whose
 * operation_time is non-zero register with the default EventBus. onAnchorHasUpdate then shows or
 * hides the update badge when an AnchorUpdateEvent names their anchor. Clicking an item that shows
 * the update badge clears the flag in FavoriteDao and posts a no-update event for that anchor.
 */
package app.waterfall.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.focus.HotIconSpan;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.dao.FavoriteDao;
import tv.fun.orange.base.event.AnchorUpdateEvent;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.AnchorUpdateObject;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

public class AnchorItem extends MediaViewHolder {
    public ImageView posterView;
    public TextView titleView;
    public TextView hotView;
    public TextView categoryView;

    /**
     * categoryView is looked up only for ITEM_TYPE_ANCHOR2, so for other view types it stays null.
     */
    public AnchorItem(View rootView, int viewType) {
        super(rootView, viewType);
        posterView = (ImageView) rootView.findViewById(R.id.poster);
        titleView = (TextView) rootView.findViewById(R.id.title);
        titleView.setHorizontalFadingEdgeEnabled(false);
        titleView.setIncludeFontPadding(false);
        hotView = (TextView) rootView.findViewById(R.id.hot);
        if (viewType == ITEM_TYPE_ANCHOR2) {
            categoryView = (TextView) rootView.findViewById(R.id.category);
            categoryView.setHorizontalFadingEdgeEnabled(false);
            categoryView.setIncludeFontPadding(false);
        }

        if (StrategyConfig.isSpecialBox()) {
            if (rootView instanceof TvRelativeLayout) {
                ((TvRelativeLayout) rootView).setNeedScale(false);
            }
        }
    }

    @Override
    public void initBounds() {
        // A negative top pulls the bounds upward by the 7px dimension.
        bounds.top = -DimenUtils.getDimension(R.dimen.dimen_7px);
    }

    /**
     * Called from bind on each successful rebind, so the left and right bounds are set again for
     * every bound item.
     */
    public final void applyPadding() {
        bounds.left = DimenUtils.getDimension(R.dimen.dimen_7px);
        bounds.right = DimenUtils.getDimension(R.dimen.dimen_38px);
    }

    @Override
    public void markPendingRefresh() {
        super.markPendingRefresh();
        if (posterView != null) {
            // The poster is cleared and its load request cancelled only when tryShowLoadedImage
            // returns true. Otherwise the view is left as it is.
            if (ImageLoadUtils.tryShowLoadedImage(posterView)) {
                posterView.setImageDrawable(null);
                ImageLoadUtils.clearViewRequest(posterView);
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        posterView.setImageDrawable(null);
    }

    @Override
    public void resetPendingRefresh() {
        super.resetPendingRefresh();
        if (posterView != null) {
            // Reloads whatever URL the poster last loaded. If nothing was loaded, the poster stays
            // empty.
            String finalImgUrl = ImageLoadUtils.getLoadedUrl(posterView);
            if (null != finalImgUrl) {
                ImageLoadUtils.loadPlaceholder(getContext(), posterView, finalImgUrl);
            }
        }
    }

    @Override
    public boolean bind(Object data) {
        // Set before super.bind, so the image-state tag is reset even when bind returns early
        // without rebinding.
        posterView.setTag(tv.fun.orange.common.R.id.tag_image_state, -1);
        boolean needBind = super.bind(data);
        if (!needBind) {
            return needBind;
        }
        applyPadding();

        posterView.setImageDrawable(null);
        hotView.setVisibility(View.GONE);

        String finalImgUrl = "";
        if (data instanceof MediaExtend) {
            MediaExtend mediaExtend = (MediaExtend) data;

            // Holders are reused, so registration follows the current data. Only items with a
            // non-zero operation_time stay subscribed, and the rest unregister so updates meant
            // for another anchor cannot reach them.
            if (mediaExtend.getOperation_time() != 0) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            } else {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }

            String title = mediaExtend.getName();
            if (TextUtils.isEmpty(title)) {
                // INVISIBLE rather than GONE keeps the title's space in the layout when the name
                // is empty.
                titleView.setVisibility(View.INVISIBLE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }

            // The category line is filled only for view type 3002. It relies on categoryView,
            // which the constructor sets only for ITEM_TYPE_ANCHOR2.
            if (3002 == viewType) {
                if (TextUtils.isEmpty(mediaExtend.getChannel_name())) {
                    categoryView.setVisibility(View.GONE);
                } else {
                    categoryView.setVisibility(View.VISIBLE);
                    categoryView.setText(mediaExtend.getChannel_name());
                }
            }

            String hot = null;
            // For this one brand value, hot stays null, so no play-count badge is shown, and the
            // update badge can then take its place.
            if (!"huantvchanghong_orange".equals(AppConfig.brand)) { //省，点击量
                hot = formatPlayCount(mediaExtend.getTotal_vv());
            }

            // Only one badge is shown. Recommendation wins over the play count, and the play count
            // wins over the update flag. If none applies, hotView stays GONE from the reset above.
            if (mediaExtend.isRecommendAnchor()) { // 推荐
                showAnchorState(R.string.anchor_recommend);
            } else if (hot != null) { // 播放量
                hotView.setVisibility(View.VISIBLE);
                SpannableString hotSpannableString = new SpannableString(hot);
                // The badge uses the hot icon on a translucent background, with the text in the
                // same colour at full opacity.
                HotIconSpan hotSpan = new HotIconSpan(hotView.getContext(), R.drawable.hot_icon_1, Color.parseColor
                        ("#33FFD928"), Color.parseColor("#FFD928"), 0, -1);
                hotSpan.setSpacing(0, DimenUtils.getDimension(R.dimen.dimen_10px), DimenUtils.getDimension(R.dimen.dimen_3px));
                hotSpannableString.setSpan(hotSpan, 0, hot.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                hotView.setText(hotSpannableString);
            } else if (mediaExtend.getAnchor_has_update() == 1) { // 更新
                showAnchorState(R.string.anchor_has_update);
            }

            // The action template picks the poster. "more_anchor" uses a fixed drawable and a
            // focus background, and "channel" uses a local resource. "star" loads the avatar,
            // falling back to the still image, and any other template loads img, also falling back
            // to the still image.
            if ("more_anchor".equals(mediaExtend.getAction_template())) {
                posterView.setImageDrawable(GlobalApplication.getAppContext().getResources().getDrawable(R.drawable
                        .entry_more_anchor_selector));
                posterView.setBackgroundResource(R.drawable.entry_more_anchor_item_focus);
            } else if ("channel".equals(mediaExtend.getAction_template())) {
                ImageLoadUtils.loadResource(posterView, R.drawable.anchor_retrieve, 2);
            } else if ("star".equals(mediaExtend.getAction_template())) {
                finalImgUrl = mediaExtend.getAvatar();
                if (TextUtils.isEmpty(finalImgUrl)) {
                    finalImgUrl = mediaExtend.getStill();
                }
                ImageLoadUtils.loadPlaceholder(getContext(), posterView, finalImgUrl);
            } else {
                finalImgUrl = mediaExtend.getImg();
                if (TextUtils.isEmpty(finalImgUrl)) {
                    finalImgUrl = mediaExtend.getStill();
                }
                ImageLoadUtils.loadPlaceholder(getContext(), posterView, finalImgUrl);
            }
        }

        return needBind;
    }

    /**
     * Draws a text-only badge: the icon id is 0. The recommend string gets an orange background,
     * and every other state gets the green one.
     */
    public final void showAnchorState(int anchorStateRid) {
        Log.d("AnchorItem", "showAnchorState");
        hotView.setVisibility(View.VISIBLE);

        int indicatorBg = Color.parseColor("#cc28c01d");
        if (anchorStateRid == R.string.anchor_recommend) {
            indicatorBg = Color.parseColor("#FF6B3B");
        }

        String hot = GlobalApplication.getAppContext().getString(anchorStateRid);
        SpannableString hotSpannableString = new SpannableString(hot);
        HotIconSpan hotSpan = new HotIconSpan(hotView.getContext(), 0, indicatorBg, Color.parseColor("#fff1f1f1"), 0, -1);
        hotSpan.setSpacing(0, DimenUtils.getDimension(R.dimen.dimen_10px), DimenUtils.getDimension(R.dimen.dimen_3px));
        hotSpannableString.setSpan(hotSpan, 0, hot.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hotView.setText(hotSpannableString);
    }

    /**
     * Runs on the main thread because it changes hotView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorHasUpdate(AnchorUpdateEvent eventObj) {
        Log.d("AnchorItem", "onAnchorHasUpdate");
        Object obj = getBoundData();
        if (null != obj && obj instanceof MediaExtend) {
            MediaExtend mediaExtend = (MediaExtend) obj;
            // Only items with a non-zero operation_time react, which matches the registration rule
            // in bind.
            if (mediaExtend.getOperation_time() != 0) {
                int anchorId = ((MediaExtend) obj).getAnchor_id();
                for (AnchorUpdateObject.Data d : eventObj.getAnchorData()) {
                    try {
                        // Anchor ids in the event are strings. One that does not parse is logged
                        // and skipped, and the loop goes on to the next entry.
                        if (anchorId == Integer.parseInt(d.getAnchor_id())) {
                            if (eventObj.hasUpdate()) {
                                mediaExtend.setAnchor_has_update(1);
                                showAnchorState(R.string.anchor_has_update);
                            } else {
                                mediaExtend.setAnchor_has_update(0);
                                hotView.setVisibility(View.GONE);
                            }

                            // Stops at the first matching entry, so a later duplicate for the same
                            // anchor is ignored.
                            return;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Object obj = getBoundData();
        if (null != obj && obj instanceof MediaExtend) {
            MediaExtend mediaExtend = (MediaExtend) obj;
            // Acts only when an update badge is due, and clears the stored flag for this anchor.
            if (mediaExtend.getOperation_time() != 0 && mediaExtend.getAnchor_has_update() == 1) {
                int anchorId = mediaExtend.getAnchor_id();
                hotView.setVisibility(View.GONE);
                FavoriteDao.getInstance().resetAnchorUpdate(anchorId);

                // The posted event carries no update and this anchor's id, so every subscribed
                // item bound to the same anchor hides its badge through onAnchorHasUpdate.
                AnchorUpdateEvent event = new AnchorUpdateEvent(false);
                event.setAnchorData(anchorId);
                EventBus.getDefault().post(event);
            }
        }
    }
}
