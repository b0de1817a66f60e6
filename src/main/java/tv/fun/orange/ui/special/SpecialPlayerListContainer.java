/*
 * Shows a scrolling window of adapter items in a row or a column and moves a separate focus
 * ImageView over the focused item. Only the items from startIndex to endIndex exist as children,
 * and views that are removed go into one queue per adapter view type for reuse. D-pad keys reach
 * moveFocus, which either slides the focus frame with a FocusAnimator or turns the page. A page
 * turn adds children past one edge, starts a 200 ms Scroller and requests layout; each onLayout
 * then shifts contentOffset by the Scroller's step until it finishes, and the off-screen children
 * are then dropped. bindData must run before layout or key handling, because it sets the adapter,
 * the recycle pools and visibleCount. The title of the playing item is also redrawn with an
 * animated icon built from HTML.
 */
package tv.fun.orange.ui.special;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import app.core.GlobalApplication;
import app.common.focus.CenteredImageSpan;
import app.tvlist.focus.FocusAnimator;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.FocusbleLayout.FocusState;

/**
 * Extends ViewGroup directly and does its own measuring and layout. Children are added and removed
 * with the InLayout variants, so changing them inside onLayout does not request yet another layout
 * pass.
 */
public class SpecialPlayerListContainer extends ViewGroup {
    private static final String TAG = "SpecialListContainer";
    
    /**
     * These reuse the LinearLayout values, so onKeyDown can compare orientation with the
     * LinearLayout constants directly.
     */
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    /**
     * onDisSelected receives preFocusIndex and onSelected receives curFocusIndex. Both fire around
     * page turns, focus-frame animations and focus gain.
     */
    public interface OnSelectListener {
        public void onSelected(int focusIndex);
        public void onDisSelected(int focusIndex);
    }
    
    /**
     * Start fires when the scroll state goes from idle to touch-scroll, and stop fires on the
     * reverse change. The indices are the child window at that moment.
     */
    public interface OnTurnPageListener {
        public void onTurnPageStart(boolean toRight, int startIdx, int endIdx);
        public void onTurnPageStop(boolean toRight, int startIdx, int endIdx);
    }
    
    public static interface OnTriggerBoundaryListener {
        public void OnTriggerBoundary(int startIdx, int endIdx);
    }
    
    /**
     * Asked when the user presses forward past the last item; its return value becomes the result
     * of onKeyDown.
     */
    public interface OnBottomListener {
        public boolean onBotttom();
    }
    
    /**
     * When true, the focused item is scaled to 1.08 and the focus frame is enlarged to match it.
     */
    public boolean animateFocus;
    public int orientation = VERTICAL;

    /**
     * Main-axis position of the first child relative to padding. It can go negative while
     * scrolling, and layoutChildren places every child from here.
     */
    public int contentOffset;
    /**
     * Signed length of the current page turn: negative when turning right or down, positive when
     * turning left or up. Fill and removal limits are widened by it, and setScrollState resets it
     * to 0 when the scroll ends.
     */
    public int turnOffset;
    /**
     * Pixels by which the focus frame extends past the item on each side.
     */
    public int focusPadding;
    public int itemSpacing;
    /**
     * Restored into contentOffset when layoutFromIndex runs with reset false.
     */
    public int initialContentOffset;
    public ImageView focusImage;

    /**
     * Adapter index of child 0; child i shows index startIndex + i.
     */
    public int startIndex;
    /**
     * Adapter index of the last child. endIndex equal to startIndex - 1 means no children have
     * been filled yet.
     */
    public int endIndex;
    /**
     * Index passed to onDisSelected; moveFocus stores the index it moved away from here.
     */
    public int preFocusIndex;
    public int curFocusIndex;
    /**
     * Index whose view swapFocusAnimation shrinks; moveFocus sets it before anything else, and a
     * non-reset layoutFromIndex sets it to -1.
     */
    public int lastFocusIndex;
    
    public int iconSizeLarge;
    public int iconSizeSmall;

    /**
     * Set by layoutFromIndex so that the next onLayout rebuilds the children from scratch instead
     * of stepping the Scroller.
     */
    public boolean pendingRelayout = false;

    /**
     * One FIFO queue per adapter view type, indexed by the type. A type at or above the pool count
     * is never pooled.
     */
    public List<Queue<View>> recycledViews = new ArrayList<Queue<View>>();

    /**
     * Last animator started by moveFocusImage; onKeyDown cancels it when a new move interrupts a
     * running frame animation.
     */
    public FocusAnimator focusAnimator = null;
    /**
     * True between the start and the end or cancel of the focus-frame animator.
     */
    public boolean turnAnimating = false;
    public int pendingMoveIndex = -1;

    /**
     * Added to the y of every rect in moveFocusImage.
     */
    public int focusOffset = 0;
    /**
     * Added to both x and y of every rect built in computeFocusRect.
     */
    public int focusMargin = 0;
    /**
     * Set by moveFocus and cleared when the page scroll or the frame animation finishes. onKeyDown
     * checks it to decide whether to interrupt that motion.
     */
    public boolean scrollPending = false;

    /**
     * Time in ms of the last key that was accepted; -1 until the first key.
     */
    public long lastKeyTime = -1;

    public OnBottomListener bottomListener;
    public OnSelectListener selectListener;
    public OnTurnPageListener turnPageListener;

    public TVListAdapter adapter;

    /**
     * Latest specs from onMeasure. They are used to measure children and to size the focus frame
     * along the cross axis.
     */
    public int widthMeasureSpec;
    public int heightMeasureSpec;
    /**
     * Items counted as one page. visibleCount / 2 + 1 is the half-page threshold used for
     * centering and for deciding between a frame move and a page turn.
     */
    public int visibleCount;
    /**
     * Either IDLE or TOUCH_SCROLL from AbsListView; TOUCH_SCROLL here marks a page turn in
     * progress.
     */
    public int scrollState;
    public Spanned titleText;
	/**
	 * Static, so one value is shared by all instances. It picks the icon frames and the icon size.
	 */
	public static String activityType = "special_type";

    public static final String SPECIAL_ACTIVITY_TYPE = "special_type";
    public static final String NEWS_ACTIVITY_TYPE = "news_type";

    public FocusState focusState = FocusState.NONE;

    /**
     * Created in bindData; it reads each img src as a drawable resource id.
     */
    public Html.ImageGetter imageGetter;

    /**
     * The linear interpolator makes each page turn advance evenly over its 200 ms.
     */
    public Scroller scroller = new Scroller(getContext(), new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    });

    /**
     * View.FOCUS_RIGHT or View.FOCUS_LEFT, set by doTurnPage. It becomes the right flag passed to
     * setScrollState when the scroll ends.
     */
    public int scrollDirection;

    /**
     * Last Scroller position already applied, X or Y depending on orientation. Each step adds only
     * cur - lastScrollerX to contentOffset.
     */
    public int lastScrollerX;
    /**
     * Posted once per animation frame while the Scroller runs, so onLayout keeps stepping until
     * the scroll finishes.
     */
    public Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            SpecialPlayerListContainer.this.requestLayout();
        }
    };

    /**
     * Ties the focus-frame animation to the selection callbacks: deselect when it starts, select
     * when it ends. A cancel clears the flags without dispatching a select.
     */
    public Animator.AnimatorListener focusAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // The flag lets onKeyDown detect a running move; the item scaling is swapped only
            // while this container is FOCUSED.
            turnAnimating = true;
            if (animateFocus && focusState == FocusState.FOCUSED) {
                swapFocusAnimation();
            }
            dispatchDeselected();
        }

        @TargetApi(17)
        @Override
        public void onAnimationEnd(Animator animation) {
            // Clearing scrollPending here lets the next key start a fresh move without
            // interrupting anything.
            turnAnimating = false;
            scrollPending = false;
            Log.i(TAG,"onAnimationEnd, needMove:"+pendingMoveIndex);
            dispatchSelected();

            if (pendingMoveIndex != -1) {
                pendingMoveIndex = -1;
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // A cancel comes from onKeyDown, which starts the next move right away, so no select
            // is dispatched here.
            turnAnimating = false;
            scrollPending = false;
        }
    };
	/**
	 * Next icon frame from 1 to 6; it is static and shared, and getDrawableId advances it.
	 */
	public static int playingIconIndex = 1;
	public static final long DELAY_REFRESH_PLAYING_ICON = 128;
	public static final int MSG_REFRESH_PLAYING_ICON = 1000;

    /**
     * Maps an adapter index to its child. For example, with startIndex 5, index 7 gives child 2;
     * any index outside the window gives null.
     */
    public View getViewAtIndex(int idx) {
        if (idx < startIndex || idx > endIndex) {
            return null;
        }
        return getChildAt(idx - startIndex);
    }

    /**
     * Children without params fill the cross axis and wrap the main axis. The params are not set
     * on the child here; addViewInLayout applies them.
     */
    public final LayoutParams ensureLayoutParams(View child) {
        LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            if (orientation == HORIZONTAL) {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            } else {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
        }
        return lp;
    }

    /**
     * poll returns null when the queue is empty, and the adapter then creates a new view.
     */
    public final View obtainRecycledView(int idx) {
        int type = adapter.getItemViewType(idx);
        if (hasRecyclePool(type)) {
            Queue<View> recyclePool = recycledViews.get(type);
            return recyclePool.poll();
        } else {
            return null;
        }
    }

    /**
     * Builds the frame rect in the parent's coordinates by adding the parent's padding, then grows
     * it by focusPadding on every side and shifts it by focusMargin. In horizontal mode the height
     * comes from heightMeasureSpec; in vertical mode without animation the width spans
     * widthMeasureSpec.
     */
    public final FocusAnimator.Bounds computeFocusRect(View view, boolean animated) {
        View parent = (View) getParent();
        FocusAnimator.Bounds rect;
        if (orientation == HORIZONTAL) {
            rect = new FocusAnimator.Bounds(view.getX() + parent.getPaddingTop() -
                    focusPadding + focusMargin, view.getY() + focusMargin,
                    view.getMeasuredWidth() + focusPadding + focusPadding,
                    MeasureSpec.getSize(heightMeasureSpec) + focusPadding + focusPadding);
        } else {
            // For example, an item 200 by 100 gives nw 216, nh 108, dw 8 and dh 4. The frame then
            // starts 8 px further left and 4 px higher and is 216 + 2p by 108 + 2p.
            if (animated) {
                // enlarge the focus frame to match the 1.08 scale of the focused item
                int w = view.getMeasuredWidth();
                int h = view.getMeasuredHeight();
                int nw = (int)(w * 1.08f);
                int nh = (int)(h * 1.08f);
                int dw = (nw - w) / 2;
                int dh = (nh - h) / 2;
                rect = new FocusAnimator.Bounds(view.getX() + parent.getPaddingTop() -
                        focusPadding + focusMargin - dw,
                        view.getY() + parent.getPaddingTop() - focusPadding + focusMargin - dh,
                        nw + focusPadding + focusPadding,
                        nh + focusPadding + focusPadding);
            } else {
                rect = new FocusAnimator.Bounds(view.getX() + parent.getPaddingLeft() - focusPadding + focusMargin,
                        view.getY() + parent.getPaddingTop() - focusPadding + focusMargin,
                        MeasureSpec.getSize(widthMeasureSpec) + focusPadding + focusPadding,
                        view.getMeasuredHeight() + focusPadding + focusPadding);
            }
        }
        return rect;
    }

    public SpecialPlayerListContainer(Context context) {
        this(context, null);
    }

    /**
     * Focusable in touch mode so that it can hold focus and receive onKeyDown. Both icon sizes are
     * read once here for the imageGetter.
     */
    public SpecialPlayerListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        iconSizeSmall=GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_25px);
        iconSizeLarge=GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_28px);
    }

    /**
     * Sets the layout parameters and returns the scroll state to idle. It leaves the children and
     * the indices as they are.
     */
    public void resetState(int orientation, int contentOffset, int focusPadding,
                                  int itemSpacing, boolean animated) {
        this.orientation = orientation;
        this.contentOffset = contentOffset;
        this.focusPadding = focusPadding;
        this.itemSpacing = itemSpacing;
        this.initialContentOffset = contentOffset;
        this.turnOffset = 0;
        scrollState = OnScrollListener.SCROLL_STATE_IDLE;
        scrollPending = false;
        scrollDirection = 0;
        animateFocus = animated;
    }

    /**
     * Clearing first discards any views pooled under the old adapter's types.
     */
    public final void initRecyclePools(int poolCount) {
        recycledViews.clear();
        for (int i = 0; i < poolCount; i++) {
            Queue<View> recyclePool = new LinkedList<View>();
            recycledViews.add(recyclePool);
        }
    }

    public final boolean hasRecyclePool(int poolIdx) {
        return poolIdx < recycledViews.size();
    }

    /**
     * True only during a page turn, from doTurnPage until the Scroller finishes.
     */
    public boolean isListScrolling() {
        return scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
    }

	public boolean isTurnAnimating() {
        return turnAnimating;
    }

	/**
	 * Places the children one after another from contentOffset, with itemSpacing after each; on
	 * the cross axis each starts at the padding. For example, with contentOffset -50, widths of
	 * 100 and spacing 10, the left edges are padding - 50, padding + 60 and padding + 170.
	 */
	public void layoutChildren() {
        Log.d(TAG, "layoutChildren childCount=" + getChildCount());
        int count = getChildCount();
        if (count > 0) {
            int offset = contentOffset;
            if (orientation == HORIZONTAL) {
                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    int left = getPaddingLeft() + offset;
                    int top = getPaddingTop();
                    int width = child.getMeasuredWidth();
                    child.layout(left, top, left + width, top + child.getMeasuredHeight());
                    offset += width + itemSpacing;
                }
            } else {
                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    int left = getPaddingLeft();
                    int top = getPaddingTop() + offset;
                    int right = left + child.getMeasuredWidth();
                    int height = child.getMeasuredHeight();
                    child.layout(left, top, right, top + height);
                    offset += height + itemSpacing;
                }
            }
        }
        Log.d(TAG, "layoutChildren end");
    }

    /**
     * Sizes the focus image to the selected child plus focusPadding on both sides and snaps it
     * there with no animation. It returns early when the focused index is outside the window.
     */
    public void layoutFocusImage() {
        Log.d(TAG, "layoutFocusImage");
        if (focusImage != null) {
            View view = getSelectedChild();
            if (view == null) {
				return;
			}
            Log.d(TAG, "layoutFocusImage view.w=" + view.getMeasuredWidth() + ",view.h=" + view.getMeasuredHeight());
            if (orientation == HORIZONTAL) {
                focusImage.measure(MeasureSpec.makeMeasureSpec(view.getMeasuredWidth() +
                                (focusPadding * 2), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(view.getMeasuredHeight() +
                                (focusPadding * 2), MeasureSpec.EXACTLY));
            } else {
                focusImage.measure(MeasureSpec.makeMeasureSpec(view.getMeasuredWidth() +
                                (focusPadding * 2), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(view.getMeasuredHeight() +
                                (focusPadding * 2), MeasureSpec.EXACTLY));
            }
            FocusAnimator.Bounds targetRect = computeFocusRect(view, animateFocus);
            moveFocusImage(targetRect, false, 0);

            // Marks the item selected only while this view or a descendant holds focus.
            if (hasFocus()) {
                view.setSelected(true);
            }
            // The new layout params are applied after the current layout pass, so the image's size
            // change is requested on the next loop.
            post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "layoutFocusImage post requestLayout");
                    focusImage.requestLayout();
                }
            });
        }
    }

    /**
     * The cross axis uses the parent spec minus padding. The main axis is EXACTLY only for a
     * positive size; WRAP_CONTENT and MATCH_PARENT are negative, so they fall to UNSPECIFIED and
     * the child picks its natural length.
     */
    public final void measureChild(View child) {
        LayoutParams lp = ensureLayoutParams(child);
        int childWidthSpec;
        int childHeightSpec;
        if (orientation == HORIZONTAL) {
            childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom(), lp.height);
            if (lp.width > 0) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            } else {
                childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
        } else {
            childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight(), lp.width);
            if (lp.height > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    public final void dispatchDeselected() {
        if (selectListener != null) {
            selectListener.onDisSelected(getPreFocusIndex());
        }
    }
    public final void dispatchSelected() {
        if (selectListener != null) {
            selectListener.onSelected(getCurFocusIndex());
        }
    }

    /**
     * Adds children beyond one edge before a turn and returns the scroll distance. Turning right,
     * the offset is minus (last child's size + spacing). For example, height 120 and spacing 10
     * give -130, so fillChildrenEnd fills 130 px past the visible end. Turning left gives the plus
     * value of the first child and fills before the start. With no end child, the offset is 0 and
     * turnOffset is unchanged.
     */
    public int prepareTurnPage(boolean right) {
        Log.d(TAG, "prepareTurnPage");
        int offset = 0;
        if (right) {
            View child = getEndChild();
            if (child != null) {
                int edge = orientation == HORIZONTAL ?
                        child.getRight() : child.getBottom();
                offset = -((orientation == HORIZONTAL ? child.getWidth() : child.getHeight()) + itemSpacing);
                turnOffset = offset;
                fillChildrenEnd(edge);
            } else {
                Log.e(TAG, "turnPage error toRight:" + right);
            }
        } else {
            View child = getStartChild();
            int edge = 0;
            if (child != null) {
                edge = orientation == HORIZONTAL ?
                        child.getLeft() : child.getTop();
            } else {
                Log.e(TAG, "turnPage error toRight:" + right);
            }
            offset = child != null ? (orientation == HORIZONTAL ? child.getWidth() : child.getHeight()) + itemSpacing : 0;
            turnOffset = offset;
            fillChildrenStart(edge);
        }
        return offset;
    }

    /**
     * Only queues the view; removing it from this ViewGroup is the caller's job.
     */
    public final void recycleView(int idx, View view) {
        int type = adapter.getItemViewType(idx);
        if (hasRecyclePool(type)) {
            Queue<View> recyclePool = recycledViews.get(type);
            recyclePool.offer(view);
        }
    }

    /**
     * Every child's tag must be a SpecialPlayerItemBaseHolder, or the cast throws.
     */
    public void updatePlayStatus() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            SpecialPlayerItemBaseHolder holder = (SpecialPlayerItemBaseHolder) child.getTag();
            holder.setItemPlayStatus();
        }
    }

    /**
     * Skipped during a page turn. Otherwise it rebuilds the playing item's title as the title text
     * followed by an icon: the pause drawable while the player is paused, or else the next playing
     * frame. Each ImageSpan is then overlaid with a CenteredImageSpan over the same range. Any
     * exception is logged and dropped.
     */
    public void refreshPlayingIcon() {
        if (isListScrolling()) {
            Log.i(TAG,"refreshPlayingIcon, isListScroll");
            return;
        }
        SpecialPlayerItemBaseHolder playingItem = getPlayingItem();
        if (playingItem == null) {
            Log.i(TAG,"refreshPlayingIcon, no playing item");
            return;
        }
        try {
            String title =playingItem.getTitle();
            // Called before the pause check, so the frame index advances on every refresh, paused
            // or not.
            int id=getDrawableId();
            // the icon is resolved by imageGetter from the drawable resource id in src
            titleText = Html.fromHtml(title+"  <img src=\"" + (SpecialPlayerActivity.isPlayerPausedNow() ? R.drawable.videolist_pause : id) + "\">", imageGetter, null);
            SpannableStringBuilder builder = new SpannableStringBuilder(titleText);
            ImageSpan[] spans = titleText.getSpans(0, titleText.length(), ImageSpan.class);
            if (spans != null) {
                for (ImageSpan imageSpan : spans) {
                    CenteredImageSpan centeredImageSpan = new CenteredImageSpan(imageSpan.getDrawable());
                    int spanStart = titleText.getSpanStart(imageSpan);
                    int spanEnd = titleText.getSpanEnd(imageSpan);
                    builder.setSpan(centeredImageSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            playingItem.setTextViewTitle(builder);
        } catch (Exception e) {
            Log.e(TAG,"refreshPlayingIcon,error:"+e);
        }
    }

    // cycles through the six playing-icon frames on each call
    public static int getDrawableId() {
		// For any type other than SPECIAL_ACTIVITY_TYPE, the id stays the first frame, but the
		// index still advances.
		int id = R.drawable.app_videolist_playing_1;
		if (SPECIAL_ACTIVITY_TYPE.equals(activityType)) {
			switch (playingIconIndex) {
			case 1:
				id = R.drawable.app_videolist_playing_1;
				break;
			case 2:
				id = R.drawable.app_videolist_playing_2;
				break;
			case 3:
				id = R.drawable.app_videolist_playing_3;
				break;
			case 4:
				id = R.drawable.app_videolist_playing_4;
				break;
			case 5:
				id = R.drawable.app_videolist_playing_5;
				break;
			case 6:
				id = R.drawable.app_videolist_playing_6;
				break;
			default:
				break;

			}
		}

		// For example, index 6 returns frame 6 and wraps to 1 for the next call.
		++playingIconIndex;
		if (playingIconIndex > 6) {
			playingIconIndex = 1;
		}
		return id;
	}

    public ImageView getFocusImage() {
        return focusImage;
    }

    public TVListAdapter getAdapter() {
        return adapter;
    }

    public int getCurFocusIndex() {
        return curFocusIndex;
    }

    public int getPreFocusIndex() {
        return preFocusIndex;
    }

    /**
     * Null when curFocusIndex lies outside the child window.
     */
    public View getSelectedChild() {
        return getViewAtIndex(curFocusIndex);
    }

    public int getOrientation() {
        return orientation;
    }

    public int getContentOffset() {
        return contentOffset;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    /**
     * Returns the first child whose holder reports playing, or null if there is none.
     */
    public SpecialPlayerItemBaseHolder getPlayingItem() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            SpecialPlayerItemBaseHolder holder = (SpecialPlayerItemBaseHolder) getChildAt(i).getTag();
            if (holder.isPlaying()) {
                return holder;
            }
        }
        return null;
    }

    /**
     * ViewGroup.getChildAt returns null for an index out of range, so both helpers give null when
     * there are no children.
     */
    private View getStartChild() {
        return getChildAt(0);
    }

    private View getEndChild() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * The focus image's current position and measured size, used as the start of a FocusAnimator.
     */
    private FocusAnimator.Bounds getFocusValue() {
        float x = focusImage.getX();
        float y = focusImage.getY();
        int w = focusImage.getMeasuredWidth();
        int h = focusImage.getMeasuredHeight();
        FocusAnimator.Bounds value =
                new FocusAnimator.Bounds(x, y, w, h);
        return value;
    }

	/**
	 * Child i is recycled under the view type of startIndex + i, so this must run before
	 * startIndex changes.
	 */
	public void removeAllChildren(boolean needRecycle) {
        Log.d(TAG, "removeAllChildren");
        if (needRecycle) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child != null) {
                    recycleView(startIndex + i, child);
                }
            }
        }
        removeAllViewsInLayout();
    }

    /**
     * Trims children off both ends after a scroll. At the start, children whose far edge is at or
     * before the limit are removed; the limit is -turnOffset when turnOffset is positive, else 0.
     * contentOffset follows the new first child's leading edge so that layoutChildren keeps the
     * positions. At the end, children whose leading edge is at or past the container size, plus
     * -turnOffset when that is negative, are removed. For example, height 600 and turnOffset -130
     * keep children that start before 730.
     */
    public void removeNonVisibleChildren() {
        Log.d(TAG, "removeNonVisibleChildren");
        View child = getStartChild();
        int edge = 0;
        int limit = 0;
        if (child != null) {
            edge = orientation == HORIZONTAL ? child.getRight() : child.getBottom();
            limit = turnOffset > 0 ? -turnOffset : 0;
        }
        while (child != null && edge <= limit) {
            Log.d(TAG, "removeChildren from start, index=" + startIndex);
            recycleView(startIndex, child);
            removeViewInLayout(child);
            startIndex++;
            child = getStartChild();
            if (child != null) {
                edge = orientation == HORIZONTAL ? child.getRight() : child.getBottom();
                contentOffset = orientation == HORIZONTAL ? child.getLeft() : child.getTop();
            }
        }
        child = getEndChild();
        if (child != null) {
            edge = orientation == HORIZONTAL ? child.getLeft() : child.getTop();
            limit = turnOffset >= 0 ? (orientation == HORIZONTAL ? getWidth() : getHeight()) :
                    (orientation == HORIZONTAL ? getWidth() : getHeight()) - turnOffset;
        }
        while (child != null && edge >= limit) {
            Log.d(TAG, "removeChildren from end, index=" + endIndex);
            recycleView(endIndex, child);
            removeViewInLayout(child);
            endIndex--;
            child = getEndChild();
            if (child != null) {
                edge = orientation == HORIZONTAL ? child.getLeft() : child.getTop();
            }
        }
        Log.d(TAG, "removeNonVisibleChildren end");
    }

    /**
     * With reset false, this restarts from index 0 at initialContentOffset instead of centering.
     */
    public void resetPage(boolean reset) {
        layoutFromIndex(reset, 0, true);
    }

    /**
     * Drops every child and arranges for the next onLayout to fill again from fresh indices.
     */
    public void layoutFromIndex(boolean reset, int focusIndex, boolean needRecycle) {
        pendingRelayout = true;
        // Children are removed before startIndex is changed, so recycling uses the old
        // startIndex when choosing each child's view type.
        removeAllChildren(needRecycle);
        if (reset) {
            // keep the focused item roughly centered in the visible window
            curFocusIndex = focusIndex;
            // For example, with 20 items and visibleCount 6: focus 3 gives startIndex 0, focus 10
            // gives 7, and focus 18 (18 + 4 >= 20) gives 14. With fewer items than visibleCount,
            // startIndex goes negative, and fillChildrenEnd clamps both indices to 0 on the first
            // child.
            if ((curFocusIndex + visibleCount / 2 + 1) >= adapter.getCount()) {
                startIndex = adapter.getCount() - visibleCount;
            } else if ((startIndex = curFocusIndex - visibleCount / 2) < 0) {
                startIndex = 0;
            }
            // contentOffset is kept on this path, and filling starts at the new startIndex.
            endIndex = startIndex - 1;
            Log.i(TAG, "mEndIndex:" + endIndex + ",mStartIndex:" + startIndex);
        } else {
            contentOffset = initialContentOffset;
            curFocusIndex = 0;
            // -1 for both lets fillChildrenEnd start at index 0 and set startIndex to 0.
            startIndex = -1;
            endIndex = -1;
            lastFocusIndex = -1;
        }
        // Clearing turnOffset keeps the coming fill from adding the extra room of an old turn.
        turnOffset = 0;
        scrollState = OnScrollListener.SCROLL_STATE_IDLE;
        scrollPending = false;
        scrollDirection = 0;
        invalidate();
        requestLayout();
    }

	/**
	 * Each holder learns whether the container is focused and whether it holds curFocusIndex.
	 */
	public void refreshItemFocusState() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            SpecialPlayerItemBaseHolder holder = (SpecialPlayerItemBaseHolder) child.getTag();
            holder.resetItem(isFocused(), i == curFocusIndex - startIndex);
        }
    }

    /**
     * Installs the adapter and resets the whole view. The imageGetter is created before the static
     * activityType is updated, but it reads activityType only when it runs, so the most recently
     * bound type decides the icon size for every instance. The pools are sized to the adapter's
     * view types before the centered rebuild.
     */
    public void bindData(String activityType, TVListAdapter adapter, int curFocusIndex, int visibleCount,
                         int focusOffset, int focusMargin, boolean needRecycle) {
        this.adapter = adapter;
		imageGetter = new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String source) {
				// A non-numeric src throws here; from refreshPlayingIcon, that throw is caught and
				// logged.
				int id = Integer.parseInt(source);
				Drawable drawable = GlobalApplication.getApplication().getResources().getDrawable(id);
				int h = iconSizeLarge;
				if (SPECIAL_ACTIVITY_TYPE.equals(
						SpecialPlayerListContainer.activityType)) {
					// Special pages get the small icon size, and every other type gets the large
					// one.
					h = iconSizeSmall;
				}
				drawable.setBounds(0, 0, h , h );
				return drawable;
			}
		};
		SpecialPlayerListContainer.activityType = activityType;
        this.visibleCount = visibleCount;
        this.focusOffset = focusOffset;
        this.focusMargin = focusMargin;
        initRecyclePools(adapter.getViewTypeCount());
		layoutFromIndex(true, curFocusIndex, needRecycle);
	}

	/**
	 * Only the two changes between idle and touch-scroll fire callbacks. Entering touch-scroll
	 * sends turn-start and deselect; leaving it clears turnOffset and sends turn-stop and select.
	 * Setting the same state again fires nothing.
	 */
	@SuppressLint("NewApi")
	public final void setScrollState(int scrollState, boolean right) {
        Log.i(TAG, "setScrollState,scrollstate:" + scrollState + ",mCurScrollState:" + this.scrollState);
        if (this.scrollState != scrollState) {
            if (this.scrollState == OnScrollListener.SCROLL_STATE_IDLE && scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                if (turnPageListener != null) {
                    turnPageListener.onTurnPageStart(right, getStartIndex(), getEndIndex());
                }
                dispatchDeselected();
            } else if (this.scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                this.turnOffset = 0;
                if (this.turnPageListener != null) {
                    this.turnPageListener.onTurnPageStop(right, getStartIndex(), getEndIndex());
                }
                dispatchSelected();
            }
        }
        int oldState = this.scrollState;

        this.scrollState = scrollState;
        if (oldState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            Log.i(TAG, "scroll end, needMove:" + pendingMoveIndex);
            if (pendingMoveIndex != -1) {
                pendingMoveIndex = -1;
            }
        }
    }

    /**
     * Index -1 appends and 0 prepends. A recycled view keeps its previous measurement unless
     * needMeasure is true.
     */
    public final void addChildView(View child, int index, boolean needMeasure) {
        addViewInLayout(child, index, ensureLayoutParams(child), true);
        if (needMeasure) {
            measureChild(child);
        }
    }

    /**
     * Stops any page turn and rebuilds centered on index 0, recycling the old children.
     */
    public void onDataSetChanged() {
        Log.d(TAG, "doDataSetChange");
        if (scroller.computeScrollOffset()) {
            Log.e(TAG, "doDataSetChange forceFinished");
            scroller.forceFinished(true);
        }
        layoutFromIndex(true, 0, true);
    }

    /**
     * Stops any page turn and restarts from index 0 at the initial offset, recycling the old
     * children.
     */
    public void onDataSetInvalid() {
        Log.d(TAG, "doDataSetInvalide");
        if (scroller.computeScrollOffset()) {
            Log.e(TAG, "doDataSetInvalide forceFinished");
            scroller.forceFinished(true);
        }
        resetPage(false);
    }

    @Override
    public void onFocusChanged(boolean hasWindowFocus, int direction, Rect previouslyFocusedRect) {
        Log.d(TAG, "onFocusChanged gainFocus=" + hasWindowFocus);
        if (hasWindowFocus) {
            if (focusImage != null) {
                focusImage.setVisibility(View.VISIBLE);
            }
            dispatchSelected();
        } else {
            if (focusImage != null) {
                focusImage.setVisibility(View.INVISIBLE);
            }
        }
        super.onFocusChanged(hasWindowFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown keyCode=" + KeyCode);

        // swallow key repeats arriving faster than 150 ms
        long now = System.currentTimeMillis();
        if (lastKeyTime > 0 && (now - lastKeyTime) < 150) {
            Log.d(TAG, "onKeyDown skip");
            return true;
        } else {
            lastKeyTime = now;
        }

        int nextIndex;
        int curIndex = getCurFocusIndex();
        switch (KeyCode) {
            // Falls through, so LEFT runs the backward code when horizontal. The UP check stops
            // only an UP key when horizontal, so in vertical mode UP moves backward and LEFT goes
            // to super.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (KeyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
                        orientation == LinearLayout.VERTICAL) {
                    break;
                }
            case KeyEvent.KEYCODE_DPAD_UP:
                if (KeyCode == KeyEvent.KEYCODE_DPAD_UP &&
                        orientation == LinearLayout.HORIZONTAL) {
                    break;
                }
                nextIndex = curIndex - 1;
                // True when the backward move would only slide the frame, the same test moveFocus
                // uses: at the list start, or within half a page of the end. For example, with 20
                // items and visibleCount 6, nextIndex 17 gives 20 - 1 - 17 = 2, which is less than
                // 4.
                boolean lessMax = startIndex == 0 ||
                        (endIndex == adapter.getCount() - 1) &&
                                (adapter.getCount() - 1 - nextIndex) < (visibleCount / 2 + 1);
                // When a move interrupts a page turn that would lead to another turn,
                // abortAnimation jumps the Scroller to its end. The remaining distance is then
                // applied, the layout is settled and the scroll is ended, so the new move starts
                // from a stable window. A frame-only move during a turn is swallowed.
                if (scrollPending) {
                    if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        if (lessMax) {
                            return true;
                        }
                        scroller.abortAnimation();
                        int cur = orientation == LinearLayout.HORIZONTAL ?
                                scroller.getCurrX() : scroller.getCurrY();
                        contentOffset += (cur - lastScrollerX);
                        lastScrollerX = cur;
                        layoutChildren();
                        removeNonVisibleChildren();
                        setScrollState(OnScrollListener.SCROLL_STATE_IDLE,
                                scrollDirection == View.FOCUS_RIGHT);
                        scrollPending = false;
                    }

                    // While the frame animates, a move that would turn the page is swallowed, as
                    // is one onto or before the first child; otherwise the animator is cancelled
                    // and the move goes ahead.
                    if (isTurnAnimating()) {
                        if (!lessMax) {
                            return true;
                        }
                        if (nextIndex <= getStartIndex()) {
                            return true;
                        }
                        focusAnimator.cancel();
                    }
                }
                // Before the first item, super gets the key so that focus can leave the list.
                if (nextIndex < 0) {
                    return event == null ? false : super.onKeyDown(KeyCode, event);
                }
                moveFocus(curIndex, nextIndex);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (KeyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
                        orientation == LinearLayout.HORIZONTAL) {
                    break;
                }
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (KeyCode == KeyEvent.KEYCODE_DPAD_RIGHT &&
                        orientation == LinearLayout.VERTICAL) {
                    break;
                }
                nextIndex = curIndex + 1;
                // True when a forward move would only slide the frame: the window already ends at
                // the last item, or it starts at 0 and nextIndex is below the half page. For
                // example, with visibleCount 6, nextIndex 3 < 4 at the start only moves the frame.
                boolean reachMax = endIndex == (adapter.getCount() - 1) ||
                        (startIndex == 0 && nextIndex + 0 < (visibleCount / 2 + 1));
                if (scrollPending) {
                    if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        if (reachMax) {
                            return true;
                        }
                        scroller.abortAnimation();
                        int cur = orientation == LinearLayout.HORIZONTAL ?
                                scroller.getCurrX() : scroller.getCurrY();
                        contentOffset += (cur - lastScrollerX);
                        lastScrollerX = cur;
                        layoutChildren();
                        removeNonVisibleChildren();
                        setScrollState(OnScrollListener.SCROLL_STATE_IDLE,
                                scrollDirection == View.FOCUS_RIGHT);
                        scrollPending = false;
                    }
                    if (isTurnAnimating()) {
                        if (!reachMax) {
                            return true;
                        }
                        if (nextIndex >= getEndIndex()) {
                            return true;
                        }
                        focusAnimator.cancel();
                    }
                }
                // Past the last item the bottom listener decides; without one, false leaves the
                // key unhandled.
                if (nextIndex >= adapter.getCount()) {
					if (bottomListener != null) {
						return bottomListener.onBotttom();
					}
					else return false;
				}
                moveFocus(curIndex, nextIndex);
                return true;
            default:
                break;
        }
        return event == null ? false : super.onKeyDown(KeyCode, event);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.d(TAG, "onLayout");
        if (adapter != null && adapter.getCount() > 0) {
            if (pendingRelayout) {
                pendingRelayout = false;
                fillChildren();
                layoutChildren();
                layoutFocusImage();
                if (animateFocus && focusState == FocusState.FOCUSED) {
                    playEnterAnimation();
                }
            } else {
                // Only the change since the last step is applied. For example, with lastScrollerX
                // -30 and cur -52, contentOffset moves by -22.
                if (scroller.computeScrollOffset()) {
                    int cur = orientation == LinearLayout.HORIZONTAL ?
                            scroller.getCurrX() : scroller.getCurrY();
                    Log.d(TAG, "onLayout computeScrollOffset=" + cur);
                    contentOffset += (cur - lastScrollerX);
                    lastScrollerX = cur;
                }
                layoutChildren();
                // Removal runs before setScrollState because its limits use turnOffset, which
                // setScrollState clears to 0.
                if (scroller.isFinished()) {
                    removeNonVisibleChildren();
                    setScrollState(OnScrollListener.SCROLL_STATE_IDLE,
                            scrollDirection == View.FOCUS_RIGHT);
                    scrollPending = false;
                } else {
                    // Requests the next layout on the next animation frame, which continues the
                    // scroll.
                    ViewCompat.postOnAnimation(this, layoutRunnable);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d(TAG, "onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
    }

    /**
     * noCarry is true, so the focused item jumps to 1.08 with no visible animation.
     */
    public void playEnterAnimation() {
        Log.d(TAG, "doEnterAnimation");
        if (animateFocus) {
            if (focusImage != null) {
                focusImage.setVisibility(View.VISIBLE);
            }
            View view = getViewAtIndex(curFocusIndex);
            if (view != null) {
                animateFocusScale(view, true, true);
            }
        }
    }

    public void playExitAnimation() {
        Log.d(TAG, "doExitAnimation");
        if (animateFocus) {
            View view = getViewAtIndex(curFocusIndex);
            if (view != null) {
                animateFocusScale(view, false, true);
            }
        }
    }

    /**
     * Over 200 ms, shrinks the item at lastFocusIndex and grows the one at curFocusIndex; an index
     * outside the window is skipped.
     */
    public void swapFocusAnimation() {
        View fromView = getViewAtIndex(lastFocusIndex);
        View toView = getViewAtIndex(curFocusIndex);
        if (fromView != null) {
            animateFocusScale(fromView, false, false);
        }
        if (toView != null) {
            animateFocusScale(toView, true, false);
        }
    }

    /**
     * Moves focus one step and then either slides the frame (200 ms) or turns the page; both paths
     * later dispatch deselect and select. If the old index has no view in the window, it returns
     * without changing the focus indices.
     */
    public void moveFocus(int fromIdx, int toIdx) {
        scrollPending = true;
        Log.d(TAG, "doFocusChange fromIdx:" + fromIdx + ",toIdx:" + toIdx);
        Log.d(TAG, "doFocusChange count:" + adapter.getCount() + ",mStartIndex:" + startIndex + ",mEndIndex:" + endIndex);
        View fromView = getViewAtIndex(fromIdx);
        View toView = getViewAtIndex(toIdx);
        lastFocusIndex = fromIdx;
        if (fromView == null) {
            Log.d(TAG, "doFocusChange fromIdx:" + fromIdx + ",toIdx:" + toIdx + ",fromView:" + fromView);
            return;
        }
        fromView.setSelected(false);
        if (toView != null && isFocused()) {
            toView.setSelected(true);
        }
        setPreFocusIndex(fromIdx);
        setCurFocusIndex(toIdx);
        if (toView != null) {
            // near either end of the list the focus frame moves; otherwise the page turns
            if (fromIdx > toIdx) {
                // Backward: the frame slides when the window starts at 0, or when it ends at the
                // last item and toIdx is within half a page of the end; otherwise the page turns.
                if (startIndex == 0 || (endIndex == adapter.getCount() - 1) &&
                        (adapter.getCount() - 1 - toIdx) < (visibleCount / 2 + 1)) {
                    moveFocusImage(computeFocusRect(toView, animateFocus), true, 200L);
                } else {
                    turnPage(false);
                }
            } else {
                // Forward: the page turns unless the window already ends at the last item, or it
                // starts at 0 with toIdx below the half page. For example, with visibleCount 6 and
                // startIndex 0, toIdx 3 slides the frame and toIdx 4 turns the page.
                if (endIndex != adapter.getCount() - 1 && (startIndex != 0
                        || (toIdx - 0) >= (visibleCount / 2 + 1))) {
                    turnPage(true);
                } else {
                    moveFocusImage(computeFocusRect(toView, animateFocus), true, 200L);
                }
            }
        } else {
            Log.e(TAG, "doFocusChange focusView is null!");
        }
    }

    public void setCurFocusIndex(int index) {
        this.curFocusIndex = index;
    }

    public void setFocusImage(ImageView focusImage) {
        this.focusImage = focusImage;
    }

    /**
     * The state is stored even when no child is selected, and onLayout later uses it to decide on
     * the enter animation.
     */
    public void setFocusState(FocusState state) {
        View selectedView = getSelectedChild();
        focusState = state;
        if (selectedView == null) {
            return;
        }
        if (state == FocusState.FOCUSED || state == FocusState.SELECTED) {
            selectedView.setSelected(true);
            if (animateFocus) {
                playEnterAnimation();
            }
        } else {
            selectedView.setSelected(false);
            if (animateFocus) {
                playExitAnimation();
            }
        }
    }

    public void setOnBottomListener(OnBottomListener listener) {
		bottomListener = listener;
	}
	public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnTurnPageListener(OnTurnPageListener listener) {
        this.turnPageListener = listener;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPreFocusIndex(int idx) {
        this.preFocusIndex = idx;
    }

    /**
     * True gives every holder true; false gives every holder true except the focused child.
     */
    public void setSelectBg(boolean flag) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            SpecialPlayerItemBaseHolder holder = (SpecialPlayerItemBaseHolder) child.getTag();
            if (flag) {
                holder.setBackgaroud(flag);
            } else {
                holder.setBackgaroud(i != (curFocusIndex - startIndex));
            }
        }
    }

    /**
     * Adds focusOffset to the given rect's y in place. When the frame already sits at the rect's
     * main-axis position and size, nothing happens; no animator starts, so no select or deselect
     * is dispatched. Without animation, position and layout params are set directly.
     */
    public final void moveFocusImage(FocusAnimator.Bounds rect, boolean animated, long duration) {
        if (null == this.focusImage) {
            return;
        }
        LayoutParams lp = focusImage.getLayoutParams();
        rect.y = rect.y + focusOffset;
        boolean doNothing = orientation == HORIZONTAL ?
                (focusImage.getX() == rect.x &&
                        lp.width == rect.width) :
                (focusImage.getY() == rect.y &&
                        lp.height == rect.height);
        Log.d(TAG, "doMoveFocusAnimator doNothing=" + doNothing);
        if (focusImage != null && !doNothing) {
            if (animated) {
                focusAnimator = new FocusAnimator(getFocusValue(), rect, focusImage);
                focusAnimator.setDuration(duration);
                focusAnimator.setListener(focusAnimatorListener);
                focusAnimator.start();
            } else {
                Log.d(TAG, "doMoveFocusAnimator no animated");
                focusImage.setX(rect.x);
                focusImage.setY(rect.y);
                lp.width = rect.width;
                lp.height = rect.height;
                focusImage.setLayoutParams(lp);
            }
        }
    }

    public void turnPage(boolean right) { 
        doTurnPage(right, false, null);
    }

    /**
     * Order matters: stop any previous scroll, add children past the edge and set turnOffset, swap
     * the item scaling, and zero lastScrollerX because the Scroller starts at 0. Then run a 200 ms
     * scroll over the offset, enter touch-scroll (turn-start and deselect) and request the layout
     * that starts the frame loop.
     */
    public void doTurnPage(boolean right, boolean keepFocus, View target) {
        scrollDirection = right ? View.FOCUS_RIGHT : View.FOCUS_LEFT;
        if (scroller.computeScrollOffset()) {
            Log.e(TAG, "doTurnPageAnimator forceFinished");
            scroller.forceFinished(true);
        }
        int offset = prepareTurnPage(right);
        int offsetX = 0;
        int offsetY = 0;
        if (orientation == HORIZONTAL) {
            offsetX = offset;
        } else {
            offsetY = offset;
        }
        if (animateFocus) {
            swapFocusAnimation();
        }
        Log.d(TAG, "doTurnPageAnimator offset=" + offset);
        lastScrollerX = 0;
        scroller.startScroll(0, 0, offsetX, offsetY, 200);
        setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL, right);
        requestLayout();
    }

    /**
     * Fills forward from the last child's far edge, or from contentOffset when there are no
     * children.
     */
    public void fillChildren() {
        Log.d(TAG, "fillChildren");
        int edge = contentOffset;
        View child = getEndChild();
        if (child != null) {
            edge = orientation == HORIZONTAL ? child.getRight() : child.getBottom();
        }
        Log.d(TAG, "fillChildren end: edge=" + edge + ", mTurnOffset=" + turnOffset);
        fillChildrenEnd(edge);
    }

    /**
     * Appends items while the adapter has more and edge + turnOffset + itemSpacing is below the
     * container size. A reused view may still carry the 1.08 focus scale, so its scale and
     * translation are reset. For example, height 600, spacing 10, item height 100 and edge 0 add
     * six items, ending at edge 650.
     */
    public void fillChildrenEnd(int edge) {
        Log.d(TAG, "fillChildrenEnd");
        int limit = orientation == HORIZONTAL ? getWidth() : getHeight();
        Log.i(TAG, "endLimit:" + limit);
        while (endIndex + 1 < adapter.getCount() &&
                edge + turnOffset + itemSpacing < limit) {
            endIndex++;
            if (endIndex < 0) {
                endIndex = 0;
            }
            if (startIndex < 0) {
                startIndex = endIndex;
            }
            View recycled = obtainRecycledView(endIndex);
            View view = adapter.getView(endIndex, recycled, this);
            if (animateFocus) {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                view.setTranslationX(0);
                view.setTranslationY(0);
            }
            // only freshly created views need measuring
            addChildView(view, -1, recycled == null);
            // Index 0 adds no spacing to the edge.
            int spaceSize = endIndex == 0 ? 0 : itemSpacing;
            edge += (orientation == HORIZONTAL ?
                    view.getMeasuredWidth() : view.getMeasuredHeight()) + spaceSize;
        }
        Log.d(TAG, "fillChildrenEnd end,mEndIndex:" + endIndex);
    }

    /**
     * Prepends items while index 0 is not yet shown and edge + turnOffset - itemSpacing > 0.
     * contentOffset moves to each new edge so that the new child lays out before the old first
     * one. For example, with top 0, turnOffset 130, spacing 10 and height 120, one item is added
     * at -130, and then -10 stops the loop.
     */
    public void fillChildrenStart(int edge) {
        Log.d(TAG, "fillChildrenStart");
        while (startIndex > 0 &&
                edge + turnOffset - itemSpacing > 0) {
            startIndex--;
            View recycled = obtainRecycledView(startIndex);
            View view = adapter.getView(startIndex, recycled, this);
            addChildView(view, 0, recycled == null);
            edge -= (orientation == HORIZONTAL ?
                    view.getMeasuredWidth() : view.getMeasuredHeight()) + itemSpacing;
            contentOffset = edge;
        }
        Log.d(TAG, "fillChildrenStart end, mStartIndex:" + startIndex);
    }
    
    /**
     * Scales the item between 1.0 and 1.08 and animates translationY from its current value to 0.
     * Duration 0 when noCarry is true makes the change immediate.
     */
    public void animateFocusScale(View image, boolean bigger, boolean noCarry) {
        float[] values = bigger ? (new float[]{1.0f, 1.08f}) : (new float[]{1.08f, 1.0f});
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(image, "scaleX", values);
        scaleX.setDuration(noCarry ? 0 : 200);
        scaleX.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(image, "scaleY", values);
        scaleY.setDuration(noCarry ? 0 : 200);
        scaleY.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator translateY = ObjectAnimator.ofFloat(image,
                "translationY", new float[] {0});
        translateY.setDuration(noCarry ? 0 : 200);
        translateY.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY).with(translateY);
        set.start();
    }
}
