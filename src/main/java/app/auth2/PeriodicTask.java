/*
 * Abstract Runnable that adds a period and a listener field, which getListener returns unchanged.
 */
package app.auth2;

/**
 * A task that runs every getPeriod() ms (0: once); its listener is handed to the calls it makes.
 */
public abstract class PeriodicTask implements Runnable {
    public Object listener;

    public abstract long getPeriod();

    public Object getListener() {
        return listener;
    }
}
