/*
 * Scrolls a single line of text sideways while the view is selected, in one of two modes chosen by
 * whether a plot string is set. With no plot, onDraw itself moves the text, draws a trailing copy
 * and reschedules a redraw every mInterval ms. With a plot, runAction alternates between title and
 * plot: it fades each in, scrolls it left if it is wider than the view, and pauses 2 s before
 * switching. setContent resets the state, and setSelected starts or stops scrolling. The posted
 * runnables hold weak references, so pending posts do not keep the view alive.
 */
package tv.fun.orange.commonres.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import java.lang.ref.WeakReference;

@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {
    public static final String TAG = "MarqueeTextView";
    public Paint paint;
    /**
     * Blank space between the end of the text and its repeated copy, set to one third of the title
     * width.
     */
    public float mTextGap;
    public String mCurrentText;
    public float mStartX;
    /**
     * Baseline y for drawText, set in setContent as text size plus top padding.
     */
    public int pointY;
    public float mCopyStartX;
    public String mTitle;
    public String mPlot;
    /**
     * Decides whether the next runAction step runs runTitleAction or runPlotAction.
     */
    public boolean isTitleShow = true;
    /**
     * When true, onDraw stops moving the text and runAction returns at once, which halts both
     * modes.
     */
    public boolean isStop;
    /**
     * Each flag makes the next step of its mode fade in new text; entering one mode sets the other
     * mode's flag back to true.
     */
    public boolean isFirstShowPlots = true;
    public boolean isFirstShowTitle = true;
    public float mStep = 2.0f;//滚动步伐
    public int mInterval = 33;//滚动间隔，默认运行30fps
    public SingleScrollRunnable mStartSingleCallback = null;//倒计时出现滚动标题的runnable
    public DoubleScrollRunnable mStartDoubleCallback = null;//倒计时出现滚动剧情的runnable
    public RunActionRunnable mRunAction = null;//每间隔一段时间执行的动作
    public InvalidateRunnable mInvalidate = null;//每间隔一段时间执行的重绘
    public int mDelay = 1200;//默认1.2s
    public boolean isMultiLine = false;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        //移动步进需要根据滚动间隔给个修正
        mStep = 30 * density / mInterval;
        paint = this.getPaint();
        mStartSingleCallback = new SingleScrollRunnable(this);
        mStartDoubleCallback = new DoubleScrollRunnable(this);
        mRunAction = new RunActionRunnable(this);
        mInvalidate = new InvalidateRunnable(this);
    }

    /**
     * Posted after mDelay in title-only mode; clearing isStop and invalidating starts the redraw
     * loop in onDraw.
     */
    public static class SingleScrollRunnable implements Runnable {
        public WeakReference<MarqueeTextView> viewRef;
        public SingleScrollRunnable(MarqueeTextView view) {
            viewRef = new WeakReference<MarqueeTextView>(view);
        }
        @Override
        public void run() {
            MarqueeTextView view = viewRef.get();
            if (view != null) {
                view.isStop = false;
                view.invalidate();
            }
        }
    }

    /**
     * Clears isStop and enters the title/plot cycle; it is also posted as the 1 s wait after the
     * title fades in.
     */
    public static class DoubleScrollRunnable implements Runnable {
        public WeakReference<MarqueeTextView> viewRef;
        public DoubleScrollRunnable(MarqueeTextView view) {
            viewRef = new WeakReference<MarqueeTextView>(view);
        }
        @Override
        public void run() {
            MarqueeTextView view = viewRef.get();
            if (view != null) {
                view.isStop = false;
                view.runAction();
            }
        }
    }

    public static class RunActionRunnable implements Runnable {
        public WeakReference<MarqueeTextView> viewRef;
        public RunActionRunnable(MarqueeTextView view) {
            viewRef = new WeakReference<MarqueeTextView>(view);
        }
        @Override
        public void run() {
            MarqueeTextView view = viewRef.get();
            if (view != null) {
                view.runAction();
            }
        }
    }

    public static class InvalidateRunnable implements Runnable {
        public WeakReference<MarqueeTextView> viewRef;
        public InvalidateRunnable(MarqueeTextView view) {
            viewRef = new WeakReference<MarqueeTextView>(view);
        }
        @Override
        public void run() {
            MarqueeTextView view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    private int getTextWidth(Paint paint, String str) {
        // A null string measures as 1 px, so callers comparing it with the view width treat it as
        // fitting.
        if (str == null) return 1;
        return (int) paint.measureText(str);
    }

    /**
     * 自循环滚动剧情/标题
     */
    private void runAction() {
        //已停止则不执行
        if (isStop) return;

        if (isTitleShow) {
            runTitleAction();
        } else {
            runPlotAction();
        }
    }

    private void runPlotAction() {
        isFirstShowTitle = true;
        //切换剧情时，做浮现动画，淡入淡出
        if (isFirstShowPlots) {
            isFirstShowPlots = false;
            // Both fades start at once and the second startAnimation replaces the first, so the
            // text swap shows as a 500 ms fade-in from transparent.
            AlphaAnimation disAppear = new AlphaAnimation(1.0f, 0.0f);
            disAppear.setDuration(500);
            startAnimation(disAppear);
            mCurrentText = mPlot;
            mStartX = 0;
            invalidate();
            AlphaAnimation appear = new AlphaAnimation(0.0f, 1.0f);
            appear.setDuration(500);
            startAnimation(appear);
            //保证全部文字出现，等待1s
            postDelayed(mRunAction, 1000);
        } else {
            int textWidth = getTextWidth(paint, mCurrentText);
            //超过了控件宽度
            if (textWidth > getWidth()) {
                // Moves one step every 40 ms until the right edge of the text passes the view's
                // right edge: for 300 px text in a 200 px view it stops once mStartX < -100, then
                // returns to the title after 2 s.
                mStartX -= mStep;
                invalidate();

                if (mStartX < getWidth() - getTextWidth(paint, mCurrentText)) {
                    isTitleShow = true;
                    postDelayed(mRunAction, 2000);
                } else {
                    postDelayed(mRunAction, 40);
                }

            } else {
                // The plot fits, so it holds for 2 s without scrolling before going back to the
                // title.
                isTitleShow = true;
                postDelayed(mRunAction, 2000);
            }
        }
    }

    private void runTitleAction() {
        isFirstShowPlots = true;
        //切换到标题时，等文字完全出现后再继续，等1s
        if (isFirstShowTitle) {
            isFirstShowTitle = false;
            AlphaAnimation disAppear = new AlphaAnimation(1.0f, 0.0f);
            disAppear.setDuration(500);
            startAnimation(disAppear);
            mCurrentText = mTitle;
            mStartX = 0;
            invalidate();
            AlphaAnimation appear = new AlphaAnimation(0.0f, 1.0f);
            appear.setDuration(500);
            startAnimation(appear);
            //保证全部文字出现，等待1s
            postDelayed(mStartDoubleCallback, 1000);
        } else {
            int textWidth = getTextWidth(paint, mCurrentText);
            //超过了控件宽度
            if (textWidth > getWidth()) {
                mStartX -= mStep;
                invalidate();
                if (mStartX < getWidth() - getTextWidth(paint, mCurrentText)) {
                    isTitleShow = false;
                    postDelayed(mRunAction, 2000);
                } else {
                    this.postDelayed(mRunAction, 40);
                }

            } else {
                isTitleShow = false;
                postDelayed(mRunAction, 2000);
            }
        }
    }


    private void startScroll() {
        Log.d(TAG, "startScroll");
        //有剧情要显示,倒计时，让浮现剧情从起始位置开始
        if (mPlot != null && mPlot.length() != 0) {
            // Plot mode starts the cycle after 500 ms. Because setContent leaves isFirstShowTitle
            // false, the first step scrolls the title already on screen instead of fading it in.
            postDelayed(mStartDoubleCallback, 500);
            return;
        }
        // Title-only mode scrolls only text wider than the view, after mDelay (1200 ms by
        // default).
        int textWidth = getTextWidth(paint, mCurrentText);
        //未超过控件宽度，不滚动
        if (textWidth <= getWidth()) {
            return;
        }
        //倒计时，让滚动标题从起始位置开始
        postDelayed(mStartSingleCallback, mDelay);
    }

    private void stopScroll() {
        Log.d(TAG, "stopScroll");
        if (mPlot != null && mPlot.length() != 0) {
            //去掉未execute的runnable即可，保证下次显示从标题开始
            if (mStartDoubleCallback != null) {
                //去掉未execute的runnable
                //保证下次显示从开始位置讲标题+剧联动，同时复位初始标题
                this.removeCallbacks(mStartDoubleCallback);
            }
            // Resets to the unscrolled title so the next selection starts from the title.
            mStartX = 0;
            mCurrentText = mTitle;
            this.postInvalidate();
            // isStop cuts off any runAction chain already posted, and the queued mRunAction is
            // removed so it cannot carry on once isStop is cleared again.
            this.removeCallbacks(mRunAction);
            isStop = true;
        } else {
            //倒计时尚未execute，移除callback,同时复位初始位置
            if (mStartSingleCallback != null) {
                this.removeCallbacks(mStartSingleCallback);
            }
            isStop = true;
            mStartX = 0;
            postInvalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // onDraw skips TextView's own drawing except in multi-line mode and paints the text by
        // hand at mStartX.
        if (mCurrentText == null) {
            return;
        }

        if(isMultiLine){
            super.onDraw(canvas);
            return;
        }

        //没有剧情显示，走标题滚动逻辑
        if (mPlot == null || mPlot.length() == 0) {
            paint.setColor(getCurrentTextColor());
            canvas.drawText(mCurrentText, mStartX, pointY, paint);
            // While stopped, the text is drawn once at mStartX and nothing is rescheduled, which
            // ends the redraw loop.
            if (isStop) return;

            int textWidth = getTextWidth(paint, mCurrentText);
            // The copy trails by the text width plus the gap: with 300 px text and a 100 px gap it
            // starts 400 px right of mStartX.
            mCopyStartX = mStartX + textWidth + mTextGap;
            if (mCopyStartX <= getWidth()) {
                canvas.drawText(mCurrentText, mCopyStartX, pointY, paint);
            }
            mStartX -= mStep;
            // When the copy's next position would reach the left edge, mStartX jumps back to 0, so
            // the original takes over the place the copy had reached.
            if (mCopyStartX - mStep <= 0) {
                mStartX = 0;
            }
            // Each draw schedules the next one; isStop, set on deselection, ends the chain at the
            // next draw.
            postDelayed(mInvalidate, mInterval);
        } else {
            //有剧情显示，走剧情滚动逻辑
            paint.setColor(getCurrentTextColor());
            // In plot mode mStartX is moved by runTitleAction and runPlotAction, so onDraw only
            // paints.
            canvas.drawText(mCurrentText, mStartX, pointY, paint);
        }
    }

    /***
     * 设置标题和剧情
     * @param title
     * @param plots
     */
    public void setContent(String title, String plots) {
        setText(title);
        mTitle = title;
        mPlot = plots;
        mCurrentText = title;
        mStartX = 0;
        isStop = true;
        isTitleShow = true;
        isFirstShowPlots = true;
        pointY = (int) (getTextSize() + getPaddingTop());
        isFirstShowTitle = false;
        //标题后移动文字的间隔留空白宽度
        mTextGap = getTextWidth(paint, mCurrentText) / 3;
    }

    public void setMultiLine(boolean multiLine){
        this.isMultiLine = multiLine;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Multi-line mode ignores selection and never scrolls.
        if (isMultiLine) return;
        if (selected) {
            //开始滚动
            startScroll();
        } else {
            //结束选中
            stopScroll();
        }
    }

}
