/*
 * Lays out a two-row grid of cells from the children of R.id.row and R.id.row2 and makes each
 * clickable child report clicks to this holder. Cells are numbered continuously, so the second
 * row's indices start after the first row's count. Each cell's bind writes the media's channel
 * name, or its mtype when there is no channel name, into the hot label in white.
 */
package app.waterfall.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.common.device.StrategyConfig;
import app.common.util.DimenUtils;
import tv.fun.orange.commonres.widget.FocusImageView;
import tv.fun.orange.commonres.widget.RoundImageView;
import tv.fun.orange.commonres.widget.TvLinearLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

/**
 * Row holder,one bind bind several Media.
 *
 */
public class AnchorGridHolder extends WaterfallGridHolder {
    public AnchorGridHolder(View root, int viewType) {
        super(root, viewType);

    }

    /**
     * 初始化row中的image array
     */
    @Override
    public void initCells() {
        int count = 0;
        TvLinearLayout row = (TvLinearLayout) rootView.findViewById(R.id.row);
        // Focus is asked not to leave the row to the right; the second row gets the same setting
        // below.
        row.setBlockFocusOutDirections(View.FOCUS_RIGHT);
        count = row.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = row.getChildAt(i);
            // The last child gets no right margin, so the 94px-dimension gap sits only between
            // cells.
            if (i != count - 1) {
                ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).rightMargin = DimenUtils.getDimensionPx(R.dimen.dimen_94px);
            }
            if (itemView.isClickable()){
                itemView.setOnClickListener(this);
            }
            CellItem item = new AnchorGridItemHolder(itemView, i);
            cells.add(item);
        }
        // The first row's size offsets the second row's indices; for example, 4 cells in row one
        // give row two the indices 4, 5, and so on.
        int firstRowCount = count;

        row = (TvLinearLayout) rootView.findViewById(R.id.row2);
        row.setBlockFocusOutDirections(View.FOCUS_RIGHT);
        count = row.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = row.getChildAt(i);
            if (i != count - 1) {
                ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).rightMargin = DimenUtils.getDimensionPx(R.dimen.dimen_94px);
            }
            if (itemView.isClickable()) {
                itemView.setOnClickListener(this);
            }
            CellItem item = new AnchorGridItemHolder(itemView, firstRowCount + i);
            cells.add(item);
        }
    }

    public static class AnchorGridItemHolder extends CellItem {

        public AnchorGridItemHolder(View root, int pageIndex) {
            super(root, pageIndex);
            // On special-box devices the anchor focus drawable is applied, and only when the
            // poster is one of the two widget types that accept it.
            if (poster != null && StrategyConfig.isSpecialBox() ){
                if (poster instanceof FocusImageView)
                    ((FocusImageView)poster).setFocusDrawable(poster.getResources().getDrawable(R.drawable.anchor_image_focus_shap));
                else if (poster instanceof RoundImageView)
                    ((RoundImageView)poster).setFocusDrawable(poster.getResources().getDrawable(R.drawable.anchor_image_focus_shap));
            }
        }

        @Override
        public void bind(Object item, MediaExtend media){
            super.bind(item, media);
            // A cell past the row's data is bound with no media (the base clears it).
            if (media == null) return;
            // The channel name wins over mtype. When both are empty, the hot label is left as the
            // base bind left it.
            if(!TextUtils.isEmpty(media.getChannel_name())) {
                hot.setVisibility(View.VISIBLE);
                hot.setTextColor(Color.WHITE);
                hot.setText(media.getChannel_name());
            } else if (!TextUtils.isEmpty(media.getMtype())){
                hot.setVisibility(View.VISIBLE);
                hot.setTextColor(Color.WHITE);
                hot.setText(media.getMtype());
            }
        }
    }
}
