/*
 * Answers the floating campaign settings and target lookups for player screens by reading
 * ActivityDataCache on every call. It keeps no state of its own, so each answer follows the latest
 * load or clear. The number getters fall back to -1, and the id lookups to null or an empty list,
 * when nothing is loaded or nothing matches.
 */
package activity.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import activity.ActivitiesUtil;
import activity.cache.ActivityDataCache;
import tv.fun.orange.businessActivies.bean.FloationActiviesData;
import tv.fun.orange.businessActivies.bean.VplayToMplayData;
import tv.fun.orange.router.bean.IActivitiesBean;

/** The floating-campaign settings the player screens read; -1 or null while none is loaded. */
public class ActivityConfig {
    private static final ActivityConfig INSTANCE = new ActivityConfig();

    public static ActivityConfig getInstance() {
        return INSTANCE;
    }

    /**
     * -1 tells callers that no config is loaded; a loaded config's value is returned as it is.
     */
    public int getFloatTiming() {
        FloationActiviesData.Data c = ActivityDataCache.getInstance().getFloatingConfig();
        return c == null ? -1 : c.getFloatTiming();
    }

    public int getFloatInterval() {
        FloationActiviesData.Data c = ActivityDataCache.getInstance().getFloatingConfig();
        return c == null ? -1 : c.getFloatInterval();
    }

    public int getPopCountLimit() {
        FloationActiviesData.Data c = ActivityDataCache.getInstance().getFloatingConfig();
        return c == null ? -1 : c.getPopCountLimit();
    }

    public int getVplayToMFloatTimes() {
        FloationActiviesData.Data c = ActivityDataCache.getInstance().getFloatingConfig();
        return c == null ? -1 : c.getVplayToMFloatTimes();
    }

    /** The campaign mapped to playing this media, or null. */
    public String getVToMActivityId(String mediaId) {
        // The first mapping for this media in list order wins.
        for (VplayToMplayData.Info info : ActivityDataCache.getInstance().getVplayToMplayInfos()) {
            if (TextUtils.equals(mediaId, info.getMediaId())) {
                return info.getActivityId();
            }
        }
        return null;
    }

    /** The floating campaign for this media, else for its anchor, else for its channel; null when none. */
    public String getFloatActivityId(String mediaId, String anchorId, String channelId) {
        // A media match returns at once, but only the first anchor match and the first channel
        // match are remembered, so both give way to a media match later in the list. Example: for
        // infos [channel c to A, anchor a to B] and no media match, a lookup with anchor a and
        // channel c gives B, though A comes first.
        String byAnchor = null;
        String byChannel = null;
        for (FloationActiviesData.Info info : ActivityDataCache.getInstance().getFloatingInfos()) {
            if (!TextUtils.isEmpty(mediaId) && TextUtils.equals(mediaId, info.getMediaId())) {
                return info.getActivityId();
            }
            if (byAnchor == null && !TextUtils.isEmpty(anchorId) && TextUtils.equals(anchorId, info.getAnchorId())) {
                byAnchor = info.getActivityId();
            }
            if (byChannel == null && !TextUtils.isEmpty(channelId) && TextUtils.equals(channelId, info.getChannelId())) {
                byChannel = info.getActivityId();
            }
        }
        return byAnchor != null ? byAnchor : byChannel;
    }

    /** The loaded floating campaigns set on this media. */
    public List<IActivitiesBean> getActivitiesByMediaId(String mediaId) {
        return getActivitiesByIds(mediaId, null, null);
    }

    /** The loaded floating campaigns set on this media, its anchor or its channel. */
    public List<IActivitiesBean> getActivitiesByIds(String mediaId, String anchorId, String channelId) {
        List<IActivitiesBean> result = new ArrayList<>();
        for (FloationActiviesData.Info info : ActivityDataCache.getInstance().getFloatingInfos()) {
            // An info that matches on more than one key is still added once, and empty keys never
            // match.
            if ((!TextUtils.isEmpty(mediaId) && TextUtils.equals(mediaId, info.getMediaId()))
                    || (!TextUtils.isEmpty(anchorId) && TextUtils.equals(anchorId, info.getAnchorId()))
                    || (!TextUtils.isEmpty(channelId) && TextUtils.equals(channelId, info.getChannelId()))) {
                IActivitiesBean bean = ActivitiesUtil.getActivityBean(info.getActivityId());
                if (bean != null) {
                    result.add(bean);
                }
            }
        }
        return result;
    }
}
