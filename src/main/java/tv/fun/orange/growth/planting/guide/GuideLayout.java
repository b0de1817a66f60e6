/*
 * Gives a relative layout a background that masks the screen while leaving the given hole areas
 * open. The list overload wraps the current background in a HoleMaskDrawable and installs it, and
 * the varargs overload copies its arguments into a list and forwards to it.
 */
package tv.fun.orange.growth.planting.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.growth.anim.drawable.HoleMaskDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuideLayout extends RelativeLayout {

    public GuideLayout(Context context) {
        this(context, null);
    }

    /**
     * The drawable is built around whatever background the layout has at call time, so the
     * layout's own background must already be in place.
     */
    @SuppressLint("NewApi")
    public void setHoleAreas(List<HoleMaskDrawable.HoleArea> areas) {
        HoleMaskDrawable holeMaskDrawable = new HoleMaskDrawable(getBackground(), areas);
        // Below API 19 the deprecated setBackgroundDrawable is used, and from API 19 on
        // setBackground is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            setBackgroundDrawable(holeMaskDrawable);
        } else {
            setBackground(holeMaskDrawable);
        }
    }

    public GuideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public void setHoleAreas(HoleMaskDrawable.HoleArea... areas) {
        setHoleAreas(new ArrayList<>(Arrays.asList(areas)));
    }
}
