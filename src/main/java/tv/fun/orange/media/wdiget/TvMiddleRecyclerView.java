/*
 * Turns D-pad presses into item-by-item movement for a TV list, tracking the selected item itself
 * in currentIndex and pageFirstIndex instead of relying on framework focus search.
 * dispatchKeyEvent sends each arrow key that matches the list's orientation to handleScroll.
 * handleScroll either moves the selection among the attached children or scrolls one item and
 * shifts the window, which keeps the selection in the middle of the page. A key that arrives
 * mid-scroll is stored in pendingDirection and replayed by onScrollStateChanged once scrolling is
 * idle. The focused child is drawn on top through getChildDrawingOrder, and clipRect lets the
 * first and last items draw past the list's edges.
 */
package tv.fun.orange.media.wdiget;

import android.content.Context;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.common.focus.ScaleAnimators;
import special.item.SpecialAutoPlayItemHolder;
import app.ui.drawable.StateDrawablePainter;
import app.core.util.DeviceUtil;

import java.util.ArrayList;

import tv.fun.orange.commonres.holder.PlayerItemHolder;
import tv.fun.orange.commonres.widget.BringtoFront;

public class TvMiddleRecyclerView extends RecyclerView implements BringtoFront {
    /**
     * Set by dispatchKeyEvent when a second ACTION_DOWN arrives before any other action;
     * handleScroll then passes 120 instead of 250 to smoothScrollBy.
     */
    public boolean keyRepeating = false;
    public boolean keyDown = false;
    /**
     * Arrow key code to replay when scrolling stops, or -1 when nothing is waiting; only the
     * latest key is kept.
     */
    public int pendingDirection = -1;

    /**
     * Always numPerPage / 2 when set through setNumPerPage; only setNextItemSelect reads it.
     */
    public int halfPage;
    public int numPerPage;
    public StateDrawablePainter decorator = null;
    /**
     * Drawing slot whose child was swapped with the last slot in the current draw pass, or -1 when
     * no swap is waiting.
     */
    public int pendingDrawIndex = -1;
    public View frontView;
    public View focusedView;
    public int itemWidth, itemHeight;
    /**
     * Adapter position of the selected item; its child index is currentIndex - pageFirstIndex.
     */
    public int currentIndex = 0;
    /**
     * Adapter position taken to be at child index 0. It must stay in step with the real scroll
     * offset, or child lookups pick the wrong view.
     */
    public int pageFirstIndex = 0;
    public boolean needClipBound = false;
    public Rect clipRect;
    public int measuredWidth;
    public int measuredHeight;

    public OnListScrollToEndListener scrollEndListener = null;

    /**
     * Receives, after each scroll step, whether the selection is within half a page of the first
     * item and of the last item.
     */
    public interface OnListScrollToEndListener {
        void onListScrollToEnd(boolean atStart, boolean atEnd);
    }

    public TvMiddleRecyclerView(Context context, AttributeSet attrs) {
        // Children may draw outside their bounds, so scaled items are not cut off. Drawing order
        // is enabled so that getChildDrawingOrder is consulted.
        super(context, attrs);
        setFocusable(false);
        setClipChildren(false);
        setClipToPadding(false);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setInitOffset(int offset) {

    }

    /**
     * Changes only top and bottom, and only for vertical lists; left and right keep the values set
     * in onMeasure. Extends the top by 50 at the first item and the bottom by 50 at the last item,
     * so those edge items are not clipped.
     */
    public void updateClipRect() {
        if (needClipBound && clipRect != null) {
            if (((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
                // With a single item, currentIndex 0 matches the first branch, so only the top is
                // extended.
                final int numbers = getAdapter().getItemCount();
                if (currentIndex == 0) {
                    clipRect.top = -50;
                    clipRect.bottom = measuredHeight;
                } else if (currentIndex == (numbers - 1)) {
                    clipRect.top = 0;
                    clipRect.bottom = measuredHeight + 50;
                } else {
                    clipRect.top = 0;
                    clipRect.bottom = measuredHeight;
                }
            } else {
                // horizontal lists keep the clip bounds unchanged
                ((LinearLayoutManager) getLayoutManager()).getOrientation();
            }
        }
    }

    /**
     * While the list does not hold focus, it offers only itself, so focus search lands on the list
     * and onRequestFocusInDescendants chooses the child. Once focused, children are offered as
     * usual.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (!hasFocus()) {
            views.add(this);
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    /**
     * Moves the selection one step in the key's direction and returns whether the key was used.
     * Each branch either only moves the selection or also scrolls by one itemWidth or itemHeight
     * and shifts pageFirstIndex. The scroll happens only while the selection is more than half a
     * page away from both ends. Example with numPerPage 5 and 10 items: RIGHT at index 2 scrolls,
     * because 2 < 2 is false and 9 - 2 = 7 > 2. RIGHT at index 7 only moves, because 9 - 7 = 2 <=
     * 2.
     */
    public final boolean handleScroll(int code) {
        int itemCount = getAdapter().getItemCount();

        if (code == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (currentIndex > 0) {
                Log.i("TvMiddleRecyclerView==", "handleScroll left, currentIndex:" + currentIndex + ", numPerPage:" + numPerPage);
                // Strict < on the tail side mirrors <= in the RIGHT branch, so both directions
                // switch between scrolling and moving at the same index. With 10 items and half
                // page 2, LEFT at 7 scrolls and LEFT at 8 only moves.
                if (currentIndex <= numPerPage / 2 || itemCount - 1 - currentIndex < numPerPage / 2) {
                    // The child index is the target's adapter position minus pageFirstIndex.
                    // getChildAt gives null when that index falls outside the attached children.
                    View focusItem = getChildAt(currentIndex - 1 - pageFirstIndex);
                    if (focusItem != null) {
                        // With focus, requestFocus reaches requestChildFocus, which updates the
                        // selected state. Without focus, the selected flag is moved by hand so the
                        // highlight still follows the index.
                        if (hasFocus()) {
                            focusItem.requestFocus();
                        } else {
                            if (focusedView != focusItem) {
                                if (focusedView != null) {
                                    focusedView.setSelected(false);
                                }

                                focusedView = focusItem;
                            }

                            focusItem.setSelected(true);
                        }
                    }
                    // The index changes even when no child view was found, so currentIndex can run
                    // ahead of what is drawn.
                    currentIndex--;
                    updateClipRect();
                    return true;
                } else {
                    Log.i("TvMiddleRecyclerView==", "scroll right, itemWidth:" + itemWidth);
                    // While a key is held, the scroll is started with 120 instead of 250, so
                    // repeated steps keep pace with the key repeat.
                    if (keyRepeating) {
                        smoothScrollBy(-itemWidth, 0, 120);
                    } else {
                        smoothScrollBy(-itemWidth, 0, 250);
                    }

                    // The child is looked up before pageFirstIndex changes, so the index is
                    // computed against the window as it was before the scroll.
                    View focusItem = getChildAt(currentIndex - 1 - pageFirstIndex);
                    if (focusItem != null) {
                        if (hasFocus()) {
                            focusItem.requestFocus();
                        } else {
                            if (focusedView != focusItem) {
                                if (focusedView != null) {
                                    focusedView.setSelected(false);
                                }

                                focusedView = focusItem;
                            }

                            focusItem.setSelected(true);
                        }
                    }

                    // pageFirstIndex and currentIndex drop together, so the selection keeps the
                    // same child index within the page.
                    pageFirstIndex--;
                    currentIndex--;
                    updateClipRect();
                    notifyScrollToEnd();
                    return true;
                }
            } else {
                // At the first item, the focused view is shaken and the key is consumed, so focus
                // cannot leave sideways.
                ScaleAnimators.shakeView(findFocus());
                return true;
            }
        } else if (code == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (currentIndex < itemCount - 1) {
                Log.i("TvMiddleRecyclerView==", "handleScroll right, currentIndex:" + currentIndex + ", numPerPage:" + numPerPage);
                // Tail side uses <= and head side uses <, the mirror image of the LEFT test.
                if (itemCount - 1 - currentIndex <= numPerPage / 2 || currentIndex < numPerPage / 2) {
                    View focusItem = getChildAt(currentIndex + 1 - pageFirstIndex);
                    if (focusItem != null) {
                        if (hasFocus()) {
                            focusItem.requestFocus();
                        } else {
                            if (focusedView != focusItem) {
                                if (focusedView != null) {
                                    focusedView.setSelected(false);
                                }

                                focusedView = focusItem;
                            }

                            focusItem.setSelected(true);
                        }
                    }
                    currentIndex++;
                    updateClipRect();
                    return true;
                } else {
                    Log.i("TvMiddleRecyclerView==", "scroll left, itemWidth:" + itemWidth);
                    if (keyRepeating) {
                        smoothScrollBy(itemWidth, 0, 120);
                    } else {
                        smoothScrollBy(itemWidth, 0, 250);
                    }

                    View focusItem = getChildAt(currentIndex + 1 - pageFirstIndex);
                    if (focusItem != null) {
                        if (hasFocus()) {
                            focusItem.requestFocus();
                        } else {
                            if (focusedView != focusItem) {
                                if (focusedView != null) {
                                    focusedView.setSelected(false);
                                }

                                focusedView = focusItem;
                            }

                            focusItem.setSelected(true);
                        }
                    }

                    currentIndex++;
                    // Both indexes move forward together, so the selected child keeps its slot
                    // while the content scrolls under it.
                    pageFirstIndex++;
                    updateClipRect();
                    notifyScrollToEnd();
                    return true;
                }
            } else {
                ScaleAnimators.shakeView(findFocus());
                return true;
            }
        } else if (code == KeyEvent.KEYCODE_DPAD_UP) {
            // UP and DOWN repeat the LEFT and RIGHT logic on the vertical axis, using itemHeight
            // for the scroll distance.
            if (currentIndex > 0) {
                Log.i("TvMiddleRecyclerView==", "handleScroll up, currentIndex:" + currentIndex + ", numPerPage:" + numPerPage);
                if (currentIndex <= numPerPage / 2 || itemCount - 1 - currentIndex < numPerPage / 2) {
                    View focusItem = getChildAt(currentIndex - 1 - pageFirstIndex);
                    if (focusItem != null) {
                        if (hasFocus()) {
                            focusItem.requestFocus();
                        } else {
                            if (focusedView != focusItem) {
                                if (focusedView != null) {
                                    focusedView.setSelected(false);
                                }

                                focusedView = focusItem;
                            }

                            focusItem.setSelected(true);
                        }
                    }

                    currentIndex--;
                    updateClipRect();
                    return true;
                } else {
                    Log.i("TvMiddleRecyclerView==", "scroll down, itemHeight:" + itemHeight);
                    if (keyRepeating) {
                        smoothScrollBy(0, -itemHeight, 120);
                    } else {
                        smoothScrollBy(0, -itemHeight, 250);
                    }

                    View focusItem = getChildAt(currentIndex - 1 - pageFirstIndex);
                    Log.i("TvMiddleRecyclerView==", "scroll down, pageFirstItemIndex:" + pageFirstIndex + ", nextFocusItem:" + (currentIndex - 1 - pageFirstIndex));
                    if (focusItem != null) {
                        if (hasFocus()) {
                            focusItem.requestFocus();
                        } else {
                            if (focusedView != focusItem) {
                                if (focusedView != null) {
                                    focusedView.setSelected(false);
                                }

                                focusedView = focusItem;
                            }

                            focusItem.setSelected(true);
                        }
                    }

                    pageFirstIndex--;
                    currentIndex--;
                    updateClipRect();
                    notifyScrollToEnd();
                    return true;
                }
            } else {
                // Unlike LEFT and RIGHT, reaching the first or last item along the vertical axis
                // returns false without shaking, so the event goes on to super.dispatchKeyEvent
                // and focus may leave the list.
                return false;
            }
        } else if (code == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (currentIndex < itemCount - 1) {
                Log.i("TvMiddleRecyclerView==", "handleScroll down, currentIndex:" + currentIndex + ", numPerPage:" + numPerPage);
                if (itemCount - 1 - currentIndex <= numPerPage / 2 || currentIndex < numPerPage / 2) {
                    View focusItem = getChildAt(currentIndex + 1 - pageFirstIndex);
                    if (focusItem != null) {
                        if (hasFocus()) {
                            focusItem.requestFocus();
                        } else {
                            if (focusedView != focusItem) {
                                if (focusedView != null) {
                                    focusedView.setSelected(false);
                                }

                                focusedView = focusItem;
                            }

                            focusItem.setSelected(true);
                        }
                    }

                    currentIndex++;
                    updateClipRect();
                    return true;
                } else {
                    Log.i("TvMiddleRecyclerView==", "scroll up, itemHeight:" + itemHeight);
                    if (keyRepeating) {
                        smoothScrollBy(0, itemHeight, 120);
                    } else {
                        smoothScrollBy(0, itemHeight, 250);
                    }

                    View focusItem = getChildAt(currentIndex + 1 - pageFirstIndex);
                    Log.i("TvMiddleRecyclerView==", "scroll up, pageFirstItemIndex:" + pageFirstIndex + ", nextFocusItem:" + (currentIndex + 1 - pageFirstIndex));
                    if (focusItem != null) {
                        if (hasFocus()) {
                            focusItem.requestFocus();
                        } else {
                            if (focusedView != focusItem) {
                                if (focusedView != null) {
                                    focusedView.setSelected(false);
                                }

                                focusedView = focusItem;
                            }

                            focusItem.setSelected(true);
                        }
                    }

                    currentIndex++;
                    pageFirstIndex++;
                    updateClipRect();
                    notifyScrollToEnd();
                    return true;
                }
            } else {
                return false;
            }
        }

        return false;
    }

    @Override
    public void bringToFront(View view) {
        frontView = view;
        invalidate();
    }

    /**
     * Called only from the scrolling branches and setNextItemSelect, not on plain selection moves.
     * Example with numPerPage 5, 10 items and currentIndex 7: atStart is 7 <= 2, false; atEnd is 9
     * - 7 = 2 <= 2, true.
     */
    public final void notifyScrollToEnd() {
        if (scrollEndListener != null) {
            boolean atStart = currentIndex <= (numPerPage / 2);
            boolean atEnd = (getAdapter().getItemCount() - 1 - currentIndex) <= (numPerPage / 2);

            scrollEndListener.onListScrollToEnd(atStart, atEnd);
        }
    }

    /**
     * Reads each child's ViewHolder from the view's tag, so this only reaches holders that stored
     * themselves there.
     */
    public void updatePlayStatus() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            ViewHolder holder = (ViewHolder) v.getTag();
            if (holder != null && holder instanceof PlayerItemHolder) {
                PlayerItemHolder plHolder = (PlayerItemHolder) holder;
                plHolder.setItemPlayStatus();
            }
        }
    }

    /**
     * Handles only arrow keys along the layout orientation; all other keys, and arrows across it,
     * go to super. A click sound is played before the key is either stored or handled.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // a second down event without an up in between is a repeated key
            if (keyDown && !keyRepeating) {
                keyRepeating = true;
            }

            // Any action other than ACTION_DOWN clears both flags below, which ends the repeat
            // state.
            keyDown = true;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                        DeviceUtil.playClickSound(2, TvMiddleRecyclerView.this);
                        // While the list is still moving, the key is stored and consumed instead
                        // of acted on, so indexes are never changed mid-scroll. A second key in
                        // that time overwrites the first.
                        if (getScrollState() != SCROLL_STATE_IDLE) {
                            pendingDirection = KeyEvent.KEYCODE_DPAD_RIGHT;
                            return true;
                        } else {
                            return handleScroll(KeyEvent.KEYCODE_DPAD_RIGHT);
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                        DeviceUtil.playClickSound(2, TvMiddleRecyclerView.this);
                        if (getScrollState() != SCROLL_STATE_IDLE) {
                            pendingDirection = KeyEvent.KEYCODE_DPAD_LEFT;
                            return true;
                        } else {
                            return handleScroll(KeyEvent.KEYCODE_DPAD_LEFT);
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
                        DeviceUtil.playClickSound(2, TvMiddleRecyclerView.this);
                        if (getScrollState() != SCROLL_STATE_IDLE) {
                            pendingDirection = KeyEvent.KEYCODE_DPAD_DOWN;
                            return true;
                        } else {
                            return handleScroll(KeyEvent.KEYCODE_DPAD_DOWN);
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
                        DeviceUtil.playClickSound(2, TvMiddleRecyclerView.this);
                        if (getScrollState() != SCROLL_STATE_IDLE) {
                            pendingDirection = KeyEvent.KEYCODE_DPAD_UP;
                            return true;
                        } else {
                            return handleScroll(KeyEvent.KEYCODE_DPAD_UP);
                        }
                    }
                    break;
            }
        } else {
            keyDown = false;
            if (keyRepeating) {
                keyRepeating = false;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * The clip bounds are applied again on every frame, so changes made to clipRect by
     * updateClipRect show on the next redraw.
     */
    @Override
    public void draw(Canvas canvas) {
        if (needClipBound) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // set used the extended bound
                setClipBounds(clipRect);
            }
        }

        super.draw(canvas);

        // The decorator is drawn after super.draw, so it sits above all children.
        if (decorator != null) {
            decorator.drawBounds(canvas, this);
        }
    }

    /**
     * Tells each tagged PlayerItemHolder whether the list has focus and whether its child is the
     * selected one, found at child index currentIndex - pageFirstIndex.
     */
    public void resetItems() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ViewHolder vHolder = (ViewHolder) getChildAt(i).getTag();
            if (vHolder != null && vHolder instanceof PlayerItemHolder) {
                PlayerItemHolder holder = (PlayerItemHolder) vHolder;
                holder.resetItem(TvMiddleRecyclerView.this.hasFocus(), i == currentIndex - pageFirstIndex);
            }
        }
    }

    /**
     * Jumps back to the first item and zeroes both indexes. Clearing focusedView makes the next
     * focus request fall back to the first visible child that accepts focus.
     */
    public void resetListView() {
        Log.i("TvMiddleRecyclerView==", "resetListview");
        scrollToPosition(0);
        currentIndex = 0;
        pageFirstIndex = 0;
        focusedView = null;
        updateClipRect();
    }

    /**
     * Stores both values without checks; the caller must match them to the current scroll
     * position, since every child lookup subtracts pageFirstIndex.
     */
    public void setIndexes(int currentIndex, int pageFirstIndex) {
        this.currentIndex = currentIndex;
        this.pageFirstIndex = pageFirstIndex;
    }

    /**
     * Draws the frontView last by swapping its slot with the final slot, and relies on slots being
     * asked for in rising order within a pass. Example with 4 children and frontView at 1: slot 1
     * returns 3 and records 1, then slot 3 returns 1, so the order is 0, 3, 2, 1.
     */
    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        View v = getChildAt(i);

        // draw the front view last by swapping it with the last drawing slot
        if (v == frontView && i != childCount - 1) {
            pendingDrawIndex = i;
            i = childCount - 1;
        } else if (i == childCount - 1 && pendingDrawIndex >= 0) {
            i = pendingDrawIndex;
            pendingDrawIndex = -1;
        }

        return i;
    }

    public int getCurrentIdx() {
        return currentIndex;
    }

    public int getFirstIdx() {
        return pageFirstIndex;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    /**
     * Returns null when the selection lies before the page, and also when getChildAt finds no
     * child at the computed index.
     */
    public View getSelectView() {
        if (currentIndex < pageFirstIndex) {
            return null;
        }

        return getChildAt(currentIndex - pageFirstIndex);
    }

    /**
     * Simulates an arrow press along the list's orientation through dispatchKeyEvent, so
     * pending-scroll handling and the click sound apply. No ACTION_UP follows, so keyDown stays
     * set and the next real ACTION_DOWN counts as a repeat.
     */
    public void setNextItemFocus() {
        Log.i("TvMiddleRecyclerView==", "setNextItemFocus");
        if (((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        } else if (((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        }
    }

    /**
     * Vertical-only advance of the selection that updates text colour instead of moving focus.
     * When the list scrolls, it uses scrollBy for an immediate jump. With halfPage 2 and 10 items,
     * index 2 scrolls because 9 - 2 = 7 > 2, and index 7 does not because 2 > 2 is false.
     */
    public void setNextItemSelect() {
        int nextFocusItem = currentIndex + 1;
        int itemCount = getAdapter().getItemCount();

        if (currentIndex > itemCount - 1) {
            return;
        }

        // Converts the next adapter position to a child index. When pageFirstIndex is 0, the
        // subtraction would change nothing.
        if (pageFirstIndex > 0) {
            // reduce current item(cross screen) position when not first item scrolled
            nextFocusItem -= pageFirstIndex;
        }

        View nextItemView = getChildAt(nextFocusItem);
        if (nextItemView == null) {
            return;
        }

        // Expects every child here to hold a SpecialAutoPlayItemHolder.
        SpecialAutoPlayItemHolder vHolder = (SpecialAutoPlayItemHolder) getChildViewHolder(nextItemView);
        if (vHolder != null) {
            vHolder.updateTextColor(false, false);
            focusedView = nextItemView;
        }

        if (currentIndex >= halfPage && (itemCount - 1 - currentIndex) > halfPage) {
            // scroll list
            Log.e("TvMiddleRecyclerView==", "==UP居中，移动列表=setNextItemSelect=pageFirstItemIndex:" + pageFirstIndex + ", nextFocusItem:" + nextFocusItem);
            if (nextItemView != null) {
                scrollBy(0, itemHeight);
                pageFirstIndex++;
                notifyScrollToEnd();
            }
        } else {
            Log.e("TvMiddleRecyclerView==", "==UP居首尾，不移动列表=setNextItemSelect=" + nextFocusItem);
        }

        // currentIndex moves on even when no scroll happened, which matches the non-scrolling
        // branch of handleScroll.
        currentIndex++;
        updateClipRect();
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /**
     * Builds clipRect once, from the LayoutParams width and height rather than the measured size,
     * so those must be exact pixel sizes. Width 1000 and height 300 give (-50, -50, 1050, 300):
     * wider on the left, top and right, but not the bottom.
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        if (needClipBound && clipRect == null) {
            ViewGroup.LayoutParams params = getLayoutParams();
            measuredWidth = params.width;
            measuredHeight = params.height;
            clipRect = new Rect(-50, -50, measuredWidth + 50, measuredHeight);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // set used the extended bound
                setClipBounds(clipRect);
            }
        }
    }

    /**
     * Returns focus to the last selected child while it is still attached. Otherwise it tries
     * visible children in child order and stops at the first that takes focus.
     */
    @Override
    public boolean onRequestFocusInDescendants(int direction,
                                               Rect previouslyFocusedRect) {
        Log.i("TvMiddleRecyclerView==", "onRequestFocusInDescendants");
        if (focusedView != null && indexOfChild(focusedView) != -1) {
            return focusedView.requestFocus();
        } else {
            int i;
            View child;

            int childCount = getChildCount();
            for (i = 0; i != childCount; i++) {
                child = getChildAt(i);

                if (child.getVisibility() == View.VISIBLE
                        && child.requestFocus(direction, previouslyFocusedRect)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Replays a stored arrow key once scrolling stops, then clears it. The replay can start a new
     * scroll, which reaches this method again when it ends.
     */
    @Override
    public void onScrollStateChanged(int state) {
        if (state == SCROLL_STATE_IDLE && pendingDirection != -1) {
            Log.i("TvMiddleRecyclerView==", "onScrollStateChanged handleScroll, focus_direction:" + pendingDirection);
            handleScroll(pendingDirection);
            pendingDirection = -1;
        }
    }

    /**
     * Moves the selected flag from the old child to the new one and records it. Bringing it to
     * front then makes getChildDrawingOrder draw it over its neighbours.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        if (focusedView != null) {
            focusedView.setSelected(false);
        }

        if (child != null) {
            child.setSelected(true);
        }

        if (child != focusedView) {
            focusedView = child;
        }

        bringToFront(focusedView);
        super.requestChildFocus(child, focused);
    }

    public void setFocus(StateDrawablePainter decorator) {
        this.decorator = decorator;
    }

    public void setNeedClipBound(boolean need) {
        needClipBound = need;
    }

    /**
     * Keeps halfPage equal to count / 2, for example 5 gives 2. handleScroll and notifyScrollToEnd
     * compute numPerPage / 2 themselves, so assigning the public fields directly can make halfPage
     * disagree with them.
     */
    public void setNumPerPage(int count) {
        this.numPerPage = count;
        this.halfPage = numPerPage / 2;
    }

    public void setOnListScrollToEndListener(OnListScrollToEndListener listener) {
        scrollEndListener = listener;
    }

}
