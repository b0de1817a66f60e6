/*
 * Adapter that fills growth-list cells with activity icons. createViewHolder inflates the plant
 * item layout and gives each PlantItemHolder the base adapter's click and selection listeners;
 * bindItem then loads the item's activity icon into that holder's image view through the shared
 * image loader, using the context passed at construction.
 */
package app.growth.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.common.image.ImageLoadUtils;
import app.client.core.growth.recycler.BaseItemHolder;
import growth.model.ActivityItem;
import tv.fun.orange.commonres.widget.recyclerview.GrowthRecyclerView;
import tv.fun.orange.growth.R;

public class PlantItemAdapter extends GrowthAdapter<ActivityItem, PlantItemAdapter.PlantItemHolder> {
    public Context context;

    public PlantItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void bindItem(@NonNull PlantItemHolder viewHolder, @NonNull ActivityItem item) {
        // When an item has no activity, this method leaves the holder's image view untouched.
        if (item.getActivity() != null) {
            ImageLoadUtils.loadImageSimple(context, viewHolder.image, item.getActivity().getIcon());
        }
    }

    @NonNull
    @Override
    public PlantItemHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.layout_growth_plant_item, viewGroup, false);
        // The listeners come from GrowthAdapter and are passed to BaseItemHolder together with the
        // inflated view.
        return new PlantItemHolder(view, getClickListener(), getSelectedListener());
    }

    public class PlantItemHolder extends BaseItemHolder {
        public ImageView image;

        public PlantItemHolder(View itemView, GrowthRecyclerView.OnItemClickListener clickListener, GrowthRecyclerView.OnItemSelectedListener selectedListener) {
            super(itemView, clickListener, selectedListener);
            // The image view is looked up once here, so bindItem can reuse it instead of searching
            // the view tree on every bind.
            image = (ImageView) itemView.findViewById(R.id.growth_plant_img);
        }
    }
}
