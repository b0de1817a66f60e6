/*
 * Full-screen dialog that lists preloaded treasure boxes and lets the user open the first unopened
 * one. On view creation it lays out up to the last four boxes from ResourceManager with arrows
 * between them, then picks the first box with status 0 and allows opening only if the planting
 * play count reaches that box's vv requirement. A click on the dialog body or an ENTER/DPAD_CENTER
 * key sends the open request; on success the positive prize points are recorded, the box is marked
 * opened, the dialog closes and the prize dialog and a planting page reload follow. A failure
 * shows a toast, marks the box opened and closes the dialog. canOpen is the single gate shared by
 * the click and key paths.
 */
package tv.fun.orange.growth.planting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;

import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import app.growth.GrowthManager;
import app.growth.api.GrowthRequests;
import app.growth.dialog.DialogLauncher;
import app.growth.resource.ResourceManager;
import app.net.callback.ApiCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.fun.orange.commonres.dialog.BaseDialog;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.BoxPrize;
import tv.fun.orange.growth.event.EventPreloadBoxListDone;
import tv.fun.orange.growth.planting.marquee.TreasureBoxView;
import tv.fun.orange.growth.requests.response.PreloadBoxListBean;
import tv.fun.orange.growth.requests.response.ResOpenBox;
import tv.fun.orange.growth.utils.GrowthUtils;

/**
 * 果实宝箱领取
 */
public class TreasureBoxDialog extends BaseDialog implements View.OnClickListener,View.OnFocusChangeListener, DialogInterface.OnKeyListener {

    public LinearLayout container;
    public TextView noBoxText;
    public TextView confirmButton;

    /**是否可以打开宝箱*/
    public boolean canOpen = false;

    /**
     * Set by updateConfirmState and read by openBox and its callbacks; null when no box has status
     * 0.
     */
    public PreloadBoxListBean.PreloadBoxInfo selectedBox;

    public static TreasureBoxDialog newInstance(){
        return new TreasureBoxDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receives EventPreloadBoxListDone from creation until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Title-less, full-screen and match-parent with a dimmed background, so the dialog covers
        // the whole screen.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(R.color.black_70);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        View view = inflater.inflate(R.layout.dialog_treasure_lists, container, false);
        // The whole root view is clickable, so a tap anywhere tries to open the selected box when
        // allowed.
        view.setOnClickListener(this);

        getDialog().setOnKeyListener(this);

        this.container = (LinearLayout)view.findViewById(R.id.treasure_container);
        // Boxes are laid out only if the list is already loaded; with a null list the container
        // stays empty and updateConfirmState reports no openable box.
        if (ResourceManager.getInstance().getPreloadBoxInfos() != null){
            populateBoxViews();
        }
        // These views have to be found before updateConfirmState, which styles them
        // unconditionally.
        confirmButton = (TextView)view.findViewById(R.id.treasure_btn_confirm);
        noBoxText = (TextView)view.findViewById(R.id.no_box_can_open);
        updateConfirmState();
        return view;
    }

    /**找到可以打开的宝箱*/
    public final PreloadBoxListBean.PreloadBoxInfo findOpenableBox(){
        // Returns the first entry with status 0 in list order, or null for a null list or when no
        // box has status 0; openBox sets status 1 on the chosen box, so a later check moves on to
        // the next one.
        List<PreloadBoxListBean.PreloadBoxInfo> boxes = ResourceManager.getInstance().getPreloadBoxInfos();
        if (boxes == null){
            return null;
        }
        PreloadBoxListBean.PreloadBoxInfo info = null;
        for (PreloadBoxListBean.PreloadBoxInfo box: boxes){
            if (box.getStatus() == 0){
                info = box;
                break;
            }
        }
        return info;
    }

    public final View createArrowView(){
        // Spacer arrow sized 18x32 dimen units and placed 28 units to the right of the preceding
        // box.
        View directionIM = new View(getContext());
        int width = getResources().getDimensionPixelOffset(R.dimen.dimen_18px);
        int height = getResources().getDimensionPixelOffset(R.dimen.dimen_32px);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_28px);
        directionIM.setBackgroundResource(R.drawable.treasure_dialog_right_arrow);
        directionIM.setLayoutParams(lp);
        return directionIM;
    }

    public final void updateConfirmState(){
        // Three outcomes: no openable box (common button style and the no-box message), enough
        // plays (message hidden, canOpen true), or too few plays (common style, the need-more
        // message, canOpen false). For example, a box with vv 10 opens at a play count of 10 or
        // more but not at 9. In the no-box case canOpen keeps its previous value.
        selectedBox = findOpenableBox();
        if (selectedBox == null){
            confirmButton.setBackgroundResource(R.drawable.btn_common_default_radius_44);
            confirmButton.setTextColor(getResources().getColor(R.color.treasure_box_common_text));
            noBoxText.setVisibility(View.VISIBLE);
            noBoxText.setText(getResources().getString(R.string.info_no_box_can_open));
        }else {
            int curVV = GrowthManager.getInstance().getPlantingManager().getPlayCount();
            if (curVV >= selectedBox.getVv()){
                noBoxText.setVisibility(View.GONE);
                canOpen = true;
            }else {
                confirmButton.setBackgroundResource(R.drawable.btn_common_default_radius_44);
                confirmButton.setTextColor(getResources().getColor(R.color.treasure_box_common_text));
                noBoxText.setVisibility(View.VISIBLE);
                noBoxText.setText(getResources().getString(R.string.info_need_more_vv_can_open));
                canOpen = false;
            }
        }
    }

    public final void populateBoxViews(){
        // Shows at most the last four boxes: with 7 boxes start is 3 and indices 3 to 6 are drawn;
        // with 4 or fewer all are drawn, and an empty list adds nothing.
        int total = ResourceManager.getInstance().getPreloadBoxInfos().size();
        int start = 0;
        if (total < 5){
            start = 0;
        }else {
            start =  total - 4;
        }

        int width = getResources().getDimensionPixelSize(R.dimen.dimen_218px);
        int height = getResources().getDimensionPixelSize(R.dimen.dimen_334px);

        for (int index = start; index < total; index++){
            PreloadBoxListBean.PreloadBoxInfo box = ResourceManager.getInstance().getPreloadBoxInfos().get(index);
            // Each box records its absolute list position, not its position among the views shown.
            box.setIndex(index);
            FrameLayout child = new TreasureBoxView(getContext(), box);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            // The margin test uses the absolute index, so when start is above 0 the first shown
            // box also gets the left margin.
            if (index > 0){
                lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_22px);
            }
            child.setLayoutParams(lp);
            container.addView(child);

            // An arrow follows every shown box except the last one in the list.
            if (index < total - 1){
                container.addView(createArrowView());
            }
        }
    }

    public final void openBox() {
        // The network check comes first, so an offline press leaves canOpen and selectedBox
        // untouched and the user can retry.
        if (!DeviceUtil.isNetworkAvailable()){
            GlobalApplication.getInstance().showToast(R.string.toast_invalid_network);
            return;
        }
        if (selectedBox != null) {

            // Captured now for the success callback's point record; selectedBox itself is re-read
            // inside the callbacks.
            final String boxName = selectedBox.getName();

            String boxId = "" + selectedBox.getId();
            // One request per box: further presses are ignored until the reply dismisses the dialog.
            canOpen = false;
            GrowthRequests.openBox(boxId, selectedBox.getVv(), new ApiCallback<Void, ResOpenBox>() {
                @Override
                public void onFailure(int errCode, String message) {
                    String err = TextUtils.isEmpty(message) ? GlobalApplication.getApplication().getString(R.string.growth_toast_open_box_fail) : message;
                    // Marks the box not openable in the planting manager and closes the dialog;
                    // the local status is then set to 1, so findOpenableBox skips this box on a
                    // later check even after a failed open.
                    GrowthManager.getInstance().getPlantingManager().setBoxOpenable(false);
                    GlobalApplication.getInstance().showToastText(err);
                    dismissAllowingStateLoss();

                    selectedBox.setStatus(1);
                }

                @Override
                public void onSuccess(ResOpenBox prizeList) {
                    // Points are summed only from prizes with positive gainPoints: prizes of 5, 0
                    // and 3 record 8. A null or empty prize list goes through onFailure with its
                    // own message.
                    if (prizeList.getData() != null && prizeList.getData().size() > 0) {
                        int totalVv = 0;
                        for (BoxPrize prize : prizeList.getData()) {
                            if (prize.getGainPoints() > 0) {
                                totalVv += prize.getGainPoints();
                            }
                        }
                        GrowthUtils.saveOrangePointRecord(boxName, totalVv);

                        selectedBox.setStatus(1);

                        // Dismissed before the prize dialog is shown and planting info is
                        // refreshed. BACK may have closed the dialog during the request; then it
                        // has no screen left to show the prizes on.
                        dismissAllowingStateLoss();
                        if (getActivity() != null) {
                            DialogLauncher.showNewPlantingPrize(getActivity().getSupportFragmentManager(), prizeList.getData());
                        }
                        // Runs whether or not the prize dialog could be shown.
                        GrowthManager.getInstance().getPlantingManager().loadPlantMainPage(false);
                    }else {
                        onFailure(-1, GlobalApplication.getApplication().getString(R.string.growth_toast_no_box_prize));
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (canOpen){
            openBox();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    dismissAllowingStateLoss();
                    return true;

                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (canOpen){
                        openBox();
                    }
                    break;
            }
        }
        return false;
    }

    @Subscribe
    public void onPreloadBoxDown(EventPreloadBoxListDone preloadBoxListDone){
        preloadBoxListDone.isSuccess();
    }
}
