/*
 * Shows the player's episode picker: a horizontal list of episode items and a row of page tabs.
 * The views and adapters are built the first time init succeeds, through initUI, initTabAdapter
 * and initDataAdapter. Selection callbacks from the two adapters keep the lists in step: moving
 * across items turns pages and moves the tab highlight, and choosing a tab jumps the items to that
 * page. mUserPlayPosition is the shared cursor for the playing episode; userSelectedPlay,
 * playNext, playOrangePre and playOrangeIndexByVoice start episodes on the AbsPlayerFrameLayout
 * held weakly in mPlayerLayout, so setPlayerLayout must run before them. dispatchKeyEvent moves
 * focus between the two lists, depending on whether the tabs sit above (TAB_UP) or below
 * (TAB_DOWN) the items.
 */
package tv.fun.orange.playerview.uicontroller.episode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.core.util.StringUtil;
import app.cache.episode.EpisodeFspCache;
import app.api.url.UrlBuilder;
import app.episode.list.EpisodeSmoothLayoutManager;
import app.episode.list.EpisodeViewUtils;
import app.episode.adapter2.EpisodeAdapter;
import app.episode.adapter2.EpisodeTabAdapter;
import app.episode.model.EpisodeTabData;
import app.episode.viewholder.EpisodeBaseViewHolder;
import app.lib.core.player.PlayerCallbackHolder;
import app.player.definition.PlayerControllerSupport;
import app.player.util.PlayerTextUtils;
import app.partner.AppType;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.media.bean.EpisodeFsp;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.playerview.R;
import tv.fun.orange.playerview.uicontroller.callback.EpisodeFspCallBack;
import tv.fun.orange.playerview.uicontroller.callback.SVideoInfoCallBack;
import tv.fun.orange.playerview.uicontroller.episode.listener.EpisodeDataListener;
import tv.fun.orange.playerview.uicontroller.episode.listener.EpisodeTabListener;
import tv.fun.orange.playerview.uicontroller.episode.listener.EpisodeViewListener;

/**
 * A focusable RelativeLayout whose children are created by initUI, so the list, adapter and
 * layout-manager fields stay null until init has succeeded once. resetEpisodeView drops the
 * adapters and clears isEpisodeViewCreated, so the next init inflates and wires everything again.
 */
@SuppressLint("NewApi")
public class EpisodeView extends RelativeLayout
{
    public static final String TAG = "EpisodeView";

    /**
     * Sentinel returned by the position lookups when no valid episode lies in that direction.
     * playNext also accepts it as an argument, meaning it should work out the next position
     * itself.
     */
    public static final int NO_NEXT_PLAY_INFO = -1;
    /**
     * Tabs are turned in blocks of this size: smoothUpTabByIndex targets pageIndex * 7, and tab
     * selection turns the row when it reaches a tab at a multiple of 7, or at one before a
     * multiple of 7.
     */
    public static final int ONE_SCREEN_TAB_NUM = 7;//一屏显示的tab数

    /**
     * One loader is reused for every play-info request made by userSelectedPlay. If a request is
     * still loading, it is cancelled before the new callback is set and the new URL is loaded.
     */
    public JsonLoader mJsonLoader;

    /**
     * Episode list read by adapter position in the click, selection and lack-skipping code. It is
     * set from the page info's item list.
     */
    public List<EpisodesPageInfo.EpisodeData.Episode> mEpisodeData;
    public EpisodeAdapter mEpisodeDataAdapter;
    /**
     * Position last marked as playing. showEpisodeView passes it to refreshPlayingItem together
     * with mUserPlayPosition and then brings it up to date; changePlayEpisodeColor also updates
     * it.
     */
    public int mLastPlayPosition = 0;
    public RecyclerViewExt mEpisodeDataRecyclerview;
    public EpisodeSmoothLayoutManager mEpisodeDataLayoutManager;

    /**
     * One entry per page of episodes, built by EpisodeViewUtils.splitIntoPageRanges from the
     * episode count and the item display type.
     */
    public List<EpisodeTabData> mEpisodeTabData;
    public EpisodeTabAdapter mEpisodeTabAdapter;
    public RecyclerViewExt mEpisodeTabRecyclerview;
    public LinearLayoutManager mEpisodeTabLayoutManager;

    /**
     * Set to true once init has built the views and adapters. It gates showEpisodeView and tells
     * init whether to rebuild everything or only rebind data.
     */
    public boolean isEpisodeViewCreated = false;
    public EpisodeViewListener mEpisodeViewListener;
    /**
     * Item layout kind taken from the page info's display list. Its getEpisodeOneScreenNum gives
     * the items per page used in all page-index arithmetic in this class.
     */
    public EpisodeItemDisplayType mEpisodeItemDisplayType;
    /**
     * Says whether the tab row sits above (TAB_UP) or below (TAB_DOWN) the items. It chooses the
     * tab list, the margins, the decoration and the key handling.
     */
    public EpisodeDisplayType mEpisodeDisplayType;
    public LinearLayout mEpisodeRootView;
    public Context mContext;
    /**
     * Item view that last reported selection; it is the focus target when returning from the tab
     * row. Every page jump or page turn clears it.
     */
    public View mLastFocusView;
    /**
     * View of the playing item, stored by mCurrentPlayEpisodeInitCallback or found by
     * showEpisodeView. setCurrentPlayFocus uses it once and then sets it to null.
     */
    public View mPlayingView;

    public int mUserPlayPosition;//当前播放的选集位置
    public String mMediaName;
    public String mCurrentMediaId;

    /**
     * Makes the first showEpisodeView after creation or reset place focus on the playing item.
     * resetEpisodeView sets it back to true.
     */
    public boolean isFirstShow = true;

    /**
     * Weakly held player layout, set by setPlayerLayout. It supplies the play state, the episode
     * page info, the sort order and the player-kind checks.
     */
    public WeakReference<AbsPlayerFrameLayout> mPlayerLayout;
    /**
     * True when the order passed to initIsFinish is "asc", compared case-insensitively. On the
     * isOrangePlayer path it makes next step +1 and previous step -1; false reverses both.
     */
    public boolean mIsAll = true;
    /**
     * Set to true only by getNextOrangeVideoTitle when it skipped a disabled episode; otherwise
     * changed only through setEpisodeLack.
     */
    public boolean mEpisodeLack;
    /**
     * Last selected item and tab positions, -1 before any selection. They are compared with each
     * new position to find the direction of movement, and the key handler uses them for the list
     * edges and for returning focus.
     */
    public int mLastSelectedItemPosition = -1;
    public int mLastSelectedTabPosition = -1;
    /**
     * Direction of the last item move and the last tab move. They keep their old value on the
     * first move, while the previous position is still -1, and they decide which page boundary
     * turns the page.
     */
    public boolean mToRight = false;
    public boolean mTabToRight = false;

    public EpisodeView(Context context) {
        this(context,null);
    }

    public EpisodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores the context, makes the layout focusable and marks it as not yet created; no
     * child views exist until init reaches initUI.
     */
    public EpisodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setFocusable(true);
        setEpisodeViewCreated(false);
    }

    /**
     * Handles D-pad and Back presses to move focus between the item list and the tab row.
     * Returning true consumes the key, so the default focus search never sees it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key is swallowed while either list is still scrolling, so no key can act on focus
        // until both lists have settled.
        if (mEpisodeDataRecyclerview.getScrollState() != RecyclerView.SCROLL_STATE_IDLE){
            return true;
        }
        if (mEpisodeTabRecyclerview.getScrollState() != RecyclerView.SCROLL_STATE_IDLE){
            return true;
        }
        // Only key-down events are handled here; key-up events always fall through to the default
        // dispatch.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            if(event.getKeyCode() ==KeyEvent.KEYCODE_DPAD_DOWN){
                // With tabs above, Down from the items leaves the picker through
                // onEpisodeLostFocus. Down from the tabs returns to the last focused item or,
                // failing that, to the first item of the last chosen tab's page.
                if(mEpisodeDisplayType==EpisodeDisplayType.TAB_UP){
                    if(mEpisodeDataRecyclerview.hasFocus()&&mEpisodeViewListener!=null){
                        mEpisodeViewListener.onEpisodeLostFocus();
                        return true;
                    }else if(mEpisodeTabRecyclerview.hasFocus()){
                        if(mLastFocusView!=null){
                            mLastFocusView.requestFocus();
                        }else{
                            // Example: with 10 items per screen and tab 2 last chosen, this looks
                            // up item 20; findViewByPosition gives null unless that item is
                            // currently laid out.
                            View view=mEpisodeDataLayoutManager.findViewByPosition(mLastSelectedTabPosition *mEpisodeItemDisplayType.getEpisodeOneScreenNum());
                            if(view!=null){
                                view.requestFocus();
                            }
                        }
                        return true;
                    }
                }else if(mEpisodeDisplayType==EpisodeDisplayType.TAB_DOWN&&mEpisodeDataRecyclerview.hasFocus()&&mEpisodeTabRecyclerview.getVisibility()== VISIBLE){
                    int index = EpisodeViewUtils.getPageIndexByType(mEpisodeItemDisplayType,mLastSelectedItemPosition);
                    View tabItemView=mEpisodeTabLayoutManager.findViewByPosition(index);
                    if(tabItemView!=null){
                        tabItemView.requestFocus();
                    }
                    return true;
                }
            }else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP){
                // With tabs above, Up from the items goes to the matching page tab. Up inside the
                // tab row is consumed, so focus stays in the picker.
                if(mEpisodeDisplayType==EpisodeDisplayType.TAB_UP){
                    if(mEpisodeDataRecyclerview.hasFocus()){
                        int index=EpisodeViewUtils.getPageIndexByType(mEpisodeItemDisplayType,mLastSelectedItemPosition);
                        View tabItemView=mEpisodeTabLayoutManager.findViewByPosition(index);
                        if(tabItemView!=null){
                            tabItemView.requestFocus();
                        }
                        return true;
                    }else if(mEpisodeTabRecyclerview.hasFocus()){
                        return true;
                    }
                }else if(mEpisodeDisplayType==EpisodeDisplayType.TAB_DOWN&&mEpisodeTabRecyclerview.hasFocus()){
                    if(mLastFocusView!=null){
                        mLastFocusView.requestFocus();
                    }else{
                        View view=mEpisodeDataLayoutManager.findViewByPosition(mLastSelectedTabPosition *mEpisodeItemDisplayType.getEpisodeOneScreenNum());
                        if(view!=null){
                            view.requestFocus();
                        }
                    }
                    return true;
                }
            }else if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                // Back hides the picker through the listener only in TAB_UP, and is consumed even
                // when no listener is set. In TAB_DOWN, Back goes to the parent dispatch.
                if(mEpisodeDisplayType==EpisodeDisplayType.TAB_UP){
                    if(mEpisodeViewListener!=null){
                        mEpisodeViewListener.onEpisodeHide();
                    }
                    return true;
                }else{
                    return super.dispatchKeyEvent(event);
                }
            }else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT){
                // Because && binds tighter than ||, this reads as (items focused and on the last
                // item) or (tabs focused and on the last tab). Either case consumes Right, so
                // focus cannot move past the end.
                if(mEpisodeDataRecyclerview.hasFocus()&&mLastSelectedItemPosition==mEpisodeData.size()-1||mEpisodeTabRecyclerview.hasFocus()&& mLastSelectedTabPosition ==mEpisodeTabData.size()-1){
                    return true;
                }
            }else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT){
                // The same edge guard for Left at position 0 of either list.
                if(mEpisodeDataRecyclerview.hasFocus()&&mLastSelectedItemPosition==0||mEpisodeTabRecyclerview.hasFocus()&& mLastSelectedTabPosition ==0){
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Tab decoration for TAB_UP: it adds the R.dimen.dimen_16px size as right spacing after each
     * tab.
     */
    public RecyclerView.ItemDecoration mTabUpRecyclerViewItemDecoration=new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view,RecyclerView parent,RecyclerView.State state) {
            outRect.set(0,0,DimenUtils.getPixelSize(R.dimen.dimen_16px),0);
        }
    };

    /**
     * Tab decoration for TAB_DOWN: it gives every tab a zero offset.
     */
    public RecyclerView.ItemDecoration mTabDownRecyclerViewItemDecoration=new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view,RecyclerView parent,RecyclerView.State state) {
            outRect.set(0,0,0,0);
        }
    };

    /**
     * Binds episode page info to the view. The first successful call builds the views and
     * adapters; later calls, made while isEpisodeViewCreated is true, only rebind data to the
     * adapters that exist. A missing or empty item list returns before any field is changed.
     */
    public void init(EpisodesPageInfo episodesPageInfo, int userPlayPosition, EpisodeDisplayType episodeDisplayType) {
        Log.i(TAG,"init mUserPlayPosition:"+mUserPlayPosition+",currPosition:"+userPlayPosition +",isEpisodeViewCreated:"+isEpisodeViewCreated);

        if (episodesPageInfo == null || episodesPageInfo.getData() == null || episodesPageInfo.getData().getItem() == null || episodesPageInfo.getData().getItem().size() <= 0) {
            Log.i(TAG,"init episodesPageInfo is null return ");
            return;
        }
        // Stored before building, because initUI, initTabAdapter and the key handling all branch
        // on it.
        mEpisodeDisplayType = episodeDisplayType;

        if (isEpisodeViewCreated) {//已经进入过，重新设置数据
            mCurrentMediaId=episodesPageInfo.getData().getMedia_id();
            mUserPlayPosition=userPlayPosition;
            mMediaName = episodesPageInfo.getData().getName();
            // userPlayPosition must be a valid index into the item list, since get throws
            // otherwise.
            episodesPageInfo.getData().getItem().get(mUserPlayPosition).setCurrentPlay(true);
            episodesPageInfo.getData().initEpisodes();
            // Recomputed from the new data, so the tab pages re-split below use the new item
            // layout's page size.
            mEpisodeItemDisplayType=EpisodeViewUtils.findDisplayType(episodesPageInfo.getData().getDisplay_list());
            // Both adapter blocks are skipped when the adapters are null. After resetEpisodeView
            // that branch is not reached anyway, because the flag is false then.
            if (mEpisodeDataAdapter != null) {
                setEpisodeData(episodesPageInfo.getData().getItem());
                mEpisodeDataAdapter.setEpisodes(episodesPageInfo.getData().getItem(), mCurrentPlayEpisodeInitCallback);
                mEpisodeDataAdapter.notifyDataSetChanged();
            }
            if (mEpisodeTabAdapter != null) {
                mEpisodeTabData=EpisodeViewUtils.splitIntoPageRanges(episodesPageInfo.getData().getItem().size(),mEpisodeItemDisplayType);
                mEpisodeTabAdapter.setData(mEpisodeTabData);
                mEpisodeTabAdapter.notifyDataSetChanged();
            }
        } else {//未进入过
            mCurrentMediaId=episodesPageInfo.getData().getMedia_id();//设置默认选中值
            mUserPlayPosition=userPlayPosition;
            // Exactly one item, the one at userPlayPosition, ends up flagged as playing. An
            // out-of-range position leaves none flagged.
            for(int i=0;i<episodesPageInfo.getData().getItem().size();i++){
                if(this.mUserPlayPosition ==i){
                    episodesPageInfo.getData().getItem().get(i).setCurrentPlay(true);
                }else{
                    episodesPageInfo.getData().getItem().get(i).setCurrentPlay(false);
                }
            }
            mEpisodeItemDisplayType=EpisodeViewUtils.findDisplayType(episodesPageInfo.getData().getDisplay_list());
            // Without an item layout nothing can be sized, so setup stops and isEpisodeViewCreated
            // stays false, which lets a later init try again.
            if (mEpisodeItemDisplayType==null){
                Log.i(TAG,"init mEpisodeItemDisplayType is null return");
                return;
            }
            mMediaName = episodesPageInfo.getData().getName();
            // initUI must run before the adapter setup below, because it creates the RecyclerViews
            // those methods attach to and picks the tab list for the display type.
            initUI(episodesPageInfo);
            episodesPageInfo.getData().initEpisodes();
            // Non-null only if an adapter is left from earlier; initDataAdapter then reuses that
            // adapter instead of creating one.
            if(mEpisodeDataAdapter != null){
                setEpisodeData(episodesPageInfo.getData().getItem());
                mEpisodeDataAdapter.setEpisodes(episodesPageInfo.getData().getItem(), mCurrentPlayEpisodeInitCallback);
                mEpisodeDataAdapter.notifyDataSetChanged();
            }
            initTabAdapter(episodesPageInfo.getData().getItem().size());
            initDataAdapter(episodesPageInfo.getData().getItem());
            // Reads the player's sort order so that next and previous step the right way. It is
            // skipped when no player layout is attached.
            if (mPlayerLayout != null && mPlayerLayout.get() != null) {
                initIsFinish(mPlayerLayout.get().mOrder);
            }
            isEpisodeViewCreated = true;
        }
    }

    /**
     * Callback passed to the data adapter through setEpisodes. The implementation below stores the
     * given view in mPlayingView, so setCurrentPlayFocus can focus it later.
     */
    public interface OnCurrentPlayEpisodeInitCallback{
        void onCurrentPlay(View view,int position,EpisodeBaseViewHolder viewHolder);
    }
    public OnCurrentPlayEpisodeInitCallback mCurrentPlayEpisodeInitCallback=new OnCurrentPlayEpisodeInitCallback() {
        @Override
        public void onCurrentPlay(View view, int position,EpisodeBaseViewHolder viewHolder) {
            mPlayingView=view;
        }
    };

    /**
     * Passes an episode position, not a tab index, together with the current item display type to
     * EpisodeViewUtils.refreshTabSelection.
     */
    public void refreshTabStatus(int userPlayPosition){
        EpisodeViewUtils.refreshTabSelection(mEpisodeItemDisplayType,userPlayPosition,mEpisodeTabRecyclerview,mEpisodeTabAdapter);
    }

    /**
     * Builds the tab pages from the episode count and installs a new tab adapter, listener, layout
     * manager and decoration. With zero pages it returns early, after storing the empty page list,
     * and leaves the earlier tab adapter and layout manager in place.
     */
    public void initTabAdapter(int dataSize){
        Log.i(TAG,"initTabAdapter");
        mEpisodeTabData=EpisodeViewUtils.splitIntoPageRanges(dataSize,mEpisodeItemDisplayType);
        if(mEpisodeTabData.size()==0){
            Log.i(TAG,"mEpisodeTabData size =0 return!");
            return;
        }
        Log.i(TAG,"mEpisodeTabData size:"+ mEpisodeTabData.size());
        mEpisodeTabAdapter=new EpisodeTabAdapter(mContext,mEpisodeTabData,mEpisodeDisplayType,mEpisodeTabRecyclerview);
        // Tab selection handler. In TAB_UP it first turns the tab row by screens of 7 tabs; in
        // both modes it jumps the item list to the chosen page when the tab has actually changed.
        mEpisodeTabAdapter.setTabListener(new EpisodeTabListener() {
            @Override
            public void onEpisodeTabSelected(EpisodeTabData data, int position) {
                if(mEpisodeDataAdapter==null){
                    return;
                }
                if(mEpisodeDisplayType==EpisodeDisplayType.TAB_UP){
                    // The direction comes from comparing with the previous tab. On the first
                    // selection, while the previous tab is -1, the earlier direction value is
                    // kept.
                    if (mLastSelectedTabPosition != -1) {
                        if(mLastSelectedTabPosition <position){
                            mTabToRight=true;
                        }else {
                            mTabToRight=false;
                        }
                    }
                    // Moving right onto tab 0, 7, 14 and so on starts a new screen of tabs; moving
                    // left onto tab 6, 13, 20 and so on reaches the end of the previous screen.
                    // Example: moving left from tab 7 to 6 calls smoothUpTabByIndex with the page
                    // index for tab 6.
                    if(mTabToRight){
                        if (position% ONE_SCREEN_TAB_NUM==0){
                            smoothUpTabByIndex(EpisodeViewUtils.getPageIndex(ONE_SCREEN_TAB_NUM,position));
                        }
                    }else{
                        if ((position+1)% ONE_SCREEN_TAB_NUM==0){
                            smoothUpTabByIndex(EpisodeViewUtils.getPageIndex(ONE_SCREEN_TAB_NUM,position));
                        }
                    }
                    if(mEpisodeViewListener!=null){
                        mEpisodeViewListener.onEpisodeKeyDown();
                    }
                    // Skipping an unchanged tab keeps the item list, the focus memory and the
                    // playing view as they are, since scrollToPositionByPageIndex clears both
                    // views.
                    if(mLastSelectedTabPosition !=position){
                        scrollToPositionByPageIndex(position);
                    }
                }else if(mEpisodeDisplayType==EpisodeDisplayType.TAB_DOWN){
                    if(mLastSelectedTabPosition !=position){
                        scrollToPositionByPageIndex(position);
                    }
                }
                mEpisodeTabAdapter.setAppliedTab(-1);
                // Recorded last, so the next call can tell the direction and the key handler can
                // find this tab's first item.
                mLastSelectedTabPosition =position;
            }
        });
        // Both modes use a horizontal EpisodeSmoothLayoutManager and differ only in the
        // decoration. Each decoration is removed before it is added, so repeated calls on the same
        // list do not stack the offsets.
        if(mEpisodeDisplayType==EpisodeDisplayType.TAB_UP){
            mEpisodeTabLayoutManager = new EpisodeSmoothLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mEpisodeTabRecyclerview.removeItemDecoration(mTabUpRecyclerViewItemDecoration);
            mEpisodeTabRecyclerview.addItemDecoration(mTabUpRecyclerViewItemDecoration);
        }else if(mEpisodeDisplayType==EpisodeDisplayType.TAB_DOWN){
            mEpisodeTabLayoutManager = new EpisodeSmoothLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mEpisodeTabRecyclerview.removeItemDecoration(mTabDownRecyclerViewItemDecoration);
            mEpisodeTabRecyclerview.addItemDecoration(mTabDownRecyclerViewItemDecoration);
        }
        mEpisodeTabRecyclerview.setLayoutManager(mEpisodeTabLayoutManager);
        mEpisodeTabRecyclerview.setAdapter(mEpisodeTabAdapter);
    }


    /**
     * Stores the episode list and creates the data adapter and its listener only if no adapter
     * exists yet. It then always installs a fresh horizontal layout manager and lets the item
     * display type set up the list before the adapter is attached.
     */
    public void initDataAdapter(List<EpisodesPageInfo.EpisodeData.Episode> episodeList){
        Log.i(TAG,"initDataAdapter");
        if(episodeList!=null){
            setEpisodeData(episodeList);
        }
        if (mEpisodeDataAdapter == null) {
            //初始化 Episode
            mEpisodeDataAdapter = new EpisodeAdapter(mContext, mEpisodeItemDisplayType, episodeList);
            mEpisodeDataAdapter.setDataListener(new EpisodeDataListener() {
                @Override
                public void onEpisodeDataClick(View view, int position) {
                    Log.i(TAG,"onEpisodeDataClick position:"+position);
                    if(mEpisodeViewListener==null){
                        return;
                    }
                    // A disable flag of 1 is the same flag playNext skips over; nothing is played
                    // and the lack message is shown.
                    if(mEpisodeData.get(position).getDisable()==1){
                        GlobalApplication.getInstance().showToast(R.string.player_episode_lack);
                        return;
                    }
                    // 用户点击的是当前正在播放的剧集
                    if (position == mUserPlayPosition) {
                        if(mEpisodeDisplayType==EpisodeDisplayType.TAB_DOWN){
                            AbsPlayerFrameLayout playerFrameLayout=mPlayerLayout.get();

                            boolean canWatch=mPlayerLayout.get().canWatch;
                            EpisodesPageInfo.EpisodeData.Episode episode=mEpisodeData.get(position);
                            // Authority rule, also used in userSelectedPlay. The episode is
                            // blocked when the player cannot watch, the template is not "vplay",
                            // the episode has a VIP or pay mark, and its preview duration is 0 or
                            // less. Example: canWatch false, another template, isShowPay true,
                            // preview 0 gives blocked.
                            if (!(canWatch||"vplay".equals(mEpisodeData.get(position).getAction_template()))&&(episode.isShowVip()||episode.isShowPay())&&episode.getPreview_duration()<=0){
                                // When blocked, the status listener hears of the missing authority
                                // and of the play request; the view listener gets true as its paid
                                // flag; then playback stops and the no-authority stop screen is
                                // shown.
                                WeakReference<AbsPlayerFrameLayout.PlayerStatusListener> listener=playerFrameLayout.mPlayerStatusListener;
                                if(listener!=null&&listener.get()!=null){
                                    playerFrameLayout.mPlayerStatusListener.get().playerNoAuthority(0,playerFrameLayout.mMediaId);
                                    playerFrameLayout.mPlayerStatusListener.get().playerToPlay(playerFrameLayout.mMediaId, position, -1);
                                }
                                mEpisodeViewListener.onEpisodeDataClick(position, mUserPlayPosition, true, mEpisodeData.get(position));
                                mUserPlayPosition = position;
                                playerFrameLayout.stopPlayback(true);
                                playerFrameLayout.showStopLayout(AbsPlayerFrameLayout.StopScene.PLAYER_NO_AUTHORITY);
                            }else{
                                // When not blocked, the listener receives the same position as
                                // both the new and the current one, with the paid flag taken from
                                // the VIP or pay marks.
                                if(mEpisodeViewListener!=null){
                                    mEpisodeViewListener.onEpisodeDataClick(position, mUserPlayPosition, mEpisodeData.get(position).isShowPay()||mEpisodeData.get(position).isShowVip(), mEpisodeData.get(position));
                                }
                            }
                        }
                        return;
                    }
                    // In TAB_UP, focus is handed to the player layout before the switch, so it
                    // leaves the picker.
                    if(mEpisodeDisplayType==EpisodeDisplayType.TAB_UP&&mPlayerLayout.get()!=null){
                        mPlayerLayout.get().requestFocus();
                    }
                    userSelectedPlay(position, mEpisodeData.get(position), true, true);
                    // Reporting runs after the switch. Any exception is caught and printed, so it
                    // does not propagate out of the click handler.
                    try{
                        if(mEpisodeData.get(position)!=null) {
                            Log.d("EpisodeView","==切换剧集上报=="+mEpisodeData.get(position).getSource());
                            ClickReportInfo.getInstance().setClickType("89");
                            ClickReportInfo.getInstance().setPlayFlag(mEpisodeData.get(position).getSource());
                            ReportUtil.reportDefaultClick();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onItemSelected(View view, int position) {
                    if (mLastSelectedItemPosition != -1) {
                        if(mLastSelectedItemPosition <position){
                            mToRight=true;
                        }else {
                            mToRight=false;
                        }
                    }
                    // Page boundary test. Example with 10 items per screen: moving right onto 10,
                    // 20 and so on turns to the page of that item, and moving left onto 9, 19 and
                    // so on does the same for the earlier page. Moves inside a page do not scroll.
                    int onTurnNum=mEpisodeItemDisplayType.getEpisodeOneScreenNum();
                    if(mToRight){
                        if (position%onTurnNum==0){
                            // TAB_UP also smooth-scrolls the tab row by screens of 7 tabs, while
                            // TAB_DOWN scrolls the tab row straight to this page's tab.
                            if(mEpisodeDisplayType==EpisodeDisplayType.TAB_UP){
                                smoothTurnPageByIndex(EpisodeViewUtils.getPageIndexByType(mEpisodeItemDisplayType, position));
                                smoothUpTabByIndex(EpisodeViewUtils.getPageIndex(ONE_SCREEN_TAB_NUM,EpisodeViewUtils.getPageIndexByType(mEpisodeItemDisplayType, position)));
                            }else {
                                smoothTurnPageByIndex(EpisodeViewUtils.getPageIndexByType(mEpisodeItemDisplayType, position));
                                scrollDownTabByIndex(EpisodeViewUtils.getPageIndexByType(mEpisodeItemDisplayType, position));
                            }
                        }
                    }else{
                        if ((position+1)%onTurnNum==0){
                            if(mEpisodeDisplayType==EpisodeDisplayType.TAB_UP){
                                smoothTurnPageByIndex(EpisodeViewUtils.getPageIndexByType(mEpisodeItemDisplayType, position));
                                smoothUpTabByIndex(EpisodeViewUtils.getPageIndex(ONE_SCREEN_TAB_NUM,EpisodeViewUtils.getPageIndexByType(mEpisodeItemDisplayType, position)));
                            }else {
                                smoothTurnPageByIndex(EpisodeViewUtils.getPageIndexByType(mEpisodeItemDisplayType, position));
                                scrollDownTabByIndex(EpisodeViewUtils.getPageIndexByType(mEpisodeItemDisplayType, position));
                            }
                        }
                    }
                    // Stored only after the direction has been worked out from the old value.
                    mLastSelectedItemPosition = position;

                    if(mEpisodeViewListener!=null){
                        mEpisodeViewListener.onEpisodeKeyDown();
                    }
                    // Set after smoothTurnPageByIndex, which clears it, so the newly selected view
                    // remains the target for returning focus.
                    mLastFocusView=view;
                    EpisodeViewUtils.refreshTabSelection(mEpisodeItemDisplayType,position,mEpisodeTabRecyclerview,mEpisodeTabAdapter);
                }

                @Override
                public void onItemLostSelected(View view, int position) {

                }
            });
        }
        // A new layout manager is made on every call, even when the adapter is reused.
        mEpisodeDataLayoutManager = new EpisodeSmoothLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mEpisodeDataRecyclerview.setLayoutManager(mEpisodeDataLayoutManager);
        if(mEpisodeItemDisplayType!=null) {
            mEpisodeItemDisplayType.showEpisode(mEpisodeDataAdapter, mEpisodeDataRecyclerview, mEpisodeDisplayType);
        }
        mEpisodeDataRecyclerview.setAdapter(mEpisodeDataAdapter);
    }

    /**
     * Smoothly scrolls the item list to the first item of a page and selects that page's tab.
     * Example: page 3 with 10 items per screen targets item 30. Both stored focus targets are
     * cleared, so setCurrentPlayFocus returns false until new ones are recorded.
     */
    public void smoothTurnPageByIndex(int pageIndex){
        Log.i(TAG,"smoothTurnPageByIndex pageIndex:"+pageIndex);
        mPlayingView=null;
        mLastFocusView=null;
        mEpisodeDataLayoutManager.smoothScrollToPosition(mEpisodeDataRecyclerview,new RecyclerView.State(),mEpisodeItemDisplayType.getEpisodeOneScreenNum()*pageIndex);
        mEpisodeTabAdapter.setSelectedTab(pageIndex);
    }

    /**
     * Instant version of smoothTurnPageByIndex: scrollToPositionWithOffset with offset 0 puts the
     * page's first item at the start edge without animation.
     */
    public void scrollToPositionByPageIndex(int pageIndex){
        mPlayingView=null;
        mLastFocusView=null;
        mEpisodeDataLayoutManager.scrollToPositionWithOffset(mEpisodeItemDisplayType.getEpisodeOneScreenNum()*pageIndex,0);
        mEpisodeTabAdapter.setSelectedTab(pageIndex);
    }

    /**
     * Smooth-scrolls the tab row to the first tab of a screen of 7 tabs; for example, pageIndex 2
     * targets tab 14. The tab selection is not changed.
     */
    public void smoothUpTabByIndex(int pageIndex){
        mEpisodeTabLayoutManager.smoothScrollToPosition(mEpisodeTabRecyclerview,new RecyclerView.State(),pageIndex*ONE_SCREEN_TAB_NUM);
    }

    /**
     * Unlike smoothUpTabByIndex, the argument is a tab index, not a screen index. The row jumps so
     * that tab sits at offset 0, and the tab is marked selected.
     */
    public void scrollUpTabByIndex(int tabPageIndex){
        Log.i(TAG,"scrollUpTabByIndex tabPageIndex:"+tabPageIndex);
        mEpisodeTabLayoutManager.scrollToPositionWithOffset(tabPageIndex,0);
        mEpisodeTabAdapter.setSelectedTab(tabPageIndex);
    }

    /**
     * Same as scrollUpTabByIndex, but uses scrollToPosition, which scrolls only as far as needed
     * to bring the tab into view.
     */
    public void scrollDownTabByIndex(int tabPageIndex){
        Log.i(TAG,"scrollUpTabByIndex tabPageIndex:"+tabPageIndex);
        mEpisodeTabLayoutManager.scrollToPosition(tabPageIndex);
        mEpisodeTabAdapter.setSelectedTab(tabPageIndex);
    }

    /**
     * Like scrollToPositionByPageIndex, but takes an episode position and converts it to its page
     * first.
     */
    public void scrollToPositionByPosition(int position){
        int index=EpisodeViewUtils.getPageIndexByType(mEpisodeItemDisplayType,position);
        mPlayingView=null;
        mLastFocusView=null;
        mEpisodeDataLayoutManager.scrollToPositionWithOffset(mEpisodeItemDisplayType.getEpisodeOneScreenNum()*index,0);
        mEpisodeTabAdapter.setSelectedTab(index);
    }

    /**
     * Switches playback to the episode at position and branches on the player kind. On the
     * isOrangePlayer path it either blocks for missing authority or, for another episode, resolves
     * a play URL and moves the player layout's state. On the isYoukuPlayer path it hands the
     * episode to that callback. Every path that switches also updates mUserPlayPosition.
     */
    public void userSelectedPlay(int position, EpisodesPageInfo.EpisodeData.Episode episode, boolean manual, boolean listInit){
        // Called with the old and new positions before any player check, so it runs even when
        // neither branch below acts.
        EpisodeViewUtils.refreshPlayingItem(mUserPlayPosition,position,mEpisodeDataAdapter,mEpisodeData,this);
        if(PlayerControllerSupport.getInstance().isOrangePlayer(mPlayerLayout.get())){
            AbsPlayerFrameLayout playerFrameLayout=mPlayerLayout.get();
            if (playerFrameLayout == null) {
                return;
            }

            boolean canWatch=playerFrameLayout.canWatch;
            Log.i(TAG,"userSelectedPlay, position:" + position + ",mUserPlayPosition:" + mUserPlayPosition);
            // The same authority rule as the TAB_DOWN click path. It is checked even when position
            // equals mUserPlayPosition.
            if (!(canWatch||"vplay".equals(episode.getAction_template()))&&(episode.isShowVip()||episode.isShowPay())&&episode.getPreview_duration()<=0) {
                WeakReference<AbsPlayerFrameLayout.PlayerStatusListener> listener = playerFrameLayout.mPlayerStatusListener;
                if (listener != null && listener.get() != null) {
                    playerFrameLayout.hideScreenOff();
                    playerFrameLayout.mPlayerStatusListener.get().playerNoAuthority(0, playerFrameLayout.mMediaId);
                    // Falls back to 0 when the player has no relative layout.
                    int defPos = 0;
                    if (playerFrameLayout.mPlayerRelativeLayout != null) {
                        defPos = playerFrameLayout.mPlayerRelativeLayout.getCurrentPlayIndex();
                    }
                    playerFrameLayout.mPlayerStatusListener.get().playerToPlay(playerFrameLayout.mMediaId, position, defPos);
                }
                mEpisodeViewListener.onEpisodeDataClick(position, mUserPlayPosition, true, mEpisodeData.get(position));
                mUserPlayPosition = position;
                playerFrameLayout.stopPlayback(false);
                playerFrameLayout.showStopLayout(AbsPlayerFrameLayout.StopScene.PLAYER_NO_AUTHORITY);
            }else if (position != mUserPlayPosition) {
                String url = null;
                // The episode's index string minus one, so an index of "5" becomes "4".
                // Integer.parseInt throws NumberFormatException if the index is not a plain
                // integer.
                String episodeIndex = String.valueOf(Integer.parseInt(episode.getIndex()) - 1);
                String episodeId = episode.getEpisode_id();
                playerFrameLayout.mCurrentIndex = episodeIndex;
                Log.i(TAG, "episode index" + episodeIndex + "will play position:" + position + ",mUserPlayPosition:" + mUserPlayPosition);

                //这里需要去判断时点播还是播控
                if ("vplay".equals(episode.getAction_template())) {//点播
                    // For "vplay" episodes no cache is tried: the play info is always fetched and
                    // SVideoInfoCallBack receives the zero-based index. url stays null on this
                    // path.
                    String sVideoInfoUrl = UrlBuilder.getPlayUrl(episodeId);
                    Log.i(TAG, "getPlayFsp,sVideoInfoUrl:" + sVideoInfoUrl);
                    SVideoInfoCallBack sVideoInfoCallBack = new SVideoInfoCallBack(episodeIndex, (SVideoInfoCallBack.SVideoInfoHandle) PlayerCallbackHolder.getInstance().getCallback().getSVideoInfoHandle());
                    if (mJsonLoader == null) {
                        mJsonLoader = new JsonLoader(sVideoInfoCallBack);
                    } else {
                        if (mJsonLoader.isLoading()) {
                            mJsonLoader.cancel();
                        }
                        mJsonLoader.setCallback(sVideoInfoCallBack);
                    }
                    mJsonLoader.load(sVideoInfoUrl);
                } else {
                    String fspUrl = UrlBuilder.getMediaPlayUrl(episodeId);
                    // Other templates first look for a cached EpisodeFsp keyed by the media play
                    // URL. Only a cache miss starts a download handled by EpisodeFspCallBack, and
                    // url then stays null.
                    EpisodeFsp episodeFsp = EpisodeFspCache.getInstance().getEpisode(fspUrl);
                    Log.i(TAG, "getFspUrl:" + fspUrl);
                    if (episodeFsp == null) {
                        Log.i(TAG,"userSelectedPlay, no next url, download by :"+fspUrl);

                        // 下载剧集信息
                        EpisodeFspCallBack episodeCallback =new EpisodeFspCallBack(episodeIndex, (EpisodeFspCallBack.EpisodeFspHandle) PlayerCallbackHolder.getInstance().getCallback().getPlayerEpisodeFspHandle());
                        if (mJsonLoader == null) {
                            mJsonLoader = new JsonLoader(episodeCallback);
                        } else {
                            if (mJsonLoader.isLoading()) {
                                mJsonLoader.cancel();
                            }
                            mJsonLoader.setCallback(episodeCallback);
                        }
                        mJsonLoader.load(fspUrl);
                    }else{
                        // On a cache hit the URL comes from the callback. A non-blank URL stores
                        // the fsp data and its logo flag on the player layout; a blank one posts a
                        // connection-timeout toast to the main thread.
                        url = PlayerCallbackHolder.getInstance().getCallback().getFspFromEpisode(episodeFsp, false);

                        if (!StringUtil.isBlankOrNull(url)) {
                            playerFrameLayout.mEpisodeFsp = episodeFsp.getData();
                            playerFrameLayout.isShowBestvLogo = episodeFsp.getData().getShow_logo();
                        } else {
                            GlobalApplication.getInstance().getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    GlobalApplication.getInstance().showToast(R.string.connecttimeout);
                                }
                            });
                        }
                    }
                }

                // Every unblocked switch reaches this point, whether the URL was resolved or a
                // load is still pending. The listener gets the old position as the current one,
                // history is saved, and only then do the position, id and status fields move to
                // the new episode.
                mEpisodeViewListener.onEpisodeDataClick(position, mUserPlayPosition, false, mEpisodeData.get(position));
                Log.i(TAG, "userSelectedPlay, saveHistory");
                playerFrameLayout.saveHistory(2);

                mUserPlayPosition = position;
                playerFrameLayout.mCurrentPos = position;
                playerFrameLayout.mEpisodeId = episode.getEpisode_id();
                playerFrameLayout.mContinuePlay = false;
                playerFrameLayout.mPlayerStatus = 1;
                PlayerCallbackHolder.getInstance().getCallback().setVideoTitle(PlayerTextUtils.buildEpisodeTitle(mMediaName, episode), true);
                PlayerCallbackHolder.getInstance().getCallback().setReportSerialId(episode.getEpisode_id());
                playerFrameLayout.setPlayBreakReason("2");
                // The third argument is !manual: playNext, playOrangePre and the voice path pass
                // manual false and so send true here, while clicks send false.
                PlayerCallbackHolder.getInstance().getCallback().changeEpisodePlay(url, "vplay".equals(episode.getAction_template()), !manual,listInit);
            }
        }else if(PlayerControllerSupport.getInstance().isYoukuPlayer(mPlayerLayout.get())){
            AbsPlayerFrameLayout playerFrameLayout=mPlayerLayout.get();
            if(playerFrameLayout == null){
                return;
            }
            Log.i(TAG,"userSelectedPlay, position:" + position + ",mUserPlayPosition:" + mUserPlayPosition);
            // Keeps the old position before mUserPlayPosition moves.
            final int pos= mUserPlayPosition;
            if(position!=pos){
                // TAB_UP hands the switch straight to the callback with the media id and the old
                // position. TAB_DOWN reports it to the listener instead, with the VIP or pay flag.
                if(mEpisodeDisplayType==EpisodeDisplayType.TAB_UP){
                    PlayerCallbackHolder.getInstance().getYoukuCallback().changeYoukuEpisodePlay(mCurrentMediaId, episode, mUserPlayPosition,manual);
                }else{
                    mEpisodeViewListener.onEpisodeDataClick(position, pos, episode.isShowVip()||episode.isShowPay(), mEpisodeData.get(position));
                }
                mUserPlayPosition=position;
                playerFrameLayout.mCurrentEpisodePosition=position;
                // An empty original id stops playback and shows the error stop screen; by then the
                // position fields have already moved.
                if (TextUtils.isEmpty(episode.getOriginal_id())){
                    playerFrameLayout.stopPlayback(true);
                    playerFrameLayout.showStopLayout(AbsPlayerFrameLayout.StopScene.PLAYER_ERROR);
                }
            }
        }
    }

    /**
     * Plays the next episode in the current order. position may be a concrete index, or
     * NO_NEXT_PLAY_INFO to have one worked out. Disabled episodes are skipped, and nothing plays
     * past the end of the list.
     */
    public void playNext(int position){
        AbsPlayerFrameLayout playerFrameLayout=mPlayerLayout.get();
        if (playerFrameLayout == null) return;
        // If the view was never built, init is run first from the player's page info, so the
        // display type and order exist before the position is worked out.
        if (!isEpisodeViewCreated) {
            init(playerFrameLayout.mEpisodesPageInfo, mUserPlayPosition, mEpisodeDisplayType);
        }
        if (position == NO_NEXT_PLAY_INFO) {
            position = getNextPlayPosition();
        }
        // Skips episodes whose disable flag is 1 by moving mUserPlayPosition onto the disabled
        // index and asking getNextPlayPosition again, so the loop ends once a playable index is
        // found or the list edge returns NO_NEXT_PLAY_INFO. Each pass steps one further in the
        // current sort order, ascending or descending.
        while (position != NO_NEXT_PLAY_INFO && playerFrameLayout.mEpisodesPageInfo.getData().getItem().get(position).getDisable()==1){
            Log.i(TAG, "episode lack, index:" + position);
            mUserPlayPosition = position;
            position=getNextPlayPosition();
        }
        // -1 equals NO_NEXT_PLAY_INFO, reached when no playable episode is left. By then the skip
        // loop has already moved mUserPlayPosition onto the last disabled episode it passed.
        if (position == -1) {
            Log.e(TAG, "playNext, index invalid");
            return;
        }
        // Focus goes back to the player layout only in full screen.
        if(playerFrameLayout.isFullScreen()){
            playerFrameLayout.requestFocus();
        }
        Log.i(TAG, "playNext, index:" + position + ", mUserPlayPosition:" + mUserPlayPosition);
        userSelectedPlay(position,playerFrameLayout.mEpisodesPageInfo.getData().getItem().get(position), false, true);
    }

    /**
     * Plays an episode chosen by voice by its list index, and ignores indexes out of range. Unlike
     * playNext, it does not skip disabled episodes.
     */
    public void playOrangeIndexByVoice(int index){
        Log.i(TAG, "playIndexByVoice, index:" + index + ", mUserPlayPosition:" + mUserPlayPosition);
        AbsPlayerFrameLayout playerFrameLayout=mPlayerLayout.get();
        if (playerFrameLayout == null) return;
        if(index<0||index>= mPlayerLayout.get().mEpisodesPageInfo.getData().getItem().size()){
            return;
        }
        userSelectedPlay(index,mPlayerLayout.get().mEpisodesPageInfo.getData().getItem().get(index), false, true);
    }

    /**
     * Maps a spoken episode index to a list position by comparing it, ignoring case, with each
     * episode's index string. It returns the first match or NO_NEXT_PLAY_INFO, and voiceIndex must
     * not be null. Example: "12" finds the episode whose index is "12", wherever it sits in the
     * list.
     */
    public int getPlayOrangeIndexByVoice(String voiceIndex){
        AbsPlayerFrameLayout playerFrameLayout=mPlayerLayout.get();
        if (playerFrameLayout == null) return NO_NEXT_PLAY_INFO;
        List<EpisodesPageInfo.EpisodeData.Episode> episodeList=mPlayerLayout.get().mEpisodesPageInfo.getData().getItem();
        if (episodeList == null || episodeList.size() == 0) {
            return NO_NEXT_PLAY_INFO;
        }
        for(int i=0;i< episodeList.size();i++){
            if(voiceIndex.equalsIgnoreCase(episodeList.get(i).getIndex())){
                return i;
            }
        }
        return NO_NEXT_PLAY_INFO;
    }

    /**
     * Plays the previous episode in the current order. Unlike playNext, it neither skips disabled
     * episodes nor builds the view first.
     */
    public void playOrangePre(){
        AbsPlayerFrameLayout playerFrameLayout=mPlayerLayout.get();
        if (playerFrameLayout == null) return;
        int position = getPrePlayOrangePosition();
        if (position == -1) {
            Log.e(TAG, "playPre, index invalid");
            return;
        }
        Log.i(TAG, "playPre, index:" + position + ", mUserPlayPosition:" + mUserPlayPosition);
        userSelectedPlay(position, mPlayerLayout.get().mEpisodesPageInfo.getData().getItem().get(position), false, true);
    }

    /**
     * Checks only the neighbouring index; disabled episodes are not considered.
     */
    public boolean canPlayNext() {
        return getNextPlayPosition() != -1;
    }

    public boolean canPlayOrangePre() {
        return getPrePlayOrangePosition() != -1;
    }

    public int getUserPlayPosition() {
        return mUserPlayPosition;
    }

    /**
     * Next index relative to mUserPlayPosition. On isOrangePlayer it is +1 when mIsAll is true and
     * -1 otherwise; on isYoukuPlayer it is always +1. Any other player kind, or a result outside
     * the item list, gives NO_NEXT_PLAY_INFO. Example: 20 items, ascending, playing 19 gives 20,
     * which is out of range, so -1.
     */
    private int getNextPlayPosition() {
        Log.i(TAG, "getNextPlayPosition mIsAll:" + mIsAll + ",mUserPlayPosition:" + mUserPlayPosition);

        AbsPlayerFrameLayout playerFrameLayout=mPlayerLayout.get();
        if (playerFrameLayout == null) return NO_NEXT_PLAY_INFO;
        int index ;
        if(PlayerControllerSupport.getInstance().isOrangePlayer(playerFrameLayout)){
            if (!mIsAll) {
               index = mUserPlayPosition - 1;
            } else {
               index = mUserPlayPosition + 1;
            }
        }else if(PlayerControllerSupport.getInstance().isYoukuPlayer(playerFrameLayout)){
          index=mUserPlayPosition+1;
        }else{
            return NO_NEXT_PLAY_INFO;
        }
        if (index < 0 || index >= playerFrameLayout.mEpisodesPageInfo.getData().getItem().size()) {
            return NO_NEXT_PLAY_INFO;
        }
        return index;
    }

    /**
     * Returns the title of the next playable episode, or null. It skips disabled episodes the way
     * playNext does, moving mUserPlayPosition onto each one and setting mEpisodeLack, so calling
     * it changes the playing cursor.
     */
    public String getNextOrangeVideoTitle(){
        String title = null;
        if (mEpisodeData != null) {
            int position = getNextPlayPosition();
            // The -1 sentinel fails the >= 0 test, so the title stays null.
            if (position < mEpisodeData.size() && position >= 0) {
                while(mEpisodeData.get(position).getDisable()==1){
                    Log.i(TAG,"episode lack :"+mEpisodeData.get(position).getName());
                    mUserPlayPosition = position;
                    position=getNextPlayPosition();
                    mEpisodeLack=true;
                    if (position >= mEpisodeData.size() || position < 0)
                        return null;
                }
                title = PlayerTextUtils.buildEpisodeTitle(mMediaName, mEpisodeData.get(position));
            }
        }
        return title;
    }

    /**
     * Mirror of the isOrangePlayer rule in getNextPlayPosition: with mIsAll true it steps -1,
     * otherwise +1. The player kind is not checked here.
     */
    private int getPrePlayOrangePosition() {
        AbsPlayerFrameLayout playerFrameLayout=mPlayerLayout.get();
        if (playerFrameLayout == null) return NO_NEXT_PLAY_INFO;
        int index ;
        if (mIsAll) {
            index = mUserPlayPosition - 1;
        } else {
            index = mUserPlayPosition + 1;
        }
        if (index < 0 || index >= mPlayerLayout.get().mEpisodesPageInfo.getData().getItem().size()) {
            return NO_NEXT_PLAY_INFO;
        }
        return index;
    }

    /**
     * Moves the playing flag from lastPlayIndex to playIndex and redraws only those two rows. Both
     * must be valid indexes into mEpisodeData, and the adapter must exist.
     */
    public void changePlayEpisodeColor(int playIndex, int lastPlayIndex) {
        Log.d(TAG, "changePlayEpisodeColor playIndex:" + playIndex + ",lastPlayIndex:" + lastPlayIndex);
        mEpisodeData.get(lastPlayIndex).setCurrentPlay(false);
        mEpisodeData.get(playIndex).setCurrentPlay(true);
        mEpisodeDataAdapter.notifyItemChanged(lastPlayIndex);
        mEpisodeDataAdapter.notifyItemChanged(playIndex);
        mLastPlayPosition = playIndex;
    }

    /**
     * Makes the view visible. On the first show, or when opened by touch, it tries to focus the
     * playing episode and moves both lists to its page. Otherwise it only refreshes the tab
     * highlight and the playing mark in a posted runnable. Before init has built the view it does
     * nothing.
     */
    public void showEpisodeView(boolean fromTouch) {
        Log.i(TAG, "showEpisodeView requestFocus:" + fromTouch + ",isFirstShow:" + isFirstShow + ",mUserPlayPosition:" + mUserPlayPosition + ",isEpisodeViewCreated:" + isEpisodeViewCreated);
        if (!isEpisodeViewCreated) {
            Log.i(TAG, "showEpisodeView isEpisodeViewCreated:" + isEpisodeViewCreated + " return!");
            return;
        }
        setVisibility(VISIBLE);
        if (fromTouch || isFirstShow) {
            // Tries mPlayingView and then mLastFocusView; false means neither was set or neither
            // took focus.
            boolean result=setCurrentPlayFocus();
            Log.i(TAG,"result:"+result);
            if(!result){
                // Jumps the items and the tab row to the playing episode's page. The tab highlight
                // is refreshed in a runnable queued with post, so it runs after this call returns.
                scrollToPositionByPageIndex(EpisodeViewUtils.getPageIndexByType(mEpisodeItemDisplayType,mUserPlayPosition));
                scrollUpTabByIndex(EpisodeViewUtils.getPageIndexByType(mEpisodeItemDisplayType,mUserPlayPosition));
                mEpisodeTabRecyclerview.post(new Runnable() {
                    @Override
                    public void run() {
                        EpisodeViewUtils.refreshTabSelection(mEpisodeItemDisplayType,mUserPlayPosition,mEpisodeTabRecyclerview,mEpisodeTabAdapter);
                    }
                });
                // On later shows, the playing item's view holder is looked up in a posted runnable
                // and then focused; on the first show this step is skipped.
                if(!isFirstShow){
                    mEpisodeDataRecyclerview.post(new Runnable() {
                        @Override
                        public void run() {
                            EpisodeBaseViewHolder playingViewHolder=(EpisodeBaseViewHolder)mEpisodeDataRecyclerview.findViewHolderForAdapterPosition(mUserPlayPosition);
                            if(playingViewHolder!=null) {
                                mPlayingView = playingViewHolder.getItemView();
                            }
                            boolean result =setCurrentPlayFocus();
                            Log.i(TAG,"focus view result:"+result);
                        }
                    });
                }
            }else{
                // Even when a focus request succeeded, if the item list does not hold focus, the
                // playing view is looked up again and focused, and both lists are moved to its
                // page.
                if(!mEpisodeDataRecyclerview.hasFocus()) {
                    EpisodeBaseViewHolder playingViewHolder = (EpisodeBaseViewHolder) mEpisodeDataRecyclerview.findViewHolderForAdapterPosition(mUserPlayPosition);
                    if (playingViewHolder != null) {
                        mPlayingView = playingViewHolder.getItemView();
                    }
                    boolean focusResult = setCurrentPlayFocus();
                    Log.i(TAG, "focus view result:" + focusResult);
                    smoothTurnPageByIndex(EpisodeViewUtils.getPageIndexByType(mEpisodeItemDisplayType, mUserPlayPosition));
                    scrollUpTabByIndex(EpisodeViewUtils.getPageIndexByType(mEpisodeItemDisplayType, mUserPlayPosition));
                    mEpisodeTabRecyclerview.post(new Runnable() {
                        @Override
                        public void run() {
                            EpisodeViewUtils.refreshTabSelection(mEpisodeItemDisplayType, mUserPlayPosition, mEpisodeTabRecyclerview, mEpisodeTabAdapter);
                        }
                    });
                }
            }
            Log.i(TAG, "mLastPlayPosition:" + mLastPlayPosition + ",mUserPlayPosition:" + mUserPlayPosition);
            if(isFirstShow){
                isFirstShow=false;
            }
            // Redraws the playing mark from mLastPlayPosition to mUserPlayPosition, then records
            // the latter so the next show starts from it.
            EpisodeViewUtils.refreshPlayingItem(mLastPlayPosition, mUserPlayPosition, mEpisodeDataAdapter, mEpisodeData, EpisodeView.this);
            mLastPlayPosition = mUserPlayPosition;
        } else {//非首次展示，且不请求焦点
            // Focus is left where it is; both refreshes and the catch-up of mLastPlayPosition run
            // in the posted runnable.
            mEpisodeDataRecyclerview.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "mLastPlayPosition:" + mLastPlayPosition + ",mUserPlayPosition:" + mUserPlayPosition);
                    EpisodeViewUtils.refreshTabSelection(mEpisodeItemDisplayType,mUserPlayPosition,mEpisodeTabRecyclerview,mEpisodeTabAdapter);
                    EpisodeViewUtils.refreshPlayingItem(mLastPlayPosition, mUserPlayPosition, mEpisodeDataAdapter, mEpisodeData, EpisodeView.this);
                    mLastPlayPosition = mUserPlayPosition;
                }
            });
        }
    }

    /**
     * Replaces all children with a newly inflated episode layout and wires the item list and the
     * tab list chosen by the display type. mEpisodeItemDisplayType must already be set, since
     * TAB_DOWN sizes the view with it.
     */
    public void initUI(EpisodesPageInfo episodesPageInfo){
        Log.i(TAG,"initUI");
        removeAllViews();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_episode_controller_view, null);
        addView(view);
        mEpisodeRootView=(LinearLayout)view.findViewById(R.id.episode_root_view);

        mEpisodeDataRecyclerview=(RecyclerViewExt)view.findViewById(R.id.episode_data_recyclerview);
        mEpisodeDataRecyclerview.setBlockFocusOutDirections(View.FOCUS_LEFT, View.FOCUS_RIGHT);
        mEpisodeDataRecyclerview.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mEpisodeDataRecyclerview.getLayoutParams();

        // TAB_UP uses the upper tab list and gives the items the R.dimen.dimen_90px left margin;
        // TAB_DOWN uses the lower tab list and a right margin.
        if(mEpisodeDisplayType==EpisodeDisplayType.TAB_UP){
            mEpisodeTabRecyclerview=(RecyclerViewExt)view.findViewById(R.id.episode_tab_up_recyclerview);
            linearParams.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_90px);
            mEpisodeTabRecyclerview.setVisibility(View.VISIBLE);
        }else if(mEpisodeDisplayType==EpisodeDisplayType.TAB_DOWN){
            mEpisodeTabRecyclerview=(RecyclerViewExt)view.findViewById(R.id.episode_tab_down_recyclerview);
            linearParams.rightMargin = DimenUtils.getPixelSize(R.dimen.dimen_76px);
            // When AppType.isOrangeChild() is true, TXT_DOUBLE keeps the right margin and every
            // other type gets the R.dimen.dimen_68px left margin; otherwise the R.dimen.dimen_90px
            // left margin is added.
            if(AppType.isOrangeChild()){
                if(mEpisodeItemDisplayType.equals(EpisodeItemDisplayType.TXT_DOUBLE)){
                    linearParams.rightMargin = DimenUtils.getPixelSize(R.dimen.dimen_76px);
                }else{
                    linearParams.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_68px);
                }
            }else{
                linearParams.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_90px);
            }
            mEpisodeRootView.setClipToPadding(true);
            mEpisodeRootView.setClipChildren(true);
            mEpisodeDataRecyclerview.setLayoutParams(linearParams);
            // Hides the tab row when all episodes fit on one screen. Example: 8 items with 10 per
            // screen gives GONE, and 11 items gives VISIBLE.
            if(episodesPageInfo!=null&&episodesPageInfo.getData().getItem().size()>0){
                if(episodesPageInfo.getData().getItem().size()<=mEpisodeItemDisplayType.getEpisodeOneScreenNum()){
                    mEpisodeTabRecyclerview.setVisibility(View.GONE);
                }else{
                    mEpisodeTabRecyclerview.setVisibility(View.VISIBLE);
                }
            }
        }

        // mEpisodeDisplayType must be TAB_UP or TAB_DOWN, so that one of the branches above has
        // found a tab list.
        mEpisodeTabRecyclerview.setBlockFocusOutDirections(View.FOCUS_LEFT, View.FOCUS_RIGHT);
        mEpisodeTabRecyclerview.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // Change animations are turned off, so notifyItemChanged on the playing mark redraws the
        // row in place without the default cross-fade. The cast expects the list's animator to be
        // a SimpleItemAnimator.
        SimpleItemAnimator animator = ((SimpleItemAnimator)mEpisodeDataRecyclerview.getItemAnimator());
        animator.setSupportsChangeAnimations(false);

        mEpisodeDataRecyclerview.setHasFixedSize(true);
    }

    /**
     * Only hides the view: data, adapters and focus memory stay for the next showEpisodeView. The
     * listener is told only when isCallListener is true.
     */
    public void hideEpisodeView(boolean isCallListener) {
        Log.i(TAG,"hideEpisodeView");
        setVisibility(INVISIBLE);

        if (isCallListener && mEpisodeViewListener != null) {
            mEpisodeViewListener.onEpisodeHide();
        }
    }

    /**
     * Returns the view to its unbuilt state. The adapters are dropped and isEpisodeViewCreated is
     * cleared, so the next init calls initUI again, and isFirstShow makes the next show focus the
     * playing item. mEpisodeData and mUserPlayPosition are kept.
     */
    public void resetEpisodeView() {
        Log.i(TAG,"resetEpisodeView");
        setVisibility(INVISIBLE);
        mLastPlayPosition = 0;
        mEpisodeDataAdapter = null;
        mEpisodeTabAdapter=null;
        mLastFocusView = null;
        mPlayingView = null;
        isEpisodeViewCreated = false;
        isFirstShow = true;
    }

    /**
     * mPlayingView is used once and cleared after its request, while mLastFocusView stays set for
     * later reuse.
     */
    public boolean setCurrentPlayFocus() {
        Log.i(TAG,"setCurrentPlayFocus");
        boolean result=false;
        if (mPlayingView != null) {
            Log.i(TAG,"mPlayingView!=null");
            result=mPlayingView.requestFocus();
            mPlayingView=null;
        } else if(mLastFocusView!=null){
            Log.i(TAG,"mLastFocusView!=null");
            result=mLastFocusView.requestFocus();
        }
        return result;
    }

    /**
     * Clears both focus targets and, if the adapter exists, asks it to drop its VIP and pay tags.
     */
    public void refreshAfterPaySuccess(){
        mPlayingView=null;
        mLastFocusView=null;
        if(mEpisodeDataAdapter!=null){
            mEpisodeDataAdapter.clearVipPayTags();
        }
    }

    public EpisodeViewListener getEpisodeViewListener() {
        return mEpisodeViewListener;
    }
    public void setEpisodeViewListener(EpisodeViewListener episodeViewListener) {
        mEpisodeViewListener = episodeViewListener;
    }

    /**
     * Prefers the playing item or the last focused item; only when neither takes focus does the
     * list itself request it.
     */
    public void requestDataFocus(){
        if(mEpisodeDataRecyclerview!=null&&!setCurrentPlayFocus()){
            mEpisodeDataRecyclerview.requestFocus();
        }
    }

    public boolean requestTabFocus() {
        if (mEpisodeTabRecyclerview != null) {
            return mEpisodeTabRecyclerview.requestFocus();
        }
        return false;
    }

    public List<EpisodesPageInfo.EpisodeData.Episode> getEpisodeData() {
        return mEpisodeData;
    }

    public EpisodeDisplayType getEpisodeDisplayType() {
        return mEpisodeDisplayType;
    }

    public void setEpisodeData(List<EpisodesPageInfo.EpisodeData.Episode> episodeData) {
        mEpisodeData = episodeData;
    }

    public List<EpisodeTabData> getEpisodeTabData() {
        return mEpisodeTabData;
    }

    public void setEpisodeTabData(List<EpisodeTabData> episodeTabData) {
        mEpisodeTabData = episodeTabData;
    }

    /**
     * A null layout is ignored, and any earlier reference is kept.
     */
    public void setPlayerLayout(AbsPlayerFrameLayout playerLayout) {
        if(playerLayout==null){
            return;
        }
        mPlayerLayout = new WeakReference<AbsPlayerFrameLayout>(playerLayout);
    }

    public boolean isEpisodeViewCreated() {
        return isEpisodeViewCreated;
    }

    public void setEpisodeViewCreated(boolean episodeViewCreated) {
        isEpisodeViewCreated = episodeViewCreated;
    }

    /**
     * Any order other than "asc", null included, sets mIsAll to false, so next steps toward lower
     * indexes on the isOrangePlayer path.
     */
    public void initIsFinish(String order) {
        if ("asc".equalsIgnoreCase(order)) {
            mIsAll = true;
        } else {
            mIsAll = false;
        }
    }

    /**
     * Sets the playing cursor directly, without redrawing the list; the next and previous
     * calculations start from it.
     */
    public void setUserPlayPosition(int userPlayPosition) {
        mUserPlayPosition = userPlayPosition;
    }

    public boolean isEpisodeLack() {
        return mEpisodeLack;
    }

    public void setEpisodeLack(boolean episodeLack) {
        mEpisodeLack = episodeLack;
    }
}
