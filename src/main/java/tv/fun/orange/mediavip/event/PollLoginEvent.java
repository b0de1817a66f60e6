/*
 * Empty marker class: no data, its type alone distinguishes it.
 */
package tv.fun.orange.mediavip.event;

public class PollLoginEvent {
    public PollLoginEvent(){}
}
