/*
 * Lets the user stop renewing packages. load asks PayInfoSync for the package list, and show draws
 * one row per package on the main thread. Only rows that renew get a click handler, which opens
 * confirmUnsign. When the unsign request succeeds, load runs again, so the list redraws from fresh
 * data.
 */
package tv.fun.orange.mediavip.pay.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.net.callback.ApiCallback;
import app.pay.sync.PayInfoSync;
import app.shared.core.vip.pay.api.VipPayApi;
import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.mediavip.R;
import tv.fun.orange.mediavip.bean.PayPackageResBean;

/**
 * Subscription management screen opened from the buy screen's manage button: the packages the
 * user holds, as the pay service lists them (PayInfoSync), each with its end and whether it renews
 * itself. OK on a package that renews itself asks whether to stop the renewal; yes calls the
 * package's unsignUri, then the list is asked for again.
 */
public class TerminateActivity extends Activity {
    /**
     * Container the package rows are added to; cleared on every show that has data.
     */
    public ViewGroup list;
    /**
     * The text shown while there are no rows; hidden once a list arrives.
     */
    public TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminate_layout);
        list = (ViewGroup) findViewById(R.id.terminate_detail);
        empty = (TextView) findViewById(R.id.renew_title);
        // The first fetch; after that the list is fetched again only after a successful unsign.
        load();
    }

    public void load() {
        PayInfoSync.syncPackageInfo(new PayInfoSync.SyncCallback() {
            @Override
            public void onSynced(final PayPackageResBean info) {
                // show touches views, so it runs through runOnUiThread whatever thread onSynced
                // arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(info);
                    }
                });
            }
        }, false);
    }

    public void show(PayPackageResBean info) {
        // The screen may have closed before the answer arrives. An empty answer returns early,
        // leaving the current rows and the empty text as they are.
        if (isFinishing() || info.data == null || info.data.vipList == null || info.data.vipList.isEmpty()) {
            return;
        }
        empty.setVisibility(View.GONE);
        // Old rows are removed first so a reload after unsigning does not stack a second copy.
        list.removeAllViews();
        for (final PayPackageResBean.PayPackageInfo p : info.data.vipList) {
            // Integer.valueOf(1).equals is false for a null flag, so a package without the flag
            // counts as not renewing.
            boolean renews = Integer.valueOf(1).equals(p.getIsSignCommodity());
            // Inflated against list but not attached, so the row gets the container's layout
            // params before addView.
            View item = LayoutInflater.from(this).inflate(R.layout.terminate_vip_item, list, false);
            ((TextView) item.findViewById(R.id.vip_renewal_btn_text)).setText(p.getVipName());
            ((TextView) item.findViewById(R.id.renew)).setText(getString(R.string.terminate_vip_state,
                    p.getVipEndTime() == null ? "" : p.getVipEndTime(),
                    getString(renews ? R.string.terminate_vip_renews : R.string.terminate_vip_once)));
            // Packages bought once get no click handler, so OK on them does nothing.
            if (renews) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmUnsign(p);
                    }
                });
            }
            list.addView(item);
        }
        // The early return above guarantees at least one row, so child 0 exists and takes the
        // focus.
        list.getChildAt(0).requestFocus();
    }

    /** Asks whether to stop the package's renewal; focus starts on cancel (its layout's default), so a stray OK keeps it. */
    public void confirmUnsign(final PayPackageResBean.PayPackageInfo p) {
        // A new dialog on each click; it holds the package it was opened for.
        final Dialog dialog = new Dialog(this, R.style.Open_Account_Dialog);
        dialog.setContentView(R.layout.dialog_terminate_confirm_layout);
        ((TextView) dialog.findViewById(R.id.title)).setText(getString(R.string.terminate_confirm, p.getVipName()));
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request, so it is gone even if the request fails.
                dialog.dismiss();
                // Only success is handled: on failure nothing reloads and the row stays marked as
                // renewing.
                VipPayApi.get(p.getUnsignUri(), new ApiCallback<Void, ResBase>() {
                    @Override
                    public void onMainThreadForSuccess(ResBase response) {
                        // Fetching again redraws the rows, so the package shows as no longer
                        // renewing.
                        load();
                    }
                });
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing is sent.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
