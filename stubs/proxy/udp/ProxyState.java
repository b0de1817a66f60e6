// Stand-in for the native UDP proxy engine's state: keeps the STUN server it is pointed at.
package proxy.udp;

public class ProxyState {
    public static volatile String stunHost;
    public static volatile int stunPort;

    public static void setStunHost(String host) {
        stunHost = host;
    }

    public static void setStunPort(int port) {
        stunPort = port;
    }
}
