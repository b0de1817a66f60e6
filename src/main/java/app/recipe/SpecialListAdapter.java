/*
 * Shows a list of recipe tabs, one title row per item, with every row built from the same layout.
 * The click and selection listeners are handed to each holder when it is created, so a listener
 * set later reaches only holders created after that.
 */
package app.recipe;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.NewsTabBean;
import tv.fun.orange.commonres.widget.TvRecyclerView;

public class SpecialListAdapter extends RecyclerView.Adapter<SpecialListItemHolder> {

    public static final String TAG = "SpecialListAdapter";

    public List<NewsTabBean.NewsTabData.NewsTabItem> tabs = new ArrayList<>();

    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;

    public LayoutInflater inflater;

    public SpecialListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(SpecialListItemHolder holder, int position) {
        // Passes the adapter along with the tab so the holder gets both when it binds.
        holder.bind(tabs.get(position), this);
    }

    @Override
    public SpecialListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.app_recipe_title_list_item_layout, parent, false);
        SpecialListItemHolder holder = new SpecialListItemHolder(view);

        holder.setOnItemClickListener(itemClickListener);
        holder.setOnItemSelectedListener(itemSelectedListener);
        // Tagging the view with its holder lets code that has only the view get back to its
        // holder.
        view.setTag(holder);
        return holder;
    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }

    /**
     * Only swaps the list reference, which may be null; getItemCount then reports 0. No change
     * notification is sent.
     */
    public void setData(List<NewsTabBean.NewsTabData.NewsTabItem> tabList) {
        this.tabs = tabList;
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }
}
