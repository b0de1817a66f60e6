/*
 * A poster holder that ties its title's selected state to the item's focus.
 */
package app.waterfall.holder;

import android.view.View;

/**
 * A poster of the content under a tab of the tab row; its title scrolls while it has focus.
 */
public class TabContentItemHolder extends WaterfallPosterHolder {

    public TabContentItemHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    public void onItemFocusChange(boolean hasFocus) {
        // The title is selected exactly while the item has focus.
        titleView.setSelected(hasFocus);
    }
}
