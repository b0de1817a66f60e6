/*
 * Holds the user's growth state (profile, sign-in info, missions, exchanges and banner images),
 * filled from server responses, and drives missions that complete after a number of played
 * minutes. Responses arrive in the inner ApiCallback classes, which update the shared fields and
 * then post EventBus events for the UI. A main-looper handler adds one minute to a stored counter
 * every minute; when the current play mission's threshold is reached it sends a completion
 * request, and that request's callback marks the mission finished. checkDailyReset clears the
 * day's counters when the stored month and day differ from today.
 */
package growth.mission;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import app.core.GlobalApplication;
import app.net.callback.ApiCallback;
import app.prefs2.OrangePrefs;
import app.growth.api.GrowthRequests;
import app.playback.config.PlaybackState;
import tv.fun.orange.base.BaseApplication;
import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.MissionResult;
import tv.fun.orange.growth.bean.MissionSignInResult;
import tv.fun.orange.growth.event.EventGetGrowthMainPage;
import tv.fun.orange.growth.event.EventMissionDone;
import tv.fun.orange.growth.event.EventSetNickName;
import tv.fun.orange.growth.mission.ExchangeInfo;
import tv.fun.orange.growth.mission.MissionInfo;
import tv.fun.orange.growth.mission.SignInfo;
import tv.fun.orange.growth.mission.UserInfo;
import tv.fun.orange.growth.requests.response.ResGetSignInfo;
import tv.fun.orange.growth.requests.response.ResGrowthMainPage;
import tv.fun.orange.growth.requests.response.ResMissionDone;
import tv.fun.orange.growth.requests.response.ResSetNickName;
import tv.fun.orange.growth.requests.response.ResSignIn;
import tv.fun.orange.growth.utils.GrowthUtils;

public class MissionManager {
    public static final String KEY_MISSION_DATE = "key_mission_date";

    public static final String MISSION_SIGN_IN = "sign_in";
    public static final String MISSION_VIDEO_PLAY = "media_play";
    public static final String MISSION_VIDEO_FAVORITE = "media_favorite";
    public static final String MISSION_UNDO = "undo";
    public static final String MISSION_SET_NICK_NAME = "set_nick_name";
    public static final String MISSION_THUMBS_UP = "thumbs_up";
    public static final String MISSION_SUBSCRIBE_ANCHOR = "subscribe_anchor";


    public UserInfo userInfo;
    public SignInfo signInfo;
    /**
     * missions holds every mission from the last load; playMissions is the subset with the
     * media_play handle type, sorted ascending by getAdditional so that lower minute thresholds
     * come first.
     */
    public List<MissionInfo> missions = new ArrayList<>();
    public List<MissionInfo> playMissions = new ArrayList<>();
    public List<ExchangeInfo> exchanges = new ArrayList<>();
    public String activityImg = "";
    public String growthImg = "";

    public MissionManager() {
    }

    public String getAccountId() {
        if (userInfo != null) {
            return userInfo.getAccountId();
        }

        return "";
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getLevel() {
        if (userInfo != null) {
            return userInfo.getLevel();
        }

        return 0;
    }

    /**
     * The stored date has the form month_day; the default 0_0 leaves both parts at 0, which skips
     * the reset. The reset and the new date write happen only when a nonzero stored date differs
     * from today: a stored 3_14 with today being March 15 clears the counters and stores 3_15.
     */
    public void checkDailyReset() {
        int[] savedMonthAndDay = {0, 0};

        String date = OrangePrefs.getInstance().getString(KEY_MISSION_DATE, "0_0");
        if (!TextUtils.isEmpty(date) && date.contains("_")) {
            String[]items = date.split("_");
            if (items.length >= 2) {
                savedMonthAndDay[0] = Integer.parseInt(items[0]);
                savedMonthAndDay[1] = Integer.parseInt(items[1]);
            }
        }

        int[] curMonthAndDay = GrowthUtils.getMonthAndDay();

        Log.d("OrangeMission", "saveMonth=" + savedMonthAndDay[0] + " saveDay=" + savedMonthAndDay[1]
            + " curMonth=" + curMonthAndDay[0] + " curDay=" + curMonthAndDay[1]);
        if (savedMonthAndDay[0] != 0 && savedMonthAndDay[1] != 0
                && (savedMonthAndDay[0] != curMonthAndDay[0] || savedMonthAndDay[1] != curMonthAndDay[1])) {
            // 跨天了
            savePlayTime(0); // 清空播放时长

            BaseApplication.resetAppStartTime(); // 清空app打开时长
            PlaybackState.playCount = PlaybackState.retryCount.get();
            OrangePrefs.getInstance().putInt("key_day_vv", 0);
            OrangePrefs.getInstance().putLong("key_day_usetime", 0L);

            String str = String.format(Locale.getDefault(), "%d_%d", curMonthAndDay[0], curMonthAndDay[1]);
            OrangePrefs.getInstance().putString(KEY_MISSION_DATE, str);
        }
    }

    public void setActivityImg(String img) {
        this.activityImg = img;
    }

    public void setExchanges(List<ExchangeInfo> exchanges) {
        this.exchanges.clear();
        if (exchanges != null && exchanges.size() > 0) {
            this.exchanges.addAll(exchanges);
        }
    }

    public void setGrowthImg(String img) {
        this.growthImg = img;
    }

    /**
     * Negative values are stored as 0.
     */
    public void savePlayTime(int playTime) {
        OrangePrefs.getInstance().putInt("key_play_mission_time", Math.max(0, playTime));
    }

    public void setSignInfo(SignInfo info) {
        this.signInfo = info;
    }

    public void setUserInfo(UserInfo info) {
        this.userInfo = info;
    }

    /**
     * Bound to the main looper, so the minute counting, and any completion request it triggers,
     * run on the main thread whichever thread armed the timer.
     */
    public Handler timerHandler = new TimerHandler();
    public class TimerHandler extends Handler {
        public TimerHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 1000 is the mission timer. With no unfinished current mission it just keeps
            // counting. Otherwise it counts only when the threshold is above 0, and it requests
            // completion once the stored minutes reach the threshold: with a threshold of 30 and
            // 29 stored, it stores 30 and sends a request. In both branches the message re-posts
            // itself each minute until stopPlay removes it.
            if (1000 == msg.what) {
                MissionInfo curPlayMission = getCurrentPlayMission();
                if (curPlayMission == null
                        || curPlayMission.getIsFinished() == 1) {
                    Log.d("OrangeMission", "curPlayMission is null or done");
                    int playTime = getPlayTime() + 1;
                    savePlayTime(playTime);
                    sendEmptyMessageDelayed(1000, 60000L);
                } else {
                    int additional = curPlayMission.getAdditional();
                    int playTime = getPlayTime();
                    if (curPlayMission.getAdditional() > 0) {
                        playTime = playTime + 1;
                        savePlayTime(playTime);
                    }

                    Log.d("OrangeMission", "additional=" + additional + " playTime=" + playTime);
                    if (playTime >= curPlayMission.getAdditional()) {
                        completeMission(curPlayMission);
                    }

                    sendEmptyMessageDelayed(1000, 60000L);
                }
            } else if (1001 == msg.what) {
                int playTime = getPlayTime() + 1;
                savePlayTime(playTime);

                sendEmptyMessageDelayed(1001, 60000L);
            }
        }
    }

    /**
     * Arms the mission timer only when an unfinished play mission exists; removing the pending
     * message first keeps repeated calls from running parallel minute counters.
     */
    public void startPlay() {
        Log.d("OrangeMission", "startPlay");
        MissionInfo curPlayMission = getCurrentPlayMission();
        if (curPlayMission == null
                || curPlayMission.getIsFinished() == 1) {
            Log.d("OrangeMission", "current play mission is null or finished");
            return;
        }

        if (timerHandler != null) {
            timerHandler.removeMessages(1000);
            timerHandler.sendEmptyMessageDelayed(1000, 60000L); // 1分钟回调
        }
    }

    /**
     * Follows the same single-timer rule for the plain minute counter, which starts whatever the
     * mission state.
     */
    public void startPlayTimer() {
        if (timerHandler != null) {
            timerHandler.removeMessages(1001);
            timerHandler.sendEmptyMessageDelayed(1001, 60000L); // 1分钟回调
        }
    }

    public void stopPlay() {
        Log.d("OrangeMission", "stopPlay");
        if (timerHandler != null) {
            timerHandler.removeMessages(1000);
            timerHandler.removeMessages(1001);
        }
    }

    /**
     * Only the first mission with that id is updated.
     */
    public final void setMissionFinished(int missionId, int finished) {
        for (MissionInfo m : missions) {
            if (m.getId() == missionId) {
                m.setIsFinished(finished);
                break;
            }
        }
    }

    /**
     * A null or empty list leaves the current missions untouched. After the lists are rebuilt and
     * the day is checked, the stored minutes are raised to the threshold of the last finished play
     * mission, so counting continues from there. With thresholds 10 and 30, the first finished and
     * 4 minutes stored, the stored value becomes 10.
     */
    public void updateMissions(List<MissionInfo> data) {
        if (data != null && data.size() > 0) {
            missions.clear();
            playMissions.clear();

            for (MissionInfo m : data) {
                missions.add(m);
                if (MISSION_VIDEO_PLAY.equalsIgnoreCase(m.getHandleType())) {
                    playMissions.add(m);
                }
            }

            Collections.sort(playMissions, new Comparator<MissionInfo>() {
                @Override
                public int compare(MissionInfo m1, MissionInfo m2) {
                    if (m1 != null && m2 != null) {
                        return m1.getAdditional() - m2.getAdditional();
                    }
                    return 0;
                }
            });

            // 检查是否跨天了
            checkDailyReset();

            MissionInfo curPlayMission = getNextPlayMission();
            int playTime = getPlayTime();
            if (curPlayMission != null && playTime < curPlayMission.getAdditional()) {
                savePlayTime(curPlayMission.getAdditional());
            }
        }
    }

    /**
     * Marks today as signed and copies the reward fields, creating a SignInfo if none was loaded;
     * the result also carries user totals, which applyUserResult copies.
     */
    public void applySignIn(MissionSignInResult res) {
        if (res == null) {
            return;
        }

        if (signInfo == null) {
            signInfo = new SignInfo();
        }

        signInfo.setIsSigned(1);
        signInfo.setSignDays(res.getSignDays());
        signInfo.setTodayExp(res.getAddExp());
        signInfo.setTodayPoints(res.getAddPoints());
        signInfo.setTomorrowExp(res.getTomorrowExp());
        signInfo.setTomorrowPoints(res.getTomorrowPoints());

        applyUserResult(res);
    }

    /**
     * Without a loaded userInfo the result is dropped, so getLevel keeps returning 0.
     */
    public void applyUserResult(MissionResult res) {
        if (res != null && userInfo != null) {
            userInfo.setTitle(res.getTitle());
            userInfo.setNickName(res.getNickName());
            userInfo.setLevel(res.getLevel());
            userInfo.setExp(res.getExp());
            userInfo.setPoints(res.getPoints());
            userInfo.setTopRate(res.getTopRate());
            userInfo.setRanking(res.getRanking());
            userInfo.setExpToUpgrade(res.getExpToUpgrade());
            userInfo.setLevelDifferExp(res.getLevelDifferExp());
        }
    }

    /**
     * Requests completion only for a known mission that is still unfinished; the finished flag
     * changes only when the server's answer reaches MissionDoneCallback.
     */
    public void completeNickNameMission() {
        MissionInfo mi = findMission(MISSION_SET_NICK_NAME);
        if (mi != null && mi.getIsFinished() == 0) {
            completeMission(mi);
        }
    }

    public void completeSubscribeMission() {
        MissionInfo mi = findMission(MISSION_SUBSCRIBE_ANCHOR);
        if (mi != null && mi.getIsFinished() == 0) {
            completeMission(mi);
        }
    }

    public String getActivityImg() {
        return activityImg;
    }

    /**
     * When every play mission is finished this returns the last one, otherwise the first with
     * finished flag 0; an empty list gives null. Flags 1, 0, 0 return the second mission.
     */
    public MissionInfo getCurrentPlayMission() {
        MissionInfo m = null;
        if (allPlayMissionsFinished()) {
            m = playMissions.get(playMissions.size() - 1);
        } else {
            for (MissionInfo mission : playMissions) {
                if (mission.getIsFinished() == 0) {
                    m = mission;
                    break;
                }
            }
        }
        return m;
    }

    public List<ExchangeInfo> getExchanges() {
        return exchanges;
    }

    public String getGrowthImg() {
        return growthImg;
    }

    /**
     * Counts the leading missions whose flag is not 0 and returns the last of them, so flags 1, 1,
     * 0, 1 give index 1. An unfinished first mission gives null, and when every mission is
     * finished the last one is returned.
     */
    public MissionInfo getNextPlayMission() {
        MissionInfo m = null;
        if (allPlayMissionsFinished()) {
            m = playMissions.get(playMissions.size() - 1);
        } else {
            // 第一个未完成任务之前的最后一个已完成任务
            int lastFinishedIndex = -1;
            Iterator<MissionInfo> iterator = playMissions.iterator();
            while (iterator.hasNext() && iterator.next().getIsFinished() != 0) {
                lastFinishedIndex++;
            }
            if (lastFinishedIndex >= 0) {
                m = playMissions.get(lastFinishedIndex);
            }
        }

        return m;
    }

    /**
     * The play type resolves to the current play mission, since several missions share it. Other
     * types match the handle type ignoring case; the first hit wins and no match gives null.
     */
    public MissionInfo findMission(String missionHandleType) {
        if (MISSION_VIDEO_PLAY.equalsIgnoreCase(missionHandleType)) {
            return getCurrentPlayMission();
        }

        MissionInfo mi = null;
        for (MissionInfo m : missions) {
            if (m.getHandleType().equalsIgnoreCase(missionHandleType)) {
                mi = m;
                break;
            }
        }

        return mi;
    }

    /**
     * Puts the current play mission first, followed in load order by every mission whose
     * isPlayMission() is false.
     */
    public List<MissionInfo> getVisibleMissions() {
        List<MissionInfo> data = new ArrayList<>();

        MissionInfo pm = getCurrentPlayMission();
        if (pm != null) {
            data.add(pm);
        }

        for (MissionInfo m : missions) {
            if (m.isPlayMission()) {
                continue;
            }

            data.add(m);
        }

        return data;
    }

    /**
     * Returns the minutes counted by the timer, or 0 when nothing has been saved.
     */
    public int getPlayTime() {
        return OrangePrefs.getInstance().getInt("key_play_mission_time", 0);
    }

    public SignInfo getSignInfo() {
        return signInfo;
    }

    public final String loadString(int id) {
        return GlobalApplication.getApplication().getString(id);
    }

    /**
     * The response is handled by MainPageCallback, which refreshes the user, missions, exchanges
     * and images together.
     */
    public void loadMainPage() {
        GrowthRequests.getGrowthMainPage(new MainPageCallback());
    }

    /**
     * The network result arrives in MissionDoneCallback, which updates this mission and the user
     * totals.
     */
    public final void completeMission(MissionInfo mission) {
        GrowthRequests.completeMission(mission.getId(), new MissionDoneCallback(mission));
    }

    public void submitNickName(String nickName) {
        GrowthRequests.setNickName(nickName, new NickNameCallback(nickName));
    }

    public void signIn() {
        GrowthRequests.signIn(new SignInCallback());
    }

    public void loadSignInfo() {
        GrowthRequests.getSignInfo(new SignInfoCallback());
    }

    /**
     * An empty list counts as not finished, so callers that take the last element do so only when
     * at least one play mission exists.
     */
    public boolean allPlayMissionsFinished() {
        boolean finished = playMissions.size() > 0;
        for (MissionInfo mission : playMissions) {
            finished = finished && mission.getIsFinished() == 1;
        }

        return finished;
    }


    /**
     * Runs the daily check only when the shared GrowthUtils calendar, set to the current time,
     * reads 00:00.
     */
    public void onTimeTick() {
        Log.d("OrangeMission", "mission onTimeTick");
        GrowthUtils.getCalendar().setTimeInMillis(FunDateTimer.getCurrentTimeMillis());
        int hour = GrowthUtils.getCalendar().get(Calendar.HOUR_OF_DAY);
        int minute = GrowthUtils.getCalendar().get(Calendar.MINUTE);

        if (hour == 0 && minute == 0) {
            checkDailyReset();
        }
    }

    /**
     * 获取我的成长页面
     */
    public class MainPageCallback extends ApiCallback<Void, ResGrowthMainPage> {

        /**
         * An empty server message is replaced with a localized fallback before the failure event
         * is posted.
         */
        @Override
        public void onFailure(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = loadString(R.string.growth_load_data_fail);
            }

            EventBus.getDefault().post(new EventGetGrowthMainPage(false, errMsg));
        }

        /**
         * All fields are updated before the success event is posted, so subscribers read the new
         * data; a response without data is reported through onFailure with code -1.
         */
        @Override
        public void onSuccess(ResGrowthMainPage growthMainPageRes) {
            if (growthMainPageRes.getData() != null) {
                ResGrowthMainPage.GrowthData data = growthMainPageRes.getData();
                setUserInfo(data.getUserInfo());
                updateMissions(data.getTasks());
                setExchanges(data.getCommoditys());
                setActivityImg(data.getActivityImg());
                setGrowthImg(data.getGrowthImg());
                EventBus.getDefault().post(new EventGetGrowthMainPage(true, ""));
            } else {
                onFailure(-1, loadString(R.string.growth_load_data_fail));
            }
        }
    }

    public class MissionDoneCallback extends ApiCallback<Void, ResMissionDone> {

        public MissionInfo mission;

        public MissionDoneCallback(MissionInfo mission) {
            this.mission = mission;
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = loadString(R.string.growth_mission_done_fail);
            }

            Log.d("OrangeMission", "errCode=" + errCode + " errMsg=" + errMsg);
            EventBus.getDefault().post(new EventMissionDone(false, mission.clone(), 0, null, errMsg));
        }

        /**
         * The level is read before and after the result is applied. The reported gain is never
         * negative and is 0 when no level was known, so going from level 3 to 5 reports 2. When
         * data is missing, the main page is reloaded to resync before the failure event.
         */
        @Override
        public void onSuccess(ResMissionDone missionDoneRes) {
            if (missionDoneRes.getData() != null) {
                GrowthUtils.saveOrangePointRecord(mission.getName(), mission.getPoints());

                int oldLevel = getLevel();
                MissionResult res = missionDoneRes.getData();
                applyUserResult(res);
                setMissionFinished(mission.getId(), 1);

                int newLevel = getLevel();
                int levelDiff = oldLevel > 0 ? Math.max(0, newLevel - oldLevel) : 0;

                EventBus.getDefault().post(new EventMissionDone(true, mission.clone(), levelDiff, missionDoneRes.getData(), ""));
            } else {
                loadMainPage(); // 重新加载个人信息
                onFailure(-1, loadString(R.string.growth_mission_done_fail));
            }
        }
    }

    public class NickNameCallback extends ApiCallback<Void, ResSetNickName> {

        public String nickName;

        public NickNameCallback(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = loadString(R.string.growth_setting_nick_name_fail);
            }

            EventBus.getDefault().post(new EventSetNickName(false, nickName, errMsg));
        }

        /**
         * The mission is looked up before completeNickNameMission sends its request, and is then
         * flagged finished locally at once, so a second success in the same session sends no
         * further completion request.
         */
        @Override
        public void onSuccess(ResSetNickName nickNameRes) {
            if (userInfo != null) {
                userInfo.setNickName(nickName);
            }

            MissionInfo mission = findMission(MISSION_SET_NICK_NAME);

            completeNickNameMission();

            if (mission != null && mission.getIsFinished() == 0) {
                setMissionFinished(mission.getId(), 1);
            }

            EventBus.getDefault().post(new EventSetNickName(true, nickName, ""));
        }
    }


    /**
     * Sign-in is not among the loaded missions, so both outcomes post a bare MissionInfo with the
     * sign-in handle type, which lets subscribers tell this event apart from others.
     */
    public class SignInCallback extends ApiCallback<Void, ResSignIn> {

        @Override
        public void onFailure(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = loadString(R.string.growth_sign_in_fail);
            }

            MissionInfo mi = new MissionInfo();
            mi.setHandleType(MISSION_SIGN_IN);
            EventBus.getDefault().post(new EventMissionDone(false, mi, 0, null, errMsg));
        }

        @Override
        public void onSuccess(ResSignIn signInRes) {
            // The point record label is the localized continued-sign template filled in with the
            // sign-day count; the level gain is then computed the same way as for mission
            // completion.
            if (signInRes.getData() != null) {
                GrowthUtils.saveOrangePointRecord(String.format(loadString(R.string.growth_record_continue_sign)
                        , signInRes.getData().getSignDays()), signInRes.getData().getAddPoints());

                int oldLevel = getLevel();

                applySignIn(signInRes.getData());

                int newLevel = getLevel();
                int levelDiff = oldLevel > 0 ? Math.max(0, newLevel - oldLevel) : 0;

                MissionInfo mi = new MissionInfo();
                mi.setHandleType(MISSION_SIGN_IN);
                EventBus.getDefault().post(new EventMissionDone(true, mi, levelDiff, signInRes.getData(), ""));
            } else {
                onFailure(-1, loadString(R.string.growth_sign_in_fail));
            }
        }
    }

    public class SignInfoCallback extends ApiCallback<Void, ResGetSignInfo> {

        /**
         * A response without data leaves the previous signInfo unchanged.
         */
        @Override
        public void onSuccess(ResGetSignInfo signInfoRes) {
            if (signInfoRes.getData() != null) {
                setSignInfo(signInfoRes.getData());
            }
        }
    }
}
