/*
 * Describes one monitoring entry by its provider, its URL and an integer point.
 */
package tv.fun.orange.router.bean;

public interface IMonitor {
    String getProvider();
    String getUrl();
    int getPoint();
}
