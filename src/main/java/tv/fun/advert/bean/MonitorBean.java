/*
 * Holds view and click tracking entries as MonitorViewBean arrays and exposes them through the
 * IMonitor type.
 */
package tv.fun.advert.bean;

import java.io.Serializable;

import tv.fun.orange.router.bean.IMonitor;

public class MonitorBean implements Serializable {

    public MonitorViewBean[] view;
    public MonitorViewBean[] click;

    /**
     * Returns the stored array typed as IMonitor[]; storing another IMonitor implementation into
     * it throws ArrayStoreException.
     */
    public IMonitor[] getClick() {
        return click;
    }

    public IMonitor[] getView() {
        return view;
    }

    public void setClick(MonitorViewBean[] click) {
        this.click = click;
    }

    public void setView(MonitorViewBean[] view) {
        this.view = view;
    }
}
