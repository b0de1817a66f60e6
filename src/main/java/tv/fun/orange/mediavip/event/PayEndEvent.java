/*
 * Event object carrying the outcome of one payment as a single boolean.
 */
package tv.fun.orange.mediavip.event;

/**
 * Posted when a payment ends; success tells whether the order was paid.
 */
public class PayEndEvent {
    public boolean success;

    public PayEndEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        // Prints only the flag, for logging.
        return "PayEndEvent{success=" + success + '}';
    }
}
