/*
 * Shows a campaign icon in a dialog at the bottom right corner. A click on the icon sends a click
 * report, hands the campaign to ActivitiesUtil and closes the dialog. Each show also queues a
 * DialogDismisser on the application's main handler, which closes the dialog five seconds later.
 * That task is removed again when the window detaches.
 */
package activity;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import app.common.image.ImageLoadUtils;
import app.core.GlobalApplication;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;

import java.lang.ref.WeakReference;

import tv.fun.funactivity.R;
import tv.fun.orange.base.bean.ActiviesDataWrapper;
import tv.fun.orange.commonres.widget.RoundImageView;

/**
 * @description: 继承至Dialog
 */
public class VVDialog extends Dialog implements View.OnClickListener {

    public ActiviesDataWrapper activityData;
    public RoundImageView iconView;
    public Runnable dismissTask;

    public VVDialog(@NonNull Context context, ActiviesDataWrapper activityData) {
        super(context, R.style.action_custom_diloag);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM |  Gravity.RIGHT);

        setContentView(R.layout.vvdialog);
        iconView = (RoundImageView) findViewById(R.id.activity_img);
        // activityData must not be null here, since the icon load on the next line reads it.
        this.activityData = activityData;

        ImageLoadUtils.loadImageRounded(context,iconView,activityData.getIcon());

        iconView.setOnClickListener(this);

        dismissTask = new DialogDismisser(this);

    }

    public void setActivityData(ActiviesDataWrapper activityData) {
        this.activityData = activityData;
    }

    @Override
    public void onClick(View v) {
        ClickReportInfo clickInfo = ClickReportInfo.getInstance();
        clickInfo.setIsHp("运营活动");
        clickInfo.setClickType("49");
        ReportUtil.sendClickReport(clickInfo);

        ActivitiesUtil.handleOnClick(activityData);

        // After this dismiss, the queued timeout finds the dialog no longer showing and does
        // nothing.
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GlobalApplication.getInstance().getMainHandler().removeCallbacks(dismissTask);
    }

    @Override
    public void show() {
        // The icon is loaded again on every show, so data swapped in through setActivityData
        // appears.
        super.show();
        if (activityData != null) {
            ImageLoadUtils.loadImageRounded(GlobalApplication.getApplication(), iconView, activityData.getIcon());
        }
        // 5 * 1000 ms, so the dialog closes five seconds after each show.
        GlobalApplication.getInstance().getMainHandler().postDelayed(dismissTask, 5 * 1000);
    }


    public static class DialogDismisser implements Runnable {

        /**
         * The weak reference keeps a queued task from holding the dialog in memory; once the
         * dialog is collected, run does nothing.
         */
        public WeakReference<VVDialog> dialogRef;

        public DialogDismisser(VVDialog dialog) {
            dialogRef = new WeakReference<VVDialog>(dialog);
        }

        @Override
        public void run() {

            if (dialogRef.get() != null) {
                VVDialog dialog = dialogRef.get();
                if (dialog.isShowing()) {
                    // The timeout uses cancel while the click uses dismiss, so a cancel listener
                    // on the dialog hears only timeouts.
                    dialog.cancel();
                }
            }
        }
    }
}
