/*
 * Binds an item to a tile whose position also serves as its source type.
 */
package app.waterfall.holder;

import android.view.View;

/**
 * An anchor tile in a ranked list: it is bound together with its position, which is its rank.
 */
public class AnchorRankViewHolder extends AnchorItem {

    public AnchorRankViewHolder(View rootView, int viewType) {
        super(rootView, viewType);
    }

    public void bindRankedData(Object item, int position) {
        // Set before bind(item), so the bind sees the rank.
        setSourceType(position);
        setPosition(position);
        bind(item);
    }
}
