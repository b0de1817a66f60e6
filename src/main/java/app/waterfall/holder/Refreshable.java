/*
 * Adds a refresh call to the poster holder that reloads the image of the item it is bound to.
 */
package app.waterfall.holder;

import android.view.View;

import tv.fun.orange.media.bean.MediaExtend;

/**
 * Large picture of the child recommend row; its picture is loaded again each time the tab shows.
 */
public class Refreshable extends WaterfallPosterHolder {

    public Refreshable(View itemView, int viewType) {
        super(itemView, viewType);
    }

    public void refresh() {
        // instanceof is false for null, so nothing is loaded before the first bind.
        if (getBoundData() instanceof MediaExtend) {
            loadImage((MediaExtend) getBoundData());
        }
    }
}
