/*
 * RecyclerView adapter for a row of rank tabs. It holds the tab list, the URL now playing and a
 * selection listener. Each bound holder keeps a reference to this adapter and reads playingUrl
 * through it to pick its title colour. Each new holder gets the listener stored at the moment it
 * is created, so setOnItemSelectedListener must be called before views are created. setData,
 * setPlayingUrl and clearSelection only change state; refreshing the views is left to the caller.
 */
package app.rank.tab;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.RetrieveTabData;
import tv.fun.orange.media.constants.MediaConstant;

import app.net.url.UrlBuilder;

public class RankTabAdapter extends RecyclerView.Adapter<RankTabViewHolder> {

    public String playingUrl;
    public List<RetrieveTabData.RetrieveTabItem> tabs = new ArrayList<>();
    public LayoutInflater inflater;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;

    public RankTabAdapter(final Context context) {
        inflater = LayoutInflater.from(context);
    }


    /**
     * get the url of the tab at [<tt>position</tt>]
     * @param position the index of tab items list
     * @return the tab url
     */
    public String getPlayUrl(int position) {
        // Returns null when position is at or past the end of the list. A negative position is not
        // checked and makes get throw. The raw URL first gets the app's parameters appended, and
        // then its page parameter is removed.
        return (tabs != null && tabs.size() > position) ? MediaConstant.removePageParam(UrlBuilder.appendParams(tabs.get(position).getUrl(), false, false)) : null;
    }

    /**
     * get the name of the tab at position
     * @param position the index of tab items list
     * @return the tab name
     */
    public String getTabName(int position) {
        return (tabs != null && tabs.size() > position) ? tabs.get(position).getName() : null;
    }

    @Override
    public void onBindViewHolder(RankTabViewHolder holder, int position) {
        // The adapter is passed in so the holder can compare its own URL with playingUrl later.
        holder.bind(tabs.get(position), this);
    }

    @Override
    public RankTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rank_home_tab_item_layout, parent, false);
        RankTabViewHolder holder = new RankTabViewHolder(view);
        holder.setOnItemSelectedListener(itemSelectedListener);
        // The holder is stored as the view's tag, so code that has only the view can reach its
        // holder.
        view.setTag(holder);
        return holder;
    }

    /**
     * clear selected status
     */
    public void clearSelection() {
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                RetrieveTabData.RetrieveTabItem item = tabs.get(i);
                // Only the data flags change. Holders already on screen keep their colours until
                // they are bound again.
                item.setSelected(false);
            }
        }
    }

    public void setPlayingUrl(String playingUrl) {
        // Bound holders see the new value the next time they work out a colour; nothing is rebound
        // here.
        this.playingUrl = playingUrl;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return this.tabs == null ? 0 : tabs.size();
    }

    /**
     * set data
     * @param tabs the tabs data
     */
    public void setData(List<RetrieveTabData.RetrieveTabItem> tabs) {
        // The list is kept by reference and may be null, and the adapter is not notified.
        this.tabs = tabs;
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }
}
