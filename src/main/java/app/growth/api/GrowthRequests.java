/*
 * Every public call builds its request bean, fills in only the fields it takes and passes the bean
 * to post with an endpoint path. post signs the bean, then runs execute on the app's JSON thread
 * or, if that is not set up, on a new thread. execute serialises the bean with fastjson, sends it
 * through JsonHttpClient to host plus path and parses the reply into the callback's response
 * class. The reply is always delivered through a main-looper Handler, so callbacks may touch
 * views. host is read when a task runs, not when it is queued.
 */
package app.growth.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import app.core.GlobalApplication;
import app.core.util.Md5Util;
import app.net.callback.ApiCallback;
import app.net.util.JsonHttpClient;
import app.urlsign.UrlSigner;
import tv.fun.orange.common.requests.bean.ReqBase;
import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.requests.request.*;

/**
 * The growth server's API: each call posts its request bean as JSON to the growth host, parses the
 * answer into the callback's response class off the main thread and hands it to the callback on
 * the main thread (onResponse when the server reports success, onError otherwise).
 */
public class GrowthRequests {
    public static final String TAG = "GrowthRequests";

    public static final String DEFAULT_HOST = "https://points.example";

    /** Growth server; the start sets it from the setting growth.service.host (a local server). */
    public static String host = DEFAULT_HOST;

    /**
     * Plain static write with no synchronisation. Requests whose task has not started yet pick up
     * the new value, while one already running keeps the old host.
     */
    public static void setHost(String growthHost) {
        host = growthHost;
    }

    // ---- growth main page, missions, sign-in
    public static void getGrowthMainPage(ApiCallback<?, ?> callback) {
        // No fields are set here, so the request carries only what the bean fills in by itself.
        post("/api/growth/mainPage", new ReqGrowthMainPage(), callback);
    }

    public static void completeMission(int taskId, ApiCallback<?, ?> callback) {
        ReqMissionDone req = new ReqMissionDone();
        req.taskId = taskId;
        post("/api/growth/task/done", req, callback);
    }

    public static void getSignInfo(ApiCallback<?, ?> callback) {
        post("/api/growth/sign/info", new ReqGetSignInfo(), callback);
    }

    public static void signIn(ApiCallback<?, ?> callback) {
        post("/api/growth/sign/in", new ReqSignIn(), callback);
    }

    /**
     * Reuses ReqUpdateSetting with only nickName set, so sex and the switches keep the bean's
     * defaults; the request goes to a different path from updateSetting.
     */
    public static void setNickName(String nickName, ApiCallback<?, ?> callback) {
        ReqUpdateSetting req = new ReqUpdateSetting();
        req.nickName = nickName;
        post("/api/growth/user/nickName", req, callback);
    }

    public static void getExchangeRecords(ApiCallback<?, ?> callback) {
        post("/api/growth/exchange/records", new ReqGetRecords(), callback);
    }

    // ---- planting
    public static void getPlantMainPage(ApiCallback<?, ?> callback) {
        post("/api/growth/plant/mainPage", new ReqPlantMainPage(), callback);
    }

    public static void uploadUserInfo(ApiCallback<?, ?> callback) {
        post("/api/growth/plant/userInfo", new ReqPostUserInfo(), callback);
    }

    /**
     * All four settings go in one request, so a caller changing one must pass the current values
     * of the others.
     */
    public static void updateSetting(String nickName, int sex, int messageSwitch, int helloSwitch,
                                     ApiCallback<?, ?> callback) {
        ReqUpdateSetting req = new ReqUpdateSetting();
        req.nickName = nickName;
        req.sex = sex;
        req.messageSwitch = messageSwitch;
        req.helloSwitch = helloSwitch;
        post("/api/growth/plant/setting", req, callback);
    }

    public static void collectPlantEnergy(int addEnergy, ApiCallback<?, ?> callback) {
        ReqPlantCollectEnergy req = new ReqPlantCollectEnergy();
        req.addEnergy = addEnergy;
        post("/api/growth/plant/collectEnergy", req, callback);
    }

    public static void getWateringInfo(ApiCallback<?, ?> callback) {
        post("/api/growth/plant/watering/info", new ReqWateringInfo(), callback);
    }

    public static void confirmWatering(ApiCallback<?, ?> callback) {
        post("/api/growth/plant/watering/confirm", new ReqWateringConfirm(), callback);
    }

    public static void getManureInfo(ApiCallback<?, ?> callback) {
        post("/api/growth/plant/manure/info", new ReqManureInfo(), callback);
    }

    public static void confirmManure(ApiCallback<?, ?> callback) {
        post("/api/growth/plant/manure/confirm", new ReqManureConfirm(), callback);
    }

    public static void pickFruit(ApiCallback<?, ?> callback) {
        post("/api/growth/plant/pickFruit", new ReqPickFruit(), callback);
    }

    public static void replanting(String treeId, ApiCallback<?, ?> callback) {
        ReqReplanting req = new ReqReplanting();
        req.treeId = treeId;
        post("/api/growth/plant/replanting", req, callback);
    }

    public static void getPlantingResources(ApiCallback<?, ?> callback) {
        post("/api/growth/plant/resources", new ReqGetResources(), callback);
    }

    // ---- the dog
    public static void getPreFeedInfo(ApiCallback<?, ?> callback) {
        // The dog calls all send a bare ReqGrowthBase and differ only in path, so each is signed
        // with the account, channel and ctime form.
        post("/api/growth/dog/feed/info", new ReqGrowthBase(), callback);
    }

    public static void confirmFeed(ApiCallback<?, ?> callback) {
        post("/api/growth/dog/feed/confirm", new ReqGrowthBase(), callback);
    }

    public static void getPrePlayInfo(ApiCallback<?, ?> callback) {
        post("/api/growth/dog/play/info", new ReqGrowthBase(), callback);
    }

    public static void confirmPlay(ApiCallback<?, ?> callback) {
        post("/api/growth/dog/play/confirm", new ReqGrowthBase(), callback);
    }

    public static void getPreTrainInfo(ApiCallback<?, ?> callback) {
        post("/api/growth/dog/train/info", new ReqGrowthBase(), callback);
    }

    public static void confirmTrain(ApiCallback<?, ?> callback) {
        post("/api/growth/dog/train/confirm", new ReqGrowthBase(), callback);
    }

    public static void getDogResources(ApiCallback<?, ?> callback) {
        post("/api/growth/dog/resources", new ReqGrowthBase(), callback);
    }

    // ---- friends and messages
    public static void getFriendInfo(String friendId, ApiCallback<?, ?> callback) {
        ReqGetFriendInfo req = new ReqGetFriendInfo();
        req.friendId = friendId;
        post("/api/growth/friend/info", req, callback);
    }

    public static void getMyFriends(ApiCallback<?, ?> callback) {
        post("/api/growth/friend/my", new ReqGetMyFriends(), callback);
    }

    /**
     * Uses ReqFriendList rather than the ReqGetMyFriends of getMyFriends. Whether it is signed
     * depends on which base class that bean extends, since post picks the sign by class.
     */
    public static void getMyEnemy(ApiCallback<?, ?> callback) {
        post("/api/growth/friend/enemy", new ReqFriendList(), callback);
    }

    public static void getNearbyFriends(ApiCallback<?, ?> callback) {
        post("/api/growth/friend/nearby", new ReqGetNearbyFriends(), callback);
    }

    public static void getRank(ApiCallback<?, ?> callback) {
        post("/api/growth/friend/rank", new ReqGetRank(), callback);
    }

    public static void stealEnergy(String friendId, ApiCallback<?, ?> callback) {
        ReqStealEnergy req = new ReqStealEnergy();
        req.friendId = friendId;
        post("/api/growth/friend/stealEnergy", req, callback);
    }

    /**
     * friendId and eventType are copied into the bean as given, with no check on the event value.
     */
    public static void reportFriendEvent(String friendId, int eventType, ApiCallback<?, ?> callback) {
        ReqDoFriendEvent req = new ReqDoFriendEvent();
        req.friendId = friendId;
        req.eventType = eventType;
        post("/api/growth/friend/event", req, callback);
    }

    public static void sayHello(String friendId, String message, ApiCallback<?, ?> callback) {
        ReqSayHello req = new ReqSayHello();
        req.friendId = friendId;
        req.message = message;
        post("/api/growth/friend/sayHello", req, callback);
    }

    /** The greetings a user may send a friend (ResGetHelloMsg). */
    public static void getHelloMsg(ApiCallback<?, ?> callback) {
        post("/api/growth/friend/helloMsg", new ReqGetHelloMsg(), callback);
    }

    public static void pullMessages(ApiCallback<?, ?> callback) {
        post("/api/growth/message/list", new ReqGetMessages(), callback);
    }

    public static void readMessage(String msgId, ApiCallback<?, ?> callback) {
        ReqReadMessage req = new ReqReadMessage();
        req.msgId = msgId;
        post("/api/growth/message/read", req, callback);
    }

    // ---- treasure boxes and ads
    public static void getPreloadBoxList(ApiCallback<?, ?> callback) {
        post("/api/growth/box/preload", new ReqPreloadBox(), callback);
    }

    /**
     * boxId and vv are copied into the bean unchanged.
     */
    public static void openBox(String boxId, int vv, ApiCallback<?, ?> callback) {
        ReqOpenBox req = new ReqOpenBox();
        req.boxId = boxId;
        req.vv = vv;
        post("/api/growth/box/open", req, callback);
    }

    /**
     * Gets the tvId/channel/ctime sign only if ReqAdPullUrl is a ReqAdBase; post decides by the
     * bean's class.
     */
    public static void getAdPullUrl(String adType, ApiCallback<?, ?> callback) {
        ReqAdPullUrl req = new ReqAdPullUrl();
        req.adType = adType;
        post("/api/growth/ad/pullUrl", req, callback);
    }

    public static void getAdPollingStatus(String adId, String adType, ApiCallback<?, ?> callback) {
        ReqAdPollingStatus req = new ReqAdPollingStatus();
        req.adId = adId;
        req.adType = adType;
        post("/api/growth/ad/status", req, callback);
    }

    /** Signs the request, posts it on a background thread and answers the callback. */
    public static void post(final String path, final ReqBase req, final ApiCallback<?, ?> callback) {
        // Only the two base request families get a sign, and any other ReqBase is sent unsigned.
        // Fields are joined with no separator before the key: accountId a1, channelId c2 and ctime
        // 100 hash the text a1c2100 followed by FAV_KEY. A null field joins as the text null.
        // Signing happens on the caller's thread, before the task is queued.
        if (req instanceof ReqGrowthBase) {
            ReqGrowthBase r = (ReqGrowthBase) req;
            r.sign = Md5Util.md5String(r.accountId + r.channelId + r.ctime + UrlSigner.FAV_KEY);
        } else if (req instanceof ReqAdBase) {
            ReqAdBase r = (ReqAdBase) req;
            r.sign = Md5Util.md5String(r.tvId + r.channel + r.ctime + UrlSigner.FAV_KEY);
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                execute(host + path, req, callback);
            }
        };
        // Uses runOnJsonThread once the application exists and has its executor. Before that, each
        // request gets its own thread named GrowthRequests, so early calls still run.
        GlobalApplication app = GlobalApplication.getInstance();
        if (app != null && app.jsonExecutor != null) {
            app.runOnJsonThread(task);
        } else {
            new Thread(task, TAG).start();
        }
    }

    /** Runs the request and answers the callback on the main thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void execute(String url, ReqBase req, final ApiCallback callback) {
        // res stays null on a thrown exception, on a null body or on a failed parse, and each of
        // these ends in onError with code -1.
        ResBase res = null;
        String error = "";
        try {
            String json = JsonHttpClient.postJson(url, JSON.toJSONString(req));
            if (json != null) {
                // The callback chooses the class to parse into. Without a callback the body is
                // parsed as ResBase and then dropped.
                res = JSON.parseObject(json, callback == null ? ResBase.class : callback.getResponseClass());
            }
        } catch (Exception e) {
            Log.w(TAG, "request failed: " + url + ", " + e);
            error = e.getMessage();
        }
        // A request without a callback is still sent; only its answer is ignored.
        if (callback == null) {
            return;
        }
        final ResBase result = res;
        final String errMsg = error;
        // A new main-looper Handler per reply. Replies run in the order their posts reach the main
        // queue, which can differ from the order the requests were made.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // No result gives code -1 with the exception message, which is empty when the body
                // was null. A result the server marks as failed passes on its own code and
                // message, and only a success reaches onResponse.
                if (result == null) {
                    callback.onError(-1, errMsg);
                } else if (result.isSuccess()) {
                    callback.onResponse(result);
                } else {
                    callback.onError(result.getCode(), result.getRetMsg());
                }
            }
        });
    }
}
