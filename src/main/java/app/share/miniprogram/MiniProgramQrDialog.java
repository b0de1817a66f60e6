/*
 * Full-screen dialog that shows a QR code for sharing a media item, or a fixed account QR image
 * when QR sharing is switched off in CommonConfig. The static show methods check the network, then
 * build the dialog and show it. The constructors form qrUrl from the configured base URL plus a
 * name or a media id. onCreate binds the views, fills the media section and calls refreshContent.
 * When QR sharing is enabled, refreshContent hands loadThread to the work handler; its run draws
 * the bitmap off the main thread and posts it back, and onStop withdraws that pending work.
 */
package app.share.miniprogram;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import app.playback.config.CommonConfig;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.common.image.ImageLoadUtils;
import app.core.util.DeviceUtil;
import app.core.util.QrCodeUtil;

import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.playerview.R;

public class MiniProgramQrDialog extends Dialog {
    public ImageView qrImage;
    public RelativeLayout shareVideoContent;
    public RelativeLayout anchorContent;
    public TextView shareVideoTitle;
    public ImageView shareVideoImage;
    public ImageView anchorImage;
    public TextView anchorNameText;
    public TextView anchorHotText;
    public RelativeLayout attentionContent;
    public TextView attentionTitle;
    public ImageView miniLogo;

    public String qrUrl;
    public MediaExtend mediaExtend;

    /**
     * The disabled branch hides the logo and both share sections and shows the attention section
     * with a bundled QR image, so loadThread is not posted.
     */
    public final void refreshContent() {
        if (CommonConfig.isQrcodeEnabled()) {
            // loadThread is used here as a Runnable, so its run executes on the work handler's
            // thread; the Thread itself is not started.
            GlobalApplication.getInstance().getWorkHandler().postAtTime(loadThread, 150);
            miniLogo.setBackgroundResource(R.drawable.miniprogramqr_orange_logo);
        } else {
            miniLogo.setVisibility(View.GONE);
            shareVideoContent.setVisibility(View.GONE);
            anchorContent.setVisibility(View.GONE);
            attentionContent.setVisibility(View.VISIBLE);
            attentionTitle.setText(GlobalApplication.getApplication().getString(R.string.about_wechat_attention));
            qrImage.setBackgroundResource(R.drawable.orange_qr_code_icon);
        }
    }

    public MiniProgramQrDialog(@NonNull Context context, String name, String id) {
        super(context, R.style.Transparent_Dialog_Fullscreen);
        StringBuilder b = new StringBuilder();
        Log.i("MiniProgramQR", "isQrCode:" + CommonConfig.isQrcodeEnabled());
        if (CommonConfig.isQrcodeEnabled()) {
            // qrUrl is the base URL with name appended directly, with no separator added; when the
            // setting is off it stays null.
            qrUrl = b.append(CommonConfig.getQrcodeUrl()).append(name).toString();
        }
        Log.d("MiniProgramQR", "MiniProgramQR: url=" + qrUrl);
    }

    public MiniProgramQrDialog(@NonNull Context context, MediaExtend mediaExtend) {
        super(context, R.style.Transparent_Dialog_Fullscreen);
        StringBuilder b = new StringBuilder();
        if (CommonConfig.isQrcodeEnabled()) {
            // Here the media id, not the name, is appended. mediaExtend must not be null, since
            // its getters are called below.
            qrUrl = b.append(CommonConfig.getQrcodeUrl()).append(mediaExtend.getMedia_id()).toString();
        }
        // The name/id constructor leaves mediaExtend null, so onCreate reads it only when it is
        // set.
        this.mediaExtend = mediaExtend;
        String name = mediaExtend.getMedia_name();
        String id = mediaExtend.getMedia_id();
    }

    public Thread loadThread = new Thread() {
        @Override
        public void run() {
            try {
                // The code is drawn at the 482px dimension in both directions, off the main
                // thread. The view update is then posted back, because views may only be touched
                // on the main thread.
                final Bitmap bitmap = QrCodeUtil.createQrCodeBitmap(qrUrl, null,
                        DimenUtils.getPixelSize(R.dimen.dimen_482px),
                        DimenUtils.getPixelSize(R.dimen.dimen_482px), 0);
                GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            // 对话框可能已关闭，需要判断
                            qrImage.setImageBitmap(bitmap);
                        }
                    }
                });
                // 需要关闭
                LoadingBar.getInstance().hide();
            } catch (Exception e) {
                // If drawing throws, the loading bar hide above is skipped as well and qrImage
                // gets no bitmap.
                e.printStackTrace();
            }
        }
    };

    /**
     * When offline, only a toast is shown and no dialog is built.
     */
    public static void showQrDialog(Context context, String name, String id) {
        if (!DeviceUtil.isNetworkAvailable()) {
            // 网络不可用
            GlobalApplication.getInstance().showToast(R.string.toast_invalid_network);
            return;
        }
        MiniProgramQrDialog dialog = new MiniProgramQrDialog(context, name, id);
        dialog.show();
    }

    public static void showQrDialogForMedia(Context context, MediaExtend mediaExtend) {
        if (!DeviceUtil.isNetworkAvailable()) {
            // 网络不可用
            GlobalApplication.getInstance().showToast(R.string.toast_invalid_network);
            return;
        }
        MiniProgramQrDialog dialog = new MiniProgramQrDialog(context, mediaExtend);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dialog.onBackPressed cancels only when the dialog is cancelable; the extra cancel closes
        // it either way.
        super.cancel();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, so this order has to stay.
        this.requestWindowFeature(1);
        this.getWindow().setLayout(-1, -1);
        this.setContentView(R.layout.miniprogramqr);

        shareVideoContent = (RelativeLayout) this.findViewById(R.id.share_video_content);
        anchorContent = (RelativeLayout) this.findViewById(R.id.share_anchor_content);
        attentionContent = (RelativeLayout) this.findViewById(R.id.miniprogram_attention_connect);

        // For the name/id constructor mediaExtend is null, and every use of it below is guarded.
        Log.d("MiniProgramQR", JSON.toJSONString(mediaExtend));
        shareVideoTitle = (TextView) findViewById(R.id.share_video_title);
        if (mediaExtend != null) {
            shareVideoTitle.setText(mediaExtend.getName());
        }
        shareVideoImage = (ImageView) findViewById(R.id.share_video_img);
        // Image choice: a non-empty getImg first, else getStill when it is not null, else the view
        // is left as laid out.
        if (mediaExtend != null && mediaExtend.getImg() != null && !"".equals(mediaExtend.getImg())) {
            ImageLoadUtils.loadImageSimple(this.getContext(), shareVideoImage, mediaExtend.getImg());
        } else if (mediaExtend != null && mediaExtend.getStill() != null) {
            ImageLoadUtils.loadImageSimple(this.getContext(), shareVideoImage, mediaExtend.getStill());
        }
        anchorImage = (ImageView) findViewById(R.id.share_anchor_img);
        anchorNameText = (TextView) findViewById(R.id.share_anchor_name);
        anchorHotText = (TextView) findViewById(R.id.share_anchor_hot);
        attentionTitle = (TextView) findViewById(R.id.miniprogram_qr_title);
        if (mediaExtend != null) {
            ImageLoadUtils.loadPlaceholder(getContext(), anchorImage, mediaExtend.getAnchor_icon());
            anchorNameText.setText(mediaExtend.getAnchor_name());
        }

        qrImage = (ImageView) this.findViewById(R.id.miniprogram_qr);
        miniLogo = (ImageView) findViewById(R.id.mini_logo);
        // Runs last so that qrImage, miniLogo and the section views it touches are already found.
        refreshContent();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping the callback stops a run that has not begun; it does not halt a run already in
        // progress.
        GlobalApplication.getInstance().getWorkHandler().removeCallbacks(loadThread);
        if (loadThread.isAlive()) {
            loadThread.interrupt();
        }
    }
}
