/*
 * Shows a full-screen dialog with a product activity image and closes it on a timer, a key press,
 * a touch or a home-key broadcast. The caller supplies the bean and drawable through setBean and
 * setDrawable before showing it. onCreateView binds the views and registers the receiver. onResume
 * starts the auto-dismiss timer from the bean's duration and plays the drawable when it is an
 * AnimationDrawable. onPause cancels the timer and stops the animation. Key presses are reported
 * to FunActivity.getInstance().onClick as the bean's JSON or the string "back".
 */
package tv.fun.funactivity.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.Timer;
import java.util.TimerTask;

import tv.fun.funactivity.FunActivity;
import tv.fun.funactivity.R;
import tv.fun.funactivity.bean.ProductActivityBean;

@SuppressLint("ValidFragment")
public class ActivityDialog extends DialogFragment {
    public static final String TAG = "FunActivity";
    public Drawable drawable;
    /**
     * Non-null only between onResume and onPause, and only while a bean is set.
     */
    public Timer timer;
    public ImageView imgIcon;
    public TextView txtLoad;
    public ProductActivityBean bean;

    /**
     * Dismisses the dialog when the KEYCODE_HOME action arrives. For ACTION_CLOSE_SYSTEM_DIALOGS
     * it only logs the reason extra, so a home press reported that way leaves the dialog open.
     */
    public BroadcastReceiver mHomeReceiver = new BroadcastReceiver() {
        public final String SYSTEM_DIALOG_REASON_KEY = "reason";
        public final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";
        public final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        public final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equalsIgnoreCase("android.intent.action.KEYCODE_HOME")) {
                boolean isLong = intent.getBooleanExtra("isLongPressed", false);
                Log.d(TAG, "receive home key + " + isLong + " finish!!");
                dismiss();
            }
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (null != reason) {
                    Log.e(TAG, "action:" + action + ",reason:" + reason);

                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {

                    } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {

                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL with the fullscreen no-title theme makes the dialog cover the whole screen.
        int style = DialogFragment.STYLE_NORMAL;
        int theme = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ColorDrawable(0) is fully transparent (ARGB 0), replacing the theme's black window
        // background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // ENTER and DPAD_CENTER fall into the BACK case. A confirm press therefore reports
                // the bean as JSON, then also reports "back" and calls dismiss a second time.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        FunActivity.getInstance().onClick(JSON.toJSONString(bean));
                        dismiss();
                        //继续执行返回键的处理
                    case KeyEvent.KEYCODE_BACK:
                        FunActivity.getInstance().onClick("back");
                        dismiss();
                        break;
                }

                // Returning false leaves every key, including the handled ones, to the dialog's
                // default processing.
                return false;
            }
        });
        View view = inflater.inflate(R.layout.product_activity_layout, container);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch is consumed, and only finger-up dismisses. A tap closes the dialog
                // without reporting anything to FunActivity.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        });

        // Registered on every view creation against the host activity and unregistered when the
        // view is destroyed.
        registHomeReceiver();
        // initData binds imgIcon and txtLoad only when a bean is set; with no bean those fields
        // stay null.
        initData(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v(TAG, "onPause");
        cancelTimer();
        stopAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "onResume");

        // The timer is rebuilt on every resume because onPause cancels and clears it, so the full
        // duration restarts after each pause.
        initTimer(bean);
        startPlayAnimation();
        // Showing the drawable dereferences txtLoad and imgIcon, so setBean must have been called
        // before the view was created.
        if (drawable != null) {
            txtLoad.setVisibility(View.GONE);
            imgIcon.setImageDrawable(drawable);
            startPlayAnimation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v(TAG, "onStop");
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration made in onCreateView, so the host activity does not keep
        // delivering broadcasts to a dialog whose view is gone.
        getActivity().unregisterReceiver(mHomeReceiver);
        super.onDestroyView();
    }

    /**
     * Clearing the field lets onResume create a fresh Timer; a cancelled java.util.Timer cannot
     * schedule new tasks.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Read by initData, initTimer and the confirm-key handler. A null bean skips the view lookup
     * and the timer.
     */
    public void setBean(ProductActivityBean bean) {
        this.bean = bean;
    }

    private void initData(View view) {
        if (bean == null) {
            return;
        }
        Log.v(TAG, "initData:" + bean.toString());
        imgIcon = (ImageView) view.findViewById(R.id.activity_img);
        txtLoad = (TextView) view.findViewById(R.id.txt_loading);
    }

    /**
     * Schedules a single dismiss after bean.getDuration() seconds. For example, a duration of 5
     * gives 5 * 1000L = 5000 ms, computed as a long. A negative duration makes Timer.schedule
     * throw IllegalArgumentException.
     */
    private void initTimer(ProductActivityBean bean) {
        if (bean == null) {
            return;
        }
        Log.v(TAG, "initTimer:" + bean.toString());
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.v(TAG, "activity show finished.dimiss!");
                // Runs on the Timer's own background thread, not the main thread.
                dismiss();
            }
        }, bean.getDuration() * 1000L);
    }

    /**
     * Only an AnimationDrawable is started; a static drawable needs no action.
     */
    public void startPlayAnimation() {
        if (drawable == null) {
            Log.v(TAG, "startPlayAnimation failed: null == drawable");
            return;
        }
        Log.v(TAG, "startPlayAnimation");
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.start();
        }
    }

    public void stopAnimation() {
        if (drawable == null) {
            return;
        }
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            //先停止，再启动并停止一次
            animationDrawable.stop();
            animationDrawable.start();
            animationDrawable.stop();
        }
    }

    private void registHomeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.KEYCODE_HOME");
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registers on the host activity, so getActivity() must be non-null, which holds while
        // onCreateView runs.
        getActivity().registerReceiver(mHomeReceiver, filter);
    }

    /**
     * Only stored here; the drawable is applied to imgIcon at the next onResume.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
