/*
 * Extends RecyclerView for D-pad navigation. dispatchKeyEvent can swallow all keys and throttles
 * held up/down keys. focusSearch keeps focus inside in blocked directions and lets listeners
 * redirect or absorb moves at the edges. With rememberFocus, requestChildFocus records the focused
 * item's holder, and addFocusables and onRequestFocusInDescendants send re-entering focus back to
 * it. getChildDrawingOrder draws the focused child last, and sleep mode fades everything except
 * the focused view to black. onScrolled keeps running scroll totals, and the adapter observer
 * resets them when the data changes.
 */
package tv.fun.orange.commonres.widget.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import app.core.AppConfig;
import app.ui.animation.ViewUtils;

import java.util.ArrayList;

import tv.fun.orange.commonres.R;
import tv.fun.orange.commonres.widget.TvFocusListener;

public class EnjoyRecyclerViewExt extends RecyclerView {

    /**
     * Running sums of dx/dy from onScrolled. They are clamped at zero and reset to zero by
     * onChanged.
     */
    public int scrolledX = 0;
    public int scrolledY = 0;
    public ScrollChangeListener scrollChangeListener;

    /**
     * Directions in which focus may not leave this list.
     */
    public int[] blockFocusOutDirections; //block area direction

    //true: 阻止所有按键
    public boolean blockKeyEvents = false;

    //focus lost listener
    public TvFocusListener.OnFocusLostListener focusLostListener;
    /**
     * Used when focusSearch finds no target at all. Returning true keeps focus on the current
     * view.
     */
    public TvFocusListener.OnTriggerBoundaryListener triggerBoundaryListener;

    /**
     * Holder of the direct child that last took focus, recorded only while rememberFocus is true.
     * addFocusables and onRequestFocusInDescendants read it back.
     */
    public ViewHolder focusedViewHolder;
    public boolean rememberFocus = false;

    public boolean sleepMode = false;          //是否开启渐变到黑屏的焦点
    public ColorDrawable sleepBackground = new ColorDrawable(0xff000000);
    /**
     * Overlay alpha ramp: from 0 up to 155 of 255.
     */
    public ValueAnimator sleepAnimator = ValueAnimator.ofFloat(0, 155);
    public Interpolator sleepInterpolator = new AccelerateDecelerateInterpolator();

    public AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {

        @Override
        public void onChanged() {
            // A full data change resets both scroll totals to zero.
            scrolledX = 0;
            scrolledY = 0;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (scrollChangeListener != null) {
                // Range changes are forwarded with zero offsets, and only when a listener is set.
                scrollChangeListener.scrollChangeByItemsChanged(positionStart, itemCount, 0, 0);
                scrolledX += 0;
                scrolledY += 0;
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (scrollChangeListener != null) {
                scrollChangeListener.scrollChangeByItemsInserted(positionStart, itemCount, 0, 0);
                scrolledX += 0;
                scrolledY += 0;
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (scrollChangeListener != null) {
                scrollChangeListener.scrollChangeByItemsRemoved(positionStart, itemCount, 0, 0);
                scrolledX += 0;
                scrolledY += 0;
            }
        }
    };

    public EnjoyRecyclerViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RecyclerViewExt);
            int scrollTopOffset = ta.getDimensionPixelSize(
                    R.styleable.RecyclerViewExt_scrollTopOffset, 0);
            int scrollBottomOffset = ta.getDimensionPixelSize(
                    R.styleable.RecyclerViewExt_scrollBottomOffset, 0);

            ta.recycle();
        }

        // The list itself is not focusable, so focus lands on its items, which get the first
        // chance in search.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setHasFixedSize(true);

        setFocusable(false);
        setFocusableInTouchMode(false);

        // When AppConfig.keepChildClipping is false, children may draw beyond the padding and
        // their own bounds, for example when enlarged on focus.
        if(!AppConfig.keepChildClipping) {
            setClipToPadding(false);
            setClipChildren(false);
        }

        // Required for the getChildDrawingOrder override to be used.
        setChildrenDrawingOrderEnabled(true);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once a scroll settles with content scrolled down and no descendant focused,
                // focus is requested on the list again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getScrolledY() > 0 && !hasFocus()) {
                        Log.d("RecyclerViewExt","recyclerview lose focus!");
                        recoverFocus();
                    }
                }
            }
        });
    }

    /**
     * Gets scrolled x.
     *
     * @return the scrolled x
     */
    public int getScrolledX() { return scrolledX; }

    /**
     * Gets scrolled y.
     *
     * @return the scrolled y
     */
    public int getScrolledY() { return scrolledY; }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (blockKeyEvents) {
            return  true;
        }

        // Throttles held vertical keys. After 500 ms of holding, a press arriving less than 180 ms
        // after the last accepted one is consumed, and lastKeyTime is not updated. Example with
        // repeats every 50 ms: the presses at 500, 550 and 600 are dropped (50, 100 and 150 ms
        // after 450), and the press at 650 passes. This gives about one move per 200 ms.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                long now = System.currentTimeMillis();
                if (firstKeyPressTime < 0) {
                    firstKeyPressTime = now;
                } else if (now - firstKeyPressTime >= 500 && (now - lastKeyTime < 180)) {
                    return true;
                }
                lastKeyTime = now;
            } else if (event.getAction() == KeyEvent.ACTION_UP){
                // Releasing the key resets both timestamps, so the next press starts a new window.
                firstKeyPressTime = -1;
                lastKeyTime = -1;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * -1 means no vertical key is currently held.
     */
    public long firstKeyPressTime = -1;

    public long lastKeyTime = -1;

    @Override
    public View focusSearch(View focused, int direction) {
        View ret = super.focusSearch(focused, direction);

        if (ret != null) {
            //block区域&&不修改列表焦点(即没有去某个item)
            if (ViewUtils.contains(direction, blockFocusOutDirections) && !ViewUtils.isDescendant(ret, this)) {
                // In a blocked direction, a target outside this list is refused by keeping the
                // current view. Targets inside the list are still allowed.
                return focused;
            }

            Log.d("RecyclerViewExt", "focusSearch: "
                    + "ret.willNotDraw() " + ret.willNotDraw()
                    + " ret.isDirty() " + ret.isDirty()
                    + " ret is " + ret);
            // A target whose drawing is not yet up to date (isDirty) is refused, and focus stays
            // where it is.
            if (ret.isDirty()) {
                return focused;
            }
            // When focus would leave the list, the lost-focus listener may supply a replacement. A
            // null answer falls back to the normal target.
            if (focusLostListener != null && !ViewUtils.isDescendant(ret,this)) {
                View v = focusLostListener.onFocusLost(direction);
                if (v != null) {
                    return v;
                }
            }
        } else {
            Log.d("RecyclerViewExt","EnjoyLayoutManger onFocusSearchFailed: focusSearch: ");
            // No target exists. The boundary listener may claim the move by returning true, which
            // keeps focus on the current view.
            boolean b = triggerBoundaryListener != null && triggerBoundaryListener.onTriggerBoundary(direction);
            if (b) {
                return focused;
            }
        }

        return ret;
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (rememberFocus) {
            // Restores the remembered item and skips the default search.
            if (hasValidFocusedHolder()) {
                focusedViewHolder.itemView.requestFocus(direction);
                return true;
            } else {
                // The remembered holder is stale, so it is cleared and the first focusable
                // descendant is asked for focus. The default search still runs afterwards.
                focusedViewHolder = null;
                View first = findFirstFocusable(this);
                if (first != null && first != this) {
                    first.requestFocus(direction);
                }
            }
        }
        return super.onRequestFocusInDescendants(direction,previouslyFocusedRect);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Totals never go below zero. Example: scrolledY 30 followed by dy -50 gives 0.
        scrolledX += dx;
        scrolledY += dy;

        if (scrolledX < 0) {
            scrolledX = 0;
        }

        if (scrolledY < 0) {
            scrolledY = 0;
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter
        // updates the scroll totals.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
    }

    @Override
    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.swapAdapter(adapter, removeAndRecycleExistingViews);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
    }

    @Override
    public void smoothScrollBy(int dx, int dy) {
        super.smoothScrollBy(dx,dy);
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // Swaps the focused child with the last one in drawing order so it is painted on top.
        // Example: 5 children with focus at index 1: slot 1 draws child 4 and slot 4 draws child
        // 1.
        final View getFocusedChild = getFocusedChild();
        if (getFocusedChild != null) {
            int getFocusedPosition = indexOfChild(getFocusedChild);
            // the focused child is drawn last, the last child takes its slot
            int order = i;
            if (getChildAt(i) == getFocusedChild) {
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

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // Focus is entering from outside while rememberFocus is on. For any direction other than
        // left/right, the list adds only itself. For left/right, it adds the remembered item, else
        // the first focusable item, else itself.
        if (rememberFocus && !hasFocus()) {
            if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
                views.add(this);
            } else if (hasValidFocusedHolder()) {
                views.add(focusedViewHolder.itemView);
            } else {
                View first = findFirstFocusable(this);
                if (first != null) {
                    views.add(first);
                } else {
                    views.add(this);
                }
            }
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    /**
     * Depth-first, pre-order search. It returns the view itself if it is focusable, skips subtrees
     * that report no focusables, and returns null when nothing is found.
     */
    public final View findFirstFocusable(View view) {
        if (view.isFocusable()) {
            return view;
        }

        if (view instanceof ViewGroup && view.hasFocusable()) {
            ViewGroup parent = (ViewGroup) view;
            int n = parent.getChildCount();
            for (int i = 0; i < n; i++) {
                View ret = findFirstFocusable(parent.getChildAt(i));
                if (ret != null) {
                    return ret;
                }
            }
        }

        return null;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!sleepMode || !hasFocus() || getFocusedChild() == null) return;

        // As in sleep mode elsewhere: the overlay covers all children, then the focused view is
        // drawn again on top.
        sleepBackground.draw(canvas);
        final View focused = getFocusedChild();
        if (focused.isFocused()) {
            drawChild(canvas, focused, 0);
        } else {
            final View v = focused.findFocus();
            if (v != null) {
                canvas.save();
                // The translation starts from the focused child's own focused rect, in the child's
                // coordinates, and then adds the offsets of each ancestor of the leaf below this
                // list.
                focused.getFocusedRect(focusedRect);
                offsetDescendantParentRectToMyCoords(v, focusedRect);
                canvas.translate(focusedRect.left, focusedRect.top);
                drawChild(canvas, v, 0);
                canvas.restore();
            }
        }
    }

    /**
     * Adds the left/top, minus scroll, of each ancestor of descendant below this list into r. It
     * stops when it reaches this list or a parent that is not a View.
     */
    public final void offsetDescendantParentRectToMyCoords(View descendant, Rect r) {
        if (descendant == this) return;

        ViewParent theParent = descendant.getParent();
        if (theParent == null || !(theParent instanceof View) || theParent == this) {
            return;
        }

        View parent = (View) theParent;
        int scrollX = parent.getScrollX();
        int scrollY = parent.getScrollY();
        r.offset(parent.getLeft() - scrollX, parent.getTop() - scrollY);
        offsetDescendantParentRectToMyCoords(parent, r);
    }

    /**
     * 这个block区域或者说block方向
     */
    public void setBlockFocusOutDirections(int... directions) {
        // Stored as given. focusSearch checks the direction against it.
        this.blockFocusOutDirections = directions;
    }

    public void setOnFocusLostListener(TvFocusListener.OnFocusLostListener listener) {
        this.focusLostListener = listener;
    }

    public void setOnTriggerBoundaryListener(TvFocusListener.OnTriggerBoundaryListener listener) {
        this.triggerBoundaryListener = listener;
    }

    public void recoverFocus() {
        // The list is FOCUS_AFTER_DESCENDANTS, so requestFocus first goes through
        // onRequestFocusInDescendants, which restores the remembered item when rememberFocus is
        // on.
        requestFocus();
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (rememberFocus) {
            // child is the direct child of the list that contains the newly focused view.
            focusedViewHolder = getChildViewHolder(child);
        }
        // Redraws so that getChildDrawingOrder puts the newly focused child on top.
        invalidate();
    }

    public boolean hasValidFocusedHolder() {
        // A holder is invalid once its adapter position is NO_POSITION, for example after its item
        // was removed.
        return focusedViewHolder != null
                && focusedViewHolder.itemView != null
                && (focusedViewHolder.getAdapterPosition() != NO_POSITION);
    }

    public void setRememberFocus(boolean rememberFocus) {
        this.rememberFocus = rememberFocus;
    }

    public int getLastVisiblePosition() {
        // Returns 0 when there are no children. Otherwise it returns the adapter position of the
        // child at the last index.
        int lastVisibleItemPosition = 0;
        int count = getChildCount();
        if (count > 0) {
            View child = getChildAt(count - 1);
            lastVisibleItemPosition = getChildAdapterPosition(child);
        }
        return lastVisibleItemPosition;
    }

    /**
     * toggle sleep mode
     */
    public void setSleepMode(boolean sleep) {

        // A repeated value is a no-op. This class has no support flag, so the call always
        // proceeds.
        if (sleepMode == sleep) {
            return;
        }

        sleepMode = sleep;

        sleepAnimator.cancel();

        if (sleepMode) {
            if (hasFocus() && getFocusedChild() != null) {
                final ViewGroup.LayoutParams lp = getLayoutParams();
                int l = 0, t = 0, r = 0, b = 0;
                if(lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginlp = (MarginLayoutParams) lp;
                    l = marginlp.leftMargin;
                    r = marginlp.rightMargin;
                    t = marginlp.topMargin;
                    b = marginlp.bottomMargin;
                }
                // The overlay is enlarged by the layout margins to cover the margin area as well.
                sleepBackground.setBounds(-l, -t, getWidth() + l + r, getHeight() + t + b);
                sleepAnimator.setInterpolator(sleepInterpolator);
                sleepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        sleepBackground.setAlpha((int) value);
                        invalidate();
                    }
                });
                sleepAnimator.setDuration(2500).start();
            }
        } else {
            invalidate();
        }

        Log.d("RecyclerViewExt", "setSleepMode:" + sleepMode);
    }

    /**
     * Scratch rect reused by dispatchDraw, so drawing does not allocate.
     */
    public Rect focusedRect = new Rect();

    /**
     * Notified when ranges of adapter items change.
     */
    public interface ScrollChangeListener {
        /**
         * Each callback receives the changed range, followed by zero offsets from the adapter
         * observer.
         */
        void scrollChangeByItemsChanged(int positionStart, int itemCount, int offsetX, int offsetY);

        void scrollChangeByItemsInserted(int positionStart, int itemCount, int offsetX, int offsetY);

        void scrollChangeByItemsRemoved(int positionStart, int itemCount, int offsetX, int offsetY);
    }
}
