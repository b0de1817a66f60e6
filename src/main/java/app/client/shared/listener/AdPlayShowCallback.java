/*
 * Relays player ad events to reporting: on a show or play callback, the AdItemBean whose id
 * matches is found in the list given at construction, and a show or click report is sent through
 * UrlBean.
 */
package app.client.shared.listener;

import android.util.Log;

import java.util.Iterator;
import java.util.List;

import tv.fun.advert.bean.AdItemBean;
import tv.fun.advert.bean.UrlBean;
import tv.fun.orange.player.PlayerAdPlayShowCallback;

/**
 * 广告上报回调
 */

public class AdPlayShowCallback implements PlayerAdPlayShowCallback{

    public String tag;
    /**
     * Both callbacks hold this list's lock while scanning it, so other code that changes it under
     * the same lock cannot interleave with a scan.
     */
    public List<AdItemBean> ads;

    public AdPlayShowCallback(String tag,List<AdItemBean> ads){
        this.tag = tag;
        this.ads = ads;
    }
    /**
     * 广告曝光上报
     * @param adType 广告类型
     * @param adId:0表示无广告，其他表示有广告，广告id
     */
    @Override
    public void adShowBack(int adType, int adId) {
        Log.d(tag, "==广告曝光==adType:"+adType + " ,adId:"+adId);
        //上报曝光
        if (ads != null && ads.size() >0 && adId !=0){
            synchronized (ads) {
                for (AdItemBean bean : ads){
                    if (bean.getAdId() == adId){
                        UrlBean.reportAdItemShow(bean,true,false);
                        // Only the first entry with a matching id is reported.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void adPlayBack(int adType, int adId) {
        Log.e(tag, "==广告播放上报==adType:"+adType + " ,adId:"+adId);
        //上报点击
        if (ads != null && ads.size() >0 && adId !=0){
            synchronized (ads) {
                for (AdItemBean bean : ads){
                    if (bean.getAdId() == adId){
                        // A play event is reported as a click, using the matched bean's monitor
                        // click data.
                        UrlBean.reportAdClick(bean.getMonitor().getClick());
                        break;
                    }
                }
            }
        }
    }
}
