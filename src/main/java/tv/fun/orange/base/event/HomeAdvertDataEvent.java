/*
 * Holds one insert-advert bean, given either to the constructor or later to the setter. The
 * no-argument constructor leaves the bean null until setInsertAdvertBean is called.
 */
package tv.fun.orange.base.event;

import tv.fun.advert.bean.HomeInsertAdvertBean;

public class HomeAdvertDataEvent {

    public HomeInsertAdvertBean insertAdvertBean;

    public HomeInsertAdvertBean getInsertAdvertBean() {
        return insertAdvertBean;
    }

    public void setInsertAdvertBean(HomeInsertAdvertBean insertAdvertBean) {
        this.insertAdvertBean = insertAdvertBean;
    }

    public HomeAdvertDataEvent(){

    }
    public HomeAdvertDataEvent(HomeInsertAdvertBean insertAdvertBean){
        this.insertAdvertBean = insertAdvertBean;
    }
}
