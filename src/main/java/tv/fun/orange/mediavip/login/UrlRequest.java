/*
 * Request for one fixed url: it sends no parameters, returns null from getDecodeKey and does
 * nothing in init, so the response is the plain body mapped onto clazz by BaseRequest.
 */
package tv.fun.orange.mediavip.login;

import tv.fun.orange.mediavip.bean.IJsonDataObject;

/**
 * A plain-JSON request of one url.
 */
public class UrlRequest<DataObject extends IJsonDataObject> extends BaseRequest<DataObject> {
    public String url;

    /**
     * Can throw because the BaseRequest constructor it calls declares Exception.
     */
    public UrlRequest(Class<DataObject> clazz, String url) throws Exception {
        super(clazz);
        this.url = url;
    }

    @Override
    public void init() {
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getParams() {
        // An empty string, not null, so anything appending parameters gets nothing to add.
        return "";
    }

    @Override
    public String getDecodeKey() {
        return null;
    }
}
