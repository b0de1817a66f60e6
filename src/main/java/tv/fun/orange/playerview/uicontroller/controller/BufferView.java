/*
 * A RelativeLayout that shows a rotating buffering icon with a text label while playback buffers.
 * initBufferView must run first: it inflates the layout, finds the icon and label, and loads the
 * rotation animation. showBuffer and hideBuffer use the icon's visibility as their state, so
 * showBuffer acts only from GONE and hideBuffer only from VISIBLE, and a repeated call does
 * nothing. setBufferText updates the label only while it is visible.
 */
package tv.fun.orange.playerview.uicontroller.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GlobalApplication;

import java.lang.ref.WeakReference;

import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.playerview.R;

@SuppressLint("NewApi")
public class BufferView extends RelativeLayout {
    public static final String TAG = "AdPauseView";

    public ImageView mBufferView;
    public TextView mBufferText;
    // 缓冲动画
    public Animation mOperatingAnim;

    public Context mContext;

    public View mRootBufferView;

    public WeakReference<AbsPlayerFrameLayout> mPlayerLayout;

    public BufferView(Context context) {
        this(context, null);
    }

    public BufferView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BufferView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * clearAnimation stops the rotation started by showBuffer, and the label is hidden together
     * with the icon.
     */
    public void hideBuffer(){
        if(mBufferView != null && mBufferView.getVisibility() == VISIBLE){
            mBufferView.clearAnimation();
            mBufferView.setVisibility(GONE);
            mBufferText.setVisibility(GONE);
        }
    }

    public void initBufferView(AbsPlayerFrameLayout absPlayerFrameLayout) {
        setPlayerLayout(absPlayerFrameLayout);
        // Clearing old children first makes a repeated init replace the inflated layout rather
        // than duplicate it.
        removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        mRootBufferView = inflater.inflate(R.layout.layout_buffer_view, null);

        this.addView(mRootBufferView);

        mBufferView = (ImageView) findViewById(R.id.player_buffer_view);
        mBufferText = (TextView)findViewById(R.id.player_buffer_txt);

        mOperatingAnim = AnimationUtils.loadAnimation(GlobalApplication.getApplication(), R.anim.buffer_rotate);
        // A linear interpolator keeps the rotation speed constant, so there is no slowdown where
        // the animation repeats.
        LinearInterpolator lir = new LinearInterpolator();
        mOperatingAnim.setInterpolator(lir);
    }

    /**
     * Text set while the label is hidden is dropped, so call this after showBuffer.
     */
    public void setBufferText(String text){
        if( mBufferText != null && mBufferText.getVisibility() == VISIBLE){
            mBufferText.setText(text);
        }
    }

    public void setPlayerLayout(AbsPlayerFrameLayout playerLayout) {
        mPlayerLayout = new WeakReference<AbsPlayerFrameLayout>(playerLayout);
    }

    public void showBuffer(){
        // Any state other than GONE counts as showing, so an INVISIBLE icon also returns here;
        // before init the null icon returns too.
        if(mBufferView == null || mBufferView.getVisibility() != GONE){
            return;
        }
        mBufferView.setVisibility(VISIBLE);
        mBufferText.setVisibility(VISIBLE);

        mBufferView.startAnimation(mOperatingAnim);
    }

}
