/*
 * Handles clicks on media items: it fills the shared ClickReportInfo with category, address, floor
 * and play flag, then routes by the item's action template to the feedback or settings page, the
 * favorite and history lists, the followed anchor list, or generic media and activity handling.
 * The activity is held weakly, so clicks after it is collected are ignored. Category and address
 * are set only when the activity is a HomeActivity, and only that path resets the report and saves
 * playback settings.
 */
package app.rank.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.waterfall.holder.WaterfallPairHolder;
import app.report2.SettingsStore;
import app.report2.ClickReportInfo;
import app.report2.ActivityActionTracker;
import app.nav.PageRouter;
import app.nav.bg.BgImageStore;
import app.partner.AppType;
import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import app.media.click.MediaClickHelper;
import app.home.section.SectionRecyclerAdapter;
import app.report2.ReportUtil;
import app.waterfall.holder.MediaViewHolder;
import activity.ActivitiesUtil;

import java.lang.ref.WeakReference;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.router.bean.IActivitiesBean;
import tv.fun.orange.ui.follow.FollowAnchorActivity;
import tv.fun.orange.ui.home.BaseWaterfallFragment;
import tv.fun.orange.ui.home.HomeActivity;
import tv.fun.orange.ui.setting.FeedbackActivity;
import tv.fun.orange.ui.setting.SettingActivity;

public class MediaItemClickListener implements BaseViewHolder.OnItemClickListener {
    public WeakReference<Activity> activityRef;

    public MediaItemClickListener(Activity context) {
        activityRef = new WeakReference<>(context);
    }

    /**
     * 进入关注的主播列表
     */
    public final void openFollowAnchor() {
        // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is needed.
        Intent i = new Intent(GlobalApplication.getApplication(), FollowAnchorActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GlobalApplication.getApplication().startActivity(i);
    }

    public final void openMoreList(Context context, String act) {
        // List type 1 is for the collect and video templates; history and every other template,
        // such as more_special, leave it 0. In child app mode without the history activity flag,
        // the history page opens and type is not used.
        int type = 0;
        if ("more_video".equalsIgnoreCase(act) || "child_more_collect".equalsIgnoreCase(act)) {
            type = 1;
        } else if ("more_history".equalsIgnoreCase(act) || "child_more_history".equalsIgnoreCase(act)) {
            type = 0;
        }
        if (AppType.isOrangeChild() && !BgImageStore.getInstance().isOrangeChildHistoryActivity()) {
            PageRouter.openHistoryWithLogin(context);
        } else {
            PageRouter.openFavoriteDefault(context, type, 0);
        }
    }

    /**
     * Returns the value of the first query parameter starting with mtype: for a?x=1&mtype=2 it
     * returns "2". Gives null for empty input, no "mtype" text, no query, or a parameter with no
     * "=", whose index failure is caught.
     */
    public final String extractMtype(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("mtype")) {
            try {
                String[] strings = url.split("\\?");
                if (strings.length > 1) {
                    strings = strings[1].split("&");
                    for (String s : strings) {
                        if (s.startsWith("mtype")) {
                            return s.split("=")[1];
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onItemClick(View view, BaseViewHolder holder, int position) {
        Log.d("ItemOnClickListener", "onItemClick view:" + view + ", position:" + position);

        // Nothing happens once the activity has been collected.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            if (homeActivity == null)
                return;

            Fragment fragment = homeActivity.getCurrentFragment();
            if (fragment == null)
                return;

            ClickReportInfo.getInstance().reset();
            SettingsStore.getInstance().savePlaybackSettings();

            if (fragment instanceof BaseWaterfallFragment) {
                SectionRecyclerAdapter adapter = ((BaseWaterfallFragment) fragment).getAdapter();
                if (adapter == null)
                    return;

                ClickReportInfo.getInstance().setCategory("1");

                // Holders here must be MediaViewHolder, as the cast has no check. A selected
                // holder reports the raw position, a pair holder the source type joined to the
                // position by an underscore, and any other the position within its section.
                MediaViewHolder mediaHolder = (MediaViewHolder)holder;
                if (mediaHolder.isSelected()) {
                    ClickReportInfo.getInstance().setAddr(String.valueOf(position));
                } else if (holder instanceof WaterfallPairHolder) {
                    ClickReportInfo.getInstance().setAddr(mediaHolder.getSourceType() + "_" + position);
                } else {
                    position = adapter.getPositionWithInSection(position);
                    ClickReportInfo.getInstance().setAddr(position + "");
                }
            } else {
                ClickReportInfo.getInstance().setCategory("1");
                ClickReportInfo.getInstance().setAddr(String.valueOf(position));
            }
        }

        if (holder instanceof MediaViewHolder) {
            MediaViewHolder mediaHolder = (MediaViewHolder) holder;

            // History pages write the page name to floor1, all others to floor.
            if (mediaHolder.getPageType() == MediaConstant.PageType.HISTORY) {
                ClickReportInfo.getInstance().setFloor1(mediaHolder.getPageName());
            } else {
                ClickReportInfo.getInstance().setFloor(mediaHolder.getPageName());
            }

            Object item = mediaHolder.getBoundData();
            if (item instanceof MediaExtend) {
                MediaExtend mediaExtend = (MediaExtend) item;
                ClickReportInfo.getInstance().setPlayFlag(mediaExtend.getSource());
                String mtype = "";

                // mtype is empty, so the value set is the one parsed from the item URL, or null.
                mediaExtend.setMtype(TextUtils.isEmpty(mtype) ? extractMtype(mediaExtend.getUrl()) : mtype);
                String act = mediaExtend.getAction_template();

                // About and settings open their pages from the activity, set level1 from a string
                // resource and send the report.
                if ("myabout".equalsIgnoreCase(act)) {
                    Intent intent = new Intent(activity, FeedbackActivity.class);
                    activity.startActivity(intent);
                    ClickReportInfo.getInstance().setLevel1(GlobalApplication.getApplication().getResources().getString(R.string.my_about));
                    ReportUtil.sendClickReport(ClickReportInfo.getInstance());
                } else if ("mysetting".equalsIgnoreCase(act)) {
                    Intent intent = new Intent(activity, SettingActivity.class);
                    activity.startActivity(intent);
                    ClickReportInfo.getInstance().setLevel1(GlobalApplication.getApplication().getResources().getString(R.string.my_setting));
                    ReportUtil.sendClickReport(ClickReportInfo.getInstance());
                } else if ("more_video".equalsIgnoreCase(act)
                        || "more_special".equalsIgnoreCase(act)
                        || "more_history".equalsIgnoreCase(act)
                        || "child_more_history".equalsIgnoreCase(act)
                        || "child_more_collect".equalsIgnoreCase(act)) {
                    // The more templates use click type 6, with the item name as level1.
                    openMoreList(activity, act);
                    ClickReportInfo.getInstance().setLevel1(mediaExtend.getName());
                    ClickReportInfo.getInstance().setClickType("6");
                    ReportUtil.sendClickReport(ClickReportInfo.getInstance());
                } else if ("more_anchor".equalsIgnoreCase(act)) {
                    String content = GlobalApplication.getApplication().getString(R.string.favority_anchor);
                    // Anchor clicks send a detail report with type 73 rather than the shared
                    // report info.
                    ReportUtil.clickReportDetail(null, null, "73", content, null, null);
                    openFollowAnchor();
                } else {
                    // Every remaining template needs the network: without it a toast is shown and
                    // no report is sent.
                    if (!DeviceUtil.isNetworkAvailable()) {
                        GlobalApplication.getInstance().showNetworkDisconnectedToast();
                        return;
                    }
                    Log.d("ItemOnClickListener", "==do other click==isAction:" + mediaExtend.isActionCast() + " ,Action_template:" + mediaExtend.getAction_template());
                    // Items converted from an activity carry the activity object; others go to the
                    // generic media click handler.
                    if (mediaExtend.isActionCast() && mediaExtend.getActionObject() != null) {
                        // 点击的是活动
                        Log.e("ItemOnClickListener", "==该媒体位是有活动转换而来==");
                        Object object = mediaExtend.getActionObject();
                        if (object instanceof IActivitiesBean) {
                            IActivitiesBean activitiesBean = (IActivitiesBean) object;
                            // This report uses the object returned by copyReportInfo rather than
                            // the shared instance. Click type defaults to 200016, becomes 200003
                            // for a history banner and 200006 for an activity tab card in the
                            // orangechildrecommend tab at position 3; the address is the bean's
                            // own position, not the list position.
                            ClickReportInfo reportInfo = ClickReportInfo.copyReportInfo();
                            String actionType = activitiesBean.getActionType();
                            String tabType = activitiesBean.getTabType();
                            int position2 = activitiesBean.getPosition();
                            reportInfo.setClickType("200016");
                            if (TextUtils.equals(actionType, "historyBanner")) {
                                reportInfo.setClickType("200003");
                            } else if (TextUtils.equals(actionType, "activityTabCard") &&
                                    TextUtils.equals(tabType, "orangechildrecommend") &&
                                    position2 == 3) {
                                reportInfo.setClickType("200006");
                            }
                            reportInfo.setContentId(activitiesBean.getId());
                            reportInfo.setAddr(position2 + "");
                            ReportUtil.sendClickReport(reportInfo);
                            ActivityActionTracker.getInstance().recordActivityClick(activitiesBean.getId());
                            //记录本次是由活动转换而来的
                            ActivityActionTracker.getInstance().setClickSource(ActivityActionTracker.SOURCE_ACTIVITY);
                        }
                        // Runs even when the object is not an IActivitiesBean, in which case no
                        // click report is sent.
                        ActivitiesUtil.handleOnClick(mediaExtend.getActionObject());

                    } else {
                        MediaClickHelper.handleMediaClick(activity, mediaExtend);
                    }
                }
            }
        }
    }
}
