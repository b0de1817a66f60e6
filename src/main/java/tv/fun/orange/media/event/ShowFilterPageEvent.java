/*
 * Event with no state; only its type carries the message.
 */
package tv.fun.orange.media.event;

/**显示选择数据的筛选页面*/
public class ShowFilterPageEvent {

    public ShowFilterPageEvent() {
    }
}
