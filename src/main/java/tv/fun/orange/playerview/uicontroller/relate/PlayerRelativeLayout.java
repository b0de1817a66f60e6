/*
 * Shows a horizontally scrolling list of related media over the player, and drives which item of
 * that list the player plays next. initRelateView builds the adapter, layout manager and spacing
 * from a list. show, hide and a delayed fade-out message handle visibility, and dispatchKeyEvent
 * restarts the fade-out on every arrow key. The play methods update mCurrentPlayPosition, move the
 * tracked focus through changeRelatedViewFocus, and then call playIndex, which builds a
 * PlayEpisodeBuilder for the player held in mPlayerLayout. setPlayerLayout must be called before
 * initRelateView, show or hide, because those dereference mPlayerLayout directly.
 */
package tv.fun.orange.playerview.uicontroller.relate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.account.UserDao;
import app.core.GlobalApplication;
import app.partner.AppType;
import app.lib.core.player.PlayerCallbackHolder;
import app.player.definition.PlayerControllerSupport;
import app.player.relative.RelativeAdapter;
import app.player.relative.RelativeItemHolder;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.common.focus.PagingLinearLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SVideoInfoCache;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.p2p.PlayModeHelper;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.playerview.R;

@SuppressLint("NewApi")
public class PlayerRelativeLayout extends LinearLayout {
    public static final String TAG = "PlayerRelativeLayout";

    /**
     * Message code for the delayed auto-hide; fadeout posts it and RelativeHandler handles it.
     */
    public static final int FADE_OUT = 0x01;
    /**
     * Values for mRelativeType, passed as moveType to initRelateView. MOVIE_RELATIVE and
     * EPISODE_RELATIVE change how the play position, titles and the playing marker are handled.
     */
    public static final int MOVIE_RELATIVE = 1;
    public static final int SPECIAL_RELATIVE = 2;
    public static final int VTOPIC_SPECIAL_RELATIVE = 3;
    public static final int EPISODE_RELATIVE = 4;


    /**
     * The item view that last had focus in the list, reused by show to restore focus. It is
     * cleared to null whenever the list contents or the focused index change in a way that may
     * detach that view.
     */
    public View selectItem = null;

    // the position of playing item
    public int mCurrentPlayPosition = 0;
    // the position of focused item
    public int listFocusIndex = 0;

    /**
     * The list backing the adapter; the play and lookup methods read it by mCurrentPlayPosition,
     * and hasRelative and canPlayNext test its size.
     */
    public ArrayList<MediaExtend> mRelatedMedia = null;
    public RelativeAdapter mRelatedAdapter;
    public TvRecyclerView mRelatedView;
    public ViewGroup mRoot;
    public PagingLinearLayoutManager mLayoutManager;
    public OnPlayerRelativeLayoutListener mListener;
    public RelativeHandler mRelativeHandler;
    public int mRelativeType;
    /**
     * Weak so this panel does not keep the player view alive; every use re-reads get() and most
     * paths stop when it returns null.
     */
    public WeakReference<AbsPlayerFrameLayout> mPlayerLayout;

    public TextView mRelativeText;
    /**
     * Kept so a later initRelateView can remove the old spacing before adding a new one; without
     * that the right margins would stack on each call.
     */
    private RecyclerView.ItemDecoration mSpacingDecoration;

    /**
     * Inflates the panel layout into this view and looks up the root, list and title views that
     * the other methods rely on.
     */
    public PlayerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.app_player_relative_layout, this);
        mRoot = (ViewGroup) findViewById(R.id.relative_layout_root);
        mRelatedView = (TvRecyclerView) findViewById(R.id.player_relative_list);
        mRelatedView.setHasFixedSize(true);
        // The handler is bound to the thread that builds the view, so the FADE_OUT message is
        // delivered on that thread.
        mRelativeHandler = new RelativeHandler(this);
        mRelativeText = (TextView) findViewById(R.id.relative_text);
    }

    /**
     * A null argument is ignored, so an earlier reference stays in place.
     */
    public void setPlayerLayout(AbsPlayerFrameLayout absPlayerFrameLayout) {
        if (absPlayerFrameLayout == null)
            return;

        mPlayerLayout = new WeakReference<AbsPlayerFrameLayout>(absPlayerFrameLayout);
    }

    public void setOnPlayerRelativeLayoutListener(OnPlayerRelativeLayoutListener listener) {
        mListener = listener;
    }

    /**
     * Reuses the current mRelativeType with no title, so the type from the last full call carries
     * over.
     */
    public void initRelateView(ArrayList<MediaExtend> mediaList, int focusIndex) {
        initRelateView(mediaList, mRelativeType, focusIndex);
    }

    public void initRelateView(ArrayList<MediaExtend> mediaList, int moveType, int focusIndex) {
        initRelateView(mediaList, moveType, focusIndex, null);
    }

    /**
     * Builds or rebuilds the list for a new media set. The list and type are stored before
     * validation, so an empty list still replaces mRelatedMedia even though no adapter is built.
     */
    public void initRelateView(ArrayList<MediaExtend> mediaList, int moveType, final int focusIndex, String title) {
        mRelatedMedia = mediaList;
        mRelativeType = moveType;
        AbsPlayerFrameLayout mPlayerView = mPlayerLayout.get();
        if (mediaList == null || mediaList.size() <= 0 || mPlayerView == null) {
            Log.i(TAG, "initRelateView invalid");
            return;
        }

        mRelatedAdapter = new RelativeAdapter(GlobalApplication.getApplication(), mediaList, mRelativeType);

        // Clicking the item already playing only hides the panel. Clicking any other item switches
        // playback and then fills the shared ClickReportInfo and sends a click report for that
        // item.
        mRelatedAdapter.setOnItemClickListener(new TvRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Log.i(TAG, "onItemClick, position:" + position);
                if (position == mCurrentPlayPosition) {
                    Log.i(TAG, "the playing item onClick, do nothing");
                    hide();
                } else {
                    onRelateItemClick(position);
                    MediaExtend mediaExtend = mRelatedAdapter.getItem(position);
                    ClickReportInfo.getInstance().setPlayFlag(mediaExtend.getSource());
                    if (mediaExtend != null && !TextUtils.isEmpty(mediaExtend.getStp())) {
                        StringBuffer floor = new StringBuffer();
                        // The recommend floor string joins action template, report id, stp and
                        // mtype with colons, and is sent only when stp is non-empty.
                        floor.append(mediaExtend.getAction_template()).append(":" + MediaConstant.getReportId(mediaExtend.getAction_template(), mediaExtend)).append(":" + mediaExtend.getStp()).append(":" + mediaExtend.getMtype());
                        ReportUtil.sendRecommendShow(ClickReportInfo.getInstance(), "1", ClickReportInfo.getInstance().getFloor(), floor.toString());
                    }
                    ClickReportInfo.getInstance().setCategory("1");
                    ClickReportInfo.getInstance().setContentId(mediaExtend.getMedia_id());
                    ClickReportInfo.getInstance().setAddr(String.valueOf(position));
                    ClickReportInfo.getInstance().setClickType("4");
                    ClickReportInfo.getInstance().setVideo("2");
                    ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());
                    ReportUtil.sendClickReport(ClickReportInfo.getInstance());
                }
            }
        });

        // Selection changes also toggle the title line mode of the item holder.
        mRelatedAdapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View itemView, int position) {
                ((RelativeItemHolder) itemView.getTag()).updateTitleLines(true);
                Log.i(TAG, "onItemSelected, 1111 listFocusIndex:" + listFocusIndex + ", position:" + position);
                // Only a move of at most one slot from the tracked index is accepted. For example,
                // with listFocusIndex 4, a selection at 5 is stored, but one at 9 leaves
                // selectItem and listFocusIndex unchanged.
                if (Math.abs(listFocusIndex - position) < 2) {
                    Log.i(TAG, "onItemSelected, listFocusIndex:" + position);
                    selectItem = itemView;
                    listFocusIndex = position;
                }
            }

            @Override
            public void onItemLostSelected(View itemView, int position) {
                ((RelativeItemHolder) itemView.getTag()).updateTitleLines(false);
            }
        });

        // horizontal orientation
        mLayoutManager = new PagingLinearLayoutManager(GlobalApplication.getApplication(), 0, false);

        final int hSpacing = GlobalApplication.getDimensionPixelSize2(R.dimen.rank_list_item_h_margin);
        // Page width is four items plus their spacing. For example, if the item dimension resolved
        // to 390 and the spacing to 20, each page step would be (390 + 20) * 4 = 1640 pixels.
        int pageOffset = (GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_390px) + hSpacing) * 4;
        mRelatedView.setNeedRefreshNoScrap(true);
        mRelatedView.setPageOffset(pageOffset);
        mRelatedView.setLayoutManager(mLayoutManager);
        if (mSpacingDecoration != null) {
            mRelatedView.removeItemDecoration(mSpacingDecoration);
        }
        mRelatedView.addItemDecoration(mSpacingDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                    RecyclerView.State state) {
                // Only a right margin is added, so items are spaced by hSpacing and none is placed
                // before the first item.
                outRect.set(0, 0, hSpacing, 0);
            }
        });

        // Clearing selectItem makes the next show scroll to listFocusIndex rather than refocus a
        // view from the old adapter.
        selectItem = null;
        listFocusIndex = focusIndex;
        if (mRelativeType == EPISODE_RELATIVE) {
            Log.i(TAG, "initRelateView mCurrentPlayPosition = -1");
            // In episode mode nothing counts as playing yet. A later playNext then computes -1 + 1
            // = 0 and starts at the first episode.
            mCurrentPlayPosition = -1;
            if (!TextUtils.isEmpty(title)) {
                mRelativeText.setText(title);
            }
        }

        if (mRelativeType == MOVIE_RELATIVE) {
            // In movie mode the first entry is marked as the playing item, which is why
            // getCurrentPlayIndex subtracts one in this mode.
            mRelatedAdapter.setPlayingMediaId(mRelatedMedia.get(0).getMedia_id());
        }

        mRelatedView.setAdapter(mRelatedAdapter);

        if (mRelativeType == MOVIE_RELATIVE) {
            mRelativeText.setText(GlobalApplication.getApplication().getString(R.string.movie_relate_video));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN events are handled here; key-up events and other keys go to the normal
        // dispatch.
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        Log.i(TAG, "dispatchKeyEvent, keyCode:" + keyCode + ", keyAction:" + action);
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    hide();
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    Log.i(TAG, "onKeyDown direct key, sendMsgFadeOut");
                    int direction = getKeyDirection(event.getKeyCode());
                    FocusFinder focusFinder = FocusFinder.getInstance();
                    // Looks for the next focus target only inside mRoot, starting from the view
                    // that holds focus now.
                    View nextRoot = focusFinder.findNextFocus(mRoot, mRoot.findFocus(), direction);
                    // Any arrow key restarts the five second auto-hide, so the panel stays up
                    // while the user navigates.
                    fadeout(5000);
                    // When no target exists inside the panel, the key is consumed so focus cannot
                    // leave the list, for example past its last item.
                    if (nextRoot == null)
                        return true;
                    break;
                case KeyEvent.KEYCODE_MENU:
                    // Menu hides the panel only while the player view is still alive; otherwise it
                    // falls through to the normal dispatch.
                    AbsPlayerFrameLayout mPlayerView = mPlayerLayout.get();
                    if (mPlayerView == null) {
                        break;
                    }
                    hide();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Maps arrow keys to focus directions for FocusFinder; any other key code yields FOCUS_DOWN.
     */
    private int getKeyDirection(int keyCode) {
        int direction = View.FOCUS_DOWN;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = View.FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = View.FOCUS_DOWN;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = View.FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = View.FOCUS_RIGHT;
                break;
        }
        return direction;
    }

    /**
     * Makes the panel visible, shows the video title, restores focus, starts the five second
     * auto-hide and notifies the listener.
     */
    public void show() {
        Log.i(TAG, "show");
        setVisibility(VISIBLE);
        AbsPlayerFrameLayout mPlayerView = mPlayerLayout.get();
        if (mPlayerView != null) {
            mPlayerView.showVideoTitle();
        }
        // A remembered item view is refocused at once. Otherwise the list is first scrolled to
        // listFocusIndex after a 100 ms delay, which gives the newly visible list time to lay out.
        if (selectItem != null) {
            selectItem.requestFocus();
        } else {
            mRelatedView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollRelatedView();
                }
            }, 100);
        }

        fadeout(5000);
        if (mListener != null) {
            mListener.onShow();
        }
    }

    /**
     * Does nothing while the player reference is empty; otherwise hides the panel and the player's
     * video title.
     */
    public void hide() {
        Log.i(TAG, "hide");
        if (mPlayerLayout.get() != null) {
            hideRelativeLayout();
            mPlayerLayout.get().hideVideoTitle();
        }
    }

    /**
     * A single entry does not count: relatives exist only when the list holds two or more items.
     */
    public boolean hasRelative() {
        return (mRelatedMedia != null && mRelatedMedia.size() > 1);
    }

    public void hideRelativeLayout() {
        // isShown guards against repeat calls, so onHide reaches the listener once per visible
        // period.
        if (isShown()) {
            // Focus is handed back to the player before the panel goes GONE, so the focused view
            // is not lost with the panel.
            mPlayerLayout.get().requestFocus();
            setVisibility(GONE);
            if (mListener != null) {
                mListener.onHide();
            }
        }
    }

    /**
     * Replaces the list contents, but only after initRelateView has built an adapter. A focusIndex
     * of -1 keeps the current listFocusIndex.
     */
    public void refreshData(ArrayList<MediaExtend> data, int focusIndex) {
        Log.i(TAG, "refreshData");
        if (mRelatedAdapter == null || mRelatedMedia == null)
            return;

        if (focusIndex != -1) {
            listFocusIndex = focusIndex;
        }
        // The bound views change with new data, so the old focused view is dropped and show
        // scrolls to listFocusIndex instead.
        selectItem = null;
        mRelatedMedia = data;
        mRelatedAdapter.setItems(data);
    }

    public void insertData(ArrayList<MediaExtend> data) {
        Log.i(TAG, "insertData");
        if (mRelatedAdapter == null || mRelatedMedia == null)
            return;

        // If focus sits on the last item, for example index 9 of 10, selectItem is cleared so the
        // next show scrolls to and refocuses that index after the append.
        if (listFocusIndex == mRelatedMedia.size() - 1) {
            Log.i(TAG, "insertData, selectItem = null");
            selectItem = null;
        }
        mRelatedMedia.addAll(data);
        mRelatedAdapter.appendItems(data);
    }

    /**
     * Resumes playback at the stored position. An empty list is reported through the error path of
     * whichever player kind is active.
     */
    public void playContinue() {
        Log.i(TAG, "playContinue==");
        AbsPlayerFrameLayout mPlayerView = mPlayerLayout.get();
        if (mPlayerView == null) {
            Log.i(TAG, "playContinue, layout is null");
            return;
        }

        if (PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())) {
            if (mRelatedMedia == null || mRelatedMedia.size() <= 0) {
                Log.e(TAG, "playContinue, mRelatedMedia is empty");
                mPlayerLayout.get().handleBufferError("relate_empty");
                return;
            }
        } else if (PlayerControllerSupport.getInstance().isYoukuPlayer(mPlayerLayout.get())) {
            if (mRelatedMedia == null || mRelatedMedia.size() <= 0) {
                Log.e(TAG, "playContinue, mRelatedMedia is empty");
                mPlayerLayout.get().onError(null);
                return;
            }
        }
        // A position outside the list resets to 0. For example, the -1 used in episode mode
        // becomes 0, and 7 in a 5-item list also becomes 0.
        if (mRelatedMedia != null && mCurrentPlayPosition >= 0 && (mCurrentPlayPosition <= mRelatedMedia.size() - 1)) {
        } else {
            mCurrentPlayPosition = 0;
        }
        playIndex(mCurrentPlayPosition);
    }

    /**
     * Plays the given index after a size check. changeRelatedViewFocus runs before
     * mCurrentPlayPosition is updated because it compares the target with the old position.
     */
    public void playInIndex(int position) {
        Log.i(TAG, "playInIndex, position:" + position);
        AbsPlayerFrameLayout mPlayerView = mPlayerLayout.get();
        if (mPlayerView == null) {
            Log.i(TAG, "playInIndex, layout is null");
            return;
        }

        if (PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())) {
            if (mRelatedMedia == null || mRelatedMedia.size() <= position) {
                Log.e(TAG, "playInIndex, cant play position:" + position);
                mPlayerLayout.get().handleBufferError("indexOutOfBounds");
                return;
            }
        } else if (PlayerControllerSupport.getInstance().isYoukuPlayer(mPlayerLayout.get())) {
            if (mRelatedMedia == null || mRelatedMedia.size() <= position) {
                Log.e(TAG, "playInIndex, cant play position:" + position);
                mPlayerLayout.get().onError(null);
                return;
            }
        }

        changeRelatedViewFocus(position);
        mCurrentPlayPosition = position;
        playIndex(mCurrentPlayPosition);
    }

    /**
     * Runs when a non-playing item is clicked. It hides the panel, makes the new item start from
     * 0, and saves history for the outgoing video before playIndex switches media.
     */
    private void onRelateItemClick(int index) {
        Log.i(TAG, "onRelateItemClick, position:" + index);
        hide();
        mCurrentPlayPosition = index;
        resestPlayerLastPosotion();

        // 切换了视频,前一个播放视频自动保存历史.
        AbsPlayerFrameLayout mPlayerView = mPlayerLayout.get();
        if (mPlayerView != null) {
            mPlayerView.saveHistory(2);
        }
        playIndex(mCurrentPlayPosition);
    }

    /**
     * Advances on the main thread. The panel is hidden, the next index is chosen, and the saved
     * start position is reset before playing.
     */
    public void playNext() {
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                hide();
                Log.i(TAG, "==playNext, mCurrentPlayPosition:" + mCurrentPlayPosition);
                int position = mCurrentPlayPosition + 1;
                // 单集模式下，直接返回当前集
                if (PlayModeHelper.isSingleMode()) {
                	position = mCurrentPlayPosition;
                }
                // Past the end it wraps to the start. For example, with 5 items and current index
                // 4, the position 5 becomes 0.
                if (mRelatedMedia == null || position < 0 || position >= mRelatedMedia.size()) {
                    position = 0;
                }

                changeRelatedViewFocus(position);
                mCurrentPlayPosition = position;
                resestPlayerLastPosotion();
                playIndex(mCurrentPlayPosition);
            }
        });
    }

    /**
     * Steps back on the main thread, clamped at 0, so previous from index 0 plays index 0 again.
     */
    public void playPrevious() {
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                hide();
                Log.i(TAG, "playNext, mCurrentPlayPosition:" + mCurrentPlayPosition);
                int position = mCurrentPlayPosition - 1;
                // The check also maps -1, the episode-mode start, to 0.
                if (position <= 0) {
                    position = 0;
                }

                changeRelatedViewFocus(position);
                mCurrentPlayPosition = position;
                resestPlayerLastPosotion();
                playIndex(mCurrentPlayPosition);
            }
        });
    }

    /**
     * Zeroes the player's remembered play position, so the next media starts from the beginning
     * instead of a stored offset.
     */
    public void resestPlayerLastPosotion() {
        Log.i(TAG, "resestPlayerLastPosotion");
        AbsPlayerFrameLayout mPlayerView = mPlayerLayout.get();
        if (mPlayerView != null) {
            mPlayerView.mLastPlayPosition = 0;
        }
    }

    /**
     * In movie mode entry 0 is the movie itself, so list positions are shifted down by one. For
     * example, position 3 returns 2, while 0 returns 0.
     */
    public int getCurrentPlayIndex() {
        if (mRelativeType == MOVIE_RELATIVE && mCurrentPlayPosition > 0) {
            return mCurrentPlayPosition - 1;
        }
        return mCurrentPlayPosition;
    }

    /**
     * Returns the index to its starting state for the current type: 0, or -1 in episode mode. In
     * movie mode the first entry is marked as playing again.
     */
    public void resetPlayIndex() {
        Log.i(TAG, "resetPlayIndex");
        mCurrentPlayPosition = 0;
        if (mRelativeType == EPISODE_RELATIVE) {
            mCurrentPlayPosition = -1;
        }
        if (mRelativeType == MOVIE_RELATIVE) {
            if (mRelatedAdapter != null && mRelatedMedia != null && mRelatedMedia.size() > 0) {
                mRelatedAdapter.setPlayingMediaId(mRelatedMedia.get(0).getMedia_id());
                GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs later on the main thread, so the view is checked again before the
                        // item status is redrawn.
                        if (mRelatedView != null) {
                            mRelatedView.refreshItemStatus();
                        }
                    }
                });
            }
        }

        listFocusIndex = 0;
        selectItem = null;
    }

    /**
     * Turns the list entry at position into a play request for whichever player kind
     * PlayerControllerSupport reports. Callers keep position in range; only a missing player or
     * empty list is rejected here.
     */
    private void playIndex(int position) {
        Log.i(TAG, "==playIndex, position:" + position);
        AbsPlayerFrameLayout mPlayerView = mPlayerLayout.get();
        if (mPlayerView == null || mRelatedMedia == null || mRelatedMedia.size() == 0) {
            Log.i(TAG, "onRelateItemClick, layout is null");
            return;
        }
        MediaExtend mediaExtend = mRelatedMedia.get(position);

        if (PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())) {
            // For a child-mode app, a media id on the user's child block list stops playback and
            // reports the item to the status listener instead of playing it.
            if (AppType.isOrangeChild()
                    && UserDao.getInstance().isChildBlack(
                            mRelatedMedia.get(position).getMedia_id())) {
                mPlayerLayout.get().stopPlayback(false);
                mPlayerLayout.get().mPlayerStatusListener.get().videoInChildBlack(
                        mRelatedMedia.get(position).getMedia_id(),
                        mRelatedMedia.get(position).getName());
                return;
            }
            // An entry without a media id is sent to the buffer-error handler instead of being
            // played.
            if (TextUtils.isEmpty(mediaExtend.getMedia_id())) {
                Log.i(TAG, "onRelateItemClick, mediaId is null, play next");
                mPlayerLayout.get().handleBufferError("media_id_is_empty");
                return;
            }


            int action = 0;
            String pics = null;
            String cornerType = null;
            int updateTo = 0;
            String actionTemplate = mediaExtend.getAction_template();
            // The action template decides the video type passed to the builder; a template that
            // matches none of the cases leaves it at 0.
            if ("vplay".equalsIgnoreCase(actionTemplate) || "vplay_youku".equalsIgnoreCase(actionTemplate)) {
                action = 2;
            } else if ("feed_ad".equalsIgnoreCase(actionTemplate)) {
                action = 5;
                pics = mediaExtend.getUrl();
                cornerType = mediaExtend.getCorner_type();
                try {
                    // update_to is parsed as an integer; a missing or non-numeric value leaves
                    // updateTo at 0 and only prints the stack trace.
                    updateTo = Integer.valueOf(mediaExtend.getUpdate_to());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("landing_ad".equalsIgnoreCase(actionTemplate)) {
                action = 6;
            }

            PlayerCallbackHolder.getInstance().getPlayerCallback().resetAuthStatus();
            AbsPlayerFrameLayout.PlayEpisodeBuilder builder = new AbsPlayerFrameLayout.PlayEpisodeBuilder();
            builder.setMediaId(mediaExtend.getMedia_id());
            builder.setVideoType(action);
            builder.setVipType(mediaExtend.getVip_type());
            builder.setUrl(pics);
            builder.setCornerType(cornerType);
            builder.setUpdateTo(updateTo);
            builder.setGuildAdImg(mediaExtend.getGuildImg());
            builder.setUserGuideAd(mediaExtend.isUserGuideAd());
            mPlayerLayout.get().playMedia(builder);

            // After starting playback the adapter marks the new media id as playing, and items are
            // redrawn on the main thread so the marker moves.
            if (mRelatedAdapter != null) {
                mRelatedAdapter.setPlayingMediaId(mediaExtend.getMedia_id());
                GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRelatedView != null) {
                            mRelatedView.refreshItemStatus();
                        }
                    }
                });
            }
            PlayerCallbackHolder.getInstance().getPlayerCallback().setVideoTitle(mediaExtend.getName(), true);
            // Batch loading of video info around this position runs only for the vplay templates
            // (action 2).
            if (action == 2) {
                SVideoInfoCache.getInstance().tryBatchLoad(position, mRelatedMedia);
            }

        } else if (PlayerControllerSupport.getInstance().isYoukuPlayer(mPlayerLayout.get())) {
            // In this branch an entry without an id goes to onError instead of the buffer-error
            // handler.
            if (TextUtils.isEmpty(mediaExtend.getMedia_id())) {
                Log.i(TAG, "onRelateItemClick, mediaId is null, play next");
                mPlayerLayout.get().onError(null);
                return;
            }

            PlayerCallbackHolder.getInstance().getPlayerCallback().resetAuthStatus();

            int action = 0;
            String actionTemplate = mediaExtend.getAction_template();
            if ("vplay".equalsIgnoreCase(actionTemplate) || "vplay_youku".equalsIgnoreCase(actionTemplate)) {
                action = 2;
            } else if ("mplay".equalsIgnoreCase(actionTemplate)) {
            } else if ("landing_ad".equalsIgnoreCase(actionTemplate)) {
                action = 6;
            }

            AbsPlayerFrameLayout.PlayEpisodeBuilder builder = new AbsPlayerFrameLayout.PlayEpisodeBuilder();
            builder.setMediaId(mediaExtend.getMedia_id());
            builder.setVipType(mediaExtend.getVip_type());
            builder.setOriginalId(mediaExtend.getOriginal_id());
            builder.setName(mediaExtend.getName());
            builder.setVideoType(action);
            builder.setGuildAdImg(mediaExtend.getGuildImg());
            builder.setUserGuideAd(mediaExtend.isUserGuideAd());
            mPlayerLayout.get().playMedia(builder);
            // In full screen, focus moves to the player so keys reach it rather than this panel.
            if (mPlayerLayout.get().isFullScreen()) {
                mPlayerLayout.get().requestFocus();
            }
            if (mRelatedAdapter != null) {
                mRelatedAdapter.setPlayingMediaId(mediaExtend.getMedia_id());
                GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRelatedView != null) {
                            mRelatedView.refreshItemStatus();
                        }
                    }
                });
            }
        }
    }

    public ArrayList<MediaExtend> getRelatedMedia() {
        return mRelatedMedia;
    }

    /**
     * Only drops the list; the adapter and positions stay, and hasRelative and the play guards
     * then see no data.
     */
    public void resetRelative() {
        mRelatedMedia = null;
    }

    /**
     * True only when there are at least two items and the current position is not the last. For
     * example, with 5 items, positions 0 to 3 return true and 4 returns false.
     */
    public boolean canPlayNext() {
        if (!hasRelative()) {
            return false;
        }
        // 播放位置小于相关列表最大位置
        if (mCurrentPlayPosition < (mRelatedMedia.size() - 1)) {
            return true;
        }
        return false;
    }

    public String getCurrentVideoTitle() {
        // A title is returned only in movie or episode mode with the position in range; the
        // episode start value -1 yields null.
        if ((mRelativeType == MOVIE_RELATIVE || mRelativeType == EPISODE_RELATIVE) && mRelatedMedia != null && mRelatedMedia.size() >= 1 && mCurrentPlayPosition >= 0 && mCurrentPlayPosition < mRelatedMedia.size()) {
            return mRelatedMedia.get(mCurrentPlayPosition).getName();
        }
        return null;
    }

    public String getNextVideoTitle() {
        // Does not wrap: at the last entry there is no next title and null is returned.
        if ((mRelativeType == MOVIE_RELATIVE || mRelativeType == EPISODE_RELATIVE) && mRelatedMedia != null && mRelatedMedia.size() >= 1) {
            int nextPosition = mCurrentPlayPosition + 1;
            if (nextPosition < mRelatedMedia.size()) {
                return mRelatedMedia.get(nextPosition).getName();
            }
        }
        return null;
    }

    /**
     * 获取之后最多 size 个要播放的视频的id，遇到空id时停止
     */
    public List<String> getNextPlayIds(int size) {
        // Returns null without a list, and an empty list when the current item is last.
        if (mRelatedMedia == null) {
            return null;
        }

        List<String> mediaIdList = new ArrayList<String>(size);
        int index = 0;
        for (int i = mCurrentPlayPosition + 1; i < mRelatedMedia.size(); i++) {
            // The counter stops after size ids. For example, with current index 2, 10 items and
            // size 3, the ids at 3, 4 and 5 are returned.
            if (index++ >= size) {
                break;
            }
            // The walk stops at the first entry with an empty id, so later ids are not included
            // even if present.
            if (mRelatedMedia.get(i) != null && TextUtils.isEmpty(mRelatedMedia.get(i).getMedia_id())) {
                break;
            }
            mediaIdList.add(mRelatedMedia.get(i).getMedia_id());
        }
        return mediaIdList;
    }

    /**
     * Unlike getNextVideoTitle this wraps: at the last index it returns the first entry's id,
     * matching playNext. It returns null for an empty id.
     */
    public String getNextPlayId() {
        if (mRelatedMedia == null) {
            return null;
        }
        int position = mCurrentPlayPosition + 1;
        if (position >= mRelatedMedia.size()) {
            position = 0;
        }
        Log.d(TAG, "preloadNextPlayJson, position:" + position);
        MediaExtend mediaExtend = mRelatedMedia.get(position);

        if (TextUtils.isEmpty(mediaExtend.getMedia_id())) {
            return null;
        }
        return mediaExtend.getMedia_id();
    }

    /**
     * Scrolls listFocusIndex to the list's leading edge, then waits another 100 ms for layout
     * before looking up its view. If that view is not bound, focus goes to the list itself.
     */
    private void scrollRelatedView() {
        mLayoutManager.scrollToPositionWithOffset(listFocusIndex, 0);
        Log.i(TAG, "showSVideoView, scrollToPositionWithOffset:" + listFocusIndex);
        mRelatedView.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectItem = mLayoutManager.findViewByPosition(listFocusIndex);
                Log.i(TAG, "showSVideoView, selectItem:" + selectItem);
                if (selectItem != null) {
                    selectItem.requestFocus();
                } else {
                    mRelatedView.requestFocus();
                }
            }
        }, 100);
    }

    /**
     * Keeps listFocusIndex and selectItem following the playing item. It acts only when playback
     * moves one step forward from a focused playing item, or wraps from the last item to the
     * first.
     */
    public void changeRelatedViewFocus(int position) {
        Log.i(TAG, "changeRelatedViewFocus, index:" + position + ", mCurrentPlayPosition:" + mCurrentPlayPosition
                + ", listFocusIndex:" + listFocusIndex);
        // 切换到相邻的后一条数据
        if ((position == (mCurrentPlayPosition + 1)) && (mCurrentPlayPosition == listFocusIndex)) {
            Log.i(TAG, "changeRelatedViewFocus, setNextItemFocus, selectItem:" + selectItem);
            // A view whose parent is no longer the list has been detached or recycled. Only the
            // index is recorded, and show later scrolls to it.
            if (selectItem == null || mRelatedView != selectItem.getParent()) {
                Log.i(TAG, "changeRelatedViewFocus, setNextItemFocus, selectItem is null or parent is null");
                listFocusIndex = position;
                selectItem = null;
                return;
            }

            View nextItem = null;
            try {
                // Searching from a view the list no longer holds can throw
                // IllegalArgumentException; that case falls back to recording just the index.
                nextItem = mRelatedView.focusSearch(selectItem, View.FOCUS_RIGHT);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                Log.e(TAG, "changeRelatedViewFocus, setNextItemFocus, selectItem is release");
                listFocusIndex = position;
                selectItem = null;
                return;
            }

            if (nextItem != null) {
                int nextPosition = mRelatedView.getChildAdapterPosition(nextItem);
                Log.i(TAG, "changeRelatedViewFocus setNextItemFocus , nextPosition:" + nextPosition);
                // The neighbour is adopted only if it really is the target item, so a focus search
                // that lands elsewhere changes nothing.
                if (nextPosition == position) {
                    selectItem = nextItem;
                    listFocusIndex = position;
                    mRelatedView.smoothScrollToPosition(nextPosition);
                }
            }
        } else if (mRelatedMedia != null && position == 0 && mCurrentPlayPosition == listFocusIndex
                && mCurrentPlayPosition == mRelatedMedia.size() - 1) {
            // 播放到最后一条通过跳转播放第一条
            Log.i(TAG, "changeRelatedViewFocus, resetListview");
            // On wrap from the last item to the first, the list jumps back to the start, and the
            // view is looked up again on the next show.
            mLayoutManager.scrollToPositionWithOffset(0, 0);
            selectItem = null;
            listFocusIndex = position;
        }

    }

    /**
     * Notified when the panel becomes visible in show and when hideRelativeLayout actually hides
     * it.
     */
    public interface OnPlayerRelativeLayoutListener {
        void onShow();
        void onHide();
    }

    /**
     * Restarts the auto-hide countdown. Any pending FADE_OUT is removed first so only the latest
     * delay applies, and a timeout of 0 schedules nothing.
     */
    private void fadeout(int timeout) {
        Message hideMsg = mRelativeHandler.obtainMessage(FADE_OUT);
        if (timeout != 0) {
            if (mRelativeHandler.hasMessages(FADE_OUT)) {
                mRelativeHandler.removeMessages(FADE_OUT);
            }
            mRelativeHandler.sendMessageDelayed(hideMsg, timeout);
        }
    }

    /**
     * Runs the auto-hide. Holding the panel weakly means a delayed message does not keep the view
     * alive, and a collected view makes the message a no-op.
     */
    public static class RelativeHandler extends Handler {
        public WeakReference<PlayerRelativeLayout> layoutRef;

        public RelativeHandler(PlayerRelativeLayout playerView) {
            layoutRef = new WeakReference<PlayerRelativeLayout>(playerView);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayerRelativeLayout playerView = layoutRef.get();
            if (playerView == null) {
                return;
            }

            switch (msg.what) {
                case FADE_OUT:
                    playerView.hide();
                    break;
            }
        }
    }
}
