// Stand-in for the native UDP proxy engine: a restart only counts; no proxy thread runs here.
package proxy.udp;

public class ProxyController {
    private static final ProxyController INSTANCE = new ProxyController();
    public volatile int restarts;

    public static ProxyController getInstance() {
        return INSTANCE;
    }

    public void restartProxyThread() {
        restarts++;
    }
}
