/*
 * Runs on the looper it is given (the main looper in GlobalApplication.init) and handles two kinds
 * of message: showing a toast from the text in msg.obj, and running a Runnable carried in msg.obj.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

public class MainHandler extends Handler {
    public static final int MSG_SHOW_TOAST = 0;
    public static final int MSG_WHAT_MAIN_RUNNABLE = 1000;
    public static final int MSG_WHAT_MAIN_BACKPRESS = 1001;


    public Toast toast;

    public MainHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_SHOW_TOAST:
                String msgText = (String) msg.obj;
                // Empty or null text shows nothing and leaves any current toast in place.
                if (TextUtils.isEmpty(msgText)) {
                    return;
                }
                try {
                    // Cancelling the previous toast first keeps at most one toast from this
                    // handler visible, so a new message replaces the old one at once.
                    if (toast != null) {
                        toast.cancel();
                        toast = null;
                    }
                    toast = Toast.makeText(GlobalApplication.getApplication(), msgText, Toast.LENGTH_LONG);
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MSG_WHAT_MAIN_RUNNABLE:
                Object o = msg.obj;
                if (o != null && (o instanceof Runnable)) {
                    ((Runnable) o).run();
                }
                break;
        }
    }
}
