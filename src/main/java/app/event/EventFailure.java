/*
 * Wraps an error as an EventBus failure event. Its execution scope is always the failure itself,
 * and setExecutionScope ignores its argument.
 */
package app.event;

import org.greenrobot.eventbus.util.HasExecutionScope;

/**
 * 事件发生错误对应实体
 */

public class EventFailure implements HasExecutionScope
{
  /**
   * 错误信息
   */
  public Throwable error;

  @Override
  public Object getExecutionScope()
  {
    return this;
  }

  /** The scope is always this failure itself. */
  @Override
  public void setExecutionScope(Object executionScope)
  {
  }
}
