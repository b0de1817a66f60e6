/*
 * Routes clicks on promotional activity entries to their target screens, picks the floating entry
 * to show from a list, and keeps a per-day popup count. handleOnClick reduces either of two bean
 * shapes to an action type, launch fields, an image URL and a p1 parameter. It then launches
 * another app, shows a full-screen image, hands p1 to openActionWithParam, or falls through to
 * dispatchAction for named in-app pages. The two filter methods return the first entry of a given
 * float type that has an icon, and on one brand the entry must also match getModelCode.
 * getTodayPopCount and savePopRecord share one preference file and two keys, so a count read back
 * is only valid for the day whose time savePopRecord stored with it.
 */
package activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import app.nav.PageRouter;
import app.partner.AppType;
import app.pay.entry.PayEntry;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;

import java.util.Calendar;
import java.util.List;

import tv.fun.funactivity.R;
import tv.fun.orange.base.bean.ActionResultBean;
import tv.fun.orange.base.bean.ActiviesDataWrapper;
import tv.fun.orange.router.bean.IActivitiesBean;

/**
 * All members are static and open screens through the application context from GlobalApplication,
 * so callers need no Activity of their own.
 */
public class ActivitiesUtil
{
    
    /**
     * 用于区分机型：SDK_INT 19返回1，SDK_INT 22返回2，其余返回0
     */
    public static String getModelCode()
    {
        // The code returned here is compared with bean.getModel() in the filter methods, so
        // devices are told apart only by API level; for example, API 21 gives "0".
        switch (Build.VERSION.SDK_INT)
        {
            case 19 :
                return "1";
            case 22 :
                return "2";
            default :
                return "0";
          
        }
    
    }
    
    /**
     * 根据actionType和附加内容分发处理
     */
    public static void dispatchAction(String action, Object object)
    {
        // Most names are matched ignoring case, but growthBanner must match exactly; an unknown
        // action does nothing, and the object argument is read only in the VIP branch.
        if ("RedRainActivity".equalsIgnoreCase(action))
        {
            // 福利红包具体页面
            openRedRain();
        }
        else if ("vipPackage".equalsIgnoreCase(action) || "orangeVip".equalsIgnoreCase(action))
        {
            // vip套餐购买页面
            if (object instanceof ActiviesDataWrapper)
            {
                ActiviesDataWrapper activity = (ActiviesDataWrapper)object;
                // All four fields must be non-empty for the targeted purchase page; for example, a
                // set mediaId with an empty vipType still goes to the generic purchase page.
                if (TextUtils.isEmpty(activity.getMediaId()) || TextUtils.isEmpty(activity.getVipType())
                        || TextUtils.isEmpty(activity.getMplayType()) || TextUtils.isEmpty(activity.getMtype()))
                {
                    showFallbackPage();
                }
                else
                {
                    openVipPage(activity.getMtype(), activity.getMediaId(), activity.getMplayType(),
                            activity.getVipType());
                }
            }
            else
            {
                showFallbackPage();
            }
        }
        else if ("growth".equalsIgnoreCase(action))
        {
            // 成长集浏览页面
            openGrowthPage(1);
        }
        else if ("signIn".equalsIgnoreCase(action))
        {
            //签到页面
            openSignIn();
        }
                else if (TextUtils.equals(action, "growthBanner"))
        {
            //直接进入成长集种植页
            openGrowthBanner();
        }
    }
    
    /**
     * 根据actionType打开详情、H5或拍卖页面，action为跳转参数
     */
    public static void openActionWithParam(String actionType, String action)
    {
        // Matching here is case-sensitive, while handleOnClick accepts these three types ignoring
        // case, so "H5" passes that check but opens nothing here.
        if ("mplayDetail".equals(actionType))
        {
            PageRouter.openDetailDefault(GlobalApplication.getApplication(), action);
        }
        else if ("h5".equals(actionType))
        {
            PageRouter.openWebview(GlobalApplication.getApplication(), action);
        }
        else if ("auctionActivity".equals(actionType))
        {
            openAuction(action);
        }
    }
    
    /**
     * 处理点击事件
     */
    public static boolean handleOnClick(Object object)
    {
        Log.d("ActiviesUtil", "==doOnClick==" + (object == null ? "action null" : object.toString()));
        // Only these two bean types are handled; any other object, including null, returns false
        // without opening anything.
        if (object instanceof ActiviesDataWrapper || object instanceof ActionResultBean.ActionResultData)
        {
            // Empty defaults remain for whatever the branch below doesn't assign; for example, the
            // launch fields stay empty when the action type is not in LaunchAppSet.
            String actionType = "";
            String pkgName = "";
            String startUri = "";
            String startClass = "";
            String startAction = "";
            String startParams = "";
            String actionParam = "";
            String qrUrl = "";
            if (object instanceof ActiviesDataWrapper)
            {
                ActiviesDataWrapper activity = (ActiviesDataWrapper)object;
                actionType = activity.getActionType();
                qrUrl = activity.getQrUrl();
                actionParam = activity.getP1();
                if (ActiviesDataWrapper.LaunchAppSet.contains(actionType))
                {
                    pkgName = activity.getPackage_name();
                    // A campaign that names the package from AppType is redirected to the package
                    // this process actually runs under.
                    if (AppType.getAppPackage().equals(pkgName))
                    {
                        pkgName = GlobalApplication.getApplication().getPackageName();
                    }
                    startUri = activity.getApp_start_uri();
                    startClass = activity.getApp_start_class();
                    startAction = activity.getApp_start_action();
                    startParams = activity.getApp_start_params();
                }
            }
            else
            {
                // Any exception from parsing or reading is printed and swallowed; fields assigned
                // before it keep their values, and the routing below still runs on whatever
                // actionType was read.
                try
                {
                    ActionResultBean.ActionResultData actionResultData = (ActionResultBean.ActionResultData)object;
                    actionType = actionResultData.getActionType();
                    JSONObject jsonObj = JSON.parseObject(actionResultData.getActionParams());
                    // The image URL is taken only when qrType is "3"; otherwise qrUrl stays empty,
                    // and a graphic action then opens nothing.
                    if (null != jsonObj && "3".equals(jsonObj.getString("qrType")))
                    {
                        qrUrl = jsonObj.getString("imgUrl");
                    }
                    if (null != jsonObj)
                    {
                        actionParam = jsonObj.getString("p1");
                    }
                    if (ActiviesDataWrapper.LaunchAppSet.contains(actionType))
                    {
                        pkgName = jsonObj.getString("package_name");
                        // Unlike the wrapper branch, this compares against AppConfig.packageName,
                        // not AppType.getAppPackage().
                        if (AppConfig.packageName.equals(pkgName))
                        {
                            pkgName = GlobalApplication.getApplication().getPackageName();
                        }
                        startUri = jsonObj.getString("app_start_uri");
                        startClass = jsonObj.getString("app_start_class");
                        startAction = jsonObj.getString("app_start_action");
                        startParams = jsonObj.getString("app_start_params");
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            Log.d("ActiviesUtil", "doOnClick: pkgName " + pkgName + " startUri " + startUri + " startClass "
                    + startClass + " startAction:" + startAction + " startParams:" + startParams);
            // True is returned for launch, graphic and p1 actions even when nothing opened because
            // qrUrl or p1 was empty; anything passed to dispatchAction returns false even if it
            // opened a page.
            if (ActiviesDataWrapper.LaunchAppSet.contains(actionType))
            {
                // 启动其他App
                AppLauncher.launchApp(GlobalApplication.getApplication(), pkgName, startUri, startClass, startAction,
                        startParams);
                return true;
            }
            else if (TextUtils.equals(actionType, "graphic"))
            {
                // 静态图片
                if (!TextUtils.isEmpty(qrUrl))
                {
                    openGraphic(qrUrl);
                }
                return true;
            }
            else if ("mplayDetail".equalsIgnoreCase(actionType) || "h5".equalsIgnoreCase(actionType)
                    || "auctionActivity".equalsIgnoreCase(actionType))
            {
                // 详情、H5、拍卖页面使用p1参数跳转
                if (!TextUtils.isEmpty(actionParam))
                {
                    openActionWithParam(actionType, actionParam);
                }
                return true;
            }
            else
            {
                // 其他根据actionType和附加内容分发处理
                dispatchAction(actionType, object);
            }
        }
        return false;
    }
    
    public static void openGraphic(String qrUrl)
    {
        PageRouter.openFullImage(qrUrl);
    }
    
    public static void openGrowthPage(int source)
    {
        // Without a network only a toast is shown and the page is not opened.
        if (!DeviceUtil.isNetworkAvailable())
        {
            GlobalApplication.getInstance().showToast(R.string.toast_invalid_network);
            return;
        }
        PageRouter.openGrowthHome(GlobalApplication.getApplication(), source);
    }
    
    public static void openGrowthBanner()
    {
        if (!DeviceUtil.isNetworkAvailable())
        {
            GlobalApplication.getInstance().showToast(R.string.toast_invalid_network);
            return;
        }
        PageRouter.openPlanting(GlobalApplication.getApplication());
        // The click type is set on the shared ClickReportInfo instance right before
        // reportDefaultClick, and the report is sent only when the network check passed.
        ClickReportInfo.getInstance().setClickType("20");
        ReportUtil.reportDefaultClick();
    }
    
    public static void openRedRain()
    {
        PageRouter.openRedPacket(GlobalApplication.getApplication());
    }
    
    public static void openSignIn()
    {
        PageRouter.openSign(GlobalApplication.getApplication());
    }
    
    public static void openAuction(String param)
    {
        PageRouter.openTreasure(GlobalApplication.getApplication(), param);
    }
    
    public static void showFallbackPage()
    {
        PayEntry.startVipBuyActivity(GlobalApplication.getApplication());
    }
    
    public static void openVipPage(String mtype, String mediaId, String mplayType, String vipType)
    {
        PayEntry.startVipBuyDefault(GlobalApplication.getApplication(), mtype, mediaId, mplayType, vipType);
    }
    
    /** The loaded campaign with this id (ActionDataManager's lists), or null. */
    public static IActivitiesBean getActivityBean(String activityId) {
        // A null or empty id returns null before any list is scanned.
        if (TextUtils.isEmpty(activityId)) {
            return null;
        }
        ActionDataManager m = ActionDataManager.getInstance();
        // Lists are searched in this order, so when two lists hold beans with the same id, the one
        // in the earlier list is returned; beans with a null id never match.
        for (List<IActivitiesBean> list : java.util.Arrays.asList(m.triggerPopList, m.listPageList, m.bannerList,
                m.smallBannerList, m.bigBannerList, m.firstFloorList, m.historyBannerList, m.tabCardList)) {
            for (IActivitiesBean bean : list) {
                if (activityId.equals(bean.getId())) {
                    return bean;
                }
            }
        }
        return null;
    }

    public static IActivitiesBean filterFixActivities(List<IActivitiesBean> activities)
    {
        // A null or empty list gives null, and so does a list with no matching entry.
        if (activities == null || activities.size() == 0)
            return null;
        IActivitiesBean activiesBean = null;
        // Only the "cqyx_orange" brand also requires the bean's model to equal this device's code.
        boolean isCustomBrand = "cqyx_orange".equals(AppConfig.brand);
        if (isCustomBrand)
        {
            for (int i = 0; i < activities.size(); i++)
            {
                // The code depends only on the API level, so every pass of the loop gets the same
                // value.
                String code = getModelCode();
                IActivitiesBean bean = activities.get(i);
                // The first bean with a matching model, float type "fixed" and a non-empty icon
                // wins; for example, on API 19 a bean needs model "1".
                if (code.equals(bean.getModel()) && TextUtils.equals("fixed",
                        bean.getFloatType()) && !TextUtils.isEmpty(bean.getIcon()))
                {
                    activiesBean = bean;
                    Log.d("ActiviesUtil",
                            "filterFixActivies: actionType " + bean.getActionType() + " pkgName is " + bean.getPackage_name());
                    break;
                }
            }
        }
        else
        {
            for (int i = 0; i < activities.size(); i++)
            {
                IActivitiesBean bean = activities.get(i);
                if (TextUtils.equals("fixed",
                        bean.getFloatType()) && !TextUtils.isEmpty(bean.getIcon()))
                {
                    Log.d("ActiviesUtil",
                            "filterFixActivies: actionType " + bean.getActionType() + " pkgName is " + bean.getPackage_name());
                    activiesBean = bean;
                    break;
                }
            }
            // Both branches return the same variable, so the return value is the first match or
            // null either way.
            return activiesBean;
        }
        return activiesBean;
    }
    
    public static IActivitiesBean filterTimingActivities(List<IActivitiesBean> activities)
    {
        if (activities == null || activities.size() == 0)
            return null;
        IActivitiesBean activiesBean = null;
        boolean isCustomBrand = "cqyx_orange".equals(AppConfig.brand);
        if (isCustomBrand)
        {
            for (int i = 0; i < activities.size(); i++)
            {
                String code = getModelCode();
                IActivitiesBean bean = activities.get(i);
                // Same rule as filterFixActivities, except the float type must be "timing"; the
                // first match wins.
                if (code.equals(bean.getModel()) && TextUtils.equals("timing",
                        bean.getFloatType()) && !TextUtils.isEmpty(bean.getIcon()))
                {
                    activiesBean = bean;
                    Log.d("ActiviesUtil",
                            "filterTimingActivies: actionType " + bean.getActionType() + " pkgName is " + bean.getPackage_name());
                    break;
                }
            }
        }
        else
        {
            for (int i = 0; i < activities.size(); i++)
            {
                IActivitiesBean bean = activities.get(i);
                if (TextUtils.equals("timing",
                        bean.getFloatType()) && !TextUtils.isEmpty(bean.getIcon()))
                {
                    Log.d("ActiviesUtil",
                            "filterTimingActivies: actionType " + bean.getActionType() + " pkgName is " + bean.getPackage_name());
                    activiesBean = bean;
                    break;
                }
            }
        }
        return activiesBean;
    }
    
    /**
     * 记录的弹出时间与popTime同一天时返回已弹出次数，否则返回0
     */
    public static int getTodayPopCount(long popTime)
    {
        // Same preference file and keys as savePopRecord, which is the only writer shown.
        SharedPreferences sp = GlobalApplication.getApplication().getSharedPreferences("floation_activies_record",
                Context.MODE_PRIVATE);
        long last_pop_time = sp.getLong("floation_pop_time", 0);
        int pop_count = sp.getInt("floation_pop_count", 0);
        // A stored time of 0 means nothing was recorded yet, so the count is treated as 0.
        if (last_pop_time == 0)
            return 0;
        // Days are compared in the device's default time zone; for example, a last pop at 23:50
        // and a popTime of 00:10 the next day fall on different days, so 0 is returned.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(popTime);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(last_pop_time);
        int lastYear = calendar.get(Calendar.YEAR);
        int lastMonth = calendar.get(Calendar.MONTH);
        int lastDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (currentYear == lastYear && currentMonth == lastMonth && currentDay == lastDay)
        {
            return pop_count;
        }
        else
            return 0;
    }
    
    /**
     * Both keys are overwritten together, so the caller should pass the full count for the day of
     * popTime, not an increment.
     */
    public static void savePopRecord(long popTime, int count)
    {
        SharedPreferences sp = GlobalApplication.getApplication().getSharedPreferences("floation_activies_record",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        try
        {
            edit.putLong("floation_pop_time", popTime);
            edit.putInt("floation_pop_count", count);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // commit writes synchronously and runs even if a put throws, so a getTodayPopCount
            // call right after this sees the new values.
            edit.commit();
        }
        
    }
}
