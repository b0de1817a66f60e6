/*
 * A class with no fields; its single method takes no arguments and has an empty body.
 */
package tv.fun.orange.event;

public class VerticalScaleAnimEndEvent {
    public void MessageReadEvent() { }
}
