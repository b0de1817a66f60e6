/*
 * Shows a static pest image plus a hand frame animation inflated from view_pest. updateView
 * replaces the hand animation, cancelling any pending start first, and shows the pest.
 * startHandAnim schedules the hand start on the application's main handler after a delay, and
 * stopHandAnim cancels that task and hides the hand. If no hand animation exists, the listener's
 * onEnd is called at once.
 */
package tv.fun.orange.growth.planting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.core.GlobalApplication;
import app.growth.anim.AnimUtils;

import tv.fun.orange.common.anim.FrameAnimation;
import tv.fun.orange.growth.R;

public class PestView extends RelativeLayout {
    public ImageView mPestView;
    public ImageView mHandView;
    public FrameAnimation mHandAnim;
    public FrameAnimation mPestAnim;
    public FrameAnimation.OnFrameAnimListener mListener;
    /**
     * Pending delayed start; it is non-null only between postDelayed and either the run or a
     * cancel.
     */
    private Runnable mHandStartTask;

    /**
     * updateView runs last because it sets the drawable on mHandView, which must already have been
     * found.
     */
    public PestView(Context context, String dirName, int width, int height, FrameAnimation.OnFrameAnimListener listener) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_pest, this, true);
        mPestView = root.findViewById(R.id.planting_pest);
        mPestView.setImageResource(R.drawable.icon_plant_pest);
        mHandView = root.findViewById(R.id.planting_hand);
        updateView(dirName, width, height, listener);
    }

    /**
     * A repeated call removes the earlier pending task, so only the latest delay takes effect. If
     * the view or the animation is missing, onEnd fires synchronously.
     */
    public void startHandAnim(int delayMillis) {
        if (mHandView == null || mHandAnim == null) {
            if (mListener != null) {
                mListener.onEnd();
            }
            return;
        }
        if (mHandStartTask != null) {
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(mHandStartTask);
        }
        mHandStartTask = new Runnable() {
            @Override
            public void run() {
                // Runs after the delay; a stop called in the meantime removes this task.
                mHandStartTask = null;
                mHandAnim.start();
                mHandView.setVisibility(VISIBLE);
            }
        };
        GlobalApplication.getInstance().getMainHandler().postDelayed(mHandStartTask, delayMillis);
    }

    public void startPestAnim() {
        if (mPestView != null) {
            mPestView.setVisibility(VISIBLE);
        }
    }

    public void stopAnim() {
        stopHandAnim();
        stopPestAnim();
    }

    /**
     * Removes the pending task first, so a delayed start cannot show the hand after this stop.
     */
    public void stopHandAnim() {
        if (mHandStartTask != null) {
            GlobalApplication.getInstance().getMainHandler().removeCallbacks(mHandStartTask);
            mHandStartTask = null;
        }
        if (mHandView != null && mHandAnim != null) {
            mHandAnim.stop();
            mHandView.setVisibility(INVISIBLE);
        }
    }

    public void stopPestAnim() {
        if (mPestView != null) {
            mPestView.setVisibility(INVISIBLE);
        }
    }

    /**
     * The queued runnable reads mHandAnim when it runs, so stopping first keeps a start scheduled
     * for the old animation from starting the new one. The listener is kept for the early onEnd in
     * startHandAnim.
     */
    public void updateView(String name, int width, int height, FrameAnimation.OnFrameAnimListener listener) {
        stopHandAnim();
        mHandAnim = AnimUtils.createHandAnim(name, width, height,
                                        GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_123px),
                                        GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_140px),
                                        listener);
        mHandView.setImageDrawable(mHandAnim);
        mListener = listener;
        startPestAnim();
    }
}
