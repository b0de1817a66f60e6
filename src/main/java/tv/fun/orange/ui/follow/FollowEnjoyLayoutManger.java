/*
 * Linear layout manager that adds a focus fallback, a scroll-on-focus rule and delayed visibility
 * reporting. When a focused child asks to be shown, requestChildRectangleOnScreen scrolls that
 * child's position to the start. It does this at once or with a short smooth scroll, depending on
 * instantScroll. Each such scroll restarts a 1.5-second timer, and when the timer fires the first
 * and last visible positions go to itemShowListener if one is set.
 */
package tv.fun.orange.ui.follow;

import android.content.Context;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.funsupport.v7.widget.LinearSmoothScroller;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import app.core.GlobalApplication;

/**
 * 可以显示线性集合需要的自定义功能布局管理器
 */
public class FollowEnjoyLayoutManger extends LinearLayoutManager {

    /**
     * When true, focus-driven scrolls jump straight to the target position instead of animating.
     */
    public boolean instantScroll;


    public FollowEnjoyLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setInstantScroll(boolean instantScroll) {
        this.instantScroll = instantScroll;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return super.computeHorizontalScrollOffset(state);
    }


    /**
     * The fallback runs only when the default search finds nothing. Going down, it looks in the
     * last completely visible item; in any other direction it looks in the first one, for a view
     * with the focused view's id. For example, focus on a name in item 5 moving down, with item 7
     * last fully visible, lands on item 7's view with that id. The result stays null if no such
     * item or view exists.
     */
    @Override
    public View onFocusSearchFailed(RecyclerView parent, View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {

        View view = super.onFocusSearchFailed(parent, focused, direction, recycler, state);

        if (view == null) {
            View targetView;

            if (direction == View.FOCUS_DOWN) {
                targetView = findViewByPosition(findLastCompletelyVisibleItemPosition());
            } else {
                targetView = findViewByPosition(findFirstCompletelyVisibleItemPosition());
            }

            int viewId = focused.getId();

            if (targetView != null) {
                view = targetView.findViewById(viewId);
                Log.d("EnjoyLayoutManger", "onFocusSearchFailed: ");
            }
        }
        return view;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        // The offsets follow the usual rectangle-on-screen arithmetic in padded parent
        // coordinates; dy is only used below for its sign.
        int parentLeft = getPaddingLeft();
        int parentTop = getPaddingTop();
        int parentRight = getWidth() - getPaddingRight();
        int parentBottom = getHeight() - getPaddingBottom();
        int childLeft = child.getLeft() + rect.left - child.getScrollX();
        int childTop = child.getTop() + rect.top - child.getScrollY();
        int childRight = childLeft + rect.width();
        int childBottom = childTop + rect.height();

        int offScreenLeft = Math.min(0, childLeft - parentLeft);
        int offScreenTop = Math.min(0, childTop - parentTop);
        int offScreenRight = Math.max(0, childRight - parentRight);
        int offScreenBottom = Math.max(0, childBottom - parentBottom);

        // Favor the "start" layout direction over the end when bringing one side or the other
        // of a large rect into view. If we decide to bring in end because start is already
        // visible, limit the scroll such that start won't go out of bounds.
        final int dx;
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            dx = offScreenRight != 0 ? offScreenRight
                    : Math.max(offScreenLeft, childRight - parentRight);
        } else {
            dx = offScreenLeft != 0 ? offScreenLeft
                    : Math.min(childLeft - parentLeft, offScreenRight);
        }

        // Favor bringing the top into view over the bottom. If top is already visible and
        // we should scroll to make bottom visible, make sure top does not go out of bounds.
        final int dy = offScreenTop != 0 ? offScreenTop
                : Math.min(childTop - parentTop, offScreenBottom);

        Log.d("EnjoyLayoutManger", "requestChildRectangleOnScreen: dx " + dx + " dy is " + dy + "height" + getDecoratedMeasuredHeight(child) + "immediate" + immediate);

        // dissatisfyDy always has the size of the child's height plus its bottom decoration. So
        // any child with height triggers a scroll even when it is already fully visible; for
        // example, dy 0 with height 200 and decoration 20 gives -220.
        int diffHeight = child.getHeight() + getBottomDecorationHeight(child);

        int dissatisfyDy = dy > 0 ? diffHeight : -diffHeight;

        Log.d("EnjoyLayoutManger", "requestChildRectangleOnScreen: dx is " + dx + " dy " + dissatisfyDy);


        // False is only returned when the child has no height and no horizontal offset is needed.
        if (dx == 0 && dissatisfyDy == 0) {
            return false;
        }

        int childPosition = getPosition(child);

        // Both branches bring the child's position to the start: the offset of 0 pins it there,
        // and the smooth scroller snaps to start.
        if (instantScroll) {
            scrollToPositionWithOffset(childPosition, 0);
        } else {
            smoothScrollToPosition(getRecyclerView(), null, childPosition);
        }

        // Reporting is rescheduled after every handled request, so a run of focus moves reports
        // once, after the last one.
        startItemShowReport();

        return true;
    }

    /**
     * Assigned directly; while null, the delayed reporter does nothing.
     */
    public OnItemShowListener itemShowListener;

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        super.scrollToPositionWithOffset(position, offset);
    }

    /**
     * The state argument is ignored, and callers here pass null. Each scroll chunk is capped at 60
     * ms so long jumps still finish quickly, and the target snaps to the top edge vertically.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateTimeForScrolling(int dx) {

                int time = super.calculateTimeForScrolling(dx);


                return time > 60 ? 60 : time;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return FollowEnjoyLayoutManger.this
                        .computeScrollVectorForPosition(targetPosition);
            }


            @Override
            public int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);

    }

    public Runnable itemShowReporter;

    /**
     * Debounces reporting on the main handler: removing the pending runnable before posting it
     * again means only the last call within 1500 ms fires. The reporter is created once and reused
     * so that removeCallbacks can match it.
     */
    public void startItemShowReport() {
        if (itemShowReporter == null) {
            itemShowReporter = new ItemShowReporter();
        }
        GlobalApplication.getInstance().getMainHandler().removeCallbacks(itemShowReporter);
        GlobalApplication.getInstance().getMainHandler().postDelayed(itemShowReporter, 1500);
    }


    @Override
    public void startSmoothScroll(RecyclerView.SmoothScroller smoothScroller) {
        super.startSmoothScroll(smoothScroller);
    }

    public interface OnItemShowListener {
        // 查询当前可以显示的第一条和最后一条的位置
        void itemShowPosition(int fromPosition, int endPosition);
    }

    public class ItemShowReporter implements Runnable {

        @Override
        public void run() {
            if (itemShowListener != null) {
                int fromPosition = findFirstVisibleItemPosition();
                int endPosition = findLastVisibleItemPosition();
                // Visible positions are negative when no child is laid out, so nothing is reported
                // for an empty list.
                if (fromPosition >= 0 && endPosition >= 0) {
                    itemShowListener.itemShowPosition(fromPosition, endPosition);
                }
            }
        }
    }
}
