/*
 * Backs the playing list with an array of media items, plus the state its holders read in order to
 * draw themselves. onBindViewHolder passes each holder the item, the layout mode, the source name
 * and id, the ref key and suffix, and the adapter itself. The holder later reads currentMediaId,
 * pageId and currentPageId back from the adapter to decide whether it is the entry now playing.
 * The setters only store values and do not notify the list, so changes show up on the next bind.
 */
package app.news.list;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListViewHolder> {
    public LayoutInflater inflater;
    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
    /**
     * May be null; getItemCount then reports zero entries.
     */
    public MediaExtend[] items;
    public String sourceName = null;
    public String sourceId = null;
    /**
     * When true, holders show the picture and use the narrower text width. When false, the picture
     * is hidden and the text takes the wider width.
     */
    public boolean wideLayout = true;
    public String currentMediaId;
    /**
     * Both start as empty strings rather than null, because the holder calls
     * pageId.equals(currentPageId); pageId must stay non-null.
     */
    public String currentPageId = "";
    public String pageId = "";
    public String refKey = null;
    public String refSuffix = null;

    public PlayListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(PlayListViewHolder holder, int position) {
        holder.bindItem(items[position],wideLayout, sourceName, sourceId, refKey, refSuffix, this);
    }

    @Override
    public PlayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.app_news_play_list_item_layout, parent, false);
        PlayListViewHolder viewHolder = new PlayListViewHolder(view);
        viewHolder.setOnItemClickListener(itemClickListener);
        viewHolder.setOnItemSelectedListener(itemSelectedListener);

        view.setTag(viewHolder);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    /**
     * Replaces the items together with their source and ref context. Every item bound afterwards
     * is then reported and cached under that same source and ref key.
     */
    public void setData(MediaExtend[] items,String sourceName, String sourceId, String refKey, String refSuffix){
        this.items = items;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.refKey = refKey;
        this.refSuffix = refSuffix;
    }

    public void setWideLayout(boolean wideLayout){
        this.wideLayout = wideLayout;
    }

    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    public void setCurrentMediaId(String mediaId) {
        currentMediaId = mediaId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
    public void setCurrentPageId(String pageId) {
        this.currentPageId = pageId;
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }
}
