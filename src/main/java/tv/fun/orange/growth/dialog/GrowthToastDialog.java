/*
 * Shows a short, self-closing toast-style dialog for one of three payloads: a finished mission, a
 * user level-up, or a point-sending response. Each factory puts its payload in the arguments under
 * "key_info". readArguments copies it into info, and initViews then picks which section to reveal
 * and which texts to set, based on the payload's runtime type. showDialog schedules dismissTask on
 * the application's main handler 5000 ms later, and onDestroy removes it again. A press of any key
 * also closes the dialog early.
 */
package tv.fun.orange.growth.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.GlobalApplication;

import tv.fun.orange.commonres.dialog.BaseDialog;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.ResponseSendPointBean;
import tv.fun.orange.growth.mission.MissionInfo;
import tv.fun.orange.growth.mission.UserInfo;
import tv.fun.orange.router.bean.IResponseBean;

/**
 * 完成任务或升级后的Toast弹窗
 */
public class GrowthToastDialog extends BaseDialog {

    /**
     * Payload read from "key_info". A MissionInfo, UserInfo or ResponseSendPointBean each selects
     * one branch of initViews. Any other type sets no texts or images and reveals no section,
     * though focus and the key listener are still set up.
     */
    public Object info;

    public TextView primaryTip;
    public TextView expTip;
    public TextView pointsTip;
    public TextView rankTip;
    public TextView beyondTip;
    public ImageView typeImage;

    public LinearLayout missionLayout;
    public LinearLayout upgradeLayout;
    public View divider;

    /**
     * Posted with a 5000 ms delay by showDialog. It uses the state-loss-tolerant dismiss because
     * it can run after the host activity has saved its state.
     */
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismissAllowingStateLoss();
        }
    };

    /**
     * This is the only factory that stores "key_cancelable", as false. The other two factories
     * leave that argument unset.
     */
    public static GrowthToastDialog createForMission(MissionInfo missionInfo) {
        Bundle args = new Bundle();
        args.putSerializable("key_info", missionInfo);
        args.putSerializable("key_cancelable", false);

        GrowthToastDialog dialog = new GrowthToastDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static GrowthToastDialog createForUser(UserInfo userInfo) {
        Bundle args = new Bundle();
        args.putSerializable("key_info", userInfo);

        GrowthToastDialog dialog = new GrowthToastDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns null when the response or its data is missing, so callers must check before showing.
     * Of the IResponseBean types, only ResponseSendPointBean is handled in initViews.
     */
    public static GrowthToastDialog createForResponse(IResponseBean response) {
        if (response == null || response.getData() == null) {
            return null;
        }
        Bundle args = new Bundle();
        args.putSerializable("key_info", response);

        GrowthToastDialog dialog = new GrowthToastDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        Bundle args = getArguments();
        if (args != null) {
            info = args.getSerializable("key_info");
        }
    }

    @Override
    public void showDialog(FragmentManager manager, String tag) {
        Log.e("==GrowthToastDialog==", "==显示任务弹窗==");
        // A destroyed FragmentManager cannot commit the show transaction. The method therefore
        // returns before showing, and no dismiss timer is scheduled.
        if (manager.isDestroyed()) {
            return;
        }

        super.showDialog(manager, tag);

        // Auto-dismiss after 5000 ms. onDestroy can only cancel this because it passes the same
        // final Runnable instance to removeCallbacks.
        GlobalApplication.getInstance().getMainHandler().postDelayed(dismissTask, 5000);
    }

    /**
     * Whole hours use the hours string: 120 gives the hours format with 2, while 90 gives the
     * minutes format with 90. A value of 0 or less fails the minutes > 0 test and also uses the
     * minutes format.
     */
    public final String formatPlayTime(int minutes) {
        if (minutes > 0 && minutes % 60 == 0) {
            return String.format(getString(R.string.growth_play_hours), minutes / 60);
        }
        return String.format(getString(R.string.growth_play_minutes), minutes);
    }

    public final void initViews(View parent) {
        primaryTip = (TextView) parent.findViewById(R.id.tip_one);
        expTip = (TextView) parent.findViewById(R.id.tip_exp);
        pointsTip = (TextView) parent.findViewById(R.id.tip_points);
        rankTip = (TextView) parent.findViewById(R.id.tip_rank);
        beyondTip = (TextView) parent.findViewById(R.id.tip_beyond);

        missionLayout = (LinearLayout) parent.findViewById(R.id.tip_mission_layout);
        upgradeLayout = (LinearLayout) parent.findViewById(R.id.tip_upgrade_level_layout);
        typeImage = (ImageView) parent.findViewById(R.id.tip_type_img);
        divider = parent.findViewById(R.id.v_line);

        // Mission branch: the primary line shows the play time from getAdditional, passed through
        // formatPlayTime. The exp and points lines sit in missionLayout.
        if (info instanceof MissionInfo) {
            MissionInfo missionInfo = (MissionInfo) info;
            typeImage.setImageResource(R.drawable.icon_plant_mission_done);
            primaryTip.setText(String.format(getString(R.string.growth_play_mission_time),
                    formatPlayTime(missionInfo.getAdditional())));
            expTip.setText(String.format(getString(R.string.growth_add_exp), missionInfo.getExp()));
            pointsTip.setText(String.format(getString(R.string.growth_add_points), missionInfo.getPoints()));
            missionLayout.setVisibility(View.VISIBLE);
        } else if (info instanceof UserInfo) {
            UserInfo userInfo = (UserInfo) info;
            typeImage.setImageResource(R.drawable.icon_plant_upgrade_level);
            primaryTip.setText(String.format(getString(R.string.growth_usr_lv), userInfo.getLevel(), userInfo.getTitle()));
            beyondTip.setText(String.format(getString(R.string.growth_beyond_users), userInfo.getTopRate()));
            rankTip.setText(userInfo.getRanking());
            upgradeLayout.setVisibility(View.VISIBLE);
        } else if (info instanceof ResponseSendPointBean){
            // The divider is hidden before the data check, so it stays hidden even when the check
            // below returns early.
            divider.setVisibility(View.GONE);
            ResponseSendPointBean sendPointReward = (ResponseSendPointBean) info;
            if (sendPointReward.getData() == null){
                return;
            }
            typeImage.setImageResource(R.drawable.icon_plant_mission_done);
            primaryTip.setText(R.string.adplay_send_orange_point_head);
            // This branch writes the points into expTip, the first line of missionLayout. A
            // retCode of "200" shows the points from the data. A retCode of "623" shows retMsg, or
            // the adplay_send_orange_point_max string when retMsg is empty. Any other code leaves
            // expTip as inflated.
            if ("200".equals(sendPointReward.getRetCode())){
                expTip.setText(String.format(getString(R.string.growth_add_points),
                        sendPointReward.getData().getPoints()));
            } else if ("623".equals(sendPointReward.getRetCode())){
                expTip.setText(TextUtils.isEmpty(sendPointReward.getRetMsg())
                        ? getString(R.string.adplay_send_orange_point_max)
                        : sendPointReward.getRetMsg());
            }
            missionLayout.setVisibility(View.VISIBLE);
        }

        // The root takes focus so that the listener below receives remote keys. Every key event,
        // down or up, closes the dialog and is consumed.
        parent.setFocusable(true);
        parent.requestFocus();
        parent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                dismissAllowingStateLoss();
                return true;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme comes from growth_toast_dialog.
        setStyle(STYLE_NORMAL, R.style.growth_toast_dialog);
    }

    @Override
    public void onDestroy() {
        // Cancels a pending auto-dismiss, including when a key press has already closed the
        // dialog, so the Runnable cannot run for a destroyed fragment.
        GlobalApplication.getInstance().getMainHandler().removeCallbacks(dismissTask);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews reads info, which readArguments fills from the arguments.
        View parent = inflater.inflate(R.layout.dialog_growth_toast, container, false);
        initViews(parent);
        return parent;
    }
}
