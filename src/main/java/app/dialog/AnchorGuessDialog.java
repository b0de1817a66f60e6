/*
 * Shows up to three suggested anchors, each with a name and a poster, and lets the user follow
 * them or decline. setAnchors stores the list, shows one slot per entry up to three, and hides the
 * list block when the list is empty. Yes opens FollowAnchorActivity with the list as a parcelable
 * extra, while No, Back, or an empty list only report and close. Showing the dialog and each close
 * through dismissWithResult post a DialogShowEvent on the default EventBus.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.common.focus.ScaleAnimators;
import app.common.image.ImageLoadUtils;
import app.core.GlobalApplication;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.FocusImageView;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.event.DialogShowEvent;
import tv.fun.orange.media.bean.AnchorUpdateObject;
import tv.fun.orange.ui.follow.FollowAnchorActivity;

/**
 * 个人定制-订阅框 对话框
 */
public class AnchorGuessDialog extends Dialog implements View.OnClickListener {

    public View listContainer;
    public TvRelativeLayout itemOne;
    public TvRelativeLayout itemTwo;
    public TvRelativeLayout itemThree;
    public Button yesButton;
    public Button noButton;

    public TextView nameOne;
    public FocusImageView posterOne;
    public TextView nameTwo;
    public FocusImageView posterTwo;
    public TextView nameThree;
    public FocusImageView posterThree;

    /**
     * Kept as an ArrayList because it is passed whole to putParcelableArrayListExtra.
     */
    public ArrayList<AnchorUpdateObject.Data> anchors;


    /**
     * Yes gets focus at creation. Back and outside touches do not cancel the dialog through the
     * framework, so Back is handled in dispatchKeyEvent instead.
     */
    public AnchorGuessDialog(Context context) {
        super(context, R.style.Anchor_Guess_Dialog_Style);
        setContentView(R.layout.anchor_guess_dialog_layout);
        listContainer = findViewById(R.id.anchor_guess_media_list);
        itemOne = (TvRelativeLayout)findViewById(R.id.anchor_guess_media_one);
        itemTwo = (TvRelativeLayout)findViewById(R.id.anchor_guess_media_two);
        itemThree = (TvRelativeLayout)findViewById(R.id.anchor_guess_media_three);
        yesButton = (Button)findViewById(R.id.anchor_guess_app_yes);
        noButton = (Button)findViewById(R.id.anchor_guess_app_no);

        nameOne = (TextView) findViewById(R.id.tv_name);
        nameTwo = (TextView) findViewById(R.id.tv_name_two);
        nameThree = (TextView) findViewById(R.id.tv_name_three);

        posterOne = (FocusImageView) findViewById(R.id.poster);
        posterTwo = (FocusImageView) findViewById(R.id.poster_two);
        posterThree = (FocusImageView) findViewById(R.id.poster_three);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        yesButton.requestFocus();

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        EventBus.getDefault().post(new DialogShowEvent(true));
    }

    /**
     * isAuto true tags the event "auto" and false tags it "click". In this class only the Yes path
     * passes false; No, Back and the empty-list case all pass true.
     */
    public void dismissWithResult(boolean isAuto) {
        EventBus.getDefault().post(new DialogShowEvent(false, isAuto ? "auto" : "click"));
        dismiss();
    }

    /**
     * Index 0 maps to the first slot, 1 to the second, and any other value to the third. The list
     * must hold that index. The empty-string prefix turns a null name into the text "null" rather
     * than throwing.
     */
    public final void bindAnchor(int i){
        AnchorUpdateObject.Data data = anchors.get(i);
        if(i == 0){
            nameOne.setText("" + data.getName());
            ImageLoadUtils.loadPlaceholder(getContext(),posterOne, data.getIcon());
        }else if(1 == i) {
            nameTwo.setText("" + data.getName());
            ImageLoadUtils.loadPlaceholder(getContext(),posterTwo, data.getIcon());
        }else{
            nameThree.setText("" + data.getName());
            ImageLoadUtils.loadPlaceholder(getContext(),posterThree, data.getIcon());
        }

    }
    /**
     * The cast requires the caller's list to be an ArrayList or null; any other List type throws
     * ClassCastException. All three slots are hidden first, so a later call with fewer entries
     * leaves no old slot visible. For example, five entries show three slots bound to indexes 0, 1
     * and 2, and entries four and five are ignored.
     */
    public void setAnchors(List<AnchorUpdateObject.Data> feeds) {
        this.anchors = (ArrayList<AnchorUpdateObject.Data>)feeds;
        itemOne.setVisibility(View.GONE);
        itemTwo.setVisibility(View.GONE);
        itemThree.setVisibility(View.GONE);

        if(feeds == null || feeds.size() == 0) {
            listContainer.setVisibility(View.GONE);
            return;
        }

        listContainer.setVisibility(View.VISIBLE);
        if(feeds.size() >= 1) {
            itemOne.setVisibility(View.VISIBLE);
            bindAnchor(0);
        }
        if(feeds.size() >= 2){
            itemTwo.setVisibility(View.VISIBLE);
            bindAnchor(1);
        }
        if(feeds.size() >= 3){
            itemThree.setVisibility(View.VISIBLE);
            bindAnchor(2);
        }

    }


    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {

        // Back reports a decline and closes the dialog tagged "auto". The key action is not
        // checked, and the event still continues to the default dispatch below.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ReportUtil.reportSimpleClick("62","2");// 不感兴趣
            dismissWithResult(true);
        }

        boolean result = false;
        try {
            result = super.dispatchKeyEvent(event);
            // When no view consumed the key, the window shakes as feedback. If dispatch throws,
            // the exception is logged and the method returns false.
            if(!result) {
                ScaleAnimators.shakeOnKey(getWindow().getDecorView(), event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Log.i("AnchorGuessDialog","onClick, id:"+id);
        // With no anchors there is nothing to follow, so either button just closes the dialog,
        // with no click report.
        if(anchors == null ||anchors.size() == 0) {
            dismissWithResult(true);
            return ;
        }
        Intent intent = new Intent(getContext(), FollowAnchorActivity.class);
        // Any other clicked id, which in this class can only be Yes, counts as interest. The floor
        // name is set on the shared ClickReportInfo before the click report is sent.
        if (id == R.id.anchor_guess_app_no) {
            ReportUtil.reportSimpleClick("62","2");// 不感兴趣
            dismissWithResult(true);
        } else {
            ClickReportInfo.getInstance().setFloor(GlobalApplication.getApplication().getResources().getString(R.string.favority_anchor));
            ReportUtil.reportSimpleClick("62","1");// 高兴趣
            if(anchors == null) {
                intent.putExtra("noData",true);
            } else {
                intent.putExtra("noData",false);
                intent.putParcelableArrayListExtra("list",anchors);
            }
            // The activity starts before the dialog closes, and the close is tagged "click".
            getContext().startActivity(intent);

            dismissWithResult(false);
        }
    }
}
