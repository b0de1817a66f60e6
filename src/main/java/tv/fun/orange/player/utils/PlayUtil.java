/*
 * Static helpers for building a playback list. They turn activity and ad beans into MediaExtend
 * entries, find episode indices, pick and describe the pre-roll brand ad from PlayInitDataManager
 * settings, and splice guide videos and feed ads into a video list. insertFeedAds first calls
 * insertGuildVideos and then, if CommonConfig allows ads, sorts the ads by numeric location and
 * inserts each one; removeAdverts filters entries back out by their advert flag. The shared state
 * is the static rotationCounter read by pickEprBrandAdType, plus OrangePrefs counters that
 * insertGuildVideos advances on each call that passes its early returns.
 */
package tv.fun.orange.player.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.playback.config.CommonConfig;
import app.playback.config.PlaybackState;
import app.prefs2.OrangePrefs;
import app.core.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tv.fun.advert.bean.AdItemBean;
import tv.fun.advert.bean.UrlBean;
import tv.fun.orange.media.bean.AdInfoBean;
import tv.fun.orange.media.bean.BestvEpisodesPageInfo;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.media.bean.EprBrandAdBean;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.player.PlayInitDataManager;
import tv.fun.orange.router.bean.IActivitiesBean;

public class PlayUtil {
    /**
     * Incremented once per brand pick that passes the interval check; being atomic, concurrent
     * picks each get a distinct value.
     */
    public static AtomicInteger rotationCounter = new AtomicInteger(0);

    /**
     * Orders ads by location parsed as an integer, ascending. A location that fails to parse
     * counts as 0, so it sorts first.
     */
    public static class MediaComparator implements Comparator<AdItemBean>, Serializable {
        @Override
        public int compare(AdItemBean ad1, AdItemBean ad2) {
            int p1 = 0, p2 = 0;
            try {
                p1 = Integer.parseInt(ad1.getLocation());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                p2 = Integer.parseInt(ad2.getLocation());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (p1 == p2) {
                return 0;
            }
            return p1 > p2 ? 1 : -1;
        }

    }

    /**
     * The bean's icon fills the action image, the image and the still alike, and the cast flag
     * marks the entry as coming from an activity.
     */
    public static MediaExtend fromActivitiesBean(IActivitiesBean bean) {
        MediaExtend result = new MediaExtend();

        result.setActionObject(bean);
        result.setActionCast(true);
        result.setPackage_name(bean.getPackage_name());
        result.setTab(bean.getTabType());
        result.setAction_template(bean.getActionType());
        result.setMedia_id(bean.getId());
        result.setActionImg(bean.getIcon());
        result.setActivityId(bean.getmPlayId());
        result.setImg(bean.getIcon());
        result.setStill(bean.getIcon());

        return result;
    }

    /**
     * Writes into the given object and returns that same object. An ad_mark of "1" sets the VIP
     * flag, and the ad's video URL becomes the media id.
     */
    public static MediaExtend fillFromAdItem(MediaExtend targetExtend, AdItemBean ad) {

        targetExtend.setAd_id(ad.getAdId());
        targetExtend.setAdvertCast(true);
        targetExtend.setIs_vip("1".equals(ad.getAd_mark()));

        targetExtend.setStill(ad.getMaterial());
        targetExtend.setAction_template("landing_ad");
        targetExtend.setName(ad.getDes());
        targetExtend.setMedia_id(ad.getVideo_url());
        targetExtend.setDuration(ad.getVideo_length());
        targetExtend.setVideo_des(ad.getVideo_des());
        targetExtend.setImg(ad.getMaterial());
        targetExtend.setAdMark(ad.getAd_mark());
        targetExtend.setTime(ad.getTime());
        targetExtend.setFormat(ad.getFormat());
        targetExtend.setFs_material_type(ad.getFs_material_type());
        targetExtend.setUrl(ad.getLink());
        targetExtend.setCorner_type(ad.getOpen_type());
        targetExtend.setUpdate_to(ad.getRepeat_number());
        targetExtend.setInstruction(ad.getH5_introduction());
        targetExtend.setBg_img(ad.getH5_background_url());
        targetExtend.setLvideo_des(ad.getLvideo_des());
        targetExtend.setTab(ad.getTab());

        return targetExtend;
    }

    /**
     * 根据指定的episode_id，在episodes中查找相应的剧集的索引
     * @param episodeId 用于查找的id
     * @param episodes 剧集数据
     * @return 对应剧集的索引，如果没有符合条件的返回0
     */
    public static int indexOfBestvEpisode(String episodeId, BestvEpisodesPageInfo episodes) {
        if (episodes == null || episodes.getData() == null || episodes.getData().getItem() == null) {
            return 0;
        }

        for (int i = 0; i < episodes.getData().getItem().size(); i++) {
            if (episodes.getData().getItem().get(i).getEpisode_id().equals(episodeId)) {
                return i;
            }
        }
        return 0;

    }

    /**
     * 根据指定的episode_id，在episodes中查找相应的剧集的索引
     * @param episodeId 用于查找的id
     * @param episodes 剧集数据
     * @return 对应剧集的索引，如果没有符合条件的返回0
     */
    public static int indexOfEpisode(String episodeId, EpisodesPageInfo episodes) {
        if (episodes == null || episodes.getData() == null || episodes.getData().getItem() == null) {
            return 0;
        }

        for (int i = 0; i < episodes.getData().getItem().size(); i++) {
            if (episodes.getData().getItem().get(i).getEpisode_id().equals(episodeId)) {
                return i;
            }
        }
        return 0;

    }

    /**
     * 获取brandType对应的片头广告时长
     * 
     * @param brandType 1 为图片广告，2 为视频广告
     * @return 返回时长，当无效的广告信息对应的时长为0
     */
    public static int getEprBrandDuration(int brandType) {
        int result = 0;
        if (brandType == 1) {
            EprBrandAdBean.Image image = PlayInitDataManager.getInstance().getEprBrandImage();
            if (image != null) {
                result = image.duration;
            }

        } else if (brandType == 2) {
            EprBrandAdBean.Video video = PlayInitDataManager.getInstance().getEprBrandVideo();
            if (video != null) {
                result = video.duration;
            }
        }

        return result;
    }

    /**
     * Type 1 returns the image URL, type 2 returns the video path kept by PlayInitDataManager, and
     * any other type returns an empty string.
     */
    public static String getEprBrandUrl(int brandType) {
        String url = "";
        if (brandType == 1) {
            EprBrandAdBean.Image image = PlayInitDataManager.getInstance().getEprBrandImage();
            if (image != null) {
                url = image.url;
            }

        } else if (brandType == 2) {
            url = PlayInitDataManager.getInstance().getEprBrandVideoPath();
        }
        return url;
    }

    /**
     * 挑选出即将播放的片头广告的类型
     * 
     * @return 1 为图片广告，2 为视频广告，0 为不播放
     */
    public static int pickEprBrandAdType() {
        int brandType = 0;
        // The brand ad is shown only when the retry count is a multiple of the interval. For
        // example, with an interval of 3, counts 0, 3 and 6 pass. The interval and the ratio sum
        // must be non-zero or the modulo throws.
        if (PlayInitDataManager.getInstance().isEprBrandEnabled()) {
            int eprNum = PlayInitDataManager.getInstance().getEprBrandInterval();
            if (PlaybackState.retryCount.get() % eprNum == 0) {
                int imageCount = PlayInitDataManager.getInstance().getEprBrandImageRatio();
                int videoCount = PlayInitDataManager.getInstance().getEprBrandVideoRatio();
                int totalBrands = imageCount + videoCount;
                // Remainders 1..imageCount pick the image, and all others, including 0, pick the
                // video. For example, with image 2 and video 1 (total 3), counter values 1 and 2
                // give image and 3 gives video.
                int rotate = rotationCounter.incrementAndGet() % totalBrands;
                if (rotate > 0 && rotate <= imageCount) {
                    brandType = 1;
                } else {
                    brandType = 2;
                }

                // 检查广告文件的合法性
                if (brandType == 2 && !PlayInitDataManager.getInstance().isEprBrandVideoReady()) {
                    Log.d("PlayUtil", "epr brand video file not exist!");
                    brandType = 1;
                }

                if (brandType == 1 && PlayInitDataManager.getInstance().getEprBrandImage() == null) {
                    Log.d("PlayUtil", "epr brand image info invalid!");
                    brandType = PlayInitDataManager.getInstance().isEprBrandVideoReady() ? 2 : 0;
                }

            }
        }

        return brandType;
    }

    /**
     * A blank library name yields "". Otherwise the result is the library name, a space, and the
     * episode name unless the two match after trimming; in that case the trailing space stays.
     */
    public static String buildEpisodeTitle(String libraryName, EpisodesPageInfo.EpisodeData.Episode episode) {
        String title = "";
        if (!StringUtil.isBlankOrNull(libraryName)) {
            StringBuffer sb = new StringBuffer();
            sb.append(libraryName); // 视频库名字
            sb.append(" ");

            if (episode != null) {
                String etitle = episode.getName();// 具体那一集的名字 如 "第1集"
                if (!StringUtil.isBlankOrNull(etitle) && !libraryName.trim().equals(etitle.trim())) {
                    sb.append(etitle);
                }
            }

            title = sb.toString();
        }

        return title;
    }

    /**
     * Builds a new entry on every call, or returns null when no guide video is configured.
     */
    public static MediaExtend createUserGuideExtend() {
        AdInfoBean.AdInfoData.Video guid = PlayInitDataManager.getInstance().getGuideVideo();
        if (guid == null) {
            return null;
        } else {
            MediaExtend userGuidMediaExtend = new MediaExtend();
            userGuidMediaExtend.setAction_template(guid.getAction_template());
            userGuidMediaExtend.setName(guid.getName());
            userGuidMediaExtend.setImg(guid.getImg());
            userGuidMediaExtend.setMedia_id(guid.getMedia_id());
            userGuidMediaExtend.setStp("0");
            userGuidMediaExtend.setUserGuideAd(true);
            return userGuidMediaExtend;
        }
    }

    /**
     * Returns the list unchanged when there is no guide ad or playback is not flagged. Otherwise
     * it tags certain items with the guide image, inserts the guide entry at positions chosen by
     * the stored day counter (1 to 5), advances that counter, and clears the playing flag. Because
     * the flag is cleared, later calls return early until it is set again.
     */
    public static ArrayList<MediaExtend> insertGuildVideos(ArrayList<MediaExtend> mediaExtends) {
        if (PlayInitDataManager.getInstance().getGuideAd() == null) {
            return mediaExtends;
        }

        if (!PlaybackState.isPlaying()) {
            return mediaExtends;
        }

        MediaExtend userGuideExtend = createUserGuideExtend();
        String guidImg = PlayInitDataManager.getInstance().getGuideImg();
        int day = OrangePrefs.getInstance().getInt("key_day_play_guild_video", 1);

        switch (day) {
            case 1: {

                // Guide images are set before any insertion, so these indices refer to the list as
                // it was passed in.
                if (2 < mediaExtends.size()) {
                    MediaExtend first = mediaExtends.get(2);
                    first.setGuildImg(guidImg);
                }
                if (14 < mediaExtends.size()) {
                    MediaExtend second = mediaExtends.get(14);
                    second.setGuildImg(guidImg);
                }
                if (39 < mediaExtends.size()) {
                    MediaExtend third = mediaExtends.get(39);
                    third.setGuildImg(guidImg);
                }
                if (4 < mediaExtends.size() && userGuideExtend != null) {
                    // Each insertion shifts later items, so index 17 is counted after the item
                    // added at 4. The same guide object is inserted each time.
                    mediaExtends.add(4, userGuideExtend);
                }
                if (17 < mediaExtends.size() && userGuideExtend != null) {
                    mediaExtends.add(17, userGuideExtend);
                }
                if (49 < mediaExtends.size() && userGuideExtend != null) {
                    mediaExtends.add(49, userGuideExtend);
                }
                break;
            }
            // Day values outside 1 to 5 match no case and insert nothing, though the counter below
            // still changes.
            case 2:
                if (5 < mediaExtends.size()) {
                    MediaExtend first = mediaExtends.get(5);
                    first.setGuildImg(guidImg);
                }
                if (20 < mediaExtends.size()) {
                    MediaExtend second = mediaExtends.get(20);
                    second.setGuildImg(guidImg);
                }
                if (9 < mediaExtends.size() && userGuideExtend != null) {
                    mediaExtends.add(9, userGuideExtend);
                }
                if (29 < mediaExtends.size() && userGuideExtend != null) {
                    mediaExtends.add(29, userGuideExtend);
                }
                break;
            case 3:
            case 4:
            case 5:
                if (8 < mediaExtends.size()) {
                    MediaExtend first = mediaExtends.get(8);
                    first.setGuildImg(guidImg);
                }
                if (14 < mediaExtends.size() && userGuideExtend != null) {
                    mediaExtends.add(14, userGuideExtend);
                }
        }

        // Day 5 or higher wraps back to 1 and adds one to the cycle count; lower days just
        // increase by one, e.g. 2 becomes 3.
        if (day >= 5) {
            OrangePrefs.getInstance().putInt("key_day_play_guild_video", 1);
            int cricle_count = OrangePrefs.getInstance().getInt("key_cricle_count", 0);
            OrangePrefs.getInstance().putInt("key_cricle_count", cricle_count + 1);
        } else {
            OrangePrefs.getInstance().putInt("key_day_play_guild_video", day + 1);
        }

        PlaybackState.setPlaying(false);
        return mediaExtends;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static MediaExtend[] insertFeedAds(MediaExtend[] videos, List<AdItemBean> ads, int jobId) {
        ArrayList<MediaExtend> videoList = null;

        videoList = new ArrayList<MediaExtend>(Arrays.asList(videos));
        videoList = insertGuildVideos(videoList);
        // With ads disabled, the result still contains the inserted guide videos.
        if (!CommonConfig.isShowAd()) {
            Log.d("PlayUtil", "==" + "配置不显示广告，不做信息流广告插入操作");
            MediaExtend[] extendArray = new MediaExtend[videoList.size()];
            videoList.toArray(extendArray);
            return extendArray;
        }

        Collections.sort(ads, new MediaComparator());
        Iterator<AdItemBean> adIt = ads.iterator();
        int pre = -1;
        int index = 0;
        // Captured before any ad is inserted, so locations are checked against the list length
        // after guide insertion only.
        int itemCount = videoList.size();

        while (adIt.hasNext()) {
            try {

                AdItemBean ad = adIt.next();

                int location = 2;
                try {
                    int pos = Integer.parseInt(ad.getLocation());
                    // Locations below 2 or unparsable ones become 2. Since the list is sorted,
                    // several such ads collapse to one, and the duplicate check below drops the
                    // rest.
                    location = pos >= 2 ? pos : 2;
                } catch (NumberFormatException e) {
                    location = 2;
                    e.printStackTrace();
                }

                // Duplicates sit next to each other after sorting, so comparing with the previous
                // kept location drops them. Locations beyond the list are dropped too.
                if (location == pre || location > itemCount) {
                    adIt.remove();
                    continue;
                } else {
                    pre = location;
                }
                MediaExtend adVideo = new MediaExtend();
                int duration = 0;
                try {
                    duration = Integer.parseInt(ad.getVideo_length());
                } catch (NumberFormatException e) {
                    duration = 0;
                    e.printStackTrace();
                }

                adVideo.setAd_id(ad.getAdId());
                adVideo.setDuration(PlayUtil.formatDuration(duration));
                adVideo.setAction_template("feed_ad");
                adVideo.setName(ad.getDes());
                adVideo.setIs_vip("1".equals(ad.getAd_mark()));
                adVideo.setImg(ad.getMaterial());
                // Appending the job id and the insert count keeps ids distinct within a job, e.g.
                // URL "u", job 7, first ad gives "u_7_0".
                adVideo.setMedia_id(new StringBuilder(ad.getVideo_url()).append("_").append(jobId).append("_")
                        .append(index).toString());

                String videoUrl = ad.getLink();
                if (!TextUtils.isEmpty(videoUrl)) {

                    // Landing-ad links get the current time in seconds appended, joined with "&"
                    // when a query string is already present and "?" otherwise.
                    if (UrlBean.isLandAdverts(ad.getFs_material_type(), ad.getLink())) {

                        StringBuilder newUrl = new StringBuilder(videoUrl);
                        if (videoUrl.contains("?")) {
                            newUrl.append("&localTime=");
                        } else {
                            newUrl.append("?localTime=");
                        }
                        newUrl.append(System.currentTimeMillis() / 1000);
                        videoUrl = newUrl.toString();
                    }
                }

                adVideo.setUrl(videoUrl);

                adVideo.setCorner_type(ad.getOpen_type());
                adVideo.setUpdate_to(ad.getRepeat_number());

                String format = "";
                if (ad.getIntraframe_format() == null) {
                    // 用于简单容错，既然没有给 intraframe_format
                    // 参数，给的url 我们自己获取 intraframe_format
                    if (TextUtils.isEmpty(ad.getVideo_url())) {
                        format = ad.getFormat();
                    } else {
                        // Takes the last three characters of the video URL, e.g. "a/b.mp4" gives
                        // "mp4". A URL shorter than three characters makes substring throw, and
                        // the outer catch then skips this ad.
                        format = ad.getVideo_url().substring(ad.getVideo_url().length() - 3);
                    }
                } else {
                    format = ad.getIntraframe_format();
                }
                adVideo.setFormat(format);
                adVideo.setFs_material_type(ad.getFs_material_type());
                adVideo.setTime(ad.getTime());
                adVideo.setAdMark(ad.getAd_mark());
                adVideo.setVideo_des(ad.getVideo_des());
                adVideo.setAdvertCast(true);
                adVideo.setBg_img(ad.getH5_background_url());
                adVideo.setInstruction(ad.getH5_introduction());
                // Adding the count of ads already inserted offsets the shift each insertion
                // causes. For example, locations 2 and 5 land at positions 1 and 5. Positions past
                // the end are clamped to size-1, so the ad goes before the last item instead of
                // being appended.
                int position = location - 1 + index;
                position = position < videoList.size() ? position : videoList.size() - 1;
                videoList.add(position, adVideo);
                index++;

                Log.d("PlayUtil", "==" + "插入信息流广告==" + ad.getAdId() + "=::" + adVideo.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        MediaExtend[] extendArray = new MediaExtend[videoList.size()];

        videoList.toArray(extendArray);

        return extendArray;
    }

    public static MediaExtend[] removeAdverts(MediaExtend[] mediaExtends) {

        // Null or empty input returns null, not an empty array.
        if (mediaExtends == null || mediaExtends.length == 0) {
            return null;
        }

        List<MediaExtend> extendList = new ArrayList<MediaExtend>();

        for (MediaExtend mediaExtend : mediaExtends) {
            if (!mediaExtend.isAdvertCast()) {
                extendList.add(mediaExtend);
            }
        }

        return extendList.toArray(new MediaExtend[extendList.size()]);
    }

    /**
     * Converts "s", "m:s" or "h:m:s" to milliseconds, e.g. "1:30" gives 90000 and "1:02:03" gives
     * 3723000. Only the first part is checked for digits; a bad later part throws before the
     * assignment, so the result stays 0. Empty input or more than three parts also give 0.
     */
    public static int parseDurationMillis(String time) {

        int number = 0;
        if (TextUtils.isEmpty(time)) {
            return number;
        }

        try {
            String[] parts = time.split(":");

            switch (parts.length) {
                case 1: {// format 1
                    if (TextUtils.isDigitsOnly(parts[0])) {
                        number = Integer.parseInt(parts[0]) * 1000;
                    }

                    break;
                }
                case 2: {// format 01:01
                    if (TextUtils.isDigitsOnly(parts[0])) {
                        number = Integer.parseInt(parts[0]) * 60 * 1000 + Integer.parseInt(parts[1]) * 1000;
                    }

                    break;
                }
                case 3: {// format 01:01:01
                    if (TextUtils.isDigitsOnly(parts[0])) {
                        number = Integer.parseInt(parts[0]) * 60 * 60 * 1000 + Integer.parseInt(parts[1]) * 60 * 1000
                                + Integer.parseInt(parts[2]) * 1000;
                    }

                    break;
                }
                default:
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return number;

    }

    /**
     * 格式化时间
     * @param totalSeconds 单位是 秒
     * @return String类型 例如: 53:59:14
     */
    @SuppressLint("DefaultLocale")
    public static String formatDuration(int totalSeconds) {
        String result = "00:00";

        int hourSeconds = 3600;
        int hour = totalSeconds / hourSeconds;
        int min = (totalSeconds % hourSeconds) / 60;
        int seconds = (totalSeconds % hourSeconds) % 60;

        if (hour != 0) {
            result = String.format("%02d:%02d:%02d", hour, min, seconds);
        } else {
            result = String.format("%02d:%02d", min, seconds);
        }

        return result;
    }

    /**
     * Moving forward wraps to 0 at the end only when isCycle is set; moving back stops at 0
     * without wrapping. For example, with count 5 and index 4, forward gives 0 with cycling and 4
     * without.
     */
    public static int getNextIndex(boolean isNext, boolean isCycle, int curIndex, int count) {
        int newIndex = curIndex;
        if (isNext) {
            if (curIndex + 1 < count) {
                newIndex = curIndex + 1;
            } else if (isCycle) {
                newIndex = 0;
            }
        } else {
            if (curIndex - 1 >= 0) {
                newIndex = curIndex - 1;
            }
        }
        return newIndex;
    }

}
