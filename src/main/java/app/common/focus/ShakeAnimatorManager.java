/*
 * Plays a shake animation and a click sound when a D-pad press cannot move focus. handleKeyEvent
 * maps unmodified arrow key-downs to a focus direction and searches from the view focused under
 * root; if the search finds nothing, or the focused view itself, that view shakes horizontally or
 * vertically. Animators come from two pools built from the constructor's animation resources, and
 * each shake retargets an obtained animator to the focused view and starts it.
 */
package app.common.focus;

import android.animation.Animator;
import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import app.core.util.DeviceUtil;
import app.ui.animation.AnimatorPool;
import tv.fun.orange.commonres.utils.Pools;

public class ShakeAnimatorManager {

    public Pools.Pool<Animator> horizontalPool; // 水平动画池
    public Pools.Pool<Animator> verticalPool; // 垂直动画池

    /**
     * 设置水平控件抖动动画资源和垂直抖动动画资源
     *
     * @param horizontalAnimRes 水平方向晃动的动画资源
     * @param verticalAnimRes   垂直方向晃动的动画资源
     */
    public ShakeAnimatorManager(Context context, int horizontalAnimRes, int verticalAnimRes) {
        horizontalPool = new AnimatorPool(context, horizontalAnimRes);
        verticalPool = new AnimatorPool(context, verticalAnimRes);
    }

    /**
     * 处理按键事件，并判断是否需要执行动画
     *
     * @param root     根视图对象
     * @param keyEvent 按键事件
     */
    public void handleKeyEvent(View root, KeyEvent keyEvent) {
        if (root == null) {
            return;
        }
        // Only key-down events count, so the matching key-up does nothing; keys with modifiers or
        // other codes leave direction as NO_ID and end handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            int direction = View.NO_ID;
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (keyEvent.hasNoModifiers()) {
                        direction = View.FOCUS_LEFT;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (keyEvent.hasNoModifiers()) {
                        direction = View.FOCUS_RIGHT;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (keyEvent.hasNoModifiers()) {
                        direction = View.FOCUS_UP;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (keyEvent.hasNoModifiers()) {
                        direction = View.FOCUS_DOWN;
                    }
                    break;
            }
            if (direction != View.NO_ID) {
                View self = root.findFocus();
                if (self == null) {
                    return;
                }
                View v = self.focusSearch(direction);
                // A RecyclerView as the search result ends handling with no shake and no sound.
                if(v instanceof RecyclerView){
                    Log.e("==shakeAnimatorManager==","==autocheck V is self==");
                    return;
                }
                // A null or same-view result means focus would not move, so the press is answered
                // by a shake in its axis.
                if (v == null || v == self) {
                    if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
                        startHorizontalShake(self);
                    } else if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
                        startVerticalShake(self);
                    }
                    DeviceUtil.playClickSound(2,root);
                }
            }
        }
    }

    /**
     * 启动水平抖动动画
     *
     * @param target 作用对象
     */
    public void startHorizontalShake(View target) {
        // Also usable on its own: it obtains a pooled animator, retargets it, starts it and plays
        // the click sound itself.
        Animator animator = horizontalPool.obtain();
        animator.setTarget(target);
        animator.start();
        DeviceUtil.playClickSound(2,target);
    }

    /**
     * 启动垂直抖动动画
     *
     * @param target 作用对象
     */
    public void startVerticalShake(View target) {
        Animator animator = verticalPool.obtain();
        animator.setTarget(target);
        animator.start();
        DeviceUtil.playClickSound(2, target);

    }
}
