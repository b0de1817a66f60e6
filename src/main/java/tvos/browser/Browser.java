/*
 * Browser contract whose calls each report success as a boolean; pushEvent passes a key action and
 * key code.
 */
package tvos.browser;

public interface Browser {
    boolean init();
    boolean destroy();
    boolean loadURL(String url);
    boolean pushEvent(int action, int keyCode);
    boolean isRunning();
}
