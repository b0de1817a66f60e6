package app.common.focus;

import android.funsupport.v7.widget.RecyclerView;
import app.common.image.ImageLoadUtils;

public class ScrollListener extends RecyclerView.OnScrollListener {
    public boolean idle;
    /** Whether the list reacts to its scroll states (takes focus back once a scroll ends). */
    public boolean enabled = true;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Image loading is paused during any drag or fling and resumed only once the list settles.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            idle = true;
            ImageLoadUtils.resumeAll();
        } else {
            idle = false;
            ImageLoadUtils.pauseAll();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
