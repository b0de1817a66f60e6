/*
 * Lists the videos of a special-topic page using one view type for the whole adapter. Types
 * TYPE_MOIVE and TYPE_VTOPIC read from extendList (MediaExtend); every other type, including the
 * default 0, reads from episodeList. The same viewType picks the list for counting and binding, is
 * returned for every position by getItemViewType, and chooses the layout in onCreateViewHolder, so
 * all items share one layout. setData swaps the type and both lists together and refreshes the
 * whole list. Playback state set by setPlaybackState is exposed through PlayerAdapter, with
 * isPause fixed to false.
 */
package app.media.adapter;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import special.item.SpecialTvPlayerItemHolder;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.playerview.uicontroller.relate.PlayerAdapter;

/**
 * 专题页视频集列表适配器
 */
public class SpecialEpisodeAdapter extends RecyclerView.Adapter<SpecialTvPlayerItemHolder> implements PlayerAdapter {

    public TvRecyclerView.OnItemClickListener itemClickListener;
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;
    public LayoutInflater inflater;

    public ArrayList<MediaExtend> extendList;
    public List<EpisodesPageInfo.EpisodeData.Episode> episodeList;
    public String playingMediaId;
    public int playbackIndex;
    /**
     * Besides being returned by getSelectedIndex, this is passed to every holder on bind as its
     * free episode count.
     */
    public int selectedIndex;
    public int focusIndex = 0;

    /**
     * 标识不同的item类型
     */
    public int viewType = 0;
    /**
     * Only setTitle writes this; it reaches holders as their VIP type on bind.
     */
    public String title;

    /**
     * @param title  未使用
     * @param extendList 媒资列表，item类型为TYPE_MOIVE或TYPE_VTOPIC时使用
     * @param episodeList 季集列表，其他item类型时使用
     * @param type item类型
     */
    public SpecialEpisodeAdapter(Context context,
                                 String title,
                                 ArrayList<MediaExtend> extendList,
                                 List<EpisodesPageInfo.EpisodeData.Episode> episodeList,
                                 int type) {
        // With a null context nothing is stored: inflater and both lists stay null and viewType
        // stays 0.
        if (context == null) return;
        Log.d("SpecialEpisodeAdapter", " SpecialEpisodeAdapter viewType:" + type);
        viewType = type;
        inflater = LayoutInflater.from(context);
        this.extendList = extendList;
        this.episodeList = episodeList;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void onBindViewHolder(SpecialTvPlayerItemHolder holder, int position) {
        holder.setVipType(title);
        // Every holder gets the same selectedIndex, whatever its position.
        holder.setFreeEpisodeCount(selectedIndex);
        Log.d("SpecialEpisodeAdapter", "onBindViewHolder viewType:" + viewType);
        // The adapter's viewType picks the list. The holder receives this adapter plus either a
        // media item or an episode, with the other argument null.
        if(viewType == SpecialEpisodeAdapter.TYPE_MOIVE || viewType == SpecialEpisodeAdapter.TYPE_VTOPIC) {
            holder.bind(this, extendList.get(position), null, position);
        } else {
            holder.bind(this, null, episodeList.get(position), position);
        }
    }

    @Override
    public SpecialTvPlayerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        Log.d("SpecialEpisodeAdapter", "onCreateViewHolder viewType:" + viewType);
        // Example: TYPE_TV (2) and TYPE_OTHER (5) use the episode layout, while TYPE_VARIETY (3)
        // uses the titbit layout but is still bound from episodeList.
        if(viewType == TYPE_TV || viewType == TYPE_OTHER) {
            view = inflater.inflate(R.layout.special_tv_episode_item, parent, false); //tv episode
        } else {
            view = inflater.inflate(R.layout.special_tv_titbit_item, parent, false); //movie || variety || vtopic
        }
        // The holder is told the view type, so it knows which layout it was built with.
        SpecialTvPlayerItemHolder holder = new SpecialTvPlayerItemHolder(view, viewType);
        view.setTag(holder);
        holder.setOnItemClickListener(itemClickListener);
        holder.setOnItemSelectedListener(itemSelectedListener);
        return holder;
    }

    public void setData(String title, ArrayList<MediaExtend> extendList, List<EpisodesPageInfo.EpisodeData.Episode> episodeList, int viewType){
        Log.d("SpecialEpisodeAdapter", "setData viewType:" + viewType);
        this.viewType = viewType;
        this.extendList = extendList;
        this.episodeList = episodeList;
        // A full refresh; since getItemViewType then returns the new type, holders built for the
        // old type are not reused for it.
        this.notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOnItemClickListener(TvRecyclerView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Uses the same type test as onBindViewHolder, so the count matches the list being
        // indexed; a null list counts as 0.
        if(viewType == TYPE_MOIVE || viewType == TYPE_VTOPIC) { //movie || vtopic
            return extendList == null ? 0 : extendList.size();
        } else {
            return episodeList == null ? 0 : episodeList.size();
        }
    }

    /**
     * The default viewType 0 is none of these: it reads from episodeList and gets the titbit
     * layout.
     */
    public static final int TYPE_MOIVE = 1;
    public static final int TYPE_TV = 2;
    public static final int TYPE_VARIETY = 3;
    public static final int TYPE_VTOPIC = 4;
    public static final int TYPE_OTHER = 5;

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public String getPlayingMediaId() {
        return playingMediaId;
    }

    @Override
    public boolean isPause() {
        // Always false; this adapter keeps no pause state.
        return false;
    }

    /**
     * The argument order (mediaId, focusIndex, playbackIndex) differs from the field order. Values
     * are only stored and no refresh is triggered.
     */
    public void setPlaybackState(String mediaId, int focusIndex, int playbackIndex) {
        this.playingMediaId = mediaId;
        this.playbackIndex = playbackIndex;
        this.focusIndex = focusIndex;
    }

    public void setFocusIndex(int focusIndex) {
        this.focusIndex = focusIndex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnItemSelectedListener(TvRecyclerView.OnItemSelectedListener l) {
        this.itemSelectedListener = l;
    }
}
