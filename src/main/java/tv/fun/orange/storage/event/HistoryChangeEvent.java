/*
 * Carries no data; subscribers react to the event type alone.
 */
package tv.fun.orange.storage.event;

/**
 * 观看记录变化事件
 */
public class HistoryChangeEvent {

    public HistoryChangeEvent() {
    }
}
