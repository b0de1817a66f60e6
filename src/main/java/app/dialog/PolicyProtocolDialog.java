/*
 * Shows a modal dialog that asks the user to accept the user protocol and privacy policy, restyled
 * for the child variant and given other text for the movie variant. Agreeing stores a consent flag
 * in OrangePrefs, dismisses the dialog, calls InterceptPay.shouldIntercept and, for the child
 * variant only, calls listener.define(). Declining, or pressing Back, dismisses the dialog and
 * finishes the host activity, and the child variant also ends the process. The two text links open
 * bundled HTML pages in a web view, except the child privacy policy, which opens
 * PrivacyPolicyActivity.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.prefs2.OrangePrefs;
import app.partner.AppType;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.ui.util.ActivityUtils;

import tv.fun.orange.R;
import tv.fun.orange.mediavip.utils.InterceptPay;
import tv.fun.orange.ui.dialog.PolicyProtocolListener;
import tv.fun.orange.ui.setting.PrivacyPolicyActivity;

public class PolicyProtocolDialog extends Dialog implements View.OnClickListener {
    public TextView privacyPolicyView;
    public TextView userProtocolView;
    public Button agreeButton;
    public Button noAgreeButton;
    public TextView contentView;
    public RelativeLayout rootLayout;
    /**
     * Host activity that is finished on decline or Back, and that starts PrivacyPolicyActivity for
     * the child variant.
     */
    public Activity activity;
    /**
     * Only called on agree in the child variant, with no null check, so it must be set through
     * setListener before the dialog is shown there.
     */
    public PolicyProtocolListener listener;
    public Context context;

    public void setListener(PolicyProtocolListener listener) {
        this.listener = listener;
    }

    public PolicyProtocolDialog(@NonNull Context context, Activity activity) {
        // The style resource is applied through the Dialog constructor, before the layout is set
        // below.
        super(context, R.style.PolicyProtocolDialog);
        setContentView(R.layout.dialog_policy_protocol);
        this.activity = activity;
        this.context = context;
        // findViewById only finds these views after setContentView has inflated the layout, so
        // these lookups must stay below it.
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        agreeButton = (Button) findViewById(R.id.agree_btn);
        noAgreeButton = (Button) findViewById(R.id.no_agree_btn);
        userProtocolView = (TextView) findViewById(R.id.user_protocol);
        privacyPolicyView = (TextView) findViewById(R.id.privacy_policy);
        contentView = (TextView) findViewById(R.id.content);

        // Child variant swaps the backgrounds, the link text colours and the body text. The movie
        // check below runs afterwards, so if both flags were true the movie text would win.
        if (AppType.isOrangeChild()) {
            rootLayout.setBackgroundDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_dialog_policy_protocol_bg));
            agreeButton.setBackgroundDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_dialog_policy_protocol_btn_selector));
            noAgreeButton.setBackgroundDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_dialog_policy_protocol_btn_selector));
            userProtocolView.setBackgroundDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_dialog_policy_protocol_text_selector));
            privacyPolicyView.setBackgroundDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_dialog_policy_protocol_text_selector));
            contentView.setText(GlobalApplication.getApplication().getResources().getString(R.string.policy_protocol_child_content));
            userProtocolView.setTextColor(GlobalApplication.getApplication().getResources().getColorStateList(R.color.child_dialog_policy_protocol_text_selector));
            privacyPolicyView.setTextColor(GlobalApplication.getApplication().getResources().getColorStateList(R.color.child_dialog_policy_protocol_text_selector));
        }
        if (AppType.isOrangeMovie()) {
            contentView.setText(GlobalApplication.getApplication().getResources().getString(R.string.policy_protocol_movie_content));
        }

        userProtocolView.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);
        // Gives the agree button initial focus, so key navigation starts on accepting.
        agreeButton.requestFocus();
        agreeButton.setFocusable(true);
        agreeButton.setOnClickListener(this);
        noAgreeButton.setOnClickListener(this);
    }


    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Back behaves like the decline button and skips the default dispatch. Every other key
        // goes to the normal Dialog handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismiss();
            activity.finish();
            if (AppType.isOrangeChild()) {
                System.exit(0);
            }
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.agree_btn) {
            // The click type is set on the shared ClickReportInfo instance before
            // reportDefaultClick, so the report carries this type.
            ClickReportInfo.getInstance().setClickType("92");
            ReportUtil.reportDefaultClick();
            //设置已经同意
            OrangePrefs.getInstance().putBoolean("ORANGE_APP_AGREE", true);
            dismiss();
            // Runs after dismiss, with the dialog's own context.
            InterceptPay.shouldIntercept(context);
            if (AppType.isOrangeChild()) {
                listener.define();
            }
        } else if (v.getId() == R.id.user_protocol) {
            // Both variants open a local asset page titled with the same user-protocol string.
            // Only the HTML file differs.
            if (AppType.isOrangeChild()) {
                ActivityUtils.startWebView(getContext(),"file:///android_asset/ChildUserProtocol.htm",
                        getContext().getResources().getString(R.string.setting_item_user_protocol));
            } else {
                ActivityUtils.startWebView(getContext(),"file:///android_asset/UserProtocol.htm",
                        getContext().getResources().getString(R.string.setting_item_user_protocol));
            }
        } else if (v.getId() == R.id.privacy_policy) {
            if (AppType.isOrangeChild()) {
                // The intent is built with the application context but started from the host
                // activity, so it joins that activity's task.
                activity.startActivity(new Intent(GlobalApplication.getApplication(), PrivacyPolicyActivity.class));
            } else {
                ActivityUtils.startWebView(getContext(),"file:///android_asset/PrivacyPolicy.htm",
                        getContext().getResources().getString(R.string.setting_item_privacy_policy));
            }
        } else if (v.getId() == R.id.no_agree_btn) {
            ClickReportInfo.getInstance().setClickType("93");
            // Same exit path as the Back key in dispatchKeyEvent. Only the click type is set here
            // before closing.
            dismiss();
            activity.finish();
            if (AppType.isOrangeChild()) {
                System.exit(0);
            }
        }
    }

}
