/*
 * Shows the boot ad full screen with a per-second countdown and dismisses it when time runs out or
 * the user presses right. show() reads the ad duration, builds the view and takes the bitmap
 * prepared by the launch ad task, decoding it again if it is gone. It then starts the countdown
 * and sends a show report in the background. A static CountdownHandler holds the dialog weakly and
 * decrements remainSeconds each second, while release() stops the handler and dismisses the shared
 * instance, which stays in a static field until release clears it.
 */
package app.splash.ad;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.launch.task.LaunchTaskManager;

import java.lang.ref.WeakReference;

import tv.fun.advert.R;
import tv.fun.advert.api.AdvertApi;

public class SplashAdDialog extends Dialog {
    public Handler countdownHandler;
    /**
     * Created on the first getInstance and cleared only by release, so a new dialog is built only
     * after the previous one was released.
     */
    public static SplashAdDialog instance;
    public RelativeLayout adLayout;
    public ImageView adImage;
    public TextView adTimeText;
    /**
     * Seconds still shown on screen; it starts at the ad duration and counts down to 1.
     */
    public int remainSeconds;

    public static final int CAD_SEND_MSG_TIME_DOWN = 1;

    public SplashAdDialog(@NonNull Context context) {
        super(context, R.style.NetDialog);
    }

    public static SplashAdDialog getInstance(Context context) {
        if (instance == null) {
            instance = new SplashAdDialog(context);
        }
        return instance;
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Once the dialog is showing it consumes every key. For the jsyd_orange brand nothing
        // reacts; otherwise only a right press releases the dialog and sends a click report.
        if (!isShowing()) {
            return super.dispatchKeyEvent(event);
        }
        if ("jsyd_orange".equals(AppConfig.brand)) {
            return true;
        }
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch (event.getKeyCode()){
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    release();
                    GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
                        @Override
                        public void run() {
                            AdvertApi.sendBootAdClickReport(GlobalApplication.getApplication());
                        }
                    });
                    return true;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Dismisses the static instance rather than necessarily this object; the two are the same when
     * the dialog came from getInstance.
     */
    public void release() {
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public static class CountdownHandler extends Handler {
        public WeakReference<SplashAdDialog> dialogRef;
        /**
         * All dialogs share one handler, and obtain points its weak reference at the newest
         * dialog.
         */
        public static CountdownHandler instance;

        public static CountdownHandler obtain(SplashAdDialog dialog) {
            if (instance == null) {
                instance = new CountdownHandler();
            }
            instance.setDialogRef(new WeakReference<>(dialog));
            return instance;
        }

        public void setDialogRef(WeakReference<SplashAdDialog> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void handleMessage(Message msg) {
            if (dialogRef != null) {
                SplashAdDialog dialog = dialogRef.get();
                // Messages for a collected or hidden dialog are dropped, which ends the countdown.
                if (dialog != null && dialog.isShowing()) {
                    if (msg.what == CAD_SEND_MSG_TIME_DOWN) {
                        // For example, starting at 3, the ticks show 2 and then 1, and the tick
                        // that sees 1 releases the dialog, so it lasts about 3 seconds.
                        if (dialog.remainSeconds <= 1) {
                            dialog.release();
                        } else {
                            --dialog.remainSeconds;
                            String timeText = "jsyd_orange".equals(AppConfig.brand)?
                                    String.format(dialog.getContext().getResources().getString(R.string.app_boot_advert_time_jsyd), dialog.remainSeconds):
                                    String.format(dialog.getContext().getResources().getString(R.string.app_boot_advert_time), dialog.remainSeconds);
                            dialog.adTimeText.setText(timeText);
                            sendEmptyMessageDelayed(CAD_SEND_MSG_TIME_DOWN, 1000);
                        }
                    }
                }
            }
        }
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_home_ad_layout, null);

        countdownHandler = CountdownHandler.obtain(this);

        adLayout = view.findViewById(R.id.ad_layout);
        adImage = view.findViewById(R.id.ad_img);
        adTimeText = view.findViewById(R.id.ad_time);

        if ("jsyd_orange".equals(AppConfig.brand)) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) adTimeText.getLayoutParams();
            mlp.topMargin = DimenUtils.getDimensionPixelSize(R.dimen.dimen_12px);
            mlp.rightMargin = DimenUtils.getDimensionPixelSize(R.dimen.dimen_16px);
            adTimeText.setPadding(
                    DimenUtils.getDimensionPixelSize(R.dimen.dimen_30px),
                    DimenUtils.getDimensionPixelSize(R.dimen.dimen_12px),
                    DimenUtils.getDimensionPixelSize(R.dimen.dimen_30px),
                    DimenUtils.getDimensionPixelSize(R.dimen.dimen_12px)
            );
            adTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimensionPixelSize(R.dimen.dimen_32px));
            adTimeText.setBackgroundResource(R.drawable.app_player_ad_time_bg_jsyd);
        }

        adLayout.setVisibility(View.VISIBLE);

        // Back presses and outside touches cannot cancel it; only the countdown or a right press
        // closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        setContentView(view, lp);
    }

    public void showAdContent() {
        // get the cached ad time; if zero, release the dialog
        remainSeconds = AdvertApi.getAdTime(getContext());

        if (remainSeconds == 0) {
            release();
            return;
        }
        initView();

        // Prefers the bitmap the ad task already decoded. If it was never loaded, was reclaimed or
        // was recycled, the file is decoded again here on the calling thread.
        Bitmap bitmap = LaunchTaskManager.getInstance().getAdTask().getBitmap();
        if (bitmap == null) {
            bitmap = LaunchTaskManager.getInstance().getAdTask().loadBitmap();
        }

        // Unlike release, this leaves the static instance and the pending handler messages
        // untouched.
        if (bitmap == null) {
            Log.d("CommonAdvertDialog", "==启动广告图不存在==");
            dismiss();
            return;
        }

        adImage.setImageBitmap(bitmap);

        String timeText = "jsyd_orange".equals(AppConfig.brand)?
                String.format(getContext().getResources().getString(R.string.app_boot_advert_time_jsyd), remainSeconds):
                String.format(getContext().getResources().getString(R.string.app_boot_advert_time), remainSeconds);
        adTimeText.setText(timeText);

        // The first tick comes one second after the full count is shown.
        countdownHandler.sendEmptyMessageDelayed(CAD_SEND_MSG_TIME_DOWN, 1000);

        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                AdvertApi.sendBootAdShowReport(GlobalApplication.getApplication(), adImage);
            }
        });
    }

    /**
     * The content is filled in after super.show, so isShowing is already true when the first tick
     * arrives, and a duration of 0 can be dismissed at once.
     */
    @Override
    public void show() {
        super.show();
        showAdContent();
    }

    public void onBitmapLoaded(Bitmap bitmap) {
    }
}
