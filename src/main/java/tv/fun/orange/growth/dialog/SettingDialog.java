/*
 * Shows the planting settings dialog: nickname, sex, the push and hello switches, and the planting
 * guide entry. Sex and the two switches change on a click or a left/right key. Each change is
 * stored at once in GrowthManager, or in OrangePrefs and the tip controller, and redrawn by
 * refreshView. CountdownHandler then lets saveSettings pass all values to the planting manager's
 * updateSetting once two seconds pass without further changes. Nickname edits happen in
 * SetNickNameActivity and return as an EventSetNickName on the EventBus, which is registered in
 * onCreateView and unregistered in onDestroyView, where any pending countdown is also flushed.
 */
package tv.fun.orange.growth.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;

import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.common.focus.CircularStringCursor;
import app.growth.GrowthManager;
import app.prefs2.OrangePrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.commonres.dialog.BaseDialog;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.event.EventSetNickName;
import tv.fun.orange.growth.mission.SetNickNameActivity;
import tv.fun.orange.growth.planting.SettingSwitcher;
import tv.fun.orange.growth.planting.TreeInfo;

/**
 * The dialog is its own click, key and focus listener for the rows, and tells them apart by view
 * id.
 */
public class SettingDialog extends BaseDialog implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    /**
     * 花名
     */
    public RelativeLayout nicknameLayout;
    public TextView nicknameView;
    public TextView nicknameArrow;

    /**
     * 性别
     */
    public RelativeLayout sexLayout;
    public TextView maleView;
    public TextView femaleView;

    //推送开关
    public RelativeLayout pushLayout;
    public SettingSwitcher pushSwitcher;

    //hello开关
    public RelativeLayout helloLayout;
    public SettingSwitcher helloSwitcher;

    /**
     * 植种指引
     */
    public RelativeLayout guideLayout;
    public TextView guideArrow;

    /**
     * This host callback is optional, and every use checks it for null.
     */
    public OnSettingListener listener;

    public static SettingDialog newInstance() {
        SettingDialog dialog = new SettingDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_cancelable", true);
        dialog.setArguments(bundle);
        return dialog;
    }

    public final void initViews(View dialogView) {
        nicknameLayout = (RelativeLayout) dialogView.findViewById(R.id.plant_setting_nickname_layout);
        nicknameView = (TextView) dialogView.findViewById(R.id.plant_setting_nick_name);
        nicknameArrow = (TextView) dialogView.findViewById(R.id.plant_setting_nick_name_arrow);
        nicknameArrow.setTypeface(DimenUtils.getIconTypeface());
        nicknameArrow.setText(" \uE607");

        sexLayout = (RelativeLayout) dialogView.findViewById(R.id.plant_setting_sex_layout);
        maleView = (TextView) dialogView.findViewById(R.id.plant_setting_male);
        femaleView = (TextView) dialogView.findViewById(R.id.plant_setting_female);


        pushLayout = (RelativeLayout) dialogView.findViewById(R.id.plant_setting_push_layout);
        pushSwitcher = (SettingSwitcher) dialogView.findViewById(R.id.plant_setting_push_switcher);
        // The push state is stored as an int that defaults to 1. A stored 0 selects index 0 of the
        // push_switch strings and any other value selects index 1, so a missing key shows entry 1.
        int switchStatus = OrangePrefs.getInstance().getInt("key_setting_push_switch", 1);
        int index = 1;
        if (switchStatus == 0) {
            index = 0;
        }
        CircularStringCursor pushStatusValue = new CircularStringCursor(getResources().getStringArray(R.array.push_switch), index);
        pushSwitcher.setTextValues(pushStatusValue);
        // The switcher's own click goes to the same toggle as the row keys, so the pref, the tip
        // controller and the countdown stay in step.
        pushSwitcher.setSettingSwitcherListener(new SettingSwitcher.OnSettingSwitcherListener() {
            @Override
            public void onSwitcherClick(View view, int index) {
                togglePushSwitch();
            }
        });

        helloLayout = (RelativeLayout) dialogView.findViewById(R.id.plant_setting_hello_layout);
        helloSwitcher = (SettingSwitcher) dialogView.findViewById(R.id.plant_setting_hello_switcher);
        // The hello switch uses the same 0-or-1 mapping under its own key, and reuses the
        // push_switch labels.
        switchStatus = OrangePrefs.getInstance().getInt("key_setting_hello_switch", 1);
        index = 1;
        if (switchStatus == 0) {
            index = 0;
        }
        pushStatusValue = new CircularStringCursor(getResources().getStringArray(R.array.push_switch), index);
        helloSwitcher.setTextValues(pushStatusValue);
        helloSwitcher.setSettingSwitcherListener(new SettingSwitcher.OnSettingSwitcherListener() {
            @Override
            public void onSwitcherClick(View view, int index) {
                toggleHelloSwitch();
            }
        });


        guideLayout = (RelativeLayout) dialogView.findViewById(R.id.plant_setting_guide_layout);
        guideArrow = (TextView) dialogView.findViewById(R.id.plant_setting_guide_arrow);
        guideArrow.setTypeface(DimenUtils.getIconTypeface());
        guideArrow.setText(" \uE607");

        // Only the nickname and guide rows take clicks. All five rows take key events, and only
        // the sex, push and hello rows get focus changes.
        nicknameLayout.setOnClickListener(this);
        guideLayout.setOnClickListener(this);
        nicknameLayout.setOnKeyListener(this);
        sexLayout.setOnKeyListener(this);
        pushLayout.setOnKeyListener(this);
        helloLayout.setOnKeyListener(this);
        guideLayout.setOnKeyListener(this);

        sexLayout.setOnFocusChangeListener(this);
        pushLayout.setOnFocusChangeListener(this);
        helloLayout.setOnFocusChangeListener(this);


        // Draws the current nickname and sex selection before the dialog appears.
        refreshView();
    }

    /**
     * Without a loaded TreeInfo the click does nothing. If isTreeAtLevel holds for the current
     * tree id, a toast shows and the dialog stays open. Otherwise the host is told and the dialog
     * closes.
     */
    public final void handleGuideClick() {
        TreeInfo info = GrowthManager.getInstance().getPlantingManager().getTreeInfo();
        if (null == info) {
            return;
        }

        if (GrowthManager.getInstance().getPlantingManager().isTreeAtLevel(info.getTreeId())) {
            GlobalApplication.getInstance().showToast(R.string.growth_plant_setting_guide_max_level_toast);
            return;
        }

        if (null != listener) {
            listener.onGuideClick();
        }

        dismissAllowingStateLoss();
    }

    public final void toggleHelloSwitch() {
        int switchStatus = OrangePrefs.getInstance().getInt("key_setting_hello_switch", 1);
        // The value flips between 0 and 1. It is stored locally and handed to the tip controller
        // at once, while the combined settings upload waits for the countdown.
        switchStatus = (switchStatus + 1) % 2;
        OrangePrefs.getInstance().putInt("key_setting_hello_switch", switchStatus);
        GrowthManager.getInstance().getTipController().setHelloSwitchStatus(switchStatus);
        refreshView();

        // Each toggle restarts the countdown, so several quick toggles end in a single
        // saveSettings call.
        if (null != countdownHandler) {
            countdownHandler.startCountdown();
        }
    }

    public final void openNickNameEditor() {
        // The editor opens as a separate activity, and the dialog learns the result only through
        // onChangeNickName.
        Intent intent = new Intent(getActivity(), SetNickNameActivity.class);
        getActivity().startActivity(intent);
    }

    public final void togglePushSwitch() {
        int switchStatus = OrangePrefs.getInstance().getInt("key_setting_push_switch", 1);
        // This is the same 0/1 flip as toggleHelloSwitch, applied to the push key and the tip
        // controller's push status.
        switchStatus = (switchStatus + 1) % 2;
        OrangePrefs.getInstance().putInt("key_setting_push_switch", switchStatus);
        GrowthManager.getInstance().getTipController().setPushSwitchStatus(switchStatus);
        refreshView();

        if (null != countdownHandler) {
            countdownHandler.startCountdown();
        }
    }

    public final void toggleSex() {
        int sex = GrowthManager.getInstance().getSex();
        // The sex cycles 1 to 2 and 2 to 1, and any other stored value, such as 0, becomes 1. The
        // host listener hears the new value after the countdown restarts.
        sex = (sex % 2) + 1;
        GrowthManager.getInstance().setSex(sex);
        refreshView();

        if (null != countdownHandler) {
            countdownHandler.startCountdown();
        }

        if (null != listener) {
            listener.onSexChange(sex);
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the dialog, and
     * handleMessage runs on that thread.
     */
    public CountdownHandler countdownHandler = new CountdownHandler();

    /**
     * Debounces saving: count is 2 while a save is pending and drops by one each second, and
     * saveSettings runs when it reaches 0.
     */
    public class CountdownHandler extends Handler {
        public int count;

        public int getCount() {
            return count;
        }

        public void startCountdown() {
            // Pending ticks are cleared first, so a new change restarts the full delay instead of
            // starting a second chain of messages.
            removeCallbacksAndMessages(null);
            count = 2;
            sendEmptyMessageDelayed(100001, 1000);
        }

        @Override
        public void handleMessage(Message msg) {
            // For example, startCountdown sets 2 and posts after 1 s. The first message makes it 1
            // and posts again, and the second makes it 0 and saves, about 2 s after the last
            // change. count then stays 0, which onDestroyView reads as nothing pending.
            count--;
            if (count <= 0) {
                saveSettings();
            } else {
                sendEmptyMessageDelayed(100001, 1000);
            }
        }
    }

    public final void saveSettings() {
        // All four values are read from their stores rather than from the views, so one call sends
        // the latest nickname, sex and both switches together.
        String nickname = GrowthManager.getInstance().getNickName();
        int pushSwitch = OrangePrefs.getInstance().getInt("key_setting_push_switch", 1);
        int sex = GrowthManager.getInstance().getSex();
        int helloSwitch = OrangePrefs.getInstance().getInt("key_setting_hello_switch", 1);
        GrowthManager.getInstance().getPlantingManager().updateSetting(nickname, sex, pushSwitch, helloSwitch);
    }

    public void setOnSettingListener(OnSettingListener listener) {
        this.listener = listener;
    }


    public final void refreshView() {
        // The nickname comes from TreeInfo and the label is left as it is when there is none.
        TreeInfo info = GrowthManager.getInstance().getPlantingManager().getTreeInfo();
        if (null != info) {
            nicknameView.setText(info.getNickName());
        }
        int sex = GrowthManager.getInstance().getSex();
        // Only sex 1 and 2 change the backgrounds, and any other value leaves both views as they
        // were.
        if (1 == sex) {
            maleView.setBackgroundResource(R.drawable.plant_setting_sex_select);
            femaleView.setBackgroundResource(R.drawable.plant_setting_sex_normal);
        } else if (2 == sex) {
            femaleView.setBackgroundResource(R.drawable.plant_setting_sex_select);
            maleView.setBackgroundResource(R.drawable.plant_setting_sex_normal);
        }
    }

    /**
     * EventBus delivers this on the main thread, so it may touch views. Only a successful event
     * updates GrowthManager, the label and the saved settings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeNickName(EventSetNickName event) {
        if (event.isSuccess()) {
            GrowthManager.getInstance().setNickName(event.getNickName());
            nicknameView.setText(event.getNickName());

            // The save happens at once instead of through the countdown, and a countdown already
            // pending is not cancelled.
            saveSettings();

            if (null != listener) {
                listener.onSetNickName(event.getNickName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.plant_setting_nickname_layout) {
            openNickNameEditor();
        } else if (v.getId() == R.id.plant_setting_sex_layout) {
            toggleSex();
        } else if (v.getId() == R.id.plant_setting_push_layout) {
            togglePushSwitch();
        } else if (v.getId() == R.id.plant_setting_guide_layout) {
            handleGuideClick();
        } else if (v.getId() == R.id.plant_setting_hello_layout) {
            toggleHelloSwitch();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.black_65);

        final View dialogView = inflater.inflate(R.layout.dialog_setting, container, false);
        initViews(dialogView);

        // The guard stops a second registration if onCreateView runs again for this instance,
        // which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return dialogView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A count above 0 means a change is still waiting. It is saved now so closing within the 2
        // s window does not lose it, and the queued messages are removed so the handler does not
        // save again later.
        if (null != countdownHandler && countdownHandler.getCount() > 0) {
            countdownHandler.removeCallbacksAndMessages(null);
            saveSettings();
        }

        // Unregistering pairs with the registration in onCreateView, so no nickname event reaches
        // a dialog whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-down of left or right is handled, and it is consumed on every row, so these
        // keys never move focus out of a row. Up events and other keys pass through.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Sex toggles on either direction, and the switch rows hand the key to their
                // SettingSwitcher. The nickname and guide rows react only to right, by acting as a
                // click.
                if (view.getId() == R.id.plant_setting_sex_layout) {
                    toggleSex();
                } else if (view.getId() == R.id.plant_setting_push_layout) {
                    if (null != pushSwitcher) {
                        pushSwitcher.onKeyDown(keyCode, keyEvent);
                    }
                } else if (view.getId() == R.id.plant_setting_hello_layout) {
                    if (null != helloSwitcher) {
                        helloSwitcher.onKeyDown(keyCode, keyEvent);
                    }
                } else {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        onClick(view);
                    }
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the push and hello rows have a switcher to pass focus to, so the sex row and any
        // other view get nothing.
        SettingSwitcher switcherView = null;
        if(view.getId() == R.id.plant_setting_push_layout){
            switcherView = pushSwitcher;
        }else if(view.getId() == R.id.plant_setting_sex_layout){
            switcherView = null;
        }else if(view.getId() == R.id.plant_setting_hello_layout){
            switcherView = helloSwitcher;
        }

        if(null != switcherView){
            switcherView.onFocusChange(view, hasFocus);
        }
    }

    public interface OnSettingListener {
        void onGuideClick();

        void onSetNickName(String nickname);

        void onSexChange(int sex);
    }
}
