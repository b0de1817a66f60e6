/*
 * Shows an exit-confirmation dialog with up to three media tiles and yes/no buttons, with text and
 * focus tuned by AppConfig.brand and AppType. The caller should call setListener and bindMedia
 * before show. bindMedia stores each MediaExtend as its tile's tag, and onClick reads the tag back
 * to open that media. A yes click, or a cancel for most brands, calls
 * ExitAppDialogListener.exitApp. Every click ends in dismiss, and show, yes and no each send a
 * click report.
 */
package tv.fun.orange.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.media.click.MediaClickHelper;
import app.partner.AppType;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;

import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.widget.ExitAppMediaItem;

public class ExitAppDialog extends Dialog implements View.OnClickListener {

    /**
     * Callback that does the real exit; the dialog only calls it, from the yes button and from
     * cancel.
     */
    public static interface ExitAppDialogListener {
        public void exitApp();
    }

    /**
     * Kept in a field so the cancel behaviour can be read or swapped after construction; the
     * constructor registers it.
     */
    public DialogInterface.OnCancelListener cancelListener;

    public ExitAppDialogListener listener;

    /**
     * Container for the three tiles; bindMedia hides it when there is nothing to show.
     */
    public View mediaList;
    public ExitAppMediaItem mediaOne;
    public ExitAppMediaItem mediaTwo;
    public ExitAppMediaItem mediaThree;

    public Button yesButton;
    public Button noButton;

    /**
     * The casts assume the layout defines these ids with these view types; a mismatch fails here
     * at construction.
     */
    public ExitAppDialog(Context context) {
        super(context, R.style.Exit_App_Dialog);
        setContentView(R.layout.exit_app_dialog_layout);

        mediaList = findViewById(R.id.exit_media_list);
        mediaOne = (ExitAppMediaItem)findViewById(R.id.exit_app_media_one);
        mediaTwo = (ExitAppMediaItem)findViewById(R.id.exit_app_media_two);
        mediaThree = (ExitAppMediaItem)findViewById(R.id.exit_app_media_three);

        yesButton = (Button)findViewById(R.id.exit_app_yes);
        noButton = (Button)findViewById(R.id.exit_app_no);
        // The child app type swaps only the button backgrounds; show also gives this type initial
        // focus on the no button.
        if(AppType.isOrangeChild()) {
            yesButton.setBackgroundResource(R.drawable.exit_app_button_bg_child);
            noButton.setBackgroundResource(R.drawable.exit_app_button_bg_child);
        }

        mediaOne.setOnClickListener(this);
        mediaTwo.setOnClickListener(this);
        mediaThree.setOnClickListener(this);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);


        // Brand is a single value, so at most one of these text overrides applies; any other brand
        // keeps the layout's default strings.
        if ("huantvchanghong_orange".equals(AppConfig.brand)) {
            TextView title = (TextView)findViewById(R.id.exit_app_title);
            title.setText(R.string.exit_app_dialog_title_changhong);
        } else if ("lntv_orange".equals(AppConfig.brand) || "jlgd_orange".equals(AppConfig.brand)) {
            TextView title = (TextView)findViewById(R.id.exit_app_title);
            title.setText(R.string.exit_app_dialog_title_lntv);
        } else if ("bjyd_orange".equals(AppConfig.brand)) {
            yesButton.setText(R.string.exit_app_dialog_bjyd_yes);
            noButton.setText(R.string.exit_app_dialog_bjyd_no);
        }

        cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // For this brand, back-key cancel just closes the dialog and never exits the app.
                if("bjyd_orange".equals(AppConfig.brand)){
                    return;
                }
                if (listener != null) {
                    listener.exitApp();
                }
            }
        };

        // Lets the back key cancel the dialog, which runs cancelListener; dismiss() from onClick
        // does not trigger it.
        setCancelable(true);
        setOnCancelListener(cancelListener);
    }

    /**
     * Fills the tiles in list order; for example, two items show tiles one and two and keep tile
     * three hidden, and items past the third are ignored.
     */
    public void bindMedia(List<MediaExtend> medias) {
        // Hide every tile first so that rebinding with a shorter list leaves no stale tile from a
        // previous call.
        mediaOne.setVisibility(View.GONE);
        mediaTwo.setVisibility(View.GONE);
        mediaThree.setVisibility(View.GONE);

        // A null or empty list hides the whole media row, not just the tiles.
        if (medias == null || medias.size() == 0) {
            mediaList.setVisibility(View.GONE);
            return;
        }

        mediaList.setVisibility(View.VISIBLE);
        if (medias.size() >= 1) {
            mediaOne.setVisibility(View.VISIBLE);
            mediaOne.setData(medias.get(0));
            // The tag is what onClick casts back to MediaExtend to open this item.
            mediaOne.setTag(medias.get(0));
        }
        if (medias.size() >= 2) {
            mediaTwo.setVisibility(View.VISIBLE);
            mediaTwo.setData(medias.get(1));
            mediaTwo.setTag(medias.get(1));
        }
        if (medias.size() >= 3) {
            mediaThree.setVisibility(View.VISIBLE);
            mediaThree.setData(medias.get(2));
            mediaThree.setTag(medias.get(2));
        }
    }

    public void setListener(ExitAppDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Log.i("ExitAppDialog", "onClick, id:" + id);
        // The three tile branches differ only in which tile's tag they read.
        if(id == R.id.exit_app_media_one) {
            // Resets the shared ClickReportInfo singleton and stamps it with the do_not_exit
            // string before the media is opened.
            ClickReportInfo.getInstance().reset();
            ClickReportInfo.getInstance().setIsHp(GlobalApplication.getApplication().getResources().getString(R.string.do_not_exit));
            // The tag is null if bindMedia never filled this tile, so the click only moves focus
            // and dismisses.
            Object obj = mediaOne.getTag();
            if (obj != null) {
                MediaClickHelper.handleMediaClick(GlobalApplication.getApplication(), (MediaExtend)obj);
            }
            if("bjyd_orange".equals(AppConfig.brand)){
                noButton.requestFocus();
            }else{
                yesButton.requestFocus();
            }


        } else if (id == R.id.exit_app_media_two) {
            ClickReportInfo.getInstance().reset();
            ClickReportInfo.getInstance().setIsHp(GlobalApplication.getApplication().getResources().getString(R.string.do_not_exit));
            Object obj = mediaTwo.getTag();
            if (obj != null) {
                MediaClickHelper.handleMediaClick(GlobalApplication.getApplication(), (MediaExtend)obj);
            }
            if("bjyd_orange".equals(AppConfig.brand)){
                noButton.requestFocus();
            }else{
                yesButton.requestFocus();
            }
        } else if (id == R.id.exit_app_media_three) {
            ClickReportInfo.getInstance().reset();
            ClickReportInfo.getInstance().setIsHp(GlobalApplication.getApplication().getResources().getString(R.string.do_not_exit));
            Object obj = mediaThree.getTag();
            if (obj != null) {
                MediaClickHelper.handleMediaClick(GlobalApplication.getApplication(), (MediaExtend)obj);
            }
            if("bjyd_orange".equals(AppConfig.brand)){
                noButton.requestFocus();
            }else{
                yesButton.requestFocus();
            }
        } else if (id == R.id.exit_app_yes) {
            Log.e("ExitAppDialog","==yes==");
            //退出
            ClickReportInfo info = new ClickReportInfo();
            info.setIsHp(GlobalApplication.getApplication().getResources().getString(R.string.do_not_exit));
            info.setClickType("10");
            ReportUtil.sendClickReport(info);
            if (listener != null) {
                listener.exitApp();
            }
            if("bjyd_orange".equals(AppConfig.brand)){
                noButton.requestFocus();
            }else{
                yesButton.requestFocus();
            }
        } else if (id == R.id.exit_app_no) {
            //取消
            ClickReportInfo info = new ClickReportInfo();
            info.setIsHp(GlobalApplication.getApplication().getResources().getString(R.string.do_not_exit));
            info.setClickType("9");
            ReportUtil.sendClickReport(info);
        }
        // Reached by every branch, including unknown ids, so any click closes the dialog.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        if("bjyd_orange".equals(AppConfig.brand) || AppType.isOrangeChild()){
           noButton.requestFocus();
        }else{
            yesButton.requestFocus();
        }
        // Each show sends a report with click type "8".
        ClickReportInfo info = new ClickReportInfo();
        info.setIsHp(GlobalApplication.getApplication().getResources().getString(R.string.do_not_exit));
        info.setClickType("8");
        ReportUtil.sendClickReport(info);
    }
}
