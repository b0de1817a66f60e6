/*
 * Wraps a list of AdItemBean entries that can be supplied at construction or assigned later
 * through the setter.
 */
package tv.fun.orange.event;

import java.util.List;

import tv.fun.advert.bean.AdItemBean;

public class HomeTopAdvertEvent {
    public List<AdItemBean> adItemBean;

    /**
     * The no-argument constructor leaves the list null until setAdItemBean is called.
     */
    public HomeTopAdvertEvent() {
    }

    public List<AdItemBean> getAdItemBean() {
        return this.adItemBean;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are visible through
     * this event.
     */
    public void setAdItemBean(List<AdItemBean> adItemBean) {
        this.adItemBean = adItemBean;
    }

    public HomeTopAdvertEvent(List<AdItemBean> adItemBean) {
        this.adItemBean = adItemBean;
    }
}
