/*
 * Binds point-history rows with a name, a creation time and a signed point amount. The amount is
 * chosen by sign: negative values use the decrease string and positive values use the add string,
 * each formatted with the absolute value. Strings come from the application object because this
 * adapter holds no Context of its own.
 */
package app.growth.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.fun.orange.commonres.widget.recyclerview.GrowthRecyclerView;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.PointInfo;
import app.core.GlobalApplication;
import app.client.core.growth.recycler.BaseItemHolder;
import growth.model.PointItem;

public class PointAdapter extends GrowthAdapter<PointItem, PointAdapter.PointViewHolder> {

    @Override
    public void bindItem(@NonNull PointViewHolder holder, @NonNull PointItem pointItem) {
        PointInfo info = pointItem.getPointInfo();
        // A null PointInfo skips the bind, leaving the holder as it was.
        if(info != null) {
            PointViewHolder.getNameText(holder).setText(info.getName());
            PointViewHolder.getTimeText(holder).setText(info.getCreateTime());
            // Minus 50 is shown through the decrease string with 50, and 20 through the add string
            // with 20; zero matches neither branch, so numText is not written.
            if(info.getPoints() < 0) {
                PointViewHolder.getNumText(holder).setText(String.format(GlobalApplication.getApplication().getString(R.string.growth_detail_decrease_points), Math.abs(info.getPoints())));
            } else if(info.getPoints() > 0) {
                PointViewHolder.getNumText(holder).setText(String.format(GlobalApplication.getApplication().getString(R.string.growth_detail_add_points), Math.abs(info.getPoints())));
            }
        }
    }

    @Override
    @NonNull
    public PointViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_orange_points_item, parent, false);
        return new PointViewHolder(view, getClickListener(), getSelectedListener());
    }

    /**
     * Caches the name, time and amount text views of the points row.
     */
    public static class PointViewHolder extends BaseItemHolder {
        public TextView nameText;
        public TextView timeText;
        public TextView numText;

        public PointViewHolder(View itemView, final GrowthRecyclerView.OnItemClickListener clickListener, final GrowthRecyclerView.OnItemSelectedListener selectedListener) {
            super(itemView, clickListener, selectedListener);

            nameText = itemView.findViewById(R.id.orange_points_name);
            numText = itemView.findViewById(R.id.orange_points_num);
            timeText = itemView.findViewById(R.id.orange_points_time);
        }

        public static TextView getNameText(PointViewHolder holder) {
            return holder.nameText;
        }

        public static TextView getTimeText(PointViewHolder holder) {
            return holder.timeText;
        }

        public static TextView getNumText(PointViewHolder holder) {
            return holder.numText;
        }
    }
}
