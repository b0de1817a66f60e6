/*
 * Shows a full-screen payment-success dialog in one of three layouts, each held in its own
 * ViewStub. The three layouts are an attached-activity layout with a QR code or picture, a bonus
 * layout with the VIP end time and a bonus QR code, and a common layout. onCreate, which runs when
 * the dialog is first shown, calls showResult with the result given to the constructor. showResult
 * picks the layout from AppType.isOrangeChild(), the attach infos, PayEntry.entryMode and the
 * bonus URL, and falls back to showCommonResult. Back, Enter, D-pad centre and clicks on the
 * container all go through closeDialog, which also finishes the owning activity.
 */
package app.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.image.ImageLoadUtils;
import app.core.GlobalApplication;
import app.core.util.StringUtil;
import app.partner.AppType;
import app.pay.entry.PayEntry;

import tv.fun.orange.common.utils.BarcodeEncoder;
import tv.fun.orange.mediavip.R;
import tv.fun.orange.mediavip.pay.api.bean.VipPayResult;

/**
 * 支付成功的弹框
 */
public class PaySuccessDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = "PaySuccDialog";

    public final VipPayResult result;
    public final String packageId;
    /**
     * Each stub is inflated at most once per showResult call, and the matching view field keeps
     * the inflated view so the encode callbacks can find their ImageView.
     */
    public ViewStub exitWithBonusStub;
    public View bonusView;
    public ViewStub exitWithQrCodeStub;
    public View qrCodeView;
    public ViewStub exitCommonStub;
    public View commonView;
    public final String payScene;
    public String mediaType;

    public PaySuccessDialog(Context context, VipPayResult result, String packageId, String payScene, String mediaType) {
        super(context, R.style.FullScreenTheme);
        this.result = result;
        this.packageId = packageId;
        this.payScene = payScene;
        this.mediaType = mediaType;

    }

    /**
     * Besides dismissing, this finishes the owner activity, which Dialog records when it is
     * created with an Activity context, so closing the dialog also leaves the screen it was shown
     * on.
     */
    public final void closeDialog() {
        dismiss();
        getOwnerActivity().finish();
    }

    public final void showResult(VipPayResult attach) {

        Log.d(TAG, "==setContentView==attach:" + attach);
        // The layout is set here rather than in the constructor, so the stubs only exist once
        // onCreate has run.
        setContentView(R.layout.pay_exit_dialog);
        this.exitWithBonusStub = (ViewStub) findViewById(R.id.exit_with_bonus);
        this.exitWithQrCodeStub = (ViewStub) findViewById(R.id.exit_with_qrcode);
        this.exitCommonStub = (ViewStub) findViewById(R.id.exit_common);

        Resources resources = getContext().getResources();

        // The window is stretched to the screen size stored in GlobalApplication, and both QR
        // codes are drawn square at the 320px dimension.
        getWindow().setLayout(GlobalApplication.screenWidth, GlobalApplication.screenHeight);
        int qrWidth = resources.getDimensionPixelOffset(R.dimen.dimen_320px);

        // ---------------------处理支付成功活动弹窗处理
        if (AppType.isOrangeChild() && attach != null && attach.getAttachInfos() != null && attach.getAttachInfos().size() > 0) {

            final VipPayResult.PayAttachInfo payAttachInfo = attach.getAttachInfos().get(0);

            Log.d(TAG, "==配置有支付成功活动弹窗==payAttachInfo："+payAttachInfo);


            qrCodeView = this.exitWithQrCodeStub.inflate();
            View container = qrCodeView.findViewById(R.id.container);
            container.setOnClickListener(this);

            if ("h5".equalsIgnoreCase(payAttachInfo.getType())) {
                TextView commonQrCodeTextView = (TextView) qrCodeView.findViewById(R.id.tv_qrcode_award);
                if (!StringUtil.isBlankOrNull(payAttachInfo.getName())) {
                    commonQrCodeTextView.setText(payAttachInfo.getName());
                }
                container.setBackgroundResource(R.drawable.pay_succ_dialog_with_qrcode);

                Bitmap iconBitmap = BitmapFactory.decodeResource(resources, R.drawable.wechat_logo_70);
                BarcodeEncoder.encode(payAttachInfo.getUrl() , iconBitmap, qrWidth, qrWidth, 0, new BarcodeEncoder.OnEncodeListener() {
                    @Override
                    public void onEncodeComplete(Bitmap bitmap) {
                        // The callback reads the view kept in qrCodeView rather than a local, and
                        // does nothing while it is null.
                        if (getQrCodeView() != null) {
                            ImageView imageView = (ImageView) getQrCodeView().findViewById(R.id.qr_code_image);
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });

            } else if ("popPicture".equalsIgnoreCase(payAttachInfo.getType())) {
                if (!TextUtils.isEmpty(payAttachInfo.getUrl())) {
                    ImageLoadUtils.loadImageIntoView(getContext(), payAttachInfo.getUrl(), container, 0, 0);
                } else {
                    // A popPicture entry without a URL falls back to the common layout.
                    qrCodeView.setVisibility(View.GONE);
                    showCommonResult(attach);
                }
            } else if ("accountExchange".equalsIgnoreCase(payAttachInfo.getType())) {
                qrCodeView.setVisibility(View.GONE);
                showCommonResult(attach);
            }

        } else if (PayEntry.entryMode == 1

                || (AppType.isOrangeChild() && !TextUtils.isEmpty(attach.getBonusUrl()))) {
            Log.d(TAG, "==配置有支付成功Bonus==");
            bonusView = this.exitWithBonusStub.inflate();

            String validEndTime = this.result.getValidEndTime();
            StringBuilder sb = new StringBuilder();
            View container = findViewById(R.id.container);
            // The background is the result's success image when one is given, else a fixed
            // drawable that depends on AppType.isOrangeChild().
            if (AppType.isOrangeChild()) {
                if (!TextUtils.isEmpty(attach.getSuccessImg())) {
                    ImageLoadUtils.loadImageIntoView(getContext(), attach.getSuccessImg(), container, 0, 0);
                } else {
                    container.setBackgroundResource(R.drawable.pay_success_dialog_back_child);

                }
            } else {
                container.setBackgroundResource(R.drawable.pay_success_dialog_back);
            }

            // Movies get the pay_film_end prefix, and other media get pay_vip_end only when
            // payScene is empty. Otherwise the end time from the constructor's result is shown
            // alone.
            if ("movie".equals(mediaType)) {
                sb.append(resources.getString(R.string.pay_film_end));
            } else {
                if (TextUtils.isEmpty(payScene)) {
                    sb.append(resources.getString(R.string.pay_vip_end));
                }
            }


            sb.append(validEndTime);
            TextView vipValidTime = (TextView) bonusView.findViewById(R.id.vip_valid_time_info);
            vipValidTime.setText(sb.toString());

            // 二维码中显示的Logo
            Bitmap iconBitmap = BitmapFactory.decodeResource(resources, R.drawable.wechat_logo_70);
            // The bonus URL is encoded with the wechat_logo_70 bitmap as its centre logo; the
            // callback writes into the bonus view's qr_code_image.
            BarcodeEncoder.encode(attach.getBonusUrl(), iconBitmap, qrWidth, qrWidth, 0, new BarcodeEncoder.OnEncodeListener() {
                @Override
                public void onEncodeComplete(Bitmap bitmap) {
                    if (getBonusView() != null) {
                        ImageView imageView = (ImageView) getBonusView().findViewById(R.id.qr_code_image);
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
        } else {
            showCommonResult(attach);
        }
    }

    private View getBonusView() {
        return bonusView;
    }


    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Only key-down events of these three keys are consumed; every other key, and every
        // key-up, goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                closeDialog();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public final void showCommonResult(VipPayResult attach) {
        Log.d(TAG, "==通用支付成功弹窗==");
        // ViewStub.inflate works once per stub, and each branch of showResult calls this method at
        // most once.
        commonView = this.exitCommonStub.inflate();

        View container = findViewById(R.id.container);
        TextView payAwardTextView = (TextView) findViewById(R.id.tv_pay_succ_award);

        // When AppType.isOrangeChild() is true, a first attach info supplies the award text on a
        // fixed background; otherwise the success image or that background is used. In both cases
        // the ok view is made visible. In every other case only the default background is set.
        if (AppType.isOrangeChild()) {
            if (attach != null && attach.getAttachInfos() != null && attach.getAttachInfos().size() > 0) {
                final VipPayResult.PayAttachInfo payAttachInfo = attach.getAttachInfos().get(0);
                container.setBackgroundResource(R.drawable.vip_buy_exit_common_bg_child);
                payAwardTextView.setText(payAttachInfo.getName());
            } else {

                if (!TextUtils.isEmpty(attach.getSuccessImg())) {
                    ImageLoadUtils.loadImageIntoView(getContext(), attach.getSuccessImg(), container, 0, 0);
                } else {
                    container.setBackgroundResource(R.drawable.vip_buy_exit_common_bg_child);
                }
            }
            findViewById(R.id.ok).setVisibility(View.VISIBLE);
        } else {
            container.setBackgroundResource(R.drawable.vip_buy_exit_common_bg);
        }
    }

    @Override
    public void onBackPressed() {
        closeDialog();
    }

    @Override
    public void onClick(View v) {
        // Any click on a view registered with this listener closes the dialog and its activity;
        // the package id is only logged.
        Log.d("VipBaseActivity", "packageId = " + packageId);
        closeDialog();
    }

    private View getQrCodeView() {
        return qrCodeView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the content from the result passed to the constructor.
        showResult(result);
    }
}
