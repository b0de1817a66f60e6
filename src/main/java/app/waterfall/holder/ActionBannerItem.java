/*
 * Shows a rotating operations banner inside a waterfall row and reports clicks on it.
 * updateBannerData fills the activities list from ActivityManager2, picking media banners or
 * regular banners depending on the bound row, and resets currentIndex to 0. refreshBanner shows
 * the banner at currentIndex, and BannerRotateHandler advances that index on a timer. Together
 * they form a loop in which each refresh re-arms the timer, and each timer tick refreshes with an
 * animation. Clicks go to the currently shown banner, so the list and currentIndex must stay in
 * step.
 */
package app.waterfall.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.common.util.DimenUtils;
import app.nav.ActivityManager2;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import tv.fun.orange.base.bean.WaterfallRowObject;
import tv.fun.orange.commonres.widget.BannerViewSwitcher;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.router.bean.IActivitiesBean;
import tv.fun.orange.waterfall.R;

public class ActionBannerItem extends MediaViewHolder {
    private static final String TAG = "ActionBannerItem";
    public BannerViewSwitcher bannerSwitcher;
    public View lightView;
    public TvRelativeLayout container;
    public Context context;
    /**
     * -1 means no banner is chosen yet: refreshBanner, the handler and onClick all do nothing
     * until updateBannerData sets the index to 0.
     */
    public int currentIndex = -1;
    public List<IActivitiesBean> activities = new ArrayList<>();
    /**
     * Holds the one pending rotation message. setShowNextImage(false) cancels it, and
     * refreshBanner re-arms it.
     */
    public BannerRotateHandler rotateHandler;

    public class BannerRotateHandler extends Handler {
        public void scheduleNext() {
            // Clearing first keeps at most one rotation message queued, so repeated refreshes
            // restart the 10000 ms countdown instead of stacking timers that would skip banners.
            this.removeCallbacksAndMessages(null);
            this.sendEmptyMessageDelayed(20001, 10000);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20001:
                    // A tick that arrives after the list was emptied or the index was reset to -1
                    // is dropped, and no new timer is armed.
                    if (currentIndex >= 0 && currentIndex < activities.size()) {
                        // Wraps to the first banner. With 3 banners and index 2, (2 + 1) % 3 gives
                        // 0.
                        currentIndex =
                                (currentIndex + 1) % activities.size();
                        refreshBanner(true);
                    }
                    break;
            }
        }
    }

    public ActionBannerItem(Context context, View rootView, int viewType) {
        super(rootView, viewType);
        this.context = context;
        bannerSwitcher = (BannerViewSwitcher) rootView.findViewById(R.id.banner_view_switcher);
        FrameLayout.LayoutParams params;
        container = (TvRelativeLayout) rootView.findViewById(R.id.container);

        // Gives the switcher two centred, full-size ImageView children.
        ImageView imageView = new ImageView(context);
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        bannerSwitcher.addView(imageView, params);

        imageView = new ImageView(context);
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        bannerSwitcher.addView(imageView, params);
        lightView = rootView.findViewById(R.id.light);
        rotateHandler = new BannerRotateHandler();

        if (viewType == ITEM_TYPE_ACTION_BANNER) {
            container.setScaleType(3);
        }
    }

    @Override
    public void initBounds() {
        bounds.bottom = DimenUtils.getDimension(R.dimen.dimen_70px);
    }

    @Override
    public void markPendingRefresh() {
        Log.d(TAG, "recycleImage");
        super.markPendingRefresh();
        if (bannerSwitcher != null) {
            // Releases the banner images while the item waits for a refresh. resetPendingRefresh
            // loads the current banner again.
            bannerSwitcher.recycleImage();
        }
    }


    @Override
    public void setItemSize(int width, int height) {
        Log.d(TAG, "setSize");
        super.setItemSize(width, height);
        if (bannerSwitcher != null) {
            ViewGroup.LayoutParams p = bannerSwitcher.getLayoutParams();
            p.width = width;
            p.height = height;
            bannerSwitcher.setLayoutParams(p);
        }
        if (lightView != null) {
            ViewGroup.LayoutParams p = lightView.getLayoutParams();
            p.width = width;
            p.height = height;
            lightView.setLayoutParams(p);
        }
    }

    public final boolean isFromCommonPlay() {
        if (getBoundData() != null && getBoundData() instanceof WaterfallRowObject) {
            // Only a WaterfallRowObject whose extra string equals "CommonPlayActivity" counts. Any
            // other bound data, or null, gives false.
            return "CommonPlayActivity".equals(((WaterfallRowObject) getBoundData()).getDataExtra());
        }
        return false;
    }


    public void setShowNextImage(boolean show) {
        Log.d(TAG, "isShowNextImage=" + show);
        if (rotateHandler != null) {
            if (show) {
                // Shows the current banner without animation. If there is more than one banner,
                // this also restarts the rotation timer.
                refreshBanner(false);
            } else {
                rotateHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public final void refreshBanner(boolean hasImgAnim) {
        int AnimIn = R.anim.banner_anim_in;
        int AnimOut = R.anim.banner_anim_out;
        if (bannerSwitcher != null) {
            // Guards against the -1 start value and against an index left beyond a list that has
            // shrunk.
            if (currentIndex < 0 || currentIndex >= activities.size()) {
                return;
            }
            IActivitiesBean banner = activities.get(currentIndex);
            if (banner == null) {
                return;
            }

            // Animations are set only for timer-driven changes, so the first display after binding
            // or a refresh appears without a transition.
            if (hasImgAnim) {
                bannerSwitcher.setInAnimation(context, AnimIn);
                bannerSwitcher.setOutAnimation(context, AnimOut);
            }
            bannerSwitcher.setImageUrl(banner.getIcon());
            // A single banner never schedules a rotation, so it stays on screen with no timer
            // running.
            if (rotateHandler != null && activities.size() > 1) {
                rotateHandler.scheduleNext();
            }
        }
    }

    public void updateBannerData() {
        Log.d(TAG, "updateBannerData");
        List<IActivitiesBean> activitieslist = new ArrayList<>();

        // Builds a copy of the media banners in the common-play case. Otherwise it takes the list
        // returned by getBanners directly.
        if (activity != null && isFromCommonPlay()) {
            List<IActivitiesBean> list = ActivityManager2.getInstance().getMediaBanners();
            for (IActivitiesBean mediaBannerBean : list) {
                Log.d(TAG, "媒体 BannerData");
                activitieslist.add(mediaBannerBean);
            }
            Log.d(TAG, "====媒体banner====");
        } else {
            activitieslist = ActivityManager2.getInstance().getBanners();
            Log.d(TAG, "====myBanner====");
        }
        // An empty or null result leaves the previous banners and index untouched, so the item
        // keeps showing what it had.
        if (activitieslist != null && activitieslist.size() > 0) {
            activities.clear();
            activities.addAll(activitieslist);
            currentIndex = 0;
            refreshBanner(false);
        }
    }

    @Override
    public boolean bind(Object data) {
        boolean needBind = super.bind(data);
        Log.d(TAG, "needBind=" + needBind);
        // When the base bind reports no rebind is needed, the banner list is not reloaded.
        if (!needBind) {
            return false;
        }
        updateBannerData();
        return true;
    }

    @Override
    public void resetPendingRefresh() {
        super.resetPendingRefresh();
        // After the base class clears its pending state, the current banner is redrawn so the
        // images recycled in markPendingRefresh come back.
        refreshBanner(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (activities.size() == 0) return;
        // The click is credited to whichever banner is showing at that moment. The click type in
        // the report depends on whether the row comes from common play.
        if (currentIndex >= 0 && currentIndex < activities.size()) {
            ActivityManager2.getInstance().onBannerClick(activities.get(currentIndex));
            ClickReportInfo reportInfo = ClickReportInfo.copyReportInfo();
            reportInfo.setIsHp("运营活动");
            reportInfo.setContentId(activities.get(currentIndex).getId());
            if (activity != null && isFromCommonPlay()) {
                reportInfo.setClickType("108");
            } else {
                reportInfo.setClickType("50");
            }
            ReportUtil.sendClickReport(reportInfo);
        }
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        super.onFocusChange(view, focus);
    }

}
