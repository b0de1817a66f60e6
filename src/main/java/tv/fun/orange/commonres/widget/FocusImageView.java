/*
 * An ImageView that paints an optional focus drawable over its image. When scaling is enabled, it
 * also plays one of six scale animations on each focus change, chosen by mScaleType. The drawable
 * and scale settings come from XML attributes or from the setters. An optional observer is told of
 * every focus change, whether or not scaling is on.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.core.AppConfig;
import app.ui.drawable.StateDrawablePainter;
import app.common.focus.ScaleAnimators;

import tv.fun.orange.commonres.R;

public class FocusImageView extends ImageView {

    public StateDrawablePainter mFocus;
    public int mScaleType;
    public boolean mNeedScale;

    public interface FocusChangeObserver
    {
        public void onFocusChange(boolean hasFocus);
    }

    public FocusChangeObserver  mFocusChangeObserver;

    public FocusImageView(Context context) {
        this(context, null);
    } 

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The flavor check only sets the default for views built without attributes. When attrs
        // are present, the scaleType attribute overwrites it, and that attribute itself defaults
        // to 1.
        mScaleType = 1;
        if ("orangechildren".equals(AppConfig.flavor)){
            mScaleType = 3;
        }

        mNeedScale = false; 
        mFocusChangeObserver = null; 

        // Makes sure draw runs, so the focus drawable gets painted.
        setWillNotDraw(false);
        if((null != attrs)) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AppTvFocus);
            Drawable focusSrc = attributes.getDrawable(R.styleable.AppTvFocus_focusSrc);
            mNeedScale = attributes.getBoolean(R.styleable.AppTvFocus_needScale, false);
            mScaleType = attributes.getInt(R.styleable.AppTvFocus_scaleType, 1);
            if (focusSrc != null) {
                mFocus = new StateDrawablePainter(focusSrc);
            }
            attributes.recycle();
        }
    }

    /**
     * An id of 0, like a null drawable in the other overload, leaves the current drawable in
     * place, so neither setter can clear it.
     */
    public void setFocusDrawable(Resources res, int id) {
        if (id != 0) {
            mFocus = new StateDrawablePainter(res, id);
            invalidate();
        }
    }

    public void setFocusDrawable(Drawable drawable) {
        if (drawable != null) {
            mFocus = new StateDrawablePainter(drawable);
            invalidate();
        }
    }

    public boolean isNeedScale(){
    	return mNeedScale;
    }
    
    public void setNeedScale(boolean need){
    	mNeedScale = need;
    }

    public void setFocusChangeObserver(FocusChangeObserver fco){
    	mFocusChangeObserver = fco;
    }
    
    public FocusChangeObserver getFocusChangeObserver(){
    	return mFocusChangeObserver;
    }
    
    /**
     * Takes effect at the next focus change.
     */
    public void setScaleType(int scaleType) {
        mScaleType = scaleType;
    }
    
    public int getmScaleType(){
    	return mScaleType;
      }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // A scale type outside 1 to 6 plays no animation.
        if(mNeedScale) {
            switch (mScaleType) { 
                case 1:
                    ScaleAnimators.scaleNormal(this, gainFocus);
                    break;
                case 2:
                    ScaleAnimators.scaleLarge(this, gainFocus);	 
                    break;
                case 3:
                    ScaleAnimators.scaleSmall(this, gainFocus);
                    break; 
                    
                    
                case 4:
                    ScaleAnimators.scalePlaylist(this, gainFocus);
                    break; 
                case 5:
                    ScaleAnimators.scaleVerticalPlayer(this, gainFocus);
                    break; 
                case 6:
                    ScaleAnimators.scaleAnchor(this, gainFocus);
                    break; 	 
                                
                default:
                	break;
            }
        }
        
        // Reached after the scale step, and also when scaling is off.
        if (null != mFocusChangeObserver )
        {
        	mFocusChangeObserver.onFocusChange(gainFocus);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The focus drawable is painted after the view's own content so it sits on top.
        super.draw(canvas);
        if(mFocus != null) {
            mFocus.draw(canvas, this);
        }
    }

}
