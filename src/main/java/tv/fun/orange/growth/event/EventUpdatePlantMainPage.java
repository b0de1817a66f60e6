/*
 * Marker event with no fields, so its type alone is the signal.
 */
package tv.fun.orange.growth.event;

public class EventUpdatePlantMainPage {
    public EventUpdatePlantMainPage() {
    }
}
