/*
 * Adapter that shows each prize's name and picture in a cell. createViewHolder inflates the prize
 * layout and gives each PrizeItemHolder the base adapter's listeners. bindItem sets the name in a
 * fixed dark text color. It picks the image source by runtime type: BoxPrize items use their icon,
 * and every other PlantingPrize uses its prize image.
 */
package app.growth.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.image.ImageLoadUtils;
import app.client.core.growth.recycler.BaseItemHolder;
import tv.fun.orange.commonres.widget.recyclerview.GrowthRecyclerView;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.BoxPrize;
import tv.fun.orange.growth.bean.PlantingPrize;

public class PrizeItemAdapter extends GrowthAdapter<PlantingPrize, PrizeItemAdapter.PrizeItemHolder> {
    public Context context;

    public PrizeItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void bindItem(@NonNull PrizeItemHolder viewHolder, @NonNull PlantingPrize item) {
        viewHolder.nameText.setText(item.getPrizeName());
        // The color is set on every bind, so the text color of a reused holder never depends on
        // the item it showed before.
        viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.black_80));
        String imageUrl;
        // BoxPrize is tested first because its picture comes from getIcon; every other
        // PlantingPrize falls through to getPrizeImg.
        if (item instanceof BoxPrize) {
            imageUrl = ((BoxPrize) item).getIcon();
        } else {
            imageUrl = item.getPrizeImg();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoadUtils.loadImageSimple(context, viewHolder.image, imageUrl);
        } else {
            // Resource id 0 clears the image, so an item with a null or empty URL shows no picture
            // instead of the one the reused holder last displayed.
            viewHolder.image.setImageResource(0);
        }
    }

    @NonNull
    @Override
    public PrizeItemHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.layout_plant_prize_item, viewGroup, false);
        return new PrizeItemHolder(view, getClickListener(), getSelectedListener());
    }

    public class PrizeItemHolder extends BaseItemHolder {
        public ImageView image;
        public TextView nameText;

        public PrizeItemHolder(View itemView, GrowthRecyclerView.OnItemClickListener clickListener, GrowthRecyclerView.OnItemSelectedListener selectedListener) {
            super(itemView, clickListener, selectedListener);
            image = (ImageView) itemView.findViewById(R.id.plant_prize_img);
            nameText = (TextView) itemView.findViewById(R.id.plant_prize_name);
        }
    }
}
