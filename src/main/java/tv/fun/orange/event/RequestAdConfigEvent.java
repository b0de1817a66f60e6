/*
 * Pairs a success flag with an AdConfigBean result, and both fields are public and settable.
 */
package tv.fun.orange.event;

import tv.fun.advert.bean.AdConfigBean;

public class RequestAdConfigEvent {

    public boolean success;
    public AdConfigBean adConfigBean;

    /**
     * The flag and the bean are stored independently, so nothing here guarantees that the bean is
     * non-null when success is true, or null when it is false.
     */
    public RequestAdConfigEvent(boolean success,AdConfigBean adConfigBean){
        this.success = success;
        this.adConfigBean = adConfigBean;
    }

    public AdConfigBean getAdConfigBean() {
        return adConfigBean;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAdConfigBean(AdConfigBean adConfigBean) {
        this.adConfigBean = adConfigBean;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
