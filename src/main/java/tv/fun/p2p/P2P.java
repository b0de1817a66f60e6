/*
 * Wraps a native P2P proxy reached through FsProxyUtil. Caller requests become JSON request
 * strings from P2PRequestFactory, which run synchronously on a private HandlerThread. P2P itself
 * is the work thread's Handler.Callback and dispatches on Message.what. Each result is posted to
 * the main-looper handler, whose ResponseHandler parses the JSON and calls the caller's
 * P2PCallback, held only through a WeakReference. startTask must run first, because most public
 * calls check isProxyReady, which needs the work handler and a proxyStatus of 0; an LRU cache of
 * preload tasks, one PreloadState and two self-reposting polling Runnables share the proxy, and a
 * release quits the work looper.
 */
package tv.fun.p2p;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.util.Pair;

import com.funshion.proxy.FsProxyUtil;

import app.p2p.net.DeviceUtils;
import app.p2p.net.P2PRequestFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"NewApi"})
public final class P2P implements Handler.Callback {
    // Static, so shared by all instances; initPreloadCache reads it only when the cache is first
    // created.
    public static int PRELOAD_CAPACITY = 3;
    // Delay in milliseconds between PreDownloadQueryTask polls; static and set by
    // configurePreload.
    public static long QUERY_INTERVAL_MS = 5000;
    public static String reportCode = "0000";
    public final Context appContext;
    public BroadcastReceiver connectivityReceiver;
    // Infohash of the latest non-preload task. It is volatile because addTask writes it on the
    // caller's thread while the work thread compares queued add requests against it.
    public volatile String currentInfohash;
    public DownloadQueryTask downloadQueryTask;
    public final String deviceId;
    public final String deviceMac;
    public boolean debugEnabled = false;
    public final PreloadState preloadState;
    public PreDownloadQueryTask preDownloadQueryTask;
    public final Handler mainHandler;
    public boolean lowDevice = false;
    public LruCache<String, TaskInfo> preloadCache;
    public boolean preloadEnabled = false;
    // 0 means the proxy is initialised. 4 is the starting value and is written again after a
    // release and whenever a reconnect or a global-parameter request fails. It is volatile because
    // the work thread writes it and callers read it through isProxyReady.
    public volatile int proxyStatus = 4;
    // Counts re-initialisations started from ResponseHandler. Nothing in this class resets it, so
    // the limit of five applies over the object's lifetime.
    public int retryCount;
    public int cacheMode = 0;
    // Delay in milliseconds between DownloadQueryTask polls; the constructor sets 300.
    public int pollInterval;
    public String tag;
    public String userId;
    public String channelId;
    public String extraParams;
    public int threadSeq;
    public long cacheSize = 0;
    public final ActivityManager.MemoryInfo memoryInfo;
    public Handler workHandler;
    public String appName = null;
    // Internal callback used for preload add requests and for the IP update sent by
    // ConnectivityReceiver; it runs on the main thread through ResponseHandler.
    public final P2PCallback responseCallback = new P2PCallback() {
        @Override
        public void onP2PResponse(int requestType, int responseCode, int taskMode, JSONObject jsonObject) {
            Log.d("P2P", "onP2PResponse command:" + requestType + ", status:" + responseCode);
            switch (requestType) {
                case 1:
                    // For a preload add, ResponseHandler passes the whole data object (arg2 is 1),
                    // so task_list is read here. Each returned play_url is stored in the matching
                    // cached TaskInfo, and entries already evicted from the cache are skipped
                    // because get returns null.
                    if ((preloadEnabled || debugEnabled) && responseCode == 0) {
                        try {
                            JSONArray taskList = jsonObject.optJSONArray("task_list");
                            if (taskList != null && taskList.length() > 0) {
                                for (int i = 0; i < taskList.length(); i++) {
                                    JSONObject task = taskList.optJSONObject(i);
                                    if (task != null) {
                                        int errorCode = task.optInt("error_code", -1);
                                        String infohash = task.optString("infohash");
                                        String playUrl = task.optString("play_url");
                                        if (debugEnabled) {
                                            Log.d("P2P", "ADD preload task reponse, [error_code:" + errorCode + ", infohash:" + infohash + ", play_url:" + playUrl + "]");
                                        }
                                        if ((errorCode == 0 || errorCode == 1) && !TextUtils.isEmpty(playUrl) && preloadCache != null) {
                                            TaskInfo taskInfo = preloadCache.get(infohash);
                                            if (taskInfo != null) {
                                                taskInfo.playUrl = playUrl;
                                                taskInfo.errorCode = errorCode;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    return;
                case 4:
                    // A failed global-parameter request marks the proxy not ready and queues a new
                    // initialisation with arg1 1, which initProxyService stores as the JNI log
                    // level. The null obj means no result is posted back, and ResponseHandler
                    // counts no retry for it.
                    if (responseCode != 0) {
                        P2P.this.proxyStatus = 4;
                        Message.obtain(P2P.this.workHandler, 0, 1, 0, null).sendToTarget();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };

    // Receives results on the main thread. command is the Message.what of the request, status the
    // proxy status (0 on success), mode the data mode or -1, and response the parsed JSON or null.
    public interface P2PCallback {
        void onP2PResponse(int command, int status, int mode, JSONObject response);
    }

    // Describes one add request. prepareTaskInfo fills in type, infohash and the rewritten url,
    // and responseCallback later sets playUrl and errorCode for cached preload entries.
    public static class TaskInfo {
        public int errorCode;
        public String playUrl;
        public String fileName;
        public String infohash;
        public boolean preload;
        public String url;
        public int type;

        public TaskInfo(String url, String fileName, String extra, boolean preload) {
            this.url = url;
            this.fileName = fileName;
            this.preload = preload;
        }
    }

    // The handler thread is not started here: workHandler stays null until startTask, so requests
    // guarded by isProxyReady are dropped before then. The MAC address has its colons removed
    // before it is used in initialisation.
    public P2P(Context context) {
        this.deviceId = DeviceUtils.getAppVersionName(context);
        this.appContext = context.getApplicationContext();
        this.pollInterval = 300;
        this.memoryInfo = new ActivityManager.MemoryInfo();
        this.preloadState = new PreloadState();
        this.deviceMac = DeviceUtils.getMacAddress(context).replace(":", "");
        this.mainHandler = new Handler(Looper.getMainLooper(), new ResponseHandler());
    }

    public static void setReportCode(String code) {
        reportCode = code;
    }

    // Returns null both for an obj that is not a WeakReference (including null) and for a callback
    // that has been garbage collected, so callers must check the result.
    public static P2PCallback unwrap(Object obj) {
        return obj instanceof WeakReference ? (P2PCallback) ((WeakReference) obj).get() : null;
    }

    // Callbacks are held weakly so a queued request does not keep its listener alive; a listener
    // collected before the reply receives nothing.
    public static WeakReference<P2PCallback> wrap(P2PCallback callback) {
        if (callback != null) {
            return new WeakReference<>(callback);
        }
        return null;
    }

    // Used for init and release replies, where msg.obj is the wrapped callback itself and msg.arg1
    // the proxy status; mode is -1 and there is no JSON.
    public static void deliverResponse(Message msg) {
        P2PCallback callback = unwrap(msg.obj);
        if (callback != null) {
            callback.onP2PResponse(msg.what, msg.arg1, -1, null);
        }
    }

    // Only add (command 1) and query (command 2) replies are parsed. Any other command, or a
    // non-zero status, yields mode -1 with null JSON; for example a successful manageTask (command
    // 3) reaches its callback as (3, 0, -1, null).
    public static Pair<Integer, JSONObject> parseTaskResponse(int command, int status, JSONObject response, boolean fromHandle) {
        if (status != 0) {
            return new Pair<>(-1, null);
        }
        switch (command) {
            case 1:
                return normalizeErrorCode(parseData(response, "task_list", fromHandle));
            case 2:
                return parseData(response, "taskinfo_list", fromHandle);
            default:
                return new Pair<>(-1, null);
        }
    }

    // With fromHandle the whole data object is returned, otherwise only the first element of the
    // array named by key. Any exception, such as an absent data object or array, keeps the mode
    // read so far: data {"mode":32} without the array gives (32, null).
    public static Pair<Integer, JSONObject> parseData(JSONObject response, String key, boolean fromHandle) {
        int mode = -1;
        try {
            JSONObject data = response.optJSONObject("data");
            mode = data.optInt("mode", -1);
            if (mode == 32) {
                Log.d("P2P", "response = " + response);
            }
            return fromHandle ? new Pair<>(Integer.valueOf(mode), data) : new Pair<>(Integer.valueOf(mode), data.optJSONArray(key).optJSONObject(0));
        } catch (Exception e) {
            return new Pair<>(Integer.valueOf(mode), null);
        }
    }

    // Rewrites error_code 1 to 0 in place so callers of an add only need to test for 0; other
    // codes are left unchanged.
    public static Pair<Integer, JSONObject> normalizeErrorCode(Pair<Integer, JSONObject> result) {
        if (result.second != null) {
            JSONObject task = result.second;
            if (task.optInt("error_code", -1) == 1) {
                try {
                    task.put("error_code", 0);
                } catch (JSONException e) {
                }
            }
        }
        return result;
    }

    // Runs on the work thread. what 0 initialises, 1 adds a task, 2 queries and 6 releases. Any
    // other value (3, 4 and 5 from manageTask, global parameters and removeTask) is sent as-is,
    // with its result posted back.
    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        Pair<String, Object> request;
        if (this.debugEnabled) {
            Log.d("P2P", "WorkHanlder, handleMessage what:" + msg.what + ", obj:" + msg.obj);
        }
        switch (msg.what) {
            case 0:
                initProxyService(msg);
                break;
            case 1:
                try {
                    // arg2 is 1 only for addPreloadTask messages; msg.obj is (infohash, (request,
                    // callback)).
                    boolean preLoadRequest = msg.arg2 == 1;
                    Pair<String, Pair<String, Object>> task = (Pair) msg.obj;
                    // Preload adds are always sent. A normal add is sent only while its infohash
                    // is still currentInfohash, so an add superseded by a later addTask before
                    // this thread reached it is dropped, as is one queued with an empty infohash.
                    // The normal add's reply goes to the front of the main queue.
                    if (preLoadRequest) {
                        sendSyncRequest(msg.what, 1, (String) ((Pair) task.second).first, ((Pair) task.second).second);
                    } else if (!TextUtils.isEmpty(task.first) && task.first.equals(this.currentInfohash)) {
                        sendSyncRequestImpl(msg.what, 0, (String) ((Pair) task.second).first, ((Pair) task.second).second, true);
                    }
                    break;
                } catch (Exception e) {
                    Log.d("P2P", "handleMessage Exception:" + e.getMessage());
                    break;
                }
            case 2:
                queryTask(msg);
                break;
            case 6:
                releaseProxyService(msg);
                break;
            default:
                // A null obj is ignored; otherwise obj is (request, weak callback or null).
                if (msg.obj != null) {
                    request = (Pair) msg.obj;
                    sendSyncRequest(msg.what, 0, request.first, request.second);
                }
                break;
        }
        return true;
    }

    // Runs on the main thread and turns each work-thread result into a callback call.
    public final class ResponseHandler implements Handler.Callback {
        public ResponseHandler() {
        }

        @Override // android.os.Handler.Callback
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // retry the proxy initialisation at most five times
                    if (P2P.this.proxyStatus != 0 && P2P.this.retryCount < 5) {
                        P2P.this.retryCount++;
                        Message.obtain(P2P.this.workHandler, 0, 0, 0, msg.obj).sendToTarget();
                    }
                    // The callback is called for every init result, including each failed attempt,
                    // so a listener can see up to six failure calls.
                    P2P.deliverResponse(msg);
                    break;
                case 6:
                    P2P.deliverResponse(msg);
                    break;
                default:
                    // obj is (response JSON, weak callback). A non-zero status or an absent data
                    // object gives mode -1 and null JSON. Modes 512 and 2048 pass the whole data
                    // object unparsed, and every other mode goes through parseTaskResponse.
                    Pair<JSONObject, WeakReference<P2PCallback>> result = (Pair) msg.obj;
                    P2PCallback callback = P2P.unwrap(result.second);
                    if (callback != null) {
                        if (msg.arg1 != 0) {
                            callback.onP2PResponse(msg.what, msg.arg1, -1, null);
                            break;
                        } else {
                            JSONObject data = result.first.optJSONObject("data");
                            if (data == null) {
                                callback.onP2PResponse(msg.what, msg.arg1, -1, null);
                                break;
                            } else {
                                int taskMode = data.optInt("mode", -1);
                                if (taskMode == 512) {
                                    Log.i("P2P", "p2p version:" + result.first.optJSONObject("data").optString("version", ""));
                                    callback.onP2PResponse(msg.what, msg.arg1, taskMode, result.first.optJSONObject("data"));
                                    break;
                                } else if (taskMode == 2048) {
                                    Log.i("P2P", "p2m status:" + result.first.optJSONObject("data").optString("p2m_status", ""));
                                    callback.onP2PResponse(msg.what, msg.arg1, taskMode, result.first.optJSONObject("data"));
                                    break;
                                } else {
                                    // arg2 carries the arg1 argument of sendSyncRequestImpl, or 1
                                    // from PreDownloadQueryTask, and selects whole-data parsing.
                                    boolean fromHandle = msg.arg2 == 1;
                                    Pair<Integer, JSONObject> taskPair = P2P.parseTaskResponse(msg.what, msg.arg1, result.first, fromHandle);
                                    callback.onP2PResponse(msg.what, msg.arg1, taskPair.first.intValue(), taskPair.second);
                                    break;
                                }
                            }
                        }
                    }
                    break;
            }
            return true;
        }
    }

    // Posts its result to the back of the main queue.
    public final void sendSyncRequest(int what, int arg1, String request, Object callback) {
        sendSyncRequestImpl(what, arg1, request, callback, false);
    }

    // Blocks the work thread on the proxy. atHead lets an add reply overtake queued poll results,
    // and the arg1 parameter lands in the reply's arg2. A null callback or an unparsable response
    // posts nothing, while a non-zero status is still delivered and only logged.
    public final void sendSyncRequestImpl(int what, int arg1, String request, Object callback, boolean atHead) {
        if (this.debugEnabled) {
            Log.d("P2P", "syncSendRequest request:" + request);
        }
        String response = FsProxyUtil.getInstance().syncSendRequest(request);
        JSONObject responseJson = parseJsonResponse(response);
        if (this.debugEnabled) {
            Log.d("P2P", "syncSendRequest response:" + responseJson);
        }
        if (responseJson != null) {
            int status = responseJson.optInt("status", -1);
            if (status != 0) {
                Log.e("P2P", "syncSendRequest failed - status = " + status);
            }
            if (callback != null) {
                if (atHead) {
                    this.mainHandler.sendMessageAtFrontOfQueue(Message.obtain(this.mainHandler, what, status, arg1, new Pair(responseJson, callback)));
                } else {
                    Message.obtain(this.mainHandler, what, status, arg1, new Pair(responseJson, callback)).sendToTarget();
                }
            }
        }
    }

    // Returns null for an empty or non-JSON response. Status 1 triggers a reconnect, and if that
    // returns -1 the proxy is marked not ready and re-initialisation is queued. The parsed
    // response is returned either way, so the caller still sees status 1.
    public final JSONObject parseJsonResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject responseJson = new JSONObject(response);
                try {
                    if (responseJson.optInt("status", -1) == 1) {
                        int result = FsProxyUtil.getInstance().reconnectFunshionService(DeviceUtils.getLocalIpAddress(this.appContext), this.deviceId);
                        Log.d("P2P", "reconnectFunshionService status = " + result);
                        if (result == -1) {
                            this.proxyStatus = 4;
                            Message.obtain(this.workHandler, 0, 1, 0, null).sendToTarget();
                        }
                    }
                    return responseJson;
                } catch (Exception e) {
                    return responseJson;
                }
            } catch (Exception e2) {
                return null;
            }
        } else {
            return null;
        }
    }

    // Runs on the work thread. msg.arg1 becomes the JNI log level: startTask passes 1 or 0,
    // re-inits pass 1 and retries pass 0. msg.obj, when set, is the weak callback that receives
    // the status through ResponseHandler.
    public final void initProxyService(Message msg) {
        String dumpPath = DeviceUtils.getFilesDirectory(this.appContext, ".p2p_dump").getPath();
        String filesPath = DeviceUtils.getFilesDirectory(this.appContext, ".p2p_files").getPath();
        File logDir = new File(filesPath, "log");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        // An empty app name falls back to a fixed default before init.
        if (TextUtils.isEmpty(this.appName)) {
            this.appName = "tv_app_main";
        }
        this.proxyStatus = FsProxyUtil.getInstance().initialProxyAndService(this.deviceMac, DeviceUtils.getLocalIpAddress(this.appContext), filesPath, this.deviceId, 205, dumpPath, this.appName, this.tag, this.userId, this.channelId, this.extraParams);
        FsProxyUtil.mJniLogLevel = msg.arg1;
        Log.d("P2P", "initialProxyAndService status = " + this.proxyStatus);
        // The current IP is pushed as a global parameter and the connectivity receiver registered
        // only on success. The IP request goes through workHandler, so it runs after this message
        // finishes, and the receiver field keeps registration to one across repeated inits.
        if (this.proxyStatus == 0) {
            int ipAddr = DeviceUtils.getNetworkIpAddress(this.appContext);
            if (ipAddr != -1) {
                Log.d("P2P", "initialProxyAndService, setIP:" + ipAddr);
                sendArrayRequest(new int[]{4, 3}, new int[]{ipAddr, 1}, null);
            }
            if (this.connectivityReceiver == null) {
                IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                this.connectivityReceiver = new ConnectivityReceiver();
                this.appContext.registerReceiver(this.connectivityReceiver, intentFilter);
            }
        }
        // Without a callback nothing is posted, so no retry is counted for this attempt.
        if (msg.obj != null) {
            Message.obtain(this.mainHandler, msg.what, this.proxyStatus, 0, msg.obj).sendToTarget();
        }
    }

    // obj is (request, weak callback), and msg.arg1 is the mode given to queryTaskInfo.
    public final void queryTask(Message msg) {
        Pair<String, WeakReference<P2PCallback>> request = (Pair) msg.obj;
        if (this.debugEnabled) {
            Log.d("P2P", "onQueryTask");
        }
        String response = FsProxyUtil.getInstance().syncSendRequest(request.first);
        JSONObject responseJson = parseJsonResponse(response);
        if (this.debugEnabled) {
            Log.d("P2P", "onQueryTask response:" + responseJson);
        }
        if (responseJson != null) {
            int status = responseJson.optInt("status", -1);
            // For mode 32, a reply whose first task has no play_url is re-queued at once as a copy
            // of this message, with no delay, and the callback is not called. Querying repeats
            // until a reply has a play_url, a non-zero status or no first task.
            if (status == 0 && msg.arg1 == 32) {
                Pair<Integer, JSONObject> taskPair = parseTaskResponse(msg.what, status, responseJson, false);
                if (taskPair.second != null && TextUtils.isEmpty(taskPair.second.optString("play_url", null))) {
                    Message.obtain(msg).sendToTarget();
                    Log.e("P2P", "QUERY play address failed - QUERY AGAIN");
                    return;
                }
            }
            // Other replies, successful or not, go to the callback; a null response posts nothing.
            if (request.second != null) {
                Message.obtain(this.mainHandler, msg.what, status, 0, new Pair(responseJson, (WeakReference) request.second)).sendToTarget();
            }
        }
    }

    // Stops the poll loop and drops the reference so manageTask can start a new one.
    public final void stopDownloadQueryTask() {
        if (this.downloadQueryTask != null) {
            this.downloadQueryTask.stop();
            this.downloadQueryTask = null;
        }
    }

    // Runs on the work thread as its last message. The proxy is released only if it was ready, and
    // the caller gets the release status, or 0 when nothing was released.
    public final void releaseProxyService(Message msg) {
        int status = 0;
        if (this.proxyStatus == 0) {
            status = FsProxyUtil.getInstance().releaseProxyAndService();
            Log.d("P2P", "releaseProxyAndService status = " + status);
            this.proxyStatus = 4;
            if (this.connectivityReceiver != null) {
                this.appContext.unregisterReceiver(this.connectivityReceiver);
                this.connectivityReceiver = null;
            }
        }
        if (msg.obj != null) {
            Message.obtain(this.mainHandler, msg.what, status, 0, msg.obj).sendToTarget();
        }
        // These run after proxyStatus is 4, so the manageTask calls made by evictAll through
        // entryRemoved are skipped by isProxyReady.
        stopDownloadQueryTask();
        releasePreload();
        clearPreloadTasks();
        // Quitting the looper ends the work thread. workHandler is kept, so later sends are
        // rejected and startTaskWithParams starts a new thread, while isProxyReady stays false
        // until then.
        Handler handler = msg.getTarget();
        handler.getLooper().quit();
    }

    public final void setDebugEnabled(boolean enabled) {
        this.debugEnabled = enabled;
    }

    // Also sets debugEnabled, and returns the proxy's result.
    public final int setKernelLogEnabled(boolean enabled) {
        this.debugEnabled = enabled;
        return FsProxyUtil.getInstance().setPrintKernelLog(enabled);
    }

    public final void setPollInterval(int pollInterval) {
        this.pollInterval = pollInterval;
    }

    // Same as startTaskWithParams with empty channel and extra parameters.
    public final void startTask(P2PCallback callback, boolean enabled, String tag, String appName, String userId) {
        startTaskWithParams(callback, enabled, tag, appName, userId, "", "");
    }

    // Stores the init parameters, then queues an init message whose arg1 is 1 or 0 from enabled
    // and whose obj is the weak callback. Null user, channel and extra values become empty
    // strings, while tag and appName are kept as given.
    public final void startTaskWithParams(P2PCallback callback, boolean enabled, String tag, String appName, String userId, String channelId, String extraParam) {
        if (this.workHandler == null) {
            // The work thread is created once and reused until a release quits it. threadSeq only
            // numbers its name.
            HandlerThread handlerThread = new HandlerThread("P2PThread-" + (++this.threadSeq), 0);
            handlerThread.start();
            this.workHandler = new Handler(handlerThread.getLooper(), this);
        }
        this.tag = tag;
        this.appName = appName;
        this.userId = userId == null ? "" : userId;
        this.channelId = channelId == null ? "" : channelId;
        this.extraParams = extraParam == null ? "" : extraParam;
        if (!this.workHandler.sendMessage(Message.obtain(this.workHandler, 0, enabled ? 1 : 0, 0, wrap(callback)))) {
            // The previous work looper was quit by a release, so a new work thread is started.
            HandlerThread handlerThread = new HandlerThread("P2PThread-" + (++this.threadSeq), 0);
            handlerThread.start();
            this.workHandler = new Handler(handlerThread.getLooper(), this);
            Message.obtain(this.workHandler, 0, enabled ? 1 : 0, 0, wrap(callback)).sendToTarget();
        }
    }

    // The mode travels as the message arg1, which queryTask reads; nothing is sent without an
    // infohash or before init.
    public final void queryTaskInfo(String name, String infohash, int mode, P2PCallback callback) {
        if (isProxyReady() && !TextUtils.isEmpty(infohash)) {
            sendRequest(2, P2PRequestFactory.buildSingleInfohashRequest(name, infohash, mode), mode, callback);
        }
    }

    // Sends with what 5 and no callback, so the result is not reported.
    public final void removeTask(String infohash) {
        if (isProxyReady() && !TextUtils.isEmpty(infohash)) {
            sendRequest(5, P2PRequestFactory.buildMessageRequest(infohash), 0, null);
        }
    }

    // Adds a playback or preload task. prepareTaskInfo normalises the URL, a preloaded play URL
    // may be returned at once, and PreloadState is updated. The request is then queued at the
    // front of the work queue, tagged with currentInfohash.
    public final void addTask(String url, String fileName, String extra, boolean preload, P2PCallback callback) {
        if (isProxyReady() && !TextUtils.isEmpty(url)) {
            TaskInfo taskInfo = new TaskInfo(url, fileName, extra, preload);
            prepareTaskInfo(taskInfo);
            int type = taskInfo.type;
            String taskUrl = taskInfo.url;
            // A non-preload add whose infohash already has a play URL in the preload cache is
            // answered on the caller's thread with a synthesised add reply (error_code 0,
            // is_preload true) and mode -1. The cache entry is removed, and no proxy request or
            // currentInfohash change is made.
            if (!preload && this.preloadEnabled && callback != null && this.preloadCache != null && taskInfo.infohash != null) {
                TaskInfo cachedTask = this.preloadCache.get(taskInfo.infohash);
                if (cachedTask != null && !TextUtils.isEmpty(cachedTask.playUrl)) {
                    JSONObject response = null;
                    try {
                        JSONObject response2 = new JSONObject();
                        response2.put("error_code", 0);
                        response2.put("file_name", cachedTask.fileName);
                        response2.put("infohash", cachedTask.infohash);
                        response2.put("play_url", cachedTask.playUrl);
                        response2.put("is_preload", true);
                        response = response2;
                    } catch (Exception e) {
                    }
                    if (!(response == null || callback == null)) {
                        this.preloadCache.remove(taskInfo.infohash);
                        Log.d("P2P", "ADD task return preloaded play url!");
                        callback.onP2PResponse(1, 0, -1, response);
                        return;
                    }
                }
            }
            // A preload add records its URL and routes its result to PreloadState instead of the
            // caller. A later normal add with the same URL keeps that preloaded task; any other
            // URL deletes it from the proxy.
            if (preload) {
                this.preloadState.setCachedKey(taskUrl);
                callback = this.preloadState;
            } else {
                this.preloadState.checkCacheHit(taskUrl);
            }
            String request = P2PRequestFactory.buildTaskRequest(type, taskUrl, fileName, DeviceUtils.getAvailableMemory(this.appContext, this.memoryInfo, this.lowDevice, this.cacheMode, this.cacheSize), preload, extra);
            if (request != null) {
                // LruCache.remove reports evicted as false, so removing the current task from the
                // cache here does not trigger the deletion in entryRemoved.
                if (!preload) {
                    this.currentInfohash = taskInfo.infohash;
                    if (!(this.preloadCache == null || this.currentInfohash == null)) {
                        this.preloadCache.remove(this.currentInfohash);
                    }
                }
                // A preload add carries the unchanged currentInfohash, so it is sent only if no
                // other add changes it before the work thread handles it.
                this.workHandler.sendMessageAtFrontOfQueue(Message.obtain(this.workHandler, 1, new Pair(this.currentInfohash, new Pair(request, wrap(callback)))));
            }
        }
    }

    // Sends the op list for one task with what 3. Op 6 stops any running progress poll and starts
    // one for this task when a callback is given; otherwise op 7 only stops it, so at most one
    // DownloadQueryTask runs.
    public final void manageTask(String name, String infohash, int[] ops, P2PCallback callback) {
        if (isProxyReady() && !TextUtils.isEmpty(infohash)) {
            String request = P2PRequestFactory.buildDeleteRequest(name, infohash, ops);
            Log.i("P2P", "batchManageTask, request:" + request);
            sendRequest(3, request, 0, callback);
            if (containsValue(ops, 6)) {
                Log.d("P2P", "START play task - " + name);
                stopDownloadQueryTask();
                if (callback != null) {
                    this.downloadQueryTask = new DownloadQueryTask(name, infohash, callback);
                    this.downloadQueryTask.start();
                }
            } else if (containsValue(ops, 7)) {
                Log.d("P2P", "STOP play task - " + name);
                stopDownloadQueryTask();
            }
        }
    }

    // Linear scan; an empty array gives false.
    public final boolean containsValue(int[] src, int dest) {
        for (int i = 0; i < src.length; i++) {
            if (dest == src[i]) {
                return true;
            }
        }
        return false;
    }

    // Gate for most requests: false before startTask, after a failed init and after a release.
    public final boolean isProxyReady() {
        return this.workHandler != null && this.proxyStatus == 0;
    }

    public final void sendSingleRequest(int key, int value, P2PCallback callback) {
        sendArrayRequest(new int[]{key}, new int[]{value}, callback);
    }

    // Both arrays must be non-empty by DeviceUtils.arrayLength, and P2PRequestFactory pairs keys
    // with values by position. Sent as what 4, so a failure reaches the re-init path only when
    // responseCallback is the callback passed.
    public final void sendArrayRequest(int[] keys, int[] values, P2PCallback callback) {
        if (isProxyReady() && DeviceUtils.arrayLength(keys) > 0 && DeviceUtils.arrayLength(values) > 0) {
            sendRequest(4, P2PRequestFactory.buildGlobalParamRequest(keys, values), 0, callback);
        }
    }

    // arg1 becomes the message arg1, which only queryTask (what 2) reads.
    public final void sendRequest(int what, String request, int arg1, P2PCallback callback) {
        if (isProxyReady() && !TextUtils.isEmpty(request)) {
            Message.obtain(this.workHandler, what, arg1, 0, new Pair(request, wrap(callback))).sendToTarget();
        }
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setLowDevice(boolean lowDevice) {
        this.lowDevice = lowDevice;
    }

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    // Sizes of zero or below are ignored, and so is the query interval given with them.
    public void configurePreload(int size, long queryInterval) {
        if (size > 0) {
            if (size > 6) {
                size = 6;
            }
            // The size is clamped to at most 6. The proxy gets the full size, while the local
            // cache keeps one fewer, but at least one: size 4 sends 4 and resizes the cache to 3.
            PRELOAD_CAPACITY = Math.max(1, size - 1);
            sendSingleRequest(2, size, null);
            if (this.preloadCache != null) {
                this.preloadCache.resize(PRELOAD_CAPACITY);
            }
            QUERY_INTERVAL_MS = queryInterval;
        }
    }

    public void setPreloadEnabled(boolean enabled) {
        this.preloadEnabled = enabled;
    }

    // Created lazily with the capacity current at that moment; later changes come through
    // configurePreload's resize.
    public final void initPreloadCache() {
        if (this.preloadCache == null) {
            this.preloadCache = new LruCache<String, TaskInfo>(PRELOAD_CAPACITY) {
                // Called by LruCache for every removal. Only evictions, from overflow or evictAll,
                // delete the task in the proxy with ops {2, 5}, and the task now playing is kept.
                // With capacity 3, adding a fourth preload evicts the least recently used entry
                // and deletes it.
                @Override
                public void entryRemoved(boolean evicted, String key, TaskInfo oldValue, TaskInfo newValue) {
                    Log.d("P2P", "PreloadList entryRemoved[" + ("evicted:" + evicted + ",infohash:" + key + ", filename:" + oldValue.fileName + "]"));
                    if (evicted) {
                        if (TextUtils.equals(key, P2P.this.currentInfohash)) {
                            return;
                        }
                        Log.d("P2P", "ADD preload task, [infohash:" + key + ", filename:" + oldValue.fileName + "] task will be removed");
                        if (key != null && oldValue != null) {
                            int[] ops = {2, 5};
                            P2P.this.manageTask(oldValue.fileName, key, ops, null);
                        }
                    }
                }
            };
        }
    }

    // The cache entry is added before the request is sent, so repeated calls for the same infohash
    // are skipped even while the first request is pending. The cache get also marks that entry as
    // recently used.
    public final void addPreloadTask(String url, String fileName, String extra) {
        if (isProxyReady() && !TextUtils.isEmpty(url)) {
            initPreloadCache();
            TaskInfo taskInfo = new TaskInfo(url, fileName, extra, true);
            prepareTaskInfo(taskInfo);
            int type = taskInfo.type;
            String taskUrl = taskInfo.url;
            if (taskInfo.infohash == null) {
                Log.e("P2P", "ADD preload task infohash is null!");
                return;
            }
            TaskInfo ti = this.preloadCache.get(taskInfo.infohash);
            if (ti != null) {
                Log.d("P2P", "ADD preload task, [infohash:" + taskInfo.infohash + ", filename:" + ti.fileName + "] task has added!");
                return;
            }
            Log.d("P2P", "ADD preload task, [infohash:" + taskInfo.infohash + ", filename:" + fileName + "]");
            this.preloadCache.put(taskInfo.infohash, taskInfo);
            String request = P2PRequestFactory.buildTaskRequestWithPath(type, taskUrl, fileName, DeviceUtils.getAvailableMemory(this.appContext, this.memoryInfo, this.lowDevice, this.cacheMode, this.cacheSize), extra);
            if (request != null) {
                // arg2 1 marks a preload add, so handleMessage skips the currentInfohash check and
                // ResponseHandler passes the whole data object to responseCallback.
                Message.obtain(this.workHandler, 1, 0, 1, new Pair("preload", new Pair(request, wrap(this.responseCallback)))).sendToTarget();
            }
        }
    }

    public final TaskInfo prepareTaskInfo(TaskInfo taskInfo) {
        boolean preload = taskInfo.preload;
        int type = 1;
        String logPrefix = "ADD task ";
        if (preload) {
            logPrefix = "ADD preload task ";
        }
        String request = taskInfo.url;
        if (request.contains("vt=3")) {
            Log.d("P2P", logPrefix + "fspUrl1111:" + request);
            type = 3;
            request = request.replace("vt=3", "vt=101");
            // the infohash sits between "://" and the first '|'
            int start = request.indexOf("://") + 3;
            int end = request.indexOf('|');
            // A start of 2 means "://" was not found, and an end of -1 fails start < end, so both
            // markers are needed in order. The rebuilt string equals the input apart from the
            // fhash it appends when the URL has none.
            if (start >= 3 && end < request.length() && start < end) {
                StringBuilder fsp = new StringBuilder();
                String infohash = request.substring(start, end);
                Log.i("P2P", logPrefix + "infohash:" + infohash);
                fsp.append(request.substring(0, start));
                fsp.append(infohash);
                fsp.append(request.substring(end));
                if (!request.contains("fhash=")) {
                    fsp.append("|fhash=").append(infohash);
                }
                request = fsp.toString();
            }
            Log.d("P2P", logPrefix + "fspUrl2222:" + request);
        } else if (request.contains("vt=2")) {
            type = 2;
        } else {
            // A URL with no vt= gets "|vt=0" and type 1; a vt value other than 3 or 2 keeps type 1
            // and the URL unchanged.
            if (!request.contains("vt=")) {
                request = request + "|vt=0";
            }
        }
        if (request.contains("|t=")) {
            request = request.replace("|t=", "|td=");
        }
        taskInfo.url = request;
        taskInfo.type = type;
        // The infohash comes from the rewritten URL via DeviceUtils.extractHost and may be null;
        // callers use it as the cache key.
        taskInfo.infohash = DeviceUtils.extractHost(request);
        return taskInfo;
    }

    // A running poll only has its callback swapped. A stopped or absent one is replaced, with its
    // first poll after QUERY_INTERVAL_MS.
    public final void startPreDownloadTask(P2PCallback callback) {
        if (this.preDownloadQueryTask == null || !this.preDownloadQueryTask.isRunning()) {
            this.preDownloadQueryTask = new PreDownloadQueryTask(callback);
            this.preDownloadQueryTask.start();
            return;
        }
        this.preDownloadQueryTask.setCallback(callback);
    }

    public final void stopPreDownloadTask() {
        if (this.preDownloadQueryTask != null) {
            this.preDownloadQueryTask.stop();
            this.preDownloadQueryTask = null;
        }
    }

    // Stops preload polling and evicts every cached entry. Through entryRemoved, the proxy, when
    // ready, is asked to delete each one except the current task.
    public final void clearPreloadTasks() {
        Log.d("P2P", "CLEAR preload task list");
        stopPreDownloadTask();
        if (this.preloadCache != null && this.preloadCache.size() > 0) {
            this.preloadCache.evictAll();
        }
    }

    public final void releasePreload() {
        this.preloadState.deletePreloadTask();
    }

    // Tracks one preload added through addTask: its URL as cachedKey and, once the add succeeds,
    // its infohash and file name. The methods that change it are synchronized because addTask
    // calls them on caller threads and DownloadQueryTask on the work thread.
    public final class PreloadState implements P2PCallback {
        public String cachedKey;
        public volatile boolean downloading;
        public String fileName;
        public String infoHash;

        public PreloadState() {
        }

        /**
         * Runs on the main thread for the add reply; error_code 1 has already been turned into 0
         * by normalizeErrorCode.
         */
        @Override // tv.fun.p2p.P2P.P2PCallback
        public void onP2PResponse(int requestCode, int status, int taskMode, JSONObject response) {
            if (response != null && requestCode == 1 && response.optInt("error_code", -1) == 0) {
                this.infoHash = response.optString("infohash", null);
                this.fileName = response.optString("file_name", null);
                Log.d("P2P", "ADD preload task - " + this.fileName);
            }
        }

        public final synchronized void setCachedKey(String key) {
            this.cachedKey = key;
        }

        /**
         * Keeps the preloaded task when the new playback URL is the one preloaded, otherwise
         * deletes it from the proxy; both paths clear the state.
         */
        public final synchronized void checkCacheHit(String key) {
            if (key.equals(this.cachedKey)) {
                Log.d("P2P", "HIT_CACHE preload task - " + this.fileName);
                reset();
            } else {
                deletePreloadTask();
            }
        }

        /**
         * Sends op 1 for the preloaded task at most once until the next reset, guarded by
         * downloading. It does nothing before the preload add has succeeded.
         */
        public final synchronized void startDownloadTask() {
            if (!this.downloading && !TextUtils.isEmpty(this.infoHash) && !TextUtils.isEmpty(this.fileName)) {
                Log.d("P2P", "DOWNLOAD preload task - " + this.fileName);
                this.downloading = true;
                int[] ops = {1};
                String request = P2PRequestFactory.buildDeleteRequest(this.fileName, this.infoHash, ops);
                Message.obtain(P2P.this.workHandler, 3, new Pair(request, null)).sendToTarget();
            }
        }

        /**
         * Queues ops {2, 5} for the recorded task with no callback, then clears the state even
         * when nothing was recorded.
         */
        public final synchronized void deletePreloadTask() {
            if (!TextUtils.isEmpty(this.infoHash) && !TextUtils.isEmpty(this.fileName)) {
                Log.d("P2P", "DELETE preload task - " + this.fileName);
                int[] ops = {2, 5};
                String request = P2PRequestFactory.buildDeleteRequest(this.fileName, this.infoHash, ops);
                Message.obtain(P2P.this.workHandler, 3, new Pair(request, null)).sendToTarget();
            }
            reset();
        }

        /**
         * Not synchronized itself; its callers hold the lock.
         */
        public final void reset() {
            this.cachedKey = null;
            this.infoHash = null;
            this.fileName = null;
            this.downloading = false;
        }
    }

    // Polls the proxy about every cached preload task while the cache is non-empty, running on the
    // work looper and reposting itself. Once it stops, startPreDownloadTask must create a new
    // instance.
    public final class PreDownloadQueryTask implements Runnable {
        public volatile boolean running = false;
        public WeakReference<P2PCallback> callbackRef;

        public PreDownloadQueryTask(P2PCallback callback) {
            this.callbackRef = new WeakReference<>(callback);
        }

        public boolean isRunning() {
            return this.running;
        }

        public final void setCallback(P2PCallback callback) {
            this.callbackRef = new WeakReference<>(callback);
        }

        public final void start() {
            this.running = true;
            P2P.this.workHandler.postDelayed(this, P2P.QUERY_INTERVAL_MS);
        }

        public final void stop() {
            this.running = false;
            P2P.this.workHandler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (this.running && P2P.this.preloadCache != null && P2P.this.preloadCache.size() > 0) {
                if (P2P.this.debugEnabled) {
                    Log.d("P2P", "PreDownloadQueryTask run start");
                }
                // snapshot copies the cache, so the request is built from a stable map; 3 is
                // passed as the request mode.
                String request = P2PRequestFactory.buildInfohashListRequest(P2P.this.preloadCache.snapshot(), 3);
                if (P2P.this.debugEnabled) {
                    Log.d("P2P", "PreDownloadQueryTask request:" + request);
                }
                JSONObject response = P2P.this.parseJsonResponse(FsProxyUtil.getInstance().syncSendRequest(request));
                if (P2P.this.debugEnabled) {
                    Log.d("P2P", "PreDownloadQueryTask response:" + response);
                }
                // A null reply, a non-zero status, an empty cache or a parsing exception ends the
                // loop by not reposting.
                if (response == null) {
                    this.running = false;
                } else if (response.optInt("status", -1) != 0) {
                    this.running = false;
                } else {
                    try {
                        if (P2P.this.debugEnabled) {
                            JSONArray taskList = response.optJSONObject("data").optJSONArray("taskinfo_list");
                            if (taskList != null && taskList.length() > 0) {
                                for (int i = 0; i < taskList.length(); i++) {
                                    JSONObject task = taskList.optJSONObject(i);
                                    if (task != null) {
                                        Log.d("P2P", "PreTask[" + (i + 1) + "] infohash:" + task.optString("infohash") + ", download_speed:" + task.optInt("download_speed", 0) + ", download_progress:" + task.optInt("download_progress", 0));
                                    }
                                }
                            }
                        }
                        // arg2 1 makes ResponseHandler pass the whole data object, with the full
                        // taskinfo_list, to the callback.
                        Message.obtain(P2P.this.mainHandler, 2, 0, 1, new Pair(response, this.callbackRef)).sendToTarget();
                        P2P.this.workHandler.postDelayed(this, P2P.QUERY_INTERVAL_MS);
                    } catch (Exception e) {
                        this.running = false;
                    }
                    if (P2P.this.debugEnabled) {
                        Log.d("P2P", "PreDownloadQueryTask run end");
                        return;
                    }
                    return;
                }
            } else {
                this.running = false;
            }
        }
    }

    // Polls one task every pollInterval ms, started by manageTask and reported to its callback
    // with what 2.
    public final class DownloadQueryTask implements Runnable {
        public final WeakReference<P2PCallback> callbackRef;
        public final String fileName;
        public final String infoHash;
        public volatile boolean running = true;
        public final Random random = new Random();

        public DownloadQueryTask(String filename, String infoHash, P2PCallback callback) {
            this.fileName = filename;
            this.infoHash = infoHash;
            this.callbackRef = new WeakReference<>(callback);
        }

        /**
         * The first poll comes after pollInterval, 300 ms by default.
         */
        public final void start() {
            this.running = true;
            P2P.this.workHandler.postDelayed(this, P2P.this.pollInterval);
        }

        public final void stop() {
            this.running = false;
            P2P.this.workHandler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (this.running) {
                if (P2P.this.debugEnabled) {
                    Log.d("P2P", "DownloadQueryTask run start");
                }
                String request = P2PRequestFactory.buildSingleInfohashRequest(this.fileName, this.infoHash, 1155);
                if (P2P.this.debugEnabled) {
                    Log.d("P2P", "DownloadQueryTask request:" + request);
                }
                JSONObject response = P2P.this.parseJsonResponse(FsProxyUtil.getInstance().syncSendRequest(request));
                if (P2P.this.debugEnabled) {
                    Log.d("P2P", "DownloadQueryTask response:" + response);
                }
                if (response != null) {
                    int status = response.optInt("status", -1);
                    if (status == 0) {
                        try {
                            // Any exception here, such as an absent list, skips the repost and so
                            // ends polling, as do a null reply and a non-zero status.
                            JSONObject taskInfo = response.optJSONObject("data").optJSONArray("taskinfo_list").optJSONObject(0);
                            // Speeds below 1024 are replaced with a random multiple of 1024, from
                            // 1024 to 5120. nextInt(5) gives 0 to 4, plus 1, times 1024, so a
                            // reported 500 might become 3072.
                            if (taskInfo.optInt("download_speed", 0) < 1024) {
                                taskInfo.put("download_speed", (this.random.nextInt(5) + 1) * 1024);
                            }
                            // When progress_for_ui reaches 1000, the preloaded task is told to
                            // start downloading; PreloadState sends that only once per preload.
                            if (taskInfo.optInt("progress_for_ui", 0) >= 1000) {
                                P2P.this.preloadState.startDownloadTask();
                            }
                            taskInfo.put("play_rate", response.optJSONObject("data").optInt("play_rate", 0));
                            // arg2 0 makes ResponseHandler return the first taskinfo_list element,
                            // which is the object edited above.
                            Message.obtain(P2P.this.mainHandler, 2, status, 0, new Pair(response, this.callbackRef)).sendToTarget();
                            P2P.this.workHandler.postDelayed(this, P2P.this.pollInterval);
                        } catch (Exception e) {
                        }
                        if (P2P.this.debugEnabled) {
                            Log.d("P2P", "DownloadQueryTask run end");
                        }
                    }
                }
            }
        }
    }

    // Registered after a successful init and unregistered on release.
    public final class ConnectivityReceiver extends BroadcastReceiver {
        public ConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("P2P", "ConnectivityReceiver onReceive, action:" + intent.getAction());
            // The sticky broadcast delivered at registration is ignored, so only later changes are
            // handled.
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()) && !isInitialStickyBroadcast()) {
                int ipAddr = DeviceUtils.getNetworkIpAddress(P2P.this.appContext);
                Log.i("P2P", "ConnectivityReceiver onReceive, ipAddr:" + ipAddr);
                if (ipAddr != -1) {
                    Log.d("P2P", "ConnectivityReceiver onReceive, network connected");
                    // With a usable address the IP is pushed again with responseCallback, so a
                    // failure re-initialises the proxy. With no address, key 3 is set to -1
                    // without a callback.
                    P2P.this.sendArrayRequest(new int[]{4, 3}, new int[]{ipAddr, 1}, P2P.this.responseCallback);
                    return;
                }
                Log.d("P2P", "ConnectivityReceiver onReceive, network disconnect");
                P2P.this.sendSingleRequest(3, -1, null);
            }
        }
    }
}
