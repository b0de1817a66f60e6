/*
 * Linear layout manager for the enjoy list that caps smooth-scroll time at 60 ms and retries focus
 * when the default search finds nothing. It also debounces a report of the visible item range:
 * startItemShowReport schedules ItemShowReportTask on the application's main handler. When it
 * runs, the task passes the first and last visible positions to the OnItemShowListener.
 */
package tv.fun.orange.ui.home.enjoy;

import android.content.Context;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.funsupport.v7.widget.LinearSmoothScroller;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.PointF;
import android.util.Log;
import android.view.View;

import app.core.GlobalApplication;

import tv.fun.orange.waterfall.WaterfallLayoutManager;

public class EnjoyLayoutManger extends LinearLayoutManager {
  /**
   * Created once and reused, so removeCallbacks can match the pending instance.
   */
  public Runnable itemShowReportTask;
  public WaterfallLayoutManager.OnBeforeScrollListener beforeScrollListener;
  public OnItemShowListener itemShowListener;

  public interface OnItemShowListener {
    void itemShowPosition(int start, int end);
  }

  public class ItemShowReportTask implements Runnable {

    @Override
    public void run() {
      if (itemShowListener != null) {
        int start = findFirstVisibleItemPosition();
        int end = findLastVisibleItemPosition();
        // Both finders return -1 when nothing is laid out, and no report is sent then.
        if(start >= 0 && end >= 0) {
          itemShowListener.itemShowPosition(start, end);
        }
      }
    }
  }

  public EnjoyLayoutManger(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  public void setOnItemShowListener(OnItemShowListener l) {
    itemShowListener = l;
  }

  @Override
  public int computeHorizontalScrollOffset(RecyclerView.State state) {
    return super.computeHorizontalScrollOffset(state);
  }

  @Override
  public View onFocusSearchFailed(RecyclerView recyclerView, View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
    View newFocused = super.onFocusSearchFailed(recyclerView, focused, direction, recycler, state);
    // Falls back only when the default search found nothing. Moving down targets the last fully
    // visible item, and any other direction targets the first. It then looks inside that item for
    // a view with the focused view's id, so focus lands on the matching child of another item. The
    // result stays null if no such item or view exists.
    if(newFocused == null) {
      View view = null;
      if(direction == View.FOCUS_DOWN ) {
        view = findViewByPosition(findLastCompletelyVisibleItemPosition());
      } else {
        view = findViewByPosition(findFirstCompletelyVisibleItemPosition());
      }
      int resId = focused.getId();
      if(view != null) {
        newFocused = view.findViewById(resId);
        Log.d("EnjoyLayoutManger", "onFocusSearchFailed: ");
      }
    }
    return newFocused;
  }

  /**
   * Stores the listener for scroll start events.
   *
   * @param l The listener to store
   */
  public void setOnBeforeScrollListener(WaterfallLayoutManager.OnBeforeScrollListener l) {
    beforeScrollListener = l;
  }

  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
      @Override
      public int calculateTimeForScrolling(int dx) {
        // For example, a computed 200 ms becomes 60 ms, while 40 ms stays as it is.
        int ms = super.calculateTimeForScrolling(dx);
        // cap the scroll duration at 60ms
        return ms > 60 ? 60 : ms;
      }

      @Override
      public PointF computeScrollVectorForPosition(int targetPosition) {
        // Delegates to the manager, so the vector follows its orientation and reverse setting.
        return EnjoyLayoutManger.this.computeScrollVectorForPosition(targetPosition);
      }
    };
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }

  public void startItemShowReport() {
    if(itemShowReportTask == null) {
      itemShowReportTask = new ItemShowReportTask();
    }
    // Removing before posting debounces the report: calls within 1.5 s of each other collapse into
    // one report, 1.5 s after the last call.
    GlobalApplication.getInstance().getMainHandler().removeCallbacks(itemShowReportTask);
    GlobalApplication.getInstance().getMainHandler().postDelayed(itemShowReportTask, 1500L);
  }
}
