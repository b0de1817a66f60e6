/*
 * Feeds a list of retrieve-tab items to a TvTabScroller, inflating one TabItem holder per tab and,
 * when AppConfig allows it, turning a tab click into a callback that carries that tab's position.
 */
package tv.fun.orange.widget.tab;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.AppConfig;
import app.waterfall.holder.MediaViewHolder;

import java.util.List;

import tv.fun.orange.media.bean.RetrieveTabData;
import tv.fun.orange.media.bean.RetrieveTabObject;
import tv.fun.orange.waterfall.R;
import tv.fun.orange.waterfall.item.TabItem;

public class RetrieveTabAdapter extends TvTabScroller.TabAdapter {
    public Activity activity;
    public List<RetrieveTabData.RetrieveTabItem> items;

    public OnRetrieveTabClickListener clickListener;

    public RetrieveTabAdapter(Activity act) {
        this.activity = act;
    }

    public void setTabObject(RetrieveTabObject tabObject) {
        this.items = tabObject.getData().getItems();
    }

    public void setClickListener(OnRetrieveTabClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Until setTabObject runs, items is null, so the strip shows zero tabs instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public MediaViewHolder doCreateViewHolder(ViewGroup viewGroup, int composType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.retrieve_tab_item_layout,
                viewGroup, false);
        // The same 3101 is returned by getItemViewType for every position, so all tabs share a
        // single view type.
        TabItem item = new TabItem(itemView, 3101);
        item.setActivity(activity);
        return item;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder mediaViewHolder, final int position) {
        mediaViewHolder.bind(items.get(position));
        TabItem tabItem = ((TabItem) mediaViewHolder);
        // When tab clicks are disabled in AppConfig, the holder is bound but is given no click
        // listener.
        if (!AppConfig.retrieveTabClickable) {
            return;
        }
        tabItem.setClickListener(new TabItem.OnRetrieveTabClickListener() {
            @Override
            public void onRetrieveTabClick() {
                // clickListener is read at click time, so a listener set after binding still
                // receives the position captured when the holder was bound.
                if (clickListener != null) {
                    clickListener.onRetrieveTabClick(position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 3101;
    }

    public interface OnRetrieveTabClickListener {
        void onRetrieveTabClick(int tabIndex);
    }
}
