/*
 * Modal tip shown when child play is locked. Its unlock button opens the password entry page
 * through PageRouter and closes the dialog, while cancelling routes to PageRouter.openOrangeHome
 * with "orangechildrecommend".
 */
package app.lock.play;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import app.nav.PageRouter;
import app.ui.dialog.KeyForwardDialog;

import tv.fun.orangeLock.R;

public class PlayLockDialog extends KeyForwardDialog implements View.OnClickListener, DialogInterface.OnCancelListener {

    public PlayLockDialog(Context context) {
        super(context, R.style.PlayLockDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_child_play_lock_tip, null);
        setContentView(view);
        Button unlockBtn = view.findViewById(R.id.unlock);
        unlockBtn.setOnClickListener(this);
        // Gives the only button key focus as soon as the dialog shows.
        unlockBtn.requestFocus();
        setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs on back or other cancel, not after dismiss() in onClick, since dismissing does not
        // fire the cancel listener.
        PageRouter.openOrangeHome(getContext(), "orangechildrecommend");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.unlock) {
            PageRouter.openPwdEntryWithDisplayType(getContext(), 0, 1);
            dismiss();
        }
    }
}
