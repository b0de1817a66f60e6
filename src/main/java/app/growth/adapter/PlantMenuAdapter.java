/*
 * Binds plant menu rows showing a user's name, a portrait chosen by sex, and for ranking lists a
 * rank badge. The item's type decides the portrait's left margin and whether the rank layout
 * appears. Ranks 1 to 3 get a drawable from getRankIcon, and other ranks are written as text.
 * Holders are created with the adapter's current click and selection listeners.
 */
package app.growth.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.fun.orange.commonres.widget.recyclerview.GrowthRecyclerView;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.MenuListItem;
import app.core.GlobalApplication;
import app.client.core.growth.recycler.BaseItemHolder;
import growth.model.PlantMenuItem;

public class PlantMenuAdapter extends GrowthAdapter<PlantMenuItem, PlantMenuAdapter.PlantMenuViewHolder> {

    public PlantMenuAdapter() {
    }

    /**
     * Maps ranks 1, 2 and 3 to their rank drawables and returns 0, meaning no image, for any other
     * value; for example 4 gives 0.
     */
    public final int getRankIcon(final int rank) {
        int resId = 0;
        if (rank == 1) {
            resId = R.drawable.icon_plant_rank_1;
        } else if (rank == 2) {
            resId = R.drawable.icon_plant_rank_2;
        } else if (rank == 3) {
            resId = R.drawable.icon_plant_rank_3;
        }
        return resId;
    }

    @Override
    public void bindItem(@NonNull PlantMenuViewHolder holder, @NonNull PlantMenuItem plantItem) {
        MenuListItem menuItem = plantItem.getMenuItem();
        // A null menu item skips the bind entirely, leaving the holder unchanged.
        if (menuItem != null) {
            PlantMenuViewHolder.getUserName(holder).setText(menuItem.getName());
            // sex 2 shows the female portrait
            if (2 == menuItem.getSex()) {
                PlantMenuViewHolder.getUserImage(holder).setImageResource(R.drawable.icon_plant_portrait_female);
            } else {
                PlantMenuViewHolder.getUserImage(holder).setImageResource(R.drawable.icon_plant_portrait_male);
            }
            // The cast needs the portrait's parent to be a RelativeLayout; the margin is rewritten
            // on every bind so recycled rows switch cleanly between rank and non-rank offsets.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) PlantMenuViewHolder.getUserImage(holder).getLayoutParams();
            if (lp != null) {
                if (PlantMenuItem.RANK == plantItem.getType()) {
                    // Rank rows push the portrait further right (dimen_103px) than other rows
                    // (dimen_40px).
                    lp.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_103px);
                } else {
                    lp.leftMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_40px);
                }
            }

            // Hidden first so non-rank rows reusing a rank holder lose the badge.
            PlantMenuViewHolder.getRankLayout(holder).setVisibility(View.GONE);
            if (PlantMenuItem.RANK == plantItem.getType()) {
                PlantMenuViewHolder.getRankLayout(holder).setVisibility(View.VISIBLE);
                // Ranks 1 to 3 show the drawable and clear the text; any other rank, including 0
                // or negatives, shows the number as text and clears the image; rank 7 shows "7".
                if (menuItem.getRanking() >= 1 && menuItem.getRanking() <= 3) {
                    PlantMenuViewHolder.getRankImage(holder).setImageResource(getRankIcon(menuItem.getRanking()));
                    PlantMenuViewHolder.getRankText(holder).setText("");
                } else {
                    PlantMenuViewHolder.getRankText(holder).setText("" + menuItem.getRanking());
                    PlantMenuViewHolder.getRankImage(holder).setImageResource(0);
                }
            }
        }
    }

    @Override
    @NonNull
    public PlantMenuViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_plant_menu_item, parent, false);
        return new PlantMenuViewHolder(view, getClickListener(), getSelectedListener());
    }

    /**
     * Caches the rank layout, rank image, rank text, portrait and name views of the plant menu
     * row.
     */
    public static class PlantMenuViewHolder extends BaseItemHolder {
        public RelativeLayout rankLayout;
        public ImageView rankImage;
        public TextView rankText;
        public ImageView userImage;
        public TextView userName;

        public PlantMenuViewHolder(View view, final GrowthRecyclerView.OnItemClickListener clickListener, final GrowthRecyclerView.OnItemSelectedListener selectedListener) {
            super(view, clickListener, selectedListener);
            rankLayout = view.findViewById(R.id.plant_menu_rank_layout);
            rankImage = view.findViewById(R.id.plant_menu_rank_img);
            rankText = view.findViewById(R.id.plant_menu_rank_txt);
            userImage = view.findViewById(R.id.plant_menu_user_img);
            userName = view.findViewById(R.id.plant_menu_user_name);
        }

        public static TextView getUserName(PlantMenuViewHolder holder) {
            return holder.userName;
        }

        public static ImageView getUserImage(PlantMenuViewHolder holder) {
            return holder.userImage;
        }

        public static RelativeLayout getRankLayout(PlantMenuViewHolder holder) {
            return holder.rankLayout;
        }

        public static ImageView getRankImage(PlantMenuViewHolder holder) {
            return holder.rankImage;
        }

        public static TextView getRankText(PlantMenuViewHolder holder) {
            return holder.rankText;
        }
    }
}
