/*
 * An episode-grid dialog. newInstance puts the title and cancelable flag in the arguments, but
 * keeps the episode list, the end flag and the playing index in plain fields. onCreateView builds
 * a ten-column grid of focusable TextViews and marks the playing episode selected. Clicking an
 * enabled episode flags it as current, reports its position to the listener and dismisses the
 * dialog.
 */
package tv.fun.orange.ui.bestvPage;

import android.funsupport.v7.widget.GridLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import tv.fun.orange.R;
import tv.fun.orange.commonres.dialog.BaseDialog;
import tv.fun.orange.media.bean.BestvEpisodesPageInfo.EpisodeData.Episode;

/** Episode picker of the Bestv detail page: one cell per episode, the playing one selected. */
public class BestvEpisodeDialog extends BaseDialog {

    public interface BestvEpisodeListener {
        void onEpisodeClick(int position);
    }

    /**
     * The caller's own list, not a copy, so flags set on clicks are visible to the caller. When it
     * is null, getItemCount gives 0 and no cell is bound or clicked.
     */
    public ArrayList<Episode> episodes;
    public boolean isEnd;
    /**
     * Compared with each bound position, so a value outside 0 to size-1 selects no cell.
     */
    public int playingIndex;
    public BestvEpisodeListener listener;

    public static BestvEpisodeDialog newInstance(ArrayList<Episode> episodes, String title, boolean isEnd, int playingIndex) {
        BestvEpisodeDialog dialog = new BestvEpisodeDialog();
        Bundle args = new Bundle();
        args.putString("key_title", title);
        args.putBoolean("key_cancelable", true);
        dialog.setArguments(args);
        dialog.episodes = episodes;
        dialog.isEnd = isEnd;
        dialog.playingIndex = playingIndex;
        return dialog;
    }

    public void setListener(BestvEpisodeListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bestv_episode, container, false);
        ((TextView) view.findViewById(R.id.bestv_dialog_title)).setText(title);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler_episode);
        // Ten cells per row; for example, 25 episodes fill two rows of ten and one of five.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 10));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView cell = new TextView(parent.getContext());
                cell.setFocusable(true);
                // An empty anonymous subclass wraps the plain TextView cell.
                return new RecyclerView.ViewHolder(cell) { };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                TextView cell = (TextView) holder.itemView;
                cell.setText(episodes.get(position).getNum());
                cell.setSelected(position == playingIndex);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not the one bound earlier, so it
                        // stays correct if items move after binding.
                        int clicked = holder.getAdapterPosition();
                        // Without a listener a click does nothing. An episode whose disable value
                        // is 1 also ignores the click, and the dialog stays open.
                        if (listener != null && episodes.get(clicked).getDisable() != 1) {
                            // Only the clicked episode's flag is set here; flags already set on
                            // other episodes are left as they are.
                            episodes.get(clicked).setCurrentPlay(true);
                            listener.onEpisodeClick(clicked);
                            dismissAllowingStateLoss();
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return episodes == null ? 0 : episodes.size();
            }
        });
        return view;
    }
}
