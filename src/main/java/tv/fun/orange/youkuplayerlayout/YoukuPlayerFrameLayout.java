/*
 * Specializes PlayerFrameLayout as PLAYER_TYPE_YOUKU and registers itself through setYoukuCallback
 * so the shared controllers reach it. Before a video opens, openVideo maps the clarity names of
 * the current torrents (from mSvideoData, else mEpisodeFsp) to ids through
 * PlayerControllerSupport.definitionNames and fills the clarity menu. changeYoukuClarity maps an
 * id back to a name and looks up the matching torrent url. resetReference and releaseReference
 * keep the callback slot on this layout only while it is active; a release clears the slot only if
 * it still holds this instance.
 */
package tv.fun.orange.youkuplayerlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.lib.core.player.PlayerCallbackHolder;
import app.player.definition.PlayerControllerSupport;
import tv.fun.orange.media.bean.EpisodeFsp;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.media.bean.SvideoInfo;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.player.utils.PlayUtil;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.playerview.IYoukuPlayerLayout;

/**
 * The player layout of Youku items, which YoukuPlayerLoader loads by name (topics that play by
 * themselves, the Youku video page, Youku details, window players). It plays through the app's own
 * player and takes the Youku paths of the shared controllers: clarities by the Youku definition ids
 * (PlayerControllerSupport.definitionNames) and episode changes through the Youku callback.
 */
public class YoukuPlayerFrameLayout extends PlayerFrameLayout implements IYoukuPlayerLayout {
    public static final String TAG = "YoukuPlayerFrameLayout";

    public YoukuPlayerFrameLayout(Context context) {
        super(context);
        // The type is set before registering; the layout built last holds the callback slot until
        // another one registers.
        setCurrentPlayerType(CurrentPlayerType.PLAYER_TYPE_YOUKU);
        PlayerCallbackHolder.getInstance().setYoukuCallback(this);
    }

    /**
     * The given layout is ignored.
     */
    @Override
    public void setPlayerLayout(AbsPlayerFrameLayout playerLayout) {
    }

    @Override
    public void playMedia(PlayEpisodeBuilder builder) {
        // Re-registers the callback before each play, so a layout that was released and then
        // reused receives controller calls again.
        resetReference();
        super.playMedia(builder);
    }

    /** Tells the screen which item of its play list now plays. */
    @Override
    public void playSpecialIndexVideo(int index) {
        super.playSpecialIndexVideo(index);
        PlayerStatusListener listener = getListener();
        // Notifies only when a play list exists, passing mMediaId, mVideoType and mCurrentPos as
        // they stand after the superclass call.
        if (listener != null && mSpecialMedias != null && mSpecialMedias.length > 0) {
            listener.playerToPlay(mMediaId, mVideoType, mCurrentPos);
        }
    }

    /** Offers the clarities of the video about to play in the Youku clarity menu. */
    @Override
    public void openVideo(String url) {
        // Advertisements skip the clarity menu and go straight to super.openVideo.
        if (!isAdvertise) {
            // Ids keep first-seen order with duplicates dropped; clarities with no id in
            // definitionNames are left out.
            List<Integer> ids = new ArrayList<>();
            // Short-video torrents are used in preference to episode torrents when both are
            // present.
            if (mSvideoData != null && mSvideoData.getTorrents() != null) {
                for (SvideoInfo.SvideoData.VideoTorrents t : mSvideoData.getTorrents()) {
                    addDefinition(ids, t.getClarity());
                }
            } else if (mEpisodeFsp != null && mEpisodeFsp.getTorrents() != null) {
                for (EpisodeFsp.EpisodeFspData.Torrents t : mEpisodeFsp.getTorrents()) {
                    addDefinition(ids, t.getClarity());
                }
            }
            mControllerView.getMoreMenuView().initYoukuClarityUI(ids);
            // The current clarity is marked only when its name has an id; otherwise no mark is set
            // here.
            Integer current = definitionOf(mCurrentClarity);
            if (current != null) {
                mControllerView.getMoreMenuView().setYoukuCurrentClarity(current);
            }
        }
        super.openVideo(url);
    }

    /**
     * Example: clarities "a", "a", "b" where only "a" maps to id 3 give the list [3].
     */
    private static void addDefinition(List<Integer> ids, String clarity) {
        Integer id = definitionOf(clarity);
        if (id != null && !ids.contains(id)) {
            ids.add(id);
        }
    }

    /**
     * Reverse lookup in definitionNames: returns the first key whose value equals clarity
     * (TextUtils.equals also matches two nulls), or null when none does. If two ids share a name,
     * the map's iteration order decides which is returned.
     */
    private static Integer definitionOf(String clarity) {
        for (Map.Entry<Integer, String> e : PlayerControllerSupport.definitionNames.entrySet()) {
            if (TextUtils.equals(e.getValue(), clarity)) {
                return e.getKey();
            }
        }
        return null;
    }

    /** Plays the chosen episode of the current episode list. */
    @Override
    public void changeYoukuEpisodePlay(String url, EpisodesPageInfo.EpisodeData.Episode episode, int preOrNextPlayIndex, boolean needUpdate) {
        // Returns without change when there is no episode or no episode list.
        if (episode == null || mEpisodesPageInfo == null) {
            return;
        }
        // The new position comes from the episode id alone, looked up in mEpisodesPageInfo;
        // preOrNextPlayIndex only appears in the log.
        int index = PlayUtil.indexOfEpisode(episode.getEpisode_id(), mEpisodesPageInfo);
        Log.i(TAG, "changeYoukuEpisodePlay, index:" + index + ", from:" + preOrNextPlayIndex);
        // Current playback stops and the loading view shows before playEpisode starts the chosen
        // episode.
        mVideoView.stopPlayback();
        showLoading();
        playEpisode(index);
    }

    @Override
    public void setYoukuCurrentClarity(int lastClarity) {
        mControllerView.getMoreMenuView().setYoukuCurrentClarity(lastClarity);
    }

    /** Plays the current video in the clarity of Youku definition id from where it is. */
    @Override
    public void changeYoukuClarity(int id) {
        // An id without a name leaves playback unchanged.
        String name = PlayerControllerSupport.getInstance().getDefinitionName(id);
        if (name == null) {
            return;
        }
        String url = null;
        // Every torrent is scanned and the last match wins, so with duplicate names the later url
        // is used; episode torrents give their first code's fsp and are skipped when they have no
        // codes.
        if (mSvideoData != null && mSvideoData.getTorrents() != null) {
            for (SvideoInfo.SvideoData.VideoTorrents t : mSvideoData.getTorrents()) {
                if (name.equals(t.getClarity())) {
                    url = t.getFsp();
                }
            }
        } else if (mEpisodeFsp != null && mEpisodeFsp.getTorrents() != null) {
            for (EpisodeFsp.EpisodeFspData.Torrents t : mEpisodeFsp.getTorrents()) {
                if (name.equals(t.getClarity()) && t.getCodes() != null && t.getCodes().length > 0) {
                    url = t.getCodes()[0].getFsp();
                }
            }
        }
        // url is still null when no torrent matched, and that null goes to changeClarityPlay with
        // the name.
        changeClarityPlay(url, name, true);
    }

    /** The Youku player joins: the controllers call this layout. */
    @Override
    public void addYoukuPlayer() {
        // Joining only re-registers the callback.
        resetReference();
    }

    @Override
    public void removeYoukuPlayer() {
        releaseReference();
    }

    @Override
    public void resetReference() {
        super.resetReference();
        PlayerCallbackHolder.getInstance().setYoukuCallback(this);
    }

    @Override
    public void releaseReference() {
        super.releaseReference();
        // Compares identity first, so releasing an older layout never clears the slot a newer one
        // now holds.
        if (PlayerCallbackHolder.getInstance().getYoukuCallback() == this) {
            PlayerCallbackHolder.getInstance().setYoukuCallback(null);
        }
    }
}
