/*
 * Lists special and topic entries and tracks the current entry by a string key rather than by a
 * position. getKey builds the key: a topic URL for topic templates, or otherwise the entry URL
 * with params appended and the page param removed. setCurrentPosition stores that key in
 * currentKey, and each holder builds the same key in bind and compares it with currentKey to
 * decide whether it is playing. findPosition maps a key back to a position.
 */
package app.news.list;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.net.url.UrlBuilder;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.NewsTabBean;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.constants.MediaConstant;

public class SpecialListAdapter extends RecyclerView.Adapter<SpecialListViewHolder> {
    public static final String TAG = "SpecialListAdapter";

    public LayoutInflater inflater;
    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
    public List<NewsTabBean.NewsTabData.NewsTabItem> items = new ArrayList<>();
    public String currentKey;

    public SpecialListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the matching index plus one, and 1 for an empty or unmatched key. For example, a key
     * that matches the entry at index 2 gives 3, and an unknown key also gives 1.
     */
    public int findPosition(String key) {
        if (TextUtils.isEmpty(key)) {
            return 1;
        }

        for (int i = 0; i < items.size(); i++) {
            if (key.equals(getKey(i))) {
                return i + 1;
            }
        }
        return 1;
    }

    /**
     * Returns null for a null list or a position past the end; the position must not be negative.
     * The topic URL builder is named in full because the imported UrlBuilder is a different class,
     * used only for appending params.
     */
    public String getKey(int position) {
        if (items != null && items.size() > position) {
            String template = items.get(position).getAction_template();
            if (!TextUtils.isEmpty(template) && MediaConstant.isTopicTemplate(template)) {
                return app.api.url.UrlBuilder.getTopicUrl(items.get(position).getTopic_id());
            } else {
                return MediaConstant.removePageParam(UrlBuilder.appendParams(items.get(position).getUrl(), false, false));
            }
        } else {
            return null;
        }
    }

    /**
     * 获取当前选中位置item的原始action值
     * @param position item位置
     * @return 原始action值
     */
    public String getActionTemplate(int position) {
        if (items != null && items.size() > position) {
            return items.get(position).getAction_template();
        } else {
            return null;
        }
    }

    /**
     * 获取当前选中位置的name
     * @param position item位置
     * @return 节目名称
     */
    public String getName(int position) {
        // Negative positions are clamped to the first entry, so -1 returns the first name, while a
        // position past the end returns null.
        if (position < 0) {
            position = 0;
        }

        if (items != null && items.size() > position) {
            return items.get(position).getName();
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(SpecialListViewHolder holder, int position) {
        holder.bind(items.get(position), this);
    }

    @Override
    public SpecialListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.app_news_special_list_item_layout, parent, false);
        SpecialListViewHolder viewHolder = new SpecialListViewHolder(view);
        viewHolder.setOnItemClickListener(itemClickListener);
        viewHolder.setOnItemSelectedListener(itemSelectedListener);

        view.setTag(viewHolder);

        return viewHolder;
    }

    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Stores the key rather than the index, so holders match the current entry by content. A
     * position out of range stores null, and then no holder counts as playing.
     */
    public void setCurrentPosition(int position) {
        this.currentKey = getKey(position);
    }

    /**
     * Keeps the caller's list as it is and does not notify the recycler view.
     */
    public void setData(List<NewsTabBean.NewsTabData.NewsTabItem> data) {
        this.items = data;
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

}
