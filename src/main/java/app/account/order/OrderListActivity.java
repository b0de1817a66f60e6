/*
 * Builds a vertical list and loads JSON from the url that UrlBuilder.getRecipeTagsUrl gives. It
 * parses the JSON into an OrderEntity and, when that succeeds, sets an adapter over its data.
 */
package app.account.order;

import android.app.Activity;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import app.api.url.UrlBuilder;
import app.nav.PageRouter;
import tv.fun.orange.R;
import tv.fun.orange.bean.OrderEntity;
import tv.fun.orange.common.jsonloader.JsonLoadCallback;
import tv.fun.orange.common.jsonloader.JsonLoader;

/**
 * The user's VIP orders, loaded from the pay service's order list.
 */
@Route(path = PageRouter.PAGE_PATH_VIP_ORDER_LIST)
public class OrderListActivity extends Activity {
    public RecyclerView orderList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        orderList = (RecyclerView) findViewById(R.id.order_list);
        // Only the layout manager is set now; the list has no adapter, and shows nothing, until a
        // successful load.
        orderList.setLayoutManager(new LinearLayoutManager(this));
        JsonLoader.load(UrlBuilder.getRecipeTagsUrl(), new JsonLoadCallback("OrderListActivity") {
            @Override
            public boolean OnLoadResult(String url, String json) {
                // Parsing runs on whatever thread JsonLoader calls back on; only the adapter
                // change is posted to the UI thread below. The variable is final so the Runnable
                // can capture it.
                final OrderEntity orders = JSON.parseObject(json, OrderEntity.class);
                if (orders == null || !orders.isSuccess()) {
                    // A null or unsuccessful parse returns false and leaves the list without an
                    // adapter.
                    return false;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // OrderListActivity.this is needed because a bare this would be the
                        // Runnable.
                        orderList.setAdapter(new OrderListAdapter(OrderListActivity.this, orders.getData()));
                    }
                });
                return true;
            }
        });
    }
}
