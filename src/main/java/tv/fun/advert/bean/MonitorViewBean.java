/*
 * One tracking entry holding a provider name, an int point and a URL, read through the IMonitor
 * getters; being Serializable lets the arrays in a Serializable MonitorBean be serialized.
 */
package tv.fun.advert.bean;

import java.io.Serializable;

import tv.fun.orange.router.bean.IMonitor;

public class MonitorViewBean implements Serializable, IMonitor {

    public String provider;
    public int point;
    public String url;

    @Override
    public int getPoint() {
        return point;
    }

    @Override
    public String getProvider() {
        return provider;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
