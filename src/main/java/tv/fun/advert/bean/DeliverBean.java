/*
 * Groups a list of ad entries under one ap string and picks the entry for a requested tab, walking
 * the list in order.
 */
package tv.fun.advert.bean;

import android.text.TextUtils;

import java.util.List;

public class DeliverBean {

    public String ap;

    public List<AdItemBean> ad_list;

    public List<AdItemBean> getAd_list() {
        return ad_list;
    }

    public String getAp() {
        return ap;
    }

    /**
     * Returns the first item whose tab contains the given text and whose material is non-empty,
     * else null. A null or empty list or tab also gives null. Example: "home" matches an item tab
     * of "home,detail".
     */
    public AdItemBean getTabAdItem(String tab) {
        if (ad_list == null || ad_list.size() == 0) {
            return null;
        }
        if (TextUtils.isEmpty(tab)) {
            return null;
        }

        for (AdItemBean itemBean : ad_list) {
            if (!TextUtils.isEmpty(itemBean.getTab()) && itemBean.getTab().contains(tab)) {
                // skip items whose material is empty
                if (!TextUtils.isEmpty(itemBean.getMaterial())) {
                    return itemBean;
                }
            }
        }
        return null;
    }

    public boolean isNotNull() {
        return ad_list != null && ad_list.size() > 0;
    }

    public void setAd_list(List<AdItemBean> ad_list) {
        this.ad_list = ad_list;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }
}
