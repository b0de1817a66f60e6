/*
 * Holds per-event delivery options, the sticky flag and tag, and always supplies the default
 * EventBus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class EventConfig
{
  /**
   * 事件是否采用sticky投递, 默认值为false.
   */
  public boolean sticky = false;

  /**
   * 事件标签
   */
  public String tag = null;
  
  public EventBus getEventBus()
  {
    return EventBus.getDefault();
  }

}
