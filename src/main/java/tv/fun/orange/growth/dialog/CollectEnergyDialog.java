/*
 * Offers two ways to collect energy: a single collection that simply closes the dialog, and a
 * doubled collection that needs an ad to be played. For the doubled path, showQrCode swaps the
 * selection panel for a QR code. The code encodes a URL built from the ad data and, once the image
 * is shown, starts polling the ad manager. EventBus delivers EventAdStatus events to
 * onAdStatusChange, which reports a played energy ad to the listener and closes the dialog. The
 * state field links the QR path to onDestroyView, which unregisters from EventBus and stops
 * polling only if the QR path was entered.
 */
package tv.fun.orange.growth.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.Subscribe;

import app.core.GlobalApplication;
import app.common.util.DimenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import app.growth.GrowthManager;
import growth.ads.AdManager;
import tv.fun.orange.common.utils.BarcodeEncoder;
import tv.fun.orange.commonres.dialog.BaseDialog;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.event.EventAdStatus;
import tv.fun.orange.growth.requests.response.ResAdPullUrl.AdData;
import tv.fun.orange.growth.utils.GrowthUtils;

public class CollectEnergyDialog extends BaseDialog implements View.OnClickListener {

    private static final String Key_Ad_Data = "ad_data";

    public RelativeLayout energySelectLayout;
    public Button singleButton;
    public Button doubleButton;

    public RelativeLayout scanCodeLayout;
    public ImageView qrcodeImage;

    /**
     * Restored from the arguments. It stays null if the arguments or the key are missing, a case
     * showQrCode handles.
     */
    public AdData adData;
    /**
     * 1 while the selection panel is shown, and 2 once showQrCode has passed its null check.
     * onDestroyView reads it to decide whether to cancel polling.
     */
    public int state = 1;

    /**
     * Not saved in the arguments, so after recreation it is null until set again. Both callbacks
     * check for null.
     */
    public OnCollectEnergyListener listener;

    public interface OnCollectEnergyListener {
        void onSingleClick();

        void onAdvertEnd();
    }

    public static CollectEnergyDialog newInstance(AdData adData) {
        CollectEnergyDialog dialog = new CollectEnergyDialog();
        Bundle bundle = new Bundle();
        // Passes a cancelable flag under a key that BaseDialog is expected to read in
        // readArguments.
        bundle.putBoolean("key_cancelable", true);
        // putSerializable only accepts a Serializable, so AdData must implement it for this call
        // to compile.
        bundle.putSerializable(Key_Ad_Data, adData);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        final Bundle args = getArguments();
        if (args != null) {
            // The cast matches the type stored by newInstance.
            adData = (AdData) args.getSerializable(Key_Ad_Data);
        }
    }

    public final void initViews(View root) {
        energySelectLayout = (RelativeLayout) root.findViewById(R.id.double_energy_select_layout);
        singleButton = (Button) root.findViewById(R.id.collect_single_btn);
        doubleButton = (Button) root.findViewById(R.id.collect_double_btn);
        scanCodeLayout = (RelativeLayout) root.findViewById(R.id.double_energy_scan_code_layout);
        qrcodeImage = (ImageView) root.findViewById(R.id.double_energy_qrcode_img);
        singleButton.setOnClickListener(this);
        doubleButton.setOnClickListener(this);
        // Starts focus on the single-collect button.
        singleButton.requestFocus();
    }

    /**
     * With no ad data, this shows a toast and closes without changing state, so no polling is
     * started or cancelled.
     */
    public final void showQrCode() {
        if (adData == null) {
            GlobalApplication.getInstance().showToast(R.string.growth_toast_empty_ad_data);
            dismissAllowingStateLoss();
            return;
        }
        // Set before the asynchronous encode starts, so onDestroyView still cancels polling if the
        // dialog closes before encoding finishes.
        state = 2;
        energySelectLayout.setVisibility(View.GONE);
        scanCodeLayout.setVisibility(View.VISIBLE);
        // Shown here and dismissed in the encode callback whether or not the dialog is still
        // visible.
        LoadingBar.getInstance().show(getActivity());
        int codeSize = DimenUtils.getDimen(R.dimen.dimen_250px);
        int codeMargin = DimenUtils.getDimen(R.dimen.dimen_10px);
        String url = adData.getUrl();
        // An empty or null URL is replaced by a built-in default before the parameters are added.
        if (TextUtils.isEmpty(url)) {
            url = "https://wx-tv.service.example/rewardedad?";
        }
        // Makes sure a query separator exists before the parameters are appended. For example, a/b
        // becomes a/b?id=<adId>&type=<AD_ENERGY>, and a URL already ending in ? gets the
        // parameters directly.
        if (!url.contains("?")) {
            url = url + "?";
        }
        url = url + String.format("id=%s&type=%s", adData.getAdId(), AdManager.AD_ENERGY);
        Log.d("CollectEnergyDialog", "qrcode url=" + url);
        // The size is passed as both width and height, so the code is square, with codeMargin as
        // its margin.
        BarcodeEncoder.encode(url, null, codeSize, codeSize, codeMargin, new BarcodeEncoder.OnEncodeListener() {
            @Override
            public void onEncodeComplete(Bitmap codeImage) {
                LoadingBar.getInstance().dismiss();
                // The callback can arrive after the dialog has closed. This check keeps it from
                // setting an image or starting polling for a dialog that is no longer shown.
                if (isVisible()) {
                    qrcodeImage.setImageBitmap(codeImage);
                    //启动定时器，定时查询广告状态
                    GrowthManager.getInstance().getAdvertManager().schedulePolling(adData.getAdId(), AdManager.AD_ENERGY, 10000L);
                }
            }
        });
        GrowthUtils.showToast("55");
    }

    /**
     * Notifies the listener before closing, and closes even when no listener is set.
     */
    public final void collectSingle() {
        if (listener != null) listener.onSingleClick();
        dismissAllowingStateLoss();
    }

    public void setListener(OnCollectEnergyListener listener) {
        this.listener = listener;
    }

    /**
     * Events arrive on the main thread, so the listener call and the dismissal run on the UI
     * thread. Events for other ad types, or not yet marked played, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdStatusChange(EventAdStatus status) {
        if (AdManager.AD_ENERGY.equals(status.getAdType()) && status.isPlayed()) {
            if (listener != null) {
                listener.onAdvertEnd();
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.collect_single_btn) {
            collectSingle();
        } else if (id == R.id.collect_double_btn) {
            showQrCode();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // A full-screen flag, zero decor padding and MATCH_PARENT size together make the dimmed
        // background cover the whole screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(R.color.black_70);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.CENTER;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
        View root = inflater.inflate(R.layout.dialog_collect_energy, container, false);
        initViews(root);
        // onCreateView can run again on the same fragment instance, and EventBus throws if an
        // already registered subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so no events reach a dialog whose view is
        // gone.
        EventBus.getDefault().unregister(this);
        // Polling can only have started after showQrCode set state to 2, so it is cancelled only
        // in that case.
        if (state == 2) {
            GrowthManager.getInstance().getAdvertManager().cancelPolling(AdManager.AD_ENERGY);
        }
        super.onDestroyView();
    }
}
