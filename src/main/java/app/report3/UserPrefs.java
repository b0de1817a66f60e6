/*
 * Static helpers that pass app events to the BLogFacade logging service: setup, common parameters,
 * session hooks and named events with string maps. Play events start from a VideoPlayInfo:
 * reportPlayState picks an event name from its play state, and buildVideoParams turns its fields
 * into the event's parameters. The class keeps no state of its own; setAppId also writes
 * AppConfig.appId.
 */
package app.report3;

import android.content.Context;
import android.text.TextUtils;

import app.auth.config.ServerConfig;
import blog.core.AppConfig;
import blog.core.BLogFacade;

import com.lanvezo.ott.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class UserPrefs {

    public static void putCommonParam(String key, String value){
        BLogFacade.putParam(key, value);
    }

    /**
     * Maps onto flush with a null argument; endSession below maps onto send with null.
     */
    public static void startSession() {
        BLogFacade.flush(null);
    }

    public static void endSession(){
        BLogFacade.send(null);
    }

    public static void reportDevice(){
        Map<String, String> params = new HashMap<>();
        params.put("tag", "tag");
        BLogFacade.logEvent("deviceReport", params);
    }

    public static Map<String, String> buildVideoParams(VideoPlayInfo videoPlayInfo){
        // Returns null, not an empty map, when there is no info or no video ID; reportPlayEvent
        // passes that null straight on to reportEvent.
        if (videoPlayInfo == null || TextUtils.isEmpty(videoPlayInfo.getVideoId())){
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("video_id", videoPlayInfo.getVideoId());
        // Optional text fields are added only when non-empty, so a missing value leaves the key
        // out rather than sending an empty string.
        if (!TextUtils.isEmpty(videoPlayInfo.getErrorCode2())){
            params.put("error_code2", videoPlayInfo.getErrorCode2());
        }
        if (!TextUtils.isEmpty(videoPlayInfo.getErrorCode())){
            params.put("error_code", videoPlayInfo.getErrorCode());
        }
        if (!TextUtils.isEmpty(videoPlayInfo.getVideoName())){
            params.put("video_name", videoPlayInfo.getVideoName());
        }
        if (!TextUtils.isEmpty(videoPlayInfo.getBitrate())){
            params.put("bitrate", videoPlayInfo.getBitrate());
        }
        if (!TextUtils.isEmpty(videoPlayInfo.getPlayUrl())){
            params.put("video_play_url", videoPlayInfo.getPlayUrl());
        }
        // Length and progress are always added as decimal text, even when 0: ID v1 with length
        // 120, progress 30 and nothing else gives video_id=v1, video_length=120,
        // video_progress=30.
        params.put("video_length", String.valueOf(videoPlayInfo.getVideoLength()));
        if (!TextUtils.isEmpty(videoPlayInfo.getVideoType())){
            params.put("video_type", videoPlayInfo.getVideoType());
        }
        params.put("video_progress", String.valueOf(videoPlayInfo.getVideoProgress()));
        return params;
    }

    /**
     * After starting the service it adds the deviceID common parameter from ServerConfig and
     * passes the same boolean to setReportEnabled.
     */
    public static void initSdk(Context context, String appId, String deviceId, boolean b){
        BLogFacade.initService(context, appId, deviceId, b);
        putCommonParam("deviceID", ServerConfig.getDeviceId());
        setReportEnabled(b);
    }

    public static void reportEvent(String eventName, Map<String, String> values){
        BLogFacade.logEvent(eventName, values);
    }

    public static void onUiHidden(int level) {
        LogUtils.info("BlogSdkUtils", "sss onUIHidden level=" + level);
        // Levels below 10 only log; 10 and above stop the service.
        if (level >= 10) {
            BLogFacade.stop();
        }
    }

    public static void reportPlayState(VideoPlayInfo videoPlayInfo){
        if (videoPlayInfo == null){
            return;
        }
        String eventName = "";
        switch (videoPlayInfo.getPlayState()){
            case 1:
                eventName = "playStart";
                break;
            case 2:
                eventName = "playPause";
                break;
            case 3:
                eventName = "playResume";
                break;
            case 4:
                eventName = "playEnd";
                break;
            case 5:
                eventName = "playExit";
                break;
            case 6:
                eventName = "errPlay";
                break;
        }
        // States other than 1 to 6 leave the name empty and send nothing; e.g. state 3 reports
        // playResume.
        if (TextUtils.isEmpty(eventName)){
            return;
        }
        reportPlayEvent(eventName, videoPlayInfo);
    }

    public static void reportPlayEvent(String eventName, VideoPlayInfo videoPlayInfo){
        Map<String, String> params = buildVideoParams(videoPlayInfo);
        reportEvent(eventName, params);
    }

    public static void reportSearch(String keyword){
        Map<String, String> params = new HashMap<>();
        params.put("key", keyword);
        BLogFacade.logEvent("playSearch", params);
    }

    public static void reportTabSelect(String tabName){
        Map<String, String> params = new HashMap<>();
        params.put("tab", tabName);
        BLogFacade.logEvent("selectTab", params);
    }

    public static void setAppId(String appId){
        AppConfig.appId = appId;
        putCommonParam("app_id", appId);
    }

    public static void setReportEnabled(boolean enable) {
        // The enable flag is handed to setDebugMode, and nothing else changes.
        BLogFacade.setDebugMode(enable);
    }

    public static void reportUserLogin(String userId, String userName){
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userName", userName);
        BLogFacade.logEvent("userLogin", params);
    }

    public static void reportUserLogout(String userId, String userName){
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userName", userName);
        BLogFacade.logEvent("userLogout", params);
    }
}
