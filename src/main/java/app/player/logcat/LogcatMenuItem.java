/*
 * A feedback-menu entry that starts or stops manual log capture and keeps its label in step with
 * the collector's state. It registers with States when constructed and mirrors the state in
 * logState, where 0 is idle and both 1 and 2 count as capturing. toggleLogCapture sets the new
 * state at once and then calls LogCaptureHelper. Later changes reported by States arrive through
 * onStateChanged and relabel the entry on the main thread.
 */
package app.player.logcat;

import android.view.ViewGroup;
import android.widget.TextView;

import app.core.GlobalApplication;
import tv.fun.logreporter.utils.States;
import tv.fun.orange.commonres.menu.MenuView;
import tv.fun.orange.player.R;

public class LogcatMenuItem extends MenuView.MenuItem implements States.OnStateChangeListener {

    public static final String LOGCAT_ICON = "\uE700";

    public int logState;
    public ViewGroup container;

    public LogcatMenuItem(ViewGroup container, int index) {
        // The first label comes from LogCaptureHelper.isLogCapturing, read at construction time.
        super(index, LOGCAT_ICON,
                LogCaptureHelper.isLogCapturing() ? GlobalApplication.getApplication().getText(R.string.feedback_menu_logcat_stop)
                        : GlobalApplication.getApplication().getText(R.string.feedback_menu_logcat_start));
        this.container = container;
        logState = States.getState();
        States.addListener(this);
    }

    /**
     * The toast is shown after the helper call, with a start or stop message.
     */
    public final void setCaptureEnabled(boolean enabled) {
        int msgRes;
        if (enabled) {
            msgRes = R.string.feedback_msg_logcat_start;
            LogCaptureHelper.startLogCapture(GlobalApplication.getApplication());
        } else {
            msgRes = R.string.feedback_msg_logcat_stop;
            LogCaptureHelper.stopLogCapture(GlobalApplication.getApplication());
        }
        GlobalApplication.getInstance().showToast(msgRes);
    }

    /**
     * Worked example: state 2 becomes 0 and capture stops; state 0 becomes 1 and capture starts;
     * any other value is ignored.
     */
    public void toggleLogCapture() {
        switch (logState) {
            case 0: {
                setLogState(1);
                setCaptureEnabled(true);
            }
            break;
            case 1:
            case 2: {
                setLogState(0);
                setCaptureEnabled(false);
            }
            break;
            default:
                break;
        }
    }

    public void setLogState(int state) {
        // The runnable reads logState when it runs, not when it was posted, so if several changes
        // arrive first, the label shows the latest one.
        logState = state;
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(container != null){
                        // A missing view or a view of another type throws inside the try; the
                        // exception is printed and the label is left as it was.
                        TextView item = (TextView) container.findViewById(R.id.tv_fun_menu_text);
                        switch (logState) {
                            case 0:
                                item.setText(R.string.feedback_menu_logcat_start);
                                break;
                            case 1:
                            case 2:
                                item.setText(R.string.feedback_menu_logcat_stop);
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStateChanged(int oldState, int newState) {
        // Only the new state is used; the old one is ignored.
        setLogState(newState);
    }
}
