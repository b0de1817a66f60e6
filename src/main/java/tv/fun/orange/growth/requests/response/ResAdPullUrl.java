/*
 * Response holder whose payload pairs an ad identifier with a URL; each field is public and also
 * has a plain getter and setter.
 */
package tv.fun.orange.growth.requests.response;

import java.io.Serializable;

import tv.fun.orange.common.requests.bean.ResBase;

public class ResAdPullUrl extends ResBase {
    public AdData data;

    public AdData getData() {
        return data;
    }

    public void setData(AdData data) {
        this.data = data;
    }

    /**
     * Inner class, so each AdData is tied to an enclosing ResAdPullUrl instance.
     */
    public class AdData implements Serializable{
        public String adId;
        public String url;

        public String getAdId() {
            return adId;
        }

        public String getUrl() {
            return url;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
