/*
 * Base for guide pages: its constructor calls the subclass initView, which inflates a layout and
 * sets mGuideLayout, and show later passes hole areas to that layout and makes the page visible.
 */
package tv.fun.orange.growth.planting.guide.page;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.growth.anim.drawable.HoleMaskDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.fun.orange.growth.planting.guide.GuideLayout;

public abstract class GuidePageBase extends RelativeLayout {

    public GuideLayout mGuideLayout;
    public OnClickListener mListener;

    public GuidePageBase(Context context) {
        this(context, null);
    }

    public GuidePageBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuidePageBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Stores the listener without registering it with View, so a click on the page area itself
     * never reaches it; subclasses call mListener from their own buttons.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        mListener = l;
    }

    /**
     * Copies the varargs into a list so callers may pass holes either way.
     */
    public void show(HoleMaskDrawable.HoleArea... areas) {
        show(new ArrayList<>(Arrays.asList(areas)));
    }

    public void show(List<HoleMaskDrawable.HoleArea> areas) {
        // A subclass that leaves mGuideLayout null still becomes visible, just without a hole
        // mask.
        if(mGuideLayout != null) {
            mGuideLayout.setHoleAreas(areas);
        }
        this.setVisibility(View.VISIBLE);
    }

    public abstract void initView(Context context);
}
