/*
 * A class with no fields; its one method has no parameters and an empty body.
 */
package tv.fun.orange.event;

public class MessageUpdateEvent {
    public void MessageUpdateEvent() { }
}
