/*
 * Marker event with no fields, so receivers act on its type alone.
 */
package tv.fun.orange.growth.event;

public class EventReadAllMessages {
    public EventReadAllMessages() {
    }
}
