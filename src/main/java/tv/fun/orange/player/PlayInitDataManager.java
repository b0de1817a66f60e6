/*
 * Keeps, in one shared instance, the post-roll brand advert and the user guide advert that the
 * player reads at play time. requestInitData fetches and parses the brand advert JSON on the
 * caller's thread and stores its data only when the reply code is "200". It then starts a download
 * of the brand video into the files folder, unless a file named by that video's md5 is already
 * there. loadGuideAd does the same for the guide advert on a work thread and records the load time
 * in prefs. Each getter reads its volatile field once into a local, so a reader sees one whole
 * advert even while a load replaces it.
 */
package tv.fun.orange.player;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.File;

import app.api.url.UrlBuilder;
import app.core.GlobalApplication;
import app.download.FileDownloader;
import app.download.SimpleDownloadCallback;
import app.net.util.JsonHttpClient;
import app.prefs2.OrangePrefs;
import app.ui.util.HttpFetcher;
import tv.fun.orange.config.bean.OrangeConfig;
import tv.fun.orange.media.bean.AdInfoBean;
import tv.fun.orange.media.bean.EprBrandAdBean;

/**
 * Player data loaded at start: the post-roll brand advert (its picture, and its video, which is
 * downloaded to the files folder) and the user guide advert that play lists insert.
 */
public class PlayInitDataManager {
    public static final String TAG = "PlayInitDataManager";
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final PlayInitDataManager INSTANCE = new PlayInitDataManager();
    /**
     * Brand advert of the last successful requestInitData; null until then, and kept as it was
     * when a later request fails.
     */
    private volatile EprBrandAdBean.AdInfoData eprBrand;
    /**
     * Guide advert of the last successful loadGuideAd; written on the work thread and read on any
     * thread.
     */
    private volatile AdInfoBean.AdInfoData guideAd;
    private volatile OrangeConfig config;

    public static PlayInitDataManager getInstance() {
        return INSTANCE;
    }

    /** Loads the brand advert config (call off the main thread) and downloads its video. */
    public void requestInitData() {
        try {
            // Blocking network read; an exception here or in parsing is caught below and leaves
            // eprBrand unchanged.
            String json = JsonHttpClient.getJson(UrlBuilder.getEprBrandAdUrl());
            // An empty reply counts as no advert and is never handed to the JSON parser.
            EprBrandAdBean bean = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, EprBrandAdBean.class);
            if (bean == null || !"200".equals(bean.getRetCode()) || bean.getData() == null) {
                Log.d(TAG, "no epr brand ad: " + json);
                return;
            }
            // Stored before the video check, because getEprBrandVideoFile and isEprBrandVideoReady
            // read this field and must see the new video, not the previous one.
            eprBrand = bean.getData();
            EprBrandAdBean.Video video = eprBrand.getVideo();
            // Downloads only when the file for this md5 is missing; a new video with another md5
            // gets another file name, so it is fetched even when an older video is on disk.
            if (video != null && video.isDataValid() && !isEprBrandVideoReady()) {
                File file = getEprBrandVideoFile();
                // The target file is split into name and parent folder (filesDir/epr_brand), and
                // the md5 goes to the downloader with the url.
                FileDownloader.getInstance().download(video.url, file.getName(), file.getParent(), video.md5,
                        new SimpleDownloadCallback(TAG));
            }
        } catch (Exception e) {
            Log.e(TAG, "requestInitData: " + e);
        }
    }

    /**
     * Loads the user guide advert (UrlBuilder.getAdUrl) on a work thread and keeps it for the play
     * lists; the day it was loaded is remembered, since MainApplication.loadAdJson asks once a day.
     */
    public void loadGuideAd() {
        GlobalApplication.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = HttpFetcher.fetchString(UrlBuilder.getAdUrl());
                    AdInfoBean bean = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, AdInfoBean.class);
                    if (bean == null || !"200".equals(bean.getRetCode()) || bean.getData() == null) {
                        Log.d(TAG, "no guide ad: " + json);
                        return;
                    }
                    guideAd = bean.getData();
                    // Written only after a valid reply, so a failed load leaves both the last
                    // advert and the last load time in place.
                    OrangePrefs.getInstance().putLong("key_time_load_guild_ad", System.currentTimeMillis());
                } catch (Exception e) {
                    Log.e(TAG, "loadGuideAd: " + e);
                }
            }
        });
    }

    public void updateConfig(OrangeConfig config) {
        this.config = config;
    }

    /** True when the brand advert is on and has a usable picture or video. */
    public boolean isEprBrandEnabled() {
        EprBrandAdBean.AdInfoData data = eprBrand;
        // The advert counts as on only when getDisable is exactly 0; any other value turns it off.
        return data != null && data.getDisable() == 0 && data.isDataValid();
    }

    /** A brand advert plays on every n-th play; at least 1. */
    public int getEprBrandInterval() {
        EprBrandAdBean.AdInfoData data = eprBrand;
        // Values below 1 become 1: e.g. dis_interval 0 or -2 gives 1, and 3 gives 3.
        return data == null ? 1 : Math.max(1, data.getDis_interval());
    }

    /** Share of pictures in "pictures:videos" of dis_ratio. */
    public int getEprBrandImageRatio() {
        return ratioPart(0);
    }

    /** Share of videos in "pictures:videos" of dis_ratio. */
    public int getEprBrandVideoRatio() {
        return ratioPart(1);
    }

    /**
     * Reads one part of dis_ratio split at ':'; e.g. "2:3" gives 2 pictures and 3 videos, "2"
     * gives 2 and 0, "4:x" gives 4 and 0, "-1:5" gives 0 and 5. With no data or an empty ratio
     * both parts are 1, so pictures and videos share evenly.
     */
    private int ratioPart(int index) {
        EprBrandAdBean.AdInfoData data = eprBrand;
        if (data == null || TextUtils.isEmpty(data.getDis_ratio())) {
            return 1;
        }
        String[] parts = data.getDis_ratio().split(":");
        try {
            return parts.length > index ? Math.max(0, Integer.parseInt(parts[index].trim())) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public EprBrandAdBean.Image getEprBrandImage() {
        EprBrandAdBean.AdInfoData data = eprBrand;
        // Only a picture that passes its own isDataValid is returned; otherwise null.
        return data != null && data.getImage() != null && data.getImage().isDataValid() ? data.getImage() : null;
    }

    public EprBrandAdBean.Video getEprBrandVideo() {
        EprBrandAdBean.AdInfoData data = eprBrand;
        return data != null && data.getVideo() != null && data.getVideo().isDataValid() ? data.getVideo() : null;
    }

    public File getEprBrandVideoFile() {
        EprBrandAdBean.Video video = getEprBrandVideo();
        // With no valid video the name becomes none.mp4, a file the download in requestInitData
        // never writes.
        String name = video == null ? "none" : video.md5;
        return new File(new File(GlobalApplication.getApplication().getFilesDir(), "epr_brand"), name + ".mp4");
    }

    /** Local path of the downloaded brand video. */
    public String getEprBrandVideoPath() {
        return getEprBrandVideoFile().getAbsolutePath();
    }

    public boolean isEprBrandVideoReady() {
        // True only when a valid video exists and a regular file is at its md5 path; isFile also
        // rejects a folder at that path.
        return getEprBrandVideo() != null && getEprBrandVideoFile().isFile();
    }

    public AdInfoBean.AdInfoData getGuideAd() {
        return guideAd;
    }

    public AdInfoBean.AdInfoData.Video getGuideVideo() {
        AdInfoBean.AdInfoData data = guideAd;
        // Null when no guide advert has loaded yet.
        return data == null ? null : data.getVideo();
    }

    public String getGuideImg() {
        AdInfoBean.AdInfoData data = guideAd;
        return data == null ? null : data.getImg();
    }
}
