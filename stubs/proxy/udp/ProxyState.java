// Stand-in for the maker's UDP proxy engine state (not served): the STUN server the proxy uses.
package proxy.udp;

public class ProxyState {
    private static volatile String stunHost;
    private static volatile int stunPort = -1;

    public static void setStunHost(String host) {
        stunHost = host;
    }

    public static void setStunPort(int port) {
        stunPort = port;
    }

    public static String getStunHost() {
        return stunHost;
    }

    public static int getStunPort() {
        return stunPort;
    }
}
