/*
 * Supplies RecyclerView cells for a list of episodes and pads the item count up to whole rows of
 * columnCount, so the final row is filled with hidden cells. When episodeLine is DOUBLE, each
 * adapter position is passed through getGridPosition before it selects data or a view type.
 * Consecutive positions then alternate between the first and second half of each row's episodes.
 * displayStyle picks the view type here and also how EpisodeViewHolder fills the cell.
 */
package app.episode.adapter;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import app.core.GlobalApplication;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.player.R;
import tv.fun.orange.player.ui.episode.ControlView;

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeViewHolder> {
    public static final int NORMAL_EPISODE = 1;
    public static final int NORMAL_EPISODE_END = 2;
    public static final int SHOW_NAME_EPISODE = 3;
    public static final int SHOW_NAME_EPISODE_END = 4;
    public static final int IMG_EPISODE = 5;
    public Context context;
    public List<EpisodesPageInfo.EpisodeData.Episode> episodes;
    /**
     * Cells per row; it must be nonzero because getItemCount and both index mappings divide by it.
     */
    public int columnCount;
    public String displayStyle;
    public String showName;
    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
    public LayoutInflater inflater;
    public ControlView.EpisodeLine episodeLine;
    public ControlView.CurrentPlayInitCallbackImpl focusListener;

    public EpisodeAdapter(Context context, List<EpisodesPageInfo.EpisodeData.Episode> episodes, String showName, String displayRule, int columnCount, ControlView.EpisodeLine episodeLine, ControlView.CurrentPlayInitCallbackImpl focusListener){
        this.context = context;
        this.episodes = episodes;
        this.showName = showName;
        this.displayStyle = displayRule;
        this.columnCount = columnCount;
        this.episodeLine = episodeLine;
        this.focusListener = focusListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Inverse of getGridPosition for an even columnCount: it maps an episode index back to the
     * adapter position that shows it. With columnCount 10, episode 5 gives 0 + 0*2 + 1 = 1 and
     * episode 6 gives 0 + 1*2 + 1 = 3.
     */
    public int getColumnMajorIndex(int index) {
        int startIndexInThisRow = (index / columnCount) * columnCount;
        int indexInThisRow = index % columnCount;
        int halfColumnCount = columnCount / 2;
        indexInThisRow = indexInThisRow >= halfColumnCount ? (indexInThisRow - halfColumnCount) * 2 : indexInThisRow * 2;
        return index % columnCount >= halfColumnCount ? startIndexInThisRow + indexInThisRow + 1 : startIndexInThisRow + indexInThisRow;
    }

    /**
     * Within each row block, even positions take episodes from the first half and odd positions
     * from the second half. With columnCount 10, positions 0,1,2,3 map to episodes 0,5,1,6; the
     * row start is kept, so the mapping never leaves the block.
     */
    public int getGridPosition(int index) {
        int startIndexInThisRow = (index / columnCount) * columnCount;
        int indexInThisRow = index % columnCount;
        int middleIndex = columnCount / 2;
        int column = indexInThisRow / 2;
        return index % 2 == 0 ? startIndexInThisRow + column : startIndexInThisRow + middleIndex + column;
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
        if(episodeLine == ControlView.EpisodeLine.DOUBLE) {
            position = getGridPosition(position);
        }
        // Positions past the last episode are the padding slots counted by getItemCount, so the
        // recycled holder is hidden rather than bound.
        if (position < episodes.size()) {
            holder.bind(episodes.get(position), position,  displayStyle, showName, episodes.size(), focusListener);
        } else {
            holder.hide();
        }
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == IMG_EPISODE) {
            view = inflater.inflate(R.layout.app_detail_tv_img_cell, parent, false);
        } else {
            view = inflater.inflate(R.layout.app_detail_tv_cell, parent, false);
            // Text cells get a fixed height, and their width depends on whether the cell shows
            // only a number or also the episode name.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,GlobalApplication.getApplication().getResources().getDimensionPixelOffset(R.dimen.dimen_110px));
            switch (viewType) {
                case NORMAL_EPISODE:
                case NORMAL_EPISODE_END:
                    param.width = GlobalApplication.getApplication().getResources().getDimensionPixelOffset(R.dimen.dimen_104px);
                    break;
                case SHOW_NAME_EPISODE:
                case SHOW_NAME_EPISODE_END:
                    param.width = GlobalApplication.getApplication().getResources().getDimensionPixelOffset(R.dimen.dimen_560px);
                    break;
            }
            view.setLayoutParams(param);
        }
        EpisodeViewHolder holder = new EpisodeViewHolder(context,view, viewType);
        // Listeners are copied at creation, so changing them later affects only holders created
        // afterwards.
        holder.setOnItemClickListener(itemClickListener);
        holder.setOnItemSelectedListener(itemSelectedListener);
        return holder;
    }

    @Override
    public int getItemCount() {
        if (episodes != null) {
            // Rounds up to full rows: 23 episodes with columnCount 10 gives (2 + 1) * 10 = 30
            // positions, the last 7 hidden.
            if(episodes.size() % columnCount != 0){
                return (episodes.size() / columnCount + 1) * columnCount;
            }else{
                return episodes.size();
            }
        } else {
            return 0;
        }
    }

    public void resetVipState(){
        // Unlike getItemCount this assumes episodes is non-null; the full refresh rebinds every
        // cell so the badges disappear.
        for (int i = 0,size = episodes.size() ; i < size; i++) {
            episodes.get(i).setShowVip(false);
            episodes.get(i).setShowPay(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int colNum = columnCount;
        if(episodeLine == ControlView.EpisodeLine.DOUBLE) {
            position = getGridPosition(position);
            // In DOUBLE mode each row block is split into two halves, so the END type marks the
            // last cell of each half: with columnCount 10, remapped positions 4 and 9.
            colNum = colNum/2;
        }
        // Any style other than txt or common, including null, uses the image cell.
        if ("txt".equals(displayStyle)) {
            return (position + 1) % colNum == 0 ? SHOW_NAME_EPISODE_END : SHOW_NAME_EPISODE;
        } else if ("common".equals(displayStyle)) {
            return (position + 1) % colNum == 0 ? NORMAL_EPISODE_END : NORMAL_EPISODE;
        } else {
            return IMG_EPISODE;
        }
    }

    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }
}
