// Stand-in for the MMA ad monitoring SDK's settings (mma.tracking): keeps the debug switch.
package mma.tracking.util.log;

public class MmaConfig {
    public static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }
}
