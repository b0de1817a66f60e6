/*
 * Shows a small dialog with a QR code that links to a media page for one media and episode plus a
 * message, styled by qrType. The constructor only stores values. The layout, window size, titles
 * and QR bitmap are set up in onCreate, which runs on first show. buildUrl fills the media id,
 * episode id and message into the url template. Clicks reach onClick, which dismisses the dialog.
 */
package app.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.fun.orange.common.utils.BarcodeEncoder;
import tv.fun.orange.mediavip.R;

public class QrCodeDialog extends Dialog implements View.OnClickListener {

    /**
     * 1 selects the WeChat-styled background, coloured subtitle and centre logo; 0 allows the main
     * title; other values get only the shared parts.
     */
    public int qrType;

    public String url = "";
    public String mediaId;
    public String episodeId;
    public String text;
    public String mainTitle;
    public String subTitle;

    public QrCodeDialog(@NonNull Context context, int qrType, String url, String mediaId, String episodeId, String payMessage, String mainTitle, String subTitle) {
        super(context, R.style.PaySuccDialogTheme);
        // The url field always holds this fixed template, whose empty eid and mid parameters and
        // text parameter buildUrl fills in.
        this.url = "https://m.videopage.example/mediapage?eid=&mid=&text=1";
        this.mediaId = mediaId;
        this.episodeId = episodeId;
        this.text = payMessage;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        this.qrType = qrType;
    }

    public final void dismissDialog() {
        dismiss();
    }


    @Override
    public void onClick(View v) {
        dismissDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_phone_qrcode_dialog);

        Resources resources = getContext().getResources();
        getWindow().setLayout(resources.getDimensionPixelOffset(R.dimen.dimen_440px), resources.getDimensionPixelOffset(R.dimen.dimen_578px));

        if (qrType == 1) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.container);
            linearLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.phone_wechat_scan_qrcode));
        }

        TextView mainTitleTV = (TextView) findViewById(R.id.phone_qr_code_title);
        // The main title is shown only for qrType 0 with non-empty text. The subtitle view becomes
        // visible whenever subTitle is set, but its text and colour are only applied for qrType 1.
        if (qrType == 0 && !TextUtils.isEmpty(this.mainTitle)) {
            mainTitleTV.setVisibility(View.VISIBLE);
            mainTitleTV.setText(this.mainTitle);
        }

        if (!TextUtils.isEmpty(this.subTitle)) {
            TextView subTitleTV = (TextView) findViewById(R.id.second_title);
            subTitleTV.setVisibility(View.VISIBLE);
            if (qrType == 1) {
                subTitleTV.setTextColor(Color.parseColor("#B3743E33"));
                subTitleTV.setText(this.subTitle);
            }
        }

        // The QR code is as wide as the window, with the 32px dimension passed as its padding
        // argument and the logo only present for qrType 1.
        int qrWidth = resources.getDimensionPixelOffset(R.dimen.dimen_440px);
        int qrPadding = resources.getDimensionPixelOffset(R.dimen.dimen_32px);
        Bitmap bitmapLogo = null;
        if (qrType == 1) {
            bitmapLogo = BitmapFactory.decodeResource(resources, R.drawable.wechat_logo);
        }

        tv.fun.orange.common.utils.BarcodeEncoder.encode(buildUrl(), bitmapLogo
                , qrWidth, qrWidth, qrPadding, new BarcodeEncoder.OnEncodeListener() {
                    @Override
                    public void onEncodeComplete(Bitmap bitmap) {
                        ImageView imageView = (ImageView) findViewById(R.id.phone_qr_code_image);
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }

    public final String buildUrl() {
        // With mediaId "42", episodeId "7" and message "hi", the template ends as
        // "eid=7&mid=42&text=hi1"; a null value is appended as the word null by string
        // concatenation.
        String newStr = url.replaceAll("mid=", "mid=" + mediaId);
        newStr = newStr.replaceAll("eid=", "eid=" + episodeId);
        // The replacement keeps the '=', so "text=" becomes "text=" followed by the message.
        newStr = newStr.replaceAll("text=", "text=" + text);
        return newStr;
    }

}
