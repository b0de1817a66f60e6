/*
 * A fragment that shows one topic page: a horizontal list of media items, a detail panel for the
 * selected item, a favorite toggle stored through HandleDbManager, and a window background taken
 * from an ad or a server image. The SpecialObject must be set through setSpecialObject before
 * onCreate, which finishes the activity when it is missing. onCreateView builds the views, then
 * onActivityCreated calls bindData to fill them. dispatchKeyEvent moves focus between the favorite
 * button and the list. While resumed, a ten-second timer observer refreshes the visible items
 * whose action template is "flive".
 */
package tv.fun.orange.media.ui;

import android.app.Activity;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.focus.FocusInterceptLayout;
import app.common.focus.ScaleAnimators;
import app.common.image.ImageLoadUtils;
import app.common.image.ImageLoaderWrapper;
import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import app.core.util.StringUtil;
import app.api.url.LiveLookbackConfig;
import app.media.adapter.SpecialListAdapter;
import app.nav.PageRouter;
import app.partner.AppType;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;
import special.item.SpecialItemHolder;

import org.greenrobot.eventbus.Subscribe;

import app.client.shared.listener.ImageLoadListenerAdapter;

import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.bean.SpecialMediaObject;
import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SpecialObject;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.media.util.BackgroundAdLoader;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.utils.BackgroundHelper;

public class SpecialNormalFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "SpecialNormalFragment";
    /**
     * The page's input, set by setSpecialObject. onCreate, onCreateView, onActivityCreated,
     * onResume, onPause and onDestroy each check it and its wrapped object, and onDestroy sets it
     * to null.
     */
    public SpecialObject specialObject;

    /**
     * Unwrapped from specialObject in bindData. getTopicId and toggleFavorite read it, so bindData
     * must have run with valid data first.
     */
    public SpecialMediaObject mediaObject;
    /**
     * Created on the first bindData that has valid data. Later binds reuse it and swap in the new
     * items.
     */
    public SpecialListAdapter adapter;
    public RelativeLayout favButton;
    public TextView favoriteLabel;

    /**
     * Tracks whether the topic id is stored in HandleDbManager. bindData sets it from the database
     * and toggleFavorite flips it, so the label and the stored entry stay in step.
     */
    public boolean favorited = false;
    /**
     * The drawable most recently installed as the window background.
     */
    public BitmapDrawable backgroundDrawable;

    // set when the topic's pictures are of the STILL type
    public boolean stillStyle = false;

    public TvRecyclerView recyclerView;
    public View rootView;

    public TextView titleText;
    public TextView scoreText;
    public TextView categoryText;
    public TextView awordText;
    public LinearLayout awordContainer;

    // last selected item view, focused again when moving down from the favorite button
    public View lastFocusedView;

    /**
     * Returns true when the key is consumed. A missing or finishing activity swallows every key.
     * Only ACTION_DOWN is handled. Menu and back play a click sound but are not consumed. Down
     * from the favorite button moves focus into the list. Left or right on the button shakes the
     * label and is consumed, so focus stays on the button.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (getActivity() == null || getActivity().isFinishing()) {
            Log.e(TAG, "dispatchKeyEvent, but activity is finishing");
            return true;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU:
                    DeviceUtil.playClickSound(2, rootView);
                    break;
                case KeyEvent.KEYCODE_BACK:
                    DeviceUtil.playClickSound(2, rootView);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (favButton.hasFocus()) {
                        DeviceUtil.playClickSound(2, rootView);

                        // The last selected item is preferred so focus returns where the user was.
                        // bindData clears it because the list may now hold different items.
                        if (lastFocusedView != null) {
                            lastFocusedView.requestFocus();
                            return true;
                        }

                        // With no item selected yet, focus goes to the first attached child. If
                        // the list has no children, the key falls through unconsumed.
                        View child = recyclerView.getChildAt(0);
                        if (child != null) {
                            child.requestFocus();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (favButton.hasFocus()) {
                        ScaleAnimators.shakeView(favoriteLabel);
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Flips the stored favorite state for the current topic and sets the label text and color to
     * match. Saving stores the name, type, mtype, still and poster, keyed by topic id.
     */
    public final void toggleFavorite() {
        Log.i(TAG, "favorited");
        if (favorited) {
            Log.i(TAG, "favorited,removeSpecialInfo");
            HandleDbManager.getInstance().removeSpecialInfo(getTopicId());
            favoriteLabel.setText(R.string.special_favorite);
            favoriteLabel.setTextColor(getResources().getColor(android.R.color.white));
            favorited = false;
        } else {
            Log.i(TAG, "favorited,saveSpecialInfo");
            String topicName = mediaObject.getData().getName();
            String type = mediaObject.getData().getType();
            String mtype = mediaObject.getData().getMtype();

            String topicImage = mediaObject.getData().getStill();
            String topicPoster = mediaObject.getData().getPoster();

            String topicId = getTopicId();
            // When the topic has no still image, the first item's still is saved instead. For
            // example, an empty still with three items stores the still of items[0].
            if (TextUtils.isEmpty(topicImage) && mediaObject.getData().getItems() != null
                    && mediaObject.getData().getItems().length > 0) {
                topicImage = mediaObject.getData().getItems()[0].getStill();
            }
            HandleDbManager.getInstance().saveSpecialMediaInfo(topicId, type, topicName, mtype, topicImage, topicPoster);
            favoriteLabel.setText(R.string.un_favorited);
            // In child builds the label color is left as it was.
            if (!AppType.isOrangeChild())
                favoriteLabel.setTextColor(getResources().getColor(R.color.orange_color));
            favorited = true;
        }
    }

    /**
     * Reads the id from the bound data, so mediaObject and its data must already be set.
     */
    public final String getTopicId() {
        String topicId = mediaObject.getData().getTopic_id();
        return topicId;
    }

    /**
     * Fills the page from specialObject: it builds or refreshes the list adapter, focuses the
     * list, sets the favorite label from the database and starts the background load. When the
     * wrapped data is missing, it returns early and leaves the views untouched.
     */
    public final void bindData() {
        // The saved focus view belongs to the old items, so it is dropped before rebinding.
        lastFocusedView = null;

        mediaObject = (SpecialMediaObject) specialObject.getSpecialObject();
        if (mediaObject == null || mediaObject.getData() == null) {
            Log.e(TAG, "bindData, special data invalid!");
            return;
        }

        // The first bind creates the adapter and wires the click and selection listeners. The else
        // branch reuses that adapter, so the listeners are set only once.
        if (adapter == null) {
            Log.d(TAG, "initData");
            if (mediaObject != null && mediaObject.getData() != null) {
                adapter = new SpecialListAdapter(getActivity(), mediaObject.getData().getItems(), stillStyle);
                adapter.setPlayingMediaId(mediaObject.getData().getMtype());
            }
            // The listener is set outside the null check above; a null mediaObject or missing data
            // returns earlier, so adapter is set here.
            adapter.setOnItemClickListener(new TvRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    MediaExtend item = adapter.getItem(position);

                    Log.d(TAG, "onItemClick ItemInfo:" + item);

                    SettingsStore.getInstance().saveStatusSettings();

                    // The clicked position becomes the report address, and play type is "1" for
                    // every template.
                    ClickReportInfo.getInstance().setAddr(String.valueOf(position));
                    ClickReportInfo.getInstance().setPlayType("1");

                    // The item's action template selects both the route and the report fields.
                    // "mplay" opens the detail page, "vplay" opens the video player, "lplay" only
                    // logs, and anything else logs an error. The click report is sent in every
                    // case.
                    if ("mplay".equalsIgnoreCase(item.getAction_template())) {
                        PageRouter.openDetailDefault(getActivity(), item.getMedia_id());

                        //封装上报数据
                        ClickReportInfo.getInstance().setClickType("16");
                        ClickReportInfo.getInstance().setContentId(item.getMedia_id());

                        // Pay type is "2" only for a non-blank vip type that MediaConstant treats
                        // as a pay type; otherwise it is "1".
                        String vipType = "1";
                        if (!StringUtil.isBlankOrNull(item.getVip_type()) && MediaConstant.isPayType(item.getVip_type())) {
                            vipType = "2";
                        }
                        ClickReportInfo.getInstance().setPayType(vipType);
                        ClickReportInfo.getInstance().setVideo("1");
                    } else if ("vplay".equalsIgnoreCase(item.getAction_template())) {
                        Log.d(TAG, "go to @video_play_page");
                        PageRouter.openVideoPlayDefault(getActivity(), item.getMedia_id());

                        //封装上报数据
                        ClickReportInfo.getInstance().setClickType("4");
                        String vipType = "1";
                        if (!StringUtil.isBlankOrNull(item.getVip_type()) && MediaConstant.isPayType(item.getVip_type())) {
                            vipType = "2";
                        }
                        ClickReportInfo.getInstance().setPayType(vipType);
                        ClickReportInfo.getInstance().setRefer("1");
                        ClickReportInfo.getInstance().setContentId(item.getMedia_id());
                        ClickReportInfo.getInstance().setPageName("4");
                        ClickReportInfo.getInstance().setVideo("2");
                    } else if ("lplay".equalsIgnoreCase(item.getAction_template())) {
                        Log.d(TAG, "go to @live_play_page");
                    } else {
                        Log.e(TAG, "actionTemplate = " + item.getAction_template() + ", can not deal with it.");
                    }

                    ReportUtil.sendClickReport(ClickReportInfo.getInstance());
                }
            });
            adapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(View v, int position) {
                    // Remembered so that a down key from the favorite button can return focus
                    // here.
                    lastFocusedView = v;
                    refreshInfo(position);
                    // The detail panel is visible only while an item is selected, and is hidden
                    // when the item loses selection.
                    awordContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onItemLostSelected(View v, int position) {
                    awordContainer.setVisibility(View.GONE);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // Reusing the adapter keeps its listeners. The list scrolls back to the start and its
            // page index is reset, so paging matches the new items.
            adapter.setPlayingMediaId(mediaObject.getData().getMtype());
            adapter.setItems(mediaObject.getData().getItems(), stillStyle);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            recyclerView.resetPageIndex();
        }

        // Posted so that focus is requested after the list has laid out its children.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.requestFocus();
            }
        });

        String type = mediaObject.getData().getType();
        if(type!=null && type.equals("sevenupdates")){
            favButton.setVisibility(View.GONE);
        }
        favButton.setVisibility(View.VISIBLE);

        // Each bind reads the current stored state to choose the label, instead of relying on the
        // previous value of favorited.
        favorited = HandleDbManager.getInstance().isSpecialInfoExist(getTopicId());
        if (favorited) {
            favoriteLabel.setText(R.string.un_favorited);
            if (!AppType.isOrangeChild())
                favoriteLabel.setTextColor(getResources().getColor(R.color.orange_color));
        } else {
            favoriteLabel.setText(R.string.special_favorite);
            favoriteLabel.setTextColor(getResources().getColor(android.R.color.white));
        }
        // The window background is set on the main thread through postMain, only after checking
        // that the activity still exists and the bitmap is not recycled. A null bitmap leaves the
        // current background in place.
        loadBackground(mediaObject.getData().getAd_id(), mediaObject.getData().getBg_img(), new BackgroundHelper.LoadBackgroudCallback() {
            @Override
            public void onLoadResult(String url, final Bitmap loadedBitmap, int tag) {
                if (loadedBitmap != null)
                    GlobalApplication.getInstance().postMain(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null || getActivity().isFinishing())
                                return;
                            Log.d(TAG, "loadBackgroundImage onLoadingComplete setBackgroundDrawable");
                            if (loadedBitmap != null && !loadedBitmap.isRecycled()) {
                                backgroundDrawable = new BitmapDrawable(getResources(), loadedBitmap);
                                getActivity().getWindow().setBackgroundDrawable(backgroundDrawable);
                            }
                        }
                    });
            }

            @Override
            public void onResetDefaultBackground() {

            }
        });
    }

    /**
     * A non-empty ad id first asks BackgroundAdLoader for an ad. AdBackgroundLoadCallback and
     * AdBitmapCallback fall back to loadServerBgImage, with the same url and callback, when no ad
     * item or no bitmap comes back. An empty ad id goes straight to the server image.
     */
    public final void loadBackground(String adId, String url, final BackgroundHelper.LoadBackgroudCallback callback) {
        Log.d(TAG, "load ap:" + adId + ", bgImageUrl:" + url);
        if (!TextUtils.isEmpty(adId)) {
            BackgroundAdLoader.loadAd(adId, new AdBackgroundLoadCallback(SpecialNormalFragment.this, url, callback));
        } else
            loadServerBgImage(url, callback);
    }

    /**
     * Loads the image and reports it to loadCallback with tag 0. A failed load reports a null
     * bitmap, and an empty url returns without calling loadCallback at all.
     */
    public final void loadServerBgImage(String bgImageUrl, final BackgroundHelper.LoadBackgroudCallback loadCallback) {
        Log.d(TAG, "loadServerBgImage bgImageUrl:" + bgImageUrl);
        if (TextUtils.isEmpty(bgImageUrl)) return;
        // On these chip types the requested image is scaled to 80% of the screen; for example, a
        // 1920x1080 screen asks for 1536x864.
        if (DeviceUtil.isChipType338Or358()) {
            int screenWidth = GlobalApplication.getInstance().getScreenWidth();
            int screenHeight = GlobalApplication.getInstance().getScreenHeight();
            bgImageUrl = ImageLoaderWrapper.resizeUrl(bgImageUrl, (int) (screenWidth * 0.8), (int) (screenHeight * 0.8));
        }

        ImageLoadUtils.loadBitmapWithListener(bgImageUrl, new ImageLoadListenerAdapter() {
            @Override
            public void onImageLoadFailed(String imageUrl) {
                super.onImageLoadFailed(imageUrl);
                if (loadCallback != null)
                    loadCallback.onLoadResult(imageUrl, null, 0);
            }

            @Override
            public void onLoadingComplete(String url, View view, Bitmap bitmap) {
                Log.d(TAG, "loadServerBgImage onLoadingComplete");
                if (loadCallback != null)
                    loadCallback.onLoadResult(url, bitmap, 0);
            }
        });
    }

    /**
     * Binds only after onCreateView has created the views that bindData fills, then loads the
     * settings layouts.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated");
        if (specialObject != null && null != specialObject.getSpecialObject()) {
            bindData();
            SettingsStore.getInstance().loadSecondaryLayout();
            SettingsStore.getInstance().loadPrimaryLayout();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(TAG, "onAttach");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.special_fav_btn) {
            toggleFavorite();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // Without data the page has nothing to show, so the host activity is finished.
        if (specialObject == null || null == specialObject.getSpecialObject()) {
            Log.e(TAG, "init first in, special data invalid!");
            getActivity().finish();
            return;
        }

        // The picture type selects the list style. It is set here because onCreateView sizes the
        // list from it and the adapter is built with it.
        if (SpecialObject.PicType.STILL == specialObject.getPicType()) {
            stillStyle = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // Returns no view when the data is missing; onCreate has already asked the activity to
        // finish in that case.
        if (specialObject == null || null == specialObject.getSpecialObject())
            return null;

        rootView = inflater.inflate(R.layout.special_page, container, false);

        favButton = (RelativeLayout) rootView.findViewById(R.id.special_fav_btn);
        favoriteLabel = (TextView) rootView.findViewById(R.id.special_favorite);
        favButton.setOnClickListener(this);

        awordContainer = (LinearLayout) rootView.findViewById(R.id.special_aword_container);
        titleText = (TextView) rootView.findViewById(R.id.special_item_title);
        scoreText = (TextView) rootView.findViewById(R.id.special_item_score);
        categoryText = (TextView) rootView.findViewById(R.id.special_item_category);
        awordText = (TextView) rootView.findViewById(R.id.special_item_aword);

        recyclerView = (TvRecyclerView) rootView.findViewById(R.id.special_listview);
        recyclerView.setHasFixedSize(true);
        // Every item gets a right gap of dimen_36px and no other spacing.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                int spaceLeft = 0;
                int spaceTop = 0;
                int spaceRight = getResources().getDimensionPixelSize(R.dimen.dimen_36px);
                int spaceBottom = 0;

                outRect.set(spaceLeft, spaceTop, spaceRight, spaceBottom);
            }
        });

        // pause image loading while the list is settling, resume when idle.
        recyclerView.setOnTurnPageListener(new TvRecyclerView.OnTurnPageListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoadUtils.pauseAll();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoadUtils.resumeAll();
                }
            }

            @Override
            public void onTurnPage(boolean isNextPage) {

            }
        });

        FocusInterceptLayout layoutManager = new FocusInterceptLayout(getActivity(), 0, false);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // Still pictures get a list height of dimen_510px and a page offset of three times
        // dimen_444px. Other pictures get dimen_600px and five times dimen_296px. Both styles use
        // the same top margin.
        if (stillStyle) {
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_412px);
            params.height = getResources().getDimensionPixelSize(R.dimen.dimen_510px);
            recyclerView.setPageOffset(3 * getResources().getDimensionPixelSize(R.dimen.dimen_444px));
        } else {
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_412px);
            params.height = getResources().getDimensionPixelSize(R.dimen.dimen_600px);
            recyclerView.setPageOffset(5 * getResources().getDimensionPixelSize(R.dimen.dimen_296px));
        }

        recyclerView.setLayoutParams(params);
        recyclerView.setLayoutManager(layoutManager);
        return rootView;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        // Unregisters the timer observer, saves the settings slots and sets specialObject to null,
        // so later callbacks skip their data work.
        if (specialObject != null && null != specialObject.getSpecialObject()) {
            FunDateTimer.INSTANCE.unregisterTimeRefreshObserver(timeObserver);
            SettingsStore.getInstance().saveAllSlots();
            specialObject = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent() {

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        // Live refresh stops while the page is paused; onResume registers the observer again.
        if (specialObject != null && null != specialObject.getSpecialObject())
            FunDateTimer.INSTANCE.unregisterTimeRefreshObserver(timeObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        if (specialObject != null && null != specialObject.getSpecialObject()) {
            FunDateTimer.INSTANCE.registerTimeRefreshObserver(timeObserver);
            // Refreshes once right away instead of waiting for the first ten-second tick, passing
            // a delta of 0.
            timeObserver.onRefresh(0l, FunDateTimer.getCurrentTimeMillis());
        }
    }

    /**
     * Fills the detail panel for the selected item: the title with episode info, the score, a
     * year/country/category line and the quoted aword text. A null item leaves the panel
     * unchanged.
     */
    public final void refreshInfo(int position) {

        int index = position;
        MediaExtend item = adapter.getItem(index);

        if (item == null) {
            Log.e(TAG, "refreshInfo position:" + index + " media is null!");
            return;
        }

        String upinfo = item.getUpinfo();
        //更新集数显示
        if (MediaConstant.showsEpisodeInfo(upinfo, item.getMtype())) {
            String title = item.getName();
            if (item.isIs_end()) {
                title = title + "（全" + upinfo + "集）";
            } else {
                title = title + "（更新至" + upinfo + "集）";
            }
            titleText.setText(title);
        } else {
            titleText.setText(item.getName());
        }

        String score = item.getScore();
        // The score shows only when scores are enabled, the item is an "mplay" item, and the score
        // is non-empty and not "0". For example, "8.5" shows as "8.5分".
        if (LiveLookbackConfig.isScoreShown()){
            if ("mplay".equals(item.getAction_template()) && !TextUtils.isEmpty(score) && !"0".equals(score)) {
                scoreText.setVisibility(View.VISIBLE);
                scoreText.setText(score + "分");
            } else {
                scoreText.setVisibility(View.GONE);
            }
        }else{
            scoreText.setVisibility(View.GONE);
        }

        StringBuilder sb = new StringBuilder();
        //拼接年份
        if (!TextUtils.isEmpty(item.getRelease_year()) && item.getRelease_year().length() >= 4) {
            sb.append(item.getRelease_year().substring(0, 4));
        }
        String[] districtArray = item.getCountries();
        if (districtArray != null && districtArray.length > 0) {
            sb.append("/").append(districtArray[0]);
        }

        String[] categories = item.getCategories();
        if (categories != null && categories.length > 0) {
            sb.append("/").append(categories[0]);
        }

        String categoryLabelText = sb.toString();
        if (TextUtils.isEmpty(categoryLabelText)) {
            categoryText.setVisibility(View.GONE);
        } else {
            categoryText.setVisibility(View.VISIBLE);
            categoryText.setText(categoryLabelText);
        }

        if (TextUtils.isEmpty(item.getAword())) {
            awordText.setVisibility(View.GONE);
        } else {
            awordText.setVisibility(View.VISIBLE);
            awordText.setText("\"" + item.getAword() + "\"");
        }
    }

    /**
     * Registered while the page is resumed. Each tick posts to the main thread before touching
     * list views.
     */
    public FunDateTimer.TenSecondRefreshObserver timeObserver = new FunDateTimer.TenSecondRefreshObserver() {
        @Override
        public void onRefresh(long deltaMillis, final long currentMillis) {
            GlobalApplication.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    updateLiveItems(currentMillis);
                }
            });
        }
    };

    /**
     * Walks only the currently attached child views, reads each holder from its view tag, and
     * refreshes the items whose action template is "flive" against currentMillis.
     */
    public final void updateLiveItems(long currentMillis) {
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = recyclerView.getChildAt(i);
            SpecialItemHolder holder = (SpecialItemHolder) itemView.getTag();
            MediaExtend item = holder.getItem();

            if ("flive".equalsIgnoreCase(item.getAction_template())) {
                holder.refreshLiveItem(item, currentMillis);
            }
        }
    }

    /**
     * Must be called before onCreate, which finishes the activity when no data has been set.
     */
    public void setSpecialObject(SpecialObject specialObject) {
        this.specialObject = specialObject;
    }

    public void forwardKeyEvent(KeyEvent event) {
        ScaleAnimators.shakeOnKey(rootView, event);
    }

    /**
     * Only the key code is checked; event is not used.
     */
    public boolean isMenuKey(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_MENU;
    }
}
