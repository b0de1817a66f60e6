/*
 * Shows a focusable waterfall grid of media items fetched as JSON from a URL passed in the
 * launching intent, and opens a portrait player for a clicked item. onCreate reads the URL and
 * title, builds the list, adapter and layout manager, then calls loadData. The loader's result
 * callback parses the response into retrieveList, and a successful end hands off to populateList
 * on the UI thread, which fills the adapter. The loading bar's cancel callback stops the loader
 * and closes the screen, while its timeout callback stops the loader and shows a reload view
 * inflated from a stub.
 */
package tv.fun.orange.ui.retrieve;

import android.content.Context;
import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import app.media.waterfall.MediaWaterfallAdapter;
import app.rank.tab.HomeWaterfallLayoutManager;
import app.net.url.UrlBuilder;
import app.waterfall.holder.WaterfallPosterHolder;
import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.base.bean.RetrieveListObject;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.ui.home.BaseWaterfallFragment;
import tv.fun.orange.ui.leiniao.PortraitPlayActivity;
import tv.fun.orange.utils.BackgroundHelper;
import tv.fun.orange.waterfall.WaterfallLayoutManager;

public class VerticalRetrieveActivity extends BaseUMActivity
        implements BaseViewHolder.OnItemClickListener, BaseViewHolder.OnFocusChangeListener {

    /**
     * Intent extra keys read in onCreate: the caller passes the list URL and, optionally, a title.
     */
    public static final String INTENT_URL = "intent_url";
    public static final String INTENT_TITLE = "intent_title";

    public String url;
    public String title;
    public JsonLoader loader;
    /**
     * Written by the loader's OnLoadResult callback and read by populateList after a successful
     * load, so the list is only populated once this holds data.
     */
    public RetrieveListObject retrieveList;

    public RecyclerViewExt recyclerView;
    public View scrollLayout;
    public TextView topTitle;

    public WaterfallLayoutManager layoutManager;
    public BaseWaterfallFragment.ItemOffsetDecoration itemDecoration;
    public MediaWaterfallAdapter adapter;
    public Context context;

    public TextView reloadButton;
    /**
     * Stays null until the first timeout; showReloadView uses it to tell whether the stub has
     * already been inflated.
     */
    public View stubView;

    /**
     * Null checks are needed because stubView exists only after a timeout, and the views may not
     * be set when this runs.
     */
    public final void showContent() {
        LoadingBar.getInstance().hide();
        if (stubView != null) {
            stubView.setVisibility(View.GONE);
        }
        if (scrollLayout != null) {
            scrollLayout.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void loadData() {
        // Cancel stops the request and leaves the screen. Timeout stops the request and switches
        // to the reload view through runOnUiThread, because that callback touches views.
        LoadingBar.getInstance().show(this, new LoadingBar.LoadingDataObserver() {
            @Override
            public void onCancelListener() {
                if (loader != null) {
                    loader.cancel();
                }
                finish();
            }

            @Override
            public void onTimeoutListener() {
                if (loader != null) {
                    loader.cancel();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showReloadView();
                    }
                });

            }
        });

        loader = new JsonLoader(new JsonLoadObserver() {
            @Override
            public void OnLoadStart() {

            }

            @Override
            public void OnLoadEnd(StateCode statecode) {
                // Only a SUCCESS end fills the list; any other end state does nothing here.
                if (statecode == JsonLoadObserver.StateCode.SUCCESS) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            populateList();
                        }
                    });
                }
            }

            @Override
            public void OnLoadError(String message) {

            }

            @Override
            public boolean OnLoadResult(String stateCode, String json) {
                // A parse exception is printed and leaves retrieveList unchanged, which is null on
                // the first load, so the check below returns false.
                try {
                    retrieveList = JSON.parseObject(json, RetrieveListObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A response is accepted only when the code is "200" and the data list is
                // non-empty; a "200" reply with an empty list returns false.
                return retrieveList != null && "200".equals(retrieveList.getRetCode()) && retrieveList.getData() != null && retrieveList.getData().size() != 0;
            }
        }, url);
        loader.start();
    }

    /**
     * Must run on the UI thread after a successful load; it uses the adapter and layout manager
     * built in onCreate and assumes retrieveList holds data.
     */
    public final void populateList() {
        showContent();
        topTitle.setText(title);
        adapter.setData(retrieveList.getData());
        recyclerView.setAdapter(adapter);

        // Posting queues focus and the item-show report behind the layout that setAdapter
        // requests, so both act on laid-out items.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.requestFocus();
                layoutManager.startItemShowReport();
            }
        });
    }

    public final void showReloadView() {
        // After inflate a ViewStub is removed from the hierarchy, so a second findViewById would
        // return null; the inflated view is therefore kept and only made visible on later
        // timeouts.
        if (stubView == null) {
            ViewStub viewStub = ((ViewStub) findViewById(R.id.stub));
            stubView = viewStub.inflate();
            reloadButton = (TextView) stubView.findViewById(R.id.reload);
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("VerticalRetrieveActivity", "reload data");
                }
            });
        } else {
            stubView.setVisibility(View.VISIBLE);
        }
        // Moves focus onto the reload button so remote-control navigation starts there.
        reloadButton.requestFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertical_retrieve);
        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
        context = this;
        url = getIntent().getStringExtra(INTENT_URL);
        url = UrlBuilder.appendCommonParamsIfPresent(url);

        title = getIntent().getStringExtra(INTENT_TITLE);
        // Uses the resource title when the extra is absent or empty.
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(R.string.vertical_channel_title);
        }

        findViewById(R.id.root);
        scrollLayout = findViewById(R.id.scroll_layout);
        topTitle = (TextView) findViewById(R.id.top_title);

        recyclerView = (RecyclerViewExt) findViewById(R.id.inner_recyclerview);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Pause image loading while flinging, resume once the list has settled
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Settling means the list is still moving after a fling, so image loads are
                    // paused until it stops.
                    ImageLoadUtils.pauseAll();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Resuming waits 500 ms and re-checks the state. If the user starts another
                    // fling within that delay, the state is no longer idle and loading stays
                    // paused.
                    GlobalApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (VerticalRetrieveActivity.this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                ImageLoadUtils.resumeAll();
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Keep the outer scroll layout in step with the list, never above the top
                if (dy != 0) {
                    // Clamps at the top. For example, with scrollY 30 and dy -50 the sum is -20,
                    // so the layout is set to 0 instead of scrolled by -50.
                    if (scrollLayout.getScrollY() + dy < 0) {
                        scrollLayout.scrollTo(0, 0);
                    } else {
                        scrollLayout.scrollBy(0, dy);
                    }
                }
            }
        });
        adapter = new MediaWaterfallAdapter(this, 8001);
        adapter.setOnItemClickListener(this);
        adapter.setOnFocusChangeListener(this);

        layoutManager = new HomeWaterfallLayoutManager(this, 12);
        layoutManager.setAnimationDuration(500);
        // The lookup is built from the adapter, so each item's span is decided from the adapter's
        // data.
        layoutManager.setSpanSizeLookup(new MediaWaterfallAdapter.MediaSpanSizeLookup(adapter));

        itemDecoration = new BaseWaterfallFragment.ItemOffsetDecoration();


        // The layout manager and decoration are attached before loadData, so they are already in
        // place when populateList sets the adapter.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);

        loadData();
    }

    @Override
    public void onItemClick(View convertView, BaseViewHolder holder, int position) {
        // The clicked position indexes the adapter's current data, and each field the player
        // screen reads is copied into its own extra.
        MediaExtend item = adapter.getItem(position);
        Intent intent = new Intent(this, PortraitPlayActivity.class);
        // The activity is started through the application context, which is not an Activity, so
        // Android requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("media_id", item.getMedia_id());
        intent.putExtra("media_img", item.getImg());
        intent.putExtra("media_poster", item.getPoster());
        intent.putExtra("name", item.getName());
        intent.putExtra("media_aword", item.getAword());
        intent.putExtra("media_create_time", item.getCreate_time());
        intent.putExtra("media_duration", item.getDuration());
        intent.putExtra("anchor_name", item.getAnchor_name());
        intent.putExtra("anchor_id", item.getAnchor_id());
        intent.putExtra("anchor_icon", item.getAnchor_icon());
        intent.putExtra("media_mtype", item.getMtype());
        intent.putParcelableArrayListExtra("payment_info", item.getPayment_info());
        intent.putExtra("is_sp", "5");
        GlobalApplication.getApplication().startActivity(intent);
    }

    /**
     * The adapter's 8001 cards (WaterfallPosterHolder2) show their play icon on focus themselves;
     * a WaterfallPosterHolder is told here.
     */
    @Override
    public void onFocusChange(View convertView, BaseViewHolder holder, boolean hasFocus) {
        // Holders of any other type get no change on focus.
        if (holder instanceof WaterfallPosterHolder) {
            ((WaterfallPosterHolder) holder).setPlayIconVisible(hasFocus);
        }
    }
}
