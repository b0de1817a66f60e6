/*
 * RecyclerView tuned for D-pad focus. It can remember the item that last held focus and send focus
 * back to it when focus re-enters the list. It draws the focused child last, through a swapped
 * drawing order and an optional redraw over a highlight. It can keep focus from leaving in chosen
 * directions, and it lets an external listener see key events first. Scroll offsets are
 * accumulated and clamped at zero, scroll callbacks are forwarded to an external ScrollListener,
 * and scrolledY decides whether focus is requested again after a scroll.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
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

import app.core.AppConfig;
import app.ui.animation.ViewUtils;
import app.common.focus.ScrollListener;

import java.util.ArrayList;

public class LazyLoadRecyclerview extends RecyclerView {
    
    public ScrollListener lazyLoadScrollListener;
    
    /**
     * Running totals from onScrolled, never below zero; scrolledY gates the refocus done after a
     * scroll.
     */
    public int scrolledX = 0;
    public int scrolledY = 0;
    /**
     * When true, requestChildFocus records focusedHolder, and addFocusables and
     * onRequestFocusInDescendants use it to restore focus.
     */
    public boolean rememberFocus = false;
    public RecyclerView.ViewHolder focusedHolder;
    public boolean drawFocusHighlight = false;
    /**
     * Drawn before the focused content is redrawn in dispatchDraw, only when drawFocusHighlight is
     * true; its bounds are not set in this class.
     */
    public ColorDrawable focusHighlight = new ColorDrawable(0xff000000);

    public KeyEventDispatchListener keyEventDispatchListener;

    /**
     * Directions set through setBlockFocusOutDirections in which focusSearch refuses to return a
     * view outside this list.
     */
    public int[] blockFocusOutDirections;
    
    public LazyLoadRecyclerview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // With the list itself not focusable, focus goes to its items; FOCUS_AFTER_DESCENDANTS
        // lets the list take focus only when no descendant can.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setHasFixedSize(true);
        setFocusable(false);
        setFocusableInTouchMode(false);
        // Without touch, clipping is turned off so children can draw past their own bounds and
        // into the padding.
        if (!AppConfig.touchEnabled) {
            setClipToPadding(false);
            setClipChildren(false);
        }
        // Required for the getChildDrawingOrder override to be consulted.
        setChildrenDrawingOrderEnabled(true);

        // 设置滑动监听
        addOnScrollListener(new ScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                    int scrollState) {
                super.onScrollStateChanged(recyclerView, scrollState);

                // 滚动时有焦点丢失现象，在滚动后重新请求获取焦点
                if (enabled && getScrolledY() > 0 && !hasFocus()) {
                    Log.d("RecyclerViewExt", "recyclerview lose focus!");
                    refocus();
                }
                
                // 如果有外部监听器传入，需要分发事件
                if (lazyLoadScrollListener != null) {
                    lazyLoadScrollListener.onScrollStateChanged(recyclerView, scrollState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (lazyLoadScrollListener != null) {
                    lazyLoadScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    /**
     * 重新获取一次焦点
     */
    public void refocus() {
        // Because descendants get focus first, this ends in onRequestFocusInDescendants, which
        // picks the remembered item when rememberFocus is on.
        requestFocus();
    }
    
    /**
     * 设置外部滚动事件监听器
     * @param lazyLoadScrollListener 外部滚动事件，用于处理监听recyclerview滚动的，可由调用此类的页面实现，回调方法由ScrollListener实现
     */
    public void setLazyLoadScrollListener(ScrollListener lazyLoadScrollListener) {
        this.lazyLoadScrollListener = lazyLoadScrollListener;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // Only applies when focus enters from outside with rememberFocus on. Left or right entry
        // offers the remembered item, then the first focusable descendant, then the list itself.
        // Other directions offer only the list, so focus lands on it and
        // onRequestFocusInDescendants then chooses the child.
        if (rememberFocus && !hasFocus()) {
            // 记住焦点位置，焦点进入本View时，智能找到重现找到焦点而不是默认第一个
            switch (direction) {
                // 进左侧或右侧时，跳到可聚焦张图
                case View.FOCUS_LEFT:
                case View.FOCUS_RIGHT:
                    if (hasFocusedHolder()) {
                        //跳到记忆焦点的view
                        views.add(focusedHolder.itemView);
                    } else {

                        // 尝试寻找可聚焦的子view
                        final View focusableView = findFocusableView(this);
                        if (focusableView != null) {
                            views.add(focusableView);
                        } else {
                            // 如果没有可聚焦的子view，就把自己放上去顶
                            views.add(this);
                        }
                    }
                    break;
                default:
                    views.add(this);
                    break;
            }
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    /**
     * 找到我的第一个可聚焦的子view
     */
    public final View findFocusableView(View v) {
        // Depth-first, pre-order search that returns v itself when v is focusable; hasFocusable
        // lets it skip groups with nothing focusable inside.
        if (v.isFocusable()) {
            return v;
        } else if (v instanceof ViewGroup && v.hasFocusable()) {
            ViewGroup group = (ViewGroup) v;
            final int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = findFocusableView(group.getChildAt(i));
                if (child != null) {
                    return child;
                }
            }

        }

        return null;
    }

    /**
     * 把子孙view的矩形偏移到本View的坐标系
     */
    public final void offsetRectToParent(View descendant, Rect rect) {
        // Walks from the descendant's parent up to, but not including, this list, adding each
        // ancestor's position minus its scroll. Example: a parent at (100,40) with no scroll,
        // directly inside this list, turns a rect at (5,5) into (105,45).
        if (descendant == this) {
            return;
        }

        for (ViewParent p = descendant.getParent(); p != null
                && p instanceof View && p != this; p = p.getParent()) {
            View parent = (View)p;

            rect.offset(parent.getLeft() - parent.getScrollX(),
                    parent.getTop() - parent.getScrollY());
        }
    }
    
    @Override
    public void dispatchDraw(Canvas canvas) {
        // Normal drawing runs first, then the focused content is drawn again on top.
        super.dispatchDraw(canvas);

        // 把focused的View提到最后绘制，所以焦点永远最高层，不会被其他子View遮住
        if (drawFocusHighlight && hasFocus() && getFocusedChild() != null) {
            focusHighlight.draw(canvas);

            View child = getFocusedChild();
            if (child.isFocused()) {
                // The focused child is itself the focused view, so it is simply drawn a second
                // time.
                drawChild(canvas, child, 0);
            } else {
                // 焦点在子view上面，比如child本身是ViewGroup,这里需要找到具体的view
                View descendant = child.findFocus();
                if (descendant != null) {
                    canvas.save();

                    // Reuses the focusedRect field instead of allocating a rect on every frame.
                    child.getFocusedRect(focusedRect);
                    offsetRectToParent(descendant, focusedRect);
                    // The canvas is shifted by the focused rect's offset through the descendant's
                    // ancestors, then the descendant is drawn a second time; save and restore keep
                    // the shift from leaking into later drawing.
                    canvas.translate(focusedRect.left, focusedRect.top);

                    drawChild(canvas, descendant, 0);
                    canvas.restore();
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A listener that returns true consumes the event before RecyclerView sees it.
        if (keyEventDispatchListener != null
                && keyEventDispatchListener.dispatchKeyEvent(event)) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    public void addItemOffsets(final int left,
                               final int top,  final int right, final int bottom) {
        // Every item gets the same offsets; each call adds another decoration, and RecyclerView
        // sums the offsets of all decorations.
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                outRect.set(left, top, right, bottom);
            }
        });
    }

    public Rect focusedRect = new Rect();

    public boolean hasFocusedHolder() {
        // A holder whose item has been removed from the adapter reports NO_POSITION and counts as
        // having no remembered focus.
        return focusedHolder != null && focusedHolder.itemView != null &&
                focusedHolder.getAdapterPosition() != RecyclerView.NO_POSITION;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Two filters run on the normal result. A target outside this list in a blocked direction
        // returns the current view, so focus stays put. A target still marked dirty also keeps
        // focus on the current view.
        View ret = super.focusSearch(focused, direction);

        if (ret != null) {
            // 根据方向锁定焦点，而不是用滑动来挡住焦点
            if (ViewUtils.contains(direction, blockFocusOutDirections)) {
                // 判断焦点范围
                if (!ViewUtils.isDescendant(ret, this)) {
                    return focused;
                }
            }

            Log.d("RecyclerViewExt", "focusSearch: ret.willNotDraw() " + ret.willNotDraw()
                    +" ret.isDirty() " + ret.isDirty()
                    + " ret is " + ret );
            if (ret.isDirty()) {
                return focused;
            }
        } else {
            Log.d("RecyclerViewExt", "EnjoyLayoutManger onFocusSearchFailed: focusSearch: ");
        }

        return ret;
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // Swaps the focused child with the last drawing slot. Example: with 5 children and focus
        // at index 1, i=1 maps to 4 and i=4 maps to 1, so the focused child is drawn last. A
        // negative index falls back to i.
        int childIndex = i;
        // 焦点子View与最后绘制的位置互换，使其绘制在最上层
        final View child = getFocusedChild();
        if (child != null) {
            if (getChildAt(i) == child) {
                childIndex = childCount - 1;
            } else if (i == childCount - 1) {
                childIndex = indexOfChild(child);
            }

            childIndex = childIndex >= 0 ? childIndex : i;
        }

        return childIndex;
    }

    public int getScrolledY() {
        return scrolledY;
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction,
                                               Rect previouslyFocusedRect) {
        // Restores the remembered item when it is still in the adapter. Otherwise it clears the
        // memory and focuses the first focusable descendant, then still calls super.
        if (rememberFocus) {
            if (hasFocusedHolder()) {
                focusedHolder.itemView.requestFocus(direction);
                return true;
            } else {
                focusedHolder = null;

                final View focusableView = findFocusableView(this);
                if (focusableView != null && focusableView != this) {
                    focusableView.requestFocus(direction);
                }
            }
        }

        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Clamping keeps the totals at zero or above even when the scroll deltas add up to a
        // negative value.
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
    public void requestChildFocus(View child, View focused) {
        // The holder is recorded for the direct child that contains the focused view; invalidate
        // redraws so the new drawing order and highlight take effect.
        super.requestChildFocus(child, focused);

        if (rememberFocus) {
            focusedHolder = getChildViewHolder(child);
        }

        invalidate();
    }

    @Override
    public void smoothScrollBy(int dx, int dy) {
        super.smoothScrollBy(dx, dy);
    }

    public void setBlockFocusOutDirections(int ... directions) {
        // With no arguments this is an empty array, so no direction is blocked.
        blockFocusOutDirections = directions;
    }

    public void setRememberFocus(boolean record) {
        rememberFocus = record;
    }

    public void setKeyEventDispatchListener(KeyEventDispatchListener listener) {
        keyEventDispatchListener = listener;
    }

    public interface KeyEventDispatchListener {
        boolean dispatchKeyEvent(KeyEvent event);
    }
}
