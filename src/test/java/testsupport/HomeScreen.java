/*
 * Helpers the home-screen tests share. newServer and serve set up a local HTTP server that the
 * app's start reaches through the backup.host property; billing and growth do the same for their
 * services through their own properties. Each stop clears its property before stopping. launch,
 * open and list bring up screens, press and key feed remote keys, idle moves the main looper's
 * clock, and snapshot draws the screen to a PNG. Callers pair every start with its stop, usually
 * in a finally block, because the properties are JVM-wide.
 */
package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.Window;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import app.growth.server.GrowthServiceStandIn;
import app.launch.task.LaunchTaskManager;
import app.media.click.MediaClickHelper;
import app.pay.server.PayServiceStandIn;
import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.SVideoInfoCache;
import tv.fun.orange.ui.home.HomeActivity;

/** What the home screen tests share: the launcher start, the remote, the looper's clock, the drawn screen. */
public final class HomeScreen {
    private HomeScreen() {
    }

    /**
     * A content server on this machine; a new process has no launch tasks and no short-video infos cached yet (an
     * earlier test class in this JVM may have left its own).
     */
    public static HttpServer newServer() throws IOException {
        // Outside a running Robolectric environment there is no main looper, and the launch task
        // manager is then left alone.
        if (Looper.getMainLooper() != null) {
            LaunchTaskManager.InstanceHolder.instance = new LaunchTaskManager();
        }
        SVideoInfoCache.mInstance = null;
        // Port 0 lets the system pick a free port, which serve reads back; a backlog of 0 uses the
        // system default.
        return HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    }

    /** Starts the server and points the start's backup address at it. */
    public static void serve(HttpServer server) {
        server.start();
        // Set only after start, so the property always names a port that is listening.
        System.setProperty("backup.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static void stop(HttpServer server) {
        // Cleared before the server stops, in the reverse of serve's order.
        System.clearProperty("backup.host");
        server.stop(0);
    }

    /** The billing and sign-in stand-in, started, with the start's setting vip.service.host pointed at it. */
    public static PayServiceStandIn billing() throws IOException {
        PayServiceStandIn billing = new PayServiceStandIn();
        System.setProperty("vip.service.host", billing.url());
        return billing;
    }

    public static void stop(PayServiceStandIn billing) {
        System.clearProperty("vip.service.host");
        billing.stop();
    }

    /** The growth service's stand-in, started, with the start's setting growth.service.host pointed at it. */
    public static GrowthServiceStandIn growth() throws IOException {
        GrowthServiceStandIn growth = new GrowthServiceStandIn();
        System.setProperty("growth.service.host", growth.url());
        return growth;
    }

    public static void stop(GrowthServiceStandIn growth) {
        System.clearProperty("growth.service.host");
        growth.stop();
    }

    /** The launcher's intent for this app, as the TV's launcher sends it. */
    public static Intent launchIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The launcher intent opens the home screen; its window has the focus, as on the TV. */
    public static HomeActivity launch() {
        // visible and windowFocusChanged(true) follow setup so the window is attached and focused,
        // which focus moves and key handling depend on.
        return Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().visible().windowFocusChanged(true).get();
    }

    /** The screen that the app opens for a clicked item (MediaClickHelper), set up. */
    public static <T extends Activity> T open(MediaExtend item, Class<T> screen) {
        MediaClickHelper.handleMediaClick(RuntimeEnvironment.getApplication(), item);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails at once if the click opened a different screen than the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The current tab's list, once its view is made. */
    public static RecyclerView list(HomeActivity home) {
        Fragment page = home.getCurrentFragment();
        // Answers null until the current fragment has a view, so callers can poll until the list
        // exists.
        return page == null || page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.inner_recyclerview);
    }

    /** A remote key as the window hands it on: to the views first, then, if none takes an arrow, to the next view that way. */
    public static void press(Activity activity, int key) {
        View decor = activity.getWindow().getDecorView();
        // The down goes to the decor first; only if no view consumed it does an arrow move the
        // focus, as the window would.
        boolean taken = decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        // Maps the four arrows to focus directions; any other key gives 0, which moves no focus.
        int direction = key == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : key == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : key == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : key == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        View focused = decor.findFocus();
        // Example: an unconsumed DPAD_RIGHT with a focused view asks that view's
        // focusSearch(FOCUS_RIGHT) and gives focus to the result, if there is one.
        View next = taken || direction == 0 || focused == null ? null : focused.focusSearch(direction);
        if (next != null) {
            next.requestFocus(direction);
        }
        // The up comes after the focus move, and the looper then runs whatever the keys posted.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Remote keys to a window, a dialog's or a screen's, as its view root takes them in: the window has the focus,
     * each key's down is handled, with what it posts, before its up comes, and an arrow that no view takes moves the focus.
     */
    public static void key(Window window, int... keys) {
        ViewRootImpl root = window.getDecorView().getViewRootImpl();
        // Focus is given first only when it is missing, and its posted work is run so the keys
        // reach a focused window.
        if (!window.getDecorView().hasWindowFocus()) {
            root.windowFocusChanged(true);
            idle(0);
        }
        for (int key : keys) {
            // idle(0) after each down and each up runs only what is already due, so work posted by
            // the down runs before the up arrives.
            root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            idle(0);
            root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            idle(0);
        }
    }

    /** Runs the main looper's clock on by the time. */
    public static void idle(long ms) {
        // idleFor advances the looper's clock and runs the tasks that fall due in that span; 0
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }


    /** The screen as drawn, to look at: the activity's window, and the dialogs' windows over it, each placed by its gravity. */
    public static void snapshot(Activity activity, String file, Dialog... dialogs) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's size, so the activity must have been laid out with a
        // nonzero width and height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : dialogs) {
            View window = dialog.getWindow().getDecorView();
            Rect at = new Rect();
            // Places each dialog's window in the whole bitmap by its gravity; for example, CENTER
            // puts a 400x200 window on a 1920x1080 screen at left 760, top 440.
            Gravity.apply(dialog.getWindow().getAttributes().gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), at);
            // save and restore keep one dialog's translation from shifting the next.
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        // PNG is lossless, so the quality value 100 has no effect.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
