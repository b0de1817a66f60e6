/*
 * Shows the upgrade check on one screen that is reused through single-top starts. The state and
 * message come from the intent, the version found from UpgradeManager's shared info, and later
 * download progress from UIStateEvent posts on EventBus. The buttons appear only when a version is
 * offered. Download keeps the screen open, while ignore reports the click, tells the manager and
 * closes the screen.
 */
package tv.fun.appupgrade.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.upgrade.UpgradeManager;
import app.upgrade.UpgradeReporter;
import tv.fun.appupgrade.R;
import tv.fun.appupgrade.base.BaseUpgradeInfo;

/**
 * The upgrade screen UpgradeManager opens: state 1 while checking, 2 with the check's result
 * (or the message given); offers download or ignore when a newer version is found.
 */
public class UpgradeActivity extends Activity implements View.OnClickListener {
    public static final String EXTRA_STATE = "state";
    public static final String EXTRA_MSG = "msg";

    private TextView infoView;
    private TextView versionView;
    private View doUpgrade;
    private View ignoreUpgrade;

    public static void start(Context context, int state) {
        start(context, state, null);
    }

    public static void start(Context context, int state, String msg) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        // NEW_TASK lets a non-activity context start the screen; SINGLE_TOP sends a repeated start
        // to onNewIntent instead of stacking a copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_STATE, state);
        intent.putExtra(EXTRA_MSG, msg);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appupgrade_activity_upgrade);
        infoView = (TextView) findViewById(R.id.info);
        versionView = (TextView) findViewById(R.id.version_title);
        doUpgrade = findViewById(R.id.btn_do_upgrade);
        ignoreUpgrade = findViewById(R.id.btn_ignore_upgrade);
        doUpgrade.setOnClickListener(this);
        ignoreUpgrade.setOnClickListener(this);
        // Registered for the activity's whole life and unregistered in onDestroy, so progress
        // events reach only a live screen.
        EventBus.getDefault().register(this);
        showState(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showState(intent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showState(Intent intent) {
        // A missing state extra counts as 1, the checking view.
        int state = intent.getIntExtra(EXTRA_STATE, 1);
        String msg = intent.getStringExtra(EXTRA_MSG);
        BaseUpgradeInfo info = UpgradeManager.getInstance().getUpgradeInfo();
        // Example: state 2 with msg "timeout" hides both buttons and shows the msg; state 2 with
        // no msg and hasUpgrade() true shows the buttons and the version name.
        boolean offer = state == 2 && TextUtils.isEmpty(msg) && info != null && info.hasUpgrade();
        doUpgrade.setVisibility(offer ? View.VISIBLE : View.GONE);
        ignoreUpgrade.setVisibility(offer ? View.VISIBLE : View.GONE);
        versionView.setText(offer ? getString(R.string.appupgrade_dialog_version_title, info.versionName()) : "");
        // State 1 shows the loading text even when a msg is present.
        if (state == 1) {
            infoView.setText(R.string.appupgrade_load_upgrade);
        } else if (!TextUtils.isEmpty(msg)) {
            infoView.setText(msg);
        } else {
            infoView.setText(offer ? R.string.appupgrade_dialog_title : R.string.appupgrade_no_upgrade);
        }
        if (offer) {
            // Focus moves to the download button so it is the first one selected.
            doUpgrade.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == doUpgrade) {
            UpgradeReporter.getInstance().reportClick(UpgradeReporter.CLICK_TYPE_DO_UPGRADE);
            // The screen stays open here so that download progress can be shown.
            UpgradeManager.getInstance().download();
        } else if (v == ignoreUpgrade) {
            UpgradeReporter.getInstance().reportClick(UpgradeReporter.CLICK_TYPE_IGNORE_UPGRADE);
            UpgradeManager.getInstance().ignore();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIStateEvent(UIStateEvent event) {
        // Any download event hides both buttons for good; showState is the only place that shows
        // them again.
        if (event.state == 3 || event.state == 4) {
            doUpgrade.setVisibility(View.GONE);
            ignoreUpgrade.setVisibility(View.GONE);
            infoView.setText(getString(R.string.appupgrade_progress_title, event.progress));
        } else if (event.state == 5) {
            // With no msg, state 5 reads as 100 percent, as for a success event built with a
            // filePath and a null msg.
            infoView.setText(TextUtils.isEmpty(event.msg) ? getString(R.string.appupgrade_progress_title, 100) : event.msg);
        }
    }
}
