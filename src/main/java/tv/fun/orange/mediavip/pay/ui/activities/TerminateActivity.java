package tv.fun.orange.mediavip.pay.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.pay.sync.PayInfoSync;
import tv.fun.orange.mediavip.R;
import tv.fun.orange.mediavip.bean.PayPackageResBean;

/**
 * Subscription management screen opened from the buy screen's manage button: the packages the
 * user holds, as the pay service lists them (PayInfoSync), each with its end and whether it renews
 * itself.
 */
public class TerminateActivity extends Activity {
    public ViewGroup list;
    public TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminate_layout);
        list = (ViewGroup) findViewById(R.id.terminate_detail);
        empty = (TextView) findViewById(R.id.renew_title);
        PayInfoSync.syncPackageInfo(new PayInfoSync.SyncCallback() {
            @Override
            public void onSynced(final PayPackageResBean info) {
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
        if (isFinishing() || info.data == null || info.data.vipList == null || info.data.vipList.isEmpty()) {
            return;
        }
        empty.setVisibility(View.GONE);
        list.removeAllViews();
        for (PayPackageResBean.PayPackageInfo p : info.data.vipList) {
            View item = LayoutInflater.from(this).inflate(R.layout.terminate_vip_item, list, false);
            ((TextView) item.findViewById(R.id.vip_renewal_btn_text)).setText(p.getVipName());
            ((TextView) item.findViewById(R.id.renew)).setText(getString(R.string.terminate_vip_state,
                    p.getVipEndTime() == null ? "" : p.getVipEndTime(),
                    getString(Integer.valueOf(1).equals(p.getIsSignCommodity()) ? R.string.terminate_vip_renews : R.string.terminate_vip_once)));
            list.addView(item);
        }
        list.getChildAt(0).requestFocus();
    }
}
