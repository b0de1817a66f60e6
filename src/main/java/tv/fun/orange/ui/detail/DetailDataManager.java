/*
 * Made once per DetailPageActivity. initData takes a loaded entity and sets the single or episodic
 * type, then reads the favorite flag and the history record from HandleDbManager under the "mplay"
 * template. It seeds the stop receiver with the history episode and position, registers that
 * receiver once, and calls onDetailDataReady. The text builders return an empty string until an
 * entity with data has been given.
 */
package tv.fun.orange.ui.detail;

import android.content.IntentFilter;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import tv.fun.orange.bean.CommonDetailInfo;
import tv.fun.orange.bean.HistoryObject;
import tv.fun.orange.bean.CommonMediaDetailEntity;
import tv.fun.orange.storage.db.HandleDbManager;

/**
 * Data of the media detail page: the page kind, its favorite state, the episode last watched
 * (from history) and the player's stop broadcast, which it registers for the page.
 */
public class DetailDataManager {
    private static final String TEMPLATE = "mplay";

    public enum DetailType {
        EDetailSingle, EDetailEpisodes
    }

    private final DetailPageActivity activity;
    private final WebMediaBroadCast playBroadcast = new WebMediaBroadCast();
    private boolean registered = false;
    private CommonMediaDetailEntity entity;
    private DetailType detailType = DetailType.EDetailSingle;
    private boolean favorite;
    private HistoryObject currentEpisode;

    public DetailDataManager(DetailPageActivity activity) {
        this.activity = activity;
    }

    /** Reads favorite and history for the loaded page, then lets the page bind it. */
    public void initData(CommonMediaDetailEntity entity) {
        this.entity = entity;
        // Both entity and its data must be non-null here; only the text getters check for null.
        CommonDetailInfo data = entity.getData();
        // Is_singleset true means single; every other detail is treated as episodic.
        detailType = data.isIs_singleset() ? DetailType.EDetailSingle : DetailType.EDetailEpisodes;
        favorite = HandleDbManager.getInstance().hasMediaById(data.getMedia_id(), TEMPLATE);
        // Reset first, so a later call for another media never keeps the previous episode when its
        // history is missing or unreadable.
        currentEpisode = null;
        String history = HandleDbManager.getInstance().getHistoryInfoFromCache(data.getMedia_id(), TEMPLATE);
        if (history != null) {
            try {
                currentEpisode = JSON.parseObject(history, HistoryObject.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        playBroadcast.setEpisodeId(currentEpisode != null ? currentEpisode.getEpisode_id() : null);
        playBroadcast.setPlayPosition(currentEpisode != null ? currentEpisode.getWatch_time() : 0);
        // The flag keeps repeated initData calls from registering the same receiver again.
        if (!registered) {
            activity.registerReceiver(playBroadcast, new IntentFilter("com.orange.tv.open.media"));
            registered = true;
        }
        // Called last, so the page reads the values set above when it binds.
        activity.onDetailDataReady();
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

    public HistoryObject getCurrentEpisode() {
        return currentEpisode;
    }

    public WebMediaBroadCast getPlayBroadcast() {
        return playBroadcast;
    }

    /** Year, countries and categories, joined by " | ". */
    public String getCountryInfoText() {
        if (entity == null || entity.getData() == null) {
            return "";
        }
        CommonDetailInfo data = entity.getData();
        StringBuilder sb = new StringBuilder();
        append(sb, data.getRelease_year());
        if (data.getCountries() != null) {
            append(sb, TextUtils.join(" ", data.getCountries()));
        }
        if (data.getCategories() != null) {
            append(sb, TextUtils.join(" ", data.getCategories()));
        }
        return sb.toString();
    }

    public String getClarityText() {
        return entity == null || entity.getData() == null ? "" : entity.getData().getClarity();
    }

    /**
     * Skips null or empty parts and puts the separator only between kept parts. For example, an
     * empty year, countries ["CN","US"] and categories ["A"] give "CN US | A".
     */
    private static void append(StringBuilder sb, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(" | ");
        }
        sb.append(part);
    }
}
