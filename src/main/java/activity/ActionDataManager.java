/*
 * Keeps the app's promotional activity entries in memory, fetched by one request and sorted into
 * one list per entry type. loadIfEnabled or loadActionData sends the request through
 * RequestClient. onResult turns each returned item into an ActiviesDataWrapper built from its JSON
 * action and entry parameters and appends it to the list for its type. It then posts one EventBus
 * event for each type that now has data. Screens react to those events and read the entries
 * through the getters, which hand out the same list instances that later loads keep filling.
 */
package activity;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import app.api.url.UrlBuilder;
import app.core.AppConfig;
import app.client.main.core.request.RequestClient;
import app.core.util.DeviceUtil;
import tv.fun.orange.base.bean.ActionResultBean;
import tv.fun.orange.base.bean.ActiviesDataWrapper;
import tv.fun.orange.base.event.ActionBannerDataChangeEvent;
import tv.fun.orange.base.initdata.GlobalDataManager;
import tv.fun.orange.businessActivies.event.HomeActionDataEvent;
import tv.fun.orange.common.requests.OnResponseListener;
import tv.fun.orange.router.bean.IActivitiesBean;

public class ActionDataManager {
    /**
     * Set to true just before a request goes out and back to false in onError. While it is true,
     * loadActionData returns without sending another request.
     */
    public AtomicBoolean loadingFlag = new AtomicBoolean(false);
    /**
     * Holds the raw response items whose entry type is topFloating, unconverted. The whole list is
     * attached to the topFloating event so receivers get the data directly.
     */
    public List<ActionResultBean.ActionResultData> topFloatingList = new ArrayList<>();
    /**
     * Raw response items of type rightTopFloating. Only the first item's action type is checked
     * when deciding whether to post its event.
     */
    public List<ActionResultBean.ActionResultData> rightTopFloatingList = new ArrayList<>();
    /**
     * Re-sorted by ascending vv after every insert, so index 0 holds the lowest vv.
     * pickTriggerAction reads only that first entry.
     */
    public List<IActivitiesBean> triggerPopList = new ArrayList<>();
    /**
     * Kept in ascending priority order by PriorityComparator after every insert.
     */
    public List<IActivitiesBean> listPageList = new ArrayList<>();
    /**
     * The only list cleared at the start of each non-empty response, so it holds just the latest
     * response's activityBanner entries.
     */
    public List<IActivitiesBean> bannerList = new ArrayList<>();
    public List<IActivitiesBean> smallBannerList = new ArrayList<>();
    public List<IActivitiesBean> bigBannerList = new ArrayList<>();
    /**
     * Entries here also carry a tab type and an optional position read from the item's entry
     * parameters.
     */
    public List<IActivitiesBean> firstFloorList = new ArrayList<>();
    public List<IActivitiesBean> historyBannerList = new ArrayList<>();
    /**
     * Shares its build rules with firstFloorList but is read per tab through getTabCardActions.
     */
    public List<IActivitiesBean> tabCardList = new ArrayList<>();
    /**
     * Holder idiom: INSTANCE is created when this nested class is first touched, which happens
     * inside getInstance, and class initialisation runs once per class loader.
     */
    public static class InstanceHolder {
        public static ActionDataManager INSTANCE = new ActionDataManager();
    }

    /**
     * Every caller gets the same manager, so all screens share one set of lists and one
     * loadingFlag.
     */
    public static ActionDataManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public List<ActionResultBean.ActionResultData> getTopFloatingList() {
        return topFloatingList;
    }

    public List<IActivitiesBean> getBannerListItems() {
        return bannerList;
    }

    /**
     * Only the lowest-vv trigger entry is ever considered, and a non-positive vv or an entry vv of
     * 0 always yields null. Example: vv 6, entry vv 3, chance 30: 6 % 3 is 0, so the roll happens
     * and the entry is returned when the roll lands on 1 to 30. With vv 7 the remainder is 1 and
     * null comes back without rolling.
     */
    public IActivitiesBean pickTriggerAction(int vv){        //触发式弹窗出现次数为vv的倍数并且符合随机率时，返回数据，用于显示，否则返回空
        Log.d("ActInitDataManager", "getTriggerActionData, vv:" + vv);
        if(vv > 0) {
            if(triggerPopList == null || triggerPopList.size() == 0 ){
                Log.d("ActInitDataManager", "getTriggerActionData is null");
                return null;
            }
            IActivitiesBean triggerAction = triggerPopList.get(0);
            if(triggerAction.getVv() != 0 && vv % triggerAction.getVv() == 0){
                // nextInt(100) gives 0 to 99, so randomInt runs 1 to 100. The next check therefore
                // passes for chance of the 100 values; a chance of 100 or more always passes, and
                // 0 or below never does.
                int randomInt = new Random().nextInt(100) +1;
                Log.d("ActInitDataManager", "getTriggerActionData, chance:" + triggerAction.getChance() + ", randomInt:" + randomInt);
                if(randomInt <= triggerAction.getChance()){
                    return triggerAction;
                }
            }
        }
        return null;
    }

    public List<IActivitiesBean> getHistoryBannerItems() {
        return historyBannerList;
    }
    /**
     * Builds a fresh list of the cards whose tab type equals tabType. TextUtils.equals treats two
     * nulls as equal, so a null tabType matches cards loaded without a p1 entry parameter. Returns
     * null, not an empty list, when nothing is loaded or nothing matches.
     */
    public List<IActivitiesBean> getTabCardActions(String tabType) {
        Log.e("ActInitDataManager", "==getmChildTabCardAction==" + tabType);
        if (tabCardList.size() > 0) {
            List<IActivitiesBean> mChildCardList = new ArrayList<>();
            for (IActivitiesBean bean : tabCardList) {
                if (TextUtils.equals(tabType, bean.getTabType())) {
                    mChildCardList.add(bean);
                }
            }
            if (mChildCardList.size() > 0) {
                return mChildCardList;
            }
        }
        return null;
    }
    /**
     * Returns null instead of an empty list when nothing was loaded, as do the list-page,
     * big-banner and small-banner getters, so callers must check for null. getBannerListItems and
     * getHistoryBannerItems return their list even when empty.
     */
    public List<IActivitiesBean> getFirstFloorItems() {
        if(firstFloorList == null || firstFloorList.size() == 0){
            return null;
        }
        return firstFloorList;
    }

    public List<IActivitiesBean> getListPageItems() {
        if(listPageList == null || listPageList.size()==0){
            return null;
        }
        return listPageList;
    }

    public List<IActivitiesBean> getBigBannerItems() {
        if(bigBannerList == null || bigBannerList.size()==0){
            return null;
        }
        return bigBannerList;
    }

    public List<IActivitiesBean> getSmallBannerItems() {
        if(smallBannerList == null || smallBannerList.size()==0){
            return null;
        }
        return smallBannerList;
    }
    /**
     * True only when the latest response held at least one activityBanner entry.
     */
    public boolean hasBanner(){
        return bannerList != null && bannerList.size()>0;
    }
    /**
     * Without a network connection it returns without touching loadingFlag, so a later call can
     * still start a load.
     */
    public void loadIfEnabled() {
        if(!DeviceUtil.isNetworkAvailable()) {
            //没网不去拉数据
            return;
        }
        loadActionData();
    }
    /**
     * Sequence: check and set loadingFlag, send the request, then parse in onResult. Any error
     * path routes through onError, which is what clears the flag again.
     */
    public final void loadActionData() {
        if(loadingFlag.get()){
            Log.d("ActInitDataManager", "it's loading action data");
            return;
        }
        loadingFlag.set(true);

        // The same URL is rebuilt here and again inside onResult for logging. The response body is
        // parsed into ActionResultBean before either callback runs.
        RequestClient.request(UrlBuilder.getActivityInfoUrl(), new OnResponseListener<ActionResultBean>() {
            @Override
            public void onError(int i, String str) {
                loadingFlag.set(false);
            }

            @Override
            public void onResult(ActionResultBean result) {
                Log.e("ActInitDataManager", "==拉取少儿活动do url "+UrlBuilder.getActivityInfoUrl());
                if (result != null) {
                    // The return code is compared as a string, ignoring case. Any other code goes
                    // to onError, after being parsed to an int.
                    if("200".equalsIgnoreCase(result.getRetCode())) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            // The banner count from before clearing is kept. After the loop it
                            // lets the code notice a change even when the new count is zero.
                            int total = bannerList.size();
                            bannerList.clear();
                            for (int i = 0; i < result.getData().size(); i++) {
                                ActionResultBean.ActionResultData data = result.getData().get(i);
                                Log.e("ActInitDataManager", "==拉取到活动==index:" + i + " ,content:" + data.toString());
                                // Entry types are matched ignoring case, except activityFirstFloor
                                // and historyBanner, which need exact case. Items with any other
                                // type are skipped without error.
                                String type = data.getEntryType();
                                if ("topFloating".equalsIgnoreCase(type)) {
                                   Log.d("ActInitDataManager", "onResult: ACTION_TOP_FLOATING");
                                    topFloatingList.add(data);
                                } else if ("rightTopFloating".equalsIgnoreCase(type)) {
                                    rightTopFloatingList.add(data);
                                } else if("triggerPop".equalsIgnoreCase(type)){
                                    ActiviesDataWrapper mActiviesDataWrapper=new ActiviesDataWrapper();
                                    // vv comes from the "vv" field of the item's triggers JSON.
                                    // fastjson's getIntValue yields 0 when the key is missing, and
                                    // pickTriggerAction never picks an entry whose vv is 0.
                                    mActiviesDataWrapper.setVv(JSON.parseObject(data.getTriggers()).getIntValue("vv"));
                                    JSONObject json = JSON.parseObject(data.getActionParams());
                                    if (json != null) {
                                        mActiviesDataWrapper.setPackage_name(json.getString("package_name"));
                                        mActiviesDataWrapper.setApp_start_class(json.getString("app_start_class"));
                                        mActiviesDataWrapper.setApp_start_params(json.getString("app_start_params"));
                                        mActiviesDataWrapper.setApp_start_action(json.getString("app_start_action"));
                                        mActiviesDataWrapper.setApp_start_uri(json.getString("app_start_uri"));
                                    }
                                    mActiviesDataWrapper.setIcon(data.getActivityImg());
                                    mActiviesDataWrapper.setActionType(data.getActionType());
                                    // The item's display times value becomes the wrapper's chance,
                                    // the 1 to 100 threshold that pickTriggerAction rolls against.
                                    mActiviesDataWrapper.setChance(data.getDisplayTimes());
                                    mActiviesDataWrapper.setId(data.getId());
                                    triggerPopList.add(mActiviesDataWrapper);
                                    // Sorting after each add keeps the lowest-vv trigger at index
                                    // 0 at every point in the loop.
                                    Collections.sort(triggerPopList,new VvComparator());
                                } else if("listPage".equalsIgnoreCase(type)){
                                    Log.d("ActInitDataManager", "onResult: "+ type);
                                    ActiviesDataWrapper mActiviesDataWrapper=new ActiviesDataWrapper();
                                    JSONObject json = JSON.parseObject(data.getActionParams());
                                    if (json != null) {
                                        mActiviesDataWrapper.setPackage_name(json.getString("package_name"));
                                        mActiviesDataWrapper.setApp_start_class(json.getString("app_start_class"));
                                        mActiviesDataWrapper.setApp_start_params(json.getString("app_start_params"));
                                        mActiviesDataWrapper.setApp_start_action(json.getString("app_start_action"));
                                        mActiviesDataWrapper.setApp_start_uri(json.getString("app_start_uri"));
                                        mActiviesDataWrapper.setP1(json.getString("p1"));
                                    }
                                    // Priority is stored as a string. PriorityComparator parses it
                                    // back to an int when sorting.
                                    mActiviesDataWrapper.setPriority(String.valueOf(data.getPriority()));
                                    mActiviesDataWrapper.setIcon(data.getActivityImg());
                                    mActiviesDataWrapper.setImgType(data.getImgType());
                                    mActiviesDataWrapper.setActionType(data.getActionType());
                                    mActiviesDataWrapper.setChance(data.getDisplayTimes());
                                    mActiviesDataWrapper.setId(data.getId());
                                    listPageList.add(mActiviesDataWrapper);
                                    // Ascending priority, so the entry with the smallest priority
                                    // number sits first.
                                    Collections.sort(listPageList, new PriorityComparator());
                                }else if("activityBanner".equalsIgnoreCase(type)){
                                    ActiviesDataWrapper mActiviesDataWrapper=new ActiviesDataWrapper();
                                    JSONObject json = JSON.parseObject(data.getActionParams());
                                    if (json != null) {
                                        mActiviesDataWrapper.setPackage_name(json.getString("package_name"));
                                        mActiviesDataWrapper.setApp_start_class(json.getString("app_start_class"));
                                        mActiviesDataWrapper.setApp_start_params(json.getString("app_start_params"));
                                        mActiviesDataWrapper.setApp_start_action(json.getString("app_start_action"));
                                        mActiviesDataWrapper.setApp_start_uri(json.getString("app_start_uri"));
                                        mActiviesDataWrapper.setP1(json.getString("p1"));
                                    }
                                    mActiviesDataWrapper.setIcon(data.getActivityImg());
                                    mActiviesDataWrapper.setActionType(data.getActionType());
                                    mActiviesDataWrapper.setChance(data.getDisplayTimes());
                                    mActiviesDataWrapper.setId(data.getId());
                                    bannerList.add(mActiviesDataWrapper);
                                }else if("activityGrowthBanner".equalsIgnoreCase(type)){    //成长banner
                                    ActiviesDataWrapper mActiviesDataWrapper=new ActiviesDataWrapper();
                                    JSONObject json = JSON.parseObject(data.getActionParams());
                                    if (json != null) {
                                        mActiviesDataWrapper.setPackage_name(json.getString("package_name"));
                                        mActiviesDataWrapper.setApp_start_class(json.getString("app_start_class"));
                                        mActiviesDataWrapper.setApp_start_params(json.getString("app_start_params"));
                                        mActiviesDataWrapper.setApp_start_action(json.getString("app_start_action"));
                                        mActiviesDataWrapper.setApp_start_uri(json.getString("app_start_uri"));
                                        mActiviesDataWrapper.setP1(json.getString("p1"));
                                    }
                                    mActiviesDataWrapper.setIcon(data.getActivityImg());
                                    mActiviesDataWrapper.setActionType(data.getActionType());
                                    mActiviesDataWrapper.setChance(data.getDisplayTimes());
                                    mActiviesDataWrapper.setId(data.getId());
                                    // Growth banners go into GlobalDataManager's activities list
                                    // rather than a list here, and no event is posted for them
                                    // after the loop.
                                    GlobalDataManager.getInstance().getActivities().add(mActiviesDataWrapper);
                                }else if("activityMPlaySmallBanner".equalsIgnoreCase(type)){    //小Banner
                                    ActiviesDataWrapper mActiviesDataWrapper=new ActiviesDataWrapper();
                                    JSONObject json = JSON.parseObject(data.getActionParams());
                                    if (json != null) {
                                        mActiviesDataWrapper.setPackage_name(json.getString("package_name"));
                                        mActiviesDataWrapper.setApp_start_class(json.getString("app_start_class"));
                                        mActiviesDataWrapper.setApp_start_params(json.getString("app_start_params"));
                                        mActiviesDataWrapper.setApp_start_action(json.getString("app_start_action"));
                                        mActiviesDataWrapper.setApp_start_uri(json.getString("app_start_uri"));
                                        mActiviesDataWrapper.setP1(json.getString("p1"));
                                    }
                                    mActiviesDataWrapper.setPriority(String.valueOf(data.getPriority()));
                                    mActiviesDataWrapper.setIcon(data.getActivityImg());
                                    mActiviesDataWrapper.setImgType(data.getImgType());
                                    mActiviesDataWrapper.setActionType(data.getActionType());
                                    mActiviesDataWrapper.setChance(data.getDisplayTimes());
                                    mActiviesDataWrapper.setId(data.getId());
                                    smallBannerList.add(mActiviesDataWrapper);
                                }else if("activityMPlayBigBanner".equalsIgnoreCase(type)){
                                    ActiviesDataWrapper mActiviesDataWrapper=new ActiviesDataWrapper();
                                    JSONObject json = JSON.parseObject(data.getActionParams());
                                    if (json != null) {
                                        mActiviesDataWrapper.setPackage_name(json.getString("package_name"));
                                        mActiviesDataWrapper.setApp_start_class(json.getString("app_start_class"));
                                        mActiviesDataWrapper.setApp_start_params(json.getString("app_start_params"));
                                        mActiviesDataWrapper.setApp_start_action(json.getString("app_start_action"));
                                        mActiviesDataWrapper.setApp_start_uri(json.getString("app_start_uri"));
                                        mActiviesDataWrapper.setP1(json.getString("p1"));
                                    }
                                    mActiviesDataWrapper.setPriority(String.valueOf(data.getPriority()));
                                    mActiviesDataWrapper.setIcon(data.getActivityImg());
                                    mActiviesDataWrapper.setImgType(data.getImgType());
                                    mActiviesDataWrapper.setActionType(data.getActionType());
                                    mActiviesDataWrapper.setChance(data.getDisplayTimes());
                                    mActiviesDataWrapper.setId(data.getId());
                                    bigBannerList.add(mActiviesDataWrapper);
                                }else if("activityFirstFloor".equals(type)) {         //一楼标签
                                    ActiviesDataWrapper mActiviesDataWrapper=new ActiviesDataWrapper();
                                    JSONObject json = JSON.parseObject(data.getActionParams());
                                    // Entry parameters are a second JSON string, separate from the
                                    // action parameters. Their p1 becomes the tab type; p2 becomes
                                    // the position only when present, otherwise the wrapper keeps
                                    // its default position.
                                    String entryParams = data.getEntryParams();
                                    JSONObject entryJson = JSON.parseObject(entryParams);
                                    if (json != null) {
                                        mActiviesDataWrapper.setPackage_name(json.getString("package_name"));
                                        mActiviesDataWrapper.setApp_start_class(json.getString("app_start_class"));
                                        mActiviesDataWrapper.setApp_start_params(json.getString("app_start_params"));
                                        mActiviesDataWrapper.setApp_start_action(json.getString("app_start_action"));
                                        mActiviesDataWrapper.setApp_start_uri(json.getString("app_start_uri"));
                                        mActiviesDataWrapper.setP1(json.getString("p1"));
                                    }
                                    if (entryJson != null) {
                                        mActiviesDataWrapper.setTabType(entryJson.getString("p1"));
                                        Integer position = entryJson.getInteger("p2");
                                        if (position != null) {
                                            mActiviesDataWrapper.setPosition(position);
                                        }
                                    }
                                    mActiviesDataWrapper.setPriority(String.valueOf(data.getPriority()));
                                    mActiviesDataWrapper.setIcon(data.getActivityImg());
                                    mActiviesDataWrapper.setImgType(data.getImgType());
                                    mActiviesDataWrapper.setActionType(data.getActionType());
                                    mActiviesDataWrapper.setChance(data.getDisplayTimes());
                                    mActiviesDataWrapper.setId(data.getId());
                                    firstFloorList.add(mActiviesDataWrapper);
                                } else if("historyBanner".equals(type)){
                                    ActiviesDataWrapper mActiviesDataWrapper=new ActiviesDataWrapper();
                                    JSONObject json = JSON.parseObject(data.getActionParams());
                                    if (json != null) {
                                        mActiviesDataWrapper.setPackage_name(json.getString("package_name"));
                                        mActiviesDataWrapper.setApp_start_class(json.getString("app_start_class"));
                                        mActiviesDataWrapper.setApp_start_params(json.getString("app_start_params"));
                                        mActiviesDataWrapper.setApp_start_action(json.getString("app_start_action"));
                                        mActiviesDataWrapper.setApp_start_uri(json.getString("app_start_uri"));
                                        mActiviesDataWrapper.setP1(json.getString("p1"));
                                    }
                                    mActiviesDataWrapper.setIcon(data.getActivityImg());
                                    mActiviesDataWrapper.setActionType(data.getActionType());
                                    mActiviesDataWrapper.setChance(data.getDisplayTimes());
                                    mActiviesDataWrapper.setId(data.getId());
                                    historyBannerList.add(mActiviesDataWrapper);
                                }else if("activityTabCard".equalsIgnoreCase(type)){    //分类活动运营卡片
                                    ActiviesDataWrapper mActiviesDataWrapper=new ActiviesDataWrapper();
                                    JSONObject json = JSON.parseObject(data.getActionParams());
                                    String entryParams = data.getEntryParams();
                                    JSONObject entryJson = JSON.parseObject(entryParams);
                                    if (json != null) {
                                        mActiviesDataWrapper.setPackage_name(json.getString("package_name"));
                                        mActiviesDataWrapper.setApp_start_class(json.getString("app_start_class"));
                                        mActiviesDataWrapper.setApp_start_params(json.getString("app_start_params"));
                                        mActiviesDataWrapper.setApp_start_action(json.getString("app_start_action"));
                                        mActiviesDataWrapper.setApp_start_uri(json.getString("app_start_uri"));
                                        mActiviesDataWrapper.setP1(json.getString("p1"));
                                    }
                                    if (entryJson != null) {
                                        mActiviesDataWrapper.setTabType(entryJson.getString("p1"));
                                        Integer position = entryJson.getInteger("p2");
                                        if (position != null) {
                                            mActiviesDataWrapper.setPosition(position);
                                        }
                                    }
                                    mActiviesDataWrapper.setPriority(String.valueOf(data.getPriority()));
                                    mActiviesDataWrapper.setIcon(data.getActivityImg());
                                    mActiviesDataWrapper.setImgType(data.getImgType());
                                    mActiviesDataWrapper.setActionType(data.getActionType());
                                    mActiviesDataWrapper.setChance(data.getDisplayTimes());
                                    mActiviesDataWrapper.setId(data.getId());
                                    tabCardList.add(mActiviesDataWrapper);
                                }
                            }
                            // The banner event fires when banners exist or when the count changed.
                            // Example: 2 banners before and 0 now posts an event carrying 0 so
                            // listeners can remove them; 0 before and 0 now posts nothing.
                            if (bannerList.size() > 0 || bannerList.size() != total) {
                                EventBus.getDefault().post(new ActionBannerDataChangeEvent(
                                        bannerList.size()));
                            }

                            // Events are posted only for types that have entries. An empty type
                            // sends nothing, so listeners keep whatever they showed before.
                            if(topFloatingList.size() > 0){
                                //发送action悬浮事件
                                EventBus.getDefault().post(new HomeActionDataEvent("topFloating",topFloatingList));
                            }
                            if(listPageList.size() > 0 ){
                                // A null payload: receivers are expected to pull the entries
                                // through getListPageItems.
                                EventBus.getDefault().post(new HomeActionDataEvent("listPage",null));
                            }
                            if(rightTopFloatingList.size() > 0 ){
                                // The event is suppressed only when AppConfig.hideGrowthFloating
                                // is set and the first entry's action type is exactly "growth";
                                // later entries are not checked.
                                if (!(AppConfig.hideGrowthFloating && rightTopFloatingList.get(0) != null && "growth".equals(rightTopFloatingList.get(0).getActionType()))) {
                                    EventBus.getDefault().post(new HomeActionDataEvent("rightTopFloating", rightTopFloatingList));
                                }
                            }
                            if(smallBannerList.size() > 0 ){
                                EventBus.getDefault().post(new HomeActionDataEvent("activityMPlaySmallBanner",null));
                            }

                            if(bigBannerList.size() > 0 ){
                                EventBus.getDefault().post(new HomeActionDataEvent("activityMPlayBigBanner",null));
                            }

                            if(firstFloorList.size() > 0 ){
                                EventBus.getDefault().post(new HomeActionDataEvent("activityFirstFloor",null));
                            }
                            if(historyBannerList.size() > 0 ){
                                EventBus.getDefault().post(new HomeActionDataEvent("historyBanner",null));
                            }
                            if (tabCardList.size() > 0) {
                                EventBus.getDefault().post(new HomeActionDataEvent("activityTabCard",null));
                            }
                        }else {
                            // A successful code with no data is treated as an error, so
                            // loadingFlag is cleared here too.
                            onError(-1,"date is null");
                        }
                    }else {
                        // The server's code, parsed to an int, and its message are passed on; both
                        // other error paths use -1.
                        onError(Integer.parseInt(result.getRetCode()),result.getRetMsg());
                    }
                }else {
                    onError(-1,"date is null");
                }
            }
        }, ActionResultBean.class);

    }
    /**
     * Orders beans by ascending vv, so the lowest vv comes first.
     */
    public static class VvComparator implements Comparator<IActivitiesBean> {
        @Override
        public int compare(IActivitiesBean lhs, IActivitiesBean rhs) {
            Integer lP1 = lhs.getVv();

            Integer rP1 = rhs.getVv();

            // A bean without a vv compares equal to any other, so it keeps no fixed place in the
            // order.
            if (lP1==null||rP1==null) {
                return 0;
            }
            int lP1Int = lP1.intValue();
            int rP1Int = rP1.intValue();
            if (lP1Int == rP1Int) {
                return 0;
            } else if (lP1Int < rP1Int) {
                return -1;
            } else {
                return 1;
            }
        }

    }
    /**
     * 优先级排序  值越小越靠前.
     */
    public static class PriorityComparator implements Comparator<IActivitiesBean> {
        /**
         * Both priorities are parsed as ints. If either is missing or not a number, the exception
         * is logged and the pair is treated as equal.
         */
        @Override
        public int compare(IActivitiesBean o1, IActivitiesBean o2){
            try {
                int p1 = Integer.parseInt(o1.getPriority());
                int p2 = Integer.parseInt(o2.getPriority());

                // Example: priorities "3" and "10" give 3 - 10 = -7, so "3" sorts first. Comparing
                // the strings as text would have put "10" first.
                return p1 - p2;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }
    }
}
