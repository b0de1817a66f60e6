/*
 * Shows a full-width overlay built from the wakeup_layout resource, adding itself to the window
 * manager as a toast-type window inside the constructor. It schedules its own removal 3.5 seconds
 * later on the main looper. A registered WakeUpListener receives show() from each draw and hide()
 * once the view is detached, after which the listener and handler references are dropped.
 */
package tv.fun.orange.ui.wakeup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import tv.fun.orange.R;

public class WakeUpWindow extends RelativeLayout {



    public static final String TAG = "WakeUpWindow";

    public WindowManager mWindowManager;
    public ImageView wakeUpBg;
    public WakeUpListener mWakeUpListener;
    public Handler mHandler;
    /**
     * Runs 3500 ms after construction; hiding first and then calling removeView detaches the view,
     * which leads to onDetachedFromWindow.
     */
    public Runnable hideRunnable=new Runnable() {
        @Override
        public void run() {
            WakeUpWindow.this.setVisibility(GONE);
            if (mWindowManager!=null) {
                mWindowManager.removeView(WakeUpWindow.this);
            }
        }
    };

    public WakeUpWindow(Context context) {
        super(context);
        // Bound to the context's main looper so the delayed removal runs on the UI thread,
        // whatever thread built the window.
        mHandler = new Handler(context.getMainLooper());
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wakeup_layout,this,true);
        wakeUpBg=(ImageView)findViewById(R.id.wakeup_img);
        mWindowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp=new WindowManager.LayoutParams();
        // Toast-type window spanning the full width, with height following the inflated layout,
        // anchored at the top-left corner.
        lp.type= WindowManager.LayoutParams.TYPE_TOAST;
        lp.height= LayoutParams.WRAP_CONTENT;
        lp.width= LayoutParams.MATCH_PARENT;
        lp.gravity= Gravity.LEFT|Gravity.TOP;
        lp.format= PixelFormat.RGBA_8888;
        mWindowManager.addView(this,lp);
        mHandler.postDelayed(hideRunnable,3500);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels a pending removal so that, after a detach from any other cause, hideRunnable
        // cannot call removeView on a view that is no longer attached.
        mHandler.removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow: ");
        mHandler=null;
        if (null!=mWakeUpListener) {
            mWakeUpListener.hide();
        }
        mWakeUpListener=null;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d(TAG, "onDraw: ");
        // Called on every onDraw pass, so the listener may receive show() more than once.
        if (null!=mWakeUpListener) {
            mWakeUpListener.show();
        }

    }

    public void setImg(int img){
        if (null!=wakeUpBg) {
            wakeUpBg.setImageResource(img);
        }

    }

    public void setmWakeUpListener(WakeUpListener listener) {
        this.mWakeUpListener=listener;
    }
}
