/*
 * A cancelable BaseDialog made through newInstance. Its entry button opens the child setting page
 * through PageRouter and then dismisses the dialog.
 */
package tv.fun.orange.ui.childsetting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.nav.PageRouter;

import tv.fun.orange.R;
import tv.fun.orange.commonres.dialog.BaseDialog;

/** Asks the parent to fill in the child's information; its button opens the child setting page. */
public class ChildSettingsDialog extends BaseDialog {

    public static ChildSettingsDialog newInstance() {
        ChildSettingsDialog dialog = new ChildSettingsDialog();
        Bundle args = new Bundle();
        args.putBoolean("key_cancelable", true);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.child_setting_dialog, container, false);
        view.findViewById(R.id.child_setting_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.openChildSetting(v.getContext());
                // dismissAllowingStateLoss still dismisses after the host has saved its state,
                // where a plain dismiss would throw an IllegalStateException.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
