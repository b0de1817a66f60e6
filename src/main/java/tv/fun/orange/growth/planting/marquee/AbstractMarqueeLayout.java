/*
 * Scrolls a list of messages from right to left in two reusable TextViews, either horizontally,
 * with both labels travelling one after the other separated by a gap, or vertically, with one
 * label at a time bouncing in and then sliding off. The labels, handler and Paint are created only
 * in the first onMeasure, once the view width is known, and that width becomes the gap. Each
 * MarqueeHandler tick moves labels by mStepLen through runOneStepForLabel. A label whose text has
 * fully left the view is refilled by updateLabel with the next message from getNextMsg, which
 * cycles through mMessages. Subclasses only turn one message into styled text.
 */
package tv.fun.orange.growth.planting.marquee;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GlobalApplication;

import anim.motion.BounceFadeAnimation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tv.fun.orange.common.anim.Anim;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.utils.GrowthUtils;

/**
 * 跑马灯效果控件
 *
 */

public abstract class AbstractMarqueeLayout<T> extends RelativeLayout {
    public static final int MODE_HORIZONTAL = 1;  // 水平跑马灯
    public static final int MODE_VERTICAL = 2;    // 垂直跑马灯

    public final int MSG_RUN = 10001;             // 执行跑马灯移动
    public TextView mLabelOne;                    // 文本显示对象
    public TextView mLabelTwo;                    // 文本显示对象
    public Paint mPaint;                          // 文本画笔
    public List<T> mMessages = new ArrayList<>(); // 文本信息
    public int mMinWidth;                         // 最小宽度
    public int mStepLen;                          // 移动的步长
    public long mDelay = 100L;                    // 延迟时间, ms
    public int mMarqueeMode = MODE_HORIZONTAL;    // 模式：1. 水平 2. 垂直

    /**
     * Created in initView, so it stays null until the first measure, which is why every use checks
     * it.
     */
    public MarqueeHandler mHandler;
    /**
     * Used only in horizontal mode: true while label one is ahead, so the handler moves it first.
     */
    public boolean mIsLabelOneFirst = true;       // 第一个label是否在第二个前面
    /**
     * Index of the next message to show; getNextMsg wraps it modulo the list size.
     */
    public int mCurIdx;                           // 当前位置
    /**
     * Used only in vertical mode: the single label, 1 or 2, that is currently animating or
     * scrolling.
     */
    public int mCurLabelPos = 1;                  // 当前运行的标签

    /**
     * Created lazily by updateLabel; updateMessage resets both to null so that the first label
     * filled starts at 0.
     */
    public LabelPosition mPosOne;                 // 标签一的位置
    public LabelPosition mPosTwo;                 // 标签二的位置

    public AbstractMarqueeLayout(Context context) {
        this(context, null);
    }

    public AbstractMarqueeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractMarqueeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Labels are placed by hand at offsets that can lie beyond the view's bounds, so clipping
        // is turned off for children and padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    public abstract SpannableStringBuilder makeMsgContent(@NonNull T msg);

    private TextView getLabelByPos(int pos) {
        if (pos == 1) {
            return mLabelOne;
        } else if (pos == 2) {
            return mLabelTwo;
        }
        return null;
    }

    private LabelPosition getLabelPositionByPos(int pos) {
        if (pos == 1) {
            return mPosOne;
        } else if (pos == 2) {
            return mPosTwo;
        }
        return null;
    }

    /**
     * Maps 1 to 2 and 2 to 1: 1 % 2 + 1 = 2 and 2 % 2 + 1 = 1.
     */
    private int getOtherPos(int curPos) {
        return curPos % 2 + 1;
    }

    /**
     * Both labels sit at the left edge, vertically centred and single line, and are at least as
     * wide as the view; their horizontal place is then set through leftMargin and layout().
     */
    private TextView initTextView(Context context) {
        TextView tv = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tv.setSingleLine(true);
        tv.setMinWidth(mMinWidth);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_28px));
        tv.setTextColor(0xFFFFFFFF);
        addView(tv, lp);
        return tv;
    }

    private void initView(Context context) {
        mLabelOne = initTextView(context);
        mLabelOne.setVisibility(INVISIBLE);

        mLabelTwo = initTextView(context);
        mLabelTwo.setVisibility(INVISIBLE);

        mHandler = new MarqueeHandler();

        // Default step. A setStepLen call made before the first measure is overwritten here.
        mStepLen = getResources().getDimensionPixelSize(R.dimen.dimen_10px);

        mPaint = new Paint();
    }

    /**
     * Moves the label straight to its new horizontal span with layout(), keeping its top and
     * bottom, so each tick shifts it without a full layout pass.
     */
    private void layoutLabel(int pos) {
        LabelPosition lp = getLabelPositionByPos(pos);
        TextView label = getLabelByPos(pos);
        if (label != null && lp != null) {
            label.layout(lp.curPos, label.getTop(),
                    lp.getRightEdge(), label.getBottom());
        }
    }

    private void runOneStepForLabel(int pos) {
        LabelPosition lp = getLabelPositionByPos(pos);
        TextView label = getLabelByPos(pos);
        if (lp != null && label != null) {
            if (lp.isHidden()) {
                // 显示下一条字符
                if (mMarqueeMode == MODE_HORIZONTAL) {
                    // The refilled label goes behind the other one, so the other becomes the
                    // leader and is moved first from now on; for example, a hidden label 1 sets
                    // this to false.
                    mIsLabelOneFirst = pos != 1;
                } else if (mMarqueeMode == MODE_VERTICAL) {
                    // Vertical mode swaps to the other label. Clearing the handler drops the tick
                    // that was posted just before this step, because the next ticks start only
                    // after the new label's entry animation ends.
                    label.setVisibility(View.INVISIBLE);
                    pos = getOtherPos(pos);
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                }
                updateLabel(pos);
            } else {
                lp.scroll(); // 移动
                layoutLabel(pos);
            }
        }
    }

    /**
     * Plays a one-second bounce-fade on the label. Scrolling resumes only after the animation ends
     * and one more second passes, when MSG_RUN is posted.
     */
    private void startLabelAnim(int pos) {
        final TextView label = getLabelByPos(pos);
        if (label != null) {
            Anim anim = Anim.create(new BounceFadeAnimation());
            anim.duration(1000L);
            anim.repeatCount(0);
            anim.pivot(Float.MAX_VALUE, Float.MAX_VALUE);
            anim.onEnd(new Anim.AnimatorCallback() {
                @Override
                public void call(Animator animator) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(MSG_RUN, 1000);
                    }
                }
            });
            anim.target(label);
            anim.start();
        }
    }

    /**
     * Fills the label at pos with the next message and places it: in horizontal mode at the other
     * label's right edge plus mMinWidth, in vertical mode at 0. With no message available it calls
     * stop.
     */
    private void updateLabel(int pos) {
        // Labels exist only after the first onMeasure; until then nothing is shown, and onMeasure
        // calls start later.
        if (mLabelOne == null || mLabelTwo == null)
            return;

        T msg = getNextMsg(); // 显示下一条字符
        if (msg == null) {
            stop();
            return;
        }

        SpannableStringBuilder ssb = makeMsgContent(msg);

        int pos1 = 1;
        int pos2 = 2;
        // 当前不用的label可能是没有初始化的
        // 所以这里可能需要初始化
        if (pos == pos1) {
            if (mPosOne == null)
                mPosOne = new LabelPosition();
        } else if (pos == pos2) {
            if (mPosTwo == null)
                mPosTwo = new LabelPosition();
        }

        TextView label = getLabelByPos(pos);
        LabelPosition lp = getLabelPositionByPos(pos);
        if (label != null && lp != null) {
            lp.stepLen = mStepLen;
            if (mMarqueeMode == MODE_HORIZONTAL) {
                // 根据另一个label，设置起始位置
                LabelPosition lpOther = getLabelPositionByPos(getOtherPos(pos));
                // Example: the other label at curPos 100 with totalLen 300, and mMinWidth 600,
                // puts this label at 100 + 300 + 600 = 1000. With no other position yet, it starts
                // at 0.
                int deltaX = lpOther == null ? 0 : lpOther.getRightEdge() + mMinWidth;
                lp.curPos = deltaX;
            } else if (mMarqueeMode == MODE_VERTICAL) {
                lp.curPos = 0;
            }

            // 文本整体长度
            int totalLen = getTextViewLength(label.getTextSize(), ssb.toString());
            lp.totalLen = totalLen;

            // Width and leftMargin make the next layout pass agree with the LabelPosition, which
            // layoutLabel then follows between passes.
            RelativeLayout.LayoutParams lpRoot = (LayoutParams) label.getLayoutParams();
            if (lpRoot != null) {
                lpRoot.width = lp.totalLen;
                lpRoot.leftMargin = lp.curPos;
                label.setLayoutParams(lpRoot);
            }

            label.setText(ssb);
            label.setVisibility(View.VISIBLE);

            // Only vertical mode animates; its ticks are started by the end of the animation, not
            // by start.
            if (mMarqueeMode == MODE_VERTICAL) {
                mCurLabelPos = pos;
                startLabelAnim(pos);
            }
        }
    }

    public int getMessageCount() {
        return mMessages.size();
    }

    /**
     * Returns null when the index is negative or the list is empty, which makes updateLabel stop
     * the marquee. Otherwise the index wraps: with 3 messages an index of 3 becomes 0, so the list
     * repeats.
     */
    public T getNextMsg() {
        if (mCurIdx < 0)
            return null;

        int cnt = getMessageCount();
        if (cnt == 0)
            return null;

        mCurIdx %= cnt;
        T msg = mMessages.get(mCurIdx);
        mCurIdx++;
        return msg;
    }

    public void setDelay(long delay) {
        mDelay = delay;
    }

    public void setStepLen(int stepLen) {
        mStepLen = stepLen;
    }

    /**
     * Label one is filled first so that, in horizontal mode, label two can be placed after its
     * right edge; scrolling then begins one second later. In vertical mode only label one is
     * filled, and its animation starts the ticks.
     */
    public void start() {
        int cnt = getMessageCount();
        if (cnt == 0)
            return;

        // start one Label
        updateLabel(1);

        if (mMarqueeMode == MODE_HORIZONTAL) {
            updateLabel(2);

            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(MSG_RUN, 1000);  // 延时1秒后开始滚动
            }
        }
    }

    /**
     * Cancels every pending tick and hides both labels; positions and the message index are left
     * as they are.
     */
    public void stop() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mLabelOne != null) {
            mLabelOne.setVisibility(View.INVISIBLE);
        }

        if (mLabelTwo != null) {
            mLabelTwo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取最小宽度
        if ((mLabelOne == null || mLabelTwo == null) && mMinWidth <= 0) {
            mMinWidth = getMeasuredWidth();
            initView(getContext());
            if (getMessageCount() > 0) {
                start();
            }
        }
    }

    /**
     * Always stops first. With an empty list the marquee stays hidden, and the old mode, index and
     * positions are kept.
     */
    public void updateMessage(int mode, List<T> msgs) {
        stop();
        mMessages.clear();

        if (GrowthUtils.isListEmpty(msgs)) {
            return;
        }

        mMessages.addAll(msgs);

        mCurIdx = 0;
        mCurLabelPos = 1;
        mPosOne = null;
        mPosTwo = null;
        mMarqueeMode = mode;

        start();
    }

    /**
     * Returns 0 before initView has created the paint.
     */
    private int getTextViewLength(float textSize, String text) {
        if (mPaint == null)
            return 0;
        mPaint.setTextSize(textSize);
        return (int) mPaint.measureText(text);
    }

    /**
     * Horizontal span of one label: curPos is its left edge in pixels, totalLen its text width,
     * and each scroll subtracts stepLen.
     */
    public class LabelPosition {
        public int totalLen;   // 文本宽度
        public int curPos;     // 当前位置
        public int stepLen;    // 步长

        public void scroll() {
            curPos -= stepLen;
        }

        public int getRightEdge() {
            return curPos + totalLen;
        }

        /**
         * True once the right edge reaches 0 or less: with totalLen 200, curPos -200 is hidden but
         * -190 is not.
         */
        public boolean isHidden() {
            return curPos < 0 && Math.abs(curPos) >= totalLen;
        }

        @Override
        public String toString() {
            return String.format(Locale.getDefault(), "totalLen=%d, stepLen=%d, curPos=%d, isHide=%s",
                    totalLen, stepLen, curPos, isHidden() + "");
        }
    }

    /**
     * Created in onMeasure, so it runs its ticks on the UI thread.
     */
    public class MarqueeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (MSG_RUN == msg.what) {
                if (mMarqueeMode == MODE_HORIZONTAL) {
                    // 开始移动下一步
                    int pre = 1;
                    int next = 2;
                    // The label that is ahead is stepped first, then the trailing one.
                    if (mIsLabelOneFirst) { // 先把第一个label移动
                        pre = 1;
                        next = 2;
                    } else {
                        pre = 2;
                        next = 1;
                    }
                    runOneStepForLabel(pre);   // 先移动第一个
                    runOneStepForLabel(next);  // 再移动下一个

                    // Reschedules itself every mDelay ms until stop or an empty message list
                    // clears the queue.
                    sendEmptyMessageDelayed(MSG_RUN, mDelay);
                } else if (mMarqueeMode == MODE_VERTICAL) {
                    // Posted before the step, because a step that switches labels removes all
                    // messages, this one included.
                    sendEmptyMessageDelayed(MSG_RUN, mDelay);
                    runOneStepForLabel(mCurLabelPos);
                }
            }
        }
    }

}
