/*
 * Builds a looping ViewPager. Its Adapter reports a page count that is a multiple of the real item
 * count, binds each page to position % realCount and starts near the middle. When the pager
 * settles on one of two edge positions, wrapPosition jumps back into the middle without animation.
 * The page holding focus or selection is drawn last through getChildDrawingOrder, and
 * ZoomOutPageTransformer scales it using a position range worked out on the first measure. Left
 * and right D-pad presses push back the five-second auto-scroll timer, and held keys are
 * throttled. CircleViewContainer is the page root: it paints the focus drawable and shrinks back
 * when focus leaves the pages.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.core.util.ThemeUtil;
import app.ui.animation.ViewUtils;
import app.ui.drawable.StateDrawablePainter;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

import tv.fun.orange.commonres.R;

/**
 * 无限循环滚动的ViewPager，焦点页放大并绘制在最上层
 */
public class CircleViewPager extends ViewPager implements BringtoFront {
    //焦点视图，始终绘制在最上层
    public View frontView;
    /**
     * This is the child index that frontView had before it was swapped into the last drawing slot.
     * A value of -1 means no swap is pending.
     */
    public int savedDrawIndex = -1;
    /**
     * Set on the first measure with a positive width, so the transformer range is computed once
     * and not again if the size changes later.
     */
    public boolean hasMeasured = false;
    /**
     * Updated only from onPageSelected, and read by wrapPosition to decide whether a jump is
     * needed.
     */
    public int currentPosition;
    //设置焦点View的缩放比
    public ZoomOutPageTransformer pageTransformer;

    public CircleViewPager(Context context) {
        this(context, null);
    }

    public CircleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Custom drawing order, no clipping and a larger offscreen limit let the enlarged front
        // page overlap its neighbours, which stay attached.
        setChildrenDrawingOrderEnabled(true);
        setClipToPadding(false);
        setClipChildren(false);
        setOffscreenPageLimit(3);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setScrollDuration(250);

        pageTransformer = new ZoomOutPageTransformer();
        setPageTransformer(true, pageTransformer);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("CircleViewPager", "onPageScrollStateChanged state:" + state);
                if (state == SCROLL_STATE_IDLE) {
                    // Wrapping is checked again once scrolling settles, because a setCurrentItem
                    // jump during a scroll may not take effect.
                    wrapPosition();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("CircleViewPager", "onPageSelected position:" + position);
                // currentPosition must be set before wrapPosition, which compares against it.
                currentPosition = position;
                wrapPosition();

                //bringtofront
                PagerAdapter adapter = getAdapter();
                // currentView is whatever the adapter last received in setPrimaryItem. It is
                // brought to the front of its parent when that parent implements BringtoFront.
                if(adapter != null && adapter instanceof Adapter){
                    View view = ((Adapter)adapter).getCurrentView();
                    if(view != null){
                        ViewParent parent = view.getParent();
                        if(parent != null && parent instanceof BringtoFront){
                            ((BringtoFront)parent).bringToFront(view);
                        }
                    }
                }
            }
        });
    }

    //滚动到首尾边界页时，无动画跳回中间对应的页
    public final boolean wrapPosition(){
        // An adapter must already be set. Worked example: realCount 4 gives totalCount 300 and a
        // start of 148. Reaching 296 (totalCount - realCount) jumps to 148, and reaching 3 jumps
        // to 151. Both targets bind the same item index, since 296 % 4 = 148 % 4 and 3 % 4 = 151 %
        // 4.
        final Adapter adapter = ((Adapter)getAdapter());
        final int endMirror = adapter.getTotalCount() - adapter.getRealCount();
        if(currentPosition == endMirror){
            setCurrentItem(adapter.getCurrentRealPosition(), false);
            return true;
        }else if(currentPosition == adapter.getRealCount() - 1){
            setCurrentItem(adapter.getCurrentRealPosition() + adapter.getRealCount() - 1, false);
            return true;
        }
        return false;
    }

    //焦点视图与最后绘制的子视图交换绘制顺序
    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // This assumes children are drawn with i ascending. Example: with 4 children and frontView
        // at index 1, the order returned is 0, 3, 2, 1, so frontView is drawn last and the last
        // child takes its slot.
        final int pos = i;
        View child = getChildAt(pos);

        if (child == frontView && pos != childCount - 1) {
            this.savedDrawIndex = pos;
            return childCount - 1;
        }
        if (pos == childCount - 1 && savedDrawIndex >= 0) {
            int temp = savedDrawIndex;
            this.savedDrawIndex =  -1;
            return temp;
        }
        return pos;
    }

    @Override
    public void bringToFront(View v) {
        // Redraws only when the front view actually changes, so the drawing order is swapped
        // again.
        if (this.frontView != v) {
            this.frontView = v;
            invalidate();
        }
    }

    public ZoomOutPageTransformer getPageTransformer(){
        return pageTransformer;
    }

    public int getScrollState(){
        Field sMFScroller;
        int scrollState = ViewPager.SCROLL_STATE_IDLE;
        try {
            // Reads the private scroll-state field of the support ViewPager by reflection. If the
            // field cannot be found or read, the stack trace is printed and SCROLL_STATE_IDLE is
            // returned.
            sMFScroller = ViewPager.class.getDeclaredField("mScrollState");
            sMFScroller.setAccessible(true);
            scrollState = sMFScroller.getInt(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scrollState;
    }

    //首次测量后，根据页宽和页间距计算缩放的位置区间
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measuredWidth = getMeasuredWidth();
        Log.d("CircleViewPager", "onMeasure measuredWidth:" + measuredWidth);
        if(!hasMeasured && measuredWidth > 0) {
            hasMeasured = true;
            // The values are in the transformPage position unit, which is one client width.
            // Example: width 1000, padding 100 on each side and margin 40 give innerWidth 800,
            // leftPos -0.925, centerPos 0.125 and rightPos 1.175.
            final int innerWidth = measuredWidth - getPaddingLeft() - getPaddingRight();
            final int pageMargin = getPageMargin();
            final int paddingLeft = getPaddingLeft();
            float leftPos = -(innerWidth + pageMargin - paddingLeft);
            leftPos = 1.0f * leftPos / innerWidth;
            final float centerPos = 1.0f * paddingLeft / innerWidth;
            final float rightPos = 1.0f * (paddingLeft + innerWidth + pageMargin) / innerWidth;
            pageTransformer.setPositionRange(leftPos, centerPos, rightPos);
        }
    }

    /**
     * Records when the current left or right press started, or -1 when no key is held.
     */
    public long keyDownStartTime = -1;
    /**
     * Time of the last key-down that was let through, or -1 when no key is held.
     */
    public long lastKeyTime = -1;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT){
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                final long now = System.currentTimeMillis();
                if(keyDownStartTime < 0){
                    keyDownStartTime = now;
                }else{
                    // After a key has been held for 500 ms, repeats arriving within 100 ms of the
                    // last one let through are consumed. lastKeyTime only moves on events that
                    // pass, so repeats every 50 ms pass roughly one in two.
                    if(now - keyDownStartTime >= 500 && now - lastKeyTime < 100){
                        return true;
                    }
                }
                lastKeyTime = now;
                // Each accepted press restarts the auto-scroll countdown, so automatic paging
                // waits 5000 ms after the last key press.
                startAutoScroll();
            }else if(event.getAction() == KeyEvent.ACTION_UP){
                keyDownStartTime = -1;
                lastKeyTime = -1;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void requestChildFocus(View child, View focused) {
        final boolean hasFocus = hasFocus();
        // Runs only when focus enters the pager from outside. That entering page is brought to the
        // front and the transformer's focus scale is set to 0.18, so later page scrolling scales
        // pages around 1.18. Moves inside the pager skip this step.
        if(!hasFocus) {
            bringToFront(focused);
            pageTransformer.setFocusScale(0.18f);
            focused.animate().scaleX(1.1800001f).scaleY(1.1800001f).setDuration(120).start();
        }
        super.requestChildFocus(child, focused);
    }

    //只接受CircleViewPager.Adapter
    @Override
    public void setAdapter(PagerAdapter adapter) {
        // A null adapter is still accepted, to clear the pager.
        if(adapter != null && !(adapter instanceof Adapter)){
            throw new IllegalArgumentException("adapter must instance of CircleViewPager.Adapter!");
        }
        super.setAdapter(adapter);
    }

    public void setScrollDuration(int duration) {
        // Durations of zero or less are ignored, and the current scroll duration is kept.
        if (duration > 0) {
            ViewUtils.setScrollDuration(this, duration);
        }
    }

    public void startAutoScroll() {
        scheduleAutoScroll(5000, 5000);
    }

    public void scheduleAutoScroll(long delay, long interval) {
        // The handler is created lazily and reused. Removing the pending message first keeps at
        // most one auto-scroll message queued.
        if (null == scrollHandler) {
            scrollHandler = new AutoScrollHandler(this);
        }
        scrollHandler.setIntervalMillis(interval);
        scrollHandler.removeMessages(AutoScrollHandler.MSG_AUTO_SCROLL);
        scrollHandler.sendEmptyMessageDelayed(AutoScrollHandler.MSG_AUTO_SCROLL, delay);
    }

    public void stopAutoScroll() {
        final Handler handler = scrollHandler;
        if(handler != null){
            handler.removeMessages(AutoScrollHandler.MSG_AUTO_SCROLL);
        }
    }

    //无限滚动adapter
    public static abstract class Adapter<VH extends ViewHolder> extends PagerAdapter{
        /**
         * Used only by notifyDataSetChanged, to move the pager to the starting page.
         */
        public ViewPager pager; //当前view pager
        public LayoutInflater inflater;
        /**
         * Holders from destroyed pages are stored here, and instantiateItem takes the first one
         * before it creates a new holder.
         */
        public ArrayList<VH> recycled;//回收利用
        public View currentView;
        /**
         * The middle starting position set by notifyDataSetChanged. wrapPosition uses it as the
         * jump target.
         */
        public int currentRealPosition; //中间起始页位置

        public int totalCount;//总数

        public Adapter(Context context, ViewPager pager){
            this.pager = pager;
            inflater = LayoutInflater.from(context);
            recycled = new ArrayList<VH>();
        }

        public abstract int getRealCount();

        public int getCurrentRealPosition(){
            return currentRealPosition;
        }

        public LayoutInflater getInflater(){
            return inflater;
        }

        public View getCurrentView(){
            return currentView;
        }


        public abstract VH createView(ViewGroup parent);
        public abstract void bindView(VH holder, int position);

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewHolder holder = null;
            if(recycled != null && recycled.size() > 0){
                // A reused holder is bound again, so bindView must fully reset its view.
                holder = recycled.remove(0);
            }else{
                holder = createView(container);
            }
            // Many pager positions map onto the same real item. Example: with 4 items, positions
            // 148 and 296 both bind item 0.
            bindView((VH)holder, position % getRealCount());
            container.addView(holder.getItemView());
            return holder.getItemView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View)object;
            // Gets the holder back through the view tag that the ViewHolder constructor set.
            recycled.add((VH)view.getTag());
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public int getTotalCount(){
            return totalCount;
        }

        @Override
        public int getCount() {
            if(getRealCount() > 0){
                // Returns the largest multiple of realCount that is not above 300. Example: 7
                // items give 42 × 7 = 294. More than 300 items give 0. The result is also cached
                // in totalCount, which wrapPosition reads.
                totalCount = 300 / getRealCount() * getRealCount();
                return totalCount;
            }else{
                totalCount = 0;
                return totalCount;
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (getRealCount() > 0) {
                // Rounds half the count down to a multiple of realCount, so the start shows item
                // 0. Example: 7 items give count 294, half 147 and 147 % 7 = 0, so the start is
                // 147. With 4 items, 150 - 2 gives 148.
                final int initialPosition = getCount() / 2 - getCount() / 2 % getRealCount();
                currentRealPosition = initialPosition;
                pager.setCurrentItem(initialPosition);
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Tracks the primary page view, which onPageSelected brings to the front.
            currentView = (View)object;
        }
    }


    public static abstract class ViewHolder {
        public View itemView;
        public Object data;
        /**
         * The holder is stored as the view's tag, and destroyItem depends on this. Other code must
         * not replace the tag on item views.
         */
        public ViewHolder(View view){
            this.itemView = view;
            view.setTag(this);
        }

        public void setData(Object obj){
            data = obj;
        }

        public View getItemView(){
            return itemView;
        }

        public Object getData(){
            return data;
        }
    }

    public static class AutoScrollHandler extends Handler {
        final static int MSG_AUTO_SCROLL = 0x7b;
        /**
         * Held weakly so that pending delayed messages do not keep a detached pager alive.
         */
        public WeakReference<CircleViewPager> pagerRef;
        public long intervalMillis = 5000;

        public AutoScrollHandler(CircleViewPager pager){
            pagerRef = new WeakReference<CircleViewPager>(pager);
        }

        public void setIntervalMillis(long millis){
            intervalMillis = millis;
        }

        @Override
        public void handleMessage(Message msg) {
            if (pagerRef == null) {
                return;
            }
            CircleViewPager pager = pagerRef.get();
            if (pager == null) {
                return;
            }
            if (msg.what == MSG_AUTO_SCROLL) {
                    int count = pager.getAdapter().getCount();
                    int position = pager.getCurrentItem();
                    // Advances one page per tick and stops rescheduling once the last position is
                    // reached. If the pager is mid-scroll, that tick's move is skipped, but the
                    // next tick is still scheduled.
                    if (count > 0 && position < count - 1) {
                        if (pager.getScrollState() == ViewPager.SCROLL_STATE_IDLE) {
                            int next = position + 1;
                            pager.setCurrentItem(next, true);
                        }

                        sendEmptyMessageDelayed(MSG_AUTO_SCROLL, intervalMillis);
                    }
            }
        }
    }
    public AutoScrollHandler scrollHandler;


    //焦点container
    public static class CircleViewContainer extends RelativeLayout {
        public StateDrawablePainter mFocus;
        public CircleViewContainer(Context context) {
            this(context, null);
        }

        public CircleViewContainer(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Drawing must be enabled because draw() paints the focus drawable itself. Children
            // are not clipped so scaled content can overflow.
            setWillNotDraw(false);
            setClipChildren(false);
            // The focus drawable comes from the card_focus theme attribute when it resolves, and
            // otherwise from the default card selector.
            int resId = ThemeUtil.getThemeResourceId(GlobalApplication.getInstance().getTheme(), R.attr.card_focus);
            if (resId != -1) {
                mFocus = DimenUtils.createPainter(resId);
            } else {
                mFocus = DimenUtils.createPainter(R.drawable.tv_fun_card_selector);
            }
            setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Mirrors focus into the selected state, which the focus painter can draw
                    // from.
                    setSelected(hasFocus);
                }
            });
        }

        @Override
        public void draw(Canvas canvas) {
            // The focus drawable is painted before super.draw, so it sits behind the children.
            if (null != mFocus) {
                mFocus.draw(canvas, this);
            }
            super.draw(canvas);
        }

        @Override
        public View focusSearch(int direction) {
            final View newFocus = super.focusSearch(direction);
            Log.d("CircleViewPager", "focusSearch ret:" + newFocus);
            // A target whose parent is not a CircleViewPager means focus is leaving the pages. In
            // that case the transformer's focus scale is zeroed and this page animates back to
            // normal size.
            if(newFocus != null && !(newFocus.getParent() instanceof CircleViewPager)) {
                Log.d("CircleViewPager", "focusSearch parent lost focus");
                final CircleViewPager parent = getParentPager(this);
                if (parent != null) {
                    parent.getPageTransformer().setFocusScale(0);
                }
                animate().scaleX(1.0f).scaleY(1.0f).setDuration(120).start();
            }
            return newFocus;
        }

        public CircleViewPager getParentPager(View view) {
            final ViewParent parent = view.getParent();
            if(parent != null && parent instanceof CircleViewPager){
                return (CircleViewPager)parent;
            }
            return null;
        }

        /**
         * Reports whether the direct parent is a CircleViewPager that holds focus. Any other
         * parent gives false.
         */
        public boolean isParentHasFocus(View view){
            final ViewParent parent = view.getParent();
            if(parent != null && parent instanceof CircleViewPager){
                final CircleViewPager viewPager = (CircleViewPager)parent;
                return viewPager.hasFocus();
            }
            return false;
        }

        /**
         * Passing null stops the focus drawable from being painted.
         */
        public void setFocusDrawable(StateDrawablePainter painter) {
            mFocus = painter;
        }
    }


    /**
     * Scale rises linearly from 1 at leftPos to 1 + focusScale at centerPos, falls back to 1 at
     * rightPos, and stays 1 outside that range. Before setPositionRange is called, all three
     * bounds are 0, so every page stays at scale 1.
     */
    public static class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        public float leftPos = 0f;
        public float centerPos;
        public float rightPos;
        public float focusScale = 0f; //缩放比

        public final void bringViewToFront(View view) {
            final ViewParent parent = view.getParent();
            if(parent != null && parent instanceof BringtoFront){
                ((BringtoFront)parent).bringToFront(view);
            }
        }

        public void setPositionRange(float left, float center, float right){
            leftPos = left;
            centerPos = center;
            rightPos = right;
            Log.d("CircleViewPager", "setPositionRange leftPos:"+leftPos+", centerPos:"+centerPos+", rightPos:"+rightPos);
        }

        public void setFocusScale(float scale){
            focusScale = scale;
        }

        @Override
        public void transformPage(View view, float position) {
            float scale = 1.0f;
            if (position < leftPos) {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            } else if (position >= leftPos && position < centerPos) {
                // Example with leftPos -0.925, centerPos 0.125 and focusScale 0.18: position -0.4
                // gives 1 + 0.18 × 0.525 / 1.05 = 1.09.
                scale = 1.0f + focusScale * (position - leftPos) / (centerPos - leftPos);
                view.setScaleX(scale);
                view.setScaleY(scale);
            } else if (position >= centerPos && position < rightPos) {
                if(position == centerPos){
                    // A page exactly at the centre position is brought to the front.
                    bringViewToFront(view);
                }
                scale = 1.0f + focusScale * (rightPos - position) / (rightPos - centerPos);
                view.setScaleX(scale);
                view.setScaleY(scale);
            } else { // position >= rightPos
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            }
        }
    }

}
