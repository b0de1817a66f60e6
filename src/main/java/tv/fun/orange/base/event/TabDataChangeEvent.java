/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package tv.fun.orange.base.event;

public class TabDataChangeEvent {
    public TabDataChangeEvent() {
    }
}
