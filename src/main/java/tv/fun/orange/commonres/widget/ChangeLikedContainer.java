/*
 * Shows a full-size PuzzleImageView with a fixed-size icon centred over it. doOnClickAnimator
 * plays an animation on the icon, and loadImages passes a list of image URLs to the puzzle as an
 * array. The puzzle is built with fixed outer and inner padding, a background and a foreground
 * drawable.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import app.core.GlobalApplication;
import app.common.util.DimenUtils;

import java.util.List;

import tv.fun.orange.commonres.R;

public class ChangeLikedContainer extends RelativeLayout {
    public View icon;
    public PuzzleImageView puzzle;
    public Animation animation;

    public ChangeLikedContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        puzzle = new PuzzleImageView(context);
        puzzle.setPaddingAround(DimenUtils.getDimen(R.dimen.dimen_8px));
        puzzle.setPaddingInner(DimenUtils.getDimen(R.dimen.dimen_6px));
        puzzle.setBackgroundResource(R.drawable.changelike_image_bg);
        puzzle.setForegroundDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.changelike_image_fg));
        // The puzzle is added before the icon, so RelativeLayout draws the icon on top of it.
        addView(puzzle, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        icon = new View(context);
        icon.setBackgroundResource(R.drawable.changlike_icon);
        LayoutParams params = new LayoutParams(DimenUtils.getDimen(R.dimen.dimen_121px), DimenUtils.getDimen(R.dimen.dimen_121px));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(icon, params);
    }

    public void doOnClickAnimator(){
        // The animation resource is loaded on the first click only, and the same Animation object
        // is restarted on the icon on every later click.
        if(animation == null) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.changlike_rotate);
        }
        icon.startAnimation(animation);
    }

    public void loadImages(List<String> urls){
        // An empty list skips the call and leaves the puzzle showing whatever it had. The list
        // itself must not be null, because size() is called on it.
        if(puzzle != null && urls.size() > 0) {
            puzzle.loadImages(urls.toArray(new String[urls.size()]));
        }

    }
}
