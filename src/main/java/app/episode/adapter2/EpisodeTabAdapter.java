/*
 * Adapts episode tabs to a row in one of two display types: TAB_UP pads the count to a multiple of
 * seven and hides the padding items, while TAB_DOWN shows exactly the tabs. Every created holder
 * is kept in viewHolders and set as its item view's tag so selection events can reach it. Two
 * indexes track highlighting: selectedTab is the tab to highlight and appliedTab the one last
 * highlighted, and refreshSelection moves the style from one to the other. Focus changes go to the
 * tab listener with the bound tab data.
 */
package app.episode.adapter2;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.episode.model.EpisodeTabData;
import app.episode.viewholder.EpisodeTabViewHolder;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.playerview.R;
import tv.fun.orange.playerview.uicontroller.episode.EpisodeDisplayType;
import tv.fun.orange.playerview.uicontroller.episode.listener.EpisodeTabListener;

/**
 * 选集tab适配器
 */

public class EpisodeTabAdapter extends RecyclerView.Adapter<EpisodeTabViewHolder> implements TvRecyclerView.OnItemSelectedListener {

    public Context context;

    public List<EpisodeTabData> tabs;

    public EpisodeTabListener tabListener;
    /**
     * Grows by one for each holder created and is not cleared in this class, so it also holds
     * recycled and detached holders.
     */
    public List<EpisodeTabViewHolder> viewHolders;

    public RecyclerView recyclerView;


    public EpisodeDisplayType displayType;

    public int selectedTab = 0;
    /**
     * -1 means no tab has been styled yet, so refreshSelection has nothing to unstyle.
     */
    public int appliedTab = -1;

    public EpisodeTabAdapter(Context context, List<EpisodeTabData> tabs, EpisodeDisplayType displayType, RecyclerViewExt recyclerView) {
        this.context = context;
        this.tabs = tabs;
        this.displayType = displayType;
        this.recyclerView = recyclerView;
        viewHolders = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(EpisodeTabViewHolder holder, int position) {
        if (displayType == EpisodeDisplayType.TAB_UP) {
            int size = tabs.size();

            if (position < size) {
                holder.bindTab(tabs.get(position));
            } else {
                holder.hide();
            }
        } else if (displayType == EpisodeDisplayType.TAB_DOWN) {
            // TAB_DOWN has no padding, so every position maps to a real tab.
            holder.bindTab(tabs.get(position));
        }
    }

    @Override
    public EpisodeTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;

        if (displayType == EpisodeDisplayType.TAB_UP) {
            itemView = LayoutInflater.from(context).inflate(R.layout.layout_episode_tab_up_item, parent, false);
        } else if (displayType == EpisodeDisplayType.TAB_DOWN) {
            itemView = LayoutInflater.from(context).inflate(R.layout.layout_episode_tab_down_item, parent, false);
        }

        EpisodeTabViewHolder viewHolder = new EpisodeTabViewHolder(itemView, displayType);
        viewHolder.setOnItemSelectedListener(this);
        // The tag lets onItemSelected get from the focused view back to its holder and tab data.
        itemView.setTag(viewHolder);
        viewHolders.add(viewHolder);
        return viewHolder;
    }

    public void refreshSelection() {
        // Example: selectedTab 2 and appliedTab 0 style the holder at position 2 as selected,
        // unstyle the one at layout position 0, and record 2 as applied; equal values do nothing.
        if (appliedTab != selectedTab) {

            if (viewHolders != null && viewHolders.size() > 0) {
                for (int i = 0; i < viewHolders.size(); i++) {
                    EpisodeTabViewHolder viewHolder = viewHolders.get(i);
                    if (selectedTab == viewHolder.getAdapterPosition()) {
                        viewHolder.setSelectedStyle(true);
                        break;
                    }
                }
            }

            if (appliedTab != -1) {
                EpisodeTabViewHolder lastApplyHolder = (EpisodeTabViewHolder) recyclerView.findViewHolderForLayoutPosition(appliedTab);
                if (lastApplyHolder != null) {
                    lastApplyHolder.setSelectedStyle(false);
                }
            }

            // Recorded even when no holder matched the selected position, so a later call with the
            // same selection does nothing.
            appliedTab = selectedTab;
        }
    }

    public void setData(List<EpisodeTabData> tabs) {
        this.tabs = tabs;
    }

    public void setTabListener(EpisodeTabListener listener){
        this.tabListener = listener;
    }

    public void setAppliedTab(int tab) {
        appliedTab = tab;
    }

    public void setSelectedTab(int tab) {
        selectedTab = tab;
    }

    @Override
    public int getItemCount() {
        if (tabs != null) {
            if (displayType == EpisodeDisplayType.TAB_UP) {
                // 按每屏7个补齐
                int remainder = tabs.size() % 7;
                // Example: 9 tabs give remainder 2 and page 1, rounded up to 2 pages, so 14 items
                // with positions 9 to 13 hidden; 14 tabs give 14.
                int page = tabs.size() / 7;
                if (remainder != 0) {
                    page += 1;
                    return page * 7;
                }
                return tabs.size();
            } else if (displayType == EpisodeDisplayType.TAB_DOWN) {
                return tabs.size();
            }
        }

        return 0;
    }

    @Override
    public void onItemSelected(View view, int pos) {
        if (tabListener != null) {
            EpisodeTabViewHolder tag = (EpisodeTabViewHolder) view.getTag();
            if (tag != null) {
                // The focused tab drops its selected colour before the listener is told which tab
                // and position gained focus.
                tag.setSelectedStyle(false);
                tabListener.onEpisodeTabSelected(tag.getTabData(), pos);
            }
        }

    }

    @Override
    public void onItemLostSelected(View view, int position) {

    }
}
