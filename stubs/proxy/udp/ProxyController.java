// Stand-in for the maker's UDP proxy engine (not served): a restart only records the STUN server it
// would use; no proxy thread runs and nothing is sent.
package proxy.udp;

import android.util.Log;

public class ProxyController {
    private static final ProxyController INSTANCE = new ProxyController();
    private volatile int restarts;

    public static ProxyController getInstance() {
        return INSTANCE;
    }

    public void restartProxyThread() {
        restarts++;
        Log.i("ProxyController", "restart, stun " + ProxyState.getStunHost() + ":" + ProxyState.getStunPort() + ", restarts:" + restarts);
    }
}
