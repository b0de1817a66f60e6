/*
 * Binds the non-VIP login row, which has three click targets: login, growth and growth tasks. The
 * bind method stores the VIP flag and shows either the masked account name or a login prompt,
 * based on the login state in the bound UserVipData. The stored flag is later passed to
 * UserManager.startLogin when the login area is clicked.
 */
package app.waterfall.holder;

import android.view.View;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.nav.PageRouter;
import app.user.UserManager;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.mediavip.bean.UserVipData;
import tv.fun.orange.waterfall.R;

public class VipLoginItem extends MediaViewHolder implements View.OnClickListener {
    public TvRelativeLayout loginContent;
    public TextView loginText;
    public TvRelativeLayout orangeGrowthContent;
    public TvRelativeLayout growthTaskContent;
    /**
     * Taken from the last bound UserVipData and passed to startLogin. It stays false until data
     * has been bound.
     */
    public boolean vip = false;

    public VipLoginItem(View rootView, int viewType) {
        super(rootView, viewType);
        loginContent = (TvRelativeLayout) rootView.findViewById(R.id.rl_novip_login_content);
        loginContent.setOnClickListener(this);
        orangeGrowthContent = (TvRelativeLayout) rootView.findViewById(R.id.rl_novip_orange_growth_content);
        orangeGrowthContent.setOnClickListener(this);
        growthTaskContent = (TvRelativeLayout) rootView.findViewById(R.id.rl_novip_growth_task_content);
        growthTaskContent.setOnClickListener(this);
        loginText = (TextView) rootView.findViewById(R.id.tv_novip_login_text);
    }

    @Override
    public void initBounds() {
        bounds.right = DimenUtils.getDimension(R.dimen.dimen_14px);
        bounds.bottom = DimenUtils.getDimension(R.dimen.dimen_36px);
    }

    @Override
    public boolean bind(Object data) {
        boolean needBind = super.bind(data);
        if(!needBind) {
            return needBind;
        }
        // Null data returns false after the base class asked to rebind, so the stored VIP flag and
        // the text are left unchanged.
        if(data == null) return false;

        if(data instanceof UserVipData) {
            UserVipData userVipData = (UserVipData) data;
            vip = userVipData.getData().isVip();
            if(userVipData.getData().isLogin()) {
                String name = userVipData.getData().getAccountName();
                // An 11-character name that starts with eleven digits is masked to its first 3 and
                // last 4 digits. Other names are shown unchanged.
                if(name.length() == 11) {
                    loginText.setText(userVipData.getData().getAccountName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                } else {
                    loginText.setText(userVipData.getData().getAccountName());
                }

            } else {
                loginText.setText("登录更多精彩");
            }
        }

        return needBind;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.rl_novip_login_content) {
            UserManager.startLogin(GlobalApplication.getAppContext(), vip);
        } else if(id == R.id.rl_novip_orange_growth_content) {
            PageRouter.openPlanting(GlobalApplication.getAppContext());
        } else if(id == R.id.rl_novip_growth_task_content) {
            // Opens the growth home page with argument 2.
            PageRouter.openGrowthHome(GlobalApplication.getAppContext(), 2);
        }
    }
}
