/*
 * Binds the account row of a VIP page, which has four click targets: login, buy VIP, order record
 * and the VIP vault. The bind method shows either the account name, with an 11-character name
 * masked, or a login prompt. The login state comes from UserManager rather than from the bound
 * data. Each click sends a click report with its own code and then opens the matching page.
 */
package app.waterfall.holder;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.url.UrlBuilder;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.nav.PageRouter;
import app.report2.ActivityActionTracker;
import app.report2.ReportUtil;
import app.user.UserManager;
import app.pay.entry.PayEntry;
import tv.fun.orange.mediavip.bean.UserVipData;
import tv.fun.orange.waterfall.R;

public class OrangeMovieVipItem extends MediaViewHolder implements View.OnClickListener {
    public RelativeLayout movieLoginLayout;
    public RelativeLayout buyVipLayout;
    public RelativeLayout recordLayout;
    public RelativeLayout vaultLayout;

    public TextView loginText;
    /**
     * Set in bind from UserManager, not from the bound data. It is set to false when bind receives
     * null data.
     */
    public boolean isLogined = false;

    public OrangeMovieVipItem(View rootView, int viewType) {
        super(rootView, viewType);

        movieLoginLayout = (RelativeLayout) rootView.findViewById(R.id.rl_orange_movie_login_content);
        movieLoginLayout.setOnClickListener(this);
        loginText = (TextView) rootView.findViewById(R.id.tv_orange_movie_login_text);

        buyVipLayout = (RelativeLayout) rootView.findViewById(R.id.rl_orange_movie_buy_vip);
        buyVipLayout.setOnClickListener(this);

        vaultLayout = (RelativeLayout) rootView.findViewById(R.id.rl_orange_movie_vip_vault);
        vaultLayout.setOnClickListener(this);

        recordLayout = (RelativeLayout) rootView.findViewById(R.id.rl_orange_movie_record);
        recordLayout.setOnClickListener(this);
    }

    @Override
    public void initBounds() {
        bounds.bottom = DimenUtils.getDimension(R.dimen.dimen_36px);
    }

    @Override
    public boolean bind(Object data) {
        boolean needBind = super.bind(data);
        if(!needBind) {
            return needBind;
        }
        // Null data returns false even though the base bind asked for a rebind, and the login text
        // is left unchanged.
        if(data == null) {
            isLogined = false;
            return false;
        }

        if(data instanceof UserVipData) {
            UserVipData userVipData = (UserVipData) data;
            Log.i("orangeMovieVipEntryItem", "userVipData:" + userVipData);
            String name = userVipData.getData().getAccountName();
            String accountId = userVipData.getData().getAccountId();
            isLogined = UserManager.getInstance().isLogin();
            Log.i("orangeMovieVipEntryItem", "isLogined:" + isLogined);

            if(isLogined) {
                // An 11-character name is masked if it starts with eleven digits: the regex keeps
                // the first 3 and last 4 digits, so "12345678901" becomes "123****8901". Any other
                // length is shown as is.
                if(name.length() == 11) {
                    loginText.setText(userVipData.getData().getAccountName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                } else {
                    loginText.setText(userVipData.getData().getAccountName());
                }
            } else {
                isLogined = false;
                loginText.setText("账号登录");
            }
        }

        return needBind;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.rl_orange_movie_login_content) {
            ReportUtil.clickReportDetail(null, null, "72",
                    null, null, null);
            PageRouter.openHistoryWithLogin(GlobalApplication.getAppContext());
        } else if(id == R.id.rl_orange_movie_buy_vip) {
            ReportUtil.clickReportDetail(null, null, "15",
                    null, null, null);
            // The tracker source is set and the activity id cleared before the purchase page
            // opens, so the purchase is not credited to an earlier activity.
            ActivityActionTracker.getInstance().setSource(ActivityActionTracker.SOURCE_VIP_BUY);
            ActivityActionTracker.getInstance().setActivityId("");
            PayEntry.startVipBuyActivity(GlobalApplication.getAppContext());
        } else if(id == R.id.rl_orange_movie_record) {
            ReportUtil.clickReportDetail(null, null, "109",
                    null, null, null);
            // The order list requires a login. Logged-out users are sent to the account detail
            // page with origin 4 instead.
            if(!UserManager.getInstance().isLogin()) {
                PageRouter.openAccountDetailFrom(GlobalApplication.getAppContext(), 4);

            } else {
                PageRouter.openOrderList(GlobalApplication.getAppContext());
            }
        } else if(id == R.id.rl_orange_movie_vip_vault) {
            ReportUtil.clickReportDetail(null, null, "110",
                    null, null, null);
            PageRouter.openRetrieve(GlobalApplication.getAppContext(), UrlBuilder.getMediaRetrieveTabsUrl(), "", false);
        }
    }
}
