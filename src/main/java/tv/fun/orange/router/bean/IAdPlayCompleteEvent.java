/*
 * Exposes the IResponseBean that is attached to this event.
 */
package tv.fun.orange.router.bean;

public interface IAdPlayCompleteEvent {

    IResponseBean getDataBean();
}
