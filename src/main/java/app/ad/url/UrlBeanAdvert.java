/*
 * Registers an AdMonitor under the router path "/advert/url_bean". It hands request parameters,
 * click reports and play-start reports straight to the static UrlBean methods. init does nothing,
 * so no setup is needed before use.
 */
package app.ad.url;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.nav.AdMonitor;

import tv.fun.advert.bean.UrlBean;
import tv.fun.orange.router.bean.IMonitor;
import tv.fun.orange.router.bean.IRequestParams;

@Route(path = "/advert/url_bean")
public class UrlBeanAdvert extends AdMonitor {
    @Override
    public void init(Context context) {

    }

    @Override
    public IRequestParams getRequestParams() {
        return UrlBean.getAdvertRequestParams();
    }

    @Override
    public void reportClick(IMonitor[] match) {
        UrlBean.reportAdClick(match);
    }

    @Override
    public void reportPlayStart(IMonitor[] match, View view) {
        UrlBean.reportAdPlayStart(match, view);
    }
}
