/*
 * Asks the user to confirm sign-out. The Stay button closes the dialog; the Logout button closes
 * it and then calls the listener given to setOnLogoutDialogListener. In the child app, the dialog
 * and its buttons use child drawables and scale on focus.
 */
package tv.fun.orange.mediavip.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.common.focus.ScaleAnimators;
import app.core.GlobalApplication;
import app.partner.AppType;

import tv.fun.orange.mediavip.R;

public class LogoutDialog extends Dialog implements android.view.View.OnFocusChangeListener {

    public LinearLayout mRootLayout;

    public LogoutDialog(@NonNull Context context) {
        super(context, R.style.Open_Account_Dialog);
        setContentView(R.layout.dialog_logout);
        mRootLayout = (LinearLayout) findViewById(R.id.dialog_logout);
        mLogoutBtn = (Button) findViewById(R.id.account_logout_btn);
        mStayBtn = (Button) findViewById(R.id.account_login_stay_btn);
        if(AppType.isOrangeChild()){
            applyChildrenStyle();
        }
        // Focus starts on Stay, so an OK press without moving focus keeps the user signed in.
        mStayBtn.requestFocus();
        mLogoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback; with no listener set, the Logout button
                // only closes the dialog.
                dismiss();
                if (mListener != null) {
                    mListener.onLogout();
                }
            }
        });

        mStayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnLogoutDialogListener(OnLogoutDialogListener listener) {
        mListener = listener;
    }

    /**
     * Read when Logout is clicked, so it may be set after the constructor has run, as long as that
     * is before the click.
     */
    public OnLogoutDialogListener mListener;
    public Button mLogoutBtn;
    public Button mStayBtn;

    public interface OnLogoutDialogListener {

        void onLogout();
    }

    /**
     * Called only from the constructor in the child app, which is why the focus listener, and with
     * it the scale animation, exists only in that style.
     */
    public void applyChildrenStyle(){
        mRootLayout.setBackgroundDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.children_logout_dialog_bg));
        mLogoutBtn.setBackgroundDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.children_account_detail_btn_selector));
        mStayBtn.setBackgroundDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.children_account_detail_btn_selector));
        mStayBtn.setOnFocusChangeListener(this);
        mLogoutBtn.setOnFocusChangeListener(this);
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ScaleAnimators.scalePlaylist(v, hasFocus);
    }

}
