/*
 * The progress constructor leaves filePath and msg null, and the other leaves progress 0.
 * UpgradeActivity reads progress for states 3 and 4 and msg for state 5.
 */
package tv.fun.appupgrade.ui;

/**
 * Posted on EventBus for the upgrade screen: state 3 download started, 4 progress, 5 download
 * finished (filePath set on success, msg on failure).
 */
public class UIStateEvent {
    public int state;
    public int progress;
    public String filePath;
    public String msg;

    public UIStateEvent(int state, int progress) {
        this.state = state;
        this.progress = progress;
    }

    public UIStateEvent(int state, String filePath, String msg) {
        this.state = state;
        this.filePath = filePath;
        this.msg = msg;
    }
}
