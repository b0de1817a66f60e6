/*
 * Provides a RecyclerView for D-pad use whose items take focus instead of the list itself. It
 * ignores every key while a scroll is in progress and always draws the focused child on top. It
 * also stores page offsets for other code to read.
 */
package tv.fun.orange.commonres.widget.recyclerview;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

public class GrowthRecyclerView extends RecyclerView {

    public int pageOffsetUp;
    public int pageOffsetDown;
    public int pageOffsetLeft;
    public int pageOffsetRight;

    public GrowthRecyclerView(Context context) { this(context, null); }

    public GrowthRecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public GrowthRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setHasFixedSize(true);

        setFocusable(false);
        setFocusableInTouchMode(false);

        // Lets children draw outside their bounds and the padding, for example when scaled on
        // focus.
        setClipToPadding(false);
        setClipChildren(false);

        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // All key events are swallowed while the list is dragging or settling, so focus moves only
        // once scrolling is idle.
        if (getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Redraws so the new focused child is moved to the top of the drawing order.
        invalidate();
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        final View getFocusedChild = getFocusedChild();
        if (getFocusedChild != null) {
            int getFocusedPosition = indexOfChild(getFocusedChild);
            // the focused child is drawn last, the last child takes its slot
            int order = i;
            // The focused child and the last child trade slots. Example: 4 children with focus at
            // index 0: slot 0 draws child 3 and slot 3 draws child 0.
            if (getChildAt(i) == getFocusedChild){
                order = childCount - 1;
            } else if (i == childCount - 1) {
                order = getFocusedPosition;
            }
            if (order >= 0) {
                i = order;
            }
        }
        return i;
    }

    /**
     * Only the vertical offsets have a setter here. The values are stored for the getters.
     */
    public void setVerticalPageOffsets(int pageOffsetUp, int pageOffsetDown) {
        this.pageOffsetUp = pageOffsetUp;
        this.pageOffsetDown = pageOffsetDown;
    }

    public int getPageOffsetUp() { return pageOffsetUp; }

    public int getPageOffsetDown() { return pageOffsetDown; }

    public int getPageOffsetLeft() { return pageOffsetLeft; }

    public int getPageOffsetRight() { return pageOffsetRight; }

    /**
     * Position-only callbacks, unlike BaseViewHolder's listeners, which also pass the holder.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position);
        void onItemLostSelected(View view, int position);
    }

}
