/*
 * Builds a two-list news screen. The intent URL is loaded with a PageObserver for topic -1. Its
 * parsed NewsTabBean reaches showTopics on the main thread, which picks a position and calls
 * showTopic. showTopic reuses one JsonLoader to fetch that topic's news, passing a new
 * PageObserver that carries the topic position and action template. showNews drops answers for a
 * topic that is no longer selected, fills the play list, and starts playing if nothing plays yet.
 * play compares the playing items with the shown items by identity. That check decides whether to
 * start a new special playlist or jump inside the current one.
 */
package tv.fun.orange.ui.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.List;

import app.common.focus.CenteredLinearLayoutManagerBase;
import app.nav.PageRouter;
import app.news.list.PlayListAdapter;
import app.news.list.PlayListViewHolder;
import app.news.list.SpecialListAdapter;
import app.news.list.SpecialListViewHolder;
import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.base.bean.NewsTabBean;
import tv.fun.orange.base.bean.RetrieveListObject;
import tv.fun.orange.bean.SpecialMediaObject;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialMediaData;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.player.ui.PlayerFrameLayout;

/**
 * The news home of a "topicgroup" item (PageRouter.openNewsHome): the group's topics from its url,
 * the default one (default_tabid) chosen, and the chosen topic's news, which the player plays in
 * turn, as the news tab does. Its play list rows show the pause glyph while the screen is paused.
 */
public class NewsHomeActivity extends BaseUMActivity {
    /**
     * Static, so every instance shares it. onPause sets it and onResume clears it, so the last
     * lifecycle call of any instance wins.
     */
    public static boolean sPaused;

    public String name;
    public String mediaId;
    public String defaultTabId;
    public MiddleRecyclerView specialList;
    public MiddleRecyclerView playList;
    public PlayerFrameLayout playerLayout;
    public SpecialListAdapter specialAdapter;
    public PlayListAdapter playListAdapter;
    public JsonLoader newsLoader;
    /**
     * -1 means no topic is chosen yet, so the first showTopic call, even for position 0, is never
     * skipped.
     */
    public int tabPosition = -1;
    /**
     * The news of the topic now in the play list. It can differ from playingData's items after
     * focus moves to another topic without OK being pressed.
     */
    public MediaExtend[] shownItems;
    /**
     * Null until the first play. Its items array is compared by identity with shownItems.
     */
    public SpecialMediaData playingData;

    public static boolean isPaused() {
        return sPaused;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_news_home_layout);
        name = getIntent().getStringExtra(PageRouter.PAGE_COMMON_KEY_NAME);
        mediaId = getIntent().getStringExtra(PageRouter.PAGE_COMMON_KEY_MEDIA_ID);
        defaultTabId = getIntent().getStringExtra(PageRouter.PAGE_COMMON_KEY_DEFAULT_TABID);
        ((TextView) findViewById(R.id.news_home_title)).setText(name);
        playerLayout = (PlayerFrameLayout) findViewById(R.id.news_home_player);
        playerLayout.setShowProgress();
        playerLayout.setPlayerPage("newshome");

        specialList = (MiddleRecyclerView) findViewById(R.id.news_home_special_list);
        specialList.setLayoutManager(new CenteredLinearLayoutManagerBase(this, 1, false));
        specialAdapter = new SpecialListAdapter(this);
        // A topic focused shows its news.
        specialAdapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View itemView, int position) {
                ((SpecialListViewHolder) itemView.getTag()).updateFocusState(true, true);
                // Moving focus alone loads a topic. Any earlier topic request still loading is
                // cancelled inside showTopic.
                showTopic(position);
            }

            @Override
            public void onItemLostSelected(View itemView, int position) {
                ((SpecialListViewHolder) itemView.getTag()).updateFocusState(specialList.hasFocus(), false);
            }
        });
        specialList.setAdapter(specialAdapter);

        playList = (MiddleRecyclerView) findViewById(R.id.news_home_play_list);
        playList.setLayoutManager(new CenteredLinearLayoutManagerBase(this, 1, false));
        playListAdapter = new PlayListAdapter(this);
        playListAdapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View itemView, int position) {
                ((PlayListViewHolder) itemView.getTag()).updateTextColor(true, true);
            }

            @Override
            public void onItemLostSelected(View itemView, int position) {
                ((PlayListViewHolder) itemView.getTag()).updateTextColor(playList.hasFocus(), false);
            }
        });
        // OK on a news plays it, in the list it belongs to.
        playListAdapter.setOnItemClickListener(new TvRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The index refers to shownItems, the list currently displayed, which may not be
                // the one playing.
                play(position);
            }
        });
        playList.setAdapter(playListAdapter);
        // Topic -1 with no template makes the observer parse the answer as the group's topics.
        JsonLoader.load(getIntent().getStringExtra(PageRouter.PAGE_COMMON_KEY_URL), new PageObserver(this, -1, null));
    }

    /** The group's topics came: the default topic (by its content id, else the first) is chosen and focused. */
    public final void showTopics(NewsTabBean group) {
        List<NewsTabBean.NewsTabData.NewsTabItem> topics = group.getData().getItems();
        int position = 0;
        // The loop has no break, so with duplicate content ids the last match wins. With no match,
        // or an empty defaultTabId, position stays 0. Example: ids [a, b, c] with default b give
        // position 1.
        for (int i = 0; i < topics.size(); i++) {
            if (!TextUtils.isEmpty(defaultTabId) && defaultTabId.equals(topics.get(i).getContent_id())) {
                position = i;
            }
        }
        // Rows use the wide layout unless is_not_show_pic is exactly 1.
        playListAdapter.setWideLayout(group.getData().getIs_not_show_pic() != 1);
        specialAdapter.setData(topics);
        specialAdapter.notifyDataSetChanged();
        specialList.setVisibility(View.VISIBLE);
        // Runs before the focus request below. When that request selects the same row, the
        // listener's showTopic call returns early because tabPosition already matches.
        showTopic(position);
        specialList.scrollToPosition(position);
        // Posting delays the focus request until after the current main-thread work, once the new
        // data and scroll have been applied.
        specialList.post(new Runnable() {
            @Override
            public void run() {
                specialList.requestFocus();
            }
        });
    }

    /** Loads the topic's first page of news, unless it is shown already. */
    public final void showTopic(int position) {
        // Re-selecting the current topic, as focus returning to its row does, neither reloads nor
        // clears the list.
        if (position == tabPosition) {
            return;
        }
        tabPosition = position;
        // One loader is created lazily and reused for all topics; its observer is replaced for
        // each request.
        if (newsLoader == null) {
            newsLoader = new JsonLoader(null);
        }
        // Cancelling keeps a slower earlier topic from loading on. showNews also drops any answer
        // whose position is stale.
        if (newsLoader.isLoading()) {
            newsLoader.cancel();
        }
        // Each request gets its own observer, so the answer is parsed with that topic's template
        // and tagged with its position.
        newsLoader.setObserver(new PageObserver(this, position, specialAdapter.getActionTemplate(position)));
        newsLoader.load(MediaConstant.buildPageUrl(specialAdapter.getKey(position), 1, 30));
    }

    /** A topic's news came: they show, and play from the first when nothing plays yet. */
    public final void showNews(int position, MediaExtend[] items) {
        // Example: focus moves from topic 2 to topic 3 before topic 2's news arrives. tabPosition
        // is then 3, so topic 2's items are ignored.
        if (position != tabPosition) {
            return;
        }
        String key = specialAdapter.getKey(position);
        shownItems = items;
        playListAdapter.setData(items, name, mediaId, "news", key);
        playListAdapter.setPageId(key);
        playListAdapter.notifyDataSetChanged();
        playList.setVisibility(View.VISIBLE);
        playList.scrollToPosition(0);
        // Only the very first list plays on its own. Later topic changes show their news without
        // interrupting what plays.
        if (playingData == null) {
            play(0);
        }
    }

    /** Plays the shown list's news at index; a list other than the playing one becomes the playing one. */
    public final void play(int index) {
        // The check is by reference. A new array, even from reloading the same topic, starts a new
        // playlist. An index in the playing array only switches video.
        if (playingData == null || playingData.getItems() != shownItems) {
            playingData = new SpecialMediaData();
            playingData.setItems(shownItems);
            // Marks the topic and page that now play, so their rows can show as current.
            specialAdapter.setCurrentPosition(tabPosition);
            playListAdapter.setCurrentPageId(specialAdapter.getKey(tabPosition));
            playerLayout.playSpecial(playingData, null, 3, index, 0);
        } else {
            playerLayout.playSpecialIndexVideo(index);
        }
        // index must be within shownItems. The playing row's media id is recorded before the icons
        // are redrawn.
        playListAdapter.setCurrentMediaId(shownItems[index].getMedia_id());
        playList.refreshPlayingIcons();
    }

    @Override
    public void onResume() {
        super.onResume();
        sPaused = false;
        playerLayout.setActBg(false);
        // Nothing is resumed before the first play, because the player has no media yet.
        if (playingData != null) {
            playerLayout.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        sPaused = true;
        playerLayout.setActBg(true);
        playerLayout.pause();
    }

    @Override
    public void onDestroy() {
        // onCreate returns early when the activity is finishing, which leaves playerLayout null.
        if (playerLayout != null) {
            playerLayout.stopPlayback(true);
        }
        super.onDestroy();
    }

    /**
     * The answer of the group (topic -1: its topics) or of a topic (its news, a topic list for
     * topic templates and a retrieve list otherwise), parsed on the loading thread and shown on the
     * main one.
     */
    public static class PageObserver implements JsonLoadObserver {
        /**
         * Held weakly, so a pending load does not keep a closed screen alive.
         */
        public final WeakReference<NewsHomeActivity> activityRef;
        public final int topic;
        public final String template;
        /**
         * Set on the loading thread in OnLoadResult and read on the main thread by the runnable in
         * OnLoadEnd.
         */
        public NewsTabBean group;
        public MediaExtend[] items;

        public PageObserver(NewsHomeActivity activity, int topic, String template) {
            this.activityRef = new WeakReference<>(activity);
            this.topic = topic;
            this.template = template;
        }

        @Override
        public void OnLoadStart() {
        }

        @Override
        public boolean OnLoadResult(String url, String json) {
            // A parse exception is only printed. The result then depends on items, which stays
            // null here, so the call returns false.
            try {
                if (topic < 0) {
                    group = JSON.parseObject(json, NewsTabBean.class);
                    // The group answer succeeds only when it parses and isDataValid(null) accepts
                    // it; items are not used for it.
                    return group != null && group.isDataValid(null);
                }
                if (MediaConstant.isSpecialTemplate(template)) {
                    SpecialMediaObject special = JSON.parseObject(json, SpecialMediaObject.class);
                    // A missing body or missing data gives null items, which makes the result
                    // false.
                    items = special == null || special.getData() == null ? null : special.getData().getItems();
                } else {
                    RetrieveListObject list = JSON.parseObject(json, RetrieveListObject.class);
                    // The retrieve list is copied into an array so both answer shapes reach
                    // showNews the same way.
                    items = list == null || list.getData() == null ? null : list.getData().toArray(new MediaExtend[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return items != null && items.length > 0;
        }

        @Override
        public void OnLoadEnd(StateCode stateCode) {
            final NewsHomeActivity activity = activityRef.get();
            // Failed loads show nothing, and nothing is shown to an activity that is gone or
            // finishing.
            if (stateCode != StateCode.SUCCESS || activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (topic < 0) {
                        activity.showTopics(group);
                    } else {
                        activity.showNews(topic, items);
                    }
                }
            });
        }

        @Override
        public void OnLoadError(String url) {
        }
    }
}
