/*
 * A linear layout manager whose smooth scroll to a position is capped at 100 ms and ends with the
 * target's leading edge aligned to the list's start. Each call builds a fresh scroller, which asks
 * this manager for the scroll direction, then sets the target and starts it.
 */
package app.episode.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.funsupport.v7.widget.LinearSmoothScroller;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.PointF;

/**
 * 重写LinearLayoutManager
 * 平滑滑动到指定index时，滑动时间最多为100，并对齐到起始位置
 */
@SuppressLint("LongLogTag")
public class EpisodeSmoothLayoutManager extends LinearLayoutManager {
    public EpisodeSmoothLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateTimeForScrolling(int dx) {
                // The base value is in milliseconds for the distance dx. A long jump that would
                // take 400 ms is cut to 100; shorter ones keep their own time.
                int res = super.calculateTimeForScrolling(dx);
                if (res > 100) {
                    return 100;
                }
                return res;
            }

            //滑动方向由外部的LayoutManager计算
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return EpisodeSmoothLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public int getVerticalSnapPreference() {
                // Snapping to start applies on both axes, so the list behaves the same whether it
                // is horizontal or vertical.
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            public int getHorizontalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
