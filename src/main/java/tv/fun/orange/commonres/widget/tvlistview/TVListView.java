/*
 * An AdapterView that owns two children: a TVListContainer that holds and moves the item views,
 * and an ImageView focus frame drawn over it. The constructor builds both, reads XML attributes,
 * hands orientation, offset, border, divider and scaling to the container, then attaches the two
 * views. Adapter changes reach the container through a DataSetObserver, and most listeners and
 * queries are forwarded to it. onMeasure derives child specs from the orientation and border, and
 * onLayout places the frame at the initial offset and then the container. The center or enter key
 * turns into performItemClick on the container's focused child.
 */
package tv.fun.orange.commonres.widget.tvlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.commonres.R;
import tv.fun.orange.commonres.widget.FocusbleLayout;

public class TVListView extends AdapterView<TVListAdapter> {
    public static final String TAG = "TVListView";

    /**
     * Read from the ori attribute; with 0 the initial offset shifts the focus frame along x, and
     * with any other value along y.
     */
    public int mOrientation;
    public int mInitOffset;
    /**
     * Pixel margin by which the focus frame reaches past the items on each side; the XML default
     * is 1.
     */
    public int mFocusBorder;
    public int mDividerSpace;
    public boolean mScalable; // 是否放大焦点框

    public TVListAdapter mAdapter;
    public ImageView mFocusImage;
    public TVListContainer mListContainer;
    public FocusbleLayout.FocusState mFocusState = FocusbleLayout.FocusState.NONE;
    /**
     * Last specs received from the parent; onMeasure compares against them so the container's
     * reduced spec is rebuilt only when the parent's spec changed.
     */
    public int mWidthMeasureSpec;
    public int mHeightMeasureSpec;
    /**
     * Specs actually passed to the container, which can differ from the parent's by twice the
     * border.
     */
    public int mContainerWidthMeasureSpec;
    public int mContainerHeightMeasureSpec;


    /**
     * Relays adapter notifications so the container can rebuild or re-read its children.
     */
    public DataSetObserver mAdapterDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mListContainer.onDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            mListContainer.onDataSetInvalidated();
        }
    };

    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        mListContainer.setOnFocusChangeListener(onFocusChangeListener);
    }

    public void setOnTriggerBoundaryListener(TVListContainer.OnTriggerBoundaryListener triggerBoundaryListener) {
        mListContainer.setOnTriggerBoundaryListener(triggerBoundaryListener);
    }

    public void setOnSelectListener(TVListContainer.OnSelectListener selectListener) {
        mListContainer.setOnSelectListener(selectListener);
    }

    public void setOnTurnPageListener(TVListContainer.OnTurnPageListener listener) {
        mListContainer.setOnTurnPageListener(listener);
    }

    /**
     * initView must run first, because the XML step sets the drawable on mFocusImage and the
     * parameters on mListContainer, and initChildren attaches both.
     */
    public TVListView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context, attr);
        retrieveXmlConfiguration(context, attr);
        initChildren();
    }

    private void initChildren() {
        Log.d(TAG, "initChildren");

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mListContainer.setLayoutParams(layoutParams);
        // addViewInLayout attaches without requesting a layout; the container is added before the
        // frame, so the frame is drawn on top of the items.
        addViewInLayout(mListContainer, -1, layoutParams, true);

        ViewGroup.LayoutParams focusImageParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFocusImage.setLayoutParams(focusImageParams);
        addViewInLayout(mFocusImage, -1, focusImageParams, true);
    }

    private void initView(Context context, AttributeSet attr) {
        mFocusImage = new ImageView(context);
        // Stays hidden until setFocusState receives FOCUSED.
        mFocusImage.setVisibility(INVISIBLE);
        mListContainer = new TVListContainer(context);
        // The container receives the frame so it can drive it as focus moves.
        mListContainer.setFocusImage(mFocusImage);
    }

    private void retrieveXmlConfiguration(Context context, AttributeSet attributeSet) {
        // When views are built without attributes, every setting keeps its zero or false default
        // and the container never receives initParams.
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.tv_listview);
            Drawable focusImage = typedArray.getDrawable(R.styleable.tv_listview_focus_image);
            if (focusImage != null)
                mFocusImage.setBackgroundDrawable(focusImage);
            mOrientation = typedArray.getInt(R.styleable.tv_listview_ori, 0);
            mInitOffset = typedArray.getDimensionPixelSize(R.styleable.tv_listview_init_offset, 0);
            mFocusBorder = typedArray.getDimensionPixelSize(R.styleable.tv_listview_focus_border, 1);
            mDividerSpace = typedArray.getDimensionPixelSize(R.styleable.tv_listview_divider_space, 1);
            mScalable = typedArray.getBoolean(R.styleable.tv_listview_scalable, false);
            mListContainer.initParams(mOrientation, mInitOffset, mFocusBorder, mDividerSpace, mScalable);
            // Returns the TypedArray to the framework; no attribute may be read after this.
            typedArray.recycle();
        }
    }

    public void setAdapter(TVListAdapter adapter) {
        // The previous adapter is detached first so its notifications stop reaching the container.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mAdapterDataObserver);

        if (adapter != null) {
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(mAdapterDataObserver);
            mListContainer.setAdapter(adapter);
        }
        requestLayout();
    }

    public void setNeedDivider(boolean needDivider) {
        mListContainer.setNeedDivider(needDivider);
    }

    @Override
    public View getSelectedView() {
        return mListContainer.getSelectedChild();
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public TVListAdapter getAdapter() {
        return mAdapter;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key-down of center or enter is consumed, even with modifiers or as a repeat, so it
        // never reaches the default dispatch; key-ups and other keys go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (event.hasNoModifiers()) {
                Log.i(TAG, "event.getRepeatCount():" + event.getRepeatCount());
                // A repeat count of 0 limits the click to the first press while the key is held.
                if (event.getRepeatCount() == 0 && getChildCount() > 0)
                    doItemClick();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void doItemClick() {
        // The container's focus index is passed as both position and row id.
        int index = mListContainer.getCurFocusIndex();
        View childView = mListContainer.getSelectedChild();
        if (null == childView) {
            return;
        } else if (childView.hasFocusable()) {
            /**
             * 如果子View本身可获焦点或包含可获焦点的View，则不触发点击事件，否则触发点击事件.
             */
            return;
        }
        performItemClick(childView, index, index);
    }

    public void notifyDataSetInvalidatedAndLocateEnd() {
        mListContainer.restoreLayout();
    }

    public boolean isTurnPage() {
        return mListContainer.isTurningPage();
    }

    public boolean isMoveFocus() {
        return mListContainer.isAnimating();
    }

    public int getCurFocusIndex() {
        return mListContainer.getCurFocusIndex();
    }

    public int getStartIndex() {
        return mListContainer.getStartIndex();
    }

    public int getEndIndex() {
        return mListContainer.getEndIndex();
    }

    public void resetFocus() {
        mListContainer.resetIfOnPage();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.d(TAG, "onLayout");
        super.onLayout(changed, left, top, right, bottom);
        // With no adapter or no items, neither child is positioned.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            layoutFocusImage();
            // While focus is animating without a page turn, only the frame is positioned and the
            // container keeps its current place.
            if (mListContainer.isAnimating() && !mListContainer.isTurningPage())
                return;
            layoutListContainer();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAdapter != null && mAdapter.getCount() > 0) {
            int size = MeasureSpec.getSize(widthMeasureSpec);
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            Log.d(TAG, "onMeasure: width=" + size + ", height=" + heightSize);

            // With orientation 0 the width passes through, while the container height is reduced
            // by both borders, for example height 200 with border 10 gives 180, leaving room for
            // the frame above and below.
            if (mOrientation == 0) {
                mWidthMeasureSpec = widthMeasureSpec;
                mContainerWidthMeasureSpec = widthMeasureSpec;
                if (mHeightMeasureSpec != heightMeasureSpec) {
                    mHeightMeasureSpec = heightMeasureSpec;
                    mContainerHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize - mFocusBorder * 2, heightMode);
                }
            } else {
                // Otherwise the container gets the parent's width rebuilt from the same size and
                // mode, and the height passes through.
                if (mWidthMeasureSpec != widthMeasureSpec) {
                    mWidthMeasureSpec = widthMeasureSpec;
                    mContainerWidthMeasureSpec = MeasureSpec.makeMeasureSpec(size, mode);
                }
                mHeightMeasureSpec = heightMeasureSpec;
                mContainerHeightMeasureSpec = heightMeasureSpec;
            }

            // The frame is measured before the container, and this view then takes the parent's
            // specs as its own size.
            measureFocusImage();
            measureListContainer();
            super.onMeasure(mWidthMeasureSpec, mHeightMeasureSpec);
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void measureFocusImage() {
        if (mFocusImage == null)
            return;
        LayoutParams layoutParams = mFocusImage.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        int widthMeasureSpec;
        int heightMeasureSpec;
        // The layout params set in initChildren are MATCH_PARENT, which is not positive, so unless
        // they are replaced the frame keeps its previous measured width, and its height follows
        // this view's height spec.
        if (mOrientation == 0) {
            if (layoutParams.width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
            } else {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(mFocusImage.getMeasuredWidth(), MeasureSpec.EXACTLY);
            }
            heightMeasureSpec = mHeightMeasureSpec;
        } else {
            // The variable first holds a pixel size; scaling adds 8 percent and then two borders
            // are added, for example width 300 with border 10 gives 324 plus 20, so 344.
            if (mScalable) {
                widthMeasureSpec = (int) (1.08 * MeasureSpec.getSize(mWidthMeasureSpec));
            } else {
                widthMeasureSpec = MeasureSpec.getSize(mWidthMeasureSpec);
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthMeasureSpec + 2 * mFocusBorder, MeasureSpec.EXACTLY);
            if (layoutParams.height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
            } else {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(mFocusImage.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        }
        mFocusImage.measure(widthMeasureSpec, heightMeasureSpec);
    }

    private void measureListContainer() {
        if (mListContainer == null)
            return;
        mListContainer.measure(mContainerWidthMeasureSpec, mContainerHeightMeasureSpec);
    }

    private void layoutFocusImage() {
        Log.d(TAG, "layoutFocusImage");
        int left;
        int top;
         /* 获取控件左、上顶点坐标 */
        if (mOrientation == 0) {
            // The frame starts one border before a span that begins mInitOffset past the left
            // padding, so its edge sits just outside that span.
            left = getPaddingLeft() + mInitOffset - mFocusBorder;
            top = getPaddingTop();
        } else {
            if (mScalable) {
                // Shifts the frame left by half of the 8 percent growth. For example, a width of
                // 300 gives 324 minus 300, halved to 12, plus the border and minus the left
                // padding.
                left = (int) (-mFocusBorder + getPaddingLeft() - (mListContainer.getMeasuredWidth() * 1.08f - mListContainer.getMeasuredWidth()) / 2);
            } else {
                left = -mFocusBorder + getPaddingLeft();
            }
            // Same rule on the y axis: the initial offset minus one border.
            top = getPaddingTop() + mInitOffset - mFocusBorder;
        }

        /* 获取控件右、下顶点坐标 */
        int right = left + mFocusImage.getMeasuredWidth();
        // The far edges come from the sizes computed in measureFocusImage.
        int bottom = top + mFocusImage.getMeasuredHeight();
        Log.d(TAG, "layoutFocusImage:left=" + left + ",top=" + top + ",right=" + right + ",bottom=" + bottom);
        mFocusImage.layout(left, top, right, bottom);
    }

    private void layoutListContainer() {
        Log.d(TAG, "layoutListContainer");
        int left;
        int top;

        // With orientation 0 the container moves down one border, matching the two borders taken
        // from its height in onMeasure, so the frame's top and bottom margins stay clear.
        if (mOrientation == 0) {
            left = getPaddingLeft();
            top = getPaddingTop() + mFocusBorder;
        } else {
            left = getPaddingLeft();
            top = getPaddingTop();
        }
        int right = left + mListContainer.getMeasuredWidth();
        int bottom = top + mListContainer.getMeasuredHeight();
        Log.d(TAG, "layoutListContainer:left=" + left + ",top=" + top + ",right=" + right + ",bottom=" + bottom);
        mListContainer.layout(left, top, right, bottom);
    }

    public void setFocusable(boolean focusable) {
        // The request is ignored while the container holds focus, so focus already inside is not
        // taken away.
        if (!mListContainer.hasFocus()) {
            mListContainer.setFocusable(focusable);
            mListContainer.setFocusableInTouchMode(focusable);
        }
    }

    public int getListChildCount() {
        return mListContainer.getChildCount();
    }

    public View getListChildAt(int index) {
        return mListContainer.getChildAt(index);
    }

    /**
     * Builds a new list of the container's current children; later additions or removals don't
     * change it.
     */
    public List<View> getListChildren() {
        List<View> children = new ArrayList();
        int size = mListContainer.getChildCount();
        for (int index = 0; index < size; index++) {
            children.add(mListContainer.getChildAt(index));
        }
        return children;
    }

    /**
     * Nothing happens when the state is unchanged; FOCUSED pulls focus into the container and
     * shows the frame, every other state hides it, and the container always receives the new
     * state.
     */
    public void setFocusState(FocusbleLayout.FocusState state) {
        if (mFocusState == state)
            return;
        mFocusState = state;
        if (mFocusState == FocusbleLayout.FocusState.FOCUSED) {
            if (mListContainer != null) {
                mListContainer.requestFocus();
            }
            mFocusImage.setVisibility(VISIBLE);
        } else if (mFocusState == FocusbleLayout.FocusState.SELECTED) {
            mFocusImage.setVisibility(INVISIBLE);
        } else {
            mFocusImage.setVisibility(INVISIBLE);
        }
        if (mListContainer != null) {
            mListContainer.setFocusState(state);
        }
    }

    public FocusbleLayout.FocusState getFocusState() {
        return mFocusState;
    }

    public ImageView getFocusImage() {
        return mFocusImage;
    }

    public void setCurNetPageIndex(int index) {
        mListContainer.setCurNetPageIndex(index);
    }

    public void onScrollBarMove(boolean startMove) {
        mListContainer.onScrollBarMove(startMove);
    }
}
