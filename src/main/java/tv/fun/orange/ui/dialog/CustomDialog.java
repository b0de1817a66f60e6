/*
 * Wraps an Android Dialog and builds its whole content in code: a full-screen shaded root, a
 * rounded panel with an optional title and subtitle, and one inflated button per map entry. Each
 * button's label is its map key and its click handler is that key's value. A focus tag picks the
 * button to highlight, and focus changes switch the button text between two colors, with an
 * optional icon. The dialog is created in the constructor and dropped by dismiss. After that,
 * showWithButtons does nothing and isShowing returns false. A dismiss listener set at any time is
 * notified through the Dialog's own dismiss callback.
 */
package tv.fun.orange.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.util.DimenUtils;

import java.util.Map;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.RoundDrawable;

/**
 * 自定义Dialog
 */
public class CustomDialog {
    public Context context;
    /**
     * Created once in the constructor and set to null by dismiss, so an instance can't be shown
     * again after dismissing.
     */
    public Dialog dialog;

    /**
     * Read at dismiss time, so it can be set after construction. It fires for any dismissal of the
     * Dialog, including a cancel when the dialog is cancelable.
     */
    public DialogStateListener dismissListener;

    /**
     * When true, a button's icon view is visible only while that button has focus. When false,
     * this class never changes the icon's visibility.
     */
    public boolean showIconOnFocus = false;

    public CustomDialog(Context context, boolean isCancelable) {
        this.context = context;
        // The field has no initializer, so this is always true here.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.Custom_Dialog);
            dialog.setCancelable(isCancelable);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }
            });
        }

    }

    public interface DialogStateListener {
        public void onDismiss();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Dropping the reference makes later showWithButtons calls return early.
            dialog = null;
        }

    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    public void setDismissListener(DialogStateListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 带按钮Item的Dialog
     *
     * @param title 标题
     * @param subtitle 副标题
     * @param btnMap 按钮
     * @param focusTag 默认焦点按钮
     */
    public void showWithButtons(String title, final String subtitle , Map<String, View.OnClickListener> btnMap,
                                String focusTag) {
        // The context must be an Activity, or the cast throws. Nothing is built once the dialog is
        // dismissed or while the activity is finishing.
        if(dialog != null && context!= null && !((Activity)context).isFinishing()) {
            int screenWidth = GlobalApplication.screenWidth;
            int screenHeight = GlobalApplication.screenHeight;
            int dialogWidth = this.context.getResources().getDimensionPixelSize(R.dimen.dimen_1205px);
            int dialogVerticalMargin = this.context.getResources().getDimensionPixelSize(R.dimen.dialog_margin_vertical_68px);
            int dialogVerticalMargin2 = this.context.getResources().getDimensionPixelSize(R.dimen.dialog_margin_vertical_48px);
            // The root fills the screen size recorded in GlobalApplication and carries the shadow
            // color behind the panel.
            LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(
                    screenWidth,
                    screenHeight);
            rootLayoutParams.gravity = Gravity.CENTER;//居中

            final LinearLayout rootLayout = new LinearLayout(this.context);
            rootLayout.removeAllViews();
            rootLayout.setBackgroundColor(this.context.getResources().getColor(R.color.dialog_shadow_color));

            // content layout
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dialogWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            final LinearLayout layout = new LinearLayout(this.context);

            layout.setOrientation(LinearLayout.VERTICAL);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.leftMargin = this.context.getResources().getDimensionPixelSize(R.dimen.dimen_358px);
            // Panel background with all corners rounded by 8, filled with dialog_area_color.
            RoundDrawable cacheDrawable = new RoundDrawable(RoundDrawable.Type.ALL_CORNER,8);
            cacheDrawable.setColor(GlobalApplication.getApplication().getResources().getColor(R.color.dialog_area_color));
            layout.setBackgroundDrawable(cacheDrawable);

            // Exactly one button gets the 68px bottom padding. Any other count, including a null
            // or empty map, gets the 48px padding.
            if(btnMap != null && btnMap.size() == 1 ){
                layout.setPadding(0,dialogVerticalMargin,0,dialogVerticalMargin);
            }else{
                layout.setPadding(0,dialogVerticalMargin,0,dialogVerticalMargin2);
            }

            rootLayout.addView(layout, layoutParams);

            // title
            if (!TextUtils.isEmpty(title)) {
                int titleMargin = this.context.getResources().getDimensionPixelSize(R.dimen.dimen_20px);
                int titlePadding = this.context.getResources().getDimensionPixelSize(R.dimen.dimen_20px);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.gravity = Gravity.CENTER_HORIZONTAL;
                int titleSize = this.context.getResources().getDimensionPixelSize(R.dimen.dialog_size_44px);
                TextView titleTxt = new TextView(this.context);
                titleTxt.setGravity(Gravity.CENTER);
                titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
                titleTxt.setTextColor(GlobalApplication.getApplication().getResources().getColor(R.color.dialog_title_color));
                // With a non-empty subtitle, the title is restyled with a custom typeface,
                // dimen_90px size, a fixed color and a bottom margin. Otherwise it keeps the 44px
                // title color.
                if( subtitle != null && !subtitle.isEmpty() ){
                    titleParams.bottomMargin = titleMargin; // 副标题和主标题之间有间距
                    titleTxt.setTypeface(DimenUtils.getTypeface());
                    titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(R.dimen.dimen_90px));
                    titleTxt.setTextColor(Color.parseColor("#ffa900"));
                }
                titleTxt.setText(title);
                titleTxt.setPadding(titlePadding, 0, titlePadding, 0);
                layout.addView(titleTxt, titleParams);
            }
            //副标题
            if( subtitle != null && !subtitle.isEmpty() ){
                int subTitleSize = this.context.getResources().getDimensionPixelSize(R.dimen.dialog_size_44px);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.bottomMargin = 0;
                TextView subtitleTxt = new TextView(this.context);
                subtitleTxt.setGravity(Gravity.CENTER);
                subtitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize);
                subtitleTxt.setText(subtitle);
                layout.addView(subtitleTxt, titleParams);
            }


            // button
            String[] btnArr = null;
            if(btnMap != null && btnMap.size() > 0){
                // Buttons follow the map's key iteration order, so a LinkedHashMap keeps insertion
                // order and a HashMap guarantees none. Each key is both the label and the view's
                // tag.
                btnArr = btnMap.keySet().toArray(new String[] {});
                int btnWidth = this.context.getResources().getDimensionPixelSize(R.dimen.dialog_btn_width_620px);
                int btnHeigth = this.context.getResources().getDimensionPixelSize(R.dimen.dialog_btn_height_90px);
                int dialogVerticalMargin1 = this.context.getResources().getDimensionPixelSize(R.dimen.dialog_margin_vertical_80px);

                for (int i = 0; i < btnArr.length; i++) {
                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                            btnWidth,
                            btnHeigth);
                    buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
                    final String btnTag = btnArr[i];
                    final View.OnClickListener onClickListener = btnMap.get(btnTag);
                    // A null or empty key is skipped but still uses up its index, so if the first
                    // key is empty, no button gets the first-button margin.
                    if(!TextUtils.isEmpty(btnTag)){
                        View itemView = LayoutInflater.from(this.context).inflate(R.layout.app_custom_btn_item, null);
                        final TextView nameTv = (TextView)itemView.findViewById(R.id.custom_btn_item_name);
                        final TextView iconTv = (TextView)itemView.findViewById(R.id.custom_btn_item_icon);
                        nameTv.setText(btnTag);
                        itemView.setTag(btnTag);
                        // Only the button whose key equals focusTag is asked for focus and, with
                        // showIconOnFocus, shows its icon from the start.
                        if(!TextUtils.isEmpty(focusTag) && btnTag.equals(focusTag)){
                            itemView.requestFocus();
                            if(showIconOnFocus){
                                iconTv.setVisibility(View.VISIBLE);
                            }
                        }
                        itemView.setOnClickListener(onClickListener);
                        // Focused text uses font_color_alpha_100 and unfocused text uses
                        // font_color_alpha_40. The icon toggles along with focus only when
                        // showIconOnFocus is set.
                        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if(hasFocus) {
                                    if(showIconOnFocus){
                                        iconTv.setVisibility(View.VISIBLE);
                                    }
                                    nameTv.setTextColor(context.getResources().getColor(R.color.font_color_alpha_100));
                                }else{
                                    if(showIconOnFocus){
                                        iconTv.setVisibility(View.INVISIBLE);
                                    }
                                    nameTv.setTextColor(context.getResources().getColor(R.color.font_color_alpha_40));
                                }
                            }
                        });
                        // The first button is spaced from the text above and drawn in the focused
                        // color unless the focus tag names another button; when there is no title
                        // and the subtitle is null it gets no margin or color change. An empty
                        // non-null subtitle still counts as text here.
                        if( i == 0 ){ // 第一个按钮
                            if( TextUtils.isEmpty(title) && subtitle == null ){
                            }else{
                                if(btnArr.length == 1){
                                    buttonParams.topMargin = dialogVerticalMargin;
                                }else{
                                    buttonParams.topMargin = dialogVerticalMargin1;
                                }
                                // E.g. a focusTag that matches no key still colors the first
                                // button as focused, because containsKey is false.
                                if(TextUtils.isEmpty(focusTag) || btnTag.equals(focusTag) || !btnMap.containsKey(focusTag)){
                                    nameTv.setTextColor(this.context.getResources().getColor(R.color.font_color_alpha_100));
                                }
                            }
                        }else if( i == 1 ){ // 第二个按钮
                            // The second button sits just below the first. Buttons from the third
                            // on get no top margin.
                            buttonParams.topMargin = this.context.getResources().getDimensionPixelSize(R.dimen.dialog_margin_vertical_10px);
                        }

                        layout.addView(itemView, buttonParams);
                    }
                }
            }


            // The first call shows the dialog and adds the root as content. A call while it is
            // showing replaces the content, so the dialog is rebuilt in place.
            if (!isShowing()) {
                dialog.show();
                dialog.addContentView(rootLayout, rootLayoutParams);
            } else {
                dialog.setContentView(rootLayout, rootLayoutParams);
            }
        }


    }
}
