/*
 * Runs a TV search screen. An on-screen letter and digit keyboard fills an edit box, and each
 * change of the space-stripped text starts a chain of JSON loads after a 200 ms debounce on the
 * main-thread handler. The chain runs a hot-search or suggestion stage, then a long-video stage,
 * then the final search request; each observer's OnLoadEnd creates the next loader. The last stage
 * posts a refresh that fills the left guess-like list and the right waterfall result list. Stages
 * communicate through shared activity fields (parsed responses, built lists, pending and selected
 * keywords, and a static hot-loaded flag), so later stages read what earlier ones wrote. When the
 * network or a response fails, a fallback either reloads the hot list or shows a lazily inflated
 * no-data view.
 */
package tv.fun.orange.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import app.api.url.UrlBuilder;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.core.util.DeviceUtil;
import app.common.util.DimenUtils;
import app.lib.core.data.search.record.SearchKeywordRecorder;
import app.media.click.MediaClickHelper;
import app.partner.AppType;
import app.report2.SearchInfo;
import app.search.ui.GuessLikeAdapter;
import app.search.ui.SearchHistoryDbManager;
import app.search.ui.SearchLayoutManager;
import app.search.ui.SearchResultAdapter;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.bean.HotMediaInfoBlockObject;
import tv.fun.orange.bean.SearchBean;
import tv.fun.orange.bean.SearchResultBean;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.commonres.widget.ArabEditText;
import tv.fun.orange.commonres.widget.DetailScrollView;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.utils.BackgroundHelper;
import tv.fun.orange.waterfall.WaterfallLayoutManager;
import tv.fun.orange.widget.FocusSelectRecyclerView;

/**
 * Handles clicks from both the keyboard keys and the clear and delete buttons. The inner observer
 * and task classes are non-static, so they read and write this activity's fields directly.
 */
public class NewSearchActivity extends BaseUMActivity implements View.OnClickListener {

    public static final String TAG = "NewSearchActivity";
    /**
     * Message codes handled by mProgressHandler. showProgressDelayed and hideProgress each cancel
     * the other's pending message before sending their own.
     */
    public static final int MSG_SHOW_PROGRESS = 1;
    public static final int MSG_HIDE_PROGRESS = 2;
    /**
     * The current space-stripped keyword. It starts null, refreshKeyword sets it to empty or to
     * the typed text, and clearing history sets it back to null.
     */
    private String mKeyword;
    /**
     * Name of the guess-like entry whose search is in flight. SearchResultObserver.OnLoadEnd
     * re-enables focus leaving the guess list to the right only when its keyword matches this.
     */
    private volatile String mSelectedName;
    /**
     * Keyword of the last suggestion-driven search to reach parsing. Reselecting that name while
     * an item is selected starts no new search. It is cleared when a refresh runs without a
     * keyword or the network fails.
     */
    private volatile String mPendingKeyword;

    private Context mContext;

    private ArabEditText mSearchEdit;
    private GridLayout mLetter;
    private Button mEmptySearch;
    private Button mDeleteSearch;
    private ProgressBar mProgressBar;
    private RelativeLayout mProgressLayout;

    /**
     * Touch-down position kept from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, so
     * dispatchTouchEvent can measure the swipe.
     */
    private float mTouchDownX;
    private float mTouchDownY;

    private DetailScrollView mLeftScroll;

    private RecyclerViewExt mSearchResultList;
    private SearchResultAdapter mSearchResultAdapter;

    private RecyclerViewExt mSearchVResultList;

    private WaterfallLayoutManager mWaterfallLayoutManager;


    private RelativeLayout mSearchResultContent;

    private FocusSelectRecyclerView mGuessLikeList;
    private SearchLayoutManager mGuessLikeLayoutManager;
    private GuessLikeAdapter mGuessLikeAdapter;

    private View mNodataView;
    private TextView mNodataHint;

    /**
     * Last parsed suggestion response, written in SuggestObserver.OnLoadResult and read in its
     * OnLoadEnd.
     */
    private SearchResultBean mSuggestResult;
    /**
     * Last parsed final search response, read by convertToResult and convertToHotResult through
     * SearchResultObserver.
     */
    private SearchResultBean mData;
    /**
     * Title of the result page most recently built. A guess-like selection with this same name is
     * ignored because its results are already on screen.
     */
    private String mLastSuggestTitle;
    /**
     * Loaders for the three stages, cancelled by doSearch while still loading before a new chain
     * starts. For non-child apps the hot-search stage is also held in mSuggestLoader.
     */
    private JsonLoader mSuggestLoader;
    private JsonLoader mHotSearchLoader;
    private JsonLoader mLongVideoLoader;
    /**
     * Written by both the hot-search and long-video observers. After a full chain it holds the
     * long-video response, which the result builders turn into long-video cards.
     */
    private HotMediaInfoBlockObject mHotMediaInfo;
    /**
     * Static, so its value is shared by every instance of this activity. It is true when the last
     * hot or suggestion stage built mHotMediaList, and loadSearchResults uses it to pick a
     * fallback.
     */
    private static boolean mHotLoaded;
    /**
     * Items for the right result list. The adapter receives this field in onCreate, while it is
     * still null, and again in refreshData.
     */
    private List<SearchBean> mResultList;
    /**
     * Items for the left guess-like list: header items followed by history names and suggestion
     * names. A non-empty list starts with a header, so index 1 is read as the first real entry.
     */
    private List<MediaExtend> mHotMediaList;


    /**
     * Created as a field, so it binds to the Looper of the thread constructing the activity, the
     * main thread. It handles the progress messages and also runs the posted search and refresh
     * tasks, which is why removeCallbacks on it cancels a pending search.
     */
    private final Handler mProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_PROGRESS:
                    Log.d(TAG, "MSG_SHOW_PROGRESS");
                    mProgressLayout.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    break;
                case MSG_HIDE_PROGRESS:
                    Log.d(TAG, "MSG_REMOVE_PROGRESS");
                    mProgressLayout.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Single reusable task instances. Callers remove any pending post before setting new
     * parameters and posting again, so at most one search and one refresh wait at a time.
     */
    private final SearchTask mSearchTask = new SearchTask();

    private final RefreshTask mRefreshTask = new RefreshTask();

    @Override
    @RequiresApi(api = 14)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
        setContentView(R.layout.newactivity_search);

        mContext = this;

        mSearchEdit = (ArabEditText) findViewById(R.id.search_edit);
        mLeftScroll = (DetailScrollView) findViewById(R.id.search_left);
        mSearchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        String edit_hint = null;
        // The child variant uses its own hint text; both hints get the same colour spans below.
        if (AppType.isOrangeChild()) {
            edit_hint = getResources().getString(R.string.children_search_edit_hint);
        } else {
            edit_hint = getResources().getString(R.string.search_edit_hint);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(edit_hint);
        // The hint is coloured in four spans, alternating dimmer white at alpha 0x66 and full
        // white. The hint string must be at least 13 characters long, or setSpan throws.
        builder.setSpan(new ForegroundColorSpan(0x66FFFFFF), 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 7, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0x66FFFFFF), 11, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 13, edit_hint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mSearchEdit.setHint(builder);
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e(TAG, "before is " + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "on is " + s.toString());
                // Spaces are stripped because appendChar adds one after each key. For example,
                // typing A then B gives the text "A B " and the keyword "AB".
                mInputController.refreshKeyword(s.toString().replaceAll(" +", ""));
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e(TAG, "after is " + s.toString());
                // Larger text size while something is typed, smaller while only the hint shows.
                if (s.toString().length() > 0) {
                    mSearchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_36px));
                } else {
                    mSearchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_32px));
                }
            }
        });
        mLetter = (GridLayout) findViewById(R.id.letter);
        // Built after mLetter is found, because focus is requested on the P key inside; the
        // context field it reads is already set.
        buildLetterKeyboard();

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mProgressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        mEmptySearch = (Button) findViewById(R.id.empty_search);
        mEmptySearch.setOnClickListener(this);
        mDeleteSearch = (Button) findViewById(R.id.delete_search);
        mDeleteSearch.setOnClickListener(this);
        // Child apps swap in their own button background.
        if (AppType.isOrangeChild()) {
            mEmptySearch.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.child_search_buttom));
            mDeleteSearch.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.child_search_buttom));
        }

        mGuessLikeList = (FocusSelectRecyclerView) findViewById(R.id.guess_you_like_list);
        mGuessLikeList.setNeedFocusRecord(true);
        mGuessLikeList.setCanFocusOutVertical(false);

        // Two listeners are involved. This list-level one only tracks itemSelected, while the
        // adapter-level mHistoryListener starts searches on selection and handles the
        // clear-history item.
        mGuessLikeList.setOnItemListener(mSelectionListener);
        mGuessLikeLayoutManager = new SearchLayoutManager(this);
        mGuessLikeAdapter = new GuessLikeAdapter(this);
        mGuessLikeList.setLayoutManager(mGuessLikeLayoutManager);
        mGuessLikeList.setAdapter(mGuessLikeAdapter);
        mGuessLikeAdapter.setOnItemListener(mHistoryListener);

        mSearchResultContent = (RelativeLayout) findViewById(R.id.search_result_content);

        mSearchResultList = (RecyclerViewExt) findViewById(R.id.search_result);
        mWaterfallLayoutManager = new WaterfallLayoutManager(this, 60);
        // Child apps get an extra top scroll padding; both variants use the same top scroll
        // offset.
        if(AppType.isOrangeChild()){
            mWaterfallLayoutManager.setScrollTopPadding((int) getResources().getDimension(R.dimen.dimen_250px));
            mWaterfallLayoutManager.setScrollTopOffset((int) getResources().getDimension(R.dimen.dimen_300px));
        }else{
            mWaterfallLayoutManager.setScrollTopOffset((int) getResources().getDimension(R.dimen.dimen_300px));
        }
        mSearchResultAdapter = new SearchResultAdapter(this);
        mSearchResultList.setLayoutManager(mWaterfallLayoutManager);
        mSearchResultList.setAdapter(mSearchResultAdapter);
        // mResultList is still null at this point; real data arrives through refreshData.
        mSearchResultAdapter.setData(mResultList);
        mSearchResultAdapter.setOnItemListener(mResultListener);

        mSearchVResultList = (RecyclerViewExt) findViewById(R.id.search_v_result);

        // The controller must exist before the first refreshKeyword call below and before any text
        // change reaches the watcher.
        mInputController = new SearchInputController();
        // Without network at start, the no-data view is shown and this method returns early,
        // before the first load.
        if (!DeviceUtil.isNetworkAvailable()) {
            // mKeyword is still null here, and the view is shown full width with the network-error
            // hint.
            showNoResultView(true, mKeyword, false);
            return;
        }
        // An empty key against the initial null mKeyword counts as a change, so this starts the
        // first hot-search load.
        mInputController.refreshKeyword("");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swipes are only handled while the guess-like list is visible; otherwise events pass
        // straight through.
        if (mLeftScroll == null || mGuessLikeList == null || mGuessLikeList.getVisibility() != View.VISIBLE) {
            return super.dispatchTouchEvent(ev);
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchDownX = ev.getX();
            mTouchDownY = ev.getY();
        } else if (MotionEvent.ACTION_UP == ev.getAction() || MotionEvent.ACTION_CANCEL == ev.getAction()) {
            float dx = ev.getX() - mTouchDownX;
            float dy = ev.getY() - mTouchDownY;
            // A swipe counts when horizontal travel beats vertical travel and exceeds the 50px
            // dimension. For example, down at x=500 and up at x=380 with 10px vertical travel
            // gives dx=-120, a leftward swipe if 120 exceeds that dimension.
            if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > DimenUtils.getPixelSize(R.dimen.dimen_50px)) {
                // A left swipe scrolls the left pane only from its start position, and a right
                // swipe only when it is already scrolled. Returning true keeps the ending event
                // from reaching the views below.
                if (dx < 0 && mLeftScroll.getScrollXForTouch() == 0) {
                    mLeftScroll.scrollTo(66);
                    return true;
                } else if (dx > 0 && mLeftScroll.getScrollXForTouch() > 0) {
                    mLeftScroll.scrollTo(17);
                    return true;
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Debounced search step posted on mProgressHandler. Without a keyword of its own it searches
     * mKeyword as a typed search; with one, it searches that selected name as a suggestion search.
     */
    public class SearchTask implements Runnable {

        private String keyword;

        @Override
        public void run() {
            if (TextUtils.isEmpty(keyword)) {
                doSearch(mKeyword, null);
            } else {
                doSearch(mKeyword, keyword);
            }
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }

    /**
     * Final UI step of a search chain, posted by SearchResultObserver.OnLoadEnd. It hops to the UI
     * thread before touching views.
     */
    public class RefreshTask implements Runnable {
        private boolean firstPage;
        private boolean hasKeyword;

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A hot-search load always refreshes both lists, even when hasKeyword is set.
                    if (firstPage) {
                        refreshData(firstPage, false);
                    } else {
                        refreshData(firstPage, hasKeyword);
                    }
                    // After a refresh without a suggestion keyword, the pending keyword is
                    // cleared, so selecting that name again searches again.
                    if (!hasKeyword) {
                        mPendingKeyword = "";
                    }
                }
            });
        }

        public void setHasKeyword(boolean hasKeyword) {
            this.hasKeyword = hasKeyword;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }
    }

    /**
     * Written by mSelectionListener on the list, then read and cleared by mHistoryListener on the
     * adapter.
     */
    private boolean itemSelected = false;
    private SearchViewHolderFactory.OnItemListener mSelectionListener = new SearchViewHolderFactory.OnItemListener() {
        @Override
        public void onItemClick(final View itemView, final MediaExtend mediaExtend, int position) {

        }

        @Override
        public void onItemNoSelected(View itemView, int position) {
            itemSelected = false;
        }

        @Override
        public void onItemSelected(final View itemView, MediaExtend mediaExtend, int position) {
            itemSelected = true;
        }
    };

    private SearchViewHolderFactory.OnItemListener mHistoryListener = new SearchViewHolderFactory.OnItemListener() {
        @Override
        public void onItemSelected(final View itemView, MediaExtend mediaExtend, int position) {
            String mName = mediaExtend.getName();
            if (TextUtils.isEmpty(mName)) {
                return;
            }

            // The result page for this name is already on screen, so nothing is loaded.
            if (mLastSuggestTitle != null && TextUtils.equals(mLastSuggestTitle, mName)) {
                return;
            }

            Log.d(TAG, "onItemSelected: " + mPendingKeyword + " name is " + mName + "Selected" + itemView.isSelected() + " Focus" + itemView.isFocusable() + ":" + mGuessLikeList.getFocusedChild() + "1");

            // The same name as the last suggestion search while an item is still selected starts
            // no new search.
            if (TextUtils.equals(mName, mPendingKeyword) && itemSelected) {
                return;
            }
            mSelectedName = mName;
            // Focus may not leave the guess list to the right until results for mSelectedName
            // finish; SearchResultObserver.OnLoadEnd turns it back on.
            mGuessLikeList.setCanFocusOutRightVertical(false);
            // Both pending tasks are dropped, so a refresh from an older search cannot run after
            // this selection. Only the last selection within 200 ms is searched.
            mProgressHandler.removeCallbacks(mRefreshTask);
            mProgressHandler.removeCallbacks(mSearchTask);

            mSearchTask.setKeyword(mName);
            mProgressHandler.postDelayed(mSearchTask, 200);
            SearchInfo.reportItemClick(mKeyword, "2", "猜你想搜", position, mName, "", "", "", mediaExtend.getSource());
        }

        @Override
        public void onItemNoSelected(View itemView, int position) {
            // The item's selected state is set to the opposite of itemSelected, and the flag is
            // then cleared.
            if (!itemSelected) {
                itemView.setSelected(true);
            }
            if (itemSelected) {
                itemView.setSelected(false);
            }
            itemSelected = false;
        }

        @Override
        public void onItemClick(final View itemView, final MediaExtend mediaExtend, int position) {
            if (itemView.getId() == R.id.clear_history_search) {
                SearchHistoryDbManager.getInstance().deleteAllData();
                Log.v(TAG, "=== 清空历史！ ===");
                // mKeyword is set to null first so the refresh is not skipped. An empty mKeyword
                // would equal the empty key, and refreshKeyword would return early.
                mKeyword = null;
                mInputController.refreshKeyword("");
            }
        }
    };

    private SearchViewHolderFactory.OnItemListener mResultListener = new SearchViewHolderFactory.OnItemListener() {

        @Override
        public void onItemSelected(final View itemView, MediaExtend mediaExtend, int position) {

        }

        @Override
        public void onItemNoSelected(View itemView, int position) {

        }

        @Override
        public void onItemClick(final View itemView, final MediaExtend mediaExtend, int position) {
            // The more button only scrolls the result list to its own position.
            if(itemView.getId() == R.id.more_button){
                mSearchResultList.smoothScrollToPosition(position);
                return;
            }
            if (mediaExtend == null) {
                return;
            }

            Log.d(TAG, "onItemClick: mResultListener:" + mediaExtend.toString());

            MediaClickHelper.handleMediaClick(mContext, mediaExtend);

            // Each opened item is written to the search history store.
            SearchHistoryDbManager.getInstance().insertFloatingData(mediaExtend);
            String channelid = "" + mediaExtend.getChannel_id();

            String anchorId = "", videoid = "", channelname = "";
            // The channel name and id fields of the report depend on the action template, compared
            // without case. Any other template reports empty strings.
            if ("anchor".equalsIgnoreCase(mediaExtend.getAction_template())) {
                anchorId =  "" + mediaExtend.getAnchor_id();
                channelname = "主播";
            } else if ("vplay".equalsIgnoreCase(mediaExtend.getAction_template())
                    || "vplay_youku".equalsIgnoreCase(mediaExtend.getAction_template())) {
                videoid = mediaExtend.getMedia_id();
                channelname = "短视频";
            } else if ("mplay".equalsIgnoreCase(mediaExtend.getAction_template())
                    || "mplay_youku".equalsIgnoreCase(mediaExtend.getAction_template())) {
                videoid = mediaExtend.getMedia_id();
                channelname = "长视频";
            }
            String type_id;
            // The type id reported depends on two flags of the item.
            if(mediaExtend.isYouKuActionTemplate() || mediaExtend.isYouku()){
                type_id = "17172";
            }else{
                type_id = "0";
            }
            // mPendingKeyword, not the clicked name, is reported as the searched term.
            SearchInfo.reportItemClick(mKeyword, "1", channelname, position, mPendingKeyword, videoid, anchorId, channelid, type_id);
        }
    };

    private SearchInputController mInputController;

    /**
     * Edits go only through the edit box; the text watcher then passes each change to
     * refreshKeyword.
     */
    public class SearchInputController {

        public void clearInput() {
            Log.e(TAG, "==clear==");
            mSearchEdit.setText("");
        }

        /**
         * Removes the last two characters, a key and the space appendChar put after it, so "A B "
         * becomes "A ". Text shorter than two characters is left as it is.
         */
        public void deleteLastChar() {
            Log.e(TAG, "delete");
            StringBuilder builder = new StringBuilder();
            builder.append(mSearchEdit.getText().toString());
            if (builder.length() < 2) {
                return;
            }
            builder.delete(builder.length() - 2, builder.length());
            mSearchEdit.setText(builder.toString());
        }

        public void appendChar(char character) {
            mSearchEdit.append(character + " ");
        }

        /**
         * Ignores an unchanged key, turns null into empty, and handles offline at once. Otherwise
         * it replaces any pending search with one posted 200 ms later, so fast typing only
         * searches the last text.
         */
        public void refreshKeyword(String key) {
            Log.d(TAG, "refresh:" + key + "mKeyword: " + mKeyword);
            if (TextUtils.equals(mKeyword, key)) {
                return;
            }

            Log.d(TAG, "refresh: key:" + key);
            if (TextUtils.isEmpty(key)) {
                mKeyword = "";
            } else {
                mKeyword = key;
            }
            Log.d(TAG, "mKeyword is " + mKeyword);
            SearchInfo.reportRefresh();
            // Offline, the fallback runs with netError true and no loader starts.
            if (!DeviceUtil.isNetworkAvailable()) {
                loadSearchResults(true, mKeyword, false);
                SearchInfo.reportSearchStatus(mKeyword, "3", null);
                return;
            }
            mProgressHandler.removeCallbacks(mSearchTask);

            // With no keyword on the task, it searches mKeyword as a typed search, not a
            // suggestion one.
            mSearchTask.setKeyword(null);
            mProgressHandler.postDelayed(mSearchTask, 200);
        }
    }

    /**
     * Starts a new load chain. keyword is the typed mKeyword, and key is an optional selected
     * name. When key is empty the typed keyword is searched and searchBySuggests stays false.
     */
    private void doSearch(String keyword, String key) {
        mSearchResultContent.setVisibility(View.GONE);
        boolean mSearchBySuggests = false;
        if (TextUtils.isEmpty(key)) {
            mSearchBySuggests = false;
            key = keyword;
        } else {
            mSearchBySuggests = true;
        }
        String kw = key;

        Log.d(TAG, "doSearch kw is " + kw);
        // kw is null only when key is empty and mKeyword is null.
        if (kw == null) {
            SearchInfo.reportSearchStatus(null, "4", null);
            return;
        } else {
            SearchKeywordRecorder.saveKeyword(kw);
        }

        // Loaders from an earlier chain that are still loading are cancelled before the new chain
        // starts.
        if (mSuggestLoader != null && mSuggestLoader.isLoading()) {
            mSuggestLoader.cancel();
        }

        if (mHotSearchLoader != null && mHotSearchLoader.isLoading()) {
            mHotSearchLoader.cancel();
        }

        if (mLongVideoLoader != null && mLongVideoLoader.isLoading()) {
            mLongVideoLoader.cancel();
        }

        String url;
        boolean isHotSearch;
        // An empty keyword means the default hot list: child apps ask the suggestion service,
        // others the hot-search service. Both pass includeHistory true, so history is listed above
        // the hot entries.
        if (kw.length() == 0) {
            isHotSearch = true;
            if (AppType.isOrangeChild()) {
                Log.d(TAG, "===热搜接口===" + UrlBuilder.getChildSuggestUrl(kw));
                url = UrlBuilder.getChildSuggestUrl(kw);
                mSuggestLoader = new JsonLoader(new SuggestObserver(isHotSearch, kw, mSearchBySuggests, null, true), url);
            } else {
                Log.d(TAG, "===热搜接口===" + UrlBuilder.getSearchHotV5Url());
                url = UrlBuilder.getMediaHotSearchUrl();
                mSuggestLoader = new JsonLoader(new HotSearchObserver(isHotSearch, kw, mSearchBySuggests, null, true), url);
            }
        } else {
            // A typed keyword goes to the suggestion stage in child apps and straight to the
            // long-video stage otherwise.
            isHotSearch = false;
            if (AppType.isOrangeChild()) {
                url = UrlBuilder.getChildSuggestUrl(kw);
                mSuggestLoader = new JsonLoader(new SuggestObserver(isHotSearch, kw, mSearchBySuggests, null), url);
            } else {
                url = UrlBuilder.getMediaSearchUrl(kw);
                mSuggestLoader = new JsonLoader(new LongVideoObserver(isHotSearch, kw, mSearchBySuggests, null), url);
            }
        }

        Log.d(TAG, "mKeyword" + mKeyword + "doSearch: url" + url + "isHotSearch :" + isHotSearch);
        mSuggestLoader.load();
    }

    private void hideNoDataView(boolean hasKeyword) {
        if (mNodataView != null) {
            mNodataView.setVisibility(View.GONE);
        }
        updateResultVisibility(hasKeyword);
    }

    /**
     * With a keyword, only the result list is hidden, so the guess list stays beside the no-data
     * view; without one, both lists are hidden. The left pane is always made visible.
     */
    private void updateResultVisibility(boolean hasKeyword) {
        if (mLeftScroll != null) {
            mLeftScroll.setVisibility(View.VISIBLE);
        }
        if (hasKeyword) {
            if (mSearchResultList != null) {
                mSearchResultList.setVisibility(View.GONE);
            }
        } else {
            if (mGuessLikeList != null) {
                mGuessLikeList.setVisibility(View.GONE);
            }
            if (mSearchResultList != null) {
                mSearchResultList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds 36 keys, A to Z then 0 to 9, each with an id equal to its index; onClick tells them
     * apart by type, not by id.
     */
    private void buildLetterKeyboard() {
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        char[] keys = letters.toCharArray();
        for (int i = 0; i < keys.length; i++) {
            TextView letter = (TextView) getLayoutInflater().inflate(R.layout.app_keyboard, mLetter, false);
            letter.setId(i);
            // Indices above 25 are the digits, which get their own colour.
            if (i > 25) {
                letter.setTextColor(mContext.getResources().getColorStateList(R.color.common_text_color_50_100));
            }
            // Keys 0 to 5 set their up-focus to themselves, so pressing up on them keeps focus in
            // place.
            if (i <= 5) {
                letter.setNextFocusUpId(i);
            }
            letter.setText(keys[i] + "");
            letter.setOnClickListener(this);
            // P gets the initial focus, but only if the grid is already visible.
            if ('P' == keys[i]) {
                if (mLetter.getVisibility() == View.VISIBLE) {
                    letter.requestFocus();
                }
            }
            if (AppType.isOrangeChild()) {
                letter.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.child_special_search_focus_selected));
            }
            mLetter.addView(letter);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.empty_search) {
            Log.d(TAG, "onClear");
            mInputController.clearInput();
        } else if (v.getId() == R.id.delete_search) {
            Log.d(TAG, "onDelete");
            mInputController.deleteLastChar();
        } else if (v instanceof TextView) {
            TextView textView = (TextView) v;
            mInputController.appendChar(textView.getText().charAt(0));
        }
    }

    /**
     * Called on the UI thread by RefreshTask. With hasKeyword, only the result list changes,
     * keeping the guess list and its focus. Otherwise the guess list is reset to mHotMediaList
     * with default focus at position 1, the first item after the header.
     */
    private void refreshData(boolean isHotWord, boolean hasKeyword) {
        Log.d(TAG, "refreshData: ");
        hideNoDataView(hasKeyword);
        mLeftScroll.setNeedScroll(true);
        // Both lists are made visible again here, even though hideNoDataView may have just hidden
        // them.
        mGuessLikeList.setVisibility(View.VISIBLE);
        mSearchResultList.setVisibility(View.VISIBLE);
        if (hasKeyword) {
            mSearchResultAdapter.setData(mResultList);
            mSearchResultList.smoothScrollToPosition(0);
        } else {
            mGuessLikeList.setDefaultFocusPosition(1);
            mGuessLikeList.smoothScrollToPosition(0);
            mGuessLikeAdapter.setData(mHotMediaList);
            mSearchResultAdapter.setData(mResultList);
            mSearchResultList.smoothScrollToPosition(0);
        }
        Log.e(TAG, "UI load endUIs time :" + FunDateTimer.getCurrentTimeMillis());
    }


    /**
     * A pending show is dropped before the hide is sent, so a hide wins over an earlier queued
     * show; showProgressDelayed does the reverse.
     */
    private void hideProgress() {
        if (mProgressHandler.hasMessages(MSG_SHOW_PROGRESS)) {
            mProgressHandler.removeMessages(MSG_SHOW_PROGRESS);
        }
        mProgressHandler.sendEmptyMessage(MSG_HIDE_PROGRESS);
    }

    private void showProgressDelayed(long delay) {
        if (mProgressHandler.hasMessages(MSG_HIDE_PROGRESS)) {
            mProgressHandler.removeMessages(MSG_HIDE_PROGRESS);
        }
        mProgressHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, delay);
    }

    /**
     * Fallback when a search fails or is offline. With the hot list loaded in the movie or child
     * variant, the no-data view is shown; a child app with at most two guess items, one header and
     * one entry, gets it full width. Other variants with a loaded hot list reload the hot-search
     * URL, passing netError on as includeHistory.
     */
    private void loadSearchResults(final boolean netError, final String key, final boolean searchBySuggests) {
        if (mHotLoaded && (AppType.isOrangeMovie() || AppType.isOrangeChild())) {
            if (AppType.isOrangeChild() && mGuessLikeAdapter != null && mHotMediaList != null && mHotMediaList.size() <= 2) {
                showNoResultView(true, mKeyword, false);
            } else {
                showNoResultView(true, mKeyword, true);
            }
        } else if (!mHotLoaded) {
            // The hot list that would stand in did not come either: asking for it again would only
            // repeat the failed round, so the search ends in the no-data view.
            showNoResultView(netError, mKeyword, false);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The result panel is shown again for the reloaded hot list.
                    mSearchResultContent.setVisibility(View.VISIBLE);

                    String url = UrlBuilder.getMediaHotSearchUrl();
                    Boolean isHotSearch = true;
                    Log.d(TAG, "mKeyword" + mKeyword + "doSearch: url" + url + "isHotSearch :" + isHotSearch + "error is" + netError);
                    Log.d(TAG, "mKeyword" + key);
                    // When netError is false, as in calls from SearchResultObserver, the rebuilt
                    // guess list leaves out history.
                    mSuggestLoader = new JsonLoader(new HotSearchObserver(true, key, searchBySuggests, null, netError), url);
                    mSuggestLoader.load();
                }
            });
        }
    }

    private void showNoResultView(final boolean netError, final String keyWord, final boolean hasKeyWord) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "showNoResultView: , netError:" + netError + ", keyWord:" + keyWord);
                updateResultVisibility(hasKeyWord);
                // The stub is inflated once; the inflated view is then kept in mNodataView and
                // reused, with its hint found by id.
                if (mNodataView == null) {
                    mNodataView = ((ViewStub) findViewById(R.id.nodata_view)).inflate();
                    mNodataHint = (TextView) findViewById(R.id.nodata_hint);
                }

                mNodataView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mNodataView.getLayoutParams();

                RelativeLayout.LayoutParams mGuessLikeLp = (RelativeLayout.LayoutParams) mGuessLikeList.getLayoutParams();
                // With a keyword, the view sits to the right of the guess list: after its measured
                // width in child apps, or its layout margin plus width otherwise. Without a
                // keyword it starts at the left edge.
                if (hasKeyWord) {
                    if (AppType.isOrangeChild()) {
                        lp.leftMargin = mGuessLikeList.getWidth();
                    } else {
                        lp.leftMargin = mGuessLikeLp.leftMargin + mGuessLikeLp.width;
                    }
                } else {
                    lp.leftMargin = 0;
                }

                mNodataView.setLayoutParams(lp);
                Log.d(TAG, "Lp  mStubRoot left is " + lp.topMargin + " guessLikeLp " + mGuessLikeLp.leftMargin + " width " + mGuessLikeLp.width);

                // Only a network error sets the hint; otherwise it keeps its current text. The
                // wording depends on the StrategyConfig check.
                if (netError) {
                    if (StrategyConfig.isSxBctv()) {
                        mNodataHint.setText(NewSearchActivity.this.getResources().getString(R.string.networkdisconnect_sxbc));
                    } else {
                        mNodataHint.setText(NewSearchActivity.this.getResources().getString(R.string.app_connecttimeout_data_null));
                    }
                }
            }
        });
    }

    /**
     * Builds the guess list from default suggestion names. The netError flag decides whether up to
     * eight history entries come first, and false drops them. The header position is -1 without
     * history, else the history count taken before the header is inserted. For example, three
     * history names give [header, h1, h2, h3, header, s1, ...] and header position 3.
     */
    final ArrayList<MediaExtend> convertToDefaultSearchResult(ArrayList<String> defaultSuggests,
                                                              boolean netError) {
        ArrayList<MediaExtend> items = new ArrayList<>();
        ArrayList<MediaExtend> historyResult = SearchHistoryDbManager.getInstance().queryHistory(8);
        if (!netError) {
            Log.d(TAG, "无搜索结果：error is" + netError);
            historyResult = null;
        }
        mGuessLikeAdapter.setHeaderPosition(-1);
        mGuessLikeAdapter.setSelectFirst(true);
        if (historyResult != null && historyResult.size() > 0) {
            Log.d(TAG, "convertToHistoryResult: has history");
            MediaExtend title = new MediaExtend();
            title.setName("历史搜索");
            mGuessLikeAdapter.setHeaderPosition(historyResult.size());
            historyResult.add(0, title);
            // The queried history list itself becomes the result, so suggestion items are appended
            // to it.
            items = historyResult;
        }
        if (defaultSuggests != null && defaultSuggests.size() > 0) {
            List<MediaExtend> suggestResult = new ArrayList<>();
            MediaExtend title = new MediaExtend();
            if (AppType.isOrangeChild()) {
                title.setName("宝宝能力模型");
            } else {
                title.setName("大家都在搜");
            }
            suggestResult.add(title);
            for (String result : defaultSuggests) {
                MediaExtend mediaExtend = new MediaExtend();
                mediaExtend.setName(result);
                suggestResult.add(mediaExtend);

            }
            items.addAll(suggestResult);
        }
        return items;
    }

    /**
     * Same layout as convertToDefaultSearchResult, using the hot entries' names; hotMediaInfo's
     * data list must be non-null whenever hotMediaInfo is.
     */
    final ArrayList<MediaExtend> convertToHotSearchResult(HotMediaInfoBlockObject hotMediaInfo,
                                                          boolean netError) {
        ArrayList<MediaExtend> items = new ArrayList<>();
        ArrayList<MediaExtend> historyResult = SearchHistoryDbManager.getInstance().queryHistory(8);
        if (!netError) {
            Log.d(TAG, "无搜索结果：error is" + netError);
            historyResult = null;
        }
        mGuessLikeAdapter.setHeaderPosition(-1);
        mGuessLikeAdapter.setSelectFirst(true);
        if (historyResult != null && historyResult.size() > 0) {
            Log.d(TAG, "convertToHistoryResult: has history");
            MediaExtend title = new MediaExtend();
            title.setName("历史搜索");
            mGuessLikeAdapter.setHeaderPosition(historyResult.size());
            historyResult.add(0, title);
            items = historyResult;
        }
        if (hotMediaInfo != null && hotMediaInfo.getData().size() > 0) {
            List<MediaExtend> suggestResult = new ArrayList<>();
            MediaExtend title = new MediaExtend();
            if (AppType.isOrangeChild()) {
                title.setName("宝宝能力模型");
            } else {
                title.setName("大家都在搜");
            }
            suggestResult.add(title);
            for (SearchBean result : hotMediaInfo.getData()) {
                MediaExtend mediaExtend = new MediaExtend();
                mediaExtend.setName(result.getName());
                suggestResult.add(mediaExtend);

            }
            items.addAll(suggestResult);
        }
        return items;
    }

    /**
     * Builds the guess list for a typed search. With mKeyword empty it returns the current hot
     * list as it is. Otherwise history appears only for an empty keyword. A typed keyword gets a
     * header, the keyword itself and then the suggestion names, which are left out in the movie
     * app.
     */
    final ArrayList<MediaExtend> convertToHistoryResult(String keyword, ArrayList<String> suggests,
                                                        boolean netError) {
        if (TextUtils.isEmpty(mKeyword)) {
            return (ArrayList<MediaExtend>) (mHotMediaList);
        }
        ArrayList<MediaExtend> items = new ArrayList<>();
        mGuessLikeAdapter.setHeaderPosition(-1);
        mGuessLikeAdapter.setSelectFirst(true);
        if (keyword.equals("")) {
            ArrayList<MediaExtend> historyResult = SearchHistoryDbManager.getInstance().queryHistory(8);
            if (historyResult != null && historyResult.size() > 0) {
                Log.d(TAG, "convertToHistoryResult: has history");
                MediaExtend title = new MediaExtend();
                title.setName("历史搜索");
                mGuessLikeAdapter.setHeaderPosition(historyResult.size());
                historyResult.add(0, title);
                items = historyResult;
            }
        }
        if (keyword != null) {
            List<MediaExtend> suggestResult = new ArrayList<>();
            if (keyword.equals("")) {
                MediaExtend title = new MediaExtend();
                if (AppType.isOrangeChild()) {
                    title.setName("宝宝能力模型");
                } else {
                    title.setName("大家都在搜");
                }
                suggestResult.add(title);
            } else {
                MediaExtend title = new MediaExtend();
                title.setName("猜你想搜");
                suggestResult.add(title);
                MediaExtend suggest = new MediaExtend();
                suggest.setName(keyword);
                suggestResult.add(suggest);
            }
            items.addAll(suggestResult);
            if (suggests != null && suggests.size() > 0 && !AppType.isOrangeMovie()) {
                for (String result : suggests) {
                    MediaExtend mediaExtend = new MediaExtend();
                    mediaExtend.setName(result);
                    items.add(mediaExtend);

                }
            }
        }
        return items;
    }

    /**
     * Works like convertToHistoryResult but takes suggestion names from the parsed response. data
     * and its data object must be non-null.
     */
    final ArrayList<MediaExtend> convertToSuggestResult(String suggests,
                                                        SearchResultBean data) {
        ArrayList<MediaExtend> items = new ArrayList<>();
        mGuessLikeAdapter.setHeaderPosition(-1);
        mGuessLikeAdapter.setSelectFirst(true);
        if (suggests.equals("")) {
            ArrayList<MediaExtend> historyResult = SearchHistoryDbManager.getInstance().queryHistory(8);
            if (historyResult != null && historyResult.size() > 0) {
                Log.d(TAG, "convertToHistoryResult: has history");
                MediaExtend title = new MediaExtend();
                title.setName("历史搜索");
                mGuessLikeAdapter.setHeaderPosition(historyResult.size());
                historyResult.add(0, title);
                items = historyResult;
            }
        }
        if (suggests != null) {
            List<MediaExtend> suggestResult = new ArrayList<>();
            if (suggests.equals("")) {
                MediaExtend title = new MediaExtend();

                if (AppType.isOrangeChild()) {
                    title.setName("宝宝能力模型");
                } else {
                    title.setName("大家都在搜");
                }
                suggestResult.add(title);
            } else {
                MediaExtend title = new MediaExtend();
                title.setName("猜你想搜");
                suggestResult.add(title);
                MediaExtend suggest = new MediaExtend();
                suggest.setName(suggests);
                suggestResult.add(suggest);
            }
            items.addAll(suggestResult);

            if (data.getData().getSuggests() != null && data.getData().getSuggests().size() > 0 && !AppType.isOrangeMovie()) {
                for (SearchBean result : data.getData().getSuggests()) {
                    MediaExtend mediaExtend = new MediaExtend();
                    mediaExtend.setName(result.getName());
                    items.add(mediaExtend);

                }
            }
        }
        return items;
    }


    /**
     * Builds the right result list: a title item, anchors with a more item, long-video cards from
     * mHotMediaInfo, then short videos. Anchors and short videos are left out in the movie and
     * child apps.
     */
    final ArrayList<SearchBean> convertToResult(String title, SearchResultBean data) {
        ArrayList<SearchBean> items = new ArrayList<>();
        List<SearchBean> pendingItems = new ArrayList<>();
        // A fresh empty pending list replaces any from an earlier page before anything is added.
        mSearchResultAdapter.setPendingItems(pendingItems);
        SearchBean t1 = new SearchBean();
        SearchBean e1 = new SearchBean();
        t1.setTitle(title);
        t1.setStyle_template("search_result_title");
        // Recorded so that reselecting this title in the guess list does not reload it.
        mLastSuggestTitle = t1.getTitle();
        e1.setStyle_template("search_result_item_end");
        items.add(t1);
        if (data.getData().getAnchors() != null && data.getData().getAnchors().size() > 0 && !AppType.isOrangeMovie() && !AppType.isOrangeChild()) {
            // The loop runs up to index size inclusive but at most 0 to 4, and its last pass adds
            // the more item. Two anchors give anchor, anchor, more; ten give four anchors and
            // more.
            for (int i = 0; i <= data.getData().getAnchors().size() && i < 5; i++) {
                if (i != 4 && i != data.getData().getAnchors().size()) {
                    data.getData().getAnchors().get(i).setStyle_template("hot_search_anchor_list");
                    data.getData().getAnchors().get(i).setTitle("主播");
                    items.add(data.getData().getAnchors().get(i));
                } else {
                    SearchBean more = new SearchBean();
                    more.setMore("anchor_more");
                    more.setStyle_template("hot_search_anchor_list");
                    more.setName("更多主播");
                    more.setTitle("主播");
                    items.add(more);
                }
            }
            items.add(e1);
            Log.e(TAG, "anchor size is" + items.size());
        }
        if (mHotMediaInfo != null && mHotMediaInfo.getData() != null && mHotMediaInfo.getData().size() > 0) {
            // The first non-free entry triggers one VIP card, inserted at index 1 of the
            // long-video data itself, except in child apps. The break ends the for-each right
            // after the insert; continuing it would throw ConcurrentModificationException.
            for (SearchBean vip : mHotMediaInfo.getData()) {
                if (vip.getVip_type().equalsIgnoreCase("free")) {
                    continue;
                }
                SearchBean card = new SearchBean();
                card.setStyle_template("search_result_long_video");
                card.setTitle("长视频");
                card.setChannel("vip_card");
                items.size();
                mHotMediaInfo.getData().size();
                if (!AppType.isOrangeChild()) {
                    // 儿童无vip会员
                    mHotMediaInfo.getData().add(1, card);
                }
                break;
            }
            // The first 12 entries go on the page and the rest wait as pending items. For 15
            // entries, 12 are shown, 3 are pending, and a more item follows at the last index,
            // which the adapter stores as the more-button position.
            for (int i = 0; i < mHotMediaInfo.getData().size(); i++) {
                mHotMediaInfo.getData().get(i).setStyle_template("search_result_long_video");
                mHotMediaInfo.getData().get(i).setTitle("长视频");
                if (i < 12) {
                    items.add(mHotMediaInfo.getData().get(i));
                }
                if(i >= 12){
                    pendingItems.add(mHotMediaInfo.getData().get(i));
                }
            }
            if(pendingItems.size() > 0){
                mSearchResultAdapter.setPendingItems(pendingItems);
                SearchBean more = new SearchBean();
                more.setStyle_template("search_result_long_video_more");
                items.add(more);
                mSearchResultAdapter.setMoreButtonPosition(items.size() - 1);
            }
            // An end item closes the anchor and long-video blocks; short videos get none.
            items.add(e1);
        }

        if (data.getData().getShort_videos() != null && data.getData().getShort_videos().size() > 0 && !AppType.isOrangeMovie() && !AppType.isOrangeChild()) {
            for (SearchBean result : data.getData().getShort_videos()) {
                result.setStyle_template("search_result_video");
                result.setTitle("短视频");
                items.add(result);
            }
        }
        return items;
    }

    // Same as convertToResult, titled with the first hot search entry
    final ArrayList<SearchBean> convertToHotResult(SearchResultBean data) {
        ArrayList<SearchBean> items = new ArrayList<>();
        List<SearchBean> pendingItems = new ArrayList<>();
        mSearchResultAdapter.setPendingItems(pendingItems);
        SearchBean t1 = new SearchBean();
        SearchBean e1 = new SearchBean();
        // Index 1 is the first entry after the header of mHotMediaList: the first history name
        // when history was included, else the first hot name. The list needs at least two items.
        t1.setTitle(mHotMediaList.get(1).getName());
        t1.setStyle_template("search_result_title");
        mLastSuggestTitle = t1.getTitle();
        e1.setStyle_template("search_result_item_end");
        items.add(t1);
        if (data.getData().getAnchors() != null && data.getData().getAnchors().size() > 0 && !AppType.isOrangeMovie() && !AppType.isOrangeChild()) {
            for (int i = 0; i <= data.getData().getAnchors().size() && i < 5; i++) {
                if (i != 4 && i != data.getData().getAnchors().size()) {
                    data.getData().getAnchors().get(i).setStyle_template("hot_search_anchor_list");
                    data.getData().getAnchors().get(i).setTitle("主播");
                    items.add(data.getData().getAnchors().get(i));
                } else {
                    SearchBean more = new SearchBean();
                    more.setMore("anchor_more");
                    more.setStyle_template("hot_search_anchor_list");
                    more.setName("更多主播");
                    more.setTitle("主播");
                    items.add(more);
                }
            }
            items.add(e1);
            Log.e(TAG, "anchor size is" + items.size());
        }
        if (mHotMediaInfo != null && mHotMediaInfo.getData() != null && mHotMediaInfo.getData().size() > 0) {
            for (SearchBean vip : mHotMediaInfo.getData()) {
                if (vip.getVip_type().equalsIgnoreCase("free")) {
                    continue;
                }
                SearchBean card = new SearchBean();
                card.setStyle_template("search_result_long_video");
                card.setTitle("长视频");
                card.setChannel("vip_card");
                items.size();
                mHotMediaInfo.getData().size();
                if (!AppType.isOrangeChild()) {
                    // 儿童无vip会员
                    mHotMediaInfo.getData().add(1, card);
                }
                break;
            }
            for (int i = 0; i < mHotMediaInfo.getData().size(); i++) {
                mHotMediaInfo.getData().get(i).setStyle_template("search_result_long_video");
                mHotMediaInfo.getData().get(i).setTitle("长视频");
                if (i < 12) {
                    items.add(mHotMediaInfo.getData().get(i));
                }
                if(i >= 12){
                    pendingItems.add(mHotMediaInfo.getData().get(i));
                }
            }
            if(pendingItems.size() > 0){
                mSearchResultAdapter.setPendingItems(pendingItems);
                SearchBean more = new SearchBean();
                more.setStyle_template("search_result_long_video_more");
                items.add(more);
                mSearchResultAdapter.setMoreButtonPosition(items.size() - 1);
            }
            items.add(e1);
        }

        if (data.getData().getShort_videos() != null && data.getData().getShort_videos().size() > 0 && !AppType.isOrangeMovie() && !AppType.isOrangeChild()) {
            for (SearchBean result : data.getData().getShort_videos()) {
                result.setStyle_template("search_result_video");
                result.setTitle("短视频");
                items.add(result);
            }
        }
        return items;
    }


    /**
     * Suggestion stage, used by child apps for both the hot list and typed keywords. Its result
     * builds mHotMediaList, and OnLoadEnd then starts the long-video stage whatever the stateCode
     * is.
     */
    public class SuggestObserver implements JsonLoadObserver {

        /**
         * Stays true with the four-argument constructor.
         */
        private boolean includeHistory = true;
        private String keyword;
        private String url;
        private boolean hotSearch;
        private boolean searchBySuggests;

        public SuggestObserver(boolean isHotSearch, String keyword, boolean mSearchBySuggests, String url) {
            this.keyword = keyword;
            this.hotSearch = isHotSearch;
            this.searchBySuggests = mSearchBySuggests;
            this.url = url;
        }

        public SuggestObserver(boolean isHotSearch, String keyword, boolean mSearchBySuggests, String url, boolean includeHistory) {
            this.keyword = keyword;
            this.hotSearch = isHotSearch;
            this.searchBySuggests = mSearchBySuggests;
            this.url = url;
            this.includeHistory = includeHistory;
        }

        @Override
        public void OnLoadStart() {
            // Progress shows at once when this stage starts.
            showProgressDelayed(0);
        }

        @Override
        public boolean OnLoadResult(String url, String jsonStr) {
            Log.d(TAG, "OnLoadResult: HotSearch  url " + url);
            Log.d(TAG, "OnLoadResult: HotSearch " + hotSearch + " jsonStr " + jsonStr);
            // Reset before parsing, so if parsing throws, the empty bean remains and the check
            // below fails.
            mSuggestResult = new SearchResultBean();
            try {
                mSuggestResult = JSON.parseObject(jsonStr, SearchResultBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result counts as usable only when default or search suggestions are present. A
            // parse failure leaves mSuggestResult without data.
            return mSuggestResult != null && mSuggestResult.getData() != null && (mSuggestResult.getData().getDefault_suggests() != null || mSuggestResult.getData().getSearch_suggests() != null);
        }

        @Override
        public void OnLoadError(String message) {

        }

        @Override
        public void OnLoadEnd(StateCode stateCode) {
            // Cleared first, so a hot stage without default suggestions leaves it false.
            mHotLoaded = false;
            if (hotSearch) {
                if (mSuggestResult != null && mSuggestResult.getData() != null && mSuggestResult.getData().getDefault_suggests() != null) {
                    mHotMediaList = null;
                    mHotMediaList = convertToDefaultSearchResult(mSuggestResult.getData().getDefault_suggests(), includeHistory);
                    // The hot chain continues with the first entry after the header instead of the
                    // empty keyword.
                    keyword = mHotMediaList.get(1).getName();
                    mHotLoaded = true;
                }
            } else {
                mHotMediaList = null;
                // A typed search builds the guess list from mKeyword and the search suggestions;
                // hotSearch, false here, is passed as the netError flag.
                mHotMediaList = convertToHistoryResult(mKeyword, mSuggestResult != null && mSuggestResult.getData() != null
                        ? mSuggestResult.getData().getSearch_suggests() : null, hotSearch);
                mHotLoaded = true;
            }

            // flag becomes 1 when the keyword matches a name in the stored history.
            int flag = 0;
            ArrayList<MediaExtend> cache = SearchHistoryDbManager.getInstance().queryHistory(8);
            if(cache != null){
                for(int i = 0; i < cache.size();i++){
                    if(TextUtils.equals(keyword,cache.get(i).getName())){
                        flag = 1;
                    }
                }
            }

            String infoUrl;
            // The tag retrieval URL is used only by an empty-keyword chain whose hot name is not
            // in history. For example, a first hot name X absent from history loads the tag URL
            // for X, while a history name or typed keyword loads the search URL.
            if (TextUtils.isEmpty(mKeyword) && flag == 0) {
                infoUrl = UrlBuilder.getMediaRetrieveTagUrl(keyword);
            } else {
                infoUrl = UrlBuilder.getMediaSearchUrl(keyword);
            }

            // url is null here; LongVideoObserver.OnLoadEnd replaces it before use.
            mHotSearchLoader = new JsonLoader(new LongVideoObserver(hotSearch, keyword, searchBySuggests, url), infoUrl);
            mHotSearchLoader.load();
        }
    }

    /**
     * Final stage. It parses the search response into mData, decides whether the response is
     * usable, and builds mResultList and possibly mHotMediaList. On end it posts mRefreshTask or
     * falls back.
     */
    public class SearchResultObserver implements JsonLoadObserver {

        private String keyword;
        private boolean hotSearch;
        private boolean searchBySuggests;
        /**
         * Every instance is built by LongVideoObserver from its includeHistory, which stays true.
         */
        private boolean fromSuggestion;

        public SearchResultObserver(boolean isHotSearch, String keyword, boolean mSearchBySuggests, boolean fromSuggestion) {
            this.hotSearch = isHotSearch;
            this.keyword = keyword;
            this.searchBySuggests = mSearchBySuggests;
            this.fromSuggestion = fromSuggestion;
        }

        @Override
        public void OnLoadStart() {

        }

        @Override
        public boolean OnLoadResult(String url, String jsonStr) {
            Log.d(TAG, "OnLoadResult: mHotSearch  url " + url);
            Log.d(TAG, "OnLoadResult: mHotSearch " + hotSearch + " jsonStr " + jsonStr);

            // Set before parsing, so even a failed suggestion search records its name.
            if (searchBySuggests) {
                mPendingKeyword = keyword;
            }

            if (TextUtils.isEmpty(jsonStr)) {
                Log.d(TAG, "jsonStr is Empty mHotSearch " + hotSearch + " url " + url);
                SearchInfo.reportSearchStatus(mKeyword, "4", keyword);
                return false;
            }

            try {
                mData = JSON.parseObject(jsonStr, SearchResultBean.class);
                Log.d(TAG, "mData is size" + JSON.toJSONString(mData));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If nothing parsed, a selected or typed keyword falls back through loadSearchResults,
            // while an empty keyword only reports.
            if (mData == null) {
                if (!TextUtils.isEmpty(keyword)) {
                    loadSearchResults(false, keyword, searchBySuggests);
                }
                SearchInfo.reportSearchStatus(mKeyword, "4", keyword);
                return false;
            }

            // Gives up when no long-video data arrived and the app is either the movie variant or
            // a child variant whose guess list is null or has at most two items. OnLoadEnd applies
            // the same test and returns early.
            if (!(!AppType.isOrangeMovie() && (!AppType.isOrangeChild() || mHotMediaList != null && mHotMediaList.size() > 2)
                    || mHotMediaInfo != null && mHotMediaInfo.getData() != null && mHotMediaInfo.getData().size() != 0)) {
                if (!TextUtils.isEmpty(keyword)) {
                    loadSearchResults(false, keyword, searchBySuggests);
                }
                SearchInfo.reportSearchStatus(mKeyword, "4", keyword);
                return false;
            }

            // With no long-video data, the response must also pass its own checks: data present,
            // retCode "200", the hot check for hot searches, a suggestion check for typed ones,
            // and isSuggestsValid for plain typed searches. Otherwise the fallback runs, and an
            // empty keyword uses netError true so history stays.
            if ((mHotMediaInfo == null || mHotMediaInfo.getData() == null || mHotMediaInfo.getData().size() == 0)
                    && ((mData.getData() == null || !"200".equalsIgnoreCase(mData.getRetCode())) || (hotSearch && !mData.getData().isHotValid())
                    || (!hotSearch && !mData.getData().isSuggestsValid() && !mData.getData().isSuggestsResultValid())
                    || (!searchBySuggests && !hotSearch && !mData.getData().isSuggestsValid()))) {

                Log.d(TAG, "OnLoadResult object is invalid!");
                if (!TextUtils.isEmpty(keyword)) {
                    loadSearchResults(false, keyword, searchBySuggests);
                } else {
                    loadSearchResults(true, "", searchBySuggests);
                }
                long currentTime = SearchInfo.getCurrentTime();
                SearchInfo.reportLoadStatus(mKeyword, "200".equalsIgnoreCase(mData.getRetCode()) ? "2" : "4", currentTime, keyword);
                if (mData.getData() != null) {
                    SearchInfo.reportLoadStatus(mKeyword, mData.getData().isSuggestsValid() ? "6" : "5", currentTime, keyword);
                }
                return false;
            }

            // Typed and selected searches take this branch. A selected name titles the page
            // itself. A typed search first rebuilds the guess list (except in child apps) and
            // titles the page with the keyword, or with the first guess entry when the keyword is
            // empty.
            if (!hotSearch && fromSuggestion) {
                if (searchBySuggests) {
                    mResultList = convertToResult(keyword, mData);
                } else {
                    if(!AppType.isOrangeChild()){
                        mHotMediaList = convertToSuggestResult(keyword, mData);
                    }
                    if(mHotMediaList != null && mHotMediaList.size() > 0) {
                        if(keyword.length() != 0){
                            mResultList = convertToResult(keyword, mData);
                        }else{
                            mResultList = convertToResult(mHotMediaList.get(1).name, mData);
                        }

                    }else{
                        // An empty guess list counts as a failed result.
                        return false;
                    }
                }
            } else {
                if(mData == null && mData.getData() != null){
                    mResultList = convertToResult(keyword, mData);
                }else{
                    mResultList = convertToHotResult(mData);
                }

            }

            SearchInfo.reportSearchStatus(mKeyword, "1", keyword);
            return true;
        }

        @Override
        public void OnLoadError(String message) {

        }

        @Override
        public void OnLoadEnd(StateCode stateCode) {
            if (!(!AppType.isOrangeMovie() && (!AppType.isOrangeChild() || mHotMediaList != null && mHotMediaList.size() > 2)
                    || mHotMediaInfo != null && mHotMediaInfo.getData() != null && mHotMediaInfo.getData().size() != 0)) {
                return;
            }

            // The focus lock set on selection is lifted only for the selection's own result.
            if (TextUtils.equals(keyword, mSelectedName)) {
                mGuessLikeList.setCanFocusOutRightVertical(true);
            }

            // Progress is hidden before the staleness check, so it does not stay on for a dropped
            // result.
            hideProgress();
            Log.d(TAG, "stateCode :" + stateCode + ": " + StateCode.SUCCESS);
            Log.d(TAG, "OnLoadEnd: mKeyword is " + keyword + " NewSearchActivity.this.mKeyword " + mKeyword);
            // A typed search whose keyword is no longer mKeyword is stale and dropped. For
            // example, after typing AB then ABC, the end for AB sees mKeyword ABC and returns.
            if (!hotSearch && !searchBySuggests && !TextUtils.equals(keyword, mKeyword)) {
                return;
            }

            // Success or interrupt posts the refresh with no delay, with firstPage following
            // hotSearch and hasKeyword following searchBySuggests. Network failures clear the
            // pending keyword and fall back with netError true. Other codes do nothing further.
            if (stateCode == StateCode.SUCCESS || stateCode == StateCode.INTERRUPT) {
                mRefreshTask.setFirstPage(hotSearch);
                mRefreshTask.setHasKeyword(searchBySuggests);
                mProgressHandler.postDelayed(mRefreshTask, 0);
            } else if (stateCode == StateCode.NETWROK_EXCEPTION || stateCode == StateCode.NO_NETWORK) {
                mPendingKeyword = "";
                loadSearchResults(true, keyword, searchBySuggests);
            }
        }
    }

    /**
     * Hot-search stage for non-child apps. It parses the hot list into mHotMediaInfo, builds
     * mHotMediaList from it, then starts the long-video stage for the first entry after the
     * header.
     */
    public class HotSearchObserver implements JsonLoadObserver {
        private String keyword;
        private String url;
        private boolean hotSearch;
        private boolean searchBySuggests;
        private boolean includeHistory = true;

        /**
         * The netError argument is stored as includeHistory.
         */
        public HotSearchObserver(boolean isHotSearch, String keyword, boolean mSearchBySuggests, String url, boolean netError) {
            this.keyword = keyword;
            this.hotSearch = isHotSearch;
            this.searchBySuggests = mSearchBySuggests;
            this.url = url;
            this.includeHistory = netError;
        }

        @Override
        public void OnLoadStart() {
            showProgressDelayed(0);
        }

        @Override
        public boolean OnLoadResult(String url, String jsonStr) {
            Log.d(TAG, "OnLoadResult: HotSearch  url " + url);
            Log.d(TAG, "OnLoadResult: HotSearch " + hotSearch + " jsonStr " + jsonStr);
            // mHotMediaInfo is replaced before the empty-body check, so even an empty body
            // discards the earlier data.
            mHotMediaInfo = new HotMediaInfoBlockObject();
            try {
                mHotMediaInfo = JSON.parseObject(jsonStr, HotMediaInfoBlockObject.class);
                Log.d(TAG, "LongVideo" + JSON.toJSONString(mHotMediaInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(jsonStr)) {
                Log.d(TAG, "jsonStr is Empty mHotSearch " + hotSearch + " url " + url);
                SearchInfo.reportSearchStatus(mKeyword, "4", keyword);
                return false;
            }
            if (mHotMediaInfo != null && mHotMediaInfo.getData() != null && mHotMediaInfo.getData().size() != 0) {
                return true;
            }
            Log.d(TAG, "HotSearch is No search results");
            return false;
        }

        @Override
        public void OnLoadError(String message) {

        }

        @Override
        public void OnLoadEnd(StateCode stateCode) {
            // Cleared first, and set again only when hot data built the guess list.
            mHotLoaded = false;
            if (hotSearch && mHotMediaInfo != null && mHotMediaInfo.getData() != null && mHotMediaInfo.getData().size() > 0) {
                mHotMediaList = null;
                mHotMediaList = convertToHotSearchResult(mHotMediaInfo, includeHistory);
                keyword = mHotMediaList.get(1).getName();
                mHotLoaded = true;
            }
            // When no hot data came, keyword keeps its constructor value, the empty string for a
            // hot search.
            mHotSearchLoader = new JsonLoader(new LongVideoObserver(hotSearch, keyword, searchBySuggests, url), UrlBuilder.getMediaSearchUrl(keyword));
            mHotSearchLoader.load();
        }
    }

    /**
     * Long-video stage. It parses the long-video response into mHotMediaInfo, replacing the hot
     * data, then starts the final search stage.
     */
    public class LongVideoObserver implements JsonLoadObserver {

        private String keyword;
        private String url;
        private boolean hotSearch;
        private boolean searchBySuggests;
        /**
         * Never changed from true; it is passed on as the final stage's fromSuggestion.
         */
        private boolean includeHistory = true;

        public LongVideoObserver(boolean isHotSearch, String keyword, boolean mSearchBySuggests, String url) {
            this.keyword = keyword;
            this.hotSearch = isHotSearch;
            this.searchBySuggests = mSearchBySuggests;
            this.url = url;
        }

        @Override
        public void OnLoadStart() {
            showProgressDelayed(0);
        }

        @Override
        public boolean OnLoadResult(String url, String jsonStr) {
            Log.d(TAG, "OnLoadResult: LongVideoSearch  url " + url);
            Log.d(TAG, "OnLoadResult: LongVideoSearch " + hotSearch + " jsonStr " + jsonStr);
            mHotMediaInfo = new HotMediaInfoBlockObject();
            try {
                mHotMediaInfo = JSON.parseObject(jsonStr, HotMediaInfoBlockObject.class);
                Log.d(TAG, "LongVideo" + JSON.toJSONString(mHotMediaInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(jsonStr)) {
                Log.d(TAG, "jsonStr is Empty mHotSearch " + hotSearch + " url " + url);
                SearchInfo.reportSearchStatus(mKeyword, "4", keyword);
                return false;
            }

            if (mHotMediaInfo != null && mHotMediaInfo.getData() != null && mHotMediaInfo.getData().size() != 0) {
                return true;
            }
            Log.d(TAG, "longvideo is No search results");
            return false;
        }

        @Override
        public void OnLoadError(String message) {

        }

        @Override
        public void OnLoadEnd(StateCode stateCode) {
            // Progress hides here, and the final stage's OnLoadStart shows nothing, so the
            // indicator stays off during the last load.
            hideProgress();
            // The search URL for keyword replaces any url given to the constructor.
            url = UrlBuilder.getSearchV5Url(keyword);
            Log.d(TAG, "doSearch: url " + url
                    + " mKeyword is" + keyword + "hotSearch is" + hotSearch
                    + "mSearchBySuggests is" + searchBySuggests);
            mLongVideoLoader = new JsonLoader(new SearchResultObserver(hotSearch, keyword, searchBySuggests, includeHistory), url);
            mLongVideoLoader.load();
        }
    }


}
