/*
 * Shows an adapter's items in one row or column, keeping only the items that fit on screen
 * attached as children, and frames the selected item with a separate focus ImageView. D-pad keys
 * move curFocusIndex; when the target item lies off screen, a page turn computes a scroll offset,
 * adds the items for the next page, animates the focus image to where the item will land, and
 * starts the Scroller. Each onLayout during a turn adds the Scroller's step to contentOffset, lays
 * the children out again, moves off-screen children into per-type recycle queues and posts another
 * requestLayout until the scroll ends. At the edge of the loaded data the container calls the
 * boundary listener instead of moving. initParams and setAdapter must run before the first layout.
 */
package tv.fun.orange.commonres.widget.tvlistview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build.VERSION_CODES;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.Scroller;

import app.tvlist.focus.FocusAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import tv.fun.orange.commonres.R;
import tv.fun.orange.commonres.widget.FocusbleLayout;

public class TVListContainer extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final float CARD_SCALE_VALUE = 1.08f;
    /**
     * Scroller position already applied to contentOffset, so that onLayout adds only the step
     * since the last frame; reset to 0 before each startScroll.
     */
    public int lastScrollPos;
    public OnSelectListener selectListener;
    public OnTriggerBoundaryListener triggerBoundaryListener;
    public OnTurnPageListener turnPageListener;
    // 0 空闲; 1 翻页中
    public int scrollState;
    /**
     * Set to FOCUS_RIGHT or FOCUS_LEFT by doTurnPageAnimator; onLayout uses it to tell the
     * turn-page listener the direction once the scroll ends.
     */
    public int turnDirection;
    /**
     * HORIZONTAL or VERTICAL; every layout step reads x and width in the first case and y and
     * height in the second.
     */
    public int orientation;
    public TVListAdapter adapter;
    public ImageView focusImage;
    public Paint dividerPaint;
    /**
     * Adapter position of the selected item, not a child position; getChildForIndex converts it.
     */
    public int curFocusIndex;
    /**
     * Number of forward page turns since the last full reset; key suffix into pageOffsets.
     */
    public int pageIndex;
    // 当前网络请求的页面
    public int curNetPageIndex;
    /**
     * Leading offset restored by a full reset; a forward turn scrolls so the first item of the new
     * page starts here.
     */
    public int initialOffset;
    /**
     * Main-axis position of the first attached child, without padding; layoutChildren places all
     * children from it.
     */
    public int contentOffset;
    /**
     * Offset of the turn in progress (negative forward, positive backward). Fill and removal loops
     * add it so they treat the target page as the screen; cleared when the scroll state returns to
     * 0.
     */
    public int turnOffset;
    /**
     * Margin the focus image extends past the item on each side along the main axis.
     */
    public int focusPadding;
    public int itemSpacing;
    /**
     * Measure specs kept from onMeasure; children get their cross-axis size from them and
     * getFocusRect reads their size.
     */
    public int heightMeasureSpec;
    public int widthMeasureSpec;
    /**
     * startIndex..endIndex is the adapter range of the attached children, child i holding item
     * startIndex + i. Both are -1 after a full reset; endIndex = startIndex - 1 marks an empty
     * window that fillChildrenEnd refills from startIndex.
     */
    public int startIndex;
    public int endIndex;
    /**
     * Item that held focus before the last doFocusChange; updateFocusScale shrinks it.
     */
    public int lastFocusIndex;
    public boolean needDivider;

    /**
     * Offset of each forward turn, stored under "page" plus the page number it left. A backward
     * turn to that page replays the negated value, so it lands exactly where the page was; e.g.
     * leaving page 0 with -860 stores page0 = -860 and returning scrolls by +860.
     */
    public HashMap<String, Integer> pageOffsets = new HashMap<String, Integer>();

    /**
     * When true the next onLayout rebuilds children from scratch; otherwise onLayout only advances
     * the page-turn scroll.
     */
    public boolean layoutPending = false;

    /**
     * One queue of detached views per adapter view type, indexed by getItemViewType.
     */
    public List<Queue<View>> recycledViews = new ArrayList<Queue<View>>();

    /**
     * Turns on card scaling of the selected item and the scaled focus rectangle in vertical mode.
     */
    public boolean animationEnabled = false;
    public FocusbleLayout.FocusState focusState = FocusbleLayout.FocusState.NONE;
    /**
     * Added to both coordinates of the focus rectangle only in vertical mode without animation.
     */
    public int focusOffset = 0;
    public FocusAnimator focusAnimator = null;
    /**
     * True while a focus-image animation runs, set by animatorListener.
     */
    public boolean animating = false;

    // 焦点切换前保存原始的焦点index
    public int savedFocusIndex = 0;
    /**
     * Drives the page-turn scroll. Its interpolator sin(t·π/2) starts fast and eases out; halfway
     * in time, t = 0.5 gives about 0.707 of the distance.
     */
    public Scroller scroller;

    /**
     * Five values in the order contentOffset, startIndex, endIndex, pageIndex, curFocusIndex;
     * restoreAttributes reads entries 0, 1, 3 and 4.
     */
    public ArrayList<Integer> savedAttributes = new ArrayList<Integer>();

    /**
     * Posted on the next animation frame while the Scroller runs, so onLayout runs once per frame
     * until the turn ends.
     */
    public Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            requestLayout();
        }
    };

    /**
     * Attached to each FocusAnimator. The end of the move reports the new selection; the start
     * rescales the cards when the list is focused with animation on.
     */
    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animation) {
            animating = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
            dispatchSelected();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
            animating = true;

            if (animationEnabled && focusState == FocusbleLayout.FocusState.FOCUSED) {
                updateFocusScale();
            }
        }
    };

    /**
     * 选中监听
     */
    public interface OnSelectListener {
        /**
         * 选中完成回调
         *
         * @param from
         */
        void onSelected(int from);
    }

    /**
     * Raised when focus would move before the first item or past the loaded data, with the current
     * network page and the page wanted.
     */
    public interface OnTriggerBoundaryListener {
        /**
         * 到达焦点边界回调
         *
         * @param request 当前页数
         * @param type    目标页数
         */
        void OnTriggerBoundary(int request, int type);
    }

    /**
     * Receives the item window at the start and end of each page-turn scroll.
     */
    public interface OnTurnPageListener {
        void onTurnPageStart(boolean toRight, int startIndex, int endIndex);

        void onTurnPageStop(boolean toRight, int startIndex, int endIndex);
    }

    public TVListContainer(Context context) {
        this(context, null);
    }

    /**
     * Makes the container itself focusable, so it receives the D-pad keys instead of its children.
     */
    public TVListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(getContext(), new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                return (float) Math.sin(t * Math.PI / 2.0f);
            }
        });
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Returns null when there are no children.
     */
    private View getEndChild() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * Current position and measured size of the focus image, used as the start of a focus
     * animation.
     */
    private FocusAnimator.Bounds getFocusValue() {
        return new FocusAnimator.Bounds(focusImage.getX(), focusImage.getY(), focusImage.getMeasuredWidth(), focusImage.getMeasuredHeight());
    }

    private View getStartChild() {
        return getChildAt(0);
    }

    /**
     * Only checks the upper bound; a type equal to or above the number of queues is neither
     * recycled nor reused.
     */
    public final boolean isViewTypeValid(int type) {
        return type < recycledViews.size();
    }

    public boolean isTurningPage() {
        return scrollState == 1;
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Places children end to end from contentOffset plus padding, with itemSpacing between them.
     * childTop starts equal to childLeft because only one of them is used. Example: contentOffset
     * 20, left padding 5, widths 100, spacing 10 gives lefts 25, 135 and 245.
     */
    public void layoutChildren() {
        int childCount = getChildCount();

        Log.d("TVListContainer", "layoutChildren childCount=" + childCount);

        if (childCount <= 0) {
            return;
        }

        int childLeft = contentOffset;
        int childTop = childLeft;

        if (orientation == HORIZONTAL) {
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                final int left = childLeft + getPaddingLeft();
                final int top = getPaddingTop();
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                childLeft += child.getMeasuredWidth() + itemSpacing;
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                final int left = getPaddingLeft();
                final int top = childTop + getPaddingTop();
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                childTop += child.getMeasuredHeight() + itemSpacing;
            }
        }
    }

    /**
     * Sizes the focus image along the main axis to the selected item plus twice focusPadding,
     * keeps its cross-axis size, and jumps it there without animation. A later requestLayout is
     * posted because this runs inside onLayout. Does nothing if the selected item is not attached.
     */
    public void layoutFocusImage() {
        Log.d("TVListContainer", "layoutFocusImage");

        if (null != focusImage) {
            View focusView = getSelectedChild();
            if (focusView != null) {
                if (orientation == HORIZONTAL) {
                    focusImage.measure(
                            MeasureSpec.makeMeasureSpec(focusView.getMeasuredWidth() + focusPadding * 2,
                                    MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(focusImage.getMeasuredHeight(),
                                    MeasureSpec.EXACTLY));
                } else {
                    focusImage.measure(
                            MeasureSpec.makeMeasureSpec(focusImage.getMeasuredWidth(),
                                    MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(focusView.getMeasuredHeight() + focusPadding * 2,
                                    MeasureSpec.EXACTLY));
                }
                moveFocusImage(getFocusRect(focusView), false, 0);
                if (hasFocus()) {
                    focusView.setSelected(true);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        focusImage.requestLayout();
                    }
                });
            }
        }
    }

    /**
     * Cross-axis size comes from the parent spec minus padding. Along the main axis a positive
     * size is exact; otherwise (wrap or match) the spec is UNSPECIFIED, so the child takes its
     * natural size.
     */
    public final void measureChildView(View child) {
        int widthSpec;
        int heightSpec;

        ViewGroup.LayoutParams params = getChildLayoutParams(child);

        if (orientation == HORIZONTAL) {
            heightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, getPaddingTop()
                    + getPaddingBottom(), params.height);
            if (params.width > 0) {
                widthSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
            } else {
                widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
        } else {
            widthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, getPaddingLeft()
                    + getPaddingRight(), params.width);
            if (params.height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
        }

        child.measure(widthSpec, heightSpec);
    }

    /**
     * Rebuilds the layout from the values stored by saveAttributes.
     */
    public void restoreLayout() {
        restoreAttributes();

        requestLayout();
    }

    public final void dispatchSelected() {
        if (selectListener != null) {
            selectListener.onSelected(getCurFocusIndex());
        }
    }

    /**
     * Jumps focus to the first item of the next page or the last item of the previous page.
     * Example: 6 items per page and focus 8 (page 1): right gives 12, left gives 5. A target past
     * the adapter's last item restores focus and returns false. A target past the loaded network
     * page saves the layout and asks for the next page. Left from page 0 gives -1 and asks for the
     * previous page. Ignored during a turn.
     */
    public boolean onScrollBarMove(boolean toRight) {
        Log.i("TVListContainer", "ScrollBar onScrollBarMove,toRight:" + toRight);
        if (scrollState == 1) {
            return false;
        }

        Log.i("TVListContainer", "ScrollBar onScrollBarMove begin,mCurFocusIndex:" + curFocusIndex);
        savedFocusIndex = curFocusIndex;
        if (toRight) {
            int currentPage = curFocusIndex / adapter.getNumItemPerPage();
            curFocusIndex = (currentPage + 1) * adapter.getNumItemPerPage();

            if (curFocusIndex > adapter.getCount() - 1) {
                curFocusIndex = savedFocusIndex;
                return false;
            }

            if (curFocusIndex > adapter.getNetPageSize() - 1) {
                curFocusIndex = savedFocusIndex;
                saveAttributes();

                if (triggerBoundaryListener != null) {
                    triggerBoundaryListener.OnTriggerBoundary(curNetPageIndex, curNetPageIndex + 1);
                }
            } else {
                doFocusChange(savedFocusIndex, curFocusIndex);
            }
        } else {
            int currentPage = curFocusIndex / adapter.getNumItemPerPage();
            curFocusIndex = (currentPage) * adapter.getNumItemPerPage() - 1;

            if (curFocusIndex < 0) {
                curFocusIndex = savedFocusIndex;
                if (triggerBoundaryListener != null) {
                    triggerBoundaryListener.OnTriggerBoundary(curNetPageIndex, curNetPageIndex - 1);
                }
            } else {
                doFocusChange(savedFocusIndex, curFocusIndex);
            }
        }
        Log.i("TVListContainer", "ScrollBar onScrollBarMove end,mCurFocusIndex:" + curFocusIndex);
        return true;
    }

    /**
     * Forward: if the last child runs past the screen, the offset brings its start to
     * initialOffset, otherwise the slot after it. Example: initialOffset 40, last child 900..1100,
     * width 1000 gives -860. The offset is stored under the current page and the page count goes
     * up. Then items are added beyond the end, counted with turnOffset, so the next page exists
     * before scrolling. Backward: the page count goes down, the stored offset is negated and items
     * are added before the start.
     */
    public int prepareTurnPage(boolean toRight) {
        int offset = 0;

        Log.d("TVListContainer", "prepareTurnPage");

        if (toRight) {
            View lastView = getEndChild();
            if (lastView != null) {
                int start;
                int end;
                int screenSize;

                if (orientation == HORIZONTAL) {
                    start = lastView.getLeft();
                    end = lastView.getRight();
                    screenSize = getWidth();
                } else {
                    start = lastView.getTop();
                    end = lastView.getBottom();
                    screenSize = getHeight();
                }

                if (end > screenSize) {
                    offset = -(start - initialOffset);
                } else {
                    offset = -(end + itemSpacing - initialOffset);
                }

                pageOffsets.put("page" + pageIndex, offset);
                ++pageIndex;
                turnOffset = offset;
                fillChildrenEnd(end, false);
            } else {
                Log.e("TVListContainer", "turnPage error toRight:" + toRight);
            }
        } else {
            int start = 0;
            View firstView = getStartChild();
            if (firstView != null) {
                if (orientation == HORIZONTAL) {
                    start = firstView.getLeft();
                } else {
                    start = firstView.getTop();
                }
            } else {
                Log.e("TVListContainer", "turnPage error toRight:" + toRight);
            }
            --pageIndex;
            offset = -pageOffsets.get("page" + pageIndex);
            turnOffset = offset;
            fillChildrenStart(start);
        }

        return offset;
    }

    /**
     * Reads the system setting; if it is absent the default 0 counts as off.
     */
    public final boolean isSoundEffectsEnabled() {
        return Settings.System.getInt(getContext().getContentResolver(), "sound_effects_enabled", 0) != 0;
    }

    /**
     * Queues the view under the type its adapter position had; views of an unknown type are not
     * queued.
     */
    public final void recycleView(int index, View view) {
        int viewType = adapter.getItemViewType(index);
        if (isViewTypeValid(viewType)) {
            recycledViews.get(viewType).offer(view);
        }
    }

    /**
     * Start side: removes leading children whose far edge is at or before the threshold, which is
     * 0, or -turnOffset during a backward turn; after each removal contentOffset is taken from the
     * new first child. End side: removes trailing children whose near edge is at or past the
     * screen size, or past screen size minus turnOffset during a forward turn, so items about to
     * scroll in stay. Example: width 1000 and turnOffset -860 give an end threshold of 1860.
     */
    public void removeNonVisibleChildren() {
        Log.d("TVListContainer", "removeNonVisibleChildren");

        int invisibleSize;
        int visibleSize;

        View startChild = getStartChild();
        if (startChild != null) {
            int startEdge;
            if (orientation == HORIZONTAL) {
                startEdge = startChild.getRight();
                if (turnOffset > 0) {
                    invisibleSize = -turnOffset;
                } else {
                    invisibleSize = 0;
                }
            } else {
                startEdge = startChild.getBottom();
                if (turnOffset > 0) {
                    invisibleSize = -turnOffset;
                } else {
                    invisibleSize = 0;
                }
            }
            visibleSize = startEdge;
        } else {
            invisibleSize = 0;
            visibleSize = 0;
        }

        // Each removal advances startIndex, so child 0 keeps matching startIndex.
        while (startChild != null && visibleSize <= invisibleSize) {
            Log.d("TVListContainer", "removeChildren from start, index=" + startIndex);

            recycleView(startIndex, startChild);
            removeViewInLayout(startChild);
            startIndex++;
            startChild = getStartChild();
            if (startChild != null) {
                if (orientation == HORIZONTAL) {
                    visibleSize = startChild.getRight();
                    contentOffset = startChild.getLeft() - getPaddingLeft();
                } else {
                    visibleSize = startChild.getBottom();
                    contentOffset = startChild.getTop() - getPaddingTop();
                }
            }
        }

        invisibleSize = 0;
        visibleSize = 0;

        View endChild = getEndChild();
        if (endChild != null) {
            int endEdge;
            if (orientation == HORIZONTAL) {
                endEdge = endChild.getLeft();
                if (turnOffset >= 0) {
                    invisibleSize = getWidth();
                } else {
                    invisibleSize = getWidth() - turnOffset;
                }
            } else {
                endEdge = endChild.getTop();
                if (turnOffset >= 0) {
                    invisibleSize = getHeight();
                } else {
                    invisibleSize = getHeight() - turnOffset;
                }
            }
            visibleSize = endEdge;
        }

        while (endChild != null && visibleSize >= invisibleSize) {
            Log.d("TVListContainer", "removeChildren from end, index=" + endIndex);
            recycleView(endIndex, endChild);
            removeViewInLayout(endChild);
            endIndex--;

            endChild = getEndChild();
            if (endChild != null) {
                if (orientation == HORIZONTAL) {
                    visibleSize = endChild.getLeft();
                } else {
                    visibleSize = endChild.getTop();
                }
            }
        }
    }

    public void clearAllLayout() {
        clearLayout(true);
    }

    /**
     * Drops all children and position state; pageOffsets survive unless clearAllData.
     */
    public void clearLayout(boolean clearAllData) {
        resetLayoutState(false, clearAllData);
    }

    /**
     * With keepStartPos, contentOffset, startIndex, focus and page stay and endIndex becomes
     * startIndex - 1, so the next layout refills from the same first item; Math.max keeps endIndex
     * at -1 when startIndex is -1. Without it, everything returns to the first item. In both cases
     * the turn state is cleared and the next onLayout does a full fill.
     */
    public void resetLayoutState(boolean keepStartPos, boolean clearAllData) {
        layoutPending = true;

        if (keepStartPos) {
            endIndex = Math.max(startIndex, 0) - 1;
        } else {
            contentOffset = initialOffset;
            curFocusIndex = 0;
            pageIndex = 0;

            startIndex = -1;
            endIndex = -1;
            lastFocusIndex = -1;
        }

        turnOffset = 0;
        scrollState = 0;
        turnDirection = 0;
        if (clearAllData) {
            pageOffsets.clear();
        }

        removeAllViewsInLayout();
        invalidate();
        requestLayout();
    }

    /**
     * Rebuilds from the first item only when the list has turned at least one page forward.
     */
    public void resetIfOnPage() {
        if (pageIndex > 0) {
            onDataSetInvalidated();
        }
    }

    /**
     * saveAttributes must have run first, since the list is read by position. clearLayout runs
     * first because it resets every field that is then overwritten; endIndex = startIndex - 1
     * makes the next layout fill from the saved first item.
     */
    public final boolean restoreAttributes() {
        if (savedAttributes == null) {
            Log.e("TVListContainer", "restoreAttribute error!");
            return false;
        }

        clearLayout(false);
        contentOffset = savedAttributes.get(0);
        startIndex = savedAttributes.get(1);
        endIndex = startIndex - 1;
        pageIndex = savedAttributes.get(3);
        curFocusIndex = savedAttributes.get(4);

        Log.d("TVListContainer", "restoreAttribute: mContentOffset=" + contentOffset + ",mStartIndex="
                + startIndex + ",mEndIndex=" + endIndex + ",mCurFocusIndex=" + curFocusIndex);

        requestLayout();

        return true;
    }

    /**
     * Called before the boundary listener asks for more data, so restoreLayout can rebuild the
     * same window afterwards.
     */
    public final void saveAttributes() {
        savedAttributes.clear();
        savedAttributes.add(contentOffset);
        savedAttributes.add(startIndex);
        savedAttributes.add(endIndex);
        savedAttributes.add(pageIndex);
        savedAttributes.add(curFocusIndex);

        Log.d("TVListContainer", "saveAttribute: mContentOffset=" + contentOffset + ",mStartIndex="
                + startIndex + ",mEndIndex=" + endIndex + ",mCurFocusIndex=" + curFocusIndex);
    }

    /**
     * The listener hears only the changes 0→1 (start) and 1→0 (stop); leaving state 1 also clears
     * turnOffset.
     */
    public final void setScrollState(int state, boolean toRight) {
        Log.i("TVListContainer", "setScrollState,scrollstate:" + state + ",mCurScrollState:"
                + scrollState);
        if (scrollState != state) {
            if (turnPageListener != null) {
                if (scrollState == 0 && state == 1) {
                    turnPageListener.onTurnPageStart(toRight, getStartIndex(), getEndIndex());
                } else if (scrollState == 1 && state == 0) {
                    turnOffset = 0;
                    turnPageListener.onTurnPageStop(toRight, getStartIndex(), getEndIndex());
                }
            }
        }

        scrollState = state;
    }

    /**
     * Measures right after adding, because the fill loops read the measured size at once to
     * advance their edge.
     */
    public final void addChildInLayout(View child, int index) {
        addViewInLayout(child, index, getChildLayoutParams(child), true);
        measureChildView(child);
    }

    /**
     * Rebuilds from the current first item, keeping focus and page.
     */
    public void onDataSetChanged() {
        Log.d("TVListContainer", "doDataSetChange");
        resetLayoutState(true, false);
    }

    public TVListAdapter getAdapter() {
        return adapter;
    }

    public int getContentOffset() {
        return contentOffset;
    }

    public int getCurFocusIndex() {
        return curFocusIndex;
    }

    public int getCurNetPageIndex() {
        return curNetPageIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public ImageView getFocusImage() {
        return focusImage;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Null when the focused item is outside the attached window.
     */
    public View getSelectedChild() {
        return getChildForIndex(curFocusIndex);
    }

    public int getStartIndex() {
        return startIndex;
    }

    /**
     * Rebuilds from the first item but keeps pageOffsets.
     */
    public void onDataSetInvalidated() {
        Log.d("TVListContainer", "doDataSetInvalide");
        clearLayout(false);
    }

    /**
     * Shows the focus image and scales the selected card up at once (zero duration).
     */
    public void doEnterAnimation() {
        Log.d("TVListContainer", "doEnterAnimation");
        if (animationEnabled) {
            if (focusImage != null) {
                focusImage.setVisibility(VISIBLE);
            }

            View view = getChildForIndex(curFocusIndex);
            if (view != null) {
                animateFocusScale(view, true, true);
            }
        }
    }

    public void doExitAnimation() {
        Log.d("TVListContainer", "doExitAnimation");
        if (animationEnabled) {
            View view = getChildForIndex(curFocusIndex);
            if (view != null) {
                animateFocusScale(view, false, true);
            }
        }
    }

    /**
     * Over 200 ms shrinks the previously focused card and enlarges the current one, when attached.
     */
    public void updateFocusScale() {
        View lastView = getChildForIndex(lastFocusIndex);
        View currentView = getChildForIndex(curFocusIndex);
        if (lastView != null) {
            animateFocusScale(lastView, false, false);
        }

        if (currentView != null) {
            animateFocusScale(currentView, true, false);
        }
    }

    /**
     * Does nothing unless the old item is attached. The new item is marked selected only if this
     * view itself has focus. The index changes before turning, so the turn reads the new
     * selection. An attached target inside the screen gets a 200 ms focus move; one partly outside
     * triggers a page turn that way. A detached target turns the page with the focus start taken
     * from the old item.
     */
    public void doFocusChange(int lastFocusIdx, int focusIdx) {
        Log.d("TVListContainer", "doFocusChange fromIdx:" + lastFocusIdx + ",toIdx:" + focusIdx);
        View view = getChildForIndex(lastFocusIdx);
        View focusView = getChildForIndex(focusIdx);

        lastFocusIndex = lastFocusIdx;

        if (view != null) {
            view.setSelected(false);
            if (focusView != null) {
                if (isFocused()) {
                    focusView.setSelected(true);
                }
            }
            setCurFocusIndex(focusIdx);

            if (focusView != null) {
                if (orientation == HORIZONTAL) {
                    if (focusView.getX() < 0) {
                        turnPage(false);
                    } else if (focusView.getX() + focusView.getMeasuredWidth() > getWidth()) {
                        turnPage(true);
                    } else {
                        moveFocusImage(getFocusRect(focusView), true, 200);
                    }
                } else {
                    if (focusView.getY() < 0) {
                        turnPage(false);
                    } else if (focusView.getY() + focusView.getMeasuredHeight() > getHeight()) {
                        turnPage(true);
                    } else {
                        moveFocusImage(getFocusRect(focusView), true, 200);
                    }
                }
            } else {
                Log.e("TVListContainer", "doFocusChange focusView is null!");
                if (view != null) {
                    doTurnPageAnimator(focusIdx > lastFocusIdx, true, view);
                }
            }
        } else {
            Log.d("TVListContainer", "doFocusChange fromIdx:" + lastFocusIdx + ",toIdx:"
                    + focusIdx + ",fromView:" + view);
        }
    }

    /**
     * Returns early when the image already has the target position and size along the main axis.
     * The animated path reports the selection when it ends through animatorListener; the immediate
     * path sets position and layout size directly and reports nothing.
     */
    public final void moveFocusImage(FocusAnimator.Bounds focusBounds, boolean requestAnim, long duration) {

        if (focusImage != null) {
            if (orientation == HORIZONTAL) {
                if (focusImage.getX() == focusBounds.x && focusImage.getMeasuredWidth() == focusBounds.width) {
                    return;
                }
            } else {
                if (focusImage.getY() == focusBounds.y
                        && focusImage.getMeasuredHeight() == focusBounds.height) {
                    return;
                }
            }

            if (requestAnim) {
                focusAnimator = new FocusAnimator(getFocusValue(), focusBounds, focusImage);
                focusAnimator.setDuration(duration);
                focusAnimator.setListener(animatorListener);
                focusAnimator.start();
            } else {
                focusImage.setX(focusBounds.x);
                focusImage.setY(focusBounds.y);
                ViewGroup.LayoutParams params = focusImage.getLayoutParams();
                params.width = focusBounds.width;
                params.height = focusBounds.height;
                focusImage.setLayoutParams(params);
            }
        }
    }

    public void turnPage(boolean toRight) {
        doTurnPageAnimator(toRight, false, null);
    }

    /**
     * A running scroll is stopped first, so its remainder is dropped. prepareTurnPage adds the
     * target page's items, so the selected child can be found after it. The focus target is the
     * selected child's rectangle, or with startAtItem the old item's rectangle moved one item over
     * (e.g. x 500, width 200, spacing 20, forward gives 720). It is then shifted by the offset so
     * the image ends where the item will be after the 400 ms scroll. requestLayout starts the
     * per-frame onLayout steps.
     */
    public void doTurnPageAnimator(boolean toRight, boolean startAtItem, View view) {

        turnDirection = toRight ? FOCUS_RIGHT : FOCUS_LEFT;

        if (scroller.computeScrollOffset()) {
            Log.e("TVListContainer", "doTurnPageAnimator forceFinished");
            scroller.forceFinished(true);
        }
        int offset = prepareTurnPage(toRight);

        View selectView = getSelectedChild();
        FocusAnimator.Bounds focusBounds;
        if (startAtItem) {
            focusBounds = getFocusRect(view);
            if (orientation == HORIZONTAL) {
                focusBounds.width = selectView.getMeasuredWidth() + focusPadding * 2;
                if (toRight) {
                    focusBounds.x += view.getMeasuredWidth() + itemSpacing;
                } else {
                    focusBounds.x -= selectView.getMeasuredWidth() + itemSpacing;
                }
            } else {
                focusBounds.height = selectView.getMeasuredHeight() + focusPadding * 2;
                if (toRight) {
                    focusBounds.y += view.getMeasuredHeight() + itemSpacing;
                } else {
                    focusBounds.y -= selectView.getMeasuredHeight() + itemSpacing;
                }
            }
        } else {
            focusBounds = getFocusRect(selectView);
        }

        if (orientation == HORIZONTAL) {
            focusBounds.x += offset;
        } else {
            focusBounds.y += offset;
        }
        moveFocusImage(focusBounds, true, 200);

        int x = 0;
        int y = 0;
        if (orientation == HORIZONTAL) {
            x = offset;
        } else {
            y = offset;
        }

        Log.d("TVListContainer", "doTurnPageAnimator offset=" + offset);
        lastScrollPos = 0;
        scroller.startScroll(0, 0, x, y, 400);
        setScrollState(1, toRight);

        requestLayout();
    }

    /**
     * Draws a line halfway through the spacing after each child, except after the adapter's last
     * item. itemSpacing / 2 is integer division, so a spacing of 15 draws at 7.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Log.d("TVListContainer", "onDraw");

        super.onDraw(canvas);

        if (needDivider && dividerPaint != null) {
            final int count = getChildCount();

            Log.d("TVListContainer", "onDraw childCount=" + count);

            if (count > 0) {
                int drawCount = endIndex >= (adapter.getCount() - 1) ? count - 1 : count;

                if (orientation == HORIZONTAL) {
                    for (int i = 0; i < drawCount; i++) {
                        View child = getChildAt(i);
                        float x = child.getRight() + itemSpacing / 2;
                        canvas.drawLine(x, 0, x, child.getMeasuredHeight(), dividerPaint);
                    }
                } else {
                    for (int i = 0; i < drawCount; i++) {
                        View child = getChildAt(i);
                        float y = child.getBottom() + itemSpacing / 2;
                        canvas.drawLine(0, y, child.getMeasuredWidth(), y, dividerPaint);
                    }
                }
            }
        }
    }

    /**
     * The focus image is shown only while this view has focus, and gaining focus reports the
     * current selection again.
     */
    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        Log.d("TVListContainer", "onFocusChanged gainFocus=" + gainFocus);

        if (gainFocus) {
            if (focusImage != null) {
                focusImage.setVisibility(VISIBLE);
            }

            dispatchSelected();
        } else {
            if (focusImage != null) {
                focusImage.setVisibility(INVISIBLE);
            }
        }

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * Only keys along the list's axis are handled; the others go to super. Keys are swallowed
     * during a page turn. While the focus image moves, a key whose target is at or past the window
     * edge is dropped; otherwise the move is cancelled and the key proceeds. Moving back from item
     * 0 asks for the previous network page. Moving forward past the last item is swallowed; past
     * the loaded network page it saves the layout and asks for the next page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("TVListContainer", "onKeyDown keyCode=" + keyCode);
        final int focusIdx = getCurFocusIndex();

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && orientation == VERTICAL
                        || keyCode == KeyEvent.KEYCODE_DPAD_UP && orientation == HORIZONTAL) {
                    break;
                }
                if (scrollState == 1) {
                    return true;
                }

                if (focusAnimator != null && focusAnimator.isRunning()) {
                    if (focusIdx - 1 <= getStartIndex()) {
                        return true;
                    } else {
                        focusAnimator.cancel();
                    }
                }
                if (focusIdx - 1 < 0) {
                    if (triggerBoundaryListener != null) {
                        triggerBoundaryListener.OnTriggerBoundary(curNetPageIndex, curNetPageIndex - 1);
                    }
                    return true;
                }
                doFocusChange(focusIdx, focusIdx - 1);
                return true;

            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && orientation == VERTICAL
                        || keyCode == KeyEvent.KEYCODE_DPAD_DOWN && orientation == HORIZONTAL) {
                    break;
                }
                if (scrollState == 1) {
                    return true;
                }
                if (focusAnimator != null && focusAnimator.isRunning()) {
                    if (focusIdx + 1 >= getEndIndex()) {
                        return true;
                    } else {
                        focusAnimator.cancel();
                    }
                }
                if (focusIdx + 1 >= adapter.getCount()) {
                    return true;
                }
                if (focusIdx + 1 > adapter.getNetPageSize() - 1) {
                    saveAttributes();
                    if (triggerBoundaryListener != null) {
                        triggerBoundaryListener.OnTriggerBoundary(curNetPageIndex, curNetPageIndex + 1);
                    }
                } else {
                    doFocusChange(focusIdx, focusIdx + 1);
                }
                return true;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Plays the up or down navigation sound only for those two keys and only when system sound
     * effects are on.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (isSoundEffectsEnabled()) {
                    playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN);
                }
            }
        } else if (isSoundEffectsEnabled()) {
            playSoundEffect(SoundEffectConstants.NAVIGATION_UP);
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Does nothing without items. A pending layout fills, places children and the focus image.
     * Otherwise it runs one page-turn step: adds the Scroller's change since the previous frame to
     * contentOffset, places the children, drops those now off screen, then either ends the turn or
     * schedules the next frame.
     */
    @Override
    @RequiresApi(api = VERSION_CODES.HONEYCOMB)
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d("TVListContainer", "onLayout");

        if (adapter != null && adapter.getCount() > 0) {
            if (layoutPending) {
                layoutPending = false;
                fillChildren();
                layoutChildren();
                layoutFocusImage();

                if (animationEnabled && focusState == FocusbleLayout.FocusState.FOCUSED) {
                    doEnterAnimation();
                }
            } else {
                int scrollerOffset = 0;
                if (scroller.computeScrollOffset()) {
                    if (orientation == HORIZONTAL) {
                        scrollerOffset = scroller.getCurrX();
                    } else {
                        scrollerOffset = scroller.getCurrY();
                    }

                    Log.d("TVListContainer", "onLayout computeScrollOffset=" + scrollerOffset);

                    contentOffset += (scrollerOffset - lastScrollPos);
                    lastScrollPos = scrollerOffset;
                }
                layoutChildren();

                removeNonVisibleChildren();

                if (scroller.isFinished()) {
                    setScrollState(0, turnDirection == FOCUS_RIGHT);
                } else {
                    ViewCompat.postOnAnimation(this, layoutRunnable);
                }
            }
        }
    }

    /**
     * Uses the default size for the container; the specs are kept for measuring children and for
     * focus rectangles.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d("TVListContainer", "onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
    }

    /**
     * Continues filling from the far edge of the last child, or from contentOffset when empty;
     * this is the only fill that applies the adapter's default selection.
     */
    @RequiresApi(api = VERSION_CODES.HONEYCOMB)
    public void fillChildren() {
        Log.d("TVListContainer", "fillChildren");

        int edge = 0;
        View last = getEndChild();
        if (last != null) {
            if (orientation == HORIZONTAL) {
                edge = last.getRight();
            } else {
                edge = last.getBottom();
            }
        } else {
            edge = contentOffset;
        }

        Log.d("TVListContainer", "fillChildren end: edge=" + edge + ", mTurnOffset=" + turnOffset);

        fillChildrenEnd(edge, true);
    }

    /**
     * Adds items while another exists and the next slot's start, shifted by turnOffset, is before
     * the screen end. Example: screen 1000, edge 40, spacing 20, widths 300: 60 < 1000 adds item 0
     * (edge 340), 360 adds item 1 (660), 680 adds item 2 (980), 1000 stops. No spacing is added
     * before item 0.
     */
    @RequiresApi(api = VERSION_CODES.HONEYCOMB)
    public void fillChildrenEnd(int rightEdge, boolean needSelect) {
        Log.d("TVListContainer", "fillChildrenEnd");
        View view;
        int right = rightEdge;
        int screenSize = 0;

        if (orientation == HORIZONTAL) {
            screenSize = getWidth();
        } else {
            screenSize = getHeight();
        }

        while ((endIndex + 1 < adapter.getCount()) && ((right + turnOffset + itemSpacing) < screenSize)) {
            ++endIndex;

            // The first item added to an empty window also becomes the window start.
            if (startIndex < 0) {
                startIndex = endIndex;
            }

            view = adapter.getView(endIndex, getRecycledView(endIndex), this);
            // Reused views may still be scaled or shifted from a focus animation, so they are
            // reset.
            if (animationEnabled) {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
            }

            if (needSelect) {
                if (adapter.getDefaultSelectIndex() != -1
                        && adapter.getDefaultSelectIndex() == endIndex) {
                    view.setSelected(true);
                    setCurFocusIndex(adapter.getDefaultSelectIndex());
                }
            }

            addChildInLayout(view, -1);
            right += (endIndex == 0 ? 0 : itemSpacing)
                    + (orientation == HORIZONTAL ? view.getMeasuredWidth() : view.getMeasuredHeight());
        }
    }

    /**
     * Adds earlier items at child 0 while one exists and the near edge, shifted by turnOffset and
     * less the spacing, is still positive. After each, contentOffset moves to the new first
     * child's position without padding.
     */
    public void fillChildrenStart(int start) {
        Log.d("TVListContainer", "fillChildrenStart");

        View view;

        while (startIndex > 0 && (start + turnOffset - itemSpacing) > 0) {
            --startIndex;

            view = adapter.getView(startIndex, getRecycledView(startIndex), this);
            addChildInLayout(view, 0);
            start -= orientation == HORIZONTAL ? (itemSpacing + view.getMeasuredWidth())
                    : (itemSpacing + view.getMeasuredHeight());
            contentOffset = start - (orientation == HORIZONTAL ? getPaddingLeft() : getPaddingTop());
        }
    }

    /**
     * With instance true the duration is 0, so the scale is applied at once. Each call also
     * animates translationY to 0 from its current value.
     */
    public void animateFocusScale(View view, boolean scaleUp, boolean instance) {
        float[] scales;
        if (scaleUp) {
            scales = new float[]{1.0f, CARD_SCALE_VALUE};
        } else {
            scales = new float[]{CARD_SCALE_VALUE, 1.0f};
        }
        ObjectAnimator sx = ObjectAnimator.ofFloat(view, "scaleX", scales);
        sx.setDuration(instance ? 0 : 200);
        sx.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator sy = ObjectAnimator.ofFloat(view, "scaleY", scales);
        sy.setDuration(instance ? 0 : 200);
        sy.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator sz = ObjectAnimator.ofFloat(view, "translationY", 0f);
        sz.setDuration(instance ? 0 : 200);
        sz.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.play(sx).with(sy).with(sz);
        set.start();
    }

    /**
     * The adapter must not be null. Recycle queues are rebuilt for its view types and the whole
     * layout, with page offsets, is cleared.
     */
    public void setAdapter(TVListAdapter adapter) {
        this.adapter = adapter;
        initRecycledViews(adapter.getViewTypeCount());
        clearAllLayout();
    }

    public void setCurFocusIndex(int curFocusIndex) {
        this.curFocusIndex = curFocusIndex;
    }

    public void setCurNetPageIndex(int curNetPageIndex) {
        this.curNetPageIndex = curNetPageIndex;
    }

    public void setFocusImage(ImageView img) {
        focusImage = img;
    }

    /**
     * Both FOCUSED and SELECTED mark the selected item and enlarge it; any other state unmarks and
     * shrinks it. The state is stored even when the item is not attached.
     */
    public void setFocusState(FocusbleLayout.FocusState focusState) {
        View view = getSelectedChild();
        this.focusState = focusState;

        if (view == null) {
            return;
        }

        if (focusState == FocusbleLayout.FocusState.FOCUSED || focusState == FocusbleLayout.FocusState.SELECTED) {
            view.setSelected(true);
            if (animationEnabled) {
                doEnterAnimation();
            }
        } else {
            view.setSelected(false);

            if (animationEnabled) {
                doExitAnimation();
            }
        }
    }

    /**
     * A ViewGroup skips onDraw by default, so drawing is turned on here and the paint made when
     * dividers are wanted.
     */
    public void setNeedDivider(boolean needDivider) {
        this.needDivider = needDivider;
        if (needDivider) {
            setWillNotDraw(false);
            initDividerPaint();
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public void setOnTriggerBoundaryListener(OnTriggerBoundaryListener listener) {
        triggerBoundaryListener = listener;
    }

    public void setOnTurnPageListener(OnTurnPageListener listener) {
        turnPageListener = listener;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Example: startIndex 5 and index 7 give child 2; indices outside startIndex..endIndex give
     * null.
     */
    public View getChildForIndex(int index) {
        return index < startIndex || index > endIndex ? null : getChildAt(index - startIndex);
    }

    /**
     * Without params a child wraps along the main axis and matches the parent across it (-2 is
     * WRAP_CONTENT, -1 MATCH_PARENT).
     */
    public final ViewGroup.LayoutParams getChildLayoutParams(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            if (orientation == HORIZONTAL) {
                params = new ViewGroup.LayoutParams(-2, -1);
            } else {
                params = new ViewGroup.LayoutParams(-1, -2);
            }
        }

        return params;
    }

    /**
     * Returns null when the queue is empty or the type unknown, so the adapter must create a view.
     */
    public final View getRecycledView(int index) {
        int viewType = adapter.getItemViewType(index);
        if (isViewTypeValid(viewType)) {
            return recycledViews.get(viewType).poll();
        } else {
            return null;
        }
    }

    /**
     * Horizontal: item x minus focusPadding, width grown by twice the padding, height from the
     * height spec. Vertical with animation: the card's scaled size, centred, e.g. width 200
     * becomes 216 and moves left by 8 plus padding. Vertical otherwise: adds the parent's padding
     * and focusOffset, width from the width spec.
     */
    public final FocusAnimator.Bounds getFocusRect(View view) {
        View container = (View) getParent();
        if (orientation == HORIZONTAL) {
            return new FocusAnimator.Bounds(view.getX() - focusPadding, view.getY(), view.getMeasuredWidth() + focusPadding * 2, MeasureSpec.getSize(heightMeasureSpec) + focusPadding * 2);
        } else {
            if (animationEnabled) {
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();

                int scaleWidth = (int) (CARD_SCALE_VALUE * width);
                int scaleHeight = (int) (CARD_SCALE_VALUE * height);

                int offsetWidth = (scaleWidth - width) / 2;
                int offsetHeight = (scaleHeight - height) / 2;

                return new FocusAnimator.Bounds(view.getX() - focusPadding - offsetWidth, view.getY() - focusPadding - offsetHeight, scaleWidth + focusPadding * 2, scaleHeight + focusPadding * 2);
            } else {
                return new FocusAnimator.Bounds(view.getX() + container.getPaddingLeft() - focusPadding + focusOffset, view.getY() + container.getPaddingTop() - focusPadding + focusOffset, MeasureSpec.getSize(widthMeasureSpec) + focusPadding * 2, view.getMeasuredHeight() + focusPadding * 2);
            }
        }
    }

    /**
     * contentOffset and initialOffset start at the same value, and any turn state is cleared.
     */
    public void initParams(int orientation, int initialOffset, int focusPadding, int itemSpacing, boolean enableAnim) {
        this.orientation = orientation;
        this.contentOffset = initialOffset;
        this.focusPadding = focusPadding;
        this.itemSpacing = itemSpacing;
        this.initialOffset = initialOffset;
        turnOffset = 0;
        scrollState = 0;
        turnDirection = 0;
        animationEnabled = enableAnim;
    }

    /**
     * A one-pixel anti-aliased stroke in the shared faint font colour.
     */
    public final void initDividerPaint() {
        dividerPaint = new Paint();
        dividerPaint.setColor(getResources().getColor(R.color.font_color_alpha_10));
        dividerPaint.setStrokeWidth(1);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setAntiAlias(true);
    }

    /**
     * Creates one empty queue per type; views queued for an earlier adapter are dropped.
     */
    public final void initRecycledViews(int viewTypeCount) {
        recycledViews.clear();
        for (int i = 0; i < viewTypeCount; i++) {
            recycledViews.add(new LinkedList<View>());
        }
    }
}
