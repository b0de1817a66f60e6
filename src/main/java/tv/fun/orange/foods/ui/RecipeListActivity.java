/*
 * Lists teaching content for one recipe tag in two tabs, image tutorials and video tutorials. The
 * launching intent supplies a tag id and a name: the id drives the image-tab request, and the name
 * drives the video-tab request and the title. One JsonLoader is reused for both tabs. tabType,
 * flipped on each tab selection, picks the URL, the bean the response is parsed into and the
 * adapter setter that receives it. Clicking an item on the image tab reports the click and opens
 * that item's recipe detail page. A failed or empty load replaces the list with a no-data view.
 */
package tv.fun.orange.foods.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import tv.fun.orange.common.jsonloader.JsonLoadCallback;
import app.waterfall.holder.MediaCardViewHolder;
import app.api.url.UrlBuilder;
import app.recipe.RecipeTeachAdapter;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;
import app.nav.PageRouter;
import app.rank.tab.HomeWaterfallLayoutManager;

import tv.fun.orange.R;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.widget.TvScrollLayout;
import tv.fun.orange.commonres.widget.TvTabIndicator;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.media.bean.foods.RecipeTeachImageBean;
import tv.fun.orange.media.bean.foods.RecipeTeachVideoBean;
import tv.fun.orange.ui.home.BaseListFragment;
import tv.fun.orange.utils.BackgroundHelper;

@Route(path = "/media/recipe_list")
public class RecipeListActivity extends BaseRecipeActivity implements TvTabIndicator.OnItemSelectedListener {
    private static final String TAG = "RecipeListActivity";
    public static final int TAB_TEACH_IMAGE = 1;
    /**
     * The video tab constant equals 2, and each tab constant is also passed to the adapter as the
     * data type.
     */
    public static final int TAB_TEACH_VIDEO = TAB_TEACH_IMAGE + 1;
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_RECIPE_NAME = "name";
    public TvTabIndicator tabIndicator;
    public LinearLayout noDataLayout;
    public RecyclerViewExt recyclerView;
    public int recipeId = 4497;
    public String recipeName = "茄子";//菜名 用来拉取视频数据
    /**
     * The first load after onCreate always requests the image tab.
     */
    public int tabType = TAB_TEACH_IMAGE;
    public BaseListFragment.ItemOffsetDecoration itemDecoration;
    public HomeWaterfallLayoutManager layoutManager;
    public RecipeTeachAdapter adapter;
    public RecipeTeachImageBean teachImageBean;
    public RecipeTeachVideoBean teachVideoBean;
    public JsonLoader jsonLoader;
    public Context context;
    public TvScrollLayout scrollLayout;
    public TextView titleView;
    public TextView noDataTitle;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back closes this activity directly.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_list);
        context = this;

        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        Intent intent = getIntent();
        // A missing intent or extra reads as -1, and the activity closes before building views or
        // requesting data.
        if (intent == null || intent.getIntExtra("recipe_id", -1) == -1) {
            Log.e(TAG, "==菜谱ID不存在==");
            finish();
            return;
        }
        recipeId = intent.getIntExtra("recipe_id", -1);
        // May be null; updateTitle then falls back to the image-tab title string, and the
        // video-tab URL is built from this value.
        recipeName = intent.getStringExtra("recipe_name");
        // This floor label is attached to click reports made from this page and is cleared again
        // in onPause.
        ClickReportInfo.getInstance().setFloor("菜谱详情");
        initUI();
        loadData();
    }

    public final void updateTitle() {
        titleView = (TextView) findViewById(R.id.tv_recipe_list_title);
        // An empty or null name shows the image-tab title resource; otherwise the name itself is
        // shown.
        titleView.setText(TextUtils.isEmpty(recipeName) ? getResources().getString(R.string.tab_title_recipe_teach_image) : recipeName);

    }

    public final void loadData() {
        if (jsonLoader == null) {
            jsonLoader = new JsonLoader(new JsonLoadCallback(TAG) {
                @Override
                public boolean OnLoadResult(String url, String data) {
                    // An empty response counts as a failure and is not parsed.
                    if (TextUtils.isEmpty(data)) {
                        return false;
                    }

                    try {
                        Log.e(TAG, "==OnLoadResult==" + data);
                        // The bean that gets filled depends on tabType when the result arrives;
                        // the other tab's bean keeps whatever it last held.
                        if (tabType == TAB_TEACH_IMAGE) {
                            teachImageBean = JSON.parseObject(data, RecipeTeachImageBean.class);
                        } else {
                            teachVideoBean = JSON.parseObject(data, RecipeTeachVideoBean.class);
                        }
                        // Any parse that does not throw counts as success here; a null bean is
                        // rejected later in changeToUiThread.
                        return true;

                    } catch (Exception e) {
                        e.printStackTrace();
                        // When parsing throws, the base callback decides the result.
                        return super.OnLoadResult(url, data);
                    }
                }

                @Override
                public void changeToUiThread() {
                    super.changeToUiThread();
                    // The guard checks the bean of the current tab; the no-data view is shown
                    // otherwise.
                    if ((tabType == TAB_TEACH_IMAGE ? teachImageBean != null : teachVideoBean != null) && loadSuccess) {
                        Log.e(TAG, "==changeToUiThread==");
                        setNoDataVisible(false);

                        if (tabType == TAB_TEACH_IMAGE) {
                            // The value 5009 is passed unchanged to both setters.
                            adapter.setImageData(teachImageBean, 5009, TAB_TEACH_IMAGE);
                        } else {
                            adapter.setVideoData(teachVideoBean, 5009, TAB_TEACH_VIDEO);
                        }

                        // Focus moves to the list 200 ms after the new data is handed to the
                        // adapter, posted through the view's message queue.
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.requestFocus();
                            }
                        }, 200);
                    } else {
                        setNoDataVisible(true);
                    }
                }
            });
        }
        // The image tab fetches by numeric tag id, and the video tab fetches by recipe name.
        String url = tabType == TAB_TEACH_IMAGE ? UrlBuilder.getRecipeByTagUrl(recipeId) : UrlBuilder.getVretrieveTagListUrl(recipeName);
        jsonLoader.load(url);
    }

    public final void initUI() {
        scrollLayout = (TvScrollLayout) findViewById(R.id.scrollLayout);
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        noDataTitle = (TextView) findViewById(R.id.no_data_title);
        tabIndicator = (TvTabIndicator) findViewById(R.id.indicator);
        tabIndicator.setOnItemSelectedListener(this);
        // Focus cannot leave the tab indicator to the right.
        tabIndicator.setBlockFocusOutDirections(View.FOCUS_RIGHT);

        recyclerView = (RecyclerViewExt) findViewById(R.id.inner_recyclerview);

        recyclerView.setHasFixedSize(true);
        adapter = new RecipeTeachAdapter(this);
        adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, BaseViewHolder holder, int position) {
                // All report fields, including the cleared source, are set before
                // reportDefaultClick sends them.
                ClickReportInfo.getInstance().setAddr(String.valueOf(position));
                ClickReportInfo.getInstance().setClickType("78");
                ClickReportInfo.getInstance().setSubType(String.valueOf(recipeId));
                SettingsStore.getInstance().savePlaybackSettings();
                ClickReportInfo.getInstance().setSource(null);
                ReportUtil.reportDefaultClick();
                // Only the image tab navigates, and the cast assumes the adapter holds image items
                // there; on the video tab a click is only reported.
                if (tabType == TAB_TEACH_IMAGE) {
                    PageRouter.openRecipeDetail(RecipeListActivity.this, ((RecipeTeachImageBean.DataBean.ItemsBean) adapter.getItem(position)).getRecipe_id());
                }
            }
        });

        // Card focus styling is handed to the media card holder, so every item holder must be a
        // MediaCardViewHolder.
        adapter.setOnFocusChangeListener(new BaseViewHolder.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, BaseViewHolder holder, boolean hasFocus) {
                ((MediaCardViewHolder) holder).updateFocusState(hasFocus);
            }
        });

        layoutManager = new HomeWaterfallLayoutManager(context, 4);
        layoutManager.setAnimationDuration(500);
        itemDecoration = new BaseListFragment.ItemOffsetDecoration();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // The title is set last, after all views have been found.
        updateTitle();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the floor label set in onCreate so that reports made elsewhere do not carry it.
        ClickReportInfo.getInstance().setFloor("");
    }

    public void setNoDataVisible(boolean show) {
        // The list and its scroll container are hidden together, and the no-data layout takes
        // their place.
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        scrollLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        noDataLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onItemSelected(View tab, int position, int lastPosition) {
        Log.e(TAG, "==onItemSelected==" + position + " ,newPos:" + lastPosition);
        // tabType flips on every selection whatever position is chosen, and each flip triggers a
        // new load for the new tab through the same loader.
        if (tabType == TAB_TEACH_IMAGE) {
            tabType = TAB_TEACH_VIDEO;
        } else {
            tabType = TAB_TEACH_IMAGE;
        }
        loadData();
    }
}
