/*
 * Wraps a list of DeliverBean groups; isDataNull reports true when that list is null or has no
 * elements.
 */
package tv.fun.advert.bean;

import java.util.List;

public class HomeInsertAdvertBean {

    public List<DeliverBean> data;

    public HomeInsertAdvertBean(List<DeliverBean> data) {
        this.data = data;
    }

    public List<DeliverBean> getData() {
        return data;
    }
    public boolean isDataNull() {
        if (getData() == null || getData().size() <= 0) {
            return true;
        }
        return false;
    }

    public void setData(List<DeliverBean> data) {
        this.data = data;
    }

}
