/*
 * Shows one reusable dialog, with an OK button and three text lines, in one of three modes: add a
 * user to the child block list, remove one, or say that playback is blocked. Each show method
 * fills the texts, shows the dialog and then records the mode. onClick reads that mode to pick the
 * action. Mode 1 saves the entry through UserDao and mode 2 removes it. Mode 0 routes to the
 * account page or to password entry. Cancelling the dialog notifies the listener, and any click
 * dismisses the dialog.
 */
package tv.fun.orange.playerview.uicontroller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.prefs2.OrangePrefs;
import app.account.UserDao;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.nav.PageRouter;
import app.user.UserManager;

import tv.fun.orange.playerview.R;

public class ChildBlackDialog extends Dialog implements View.OnClickListener{
    public Context context;
    public Button okButton;
    public TextView titleView, contentView, tipView;

    public String userId;
    public String displayName;
    public String sourceType;
    public String sourceId;
    // 0 : need to be unlock
    // 1 : add black, 2 : remove black
    public int mode = -1;

    /**
     * Set by the caller. Only the cancel listener below calls it, so a dismiss that follows a
     * button click does not reach it.
     */
    public ChildBlackDialogListener listener;
    public DialogInterface.OnCancelListener cancelListener;

    public ChildBlackDialog(Context context) {
        // The style and layout are applied here, so the views looked up below exist for the whole
        // life of the dialog.
        super(context, R.style.Child_Black_Dialog);
        this.context = context;

        setContentView(R.layout.child_black_dialog_layout);
        okButton = (Button) findViewById(R.id.btn_child_add_black_ok);
        titleView = (TextView) findViewById(R.id.tv_child_black_title);
        contentView = (TextView) findViewById(R.id.tv_child_black_content);
        tipView = (TextView) findViewById(R.id.tv_child_black_tip);
        okButton.setOnClickListener(this);

        // Cancelling is enabled just below, and this listener turns each cancel into a
        // listener.dismiss() call when a listener is set.
        cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(listener != null) listener.dismiss();
            }
        };
        setCancelable(true);
        setOnCancelListener(cancelListener);
    }

    public void showAddBlack(String userId, String displayName, String sourceId, String contentType){
        // Returns without showing the dialog, and without changing any field or the mode, when
        // userId or displayName is empty. sourceId and contentType are stored as given for
        // saveChildBlack in onClick.
        if(TextUtils.isEmpty(userId) || TextUtils.isEmpty(displayName)) return;

        this.displayName = displayName;
        this.userId = userId;
        this.sourceId = sourceId;
        this.sourceType = contentType;

        // Names longer than six characters are cut to six and given an ellipsis, so a
        // nine-character name "ABCDEFGHI" shows as "ABCDEF...". A name of exactly six characters
        // is shown whole.
        int count = 6;

        String labelName = displayName;
        if(displayName.length()>count){
            labelName = displayName.substring(0, count);
            labelName += "...";
        }

        okButton.setText(context.getResources().getString(R.string.ok));
        titleView.setText(context.getResources().getString(R.string.player_child_black_tips));
        contentView.setText(context.getResources().getString(R.string.add_child_black_content, labelName));
        tipView.setText(context.getResources().getString(R.string.add_child_black_tip));
        show();

        // The mode is recorded after show(), and onClick reads it to choose the save path.
        mode = 1;
    }

    public void showRemoveBlack(String userId, String displayName){
        if(TextUtils.isEmpty(userId) || TextUtils.isEmpty(displayName)) return;
        // Only userId and displayName are stored. sourceId and sourceType keep whatever an earlier
        // showAddBlack set, and the remove path never reads them.
        this.userId = userId;
        this.displayName = displayName;

        int count = 6;
        String labelName = displayName;
        if(displayName.length()>count){
            labelName = displayName.substring(0, count);
            labelName += "...";
        }

        okButton.setText(context.getResources().getString(R.string.ok));
        titleView.setText(context.getResources().getString(R.string.player_child_black_tips));
        contentView.setText(context.getResources().getString(R.string.remove_child_black_content, labelName));
        tipView.setText(context.getResources().getString(R.string.remove_child_black_tip));
        show();

        mode = 2;
    }

    /**
     * Takes no arguments, so userId keeps its last value, and onClick still reports that value as
     * the content id.
     */
    public void showCannotPlay(){
        okButton.setText(context.getResources().getString(R.string.cannot_play_go_unlock));
        titleView.setText(context.getResources().getString(R.string.cannot_play_in_black));
        contentView.setText(context.getResources().getString(R.string.cannot_play_in_black_content));
        tipView.setText(context.getResources().getString(R.string.set_child_black));
        show();

        mode = 0;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        Log.i("ChildBlackDialog", "onClick, id:" + id);
        // Only the OK button runs the report and the mode action, but every click still reaches
        // dismiss() at the end.
        if(id == R.id.btn_child_add_black_ok){
            ClickReportInfo info = ClickReportInfo.getInstance();
            info.setContentId(userId);
            // Mode 1 saves the block entry with its source, and mode 2 removes it by userId alone.
            // The initial -1 matches no branch, so with it only the report runs.
            if(mode == 1){
                info.setClickType("200014");
                UserDao.getInstance().saveChildBlack(userId, displayName, sourceId, sourceType);
            }else if(mode == 2){
                info.setClickType("200015");
                UserDao.getInstance().removeChildBlack(userId);
            }else if(mode == 0){

                // When no user is logged in, the account page opens with argument 3 and the
                // password step is skipped.
                if(!UserManager.getInstance().isLogin()){
                    PageRouter.openAccountDetailFrom(GlobalApplication.getApplication(), 3);
                }else{
                    // Makes sure the access code is cached in prefs under "key_time_lock_psd"
                    // before the password entry opens. When the pref is empty, the code is looked
                    // up by account name and written back, so later clicks read the cached value.
                    String accessCode = OrangePrefs.getInstance().getString("key_time_lock_psd");
                    if(TextUtils.isEmpty(accessCode)){
                        String userName = UserManager.getInstance().getUserVipData().getData().getAccountName();
                        accessCode = UserDao.getInstance().getChildPwd(userName);
                        OrangePrefs.getInstance().putString("key_time_lock_psd", accessCode);
                    }
                    PageRouter.openPwdEntryWithDisplayType(GlobalApplication.getApplication(), 0, 0);
                }

            }
            // Sent after the mode branch has set its click type on the shared ClickReportInfo
            // instance.
            ReportUtil.reportDefaultClick();
        }
        // Runs for every click, whether or not the OK button was hit.
        dismiss();
    }

    /**
     * Implemented by the caller to learn that the dialog was cancelled.
     */
    public interface ChildBlackDialogListener{
        void dismiss();
    }
}
