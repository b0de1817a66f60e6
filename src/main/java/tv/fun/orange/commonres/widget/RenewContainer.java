/*
 * Lays out a PuzzleImageView over the whole container with a fixed-size icon centred on top. It
 * forwards image loading and clearing to the grid, and plays a rotate animation on the icon when
 * asked.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import app.core.GlobalApplication;

import java.util.List;

import tv.fun.orange.commonres.R;

public class RenewContainer extends RelativeLayout {
    public PuzzleImageView puzzle;
    public View icon;
    public Animation animation;

    public RenewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The grid is built in code with fixed inner and outer gaps and its own background and
        // foreground, rather than from XML attributes.
        puzzle = new PuzzleImageView(context);
        puzzle.setPaddingAround(GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_8px));
        puzzle.setPaddingInner(GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_6px));
        puzzle.setBackgroundResource(R.drawable.changelike_image_bg);
        puzzle.setForegroundDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.changelike_image_fg));
        addView(puzzle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        icon = new View(context);
        icon.setBackgroundResource(R.drawable.changlike_icon);
        LayoutParams lp = new LayoutParams(GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_121px), GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_121px));
        lp.addRule(CENTER_IN_PARENT);
        addView(icon, lp);
    }

    public void clearImages() {
        if (puzzle != null) {
            // Passing null clears every cell and triggers a redraw.
            puzzle.setImageDrawables(null);
        }
    }

    /**
     * The list must not be null; an empty list is ignored, so the current images remain.
     */
    public void loadImages(List<String> urls) {
        if (puzzle != null && urls.size() > 0) {
            puzzle.loadImages(urls.toArray(new String[urls.size()]));
        }
    }

    public void doOnClickAnimator() {
        if (animation == null) {
            // The animation is loaded on the first call and reused after that.
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.changlike_rotate);
        }
        icon.startAnimation(animation);
    }
}
