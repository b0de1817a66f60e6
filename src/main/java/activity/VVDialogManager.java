/*
 * Shows a promotional dialog over the current activity when an event bus message asks for it, and
 * dismisses it on the opposite message. registerEventBus must run first for those events to
 * arrive. showTriggerWindowWithVV checks with ActionDataManager that a trigger action exists for
 * the current retry count, keeps a weak reference to the activity, and calls loadDialogData.
 * loadDialogData fetches one URL through a lazily created JsonLoader. On success, showDialog
 * builds or reuses the dialog on the main thread and sends a click report. Weak references keep
 * the manager from holding the activity or dialog alive.
 */
package activity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.api.url.UrlBuilder;
import app.playback.config.PlaybackState;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.core.GlobalApplication;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.base.bean.ActionResultBean;
import tv.fun.orange.base.bean.ActiviesDataWrapper;
import tv.fun.orange.base.event.ActionVVDialogEvent;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;

public class VVDialogManager {

    public JsonLoader jsonLoader;
    public WeakReference<Activity> activityRef;
    public WeakReference<VVDialog> dialogRef;
    /**
     * The instance is created when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    public static class SingletonHolder {
        public static VVDialogManager instance = new VVDialogManager();
    }

    public static VVDialogManager getInstance() {
        return VVDialogManager.SingletonHolder.instance;
    }

    public VVDialogManager() {

    }

    /**
     * Must run before any ActionVVDialogEvent is delivered. The isRegistered check means repeated
     * calls register only once.
     */
    public void registerEventBus() {
        if (! EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 拉取数据
     */
    public void loadDialogData() {
        if(jsonLoader == null){
            jsonLoader = new JsonLoader(new JsonLoadObserver() {
                // Holds the result of the last parse, which OnLoadEnd reads. It is reset whenever
                // a "200" response arrives, so an empty data list leads to no dialog.
                public ActiviesDataWrapper parsedData = null;

                @Override
                public void OnLoadStart() {
                }

                @Override
                public boolean OnLoadResult(String url, String jsonString) {
                    try {
                        Log.d("VVDialogManager", "OnLoadResult: url is " + url + " jsonStr " + jsonString);
                        ActionResultBean data = JSON.parseObject(jsonString, ActionResultBean.class);
                        // The response code is compared ignoring case. A null bean or any other
                        // code makes this result fail.
                        if (data != null && "200".equalsIgnoreCase(data.getRetCode())) {
                            parsedData = null;
                            if (data.getData() != null && data.getData().size() > 0) {
                                // Only the first entry is used; later entries are ignored.
                                ActionResultBean.ActionResultData resultData = data.getData().get(0);
                                ActiviesDataWrapper hitConfigData = new ActiviesDataWrapper();
                                String triggerStr = resultData.getTriggers();
                                JSONObject triggersJson = JSON.parseObject(triggerStr);
                                String actionParams = resultData.getActionParams();
                                // If actionParams is missing or is not a JSON object, the
                                // resulting exception is caught below and this result fails.
                                JSONObject paramsJson = JSON.parseObject(actionParams);
                                hitConfigData.setPackage_name(paramsJson.getString("package_name"));
                                hitConfigData.setApp_start_class(paramsJson.getString("app_start_class"));
                                hitConfigData.setApp_start_params(paramsJson.getString("app_start_params"));
                                hitConfigData.setIcon(resultData.getActivityImg());
                                hitConfigData.setActionType(resultData.getActionType());
                                parsedData = hitConfigData;
                            }
                        } else {
                            return false;
                        }
                    } catch (Exception ex) {
                        Log.d("VVDialogManager", "OnLoadResult: exception " + ex.getMessage());
                        ex.printStackTrace();
                        return false;
                    }

                    return true;
                }

                @Override
                public void OnLoadEnd(StateCode stateCode) {
                    if (StateCode.SUCCESS == stateCode) {
                        try {
                            // Exceptions thrown while scheduling the dialog are logged here and do
                            // not propagate out of the callback.
                            showDialog(parsedData);
                        } catch (Exception e) {
                            Log.d("VVDialogManager", "OnLoadEnd: exception is " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void OnLoadError(String url) {
                }
            }, UrlBuilder.getPreludeUrl());
        }

        // A load already in progress is not restarted.
        if (jsonLoader.isLoading()) {
            return;
        }

        jsonLoader.load();
    }

    public void showDialog(final ActiviesDataWrapper data) {
        Log.d("VVDialogManager", "showVVActivitesDialog: ");
        if (data == null) {
            return;
        }

        // Dialog creation and display are posted to the main thread through postMain.
        GlobalApplication.getInstance().postMain(new Runnable() {
            @Override
            public void run() {
                // A missing icon is treated as invalid data, and no dialog appears.
                if (data != null && TextUtils.isEmpty(data.getIcon())) {
                    Log.d("VVDialogManager", "run: data invalid");
                    return;
                }

                // The remembered activity may have been collected or may be finishing; in either
                // case nothing is shown.
                if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
                    Log.e("VVDialogManager", "invalid activity context");
                    return;
                }

                VVDialog vvDialog = null;
                // An existing dialog is reused and given the new data, and a new one is built only
                // when none is alive. A reused dialog stays bound to the activity it was created
                // with.
                if (dialogRef == null || dialogRef.get() == null) {
                    vvDialog = new VVDialog(activityRef.get(), data);
                    dialogRef = new WeakReference<>(vvDialog);
                } else {
                    vvDialog = dialogRef.get();
                }
                vvDialog.setActivityData(data);
                vvDialog.show();

                //数据上报
                ClickReportInfo clickInfo = new ClickReportInfo();
                clickInfo.setIsHp("运营活动");
                clickInfo.setClickType("48");
                ReportUtil.sendClickReport(clickInfo);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTriggerWindowWithVV(ActionVVDialogEvent event) {
        try {
            if (event.isShow()) {
                // PlaybackState.retryCount is used as the index. When no trigger action matches
                // it, nothing is loaded and the activity is not remembered.
                int currentMainIndex = PlaybackState.retryCount.get();
                if (ActionDataManager.getInstance().pickTriggerAction(currentMainIndex) == null) {
                    return;
                }
                activityRef = new WeakReference<Activity>(event.getActivity());
                loadDialogData();
            } else {
                // Hide request: dismisses only a dialog that is still alive and showing.
                if (dialogRef != null && dialogRef.get() != null && dialogRef.get().isShowing()) {
                    dialogRef.get().dismiss();
                }
            }
        } catch (Exception e) {
            // Any exception is swallowed here so it does not escape the event handler.
            e.printStackTrace();
        }
    }
}
