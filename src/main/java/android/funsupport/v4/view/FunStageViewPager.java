/*
 * Adapts ViewPager for D-pad use: left and right key presses move focus only among views inside
 * the pager, and reaching an edge plays the directional sound instead of turning the page. Other
 * keys, and left/right presses that have somewhere to move, fall through to ViewPager's own key
 * handling. Page-turn requests are overridden so the focused view shakes instead of the page
 * changing.
 */
package android.funsupport.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.common.focus.ScaleAnimators;
import app.common.focus.ShakeAnimatorManager;

public class FunStageViewPager extends ViewPager {
    public ShakeAnimatorManager mShakeAnimatorManager;


    public FunStageViewPager(Context context) {
        super(context);
    }

    public FunStageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    View currentFocused = findFocus();
                    // Focus on the pager itself counts as no focused child, so the focus search
                    // starts from the pager's own edge.
                    if (currentFocused == this) currentFocused = null;
                    else if (currentFocused != null) {
                        boolean isChild = false;
                        // Walks up the ancestors until it meets a non-ViewGroup parent; only a
                        // view whose chain reaches this pager stays as the search start.
                        for (ViewParent parent = currentFocused.getParent(); ; parent = parent.getParent()) {
                            if (parent instanceof ViewGroup) {
                                if (parent == this) {
                                    isChild = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }

                        if (!isChild) currentFocused = null;
                    }

                    int direction = event.getKeyCode() == 21 ? 17 : 66;
                    View nextFocused = FocusFinder.getInstance().findNextFocus(this, currentFocused, direction);
                    // No further target, or the same view again, means focus is at an edge;
                    // returning false here skips ViewPager's handling, so the page does not
                    // change.
                    if (nextFocused == null || currentFocused == nextFocused) {
                        this.playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
                        return handled;
                    }
                    break;
            }
        }
        handled = super.executeKeyEvent(event);
        return handled;
    }


    @Override
    public boolean pageLeft() {
        // Returns true even though the page stays put, after shaking whichever view holds focus,
        // if any.
        View currentFocusView = findFocus();
        if (currentFocusView != null) {
            ScaleAnimators.shakeView(currentFocusView);
        }
        return true;
    }

    @Override
    public boolean pageRight() {
        View currentFocusView = findFocus();
        if (currentFocusView != null) {
            ScaleAnimators.shakeView(currentFocusView);
        }
        return true;
    }
}
