/*
 * Row for one channel tab that shows at most the first two characters of the tab name. It colors
 * the title by focus and by whether the row is the adapter's selected position. A focused row gets
 * the playing color, the selected tab keeps the selected color when unfocused, and every other row
 * uses the normal color.
 */
package e.a.e.a0.p.playlist;

import android.view.View;
import android.widget.TextView;

import app.common.focus.ItemViewHolder;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.NewsTabBean;

public class GlobalChannelViewHolder extends ItemViewHolder {

    public TextView titleView;
    public GlobalChannelListAdapter adapter;
    public int normalColor = itemView.getContext().getResources().getColor(R.color.font_color_alpha_70);
    public int playingColor = itemView.getContext().getResources().getColor(R.color.font_color_alpha_100);
    public int selectedColor = itemView.getResources().getColor(R.color.recommend_play_list_tv_selected_color);

    public GlobalChannelViewHolder(View itemView, GlobalChannelListAdapter adapter) {
        super(itemView);

        titleView = this.itemView.findViewById(R.id.title);
        titleView.setHorizontalFadingEdgeEnabled(false);
        this.adapter = adapter;
    }

    /**
     * Resets to the normal color first, so a recycled row does not keep the selected color. A
     * four-character name shows only its first two characters.
     */
    public void bind(NewsTabBean.NewsTabData item, int position) {
        titleView.setTextColor(normalColor);
        String title = item.getName();

        if (title.length() > 2)
            title = title.substring(0, 2);
        titleView.setText(title);

        if (position == adapter.getSelectedPosition()) {
            titleView.setTextColor(selectedColor);
        }

        titleView.setText(title);

        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike onFocusChange, this gives a focused row the selected color and ignores the adapter's
     * selected position.
     */
    public void updateFocusColor() {
        if (itemView.hasFocus()) {
            titleView.setTextColor(selectedColor);
        } else {
            titleView.setTextColor(normalColor);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);

        if (hasFocus) {
            titleView.setTextColor(playingColor);
        } else {
            // The row's adapter position is compared with the adapter's selected position, so a
            // row that loses focus keeps the selected color only if it is the selected tab.
            if (this.getAdapterPosition() == adapter.getSelectedPosition()) {
                titleView.setTextColor(selectedColor);
            } else {
                titleView.setTextColor(normalColor);
            }
        }
    }
}
