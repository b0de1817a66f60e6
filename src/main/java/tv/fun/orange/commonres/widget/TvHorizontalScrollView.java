/*
 * A HorizontalScrollView for directional-key navigation that replaces the framework's rule for how
 * far to scroll when a focused child rectangle must come on screen.
 * computeScrollDeltaToGetChildRectOnScreen applies an edge margin, an optional fixed scroll step,
 * optional left alignment with snapping near either end, and a clamp to the content, then tells a
 * listener which way it scrolls. Left and right key presses first run a focus search from the
 * focused view, and scrollToEnd brings the content's right edge into view.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class TvHorizontalScrollView extends HorizontalScrollView {
    public static final String TAG = "TvHorizontalScrollView";
    public ScrollListener mScrollListener;
    public int mScrollOffset; //滚动多远为止, 0 表示根据情况自适应
    public boolean mAutoLeftAlign;//是否自动左对齐
    public int mScrollDelta; //滚动超出边界多远, 非0有效
    /**
     * When false, the delta is always 0, so focus can move without the view scrolling.
     */
    public boolean mCanScroll = true;

    public TvHorizontalScrollView(Context context) {
        super(context);
    }

    public TvHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor turns off focusability of the scroll view itself.
        setFocusable(false);
    }

    @Override
    public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        if (getChildCount() == 0)
            return 0;
        if (!mCanScroll) return 0;

        int width = getWidth();
        int screenLeft = getScrollX();
        int screenRight = screenLeft + width;//屏幕右边界位置

        // Margin kept between a focused rect and the visible edges: the fading edge length plus
        // mScrollDelta.
        int fadingEdge = getHorizontalFadingEdgeLength() + (mScrollDelta != 0 ? mScrollDelta : 0);//允许的余量边

        // No margin on the left when the rect starts at the content's left edge, and none on the
        // right when it ends at the content's right edge, so the first and last items can sit
        // flush.
        if (rect.left > 0) {
            screenLeft += fadingEdge;
        }

        // do not look at right fading edge if we have more pages on the right
        if (rect.right < getChildAt(0).getWidth()) {
            screenRight -= fadingEdge;
        }

        int delta = 0;
        // 当前在可视区域右边
        if (rect.right > screenRight && rect.left > screenLeft) {
            int virtualRight = getChildAt(0).getRight();
            if (mAutoLeftAlign && mScrollOffset != 0) {
                delta = rect.left - screenLeft - mScrollOffset;//移动后的rect.left与真实需求偏移量
                //移动后右侧剩余可滚动的距离
                int space = virtualRight - screenRight - delta;
                //剩余距离不超过50时直接滚到最右
                if (space > 0 && space <= 50) {
                    delta = virtualRight - screenRight; //right对齐
                }
            } else {
                // A rect wider than the viewport is aligned by its left edge, otherwise by its
                // right edge; a nonzero mScrollOffset then replaces this with a fixed step.
                delta += rect.width() > width ?
                        (rect.left - screenLeft) : (rect.right - screenRight);
                //设置了固定滚动距离时直接使用
                if (mScrollOffset != 0) {
                    delta = mScrollOffset;
                }
            }
            // Clamped so the scroll never passes the content's right end.
            delta = Math.min(delta, virtualRight - screenRight);// make sure we aren't scrolling more than the child view.
        }
        // 当前在可视区域左边
        else if (rect.left < screenLeft && rect.right < screenRight) {
            if (mAutoLeftAlign && mScrollOffset != 0) {
                // Places the rect's right edge mScrollOffset pixels from the viewport's right
                // edge; if that would leave the view within 50 pixels of the start, it scrolls
                // fully to 0 instead.
                delta = -(screenRight - rect.right - mScrollOffset);
                //滚动后离最左不超过50时直接滚到最左
                if ((getScrollX() + delta) > 0 && (getScrollX() + delta) <= 50) {
                    delta = -getScrollX();
                }
            } else {
                delta += rect.width() > width ?
                        0 - (screenRight - rect.right) : 0 - (screenLeft - rect.left);
                if (mScrollOffset != 0) {
                    delta = -mScrollOffset;
                }
            }
            // Clamped so the scroll never goes left of 0.
            delta = Math.max(delta, -getScrollX()); // make sure we are not scrolling more than the child view.
        }

        // Positive deltas report FOCUS_RIGHT and negative ones FOCUS_LEFT; nothing is reported
        // when nothing scrolls.
        if (mScrollListener != null && delta != 0) {
            if (delta > 0) {
                mScrollListener.onScroll(View.FOCUS_RIGHT);
            } else {
                mScrollListener.onScroll(View.FOCUS_LEFT);
            }
        }
        return delta;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                View focus = findFocus();
                if (focus != null) {
                    // The search result is discarded; only the side effects of focusSearch
                    // overrides up the focused view's parent chain matter before the key is
                    // dispatched normally.
                    focus.focusSearch(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT ?
                            View.FOCUS_LEFT : View.FOCUS_RIGHT);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setCanScroll(boolean canScroll) {
        this.mCanScroll = canScroll;
    }

    public void setOnScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    public void setScrollOffset(int offset) {
        this.mScrollOffset = offset;
    }

    public void setAutoLeftAlign(boolean leftAlign) {
        this.mAutoLeftAlign = leftAlign;
    }

    public void setScrollDelta(int delta) {
        mScrollDelta = delta;
    }

    public interface ScrollListener {
        void onScroll(int direction);
    }

    public void scrollToEnd() {
        Log.i(TAG, "scrollToEnd");
        final int width = getWidth();
        int childRight = width;
        int screenLeft = 0;
        if (getChildCount() > 0) {
            childRight = getChildAt(0).getRight();
            screenLeft = childRight - width;
        }
        final int screenRight = getScrollX() + width;//屏幕右边界位置

        // Example: width 1000, content right 3000, scrollX 500 gives screenLeft 2000 and
        // screenRight 1500, so delta is 1500 and scrollX ends at 2000. With no child, childRight
        // equals the width and screenLeft is 0, so a scrolled view returns to 0.
        if (screenLeft >= getScrollX() && childRight <= screenRight) {
            Log.i(TAG, "do not need scroll");
        } else {
            int delta = childRight - screenRight;
            if (delta != 0) {
                Log.i(TAG, "scrollBy delta:" + delta);
                scrollBy(delta, 0);
            }
        }
    }
}
