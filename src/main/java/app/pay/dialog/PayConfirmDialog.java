/*
 * Shows a payment confirmation dialog for one commodity: a description with a server-chosen
 * character range recoloured, a title, pay info, and a QR code built from the payment URL. The
 * constructor wires the views. Only when both the commodity and the QR data are non-null does it
 * store them, set itself as the dismiss listener and register on the default EventBus. show()
 * fills the texts and calls setQrCodePic, which in turn calls setQrcodeTitle. A PayEndEvent closes
 * the dialog, and a dismiss after a valid construction unregisters it from the bus.
 */
package app.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;

import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.core.util.QrCodeUtil;
import app.core.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.mediavip.R;
import tv.fun.orange.mediavip.event.PayEndEvent;
import tv.fun.orange.mediavip.pay.api.bean.CommodityData;
import tv.fun.orange.mediavip.pay.api.bean.VipPayQrCodeData;

public class PayConfirmDialog extends Dialog implements DialogInterface.OnDismissListener {
    private static final String TAG = "PayConfirmDialog";
    public final ImageView qrCodeImage;
    public final ImageView qrCodeLogo;
    public final View qrCodeTitleContainer;
    /**
     * Both stay null when the constructor received a null argument; show() relies on that to skip
     * filling the views.
     */
    public VipPayQrCodeData qrCodeData;
    public CommodityData commodity;

    public TextView confirmTitleView;
    public TextView confirmDescView;
    public TextView payInfoView;

    public PayConfirmDialog(@NonNull Context context, CommodityData commodity, VipPayQrCodeData data) {
        super(context, R.style.PayConfirmDialogTheme);

        setContentView(R.layout.dialog_pay_confirm_layout);

        findViewById(R.id.pay_cancel_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.confirmTitleView = (TextView) findViewById(R.id.confirm_title);
        this.confirmDescView = (TextView) findViewById(R.id.confirm_desc);
        this.payInfoView = (TextView) findViewById(R.id.confirm_pay_info);

        // The views are looked up before the null check because these final fields must be
        // assigned on every path out of the constructor.
        this.qrCodeTitleContainer = findViewById(R.id.qrcode_title_container);
        this.qrCodeImage = (ImageView) findViewById(R.id.confirm_qrcode);
        this.qrCodeLogo = (ImageView) findViewById(R.id.qrcode_logo);

        Log.d(TAG, "PayConfirmDialog ,commodity:" + commodity);
        Log.d(TAG, "PayConfirmDialog ,vipPayQrCodeData:" + data);

        // With a missing commodity or QR data the dialog dismisses itself at once and skips the
        // listener and bus registration, so onDismiss is not wired to an object that was never
        // registered.
        if (commodity == null || data == null) {
            dismiss();
            return;
        }

        this.commodity = commodity;
        this.qrCodeData = data;
        setOnDismissListener(this);
        // The isRegistered check keeps a second registration from reaching EventBus, which rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 将内容描述变成指定颜色的文本
     *
     * @param content
     */
    public final SpannableString highlightSpan(String content, String highlightIndex, int color) {

        // 正常显示
        SpannableString spannableString = new SpannableString(content);

        if (!TextUtils.isEmpty(highlightIndex)) {
            try {
                String[] index = highlightIndex.split("-");
                int start = Integer.parseInt(index[0]) - 1;// 服务器下发的从1开始，而本地从0开始
                // setSpan's end is exclusive, so a range "3-5" gives start 2 and end 4 and colours
                // the characters at indexes 2 and 3.
                int end = Integer.parseInt(index[1]) - 1;

                spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                // A range without a dash, with non-numeric parts or outside the text throws above;
                // it is only logged, and the text comes back uncoloured.
                Log.d(TAG, "getColorSpannableString: ", e);
            }
        }
        return spannableString;
    }

    public final void setQrCodePic(String originUrl, String iconUrl, String price) {
        Log.d(TAG, "==setQrCodePic==price:" + price + " ,url:" + originUrl + " ,iconUrl:" + iconUrl);
        Bitmap qrCode = null;
        try {
            // The QR bitmap is square, sized from the 465px dimension resource; any exception
            // leaves qrCode null, which selects the error branch below.
            int demin = DimenUtils.getPixelSize(R.dimen.dimen_465px);
            qrCode = QrCodeUtil.createQrCodeBitmap(originUrl, null, demin, demin, 0);
            Log.e(TAG, "setQrCodePic qrCode:" + qrCode);

        } catch (Exception e) {
            Log.e(TAG, "setQrCodePic Exception: " + e);
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(iconUrl)) {
            qrCodeLogo.setVisibility(View.GONE);
        } else {
            qrCodeLogo.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadAppImage(iconUrl, qrCodeLogo);
        }

        // A non-empty price from the QR data only acts as a switch: the figure shown is the
        // commodity's real price. An empty price is passed on as is, so setQrcodeTitle shows the
        // error text.
        if (TextUtils.isEmpty(price)) {
            setQrcodeTitle(price, commodity.getPayDesc());
        } else {
            String realPrice = commodity.getRealPrice();
            setQrcodeTitle(realPrice, commodity.getPayDesc());
        }

        Log.d(TAG, "==setQrCodePic==price:" + price + " ,url:" + originUrl + " ,iconUrl:" + iconUrl);
        // This runs after the title was set, so on a failed QR code the error drawable, hidden
        // logo and error title overwrite what was just shown.
        if (qrCode != null) {
            qrCodeImage.setBackgroundDrawable(new BitmapDrawable(qrCode));
        } else {
            qrCodeImage.setBackgroundResource(R.drawable.qrcode_error);
            qrCodeLogo.setVisibility(View.GONE);
            setQrcodeTitle(null, null);
        }

    }

    /**
     * @param price       支付价格
     * @param detailTitle 详情描述
     */
    public final void setQrcodeTitle(String price, String detailTitle) {
        Log.d(TAG, "==setQrcodeTitle==price:" + price + " ,desc:" + detailTitle);

        View unitText = qrCodeTitleContainer.findViewById(R.id.qrcode_unit);
        TextView qrcodeTitle = (TextView) qrCodeTitleContainer.findViewById(R.id.qrcode_title);
        TextView qrcodePrice = (TextView) qrCodeTitleContainer.findViewById(R.id.qrcode_price);

        // An empty or null price hides the unit and price views and shows the error string instead
        // of detailTitle; only a later call with a price makes them visible again.
        if (TextUtils.isEmpty(price)) {
            unitText.setVisibility(View.GONE);
            qrcodePrice.setVisibility(View.GONE);
            qrcodeTitle.setText(R.string.qrcode_error);
        } else {
            qrcodeTitle.setText(detailTitle);
            qrcodePrice.setText(price);
            unitText.setVisibility(View.VISIBLE);
            qrcodePrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Pairs with the registration in the constructor; this listener is only set on that path.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEndEvent event) {
        Log.d(TAG, "==PayEndEvent==event:" + event);
        // Dismissing here triggers onDismiss, which unregisters the dialog from the bus.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // The constructor assigns commodity and qrCodeData together, so a non-null commodity here
        // also means qrCodeData is set for the call at the end.
        if (commodity == null) {
            return;
        }

        // 标题
        String mainTitle = commodity.getDetailTitle_v6();
        String detailDesc = commodity.getDetailDesc_v6();

        String highlightIndex = commodity.getHighlightIndex();
        String descPrefix = commodity.getDesc_prefix();
        String description = commodity.getDescription();

        // desc_prefix takes priority over description when it is not blank, and the highlight
        // range is applied to whichever text is chosen.
        String mHighlightStr = StringUtil.isBlankOrNull(descPrefix) ? description : descPrefix;
        confirmDescView.setText(highlightSpan(mHighlightStr, highlightIndex, Color.parseColor("#FFFFD977")));

        // The title and pay info keep their layout text when the commodity leaves them empty.
        if (!TextUtils.isEmpty(mainTitle)) {
            confirmTitleView.setText(mainTitle);
        }

        if (!TextUtils.isEmpty(detailDesc)) {
            payInfoView.setText(detailDesc);
        }

        setQrCodePic(qrCodeData.getPay_url(), qrCodeData.getIcon(), qrCodeData.getPrice());
    }
}
