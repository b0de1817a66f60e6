/*
 * Helpers for the paged episode list. They turn a zero-based episode index into a page number, cut
 * an episode count into page tabs with titles such as "1-15", look up a display type by name, and
 * refresh the tab and item adapters. Where a display type is passed, its per-screen count is the
 * page size, so the tab ranges and the page index of an episode agree.
 */
package app.episode.list;

import android.funsupport.v7.widget.RecyclerView;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.episode.adapter2.EpisodeAdapter;
import app.episode.adapter2.EpisodeTabAdapter;
import app.episode.model.EpisodeTabData;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.playerview.uicontroller.episode.EpisodeItemDisplayType;
import tv.fun.orange.playerview.uicontroller.episode.EpisodeView;

public class EpisodeViewUtils {

    /**
     * For any non-negative index the result is realCurrentNum / limit. With limit 15, index 14
     * gives 0 by the first test, and index 15 gives 15 / 15 = 1. A limit of 0 throws
     * ArithmeticException once the first test fails.
     */
    public static int getPageIndex(int limit, int realCurrentNum) {
        if (realCurrentNum + 1 <= limit) {
            return 0;
        } else {
            if ((1 % limit + realCurrentNum) != 0) {
                return realCurrentNum / limit;
            } else {
                return realCurrentNum / limit - 1;
            }
        }
    }

    /**
     * Same computation as getPageIndex, with the limit taken from the type.
     */
    public static int getPageIndexByType(EpisodeItemDisplayType type, int realCurrentNum) {
        int limit = type.getEpisodeOneScreenNum();
        if (realCurrentNum + 1 <= limit) {
            return 0;
        } else {
            if ((1 % limit + realCurrentNum) != 0) {
                return realCurrentNum / limit;
            } else {
                return realCurrentNum / limit - 1;
            }
        }
    }


    public static EpisodeItemDisplayType findDisplayType(String name) {
        EpisodeItemDisplayType[] values = EpisodeItemDisplayType.values();
        for (EpisodeItemDisplayType displayType : values) {
            if (displayType.getDisplayTypeName().equals(name)) {
                return displayType;
            }
        }
        // An unmatched name yields null, so callers must check before using the type.
        return null;
    }

    /**
     * Worked case: 34 episodes at 15 per screen gives total 2 and left 4. That produces tabs 0–14
     * "1-15", 15–29 "16-30" and 30–33 "31-34". setIndex holds the first zero-based index and
     * setStartNum the last. A count of 0 yields an empty list.
     */
    public static List<EpisodeTabData> splitIntoPageRanges(int episodeSize, EpisodeItemDisplayType type) {
        int episodeOneScreenNum = type.getEpisodeOneScreenNum();
        List<EpisodeTabData> tabDataList = new ArrayList<>();
        int left = episodeSize % episodeOneScreenNum;
        int total = episodeSize / episodeOneScreenNum;
        for (int i = 0; i < total; i++) {
            // 一个整页的tab
            EpisodeTabData tabData = new EpisodeTabData();
            tabData.setIndex(i * episodeOneScreenNum);
            tabData.setStartNum((i + 1) * episodeOneScreenNum - 1);
            tabData.setTitle((tabData.getIndex() + 1) + "-" + (tabData.getStartNum() + 1));
            tabDataList.add(tabData);
        }
        if (left != 0) {
            EpisodeTabData tabData = new EpisodeTabData();
            tabData.setIndex(total * episodeOneScreenNum);
            tabData.setStartNum(total * episodeOneScreenNum + left - 1);
            tabData.setTitle((tabData.getIndex() + 1) + "-" + (tabData.getStartNum() + 1));
            tabDataList.add(tabData);
        }
        return tabDataList;
    }

    public static void refreshTabSelection(final EpisodeItemDisplayType type, final int realCurrentNum, RecyclerView tab_list, final EpisodeTabAdapter adapter) {
        final int currentTabPosition = EpisodeViewUtils.getPageIndexByType(type, realCurrentNum);
        Log.i("EpisodeView", "refreshTabSelectStatus currentTabPosition:" + currentTabPosition);
        if (currentTabPosition == -1) {
            Log.i("EpisodeView", "currentTabPosition is -1 return!");
            return;
        }
        // The selection is posted to the tab list's message queue, so it runs on the UI thread
        // after messages already queued. The adapter null check happens at that point, not now.
        tab_list.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.setSelectedTab(currentTabPosition);
                    adapter.refreshSelection();
                }
            }
        });
    }

    public static void refreshPlayingItem(final int lastPlayNum, final int userPlayNum, EpisodeAdapter adapter, List<EpisodesPageInfo.EpisodeData.Episode> showEpisodes, EpisodeView view) {
        Log.i("EpisodeView", "refreshViewHolderAnim userPlayPosition:" + userPlayNum + ",lastPlayPosition:" + lastPlayNum);
        // Equal numbers mean the playing item did not move, so nothing is marked or redrawn.
        // userPlayNum must be a valid index into showEpisodes, while a lastPlayNum past the end is
        // just skipped.
        if (userPlayNum != lastPlayNum) {
            showEpisodes.get(userPlayNum).setCurrentPlay(true);
            if (lastPlayNum < showEpisodes.size()) {
                showEpisodes.get(lastPlayNum).setCurrentPlay(false);
            }
            adapter.setEpisodes(showEpisodes, view.mCurrentPlayEpisodeInitCallback);
            // Only the two affected rows are redrawn, not the whole list.
            adapter.notifyItemChanged(userPlayNum);
            if (lastPlayNum < showEpisodes.size()) {
                adapter.notifyItemChanged(lastPlayNum);
            }
        }
    }
}
