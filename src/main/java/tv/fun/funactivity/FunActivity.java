/*
 * Loads, stores and shows a promotional activity pop-up on the home screen through one shared
 * instance. The call order is: init stores the context and device fields; setAccountidAndToken
 * supplies the login; registActivityInfoReceiver binds the host FragmentActivity. After that,
 * checkActivityInfo fetches the activity record through ActivityDBHelper and saves it. Once the
 * save succeeds and privacy consent is recorded, a delayed handler message sends a broadcast. The
 * receiver catches that broadcast, downloads the activity image into a Drawable on a
 * channel-dependent path, and calls showActivityInfo on the UI thread. showActivityInfo enforces a
 * per-day display limit kept in ShareStoreHelper, shows ActivityDialog, and writes the updated
 * display counters back. Listeners learn of each show and click.
 */
package tv.fun.funactivity;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.transition.Transition;

import api.ApiManager;
import app.core.util.DeviceUtil;
import app.lib.common.home.base.ActivityBase;
import app.nav.bg.BgImageStore;
import app.prefs2.OrangePrefs;

import java.io.File;

import tv.fun.funactivity.bean.ProductActivityBean;
import tv.fun.funactivity.http.IRequestCallback;
import tv.fun.funactivity.http.response.ActivityInfoResponse;
import tv.fun.funactivity.ui.ActivityDialog;
import tv.fun.funactivity.ui.Downloader;
import tv.fun.funactivity.utils.ActivityDBHelper;
import tv.fun.funactivity.utils.ShareStoreHelper;

/**
 * 活动
 */
@Route(path = "/funActivity/funact")
public class FunActivity extends ActivityBase {
    public static final String VERSION = "1.4";
    public static final String TAG = "FunActivity";
    public static final int DISK_CACHE_SIZE = 30 * 1024 * 1024;
    public static final String ACTION_PRODUCT_VIEWER = "tv.fun.flashcards.action.product";
    /**
     * Static, so the value lasts for the whole process across instances. It is set only on the
     * path that uses downloadOnly, and once true it blocks both checkActivityInfo and the
     * receiver.
     */
    public static boolean hasShowedActivity = false;// 是否展示过活动

    public static FunActivity mInstance = null;
    // display activity info
    public static final String BROADCAST_ACTIVITY_INFO = "tv.fun.flashcards.activityinfo";
    /**
     * Message code whose only job is to make the handler send BROADCAST_ACTIVITY_INFO.
     */
    public static final int MSG_SHOW_ACTIVITY = 4097;

    public String packageName;
    public String mMac;
    public String appChannel;
    public Context mContext;

    // 活动展示类
    public ActivityDialog dialog;

    // 获取用户信息接口
    public String hostGet;
    public String hostPost;
    public String accountid;
    public String token;

    public FragmentActivity mActivity;
    public String todayTime;
    /**
     * Becomes true only after a fetched record has been saved and a show has been scheduled. A
     * failed fetch or save leaves it false, so a later checkActivityInfo call tries again.
     */
    public boolean loadedActivity;
    public String mAppType;
    public Handler mHandler = null;
    public String actionUrl;
    public OnActivityClickListener onActivityClickListener;

    /**
     * Uses double-checked locking, so concurrent first calls still create only one instance
     * through this path.
     */
    public static FunActivity getInstance() {
        if (mInstance == null) {
            synchronized (FunActivity.class) {
                if (mInstance == null) {
                    mInstance = new FunActivity();
                }
            }
        }
        return mInstance;
    }

    public String getVersion() {
        return VERSION;
    }

    @Override
    public void init(Context context) {

    }

    public FunActivity() {
        initHandler();
    }

    private void initHandler() {
        if (null == mHandler) {
            // The no-argument Handler binds to the looper of the thread that builds it.
            // handleMessage sends the broadcast through getContext(), so init must already have
            // set mContext by the time a message arrives.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == MSG_SHOW_ACTIVITY) {
                        Intent intent = new Intent(BROADCAST_ACTIVITY_INFO);
                        getContext().sendBroadcast(intent);
                    }
                }
            };
        }
    }

    /**
     * 初始化
     *
     * @param application   Application 类
     * @param appChannel    应用类型
     * @param packager      应用包名
     * @param aht           渠道包名
     * @param mac           mac地址
     * @param todayTime     当天时间戳
     */
    public void init(Application application, final String appChannel,
                     final String packager, final String aht, final String mac , String todayTime) {
        // The parameter named appChannel is stored in mAppType, which is later sent with the
        // activity request. The aht parameter becomes appChannel, which is the value the channel
        // check in the receiver compares.
        this.mContext = application;
        this.mAppType = appChannel;
        this.packageName = packager;
        this.appChannel = aht;
        this.mMac = mac;
        this.todayTime =todayTime;
        Log.v(TAG, "version:" + VERSION);

        // 31457280 is 30 * 1024 * 1024, the same size as DISK_CACHE_SIZE.
        ApiManager.getInstance().init(packager, DeviceUtil.getAppVersion(), FunActivity.getInstance().getMac(), application.getCacheDir(), 31457280L);
    }

    /**
     * Clears mActivity, so unregistActivityInfoReceiver has to run before this; afterwards it
     * could only log. A later checkActivityInfo call recreates the handler.
     */
    public void onDestroy() {
        Log.v(TAG, "onDestroy");
        if (mHandler != null) {
            mHandler.removeMessages(MSG_SHOW_ACTIVITY);
            mHandler = null;
        }
        mActivity = null;
        onActivityClickListener = null;
    }

    /**
     * Forwards the code together with the actionUrl the receiver last recorded. Only the
     * downloadOnly branch updates actionUrl, so on the other branch it keeps whatever value it had
     * before.
     */
    public void onClick(String code) {
        if (onActivityClickListener != null) {
            onActivityClickListener.onClick(code, actionUrl);
        }
    }

    public void setOnActivityClickListener(OnActivityClickListener onActivityClickListener) {
        this.onActivityClickListener = onActivityClickListener;
    }

    // 首页活动弹出监听
    public BroadcastReceiver mActivityInfoReceiver = new BroadcastReceiver() {
        // Nothing is shown while a floating ad is on screen or after an activity has already been
        // shown in this process. The action check is case-insensitive, and the filter registers
        // only this one action.
        @Override
        public void onReceive(Context context, Intent intent) {
            /*** 若正在显示悬浮广告或已展示过活动，则不展示活动 */
            if (BgImageStore.getInstance().isSpotFloatingAdShowing() || hasShowedActivity) {
                Log.e(TAG, "==首页正在展示广告，不显示活动==是否展示过活动不再展示："+hasShowedActivity);
                return;
            }
            if (intent.getAction().equalsIgnoreCase(BROADCAST_ACTIVITY_INFO)) {
                // 该渠道分支展示框单独处理
                if(isHisense()){
                    // The record is read from local storage, so this works only after
                    // loadAndShowActivity has saved data.
                    ProductActivityBean activityBean = ActivityDBHelper.INSTANCE.getOneActivity();
                    if(activityBean == null){
                        Log.v(TAG, "pre showActivityInfo,no activity info, return!!");
                        return;
                    }
                    // Kept in a field so that onShow and onClick later report the same image URL.
                    actionUrl = activityBean.getActivityImg();
                    Log.d(TAG, "pre downloadAndShow url:" + actionUrl);

                    try {
                        // The image is first fetched to a File with Glide and then turned into a
                        // Drawable by Downloader. The UI is touched only through
                        // mActivity.runOnUiThread, so mActivity must still be set when the
                        // download finishes.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                SimpleTarget callback = new SimpleTarget<File>() {
                                    @Override
                                    public void onResourceReady(File resource, Transition<? super File> transition) {
                                        Log.d(TAG, "onResourceReady0..");
                                        Downloader downloader = new Downloader();
                                        downloader.setDownloadCallback(new Downloader.DownloadCallback() {
                                            @Override
                                            public void onSuccess(final Drawable drawable) {
                                                mActivity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The download can take a while, so the floating-ad
                                                        // check is repeated just before showing. The flag is
                                                        // set only when the show actually goes ahead.
                                                        if (BgImageStore.getInstance().isSpotFloatingAdShowing()) { return; }
                                                        hasShowedActivity = true;
                                                        try{
                                                            showActivityInfo(drawable);
                                                        }catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            }
                                            @Override
                                            public void onFailed(int code, String msg) {

                                            }
                                        });
                                        // Download failures are ignored in both branches, so no
                                        // pop-up appears and nothing is retried until another
                                        // broadcast arrives.
                                        downloader.getDrawable(resource);
                                    }
                                };
                                Glide.with(mContext).downloadOnly().load(actionUrl).into(callback);
                            }
                        });
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }else{
                    // This branch hands the URL to Downloader directly. It neither repeats the ad
                    // check nor sets hasShowedActivity, so later broadcasts can show the dialog
                    // again, within the daily limit.
                    final ProductActivityBean activityBean = ActivityDBHelper.INSTANCE.getOneActivity();
                    if(activityBean == null){
                        Log.v(TAG, "showActivityInfo,no activity info, return!!");
                        return;
                    }
                    try {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Downloader downloader = new Downloader();
                                downloader.setDownloadCallback(new Downloader.DownloadCallback() {
                                    @Override
                                    public void onSuccess(final Drawable drawable) {
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Log.v(TAG, " get drawable Success");
                                                try{
                                                    showActivityInfo(drawable);
                                                }catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailed(int code, String msg) {   }
                                });
                                downloader.downloadAndShow(activityBean.getActivityImg());
                            }
                        });
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    };

    /**
     * Must run before the delayed broadcast fires, because the receiver is registered on this
     * activity and showActivityInfo uses its fragment manager.
     */
    @Override
    public void registActivityInfoReceiver(FragmentActivity activity) {
        Log.e(TAG, "==registActivityInfoReceiver==");
        this.mActivity = activity;
        // register broadcastreceiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTIVITY_INFO);
        if (mActivity != null) {
            mActivity.registerReceiver(mActivityInfoReceiver, intentFilter);
        } else {
            Log.v(TAG, "mActivity == NULL");
        }
    }

    /**
     * Android throws if this receiver was never registered on mActivity, so each call should pair
     * with an earlier registActivityInfoReceiver.
     */
    @Override
    public void unregistActivityInfoReceiver() {
        Log.e(TAG, "==unregistActivityInfoReceiver==");
        if (mActivity != null) {
            mActivity.unregisterReceiver(mActivityInfoReceiver);
        } else {
            Log.v(TAG, "mActivity == NULL");
        }
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public Context getContext() {
        return mContext;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getHostGet() {
        return hostGet;
    }

    public void setHostGet(String host) {
        hostGet = host;
    }

    public void setHostGetAndPost(String host, String post) {
        hostGet = host;
        hostPost = post;
    }

    public void setHostPost(String host) {
        hostPost = host;
    }

    public String getHostPost() {
        return hostPost;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getMac() {
        return mMac;
    }

    public void setMac(String mac) {
        this.mMac = mac;
    }

    public void setAccountidAndToken(String accountid, String token) {
        Log.v(TAG, "setAccountidAndToken accountid:" + accountid);
        this.accountid = accountid;
        this.token = token;
    }
    public String getToken() {
        return token;
    }
    public String getAccountid() {
        return accountid;
    }

    /**
     * The comparison is null-safe: an unset appChannel gives false, which selects the
     * Downloader-only branch.
     */
    private boolean isHisense(){
        return TextUtils.equals(getAppChannel(),"2208");
    }
    // 获取活动信息
    public void checkActivityInfo() {
        if (hasShowedActivity) {
            return;
        }
        // Rebuilds the handler if onDestroy cleared it, so a new session can schedule a show
        // again.
        initHandler();
        // Only null blocks the request. Empty account or token strings still go ahead.
        if (null == accountid || null == token) {
            Log.v(TAG, "updateActivityInfo,failed. login did not finish");
            return;
        }

        loadAndShowActivity();
    }

    private void loadAndShowActivity() {
        if (loadedActivity) {
            return;
        }
        Log.d(TAG, "loadAndShowActivity");
        ActivityDBHelper.INSTANCE.updateActivityInfo(mAppType, new IRequestCallback<ActivityInfoResponse>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(ActivityInfoResponse response) {
                // A null response is dropped quietly, and loadedActivity stays false.
                if(response == null){
                    return;
                }
                Log.e(TAG, "==updateActivityInfo==" + response.toString());
                ActivityDBHelper.INSTANCE.saveData(response.getData(), new ActivityDBHelper.SaveActivityCallBack() {
                    @Override
                    public void onSuccess() {
                        // The preference defaults to false, so nothing is scheduled until consent
                        // has been stored as true.
                        boolean isPrivacyAgree = OrangePrefs.getInstance().getBoolean("ORANGE_APP_AGREE", false);
                        Log.d(TAG, "=loadAndShowActivity-save-onSuccess=isPrivacyAgree:" + isPrivacyAgree);
                        // A null handler means onDestroy ran while the request was in flight, so
                        // the show is abandoned.
                        if (!isPrivacyAgree || mHandler == null) {
                            return;
                        }
                        loadedActivity = true;
                        // Any pending message is removed first, so there is never more than one
                        // scheduled show. The 100 ms delay sends the broadcast on a later pass of
                        // the handler's looper.
                        if (mHandler.hasMessages(MSG_SHOW_ACTIVITY)) {
                            mHandler.removeMessages(MSG_SHOW_ACTIVITY);
                        }
                        mHandler.sendEmptyMessageDelayed(MSG_SHOW_ACTIVITY, 100);
                    }

                    @Override
                    public void onError() {
                        // Resetting the flag lets the next checkActivityInfo call fetch again, and
                        // any show scheduled earlier is cancelled.
                        loadedActivity = false;
                        if (mHandler.hasMessages(MSG_SHOW_ACTIVITY)) {
                            mHandler.removeMessages(MSG_SHOW_ACTIVITY);
                        }
                    }
                });
            }
        });
    }

    // 展示活动弹出框
    private void showActivityInfo(Drawable drawable) {
        // Reads the record again instead of reusing the one from the receiver, so the counters
        // saved at the end build on the latest stored values.
        final ProductActivityBean activityBean = ActivityDBHelper.INSTANCE.getOneActivity();
        if(activityBean == null){
            Log.v(TAG, "showActivityInfo,no activity info, return!!");
            return;
        }

        // The daily limit applies only when the record sets displayTimesDay. Without it, the
        // dialog shows every time it is reached. A non-numeric value makes parseInt throw, and the
        // try blocks around each call catch that.
        if(activityBean.getDisplayTimesDay() != null){
            Boolean isNextDay = false;
            // A day change is any difference between the stored string and todayTime, or a stored
            // value that is missing.
            if(TextUtils.isEmpty(ShareStoreHelper.INSTANCE.getStringValue("activities_time"))
                    || !TextUtils.equals(todayTime,ShareStoreHelper.INSTANCE.getStringValue("activities_time"))){
                // 一天后记录的时间
                Log.d(TAG,"=====昨天时间====="+ShareStoreHelper.INSTANCE.getStringValue("activities_time"));
                ShareStoreHelper.INSTANCE.setStringValue("activities_time",todayTime);
                Log.d(TAG,"=====当天时间====="+ShareStoreHelper.INSTANCE.getStringValue("activities_time"));
                isNextDay = true;
            }
            // The first show of a new day already uses one display. For example, with
            // displayTimesDay "3" this stores 2, later shows store 1 and then 0, and once "0" is
            // read the method returns. That allows three shows per day.
            if(isNextDay){
                ShareStoreHelper.INSTANCE.setStringValue("activity_remain",String.valueOf(Integer.parseInt(activityBean.getDisplayTimesDay()) -1));
            } else {
                String TimesDay = ShareStoreHelper.INSTANCE.getStringValue("activity_remain");
                int remain = Integer.parseInt(TimesDay) -1;
                Log.d(TAG,"=====当天剩余显示次数====="+remain);
                if(Integer.parseInt(TimesDay) <= 0){
                    // 超过当天次数后不显示
                    return;
                }
                ShareStoreHelper.INSTANCE.setStringValue("activity_remain",String.valueOf(remain));
            }
        }

        Log.v(TAG, "showActivityInfo");
        // One dialog instance is reused, and bean and drawable are updated before the isAdded
        // check.
        if(dialog == null){
            dialog = new ActivityDialog();
        }
        dialog.setBean(activityBean);
        dialog.setDrawable(drawable);
        // If the dialog is still attached from an earlier show, it is not shown again and no
        // counters are written.
        if(dialog.isAdded()) {
            return;
        }
        dialog.show(mActivity.getSupportFragmentManager(), "desc dialog");
        activityBean.setAlreadyDisplayTimes(activityBean.getAlreadyDisplayTimes() + 1L);
        // The time is stored in seconds since the epoch.
        activityBean.setLastDisplayTime(System.currentTimeMillis() / 1000L);

        if (onActivityClickListener != null) {
            onActivityClickListener.onShow(actionUrl);
        }

        // Stores the incremented display count and time so that later reads of the record see
        // them.
        ActivityDBHelper.INSTANCE.saveData(activityBean);
    }

    /**
     * onShow fires after each dialog show. onClick is called from FunActivity.onClick with the
     * code it was given. Both receive the last recorded actionUrl, which may be null.
     */
    public interface OnActivityClickListener {
        void onShow(String url);
        void onClick(String code, String url);
    }
}
