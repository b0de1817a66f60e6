/*
 * Binds floor rows that show either a text label or an image. Each bind first hides both views and
 * then reveals only the one matching the item's type, so a recycled row never shows leftovers from
 * its previous item. Holders are created with the adapter's current click and selection listeners.
 */
package app.growth.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tv.fun.orange.commonres.widget.recyclerview.GrowthRecyclerView;
import tv.fun.orange.growth.R;
import app.client.core.growth.recycler.BaseItemHolder;
import growth.model.FloorItem;

public class FloorAdapter extends GrowthAdapter<FloorItem, FloorAdapter.FloorViewHolder> {

    @Override
    public void bindItem(@NonNull FloorViewHolder holder, @NonNull FloorItem item) {
        // Hiding both views first matters because holders are reused; a type other than FLOOR_TEXT
        // (1) or FLOOR_RIGHT_IMG (2) leaves both hidden.
        FloorViewHolder.getImageView(holder).setVisibility(View.GONE);
        FloorViewHolder.getNameText(holder).setVisibility(View.GONE);
        if(item.getType() == FloorItem.FLOOR_TEXT) {
            FloorViewHolder.getNameText(holder).setVisibility(View.VISIBLE);
            FloorViewHolder.getNameText(holder).setText(item.getText());
        } else if(item.getType() == FloorItem.FLOOR_RIGHT_IMG) {
            FloorViewHolder.getImageView(holder).setVisibility(View.VISIBLE);
            // Only the image branch reads imageRes, and only the text branch reads text.
            FloorViewHolder.getImageView(holder).setImageResource(item.getImageRes());
        }
    }

    @Override
    @NonNull
    public FloorViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_growth_floor_item, parent, false);
        return new FloorViewHolder(view, getClickListener(), getSelectedListener());
    }

    /**
     * Holds the name text and image view looked up once from the floor row layout.
     */
    public static class FloorViewHolder extends BaseItemHolder {
        public TextView nameText;
        public ImageView imageView;

        public FloorViewHolder(View itemView, final GrowthRecyclerView.OnItemClickListener clickListener, final GrowthRecyclerView.OnItemSelectedListener selectedListener) {
            super(itemView, clickListener, selectedListener);

            nameText = itemView.findViewById(R.id.growth_floor_name);
            imageView = itemView.findViewById(R.id.growth_floor_img);
        }

        public static ImageView getImageView(final FloorViewHolder holder) {
            return holder.imageView;
        }

        public static TextView getNameText(final FloorViewHolder holder) {
            return holder.nameText;
        }
    }
}
