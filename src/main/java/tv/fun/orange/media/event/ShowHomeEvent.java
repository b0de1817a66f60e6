/*
 * Event with no fields; receivers react to its type alone.
 */
package tv.fun.orange.media.event;

public class ShowHomeEvent {

    public ShowHomeEvent() {
    }
}
