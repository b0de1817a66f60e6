/*
 * Base for handlers that turn a failure event and a bundle into a result.
 */
package app.event;

import android.os.Bundle;

public abstract class EventHandler<T>
{

  public EventConfig config;

  public abstract T handle(EventFailure failEvent, boolean failEventFound, Bundle bundle);
}
