/*
 * Binds exchange offers into reusable list rows: createViewHolder inflates the exchange row layout
 * and hands the adapter's current click and selection listeners to a new ExchangeViewHolder.
 * bindItem fills the image, name, points, VIP level range, corner tag and use-limit marker from
 * the item's ExchangeInfo. bindPayloads either does that full bind or, when payloads are present,
 * refreshes only the use-limit marker through bindUseLimit. Items whose ExchangeInfo is null are
 * left unbound, so the row keeps whatever it last showed.
 */
package app.growth.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tv.fun.orange.commonres.widget.recyclerview.GrowthRecyclerView;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.mission.ExchangeInfo;
import app.common.image.ImageLoadUtils;
import app.client.core.growth.recycler.BaseItemHolder;
import growth.model.ExchangeItem;

/**
 * Needs a Context because the image loader is given one when it loads each offer's picture.
 */
public class ExchangeAdapter extends GrowthAdapter<ExchangeItem, ExchangeAdapter.ExchangeViewHolder> {
    public Context context;

    public ExchangeAdapter(final Context context) {
        this.context = context;
    }

    @Override
    public void bindItem(@NonNull ExchangeViewHolder holder, @NonNull ExchangeItem item) {
        // A null ExchangeInfo skips every view update below; no field is cleared.
        ExchangeInfo info = item.getExchangeInfo();
        if(info != null) {
            ImageLoadUtils.loadImageSimple(context, ExchangeViewHolder.getBgImage(holder), info.getStill());
            ExchangeViewHolder.getNameText(holder).setText(info.getName());
            // Points are shown as a bare integer, for example 250 becomes "250".
            ExchangeViewHolder.getPointsText(holder).setText(String.format("%d", info.getPoints()));
            // Shows the VIP range as level, tilde, max level; a minimum of 2 and a maximum of 5
            // renders "2~5".
            ExchangeViewHolder.getLevelText(holder).setText(String.format("%d%s%s", info.getVipLevel(),
                    "~", info.getVipLevelMax()));
            // The corner tag is shown only while the probability is below 100: 60 shows it, and
            // 100 or more removes it from layout with GONE.
            ExchangeViewHolder.getCornerTag(holder).setVisibility(info.getProbability() >= 100 ? View.GONE : View.VISIBLE);
            bindUseLimit(holder, info);
        }
    }

    @Override
    public void bindPayloads(@NonNull ExchangeViewHolder holder, @NonNull ExchangeItem item, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; any non-empty list, whatever it contains,
        // refreshes only the use-limit marker.
        if(payloads.isEmpty()) {
            bindItem(holder, item);
        } else {
            ExchangeInfo info = item.getExchangeInfo();
            if(info != null) {
                bindUseLimit(holder, info);
            }
        }
    }

    @Override
    @NonNull
    public ExchangeViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_growth_exchange_item, parent, false);
        return new ExchangeViewHolder(view, getClickListener(), getSelectedListener());
    }

    /**
     * Shows the done image once the remaining use limit is zero or negative; 0 makes it VISIBLE, 3
     * makes it INVISIBLE, which keeps its space in the layout so the row does not shift.
     */
    public final void bindUseLimit(@NonNull ExchangeViewHolder holder, @NonNull ExchangeInfo info) {
        ExchangeViewHolder.getDoneImage(holder).setVisibility(info.getUseLimit() <= 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Looks up each child view once at creation so later binds reuse the references instead of
     * searching the view tree again.
     */
    public static class ExchangeViewHolder extends BaseItemHolder {
        public ImageView bgImage;
        public ImageView doneImage;
        public TextView nameText;
        public TextView pointsText;
        public TextView levelText;
        public ImageView cornerTag;

        public ExchangeViewHolder(View itemView, final GrowthRecyclerView.OnItemClickListener clickListener, final GrowthRecyclerView.OnItemSelectedListener selectedListener) {
            super(itemView, clickListener, selectedListener);

            bgImage = itemView.findViewById(R.id.growth_exchange_bg);
            doneImage = itemView.findViewById(R.id.growth_exchange_done);
            nameText = itemView.findViewById(R.id.growth_exchange_name);
            pointsText = itemView.findViewById(R.id.growth_exchange_points);
            levelText = itemView.findViewById(R.id.growth_exchange_level);
            cornerTag = itemView.findViewById(R.id.growth_cor_tag);
        }

        /**
         * Static accessors through which the adapter reads the holder's views.
         */
        public static ImageView getBgImage(ExchangeViewHolder holder) {
            return holder.bgImage;
        }

        public static TextView getNameText(ExchangeViewHolder holder) {
            return holder.nameText;
        }

        public static TextView getPointsText(ExchangeViewHolder holder) {
            return holder.pointsText;
        }

        public static TextView getLevelText(ExchangeViewHolder holder) {
            return holder.levelText;
        }

        public static ImageView getCornerTag(ExchangeViewHolder holder) {
            return holder.cornerTag;
        }

        public static ImageView getDoneImage(ExchangeViewHolder holder) {
            return holder.doneImage;
        }
    };
}
