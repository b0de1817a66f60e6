/*
 * A RecyclerView adapter over a list of recommend beans. Each row is inflated with the stored
 * context and shows the name and a poster loaded with Glide. Clicks are reported by position to an
 * optional listener. getItem returns null for a null list or a position outside it.
 */
package tv.fun.orange.ui.bestvPage;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.BestvRecommendBean.RecommendBean;

/** Recommended media under the Bestv detail page: poster and name, a click hands the position on. */
public class BestvRecommendAdapter extends RecyclerView.Adapter<BestvRecommendAdapter.Holder> {

    public interface BestvRecommendListener {
        void onRecommendClick(int position);
    }

    public List<RecommendBean> items;
    public Context context;
    public BestvRecommendListener listener;

    public BestvRecommendAdapter(List<RecommendBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setListener(BestvRecommendListener listener) {
        this.listener = listener;
    }

    public RecommendBean getItem(int position) {
        // For example, with three items, positions -1 and 3 both give null and 2 gives the last
        // item.
        return items == null || position < 0 || position >= items.size() ? null : items.get(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.layout_bestv_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Assumes items is non-null; getItemCount returns 0 for a null list, so no bind happens in
        // that case.
        RecommendBean item = items.get(position);
        holder.title.setText(item.getName());
        // Glide loads asynchronously, and a new load into a recycled ImageView replaces the
        // request made for its previous row.
        Glide.with(context).load(item.getPoster()).into(holder.poster);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is taken at click time. It can be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed, which getItem maps to null.
                    listener.onRecommendClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView poster;
        public TextView title;

        public Holder(View itemView) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.iv_bestv_recommend_poster);
            title = (TextView) itemView.findViewById(R.id.tv_bestv_recommend_title);
        }
    }
}
