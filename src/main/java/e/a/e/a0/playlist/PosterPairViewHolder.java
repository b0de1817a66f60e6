/*
 * Holder with no item view that shows or hides two posters together.
 */
package e.a.e.a0.playlist;

import android.view.View;
import android.widget.ImageView;

import app.common.focus.ItemViewHolder;

public class PosterPairViewHolder extends ItemViewHolder {
    public ImageView primaryPoster;
    public ImageView secondaryPoster;

    /**
     * Passes a null view to the parent, so both poster fields must be assigned before hidePosters
     * or showPosters is called.
     */
    protected PosterPairViewHolder() {
        super(null);
    }

    public void hidePosters() {
        hideBoth();
    }

    public void showPosters() {
        showBoth();
    }

    public void hideBoth() {
        primaryPoster.setVisibility(View.INVISIBLE);
        secondaryPoster.setVisibility(View.INVISIBLE);
    }

    public void showBoth() {
        primaryPoster.setVisibility(View.VISIBLE);
        secondaryPoster.setVisibility(View.VISIBLE);
    }
}
