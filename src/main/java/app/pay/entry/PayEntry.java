/*
 * Holds the static entry points that open the media and VIP purchase screens or a QR code dialog,
 * plus two shared flags. paymentLocked is read by every method here that starts an activity: when
 * it is set, a long toast is shown instead of starting the activity. It is also passed to
 * VipBuyActivity as ispaylocked. entryMode is read by PaySuccessDialog to choose its bonus layout.
 * startVipBuyDefault and startVipBuy end in startMediaBuyActivity, while the other launchers build
 * their own intents.
 */
package app.pay.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.core.GlobalApplication;

import app.pay.dialog.QrCodeDialog;

import tv.fun.orange.mediavip.R;
import tv.fun.orange.mediavip.pay.ui.activities.MediaBuyActivity;
import tv.fun.orange.mediavip.pay.ui.activities.VipBuyActivity;
import tv.fun.orange.mediavip.utils.InterceptPay;

public class PayEntry {

    /**
     * 支付入口模式，为1时支付成功弹窗显示二维码
     */
    public static int entryMode = 0;

    /**
     * 支付入口是否被锁定
     */
    public static boolean paymentLocked;

    /**
     * 进入MediaBuyActivity
     * @param context
     * @param mediaId
     * @param mtype
     * @param mplayType
     * @param paytype
     */
    public static void startMediaBuyActivity(Context context, String mediaId, String mtype, String mplayType, String paytype, int checkType) {
        Log.d("==PayEntry==", "entryMediaBuyActivity: ");
        // InterceptPay.shouldIntercept is checked before anything else, and a true result drops
        // the request silently; startPointVipBuy is the only activity launcher here without this
        // check.
        if(InterceptPay.shouldIntercept(context)){
            return;
        }

        Intent intent = new Intent(context, MediaBuyActivity.class);

        intent.putExtra("mediatype", mtype);
        intent.putExtra("mediaid", mediaId);
        intent.putExtra("mplaytype", mplayType);
        intent.putExtra("paytype", paytype);
        intent.putExtra("checkType", checkType);

        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so it
        // is added for application or service contexts.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The lock is checked after the intercept check and intent building, so a locked entry
        // still runs shouldIntercept but never starts the activity.
        if (paymentLocked) {
            Toast.makeText(GlobalApplication.getApplication(), GlobalApplication.getApplication().getResources().getString(R.string.pay_entry_is_locked), Toast.LENGTH_LONG).show();
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 充值入口，进入VipBuyActivity
     * @param context
     */
    public static void startPointVipBuy(Context context) {
        Intent intent = new Intent(context, VipBuyActivity.class);

        // source marks this entry; the media extras are sent empty and checkType as 0.
        intent.putExtra("source", "orangePoint");
        // 假数据
        intent.putExtra("mediatype", "");
        intent.putExtra("mediaid", "");
        intent.putExtra("ispaylocked", paymentLocked);
        intent.putExtra("paytype", "");
        intent.putExtra("checkType", 0);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (paymentLocked) {
            Toast.makeText(GlobalApplication.getApplication(), GlobalApplication.getApplication().getResources().getString(R.string.pay_entry_is_locked), Toast.LENGTH_LONG).show();
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * @param context       上下文
     * @param mediaType     内容的类型，用来区分短视频、长视频、电影等等
     * @param mediaId       视频id
     * @param strremaintime
     * @param vipType       购买的会员类型
     */
    public static void startVipBuyDefault(Context context, String mediaType, String mediaId, String strremaintime, String vipType) {
        startVipBuy(context, mediaType, mediaId, strremaintime, vipType, 0);
    }

    /**
     * @param context       上下文
     * @param mediaType     内容的类型，用来区分短视频、长视频、电影等等
     * @param mediaId       视频id
     * @param strremaintime
     * @param vipType       购买的会员类型
     * @param checkType
     */
    public static void startVipBuy(Context context, String mediaType, String mediaId, String strremaintime, String vipType, int checkType) {
        Log.d("==PayEntry==", "==entryVipBuy==mtype:" + mediaType + "==mediaId:" + mediaId
                + "==vipType:" + vipType);
        // An empty or null vipType becomes "free", and strremaintime travels as the mplaytype
        // extra. For example, vipType "" with mediaId "m1" starts MediaBuyActivity with paytype
        // "free" and mediaid "m1".
        startMediaBuyActivity(context, mediaId, mediaType, strremaintime, TextUtils.isEmpty(vipType) ? "free" : vipType, checkType);
    }

    /**
     * 平台会员购买，进入VipBuyActivity
     * @param context
     */
    public static void startVipBuyActivity(Context context) {
        if(InterceptPay.shouldIntercept(context)){
            return;
        }

        // Unlike the other VipBuyActivity launchers, only the lock flag is sent, with no media
        // extras.
        Intent intent = new Intent(context, VipBuyActivity.class);
        intent.putExtra("ispaylocked", paymentLocked);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (paymentLocked) {
            Toast.makeText(GlobalApplication.getApplication(), GlobalApplication.getApplication().getResources().getString(R.string.pay_entry_is_locked), Toast.LENGTH_LONG).show();
        } else {
            context.startActivity(intent);
        }
    }


    public static void startVipBuyWithParams(Context context, String mediaType, String mediaId, String strremaintime, String vipType, int checkType) {
        Log.d("==PayEntry==", "entryVipBuyActivity: ");
        if(InterceptPay.shouldIntercept(context)){
            return;
        }


        // Sends VipBuyActivity the same extras that startMediaBuyActivity gives MediaBuyActivity,
        // plus ispaylocked; vipType is passed as given, without the "free" default.
        Intent intent = new Intent(context, VipBuyActivity.class);
        intent.putExtra("mediatype", mediaType);
        intent.putExtra("mediaid", mediaId);
        intent.putExtra("mplaytype", strremaintime);

        intent.putExtra("paytype", vipType);
        intent.putExtra("checkType", checkType);
        intent.putExtra("ispaylocked", paymentLocked);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (paymentLocked) {
            Toast.makeText(GlobalApplication.getApplication(), GlobalApplication.getApplication().getResources().getString(R.string.pay_entry_is_locked), Toast.LENGTH_LONG).show();
        } else {
            context.startActivity(intent);
        }
    }




    /**
     * 入口，显示二维码弹窗
     */
    public static void showQrCodeDialog(Context context, int qrType, String url, String mediaId, String episodeId, String payMessage, String mainTitle, String subTitle) {
        QrCodeDialog qrCodeDialog = new QrCodeDialog(context, qrType, url, mediaId, episodeId, payMessage, mainTitle, subTitle);
        // show() triggers the dialog's onCreate, where its layout and QR code are built.
        qrCodeDialog.show();
    }

    public static String getMediaSource(boolean isYouku) {
        if (isYouku) {
            return "media_youku";
        } else {
            return "mplay";
        }
    }
}
