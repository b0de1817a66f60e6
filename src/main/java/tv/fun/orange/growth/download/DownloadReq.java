/*
 * A mutable request holder with plain accessors. Unlike the bean classes it is not Serializable,
 * and type is a raw int code.
 */
package tv.fun.orange.growth.download;


/**
 * What a DownloadTask fetches: url, resource type, and whether the resource is the app's own.
 */
public class DownloadReq  {
    public String url;
    public int type;
    public boolean selfRes;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelfRes() {
        return selfRes;
    }

    public void setSelfRes(boolean selfRes) {
        this.selfRes = selfRes;
    }
}
