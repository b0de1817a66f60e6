/*
 * Keeps the client-side state of the planting game (the player's tree and its box, accumulated
 * energy and pests, pet data and message lists) and turns user actions into server requests whose
 * callbacks update that state and announce results on the EventBus. Each action method starts a
 * GrowthRequests call with an inner callback; on success the callback patches tree or pet fields,
 * records point changes through GrowthUtils and posts a result event, and on failure it posts the
 * same event type with a fallback message. onTimeTick refreshes the night state, detects new
 * pests, polls messages every third tick while playing and resets the daily play count at
 * midnight. Play counting runs through startPlay and stopPlay against the box's required count, so
 * setTreeInfo must have supplied a tree and box before most tree and box methods return more than
 * their defaults.
 */
package app.growth.anim;

import android.text.TextUtils;
import android.util.Log;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import app.core.GlobalApplication;
import app.prefs2.OrangePrefs;
import app.net.callback.ApiCallback;
import app.growth.GrowthManager;
import app.growth.api.GrowthRequests;
import app.growth.resource.ResourceManager;
import tv.fun.orange.common.requests.callback.OnComCallback;
import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.BoxInfo;
import tv.fun.orange.growth.bean.FeedResult;
import tv.fun.orange.growth.bean.FriendEventResult;
import tv.fun.orange.growth.bean.FriendTreeInfo;
import tv.fun.orange.growth.bean.MenuListItem;
import tv.fun.orange.growth.bean.PlantingPrize;
import tv.fun.orange.growth.bean.PlantingResource;
import tv.fun.orange.growth.bean.PlantingResult;
import tv.fun.orange.growth.event.EventCollectEnergy;
import tv.fun.orange.growth.event.EventDoFriendEvent;
import tv.fun.orange.growth.event.EventDogFeedDone;
import tv.fun.orange.growth.event.EventDogPlayDone;
import tv.fun.orange.growth.event.EventDogTrainDone;
import tv.fun.orange.growth.event.EventEnergyChange;
import tv.fun.orange.growth.event.EventGetManureInfo;
import tv.fun.orange.growth.event.EventGetMessages;
import tv.fun.orange.growth.event.EventGetPlantMainPage;
import tv.fun.orange.growth.event.EventGetWateringInfo;
import tv.fun.orange.growth.event.EventManureDone;
import tv.fun.orange.growth.event.EventOpenBox;
import tv.fun.orange.growth.event.EventPickFruit;
import tv.fun.orange.growth.event.EventPreFeedInfo;
import tv.fun.orange.growth.event.EventPrePlayInfo;
import tv.fun.orange.growth.event.EventPreTrainInfo;
import tv.fun.orange.growth.event.EventReplanting;
import tv.fun.orange.growth.event.EventWateringDone;
import tv.fun.orange.growth.planting.CumulativeEnergy;
import tv.fun.orange.growth.planting.MsgRecords;
import tv.fun.orange.growth.planting.PetInfo;
import tv.fun.orange.growth.planting.TreeInfo;
import tv.fun.orange.growth.requests.response.ResConfirmFeedInfo;
import tv.fun.orange.growth.requests.response.ResDoFriendEvent;
import tv.fun.orange.growth.requests.response.ResGetFriendInfo;
import tv.fun.orange.growth.requests.response.ResGetMessages;
import tv.fun.orange.growth.requests.response.ResGetMyFriends;
import tv.fun.orange.growth.requests.response.ResGetNearbyFriends;
import tv.fun.orange.growth.requests.response.ResGetRank;
import tv.fun.orange.growth.requests.response.ResManureConfirm;
import tv.fun.orange.growth.requests.response.ResManureInfo;
import tv.fun.orange.growth.requests.response.ResPickFruit;
import tv.fun.orange.growth.requests.response.ResPlantCollectEnergy;
import tv.fun.orange.growth.requests.response.ResPlantMainPage;
import tv.fun.orange.growth.requests.response.ResPostUserInfo;
import tv.fun.orange.growth.requests.response.ResPreFeedInfo;
import tv.fun.orange.growth.requests.response.ResPreTrainInfo;
import tv.fun.orange.growth.requests.response.ResReplanting;
import tv.fun.orange.growth.requests.response.ResStealEnergy;
import tv.fun.orange.growth.requests.response.ResUpdateSetting;
import tv.fun.orange.growth.requests.response.ResWateringConfirm;
import tv.fun.orange.growth.requests.response.ResWateringInfo;
import tv.fun.orange.growth.resource.bean.ResTheme;
import tv.fun.orange.growth.utils.GrowthUtils;

/**
 * Not thread-confined by any code here: callbacks write tree, pet and message fields directly, so
 * any caller reading those fields sees whatever the most recent response wrote.
 */
public class PlantingManager {
    /**
     * Set from the main page response in setTreeInfo; stays null until then, and every getter
     * below falls back to 0, false or a default level while it is null.
     */
    public TreeInfo tree;
    /**
     * Cached pest state used only to detect a change between ticks, so EventEnergyChange fires
     * once when a pest appears rather than on every tick it stays.
     */
    public boolean hasPest;
    /**
     * Created lazily by initEnergy; always read through getEnergyManager so a null value is
     * rebuilt before use.
     */
    public CumulativeEnergy energy;
    /**
     * Taken from the tree in setTreeInfo; while it is null, startPlay and stopPlay do nothing and
     * canOpenBox returns false.
     */
    public BoxInfo box;
    /**
     * Zero means no play is being timed; startPlay sets it and stopPlay clears it back to 0
     * whether or not the play counted.
     */
    public long playStartTime;
    /**
     * Holds the system and friend message lists replaced wholesale by MessagesCallback.
     */
    public MsgRecords msgRecords;

    /**
     * OrangePrefs key for today's count of qualifying video plays; reset to 0 at the start of each
     * new day.
     */
    public static final String KEY_PLAY_VV = "key_video_play_count";
    /**
     * OrangePrefs key for the day the play count belongs to, stored as "month_day", for example
     * "3_16".
     */
    public static final String KEY_PLANT_DATE = "key_plant_date";

    public int playTicks; //消息拉取定时tick计数，拉取完消息置为3
    /**
     * True between beginPlaying and resetPlay; only while it is true does onTimeTick count
     * playTicks down and poll messages.
     */
    public boolean playing;

    /**
     * Both stores are built here eagerly, although their getters also rebuild them lazily if they
     * are ever null.
     */
    public PlantingManager() {
        playTicks = 0;
        initEnergy();
        initMsgRecords();
    }

    /**
     * Runs only when no energy store exists; hasPest is seeded from the new store so a pest
     * already present at creation does not trigger an EventEnergyChange on the first tick.
     */
    public final void initEnergy() {
        if (energy == null) {
            Log.d("OrangePlanting", "initEnergy");
            energy = CumulativeEnergy.newEnergy();
            hasPest = energy.hasPest();
        }
    }

    /**
     * Called from the constructor and from getMsgRecords, so msgRecords is non-null for any caller
     * going through the getter.
     */
    public final void initMsgRecords() {
        //采用lazy load
        if (msgRecords == null) {
            msgRecords = MsgRecords.newRecords();
        }
    }

    /**
     * Each call advances the energy store, posts an event when a pest newly appears, drives
     * message polling and performs the midnight reset; nothing here schedules the next tick.
     */
    public void onTimeTick() {
        Log.d("OrangePlanting", "planting onTimeTick");

        GrowthUtils.refreshNightState();

        //检测是否有新虫，有新虫时发送能量变化事件
        getEnergyManager().onTimeTick();
        // Only a false-to-true change posts ADD_PEST; a pest disappearing just updates the cached
        // flag silently.
        boolean hasNewPest = getEnergyManager().hasPest();
        if (hasNewPest != hasPest) {
            if (hasNewPest) {
                EventBus.getDefault().post(new EventEnergyChange(EventEnergyChange.ADD_PEST, 0));
            }
            hasPest = hasNewPest;
        }

        // Countdown example: beginPlaying sets playTicks to 3, so ticks take it to 2, 1, 0; at 0
        // messages are pulled and the count is set back to 3, giving one pull every third tick.
        if (playing) {
            playTicks--;
            if (playTicks == 0) {
                loadMessages();
                playTicks = 3;
            }
        }

        //每天零点重置播放量
        GrowthUtils.getCalendar().setTimeInMillis(FunDateTimer.getCurrentTimeMillis());
        int nowHour = GrowthUtils.getCalendar().get(Calendar.HOUR_OF_DAY);
        int nowMinute = GrowthUtils.getCalendar().get(Calendar.MINUTE);
        // Matches every tick that falls inside the 00:00 minute, so several ticks in that minute
        // each repeat the same reset; a day with no tick in that minute is caught later by
        // checkPlantDate.
        if (nowHour == 0 && nowMinute == 0) {
            final int[] tmMonthAndDay = GrowthUtils.getMonthAndDay();
            // The count is cleared before the new date is stored, so both keys describe the same
            // new day afterwards.
            savePlayCount(0);
            final String strMonthDay = String.format(
                    Locale.getDefault(), "%d_%d", tmMonthAndDay[0], tmMonthAndDay[1]);
            OrangePrefs.getInstance().putString(KEY_PLANT_DATE, strMonthDay);
        }
    }

    /**
     * Compares the stored "month_day" with today's and, when they differ, clears the play count
     * and stores today, catching a day change that onTimeTick missed; it runs each time
     * setTreeInfo is called.
     */
    public void checkPlantDate() {
        // The default "0_0" parses to month 0, day 0, which is compared like any other stored
        // date.
        final String strDate = OrangePrefs.getInstance().getString(KEY_PLANT_DATE, "0_0");
        int saveDay = 0;
        int saveMonth = 0;
        // A value without an underscore, or splitting into fewer than two parts, leaves both saved
        // parts at 0; a non-numeric part makes Integer.parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(strDate) && strDate.contains("_")) {
            String[] dates = strDate.split("_");
            if (dates.length >= 2) {
                saveMonth = Integer.parseInt(dates[0]);
                saveDay = Integer.parseInt(dates[1]);
            }
        }

        final int[] tmMonthAndDay = GrowthUtils.getMonthAndDay();
        Log.d("OrangePlanting", "saveMonth=" + saveMonth + " saveDay=" + saveDay + " curMonth=" + tmMonthAndDay[0] + " curDay=" + tmMonthAndDay[1]);
        // Example: stored "3_15" and today March 16 differ, so the else branch sets the count to 0
        // and stores "3_16"; a second call the same day finds a match and changes nothing.
        if (tmMonthAndDay[0] == saveMonth && tmMonthAndDay[1] == saveDay) {

        } else {
            savePlayCount(0);
            final String strMonthDay = String.format(
                    Locale.getDefault(), "%d_%d", tmMonthAndDay[0], tmMonthAndDay[1]);
            OrangePrefs.getInstance().putString(KEY_PLANT_DATE, strMonthDay);
        }
    }

    public void setBoxInfo(BoxInfo info) {
        box = info;
    }

    /**
     * Overwrites the stored count directly; callers compute the new total themselves.
     */
    public void savePlayCount(int totals) {
        OrangePrefs.getInstance().putInt(KEY_PLAY_VV, totals);
    }

    //请求主页的时候，设置主页数据
    public void setTreeInfo(TreeInfo tree) {
        // A null tree is accepted and still triggers the date check, but then the previous box
        // stays in place.
        this.tree = tree;
        if (tree != null) {
            setBoxInfo(tree.getBoxInfo());
        }

        checkPlantDate();
    }

    /**
     * Pulls messages at once and arms the three-tick countdown that onTimeTick uses for later
     * pulls.
     */
    public void beginPlaying() {
        loadMessages();
        playTicks = 3;
        playing = true;
    }

    /**
     * Only records a start time; the play is counted, or not, when stopPlay is called afterwards.
     */
    public void startPlay() {
        Log.d("OrangePlanting", "startPlay");
        if (box == null) {
            //没有宝箱信息时不计时
            return;
        }

        playStartTime = FunDateTimer.getCurrentTimeMillis();
    }

    /**
     * Stops the polling countdown in onTimeTick; it does not touch playStartTime or the stored
     * play count.
     */
    public void resetPlay() {
        playTicks = 0;
        playing = false;
    }

    /**
     * Counts one play when the elapsed time since startPlay is at least 5000 ms and posts
     * EventOpenBox(true) on the play that reaches the box's required count exactly.
     */
    public void stopPlay() {
        Log.d("OrangePlanting", "stopPlay startTime=" + playStartTime);
        if (box == null) {
            return;
        }

        //播放短于5秒不计入播放量
        if (playStartTime > 0) {
            // Example: box.getVv() is 3 and the stored count is 2; a 6-second play raises it to 3,
            // equal to 3, so EventOpenBox(true) is posted; a following play raises it to 4 with no
            // event; a 4-second play changes nothing.
            if (FunDateTimer.getCurrentTimeMillis() - playStartTime >= 5000) {
                int curPlayVV = getPlayCount();
                if (curPlayVV < box.getVv()) {
                    curPlayVV++;
                    savePlayCount(curPlayVV);
                    if (curPlayVV == box.getVv()) {
                        Log.d("OrangePlanting", "can open box!!!");
                        EventBus.getDefault().post(new EventOpenBox(true));
                    }
                } else if(curPlayVV >= box.getVv()){
                    //宝箱已可打开
                    curPlayVV++;
                    savePlayCount(curPlayVV);
                }
                Log.d("OrangePlanting", "curPlayVV=" + curPlayVV);
            }
        }
        // Cleared even when the play was too short, so a stopPlay without a new startPlay never
        // counts the same start twice.
        playStartTime = 0;
    }

    /**
     * Returns 0 when the key was never written or was just reset for a new day.
     */
    public int getPlayCount() {
        return OrangePrefs.getInstance().getInt(KEY_PLAY_VV, 0);
    }

    /** Tells the listeners of EventOpenBox whether the box can be opened now. */
    public void setBoxOpenable(boolean canOpen) {
        EventBus.getDefault().post(new EventOpenBox(canOpen));
    }

    /**
     * Example: vv 3 with a stored count of 3 or more gives true, 2 gives false; with no box it is
     * always false.
     */
    public boolean canOpenBox() {
        if (box != null) {
            int currentPlayed = getPlayCount();
            return currentPlayed >= box.getVv();
        } else {
            return false;
        }
    }

    /**
     * All energy access goes through here so a missing store is recreated before the call.
     */
    public CumulativeEnergy getEnergyManager() {
        initEnergy();
        return energy;
    }

    /**
     * Acts only on the local energy store; collectEnergy below is the server request.
     */
    public void collectEnergies() {
        getEnergyManager().collectEnergies();
    }

    public TreeInfo getTreeInfo() {
        return tree;
    }

    /**
     * Returns 0 when no tree has been loaded.
     */
    public int getTreeEnergy() {
        return tree != null ? tree.getEnergy() : 0;
    }

    /**
     * True only when the tree's level equals the maximum for the given mode exactly; false with no
     * tree.
     */
    public boolean isTreeAtLevel(String mode) {
        return tree != null && tree.getLevel() == getTreeMaxLevel(mode);
    }

    /**
     * Looks up the level count in three steps: the local planting resource for the mode, then the
     * theme's resource number from the resource records, then 7 when the mode is empty or neither
     * source has an entry.
     */
    public int getTreeMaxLevel(String mode) {
        if (!TextUtils.isEmpty(mode)) {
            PlantingResource localRes = ResourceManager.getInstance().getPlantingResource(mode);
            if (localRes != null) {
                return localRes.getTotalLevel();
            } else if (ResourceManager.getInstance().getResRecords() != null) {
                final ResTheme theme = ResourceManager.getInstance().getResRecords().getThemeTree(mode);
                if (theme != null) {
                    return theme.getResNum();
                }
            }
        }
        return 7;
    }

    /**
     * Both remaining-chance getters return 0 with no tree, which a caller cannot tell apart from
     * no chances left.
     */
    public int getLeftWateringTimes() {
        return tree != null ? tree.getLeftWateringTimes() : 0;
    }

    public int getLeftFertilizeTimes() {
        return tree != null ? tree.getLeftFertilizeTimes() : 0;
    }

    /**
     * The friend name and event type are kept in the callback because the response does not carry
     * them, and they are needed for the point records and the result event.
     */
    public void doFriendEvent(String friendId, String name, int eventType) {
        GrowthRequests.reportFriendEvent(friendId, eventType,
                new DoFriendEventCallback(friendId, name, eventType));
    }

    /**
     * costPoints is not sent with the request; it is kept only so the callback can record the
     * deduction after the server confirms.
     */
    public void applyManure(int costPoints) {
        GrowthRequests.confirmManure(new ManureCallback(costPoints));
    }

    /**
     * The requested total is reused as the collected amount in the success event, rather than any
     * figure read back from the response.
     */
    public void collectEnergy(int totals) {
        GrowthRequests.collectPlantEnergy(totals,
                new CollectEnergyCallback(totals));
    }

    public void feedDog(int costPoints) {
        GrowthRequests.confirmFeed(new FeedDogCallback(costPoints));
    }

    public void playWithDog(int costPoints) {
        GrowthRequests.confirmPlay(new PlayDogCallback(costPoints));
    }

    public void trainDog(int costPoints) {
        GrowthRequests.confirmTrain(new TrainDogCallback(costPoints));
    }

    /**
     * Clears the cached flag together with the store, so the next tick sees no change and posts no
     * event.
     */
    public void killPest() {
        getEnergyManager().killPest();
        hasPest = false;
    }

    /**
     * The result is always reported as friend event type 7 by StealEnergyCallback.
     */
    public void stealEnergy(String friendId) {
        GrowthRequests.stealEnergy(friendId, new StealEnergyCallback(friendId));
    }

    public void waterTree(int costPoints) {
        GrowthRequests.confirmWatering(new WateringCallback(costPoints));
    }

    /**
     * Friend, rank, nearby and friends lists answer through the supplied OnComCallback rather than
     * through EventBus events.
     */
    public void loadFriendTree(String friendId, OnComCallback<FriendTreeInfo> callback) {
        GrowthRequests.getFriendInfo(friendId, new FriendInfoCallback(callback));
    }

    /**
     * The flag is only passed back unchanged in EventGetPlantMainPage so the receiver knows why
     * the page was loaded.
     */
    public void loadPlantMainPage(boolean needExcuteLenvel) {
        GrowthRequests.getPlantMainPage(new PlantMainPageCallback(needExcuteLenvel));
    }

    public void postUserInfo() {
        GrowthRequests.uploadUserInfo(new PostUserInfoCallback());
    }

    public void pickFruit() {
        GrowthRequests.pickFruit(new PickFruitCallback());
    }

    public void loadPreFeedInfo() {
        GrowthRequests.getPreFeedInfo(new PreFeedInfoCallback());
    }

    public void loadPrePlayInfo() {
        GrowthRequests.getPrePlayInfo(new PrePlayInfoCallback());
    }

    public void loadPreTrainInfo() {
        GrowthRequests.getPreTrainInfo(new PreTrainInfoCallback());
    }

    public void loadRank(OnComCallback<ResGetRank.RankData> callback) {
        GrowthRequests.getRank(new RankCallback(callback));
    }

    public void loadNearbyFriends(OnComCallback<List<MenuListItem>> callback) {
        GrowthRequests.getNearbyFriends(new NearbyFriendsCallback(callback));
    }

    public void loadWateringInfo() {
        GrowthRequests.getWateringInfo(new WateringInfoCallback());
    }

    public void loadManureInfo() {
        GrowthRequests.getManureInfo(new ManureInfoCallback());
    }

    public void loadFriends(OnComCallback<List<MenuListItem>> callback) {
        GrowthRequests.getMyFriends(new MyFriendsCallback(callback));
    }

    /**
     * Uses the same callback class as loadFriends, so enemies arrive as the same List of
     * MenuListItem.
     */
    public void loadEnemies(OnComCallback<List<MenuListItem>> callback) {
        GrowthRequests.getMyEnemy(new MyFriendsCallback(callback));
    }

    /**
     * Called at beginPlaying and every third tick while playing; results land in msgRecords and
     * are announced by EventGetMessages.
     */
    public void loadMessages() {
        GrowthRequests.pullMessages(new MessagesCallback());
    }

    public void replant(String treeId) {
        GrowthRequests.replanting(treeId, new ReplantCallback());
    }

    /**
     * Arguments are forwarded unchanged; the response is handled only by the base ApiCallback
     * behavior of UpdateSettingCallback.
     */
    public void updateSetting(String onof, int socailType, int feedNow, int like) {
        GrowthRequests.updateSetting(onof, socailType, feedNow, like, new UpdateSettingCallback());
    }

    public MsgRecords getMsgRecords() {
        initMsgRecords();
        return msgRecords;
    }

    /**
     * Copies level and energy figures onto the loaded tree; for the player's own actions it also
     * stores the remaining chances in the fertilize or watering count chosen by isManure, and
     * pushes the returned points total to GrowthManager.
     */
    public final void updateTreeFromResult(PlantingResult planting, boolean isManure, boolean isFriend) {
        if (planting != null) {
            if (tree != null) {
                tree.setEnergyToUpgrade(planting.getEnergyToUpgrade());
                tree.setLevel(planting.getLevel());
                tree.setEnergy(planting.getEnergy());
                tree.setLevelDifferEnergy(planting.getLevelDifferEnergy());

                // Friend-flagged results (collect and steal) skip both the chance counts and the
                // points total, so those values are left as they were.
                if (!isFriend) {
                    if (isManure) {
                        tree.setLeftFertilizeTimes(planting.getLeftChance());
                    } else {
                        tree.setLeftWateringTimes(planting.getLeftChance());
                    }
                }
            }
            // Points are applied even when no tree is loaded, since they belong to GrowthManager
            // rather than the tree.
            if (!isFriend) {
                GrowthManager.getInstance().setPoints(planting.getPoints());
            }
        }
    }

    /**
     * Does nothing unless a tree with a pet is loaded; the points value from the result is stored
     * as the pet's train cost.
     */
    public final void updatePetInfo(FeedResult feedData) {
        if (feedData != null && tree != null && tree.getPetInfo() != null) {
            final PetInfo pet = tree.getPetInfo();
            pet.setExp(feedData.getExp());
            pet.setNextExp(feedData.getNextExp());
            pet.setLevel(feedData.getLevel());
            pet.setTrainCostPoints(feedData.getPoints());
            tree.setPetInfo(pet);
        }
    }

    public final String getStringRes(int resId) {
        return GlobalApplication.getApplication().getString(resId);
    }

    /**
     * Pet names come from the resource table by level, used when a pet levels up.
     */
    public final String getPetName(int level) {
        return ResourceManager.getInstance().getDogRemark(level);
    }

    /**
     * Handles the watering confirmation: records the spent points, applies the result to the tree
     * and posts EventWateringDone with the energy gained and whether the level rose.
     */
    public class WateringCallback extends ApiCallback<Void, ResWateringConfirm> {
        public int cost;

        public WateringCallback(int cost) {
            this.cost = cost;
        }

        @Override
        public void onError(int errCode, String errMsg) {
            // An empty server message is replaced with the local watering failure text so the
            // event always carries something to show.
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getStringRes(R.string.growth_watering_fail);
            }
            Log.d("OrangePlanting", "watering confirm errCode=" + errCode + " errMsg=" + errMsg);
            EventBus.getDefault().post(new EventWateringDone(false, 0, false, errMsg));
        }

        @Override
        public void onSuccess(ResWateringConfirm data) {
            if (data.getData() != null) {
                // A zero cost leaves no point record; a cost of 10 is saved as -10.
                if (cost > 0) {
                    GrowthUtils.saveOrangePointRecord(
                            GrowthUtils.getResString(R.string.growth_record_watering_tree),
                            -cost);
                }

                int oldEnergy = 0;
                // With no tree both old and new levels stay at Integer.MAX_VALUE and both energies
                // at 0, so the event reports a gain of 0 and no level-up.
                int oldLevel = Integer.MAX_VALUE;
                if (tree != null) {
                    oldEnergy = getTreeEnergy();
                    oldLevel = tree.getLevel();
                }

                updateTreeFromResult(data.getData(), false, false);

                int newEnergy = 0;
                int newLevel = Integer.MAX_VALUE;
                if (tree != null) {
                    newEnergy = getTreeEnergy();
                    newLevel = tree.getLevel();
                }

                // Example: energy 120 at level 2 before and 150 at level 3 after gives
                // EventWateringDone(true, 30, true, "").
                EventBus.getDefault().post(new EventWateringDone(true, newEnergy - oldEnergy, newLevel > oldLevel, ""));
            } else {
                // A response without data is turned into a failure with code -1 so listeners get a
                // single failure path.
                onError(-1, getStringRes(R.string.growth_watering_fail));
            }
        }
    }

    /**
     * Same flow as WateringCallback, but the result updates the fertilize count and the record and
     * event are the manure ones.
     */
    public class ManureCallback extends ApiCallback<Void, ResManureConfirm> {
        public int cost;

        public ManureCallback(int cost) {
            this.cost = cost;
        }

        @Override
        public void onError(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getStringRes(R.string.growth_manure_fail);
            }
            Log.d("OrangePlanting", "manure confirm errCode=" + errCode + " errMsg=" + errMsg);
            EventBus.getDefault().post(new EventManureDone(false, 0, false, errMsg));
        }

        @Override
        public void onSuccess(ResManureConfirm data) {
            if (data.getData() != null) {
                if (cost > 0) {
                    GrowthUtils.saveOrangePointRecord(
                            GrowthUtils.getResString(R.string.growth_record_manure_tree),
                            -cost);
                }

                int oldEnergy = 0;
                int oldLevel = Integer.MAX_VALUE;
                if (tree != null) {
                    oldEnergy = getTreeEnergy();
                    oldLevel = tree.getLevel();
                }

                updateTreeFromResult(data.getData(), true, false);

                int newEnergy = 0;
                int newLevel = Integer.MAX_VALUE;
                if (tree != null) {
                    newEnergy = getTreeEnergy();
                    newLevel = tree.getLevel();
                }

                EventBus.getDefault().post(new EventManureDone(true, newEnergy - oldEnergy, newLevel > oldLevel, ""));
            } else {
                onError(-1, getStringRes(R.string.growth_manure_fail));
            }
        }
    }

    /**
     * Reports success with the amount that was requested and whether the tree's level went up; the
     * result is applied as a friend result, so chances and points are not changed.
     */
    public class CollectEnergyCallback extends ApiCallback<Void, ResPlantCollectEnergy> {
        public int totals;

        public CollectEnergyCallback(int totals) {
            this.totals = totals;
        }

        @Override
        public void onError(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getStringRes(R.string.growth_collect_energy_fail);
            }
            Log.d("OrangePlanting", "collect energy errCode=" + errCode + " errMsg=" + errMsg);
            EventBus.getDefault().post(new EventCollectEnergy(false, 0, false, errMsg));
        }

        @Override
        public void onSuccess(ResPlantCollectEnergy data) {
            if (data.getData() != null) {
                int oldLevel = Integer.MAX_VALUE;
                if (tree != null) {
                    oldLevel = tree.getLevel();
                }

                // Level comparison uses the same Integer.MAX_VALUE default as the watering flow,
                // so no tree means no level-up.
                updateTreeFromResult(data.getData(), false, true);

                int newLevel = Integer.MAX_VALUE;
                if (tree != null) {
                    newLevel = tree.getLevel();
                }

                EventBus.getDefault().post(new EventCollectEnergy(true, totals,
                        newLevel > oldLevel, ""));
            } else {
                onError(-1, getStringRes(R.string.growth_collect_energy_fail));
            }
        }
    }

    /**
     * Records the feed cost, applies the pet result, takes one from the locally cached feed count
     * and renames the pet when its level rose.
     */
    public class FeedDogCallback extends ApiCallback<Void, ResConfirmFeedInfo> {
        public int cost;

        public FeedDogCallback(int cost) {
            this.cost = cost;
        }

        @Override
        public void onError(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getStringRes(R.string.growth_feed_dog_fail);
            }
            Log.d("OrangePlanting", "watering confirm errCode=" + errCode + " errMsg=" + errMsg);
            EventBus.getDefault().post(new EventDogFeedDone(false, 0, false, errMsg));
        }

        @Override
        public void onSuccess(ResConfirmFeedInfo data) {
            if (data.getData() != null) {
                if (cost > 0) {
                    GrowthUtils.saveOrangePointRecord(
                            GrowthUtils.getResString(R.string.growth_dog_feed),
                            -cost);
                }

                // Experience and level are sampled before and after updatePetInfo so the event can
                // report the gain; without a pet the gain is 0 and no level-up is reported.
                int oldExp = 0;
                int oldLevel = Integer.MAX_VALUE;
                if (tree != null && tree.getPetInfo() != null) {
                    oldExp = tree.getPetInfo().getExp();
                    oldLevel = tree.getPetInfo().getLevel();
                }

                updatePetInfo(data.getData());

                int newExp = 0;
                int newLevel = Integer.MAX_VALUE;
                if (tree != null && tree.getPetInfo() != null) {
                    newExp = tree.getPetInfo().getExp();
                    newLevel = tree.getPetInfo().getLevel();
                    int leftFeed = tree.getPetInfo().getLeftFeed();
                    // The local count is decremented rather than refetched; loadPreFeedInfo
                    // overwrites it with the server figure later.
                    tree.getPetInfo().setLeftFeed(leftFeed - 1);
                    if (newLevel > oldLevel) {
                        tree.getPetInfo().setPetName(getPetName(newLevel));
                    }
                }

                // Example: exp 40 at level 1 becoming exp 10 at level 2 gives a gain of -30 and
                // levelled true, since the exp value itself is reported as a plain difference.
                EventBus.getDefault().post(new EventDogFeedDone(true, newExp - oldExp, newLevel > oldLevel, ""));
            } else {
                onError(-1, getStringRes(R.string.growth_feed_dog_fail));
            }
        }
    }

    /**
     * Mirrors FeedDogCallback for play: same point record text and pet update, but it decrements
     * the play count and posts EventDogPlayDone.
     */
    public class PlayDogCallback extends ApiCallback<Void, ResConfirmFeedInfo> {
        public int cost;

        public PlayDogCallback(int cost) {
            this.cost = cost;
        }

        @Override
        public void onError(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getStringRes(R.string.growth_feed_dog_fail);
            }
            Log.d("OrangePlanting", "watering confirm errCode=" + errCode + " errMsg=" + errMsg);
            EventBus.getDefault().post(new EventDogPlayDone(false, 0, false, errMsg));
        }

        @Override
        public void onSuccess(ResConfirmFeedInfo data) {
            if (data.getData() != null) {
                if (cost > 0) {
                    GrowthUtils.saveOrangePointRecord(
                            GrowthUtils.getResString(R.string.growth_dog_feed),
                            -cost);
                }

                int oldExp = 0;
                int oldLevel = Integer.MAX_VALUE;
                if (tree != null && tree.getPetInfo() != null) {
                    oldExp = tree.getPetInfo().getExp();
                    oldLevel = tree.getPetInfo().getLevel();
                }

                updatePetInfo(data.getData());

                int newExp = 0;
                int newLevel = Integer.MAX_VALUE;
                if (tree != null && tree.getPetInfo() != null) {
                    newExp = tree.getPetInfo().getExp();
                    newLevel = tree.getPetInfo().getLevel();
                    int leftPlay = tree.getPetInfo().getLeftPlay();
                    tree.getPetInfo().setLeftPlay(leftPlay - 1);
                    if (newLevel > oldLevel) {
                        tree.getPetInfo().setPetName(getPetName(newLevel));
                    }
                }

                EventBus.getDefault().post(new EventDogPlayDone(true, newExp - oldExp, newLevel > oldLevel, ""));
            } else {
                onError(-1, getStringRes(R.string.growth_play_dog_fail));
            }
        }
    }

    /**
     * Mirrors the feed flow for training, decrementing the train count and posting
     * EventDogTrainDone; no pet rename is done here.
     */
    public class TrainDogCallback extends ApiCallback<Void, ResConfirmFeedInfo> {
        public int cost;

        public TrainDogCallback(int cost) {
            this.cost = cost;
        }

        @Override
        public void onError(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getStringRes(R.string.growth_train_dog_fail);
            }
            Log.d("OrangePlanting", "watering confirm errCode=" + errCode + " errMsg=" + errMsg);
            EventBus.getDefault().post(new EventDogTrainDone(false, 0, false, errMsg));
        }

        @Override
        public void onSuccess(ResConfirmFeedInfo data) {
            if (data.getData() != null) {
                if (cost > 0) {
                    GrowthUtils.saveOrangePointRecord(
                            GrowthUtils.getResString(R.string.growth_dog_feed),
                            -cost);
                }

                int oldExp = 0;
                int oldLevel = Integer.MAX_VALUE;
                if (tree != null && tree.getPetInfo() != null) {
                    oldExp = tree.getPetInfo().getExp();
                    oldLevel = tree.getPetInfo().getLevel();
                }

                updatePetInfo(data.getData());

                int newExp = 0;
                int newLevel = Integer.MAX_VALUE;
                if (tree != null && tree.getPetInfo() != null) {
                    newExp = tree.getPetInfo().getExp();
                    newLevel = tree.getPetInfo().getLevel();
                    int leftTrain = tree.getPetInfo().getLeftTrain();
                    tree.getPetInfo().setLeftTrain(leftTrain - 1);
                }

                EventBus.getDefault().post(new EventDogTrainDone(true, newExp - oldExp, newLevel > oldLevel, ""));
            } else {
                onError(-1, getStringRes(R.string.growth_train_dog_fail));
            }
        }
    }

    /**
     * Applies a steal result as a friend result and posts it as friend event type 7, with the
     * stolen amount counted against the friend and for the player.
     */
    public class StealEnergyCallback extends ApiCallback<Void, ResStealEnergy> {
        public String friendId;

        public StealEnergyCallback(String friendId) {
            this.friendId = friendId;
        }

        @Override
        public void onError(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getStringRes(R.string.growth_steal_fail);
            }
            Log.d("OrangePlanting", "collect energy errCode=" + errCode + " errMsg=" + errMsg);
            EventBus.getDefault().post(new EventDoFriendEvent(false, friendId, 7, null, errMsg));
        }

        @Override
        public void onSuccess(ResStealEnergy data) {
            if (data.getData() != null) {
                if (tree != null) {
                    tree.getLevel();
                }

                updateTreeFromResult(data.getData(), false, true);

                if (data.getData() != null) {
                    data.getData().getStealEnergy();
                }

                // Success in the event follows the response code, 200 meaning true, even though
                // this branch is only reached when data is present.
                boolean isSuccess = 200 == data.getCode();
                FriendEventResult eventData = new FriendEventResult();
                // Example: a steal of 15 gives the friend -15 and the player +15 in the event
                // data.
                eventData.setFriendGainEnergy(-data.getData().getStealEnergy());
                eventData.setSelfGainEnergy(data.getData().getStealEnergy());
                EventBus.getDefault().post(new EventDoFriendEvent(isSuccess, friendId,
                        7, eventData,
                        data.getRetMsg()));
            } else {
                onError(-1, getStringRes(R.string.growth_steal_fail));
            }
        }
    }

    /**
     * Adds no handling of its own; all of its behavior comes from ApiCallback.
     */
    public class PostUserInfoCallback extends ApiCallback<Void, ResPostUserInfo> {
    }

    /**
     * Success carries no data back; listeners are expected to reload the page themselves on
     * EventReplanting(true).
     */
    public class ReplantCallback extends ApiCallback<Void, ResReplanting> {
        @Override
        public void onError(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getStringRes(R.string.growth_load_data_fail);
            }
            Log.d("OrangePlanting", "replanting errCode=" + errCode + " errMsg=" + errMsg);
            EventBus.getDefault().post(new EventReplanting(false, errMsg));
        }

        @Override
        public void onSuccess(ResReplanting data) {
            EventBus.getDefault().post(new EventReplanting(true, ""));
        }
    }

    /**
     * Success stores the returned tree through setTreeInfo, which also refreshes the box and runs
     * the daily date check, before the event is posted so listeners read the new tree.
     */
    public class PlantMainPageCallback extends ApiCallback<Void, ResPlantMainPage> {
        public boolean needExcuteLenvel;

        public PlantMainPageCallback(boolean needExcuteLenvel) {
            this.needExcuteLenvel = needExcuteLenvel;
        }

        @Override
        public void onError(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getStringRes(R.string.growth_load_data_fail);
            }
            Log.d("OrangePlanting", "plant main page errCode=" + errCode + " errMsg=" + errMsg);
            EventBus.getDefault().post(new EventGetPlantMainPage(needExcuteLenvel, false, errMsg));
        }

        @Override
        public void onSuccess(ResPlantMainPage data) {
            if (data.getData() != null) {
                setTreeInfo(data.getData());
                EventBus.getDefault().post(new EventGetPlantMainPage(needExcuteLenvel, true, ""));
            } else {
                onError(-1, getStringRes(R.string.growth_load_data_fail));
            }
        }
    }


    /**
     * Marks the loaded tree as rewarded, saves a point record for every prize whose type is
     * "points", then posts the prize data.
     */
    public class PickFruitCallback extends ApiCallback<Void, ResPickFruit> {
        @Override
        public void onError(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getStringRes(R.string.growth_pick_fruit_fail);
            }
            Log.d("OrangePlanting", "pick fruit errCode=" + errCode + " errMsg=" + errMsg);
            EventBus.getDefault().post(new EventPickFruit(false, null, errMsg));
        }

        @Override
        public void onSuccess(final ResPickFruit res) {
            if (res.getData() != null) {
                if (getTreeInfo() != null) {
                    getTreeInfo().setIsRewarded(1);
                }

                GrowthManager.getInstance().getMissionManager().getLevel();

                //返回积分奖励，直接添加橙分记录
                List<PlantingPrize> prizes  = res.getData().getPrizes();
                if (prizes != null) {
                    // Prizes of any other type are only passed on in the event; a null list skips
                    // the records but still reports success.
                    for (PlantingPrize item : prizes) {
                        if ("points".equals(item.getPrizeType())) {
                            GrowthUtils.saveOrangePointRecord(
                                    GrowthUtils.getResString(R.string.growth_record_pick_fruit),
                                    item.getPrizeValue());
                        }
                    }
                }
                EventBus.getDefault().post(new EventPickFruit(true, res.getData(), ""));
            } else {
                onError(-1, getStringRes(R.string.growth_pick_fruit_fail));
            }
        }
    }

    /**
     * Caches the remaining feed chances and cost on the pet before posting, so later feedDog flows
     * start from the server figures.
     */
    public class PreFeedInfoCallback extends ApiCallback<Void, ResPreFeedInfo> {
        @Override
        public void onError(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getStringRes(R.string.growth_load_data_fail);
            }
            Log.d("OrangePlanting", "watering info errCode=" + errCode + " errMsg=" + errMsg);
            EventBus.getDefault().post(new EventPreFeedInfo(false, null, errMsg));
        }

        @Override
        public void onSuccess(ResPreFeedInfo data) {
            if (data.getData() != null) {
                final ResPreFeedInfo.PreFeedData res = data.getData();
                if (getTreeInfo() != null && getTreeInfo().getPetInfo() != null) {
                    getTreeInfo().getPetInfo().setLeftFeed(res.getLeftChance());
                    getTreeInfo().getPetInfo().setFeedCostPoints(res.getCostPoints());
                }
                EventBus.getDefault().post(new EventPreFeedInfo(true, data.getData(), ""));
            } else {
                onError(-1, getStringRes(R.string.growth_load_data_fail));
            }
        }
    }

    /**
     * Same as PreFeedInfoCallback but writes the play count and play cost, using the same response
     * type.
     */
    public class PrePlayInfoCallback extends ApiCallback<Void, ResPreFeedInfo> {
        @Override
        public void onError(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getStringRes(R.string.growth_load_data_fail);
            }
            Log.d("OrangePlanting", "watering info errCode=" + errCode + " errMsg=" + errMsg);
            EventBus.getDefault().post(new EventPrePlayInfo(false, null, errMsg));
        }

        @Override
        public void onSuccess(ResPreFeedInfo data) {
            if (data.getData() != null) {
                final ResPreFeedInfo.PreFeedData res = data.getData();
                if (getTreeInfo() != null && getTreeInfo().getPetInfo() != null) {
                    getTreeInfo().getPetInfo().setLeftPlay(res.getLeftChance());
                    getTreeInfo().getPetInfo().setPlayCostPoints(res.getCostPoints());
                }
                EventBus.getDefault().post(new EventPrePlayInfo(true, data.getData(), ""));
            } else {
                onError(-1, getStringRes(R.string.growth_load_data_fail));
            }
        }
    }

    /**
     * Writes the remaining train chances and train cost, which updatePetInfo may later overwrite
     * from a feed result.
     */
    public class PreTrainInfoCallback extends ApiCallback<Void, ResPreTrainInfo> {
        @Override
        public void onError(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getStringRes(R.string.growth_load_data_fail);
            }
            Log.d("OrangePlanting", "watering info errCode=" + errCode + " errMsg=" + errMsg);
            EventBus.getDefault().post(new EventPreTrainInfo(false, null, errMsg));
        }

        @Override
        public void onSuccess(ResPreTrainInfo data) {
            if (data.getData() != null) {
                final ResPreTrainInfo.PreTrainData res = data.getData();
                if (getTreeInfo() != null && getTreeInfo().getPetInfo() != null) {
                    getTreeInfo().getPetInfo().setLeftTrain(res.getLeftChance());
                    getTreeInfo().getPetInfo().setTrainCostPoints(res.getCostPoints());
                }
                EventBus.getDefault().post(new EventPreTrainInfo(true, data.getData(), ""));
            } else {
                onError(-1, getStringRes(R.string.growth_load_data_fail));
            }
        }
    }

    /**
     * Passes the response payload to the inherited deliver method, which answers the OnComCallback
     * given to loadFriendTree.
     */
    public class FriendInfoCallback extends ApiCallback<FriendTreeInfo, ResGetFriendInfo> {
        public FriendInfoCallback(OnComCallback<FriendTreeInfo> callback) {
            super(callback);
        }

        @Override
        public void onResponse(ResGetFriendInfo response) {
            deliver(response.getData());
        }
    }

    /**
     * Passes the rank payload straight to deliver for the caller's OnComCallback.
     */
    public class RankCallback extends ApiCallback<ResGetRank.RankData, ResGetRank> {
        public RankCallback(OnComCallback<ResGetRank.RankData> callback) {
            super(callback);
        }

        @Override
        public void onResponse(ResGetRank response) {
            deliver(response.getData());
        }
    }

    /**
     * A missing payload or missing list is delivered as null, so the caller must handle null
     * rather than an empty list.
     */
    public class NearbyFriendsCallback extends ApiCallback<List<MenuListItem>, ResGetNearbyFriends> {
        public NearbyFriendsCallback(OnComCallback<List<MenuListItem>> callback) {
            super(callback);
        }

        @Override
        public void onResponse(ResGetNearbyFriends response) {
            if (response.getData() == null || response.getData().getFriends() == null) {
                deliver(null);
            } else {
                deliver(response.getData().getFriends());
            }
        }
    }

    /**
     * Refreshes the tree's remaining watering chances from the server before posting, so
     * getLeftWateringTimes matches what listeners see.
     */
    public class WateringInfoCallback extends ApiCallback<Void, ResWateringInfo> {
        @Override
        public void onError(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getStringRes(R.string.growth_load_data_fail);
            }
            Log.d("OrangePlanting", "watering info errCode=" + errCode + " errMsg=" + errMsg);
            EventBus.getDefault().post(new EventGetWateringInfo(false, null, errMsg));
        }

        @Override
        public void onSuccess(ResWateringInfo data) {
            if (data.getData() != null) {
               final ResWateringInfo.WateringInfo res = data.getData();
                if (getTreeInfo() != null) {
                    getTreeInfo().setLeftWateringTimes(res.getLeftChance());
                }
                EventBus.getDefault().post(new EventGetWateringInfo(true, data.getData(), ""));
            } else {
                onError(-1, getStringRes(R.string.growth_load_data_fail));
            }
        }
    }

    /**
     * Refreshes the tree's remaining fertilize chances from the server before posting the manure
     * info event.
     */
    public class ManureInfoCallback extends ApiCallback<Void, ResManureInfo> {
        @Override
        public void onError(int errCode, String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getStringRes(R.string.growth_load_data_fail);
            }
            Log.d("OrangePlanting", "manure info errCode=" + errCode + " errMsg=" + errMsg);
            EventBus.getDefault().post(new EventGetManureInfo(false, null, errMsg));
        }

        @Override
        public void onSuccess(ResManureInfo data) {
            if (data.getData() != null) {
                final ResManureInfo.ManureInfo res = data.getData();
                if (getTreeInfo() != null) {
                    getTreeInfo().setLeftFertilizeTimes(res.getLeftChance());
                }
                EventBus.getDefault().post(new EventGetManureInfo(true, data.getData(), ""));
            } else {
                onError(-1, getStringRes(R.string.growth_load_data_fail));
            }
        }
    }

    /**
     * Shared by loadFriends and loadEnemies; a missing payload or list is delivered as null.
     */
    public class MyFriendsCallback extends ApiCallback<List<MenuListItem>, ResGetMyFriends> {
        public MyFriendsCallback(OnComCallback<List<MenuListItem>> callback) {
            super(callback);
        }

        @Override
        public void onResponse(ResGetMyFriends response) {
            if (response.getData() == null || response.getData().getFriends() == null) {
                deliver(null);
            } else {
                deliver(response.getData().getFriends());
            }
        }
    }

    /**
     * Replaces both message lists in msgRecords on success; on failure it posts the message as
     * given, with no fallback text.
     */
    public class MessagesCallback extends ApiCallback<ResGetMessages.MessageData, ResGetMessages> {
        @Override
        public void onError(int errCode, String errMsg) {
            EventBus.getDefault().post(new EventGetMessages(false, errMsg));
        }

        @Override
        public void onSuccess(ResGetMessages data) {
            if (data.getData() != null) {
                PlantingManager.this.getMsgRecords().setSystemMessages(data.getData().getSystemMessages());
                PlantingManager.this.getMsgRecords().setFriendMessages(data.getData().getFriendMessages());
                EventBus.getDefault().post(new EventGetMessages(true, ""));
            } else {
                onError(-1, getStringRes(R.string.growth_load_data_fail));
            }
        }
    }

    /**
     * Reports a friend action: saves point records for it, then posts EventDoFriendEvent with the
     * server's result.
     */
    public class DoFriendEventCallback extends ApiCallback<Void, ResDoFriendEvent> {
        public int actionType;
        public String friendId;
        public String friendName;

        public DoFriendEventCallback(String friendId, String name, int eventType) {
            actionType = eventType;
            this.friendId = friendId;
            this.friendName = name;
        }

        @Override
        public void onError(int errCode, String errMsg) {
            EventBus.getDefault().post(new EventDoFriendEvent(false, friendId, actionType, null, errMsg));
        }

        @Override
        public void onSuccess(ResDoFriendEvent data) {
            // Records are saved before the event is posted, and a null result skips the records
            // but still posts success.
            notifyRecord(data.getData());
            EventBus.getDefault().post(new EventDoFriendEvent(true, friendId, actionType, data.getData(), ""));
        }

        /**
         * Records nothing unless the result exists and either cost or self gain is above zero.
         */
        public final void notifyRecord(FriendEventResult evetData) {
            if (evetData != null && (evetData.getCostPoints() > 0 || evetData.getSelfGainPoints() > 0)) {
                String recordMsg = "";
                // Type 5 records the cost as a deduction under a text built from the friend name,
                // then the gain under a second text that embeds the first one and the result's
                // name.
                if (actionType == 5) {
                    final String friend = String.format(
                            GrowthUtils.getResString(R.string.growth_record_random_1),
                            friendName);
                    if (evetData.getCostPoints() > 0) {
                        GrowthUtils.saveOrangePointRecord(friend, -evetData.getCostPoints());
                    }
                    if (evetData.getSelfGainPoints() > 0) {
                        final String myselfEnergy = String.format(
                                GrowthUtils.getResString(R.string.growth_record_random_2),
                                friend, evetData.getName());
                        GrowthUtils.saveOrangePointRecord(myselfEnergy, evetData.getSelfGainPoints());
                    }
                } else if (evetData.getSelfGainPoints() > 0) {
                    if (actionType == 1) {
                        recordMsg = String.format(
                                GrowthUtils.getResString(R.string.growth_record_watering),
                                friendName);
                    } else if (actionType == 2) {
                        recordMsg = String.format(
                                GrowthUtils.getResString(R.string.growth_record_manure),
                                friendName);
                    } else if (actionType == 3) {
                        recordMsg = String.format(
                                GrowthUtils.getResString(R.string.growth_record_like),
                                friendName);
                    } else if (actionType == 4) {
                        recordMsg = String.format(
                                GrowthUtils.getResString(R.string.growth_record_follow),
                                friendName);
                    } else if (actionType == 6) {
                        recordMsg = String.format(
                                GrowthUtils.getResString(R.string.growth_record_cancel_follow),
                                friendName);
                    }
                    if (!TextUtils.isEmpty(recordMsg)) {
                        GrowthUtils.saveOrangePointRecord(recordMsg, evetData.getSelfGainPoints());
                    }
                }
            }
        }
    }

    /**
     * Adds no handling of its own; all of its behavior comes from ApiCallback.
     */
    public class UpdateSettingCallback extends ApiCallback<Void, ResUpdateSetting> {
    }
}
