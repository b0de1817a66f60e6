/*
 * Stacks two full-size image layers, base under top, and sizes each a little taller than the view
 * itself. Each is placed so its bottom edge meets the view's bottom and its top overhangs above.
 * Every layer's pivot lies on its bottom edge, with the horizontal spot chosen by a scale-type
 * string. Focus sets the selected state, and setSelected starts a normal or large scaling
 * animation on each visible layer. onMeasure stores the child sizes in layout params, which
 * onLayout then reads.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.common.focus.ScaleAnimators;

import tv.fun.orange.commonres.R;

/**
 * 多层图控件，底层和顶层两个图层，方便设置非中心的缩放效果
 */
public class MultiLayerImageView extends ViewGroup {
    private static final String TAG = "MultiLayerImageView";

    /**
     * Scale-type strings accepted from the XML attributes and setters.
     */
    public static final String SCALE_TYPE_CENTER_TOP = "center";
    public static final String SCALE_TYPE_LEFT_TOP = "left";
    public static final String SCALE_TYPE_RIGHT_TOP = "right";
    /**
     * Child height factors: for a measured height of 200, the normal one gives (int) 206.0 = 206
     * and the large one 218.
     */
    public static final float LAYER_INIT_HEIGHT_SCALE_NORMAL = 1.03f;
    public static final float LAYER_INIT_HEIGHT_SCALE_LARGE = 1.09f;

    public ImageView baseImageView;
    public ImageView topImageView;

    /**
     * Defaults used when the XML attribute is absent or empty.
     */
    public String baseLayerScaleType = SCALE_TYPE_CENTER_TOP;
    public String topLayerScaleType = SCALE_TYPE_CENTER_TOP;

    /**
     * Chooses both the height factor in onMeasure and the animator in setSelected, so it takes
     * effect from the next measure and selection.
     */
    public boolean largeScale;

    public MultiLayerImageView(Context context) {
        this(context, null);
    }

    public MultiLayerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MultiLayerImageView);
        String baseLayerScaleType = a.getString(R.styleable.MultiLayerImageView_baseLayerScaleType);
        if (!TextUtils.isEmpty(baseLayerScaleType)) {
            this.baseLayerScaleType = baseLayerScaleType;
        }
        String topLayerScaleType = a.getString(R.styleable.MultiLayerImageView_topLayerScaleType);
        if (!TextUtils.isEmpty(topLayerScaleType)) {
            this.topLayerScaleType = topLayerScaleType;
        }
        a.recycle();
        // Children are taller than this view and start above its top, so clipping would cut their
        // upper rows.
        setClipChildren(false);
        initChildren();
    }

    /**
     * The base layer is added first, so it draws beneath the top layer. Adding in layout avoids a
     * layout request from the constructor.
     */
    public final void initChildren() {
        Log.d(TAG, "initChildren");
        baseImageView = new ImageView(getContext());
        baseImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        topImageView = new ImageView(getContext());
        topImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addViewInLayout(baseImageView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
        addViewInLayout(topImageView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
    }

    /**
     * The pivot always sits on the child's bottom edge. It uses measured sizes, so a call before
     * the first measure gives 0, and onLayout applies it again. Values are truncated to int and
     * written only when they differ.
     */
    public final void setLayerPivot(View child, String scaleType) {
        Log.d(TAG, "setLayerPivot layer:" + child + ", scaleType:" + scaleType);
        if (child == null) {
            return;
        }
        int oldPivotX = (int) child.getPivotX();
        int oldPivotY = (int) child.getPivotY();
        int pivotX;
        int pivotY;
        // "left" pivots at the bottom-right corner, so a scaled layer grows leftwards and upwards.
        if (SCALE_TYPE_LEFT_TOP.equals(scaleType)) {
            pivotX = child.getMeasuredWidth();
            pivotY = child.getMeasuredHeight();
        } else if (SCALE_TYPE_RIGHT_TOP.equals(scaleType)) {
            pivotX = 0;
            pivotY = child.getMeasuredHeight();
        } else if (SCALE_TYPE_CENTER_TOP.equals(scaleType)) {
            pivotX = child.getMeasuredWidth() / 2;
            pivotY = child.getMeasuredHeight();
        } else {
            pivotX = child.getMeasuredWidth() / 2;
            pivotY = child.getMeasuredHeight();
        }
        if (pivotX != oldPivotX) {
            child.setPivotX(pivotX);
        }
        if (pivotY != oldPivotY) {
            child.setPivotY(pivotY);
        }
    }

    public ImageView getBaseImageView() {
        return baseImageView;
    }

    public ImageView getTopImageView() {
        return topImageView;
    }

    /**
     * Selection mirrors focus, which runs the layer animations.
     */
    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        Log.d(TAG, "onFocusChanged gainFocus:" + gainFocus);
        setSelected(gainFocus);
    }

    /**
     * Children use the sizes stored by onMeasure. For a height of 200 and a child of 206, the
     * child spans top -6 to bottom 200 and 0 to its width.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d(TAG, "onLayout changed:" + changed + ", l:" + l + ", t:" + t + ", r:" + r + ", b:" + b);
        if (baseImageView.getVisibility() != View.GONE) {
            setLayerPivot(baseImageView, baseLayerScaleType);
            baseImageView.layout(0, getMeasuredHeight() - baseImageView.getLayoutParams().height,
                    baseImageView.getLayoutParams().width, getMeasuredHeight());
        }
        if (topImageView.getVisibility() != View.GONE) {
            setLayerPivot(topImageView, topLayerScaleType);
            topImageView.layout(0, getMeasuredHeight() - topImageView.getLayoutParams().height,
                    topImageView.getLayoutParams().width, getMeasuredHeight());
        }
    }

    /**
     * The view's own size comes from super. Child sizes use only the spec sizes; the spec mode is
     * ignored for height. Layers set to GONE are neither measured nor placed.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        Log.d(TAG, "onMeasure measuredWidth:" + measuredWidth + ", measuredHeight:" + measuredHeight);
        int childMeasuredHeight = (int) (measuredHeight * (largeScale ? LAYER_INIT_HEIGHT_SCALE_LARGE : LAYER_INIT_HEIGHT_SCALE_NORMAL));
        if (baseImageView.getVisibility() != View.GONE) {
            baseImageView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(childMeasuredHeight, MeasureSpec.EXACTLY));
            // Writing the size into the layout params is what onLayout later reads.
            baseImageView.getLayoutParams().width = measuredWidth;
            baseImageView.getLayoutParams().height = childMeasuredHeight;
        }
        if (topImageView.getVisibility() != View.GONE) {
            topImageView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(childMeasuredHeight, MeasureSpec.EXACTLY));
            topImageView.getLayoutParams().width = measuredWidth;
            topImageView.getLayoutParams().height = childMeasuredHeight;
        }
    }

    /**
     * An empty string is ignored; otherwise the pivot is recomputed at once from the current
     * measured size.
     */
    public void setBaseLayerScaleType(String scaleType) {
        if (TextUtils.isEmpty(scaleType)) {
            return;
        }
        baseLayerScaleType = scaleType;
        setLayerPivot(baseImageView, baseLayerScaleType);
    }

    public void setTopLayerScaleType(String scaleType) {
        if (TextUtils.isEmpty(scaleType)) {
            return;
        }
        topLayerScaleType = scaleType;
        setLayerPivot(topImageView, topLayerScaleType);
    }

    /**
     * Each visible layer gets the large or normal animator depending on largeScale.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        Log.d(TAG, "setSelected selected:" + selected);
        if (baseImageView.getVisibility() != View.GONE) {
            if (largeScale) {
                ScaleAnimators.scaleMultiLayerLarge(baseImageView, selected);
            } else {
                ScaleAnimators.scaleMultiLayerNormal(baseImageView, selected);
            }
        }
        if (topImageView.getVisibility() != View.GONE) {
            if (largeScale) {
                ScaleAnimators.scaleMultiLayerLarge(topImageView, selected);
            } else {
                ScaleAnimators.scaleMultiLayerNormal(topImageView, selected);
            }
        }
    }
}
