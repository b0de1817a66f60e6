/*
 * Shows a TV account screen: the signed-in user's phone number and membership end dates, or, when
 * signed out, a login QR code whose scan is detected by polling that UserManager runs. onResume
 * calls updateView. If the user is signed in, it fills the member panel from cached vip data, or
 * first asks UserInfoCache for fresh data. If not, it shows the cached QR code or requests one
 * through loadLoginUrl. Results come back as EventBus events on the main thread, and each one ends
 * in another updateView or in finish. The fields mRCode, mInterval and mDelay, set by
 * loadLoginUrl, are reused by the polling calls in updateView, onPause and onDestroy.
 */
package tv.fun.orange.mediavip.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.Subscribe;

import app.account.AccountFacade;
import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import app.core.util.QrCodeUtil;
import app.core.util.StringUtil;
import app.common.util.DimenUtils;
import app.login.request.UserInfoCache;
import app.partner.AppType;
import app.pay.entry.PayEntry;
import app.user.UserManager;
import app.lib.base.report.upload.login.LoginReporter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.mediavip.R;
import tv.fun.orange.mediavip.bean.QrPageData;
import tv.fun.orange.mediavip.bean.UserVipData;
import tv.fun.orange.mediavip.event.LogoutEvent;
import tv.fun.orange.mediavip.event.PayEndEvent;
import tv.fun.orange.mediavip.event.UserVipInfoEvent;
import tv.fun.orange.mediavip.login.BaseRequest;
import tv.fun.orange.utils.BackgroundHelper;

/**
 * Opened through this ARouter path; callers pass the extras that processIntent reads.
 */
@Route(path = "/mediavip/account_detail")
public class AccountDetailActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "AccountDetailActivity";
    public RelativeLayout mLogoutLayout;
    public ImageView mQrCodeImg;
    public View mLoginLayout;
    public ImageView mVipIcon;
    public TextView mPhoneNumText;
    public View mOrangeKumiaoVipLayout;
    public TextView mOrangeKumiaoVipInfo;
    public View mKumiaoVipLayout;
    public TextView mKumiaoVipInfo;
    public View mChildrenVipLayout;
    public TextView mChildrenVipInfo;
    public View mMovieVipLayout;
    public TextView mMovieVipInfo;
    public Button mLogoutBtn;
    public Button mOpenVipBtn;
    public Bitmap mQrCodeBitmap;

    /**
     * Code of the login QR session on screen; non-empty means a code was shown, which the vip
     * event, onPause and onDestroy test before touching polling.
     */
    public String mRCode;
    /**
     * Seconds values from the QR response; loadLoginUrl replaces any value of zero or below with 5
     * and 10.
     */
    public int mInterval;
    public int mDelay;
    /**
     * Never null after processIntent, which turns a missing or empty extra into "".
     */
    public String mMediaType = "";
    public String mMediaId = "";

    public static final String KEY_MEDIA_TYPE = "media_type";
    public static final String KEY_FROM_TYPE = "from_type";
    public static final int FROM_NORMAL = 1;
    public static final int FROM_MEDIA_PRIVILEGE = 2;
    public static final int FROM_LOGIN = 3;
    /**
     * With this origin, updateView closes the screen as soon as it finds the user signed in.
     */
    public static final int FROM_ORDER_RECORD = 4;
    /**
     * Intent key; when its value is true, no membership rows are shown and the user is styled as a
     * non-member.
     */
    public static final String KEY_NO_VIP_CHANNEL_VIP = "no_vip_channel_vip";

    public int mFrom = FROM_NORMAL;
    /**
     * Selects a fresh vip request on the first onResume; it is cleared by the first vip event or
     * by a signed-out updateView.
     */
    public boolean mFirstLoad = true;
    public static final String KEY_PAY_QR_URL = "pay_qr_url";
    public static final String KEY_PAY_RCode = "pay_rCode";
    /**
     * Used only when both are non-null: they replace the login code's url and rcode.
     */
    public String mPayQrUrl;
    public String mPayRCode;
    public boolean mNoVipChannelVip = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppType.isOrangeChild()) {
            setContentView(R.layout.activity_account_detail_child);
        } else {
            setContentView(R.layout.activity_account_detail);
        }
        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
        initView();
        // Registration comes after processIntent so events are handled with the intent's fields;
        // the isRegistered check matters because EventBus throws when one subscriber registers
        // twice.
        processIntent(getIntent());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        recycleQrCodeBitmap();
        // Signed in, the polling is stopped; signed out with a QR session, it is updated with
        // false and a fixed interval of 10 in place of mInterval.
        if (UserManager.getInstance().isLogin()) {
            UserManager.getInstance().stopLoginPolling();
        } else if (!TextUtils.isEmpty(mRCode)) {
            UserManager.getInstance().updateLoginPolling(false, mRCode, 10, mDelay, mMediaId);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserVipInfoEvent event) {
        if (UserManager.getInstance().isLogin()) {
            // The first event, or any event without a QR session, only refreshes the UI. A later
            // event that finds a login after a QR code was shown means it was scanned, so this is
            // the only path that toasts, reports and closes.
            if (mFirstLoad || TextUtils.isEmpty(mRCode)) {// 轮询查询vipinfo,在显示二维码时，只更新UI，登录后才弹吐司和写日志
                updateView(false);
            } else {
                UserManager.getInstance().stopLoginPolling();
                Toast.makeText(this, getResources().getString(R.string.login_successful), Toast.LENGTH_LONG).show();
                LoginReporter.reportLoginSuccess(AccountFacade.getAccountId(), UserManager.getInstance().getUserId());
                finish();
            }
        } else {
            // The child app closes when the user is signed out rather than offering a QR code.
            if (AppType.isOrangeChild()) {
                finish();
            } else {
                updateView(false);
            }
        }
        // This is cleared after every event, so from the second one on a login after a shown QR
        // code counts as a new sign-in.
        mFirstLoad = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        if (AppType.isOrangeChild()){
            finish();
        }else{
            updateView(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEndEvent event) {
        updateView(false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Pay extras are reset first so a new intent without them does not keep an older pay code.
        clearPayInfo();
        processIntent(intent);
        if (mPayQrUrl != null && mPayRCode != null) {
            // Dropping the cached code makes the next updateView call loadLoginUrl, which draws
            // the new pay url.
            mQrCodeBitmap = null;
        }
    }

    /**
     * Both layouts must contain these ids; updateView uses the views without null checks, apart
     * from the login button layout.
     */
    public final void initView() {
        mLogoutLayout = (RelativeLayout) findViewById(R.id.account_logout_layout);
        mQrCodeImg = (ImageView) findViewById(R.id.account_qrcode_img);
        mLoginLayout = findViewById(R.id.account_login_layout);
        mVipIcon = (ImageView) findViewById(R.id.account_user_vip_icon);
        mPhoneNumText = (TextView) findViewById(R.id.account_user_phone_num);
        mOrangeKumiaoVipLayout = findViewById(R.id.account_orange_kumiao_vip_info_layout);
        mOrangeKumiaoVipInfo = (TextView) findViewById(R.id.account_orange_kumiao_vip_info);
        mKumiaoVipLayout = findViewById(R.id.account_kumiao_vip_info_layout);
        mKumiaoVipInfo = (TextView) findViewById(R.id.account_kumiao_vip_info);
        mChildrenVipLayout = findViewById(R.id.account_children_vip_info_layout);
        mChildrenVipInfo = (TextView) findViewById(R.id.account_children_vip_info);
        mMovieVipLayout = findViewById(R.id.account_movie_vip_info_layout);
        mMovieVipInfo = (TextView) findViewById(R.id.account_movie_vip_info);
        mLogoutBtn = (Button) findViewById(R.id.account_logout_btn);
        mOpenVipBtn = (Button) findViewById(R.id.account_open_vip);
        mLogoutBtn.setOnClickListener(this);
        mOpenVipBtn.setOnClickListener(this);
    }

    public final void loadLoginUrl() {
        Log.d(TAG, "loadLoginUrl");
        String faceToken = AccountFacade.getFallbackAreaCode();
        // With no area code, only a token request is made and nothing is shown; a QR code is
        // requested again the next time updateView runs without a cached bitmap.
        if (faceToken == null) {
            UserInfoCache.getInstance().requestToken();
            return;
        }
        // The code is drawn square, 500px each side, with a wider quiet margin in the child app.
        int size = DimenUtils.getDimension(R.dimen.dimen_500px);
        int margin = DimenUtils.getDimension(AppType.isOrangeChild()? R.dimen.dimen_24px: R.dimen.dimen_10px);

        // The bar is dismissed at the end of the callback whether or not the request succeeded.
        LoadingBar.getInstance().show(this);
        UserInfoCache.getInstance().requestLoginQrCode(DeviceUtil.getDeviceId(), faceToken, new BaseRequest.RequestCallback<QrPageData>() {
            @Override
            public void onRequestResut(boolean success, QrPageData data) {
                // A code already shown stays: a second ask, made while the first answer was being drawn, would
                // replace the code that the user may be scanning.
                if (success && mQrCodeBitmap == null) {
                    String qrCodeUrl = data.getData().getLoginUrl();
                    Log.d(TAG, "loadLoginUrl qrcode url:" + qrCodeUrl);
                    boolean isReplace = false;
                    // Given pay extras, the pay url and pay rcode both replace the server's
                    // values, so polling watches the pay session, not the login one.
                    if (mPayQrUrl != null && mPayRCode != null) {
                        Log.d(TAG, "replace qrcode, use from pay qrcode");
                        isReplace = true;
                        qrCodeUrl = mPayQrUrl;
                    }
                    try {
                        // If drawing fails, the bitmap stays null, so no rcode is stored, no
                        // polling starts, and a later updateView asks for a code again.
                        mQrCodeBitmap = QrCodeUtil.createQrCodeBitmap(qrCodeUrl, null, size, size, margin);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.d(TAG, "loadLoginUrl mQrCodeBitmap:" + mQrCodeBitmap);
                    if (mQrCodeBitmap != null) {
                        mRCode = data.getData().getRcode();
                        if (isReplace) {
                            mRCode = mPayRCode;
                        }
                        mInterval = data.getData().getInterval();
                        // Example: an interval of 0 from the server becomes 5, and a delay of -1
                        // becomes 10.
                        if (mInterval <= 0) {
                            mInterval = 5;
                        }
                        mDelay = data.getData().getDelay();
                        if (mDelay <= 0) {
                            mDelay = 10;
                        }
                        UserManager.getInstance().updateLoginPolling(true, mRCode, mInterval, mDelay, mMediaId);

                        if (mQrCodeImg != null) {
                            // The bitmap is set through runOnUiThread so the view is updated on
                            // the UI thread, whichever thread delivers the callback.
                            GlobalApplication.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mQrCodeImg.setImageBitmap(mQrCodeBitmap);
                                }
                            });

                        }
                    }
                }
                LoadingBar.getInstance().dismiss();
            }
        });
    }

    public final void logout() {
        UserInfoCache.getInstance().logout();
        if (mQrCodeImg != null) {
            mQrCodeImg.setImageBitmap(null);
        }
        // Clearing the bitmap makes the following signed-out updateView request a new code instead
        // of showing the old one.
        mQrCodeBitmap = null;

        if (AppType.isOrangeChild()) {
            finish();
        } else {
            updateView(false);
        }
    }

    public final void processIntent(Intent intent) {
        // A null intent leaves every field as it was.
        if (intent != null) {
            mMediaType = intent.getStringExtra(KEY_MEDIA_TYPE);
            mMediaId = intent.getStringExtra("media_id");
            mFrom = intent.getIntExtra(KEY_FROM_TYPE, FROM_NORMAL);
            mNoVipChannelVip = intent.getBooleanExtra(KEY_NO_VIP_CHANNEL_VIP, false);
            if (TextUtils.isEmpty(mMediaType)) {
                mMediaType = "";
            }
            if (TextUtils.isEmpty(mMediaId)) {
                mMediaId = "";
            }
            mPayQrUrl = intent.getStringExtra(KEY_PAY_QR_URL);
            mPayRCode = intent.getStringExtra(KEY_PAY_RCode);
            Log.d(TAG, "processIntent() from=" + mFrom + " mMediaId=" + mMediaId + " mMediaType=" + mMediaType
                    + " mPayQrUrl" + mPayQrUrl + " mPayRCode:" + mPayRCode);
        }
    }

    public final void recycleQrCodeBitmap() {
        // The isRecycled check keeps recycle from running twice on one bitmap.
        if (mQrCodeBitmap != null && !mQrCodeBitmap.isRecycled()) {
            mQrCodeBitmap.recycle();
            mQrCodeBitmap = null;
        }
    }

    public final void clearPayInfo() {
        mPayQrUrl = null;
        mPayRCode = null;
    }

    public final void showLogoutDialog() {
        // Without a signed-in user there is nothing to log out, so no dialog is shown.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }

        LogoutDialog d = new LogoutDialog(this);
        d.setOnLogoutDialogListener(new LogoutDialog.OnLogoutDialogListener() {
            @Override
            public void onLogout() {
                logout();
            }
        });
        d.show();
    }

    /**
     * Hides every section and clears every row, then rebuilds from the current login state; with
     * requestVipInfo true, the panel waits for the UserVipInfoEvent, whose handler calls this
     * again with false.
     */
    public final void updateView(boolean requestVipInfo) {
        mLoginLayout.setVisibility(View.GONE);
        mLogoutLayout.setVisibility(View.GONE);
        mOrangeKumiaoVipInfo.setText("");
        mOrangeKumiaoVipLayout.setVisibility(View.GONE);
        mKumiaoVipInfo.setText("");
        mKumiaoVipLayout.setVisibility(View.GONE);
        mChildrenVipInfo.setText("");
        mChildrenVipLayout.setVisibility(View.GONE);
        mMovieVipInfo.setText("");
        mMovieVipLayout.setVisibility(View.GONE);
        LoadingBar.getInstance().dismiss();

        boolean line = false;
        if (UserManager.getInstance().isLogin()) {
            UserManager.getInstance().stopLoginPolling();
            mLoginLayout.setVisibility(View.VISIBLE);

            // A member whose flag is not set gets the child background; otherwise the login button
            // block, if the layout has one, is pushed down with a 400px bottom margin.
            if (!(UserManager.getInstance().getUserVipData().isNoVip() || mNoVipChannelVip)) {
                line = true;
            } else {
                View v = findViewById(R.id.account_login_btn_layout);
                if(v != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)v.getLayoutParams();
                    lp.bottomMargin = DimenUtils.getDimension(R.dimen.dimen_400px);
                    v.setLayoutParams(lp);
                }
            }

            if (requestVipInfo) {
                LoadingBar.getInstance().show(this);
                UserInfoCache.getInstance().requestUserVipInfo();
            } else {
                updateUserInfo(line);
            }

            // Reached only when signed in, so a screen opened from the order record closes once a
            // login is seen.
            if (mFrom == FROM_ORDER_RECORD) {
                finish();
            }
        } else {
            mLogoutLayout.setVisibility(View.VISIBLE);
            // A cached code is shown again and its polling restarted, which resumes the polling
            // paused in onPause.
            if (mQrCodeBitmap != null) {
                mQrCodeImg.setImageBitmap(mQrCodeBitmap);
                if (!TextUtils.isEmpty(mRCode)) {
                    UserManager.getInstance().updateLoginPolling(true, mRCode, mInterval, mDelay, mMediaId);
                }
            } else {
                loadLoginUrl();
            }
            // Cleared here too, so a vip event that arrives after this signed-out pass counts as a
            // completed scan.
            mFirstLoad = false;
        }

        if (mLogoutBtn.getVisibility() == View.VISIBLE) {
            mLogoutBtn.requestFocus();
        }
    }

    public final void updateUserInfo(boolean showChildBackground) {
        // vipType is a bit set: 8 alone shows the single orangeku row; otherwise bits 1, 2 and 4
        // each add a row, so 3 shows the children row and the movie row.
        UserVipData data = UserManager.getInstance().getUserVipData();
        if (data != null) {
            String phone = data.getData().getAccountName();
            // Only numbers longer than 7 characters are masked; shorter ones are shown as they
            // are.
            if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
                phone = StringUtil.maskPhoneNumber(phone);
            }

            mPhoneNumText.setText(phone);

            // Stays 0 when the flag is set, so the open-vip button and non-member text color
            // follow.
            int vipType = 0;

            if (!mNoVipChannelVip) {
                vipType = data.getUserVipType();
                if (vipType > 0) {
                    mVipIcon.setVisibility(View.VISIBLE);
                    if (vipType == 8) {
                        mOrangeKumiaoVipInfo.setText(String.format(GlobalApplication.getApplication().getString(R.string.orange_vip_limit_date), UserVipData.parseVipEndTime(data.getData().getVipEndTime("orangeku"))));
                        mOrangeKumiaoVipLayout.setVisibility(View.VISIBLE);
                    } else {
                        if ((vipType & 1) != 0) {
                            if (AppType.isOrangeChild()) {
                                mChildrenVipInfo.setText(String.format(GlobalApplication.getApplication().getString(R.string.child_vip_limit_date), UserVipData.parseVipEndTime(data.getData().getVipEndTime("orangechild"))));
                            } else {
                                mChildrenVipInfo.setText(String.format(GlobalApplication.getApplication().getString(R.string.orange_vip_limit_date), UserVipData.parseVipEndTime(data.getData().getVipEndTime("child"))));
                            }
                            mChildrenVipLayout.setVisibility(View.VISIBLE);
                        }

                        if ((vipType & 2) != 0) {
                            mMovieVipInfo.setText(
                                    String.format(GlobalApplication.getApplication().getString(R.string.orange_vip_limit_date),
                                            UserVipData.parseVipEndTime(AppType.isOrangeApp() ? data.getData().getVipEndTime("orangemovie") : data.getData().getVipEndTime("movie"))));
                            mMovieVipLayout.setVisibility(View.VISIBLE);
                        }

                        if ((vipType & 4) != 0) {
                            mKumiaoVipInfo.setText(String.format(GlobalApplication.getApplication().getString(R.string.orange_vip_limit_date), UserVipData.parseVipEndTime(data.getData().getVipEndTime("kumiao"))));
                            mKumiaoVipLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            if (!showChildBackground) {
                mLoginLayout.setBackground(null);
            } else {
                // The child background varies with membership; without showChildBackground the
                // login layout has no background.
                int resId = vipType > 0? R.drawable.account_login_user_info_bg_child: R.drawable.account_login_user_info_bg_child_no_vip;
                mLoginLayout.setBackgroundResource(resId);
            }

            mOpenVipBtn.setVisibility(vipType <= 0? View.VISIBLE: View.GONE);
            mPhoneNumText.setTextColor(getResources().getColor(vipType > 0? R.color.account_user_info_text_color: R.color.white_255));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling is paused only when a QR session exists; onResume's updateView restarts it if
        // the code is still cached.
        if (!TextUtils.isEmpty(mRCode)) {
            UserManager.getInstance().pauseLoginPolling();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume fetches vip info; later ones redraw from cached data.
        if (mFirstLoad) {
            updateView(true);
        } else {
            updateView(false);
        }
    }

    @Override
    public void onClick(View v) {
        // When offline, both buttons only show a toast.
        if (!DeviceUtil.isNetworkAvailable()) {
            GlobalApplication.getInstance().showToast(R.string.networkdisable);
            return;
        }

        if (v.getId() == R.id.account_logout_btn) {
            showLogoutDialog();
        } else if (v.getId() == R.id.account_open_vip) {
            PayEntry.startVipBuyActivity(this);
        }
    }

}
