/*
 * Shows a two-pane recipe browser: a title list of categories loaded from the tag URL and a
 * five-column grid of recipes for the chosen category. onCreate reads optional preselected ids
 * from the intent, builds both lists, then requests the category list; its callback fills the
 * titles, resolves and focuses the selected position, and chains a detail request whose callback
 * fills the grid. Moving the title selection resets both ids to -1 and posts a delayed message
 * that triggers the next detail request. The ids, positions and loadType are shared across these
 * callbacks, and loadType decides which request the reload button repeats.
 */
package tv.fun.orange.foods.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.funsupport.v7.widget.GridLayoutManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import app.api.url.UrlBuilder;
import app.common.focus.CenteredLinearLayoutManagerBase;
import app.nav.PageRouter;
import tv.fun.orange.common.jsonloader.JsonLoadCallback;
import app.rank.tab.HomeWaterfallLayoutManager;
import app.recipe.RecipeSortAdapter;
import app.recipe.SpecialListAdapter;
import app.recipe.SpecialListItemHolder;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.NewsTabBean;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.media.bean.foods.RecipeBaseItemsBean;
import tv.fun.orange.media.bean.foods.RecipeSortDetailListBean;
import tv.fun.orange.media.bean.foods.RecipeSortListBean;
import tv.fun.orange.utils.BackgroundHelper;

@Route(path = "/media/foods")
public class FoodsActivity extends BaseRecipeActivity implements LoadingBar.LoadingDataObserver {
    /**
     * Message code and delay in milliseconds used to debounce detail requests while the title
     * selection moves.
     */
    public static final int REFRESH_CONTENT_LIST = 100;
    public static final int REFRESH_CONTENT_LIST_DELAY = 500;

    public MiddleRecyclerView titleRecyclerView;
    public RecyclerViewExt contentRecyclerView;
    public View noDataView;
    public SpecialListAdapter titleAdapter;
    public RecipeSortAdapter recipeAdapter;
    public TextView reloadButton;
    public HomeWaterfallLayoutManager recipeLayoutManager;
    public CenteredLinearLayoutManagerBase titleLayoutManager;
    public RecipeSortListBean sortList;
    public RecipeSortDetailListBean recipeDetail;
    public JsonLoader sortListLoader;
    public JsonLoader recipeDetailLoader;
    /**
     * Category and recipe ids, -1 meaning none chosen, so the load callbacks pick the first item.
     */
    public volatile  int titleSelectId;
    public volatile  int recipeSelectId;
    /**
     * Adapter positions; -1 until resolved from the matching id.
     */
    public volatile  int titlePosition = -1;
    public volatile  int recipePosition = -1;

    // 1: the sort list failed to load, 2: the recipe detail failed to load
    public int loadType = 1;

    /**
     * Created while the activity is constructed, so messages run on the main thread; arg1 carries
     * the category id to load.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_CONTENT_LIST) {
                requestRecipeDetail(msg.arg1);
            }
        }
    };

    /**
     * Copies only names, in the same order as the sort list items, so a title position indexes
     * straight into sortList items; returns null when there is no data.
     */
    public final List<NewsTabBean.NewsTabData.NewsTabItem> buildTabItems(){
        if(sortList == null || sortList.isEmptyData()) return null;
        List<NewsTabBean.NewsTabData.NewsTabItem> tabItems = new ArrayList<>();
        for (RecipeBaseItemsBean item :sortList.getData().getItems()) {
            NewsTabBean.NewsTabData.NewsTabItem ni = new NewsTabBean.NewsTabData.NewsTabItem();
            ni.setName(item.getName());
            tabItems.add(ni);
        }
        return tabItems;
    }

    /**
     *  频繁的取消和生成消息
     */
    public final void sendRefreshMessage(int tagId) {
        // Dropping the pending message first keeps only the last call: three selections 100 ms
        // apart yield one request, for the third id, 500 ms after the last.
        messageHandler.removeMessages(REFRESH_CONTENT_LIST);
        Message msg = Message.obtain();
        msg.what = REFRESH_CONTENT_LIST;
        msg.arg1 = tagId;
        messageHandler.sendMessageDelayed(msg, REFRESH_CONTENT_LIST_DELAY);
    }

    /**
     *  更新选中的菜谱坐标
     */
    public final void updateRecipeIndex(){
        // Stays unchanged until the adapter exists.
        if (null != recipeAdapter) {
            recipePosition = recipeAdapter.getPositionById(recipeSelectId);
        }
    }

    /**
     * Scans every item, so with duplicate ids the last match wins; with no match titlePosition
     * keeps its previous value.
     */
    public final void findTitleIndex(){
       if (sortList != null && !sortList.isEmptyData()) {
           List<RecipeBaseItemsBean> list = sortList.getData().getItems();
          for (int i = 0; i < list.size();i++){
              if (list.get(i).getId() == titleSelectId) {
                  titlePosition = i;
              }
          }
       }
    }

    /**
     * The loader and its callback are built on the first call and reused; every call shows the
     * loading bar and loads the URL for the given category id.
     */
    public final void requestRecipeDetail(int tagId) {
        if (recipeDetailLoader == null) {
            recipeDetailLoader = new JsonLoader(new JsonLoadCallback("FoodsActivity") {
                @Override
                public boolean OnLoadResult(String url, String data) {
                    Log.e("FoodsActivity", "==拉取菜谱右侧对应列表==" + data);
                    if (TextUtils.isEmpty(data)) {
                        return false;
                    }
                    try {
                        // The parsed result is stored in the field that changeToUiThread reads
                        // afterwards; true is returned only for non-empty data.
                        recipeDetail = JSON.parseObject(data, RecipeSortDetailListBean.class);
                        if (recipeDetail != null && !recipeDetail.isEmptyData()) {
                            return true;
                        }
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached only when parsing throws, leaving the result to the base callback.
                    return super.OnLoadResult(url, data);
                }

                @Override
                public void changeToUiThread() {
                    super.changeToUiThread();
                    LoadingBar.getInstance().hide();
                    // Runs on the UI thread; success needs non-empty data and a live host, and any
                    // other case shows the no-data view.
                    if (recipeDetail != null && !recipeDetail.isEmptyData()) {
                        if (isHostAlive()) {
                            Log.e("FoodsActivity", "==拉取菜谱详情成功 changeToUiThread==" + recipeSelectId);
                            showNoDataView(false);
                            recipeAdapter.setData(recipeDetail);
                            recipeAdapter.notifyDataSetChanged();
                            // No recipe preselected: take the first item as id and position 0, and
                            // scroll to it without requesting focus.
                            if (recipeSelectId == -1) {
                                recipePosition = 0;
                                recipeSelectId = recipeDetail.getData().getItems().get(0).getId();
                                contentRecyclerView.scrollToPosition(recipeAdapter.getSortPosition(recipeSelectId));
                            } else {
                                // A remembered recipe id is mapped to its position; focus is
                                // requested 500 ms after scrolling, and skipped if that view is
                                // not laid out by then.
                                updateRecipeIndex();
                                contentRecyclerView.scrollToPosition(recipeAdapter.getSortPosition(recipeSelectId));
                                contentRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        View newCurrentView = recipeLayoutManager.findViewByPosition(recipePosition);
                                        if (newCurrentView == null)
                                            return;
                                        newCurrentView.requestFocus();
                                    }
                                }, 500);
                            }
                        } else {
                            // Marks the detail request as the one the reload button repeats.
                            loadType = 2;
                            showNoDataView(true);
                        }
                    } else {
                        loadType = 2;
                        showNoDataView(true);
                    }
                }
            });
        }
        // This activity is the loading bar's observer, so it receives onCancelListener and
        // onTimeoutListener.
        LoadingBar.getInstance().show(this, true, this);
        recipeDetailLoader.load(UrlBuilder.getRecipeTopTagTreeUrl(tagId));
    }

    public final void requestSortList() {
        if (sortListLoader == null) {
            sortListLoader = new JsonLoader(new JsonLoadCallback("FoodsActivity") {
                @Override
                public boolean OnLoadResult(String url, String data) {
                    if (TextUtils.isEmpty(data)) {
                        return false;
                    }
                    try {
                        sortList = JSON.parseObject(data, RecipeSortListBean.class);
                        if (sortList != null && !sortList.isEmptyData()) {
                            return true;
                        }
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return super.OnLoadResult(url, data);
                }

                @Override
                public void changeToUiThread() {
                    super.changeToUiThread();
                    // Same success and failure split as the detail callback, with loadType 1 on
                    // failure.
                    LoadingBar.getInstance().hide();
                    if (sortList != null && !sortList.isEmptyData()) {
                        if (isHostAlive()) {
                            Log.e("FoodsActivity", "==拉取菜单类型成功 changeToUiThread==");
                            titleAdapter.setData(buildTabItems());
                            titleAdapter.notifyDataSetChanged();
                            // No preselected category: the first item becomes both id and
                            // position.
                            if (titleSelectId == -1) {
                                titleSelectId = sortList.getData().getItems().get(0).getId();
                                titlePosition = 0;
                            } else {
                                findTitleIndex();
                            }
                            titleRecyclerView.scrollToPosition(titlePosition);
                            // Posting defers the focus request until after the scroll has laid out
                            // the title views.
                            titleRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    View newCurrentView = titleLayoutManager.findViewByPosition(titlePosition);
                                    Log.e("FoodsActivity", "==title默认选中位置==" + titlePosition + "====" + (newCurrentView == null) );
                                    if (newCurrentView == null)
                                        return;
                                    newCurrentView.requestFocus();
                                }
                            });

                            // The detail list follows only a successful category load, using the
                            // intent's id or the first item's.
                            requestRecipeDetail(titleSelectId);
                            showNoDataView(false);
                        }else {
                            loadType = 1;
                            showNoDataView(true);
                        }
                    }else {
                        loadType = 1;
                        showNoDataView(true);
                    }
                }
            });
        }
        LoadingBar.getInstance().show(this, true, this);
        sortListLoader.load(UrlBuilder.getRecipeTagUrl());
    }


    public final void showNoDataView(boolean noData) {
        if (noDataView == null) {
            // A ViewStub can be inflated only once, so the inflated view is cached and the reload
            // listener is attached just on the first call.
            noDataView = ((ViewStub) findViewById(R.id.no_data_stub)).inflate();
            reloadButton = noDataView.findViewById(R.id.reload);
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("FoodsActivity", "reload data");
                    if (loadType == 1) {
                        // An in-flight load is cancelled before the same loader is started again.
                        if (sortListLoader.isLoading()) sortListLoader.cancel();
                        requestSortList();
                    } else {
                        if (recipeDetailLoader.isLoading()) recipeDetailLoader.cancel();
                        // This passes the item id at titlePosition, as the other detail requests
                        // pass an item id; with no matching title it passes titleSelectId.
                        requestRecipeDetail(titlePosition < 0 ? titleSelectId : sortList.getData().getItems().get(titlePosition).getId());
                    }
                }
            });
        }
        // Both lists are hidden while the no-data view shows, and shown again when it hides.
        if (noData) {
            noDataView.setVisibility(View.VISIBLE);
            titleRecyclerView.setVisibility(View.GONE);
            contentRecyclerView.setVisibility(View.GONE);
            reloadButton.setText(getResources().getString(R.string.reloaddata));
        } else {
            noDataView.setVisibility(View.GONE);
            titleRecyclerView.setVisibility(View.VISIBLE);
            contentRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.e("FoodsActivity", "==dispatchKeyEvent==");
        // DPAD_RIGHT from the title list is consumed on both down and up, and moves focus to the
        // grid only on up; DPAD_LEFT there is consumed so focus cannot leave leftward.
        if (titleRecyclerView.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                contentRecyclerView.requestFocus();
            }
            return true;
        }
        if (titleRecyclerView.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    public final void initUI() {
        titleRecyclerView = findViewById(R.id.page_recipe_title);
        contentRecyclerView = findViewById(R.id.page_recipe_content);
        titleLayoutManager = new CenteredLinearLayoutManagerBase(this, 1, false);
        titleRecyclerView.setLayoutManager(titleLayoutManager);
        titleAdapter = new SpecialListAdapter(this);
        titleAdapter.setOnItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                // A null tag or view throws NullPointerException here, which is caught so the
                // selection logic below still runs.
                try {
                    ((SpecialListItemHolder) view.getTag()).updateSelection(
                            titleRecyclerView.hasFocus(), true);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Selecting the current position again does not reload.
                if(titlePosition == position){
                    return;
                }
                // Resetting both ids makes the callbacks pick the first recipe of the new category
                // instead of the intent's.
                titleSelectId = -1;
                recipeSelectId = -1;
                titlePosition = position;
                sendRefreshMessage(sortList.getData().getItems().get(position).getId());

            }

            @Override
            public void onItemLostSelected(View view, int position) {
                // Clears the highlight of the item losing selection, with the same null guard.
                try {
                    ((SpecialListItemHolder) view.getTag()).updateSelection(
                            titleRecyclerView.hasFocus(), false);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        titleRecyclerView.setAdapter(titleAdapter);
        recipeAdapter = new RecipeSortAdapter(this);
        // Five spans per row; items of view type 1 take the full row of 5, others one cell, for
        // example a header row followed by rows of five recipes.
        recipeLayoutManager = new HomeWaterfallLayoutManager(this, 5);
        recipeLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position > recipeAdapter.getItemCount()) {
                    return 0;
                }
                return recipeAdapter.getItemViewType(position) == 1 ? 5 : 1;
            }
        });
        contentRecyclerView.setLayoutManager(recipeLayoutManager);
        contentRecyclerView.setAdapter(recipeAdapter);
        // Lets the grid restore its last focused child when focus returns from the title list.
        contentRecyclerView.setRememberFocus(true);
        recipeAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                Log.e("FoodsActivity", "==点击菜谱==" + position);
                // Ignores clicks when no recipe items are set.
                if (recipeAdapter.getRecipeItems() == null || position > recipeAdapter.getRecipeItems().size()) {
                    return;
                }
                Log.e("FoodsActivity", "==点击菜谱1==" + position);
                // Opens the recipe list for the clicked item's id and name.
                PageRouter.openRecipeList(FoodsActivity.this, recipeAdapter.getRecipeItems().get(position).getId(), recipeAdapter.getRecipeItems().get(position).getName());
            }
        });
    }

    @Override
    public void onBackPressed() {
        Log.e("FoodsActivity", "==onBackPressed==");
        // Finishes directly instead of calling the base back handling.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foods_main);
        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        Intent intent = getIntent();
        if (intent != null) {
            try {
                // Extras arrive as strings; Integer.parseInt throws NumberFormatException for a
                // missing or non-numeric value, which maps to -1.
                titleSelectId = Integer.parseInt(intent.getStringExtra("index"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                titleSelectId = -1;
            }
            try {
                recipeSelectId = Integer.parseInt(intent.getStringExtra("recipe_index"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                recipeSelectId = -1;
            }
            Log.d("FoodsActivity", "==onCreate==titleSelectId:" + titleSelectId + "==recipeSelectId:" + recipeSelectId);
        }
        // Views and adapters must exist before the request, since its callbacks use them.
        initUI();
        requestSortList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the category loader is cancelled here.
        if (sortListLoader != null) {
            sortListLoader.cancel();
        }
        // A null token removes every pending message, so a queued detail refresh does not fire
        // after pausing.
        messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Left empty: cancelling a load triggers nothing here.
     */
    @Override
    public void onCancelListener() {
        //拉取数据取消
    }

    /**
     * Left empty: a load timeout triggers nothing here.
     */
    @Override
    public void onTimeoutListener() {
        //拉取数据超时
    }
}
