/*
 * Adapter for a list of special or topic entries that maps each entry to a lookup key and can find
 * an entry's position from such a key. Topic entries, recognized by their action template, use a
 * topic URL built from the topic id. Other entries use their URL with parameters appended and the
 * page parameter removed. findPosition returns positions offset by one, and updateCurrentKey
 * caches the key of a chosen position.
 */
package e.a.e.a0.p.playlist;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.net.url.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.NewsTabBean;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.constants.MediaConstant;

public class SpecialListAdapter extends RecyclerView.Adapter<SpecialListHolder> {
    public static final String TAG = "SpecialListAdapter";

    public List<NewsTabBean.NewsTabData.NewsTabItem> items = new ArrayList<>();
    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;

    public LayoutInflater inflater;
    public String currentKey = null;


    public SpecialListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the 1-based position of the first item whose key equals the given one; a match at
     * index 2 returns 3. An empty key or no match returns 1, the same result as a match at index
     * 0. A null list throws here.
     */
    public int findPosition(String key) {
        if (TextUtils.isEmpty(key)) {
            return 1;
        }
        for (int i = 0; i < items.size(); i++) {
            String itemKey = getItemKey(i);
            if (key.equals(itemKey)) {
                return i + 1;
            }
        }

        return 1;
    }

    /**
     * A position past the end, or a null list, returns null; a negative position is not checked
     * and makes the list throw.
     */
    public String getItemKey(int position) {
        String key = null;
        if (items != null && items.size() > position) {
            //通过Action_template判断是否为话题，分别转换Key值
            String template = items.get(position).getAction_template();
            if (!TextUtils.isEmpty(template) && MediaConstant.isTopicTemplate(template)){
                // Topic keys come from the api UrlBuilder, while other keys use the net UrlBuilder
                // imported above.
                key = app.api.url.UrlBuilder.getTopicUrl(items.get(position).getTopic_id());
            } else {
                // findPosition compares keys with equals, so a key passed to it matches only if it
                // was built in this same way, from appendParams and then removePageParam.
                key = UrlBuilder.appendParams(items.get(position).getUrl(), false, false);
                key = MediaConstant.removePageParam(key);
            }
        }
        return key;
    }

    public String getActionTemplate(int position){//获取item的action_template字段
        String temp = null;
        if (items != null && items.size() > position) {
            temp = items.get(position).getAction_template();
        }
        return temp;
    }

    /**
     * Negative positions are clamped to 0, so getItemName(-1) returns the first item's name;
     * out-of-range positions return null.
     */
    public String getItemName(int position) {
        String title = null;
        if (position < 0) position = 0;
        if (items != null && items.size() > position) {
            title = items.get(position).getName();
        }
        return title;
    }

    @Override
    public void onBindViewHolder(SpecialListHolder holder, int position) {
        NewsTabBean.NewsTabData.NewsTabItem item = items.get(position);
        holder.bindItem(item, this);
    }

    @Override
    public SpecialListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_full_news_special_list, parent, false);
        SpecialListHolder holder = new SpecialListHolder(v);
        holder.setOnItemClickListener(itemClickListener);
        holder.setOnItemSelectedListener(itemSelectedListener);
        v.setTag(holder);
        return holder;
    }

    public void setItemClickListener(TvRecyclerView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * currentKey becomes null when the position is out of range.
     */
    public void updateCurrentKey(int position) {
        this.currentKey = getItemKey(position);
    }

    /**
     * Stores the reference as given; findPosition needs a non-null list because it calls
     * items.size() without a check.
     */
    public void setData(List<NewsTabBean.NewsTabData.NewsTabItem> items) {
        this.items = items;
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }
}
