/*
 * Owned by BaseCommonActivity. init takes the loaded detail and an optional episode id, and reads
 * the favorite flag and history by media id and long-video source. It then chooses the starting
 * episode and position for the play record, registers that record as a receiver once, and calls
 * refreshDetail. release unregisters it, and the text getters return empty strings until init has
 * run.
 */
package tv.fun.orange.ui.detail.common;

import android.content.IntentFilter;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import tv.fun.orange.bean.CommonDetailInfo;
import tv.fun.orange.bean.CommonMediaDetailEntity;
import tv.fun.orange.bean.HistoryObject;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.ui.detail.WebMediaBroadCast;

/**
 * Data of the common detail page: page kind, favorite state, the play history, and the play
 * record (episode and position to play next), which the full-screen player's stop broadcast updates.
 */
public class CommonDetailDataManager {

    public enum DetailType {
        EDetailSingle, EDetailEpisodes
    }

    private final BaseCommonActivity activity;
    private final WebMediaBroadCast playRecord = new WebMediaBroadCast();
    private boolean registered = false;
    private CommonMediaDetailEntity detail;
    private DetailType detailType = DetailType.EDetailSingle;
    private boolean favorite;
    private HistoryObject playHistory;

    public CommonDetailDataManager(BaseCommonActivity activity) {
        this.activity = activity;
    }

    /** Reads favorite and history of the loaded detail; episodeId, when given, is played first. */
    public void init(CommonMediaDetailEntity detail, String episodeId) {
        // The detail and its data must be non-null; only the text getters check for null.
        this.detail = detail;
        CommonDetailInfo data = detail.getData();
        String source = data.getLongVideoSource();
        detailType = data.isIs_singleset() ? DetailType.EDetailSingle : DetailType.EDetailEpisodes;
        // Keyed by media id and source, so the same media id under another source is a separate
        // record.
        favorite = HandleDbManager.getInstance().isFavoriteExist(data.getMedia_id(), source);
        // Cleared first, so a reused manager never keeps a previous media's history when the new
        // one has none or it fails to parse.
        playHistory = null;
        String history = HandleDbManager.getInstance().queryHistoryInfo(data.getMedia_id(), source);
        if (!TextUtils.isEmpty(history)) {
            try {
                playHistory = JSON.parseObject(history, HistoryObject.class);
            } catch (Exception e) {
                // Bad JSON is only logged and leaves playHistory null.
                e.printStackTrace();
            }
        }
        // An explicit episode wins over history and starts at position 0. For example, history at
        // episode B and 300 seconds, with episodeId A, gives A at 0.
        if (!TextUtils.isEmpty(episodeId)) {
            playRecord.setEpisodeId(episodeId);
            playRecord.setPlayPosition(0);
        } else {
            // Without history, this falls back to a null episode and position 0.
            playRecord.setEpisodeId(playHistory != null ? playHistory.getEpisode_id() : null);
            playRecord.setPlayPosition(playHistory != null ? playHistory.getPlay_time_in_seconds() : 0);
        }
        // Stops a second init from registering again; release clears the flag, so a later init
        // registers anew.
        if (!registered) {
            activity.registerReceiver(playRecord, new IntentFilter("com.orange.tv.open.media"));
            registered = true;
        }
        activity.refreshDetail();
    }

    public void release() {
        if (registered) {
            // Unregisters only when registered, which avoids the IllegalArgumentException
            // unregisterReceiver throws for a receiver it does not know.
            activity.unregisterReceiver(playRecord);
            registered = false;
        }
    }

    public WebMediaBroadCast getPlayRecord() {
        return playRecord;
    }

    public HistoryObject getPlayHistory() {
        return playHistory;
    }

    public DetailType getDetailType() {
        return detailType;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getClarity() {
        return detail == null || detail.getData() == null ? "" : detail.getData().getClarity();
    }

    /** Year, countries and categories, joined by " | ". */
    public String getCountryInfo() {
        if (detail == null || detail.getData() == null) {
            return "";
        }
        CommonDetailInfo data = detail.getData();
        StringBuilder sb = new StringBuilder();
        // Empty parts are skipped and " | " goes only between kept parts. For example, no year,
        // countries ["A","B"] and categories ["C"] give "A B | C".
        for (String part : new String[]{data.getRelease_year(),
                data.getCountries() == null ? null : TextUtils.join(" ", data.getCountries()),
                data.getCategories() == null ? null : TextUtils.join(" ", data.getCategories())}) {
            if (!TextUtils.isEmpty(part)) {
                sb.append(sb.length() > 0 ? " | " : "").append(part);
            }
        }
        return sb.toString();
    }
}
