/*
 * Shows a small prompt in the bottom-right corner that offers to pick a pest and open the planting
 * page. showDialog arms a 5000 ms timeout that reports triggerPickPest(false) to the tip
 * controller and closes the dialog. In touch mode the dialog is cancelable and a button calls
 * submitPick. Otherwise the root takes focus: Enter or D-pad center submits, and any other key
 * reports false and closes. submitPick cancels the timeout, reports true, closes, then opens the
 * planting page.
 */
package tv.fun.orange.growth.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.growth.GrowthManager;
import app.nav.PageRouter;

import tv.fun.orange.commonres.dialog.BaseDialog;
import tv.fun.orange.growth.R;

public class PickPestDialog extends BaseDialog {

    /**
     * This single final instance is what the key path and submitPick pass to removeCallbacks to
     * cancel the timeout.
     */
    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            GrowthManager.getInstance().getTipController().triggerPickPest(false);
            dismissAllowingStateLoss();
        }
    };

    public static PickPestDialog newInstance() {
        return new PickPestDialog();
    }

    @Override
    public void showDialog(FragmentManager manager, String tag) {
        super.showDialog(manager, tag);

        // Armed after the show request. submitPick and the decline key path remove it before
        // reporting their own result.
        GlobalApplication.getInstance().getMainHandler().postDelayed(mTimeoutRunnable, 5000);
    }

    public final void initView(View view) {
        // AppConfig.touchMode picks the input path. Touch gets a cancelable dialog with a
        // clickable button. Remote control gets a focusable root with a key listener.
        if (AppConfig.touchMode) {
            setCancelable(true);
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            Button btnPick = (Button) view.findViewById(R.id.pick_pest_btn);
            btnPick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitPick();
                }
            });
        } else {
            view.setFocusable(true);
            view.setClickable(true);

            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // The listener returns true for every key code, in both down and up events, so
                    // no key gets past the focused root.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            submitPick();
                            break;
                        default:
                            // Any key other than Enter or center counts as declining. The timeout
                            // is removed first so that it cannot report false a second time.
                            GlobalApplication.getInstance().getMainHandler().removeCallbacks(mTimeoutRunnable);
                            GrowthManager.getInstance().getTipController().triggerPickPest(false);
                            dismissAllowingStateLoss();
                            break;
                    }
                    return true;
                }
            });
            view.requestFocus();
        }
    }

    public final void submitPick() {
        GlobalApplication.getInstance().getMainHandler().removeCallbacks(mTimeoutRunnable);
        GrowthManager.getInstance().getTipController().triggerPickPest(true);
        dismissAllowingStateLoss();

        // The planting page opens only after the tip controller has been told true and the dismiss
        // has been requested.
        PageRouter.openPlanting(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // With bottom-right gravity, x and y are offsets inward from the right and bottom edges,
        // here dimen_30px and dimen_20px.
        attributes.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        attributes.y = DimenUtils.getPixelSize(R.dimen.dimen_20px);
        attributes.x = DimenUtils.getPixelSize(R.dimen.dimen_30px);
        window.setAttributes(attributes);
        window.setBackgroundDrawableResource(R.color.transparent);

        View parent = inflater.inflate(R.layout.dialog_pick_pest, container, false);
        initView(parent);
        return parent;
    }
}
