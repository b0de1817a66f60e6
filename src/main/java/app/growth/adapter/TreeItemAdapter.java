/*
 * Binds tree choices into growth-list cells. createViewHolder inflates the tree layout and passes
 * the base adapter's click and selection listeners to a TreeItemHolder, whose image and name views
 * are looked up once. bindItem fills those views from the item's planting poster and name. It uses
 * a fixed placeholder string and drawable instead, depending on the item's state.
 */
package app.growth.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.image.ImageLoadUtils;
import app.client.core.growth.recycler.BaseItemHolder;
import growth.model.TreeItem;
import tv.fun.orange.commonres.widget.recyclerview.GrowthRecyclerView;
import tv.fun.orange.growth.R;

/**
 * Adapter for tree choices; only trees in state TREE_ONLINE show their real poster and name.
 */
public class TreeItemAdapter extends GrowthAdapter<TreeItem, TreeItemAdapter.TreeItemHolder> {
    /**
     * The context is handed to the image loader on each bind of an online tree.
     */
    public Context context;

    public TreeItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void bindItem(@NonNull TreeItemHolder viewHolder, @NonNull TreeItem item) {
        // TREE_ONLINE is the only state that reads getPlanting(); every other state shows the
        // unknown-tree placeholder, so planting data is only needed in state TREE_ONLINE.
        if (TreeItem.TREE_ONLINE == item.getState()) {
            // getPlanting() is dereferenced without a null check, so items in state TREE_ONLINE
            // must carry planting data.
            ImageLoadUtils.loadImageSimple(context, viewHolder.image, item.getPlanting().getPoster());
            viewHolder.nameText.setText(item.getPlanting().getName());
        } else {
            viewHolder.nameText.setText(R.string.growth_plant_unknown_tree);
            // Both views are set in this branch, so the placeholder text and drawable replace
            // whatever the reused holder last showed.
            viewHolder.image.setImageResource(R.drawable.icon_plant_unknown_tree);
        }
    }

    @NonNull
    @Override
    public TreeItemHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.layout_select_tree_item, viewGroup, false);
        return new TreeItemHolder(view, getClickListener(), getSelectedListener());
    }

    public class TreeItemHolder extends BaseItemHolder {
        public ImageView image;
        public TextView nameText;

        public TreeItemHolder(View itemView, GrowthRecyclerView.OnItemClickListener clickListener, GrowthRecyclerView.OnItemSelectedListener selectedListener) {
            super(itemView, clickListener, selectedListener);
            image = (ImageView) itemView.findViewById(R.id.plant_tree_img);
            nameText = (TextView) itemView.findViewById(R.id.plant_tree_name);
        }
    }
}
