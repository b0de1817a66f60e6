/*
 * Supplies the news tab column. items holds the tab beans, and each is bound into a NewsTabHolder
 * created with the shared selection listener. Holders read playingId to tell which tab is playing.
 * getItemKey and getItemName give a tab's identity and label by position, returning null past the
 * end of the list.
 */
package app.rank.tab;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.NewsTabBean;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.constants.MediaConstant;
import app.api.url.UrlBuilder;

public class NewsTabAdapter extends RecyclerView.Adapter<NewsTabHolder> {
    public List<NewsTabBean.NewsTabData.NewsTabItem> items = new ArrayList<>();
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;

    public LayoutInflater inflater;
    public String playingId;

    public NewsTabAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Topic-template tabs are keyed by the topic URL built from their topic id. Every other tab is
     * keyed by its URL with the app's standard params appended and the page parameter removed.
     */
    public String getItemKey(int position) {
        if(items != null && items.size() > position) {
            String template = items.get(position).getAction_template();
            if (!TextUtils.isEmpty(template) && MediaConstant.isTopicTemplate(template)) {
                String topicId = items.get(position).getTopic_id();
                return UrlBuilder.getTopicUrl(topicId);
            } else {
                String url = items.get(position).getUrl();
                return MediaConstant.removePageParam(app.net.url.UrlBuilder.appendParams(url, false, false));
            }
        }
        return null;
    }

    public String getItemName(int position) {
        if(items != null && items.size() > position) {
            return items.get(position).getName();
        }
        return null;
    }
    @Override
    public void onBindViewHolder(NewsTabHolder holder, int position) {
        holder.bind(items.get(position), this);
    }

    @Override
    public NewsTabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.news_home_tab_item_layout, parent, false);
        NewsTabHolder holder = new NewsTabHolder(itemView);
        // The listener is read when each holder is created, so setOnItemSelectedListener has to be
        // called before holders are made for it to reach them.
        holder.setOnItemSelectedListener(itemSelectedListener);

        itemView.setTag(holder);
        return holder;
    }
    
    /**
     * Only clears the flags; holders already bound keep their look until they are bound again.
     */
    public void clearSelection() {
        if(items != null && items.size() > 0) {
            for(int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Keeps the caller's list reference and does not notify observers; a null list gives a count
     * of 0.
     */
    public void setData(List<NewsTabBean.NewsTabData.NewsTabItem> items) {
        this.items = items;
    }
    
    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    /**
     * Compared by NewsTabHolder.isPlaying with each holder's key, which is the topic id for topic
     * tabs and the URL otherwise.
     */
    public void setPlayingId(String playingId) {
        this.playingId = playingId;
    }
}
