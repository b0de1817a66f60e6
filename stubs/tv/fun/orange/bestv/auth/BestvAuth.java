// Stand-in for the BesTV partner sign-in module (tv.fun.orange.bestv.auth): no BesTV service runs on this host, so nothing is signed in and nothing is held.
package tv.fun.orange.bestv.auth;

public class BestvAuth {
    public static int logLevel;

    /** Releases the module's session before the process ends. */
    public static void release() {
    }

    /** Memory trim level passed on by the app. */
    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
