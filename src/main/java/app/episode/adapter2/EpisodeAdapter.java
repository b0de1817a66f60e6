/*
 * Adapts a list of episodes to a paged grid: the item count is padded up to whole screens, real
 * positions are bound through the holder the display type creates, and padding positions are
 * hidden. The adapter registers itself on each holder for selection and click and forwards both to
 * an optional data listener. setEpisodes swaps the list and the current-play callback together but
 * does not refresh the view by itself.
 */
package app.episode.adapter2;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.episode.viewholder.EpisodeBaseViewHolder;

import java.util.List;

import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.playerview.uicontroller.episode.EpisodeItemDisplayType;
import tv.fun.orange.playerview.uicontroller.episode.EpisodeView;
import tv.fun.orange.playerview.uicontroller.episode.listener.EpisodeDataListener;

/**
 * 选集数据适配器
 */

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeBaseViewHolder> implements TvRecyclerView.OnItemSelectedListener, TvRecyclerView.OnItemClickListener{

    /**
     * Shared with the caller; clearVipPayTags changes these episode objects in place.
     */
    public List<EpisodesPageInfo.EpisodeData.Episode> episodes;

    public EpisodeDataListener dataListener;

    public EpisodeItemDisplayType displayType;

    public Context context;

    /**
     * Passed to every bind; a holder calls it when its episode is the one currently playing.
     */
    public EpisodeView.OnCurrentPlayEpisodeInitCallback initCallback;


    public EpisodeAdapter(Context context, EpisodeItemDisplayType displayType, List<EpisodesPageInfo.EpisodeData.Episode> episodes) {
        this.context = context;
        this.displayType = displayType;
        this.episodes = episodes;
    }

    @Override
    public void onBindViewHolder(EpisodeBaseViewHolder holder, int position) {
        int size = episodes.size();

        // Positions at or past the list size are the padding added by getItemCount, so they are
        // hidden instead of bound.
        if (position < size) {
            holder.bind(episodes.get(position), this, initCallback);
        } else {
            holder.hide();
        }
    }

    @Override
    public EpisodeBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The display type decides which holder subclass and layout are used; viewType is ignored,
        // so all items are one kind.
        EpisodeBaseViewHolder viewHolder = displayType.getEpisodeItemViewHolder(context);
        viewHolder.setOnItemSelectedListener(this);
        viewHolder.setOnItemClickListener(this);

        return viewHolder;
    }

    public void clearVipPayTags() {
        for (int i = 0; i < episodes.size(); i++) {
            episodes.get(i).setShowVip(false);
            episodes.get(i).setShowPay(false);
        }

        // A full refresh makes each visible holder rerun updateTag, so a hot or preview tag can
        // now show where a VIP or pay tag was.
        notifyDataSetChanged();
    }

    public void setEpisodes(List<EpisodesPageInfo.EpisodeData.Episode> episodes, EpisodeView.OnCurrentPlayEpisodeInitCallback initCallback) {
        this.episodes = episodes;
        this.initCallback = initCallback;
    }

    public void setDataListener(EpisodeDataListener listener) {
        this.dataListener = listener;
    }

    @Override
    public int getItemCount() {

        if (episodes == null) {
            return 0;
        } else {
            // 不足一屏时补齐到整屏数量
            int remainder = episodes.size() % displayType.getEpisodeOneScreenNum();
            // Example: 10 per screen and 23 episodes give remainder 3 and page 2, rounded up to 3
            // pages, so 30 items; 20 episodes give exactly 20, and an empty list gives 0.
            int page = episodes.size() / displayType.getEpisodeOneScreenNum();
            if (remainder != 0) {
                page += 1;
                return displayType.getEpisodeOneScreenNum() * page;
            } else {
                page = episodes.size();
                return page;
            }
        }
    }


    @Override
    public void onItemSelected(View view, int position) {
        if (dataListener != null) {
            dataListener.onItemSelected(view, position);
        }
    }

    @Override
    public void onItemLostSelected(View view, int position) {
        if (dataListener != null) {
            dataListener.onItemLostSelected(view, position);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (dataListener != null) {
            dataListener.onEpisodeDataClick(view, position);
        }
    }

}
