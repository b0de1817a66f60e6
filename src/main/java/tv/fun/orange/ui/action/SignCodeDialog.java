/*
 * A dialog for a sign-in campaign that, based on the type passed to its constructor, shows one of
 * six layouts: entering a code, showing a code, restarting sign-in, showing rules, drawing a
 * prize, or receiving a prize. onCreate binds only the views of the chosen layout, so the other
 * view fields stay null and each method must be called only on the type whose views it touches.
 * Three server requests (code submit, sign restart, prize draw) share one pattern. Each shows the
 * loading bar, whose cancel or timeout cancels the current loader, parses the JSON reply in the
 * loader callback, then posts UI work to the main handler after checking again that the dialog is
 * still showing. In the prize flow, a card click draws a prize, the result view shows win or loss,
 * and the receive button then shows the prize QR code.
 */
package tv.fun.orange.ui.action;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.core.util.QrCodeUtil;
import app.api.url.UrlBuilder;

import tv.fun.orange.R;
import tv.fun.orange.bean.ExtractPrizeBean;
import tv.fun.orange.bean.PrizeBean;
import tv.fun.orange.bean.SignResultBean;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.TvRelativeLayout;

/**
 * Handles its own clicks: onClick tells the buttons apart by view id, including the plain id given
 * to the generated prize cards.
 */
public class SignCodeDialog extends Dialog  implements View.OnClickListener {

    /**
     * Each constant picks one layout in onCreate; a value outside 1–6 matches no case, so nothing
     * is inflated or bound.
     */
    public static final int TYPE_INPUT_DIALOG = 1;
    public static final int TYPE_OUTPUT_DIALOG = 2;
    public static final int TYPE_RESTART_DIALOG = 3;
    public static final int TYPE_RULE_DIALOG = 4;
    public static final int TYPE_EXTRACT_PRIZE_DIALOG = 5;
    public static final int TYPE_RECEIVE_DIALOG = 6;

    /**
     * Read only in onCreate, so changing it later does not rebind views that already exist.
     */
    public int dialogType;

    public Context context;
    /**
     * Loaders are kept in fields so the loading bar observers can reach them through the getters.
     * Each new request overwrites the field, so cancel always hits the most recent loader.
     */
    public JsonLoader submitLoader;
    public JsonLoader restartLoader;
    public JsonLoader extractLoader;
    /**
     * Receives the button data from a successful restart, or the first button of a successful
     * prize draw.
     */
    public interface onSuccessCallback{
        public void onSuccess(SignResultBean.SignButtonData data);
    }
    public onSuccessCallback successCallback;
    /**
     * Passed into every UrlBuilder call, so all three requests act on the same sign-in entry.
     */
    public int signId;

    public TextView titleText;
    public LinearLayout extractLayout;
    public LinearLayout winPrizeLayout;
    public LinearLayout losePrizeLayout;
    public LinearLayout receivePrizeLayout;
    public TextView receivePrizeText;
    public ImageView prizeQrcode;

    public TextView winPrizeText;
    public ImageView prizeIcon;
    public TvRelativeLayout receivePrizeButton;
    public TextView losePrizeText;
    public RelativeLayout losePrizeQrcodeLayout;
    public ImageView losePrizeIcon;
    public RelativeLayout rootLayout;
    /**
     * Only stores arguments; no view exists until onCreate runs, so calling the setters or show
     * methods before the dialog is created would dereference null fields.
     */
    public SignCodeDialog(Context context, int dialogType, int signId, onSuccessCallback callback) {
        super(context, R.style.Custom_Dialog);
        this.context = context;
        this.dialogType = dialogType;
        this.signId = signId;
        this.successCallback = callback;
    }

    /**
     * Bound only for TYPE_INPUT_DIALOG; submitInputCode swaps which of the two layouts is visible.
     */
    public LinearLayout inputCodeLayout;
    public LinearLayout successInputLayout;
    public EditText inputCodeEdit;
    public TvRelativeLayout inputSubmitButton;

    public TvRelativeLayout restartSubmitButton;
    public TvRelativeLayout restartCancelButton;

    public TextView codeText;

    public TextView ruleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are inflated with the application context and no parent, so they resolve resources
        // against the application rather than the dialog context, and the root's XML layout params
        // are not applied.
        View view = null;
        switch (dialogType){
            case TYPE_INPUT_DIALOG:
                view = LayoutInflater.from(GlobalApplication.getApplication()).inflate(R.layout.account_sign_input_code_layout,null);
                break;
            case TYPE_OUTPUT_DIALOG:
                view = LayoutInflater.from(GlobalApplication.getApplication()).inflate(R.layout.account_sign_get_code_layout,null);
                break;
            case TYPE_RESTART_DIALOG:
                view = LayoutInflater.from(GlobalApplication.getApplication()).inflate(R.layout.account_restart_sign_layout,null);
                break;
            case TYPE_RULE_DIALOG:
                view = LayoutInflater.from(GlobalApplication.getApplication()).inflate(R.layout.account_sign_rule_layout,null);
                break;
            case TYPE_EXTRACT_PRIZE_DIALOG:
                view = LayoutInflater.from(GlobalApplication.getApplication()).inflate(R.layout.account_sign_extract_prize_layout,null);
                break;
            case TYPE_RECEIVE_DIALOG:
                view = LayoutInflater.from(GlobalApplication.getApplication()).inflate(R.layout.account_sign_receive_prize_layout,null);
                break;
        }
        setContentView(view);
        // A second switch binds views, because findViewById needs the view chosen by the first
        // switch; each case touches only ids that exist in its own layout.
        switch (dialogType){
            case TYPE_INPUT_DIALOG:
                inputCodeLayout = (LinearLayout) view.findViewById(R.id.sign_input_code_layout);
                // Forced visible so the input form shows first, whatever the XML default; the
                // success layout is revealed only after a 200 reply.
                inputCodeLayout.setVisibility(View.VISIBLE);
                successInputLayout = (LinearLayout) view.findViewById(R.id.success_input_layout);

                inputCodeEdit = (EditText) view.findViewById(R.id.sign_input_code_edit);
                inputSubmitButton = (TvRelativeLayout) view.findViewById(R.id.input_sign_submit_btn);
                inputSubmitButton.setOnClickListener(this);
                break;
            case TYPE_OUTPUT_DIALOG:
                codeText = (TextView) view.findViewById(R.id.sign_code_data);
                break;
            case TYPE_RESTART_DIALOG:
                restartSubmitButton = (TvRelativeLayout) view.findViewById(R.id.restart_sign_submit_btn);
                restartCancelButton = (TvRelativeLayout) view.findViewById(R.id.restart_sign_cancel_btn);
                restartSubmitButton.setOnClickListener(this);
                restartCancelButton.setOnClickListener(this);
                break;
            case TYPE_RULE_DIALOG:
                ruleText = (TextView) view.findViewById(R.id.sign_rule_aword);
                break;
            case TYPE_EXTRACT_PRIZE_DIALOG:
                rootLayout = (RelativeLayout) view.findViewById(R.id.root);
                titleText = (TextView) view.findViewById(R.id.extract_prize_title);
                // Starts with the draw title; showExtractPrize later replaces it with the win or
                // lose title.
                titleText.setText(GlobalApplication.getApplication().getResources().getString(R.string.extract_prize_title));
                extractLayout = (LinearLayout) view.findViewById(R.id.extract_layout);
                winPrizeLayout = (LinearLayout) view.findViewById(R.id.win_prize_layout);
                losePrizeLayout = (LinearLayout) view.findViewById(R.id.lose_prize_layout);
                receivePrizeLayout = (LinearLayout) view.findViewById(R.id.receive_prize_layout);

                receivePrizeText = (TextView) view.findViewById(R.id.receive_prize_aword);
                prizeQrcode = (ImageView) view.findViewById(R.id.prize_qrcode);
                winPrizeText = (TextView) view.findViewById(R.id.win_prize_aword);
                prizeIcon = (ImageView) view.findViewById(R.id.prize_icon);

                receivePrizeButton = (TvRelativeLayout) view.findViewById(R.id.receive_prize_btn);
                receivePrizeButton.setOnClickListener(this);
                losePrizeText = (TextView) view.findViewById(R.id.lose_prize_aword);
                losePrizeQrcodeLayout = (RelativeLayout) view.findViewById(R.id.lose_prize_qrcode);
                losePrizeIcon = (ImageView) view.findViewById(R.id.lose_prize_icon);

                // Must run after the four layout fields above are bound, because it sets their
                // visibility and adds cards to extractLayout.
                initPrizeViews();
                break;
            case TYPE_RECEIVE_DIALOG:
                titleText = (TextView) view.findViewById(R.id.receive_prize_title);

                receivePrizeText = (TextView) view.findViewById(R.id.receive_prize_aword);
                prizeQrcode = (ImageView) view.findViewById(R.id.prize_qrcode);
                break;
        }
    }

    /**
     * Resets the draw view so only the card row is visible, then fills it with three clickable
     * prize cards. Calling it again would add three more cards to the same row.
     */
    public final void initPrizeViews(){
        extractLayout.setVisibility(View.VISIBLE);
        winPrizeLayout.setVisibility(View.GONE);
        losePrizeLayout.setVisibility(View.GONE);
        receivePrizeLayout.setVisibility(View.GONE);

        // The first two cards (i = 0 and 1) get a right margin and the last gets none, so there is
        // a gap between cards but none after the row.
        for(int i=0;i<3;i++){
            View view = LayoutInflater.from(GlobalApplication.getApplication()).inflate(R.layout.account_sign_prize,extractLayout,false);
            // every prize card shares id 8, which onClick treats as "draw a prize"
            view.setId(8);
            view.setOnClickListener(this);
            // The cast holds because the card was inflated with extractLayout as parent, which
            // gives LinearLayout params even though it was not attached.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if(i<2){
                params.rightMargin = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_90px);
            }
            extractLayout.addView(view,params);
        }
    }

    /**
     * Draws a prize for signId: shows the loading bar, starts the draw request, and on a 200 reply
     * reports the first button and switches the view to the draw result.
     */
    public final void requestExtractPrize(){
        final String url = UrlBuilder.getLotteryDrawUrl(signId);


        // The observers call the getter when the event fires, so they cancel whatever loader the
        // field holds at that moment; the field is set right after this call.
        LoadingBar.getInstance().show(context,true, new LoadingBar.LoadingDataObserver() {
            @Override
            public void onCancelListener() {
                if(getExtractLoader() != null){
                    getExtractLoader().cancel();
                }
            }

            @Override
            public void onTimeoutListener() {
                if(getExtractLoader() != null){
                    getExtractLoader().cancel();
                }
                GlobalApplication.getInstance().showNetworkDisconnectedToast();
            }
        });

        extractLoader = new JsonLoader(new JsonLoadObserver() {

            @Override
            public void OnLoadStart() {

            }

            @Override
            public boolean OnLoadResult(String url, String jsonStr) {
                Log.d("SignCodeDialog", "OnLoadResult, url:" + url + ", jsonStr:" + jsonStr);
                // Results that arrive after the dialog closed are dropped and no view is touched.
                if(!isShowing()){
                    return false;
                }
                ExtractPrizeBean bean = null;
                try{
                    bean = JSON.parseObject(jsonStr, ExtractPrizeBean.class);
                }catch(Exception e){
                    e.printStackTrace();
                }
                // Unparseable JSON or a reply without data returns false with no UI change here.
                if(bean == null || bean.getData() == null){
                    return false;
                }
                // A retCode other than "200" closes the loading bar and shows the server's own
                // message as a toast; the view stays on the cards.
                if(!"200".equals(bean.getRetCode())){
                    LoadingBar.getInstance().dismiss();
                    GlobalApplication.getInstance().showToastText(bean.getRetMsg());
                    return false;
                }
                final ExtractPrizeBean.ExtractPrizeData prizeData = bean.getData();
                // View updates go through the main handler. isShowing is checked again inside
                // because the dialog can close between the post and the run.
                GlobalApplication.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(!isShowing()){
                            return;
                        }
                        LoadingBar.getInstance().dismiss();
                        // The callback gets only the first button, and only when the list is
                        // non-empty; the result view is shown either way.
                        if(getSuccessCallback() != null && prizeData.getButtons() != null && prizeData.getButtons().size() != 0){
                            getSuccessCallback().onSuccess(prizeData.getButtons().get(0));
                        }
                        showExtractPrize(prizeData);
                    }
                });
                return true;
            }

            @Override
            public void OnLoadEnd(StateCode code) {

            }

            @Override
            public void OnLoadError(String error) {

            }
        },url);
        extractLoader.start();
    }

    /**
     * A prize type of "nothing" shows the lose view, and any other type shows the win view.
     * data.getPrize() must not be null, since both branches read it.
     */
    public final void showExtractPrize(ExtractPrizeBean.ExtractPrizeData data){
        if("nothing".equals(data.getPrize().getPrizeType())){
            titleText.setText(GlobalApplication.getApplication().getResources().getString(R.string.lose_prize_title));
            extractLayout.setVisibility(View.GONE);
            winPrizeLayout.setVisibility(View.GONE);
            losePrizeLayout.setVisibility(View.VISIBLE);
            receivePrizeLayout.setVisibility(View.GONE);

            // Example: prizeDay 3 gives the 3-day text, no QR background, and the icon visible.
            // Any other value, such as 7, gives the 7-day text with the QR drawable as background
            // and the icon hidden.
            if(3 == data.getPrizeDay()){
                losePrizeText.setText(GlobalApplication.getApplication().getResources().getString(R.string.lose_prize_3_day_aword));
                losePrizeQrcodeLayout.setBackgroundDrawable(null);
                losePrizeIcon.setVisibility(View.VISIBLE);
            }else{
                losePrizeText.setText(GlobalApplication.getApplication().getResources().getString(R.string.lose_prize_7_day_aword));
                losePrizeQrcodeLayout.setBackgroundDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.wechat_qrcode));
                losePrizeIcon.setVisibility(View.GONE);
            }
        }else{
            extractLayout.setVisibility(View.GONE);
            winPrizeLayout.setVisibility(View.VISIBLE);
            losePrizeLayout.setVisibility(View.GONE);
            receivePrizeLayout.setVisibility(View.GONE);
            titleText.setText(GlobalApplication.getApplication().getResources().getString(R.string.win_prize_title));
            winPrizeText.setText(String.format(GlobalApplication.getApplication().getResources().getString(R.string.win_prize_aword),data.getPrize().getPrizeName()));
            // Focus moves to the receive button so it is the selected control once the win view
            // appears.
            receivePrizeButton.requestFocus();
            // The prize object rides on the button tag. onClick reads it back and casts it to
            // PrizeBean.PrizeData, so getPrize() must return that type or the cast fails.
            receivePrizeButton.setTag(R.integer.prize_url_key,data.getPrize());
            ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(), prizeIcon, data.getPrize().getPrizeImg());
        }
    }

    /**
     * Restarts sign-in for signId. On a 200 reply with data, it hands the data to the callback and
     * closes the dialog.
     */
    public final void requestRestartSign(){
        final String url = UrlBuilder.getSignInUrl(signId);

        LoadingBar.getInstance().show(context, true, new LoadingBar.LoadingDataObserver() {
            @Override
            public void onCancelListener() {
                if (getRestartLoader() != null) {
                    getRestartLoader().cancel();
                }
            }

            @Override
            public void onTimeoutListener() {
                if (getRestartLoader() != null) {
                    getRestartLoader().cancel();
                }
                GlobalApplication.getInstance().showNetworkDisconnectedToast();
            }
        });

        restartLoader = new JsonLoader(new JsonLoadObserver() {

            @Override
            public void OnLoadStart() {

            }

            @Override
            public boolean OnLoadResult(String url, String jsonStr) {
                Log.d("SignCodeDialog", "OnLoadResult, url:" + url + ", jsonStr:" + jsonStr);
                if(!isShowing()){
                    return false;
                }
                SignResultBean bean = null;
                try {
                    bean = JSON.parseObject(jsonStr, SignResultBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse failure, a non-200 code, or missing data all return false, and the
                // loading bar is not dismissed in this method.
                if (bean == null || !"200".equals(bean.getRetCode()) || bean.getData() == null) {
                    return false;
                }

                // Everything after a valid reply sits inside this check: with no callback set, the
                // method returns true without dismissing the bar or the dialog.
                if (getSuccessCallback() != null) {
                    final SignResultBean result = bean;
                    GlobalApplication.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if(!isShowing()){
                                return;
                            }
                            LoadingBar.getInstance().dismiss();
                            getSuccessCallback().onSuccess(result.getData());
                            // The dialog is dismissed only after the callback has run, so the
                            // caller sees the new data before the dialog closes.
                            dismiss();
                        }
                    });
                }
                return true;
            }

            @Override
            public void OnLoadEnd(StateCode code) {

            }

            @Override
            public void OnLoadError(String error) {

            }
        }, url);
        restartLoader.start();
    }


    /**
     * Valid only for TYPE_OUTPUT_DIALOG after onCreate; a null or empty text is ignored and the
     * current text stays.
     */
    public void setCodeText(String text){
        if(TextUtils.isEmpty(text)){
            return;
        }
        codeText.setText(text);
    }

    /**
     * Shows how to claim a prize. For type "thirdparty", the prize URL is loaded as an image. For
     * any other type, the URL is encoded into a QR bitmap on a background thread and set on the
     * main thread. It needs titleText, receivePrizeText and prizeQrcode, which are bound for the
     * draw and receive types.
     */
    public void showPrizeQrcode(final PrizeBean.PrizeData prizeData){

        titleText.setText(GlobalApplication.getApplication().getResources().getString(R.string.win_prize_name));
        if("thirdparty".equals(prizeData.getPrizeType())){
            receivePrizeText.setText(GlobalApplication.getApplication().getResources().getString(R.string.win_fictitiou_prize_aword));
            ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(),prizeQrcode,prizeData.getPrizeUrl());
        }else{
            GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
                @Override
                public void run() {
                    // The bitmap is square: the 285px dimension is used for both width and height,
                    // with the 7px dimension passed as spacing.
                    final int width = (int) GlobalApplication.getApplication().getResources().getDimension(R.dimen.dimen_285px);
                    int spacing = (int) GlobalApplication.getApplication().getResources().getDimension(R.dimen.dimen_7px);
                    final Bitmap bitmap = QrCodeUtil.createQrCodeBitmap(prizeData.getPrizeUrl(), null, width, width, spacing);
                    // When generation returns null, nothing is posted and the image view keeps its
                    // current content.
                    if (bitmap != null) {
                        GlobalApplication.getInstance().getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // The check runs on the main thread, just before the view is
                                // touched, so a dialog dismissed during generation gets no update.
                                if (!isShowing()) {
                                    return;
                                }
                                Log.d("SignCodeDialog", "run: showQrCodeImg");
                                getPrizeQrcode().setImageBitmap(bitmap);


                            }
                        });

                    }
                }
            });
        }

    }

    /**
     * Valid only for TYPE_RULE_DIALOG after onCreate; a null or empty text is ignored.
     */
    public void setRuleText(String text){
        if(TextUtils.isEmpty(text)){
            return;
        }
        ruleText.setText(text);
    }

    /**
     * Each branch matches an id that only one dialog type registers, so a single listener serves
     * every layout.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.input_sign_submit_btn){
            submitInputCode();
        }else if(id == R.id.restart_sign_submit_btn){
            requestRestartSign();
        }else if(id == R.id.restart_sign_cancel_btn){
            dismiss();
        }else if(id == 8){
            requestExtractPrize();
        }else if(id == R.id.receive_prize_btn){
            // Switches the draw dialog to its receive panel and uses the prize stored on the
            // button tag by showExtractPrize.
            extractLayout.setVisibility(View.GONE);
            winPrizeLayout.setVisibility(View.GONE);
            losePrizeLayout.setVisibility(View.GONE);
            receivePrizeLayout.setVisibility(View.VISIBLE);
            PrizeBean.PrizeData data = (PrizeBean.PrizeData) receivePrizeButton.getTag(R.integer.prize_url_key);
            showPrizeQrcode(data);
        }
    }

    /**
     * Sends the typed code for signId. Input that is exactly empty shows a toast and sends
     * nothing; the text is not trimmed, so spaces-only input is still sent.
     */
    public final void submitInputCode(){
        String inputCode = inputCodeEdit.getText().toString();
        if(TextUtils.isEmpty(inputCode)){
            GlobalApplication.getInstance().showToast(R.string.input_code_empty);
            return;
        }

        final String url = UrlBuilder.getUseSignCodeUrl(signId, inputCode);

        LoadingBar.getInstance().show(context, true, new LoadingBar.LoadingDataObserver() {
            @Override
            public void onCancelListener() {
                if (getSubmitLoader() != null) {
                    getSubmitLoader().cancel();
                }
            }

            @Override
            public void onTimeoutListener() {
                if (getSubmitLoader() != null) {
                    getSubmitLoader().cancel();
                }
                GlobalApplication.getInstance().showNetworkDisconnectedToast();
            }
        });

        submitLoader = new JsonLoader(new JsonLoadObserver() {

            @Override
            public void OnLoadStart() {

            }

            @Override
            public boolean OnLoadResult(String url, String jsonStr) {
                Log.d("SignCodeDialog", "OnLoadResult, url:" + url + ", jsonStr:" + jsonStr);
                if(!isShowing()){
                    return false;
                }
                // The reply is parsed as a generic JSONObject rather than a bean, so any
                // well-formed JSON is accepted here and retCode is judged later on the main
                // thread.
                JSONObject parsed = null;
                try {
                    parsed = JSON.parseObject(jsonStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (parsed == null) {
                    return false;
                }
                final JSONObject json = parsed;
                GlobalApplication.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(!isShowing()){
                            return;
                        }
                        // Unlike the other requests, both outcomes dismiss the loading bar. A 200
                        // code swaps in the success layout, and any other code shows retMsg as a
                        // toast with the form left in place.
                        LoadingBar.getInstance().dismiss();
                        if ("200".equals(json.getString("retCode"))) {
                            getInputCodeLayout().setVisibility(View.GONE);
                            getSuccessInputLayout().setVisibility(View.VISIBLE);
                        }else{
                            GlobalApplication.getInstance().showToastText(json.getString("retMsg"));
                        }
                    }
                });
                return true;
            }

            @Override
            public void OnLoadEnd(StateCode code) {

            }

            @Override
            public void OnLoadError(String error) {

            }
        }, url);
        submitLoader.start();
    }

    /**
     * These private getters are what the anonymous observers and runnables use to reach the
     * dialog's fields.
     */
    private ImageView getPrizeQrcode(){
        return prizeQrcode;
    }

    private LinearLayout getInputCodeLayout(){
        return inputCodeLayout;
    }

    private LinearLayout getSuccessInputLayout(){
        return successInputLayout;
    }

    private JsonLoader getSubmitLoader(){
        return submitLoader;
    }

    private JsonLoader getRestartLoader(){
        return restartLoader;
    }

    private onSuccessCallback getSuccessCallback(){
        return successCallback;
    }

    private JsonLoader getExtractLoader(){
        return extractLoader;
    }
}
