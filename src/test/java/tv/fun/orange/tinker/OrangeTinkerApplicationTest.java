/*
 * Two Robolectric tests check the app's start and its wake-up tip. The first reads the Application
 * that Robolectric builds from the manifest. It checks that the object's applicationLike field is
 * the MainApplication singleton and that both the attach-time work and the main-process onCreate
 * work ran. The second builds a bare Activity and advances the main looper's clock, without real
 * waiting, to make the tip appear and then go away. It finds the tip among the root views of every
 * window added in the process.
 */
package tv.fun.orange.tinker;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.GlobalApplication;
import patch.tinker.TinkerManager;
import tv.fun.orange.MainApplication;
import tv.fun.orange.ui.wakeup.WakeUpController;
import tv.fun.orange.ui.wakeup.WakeUpListener;
import tv.fun.orange.ui.wakeup.WakeUpWindow;

/** App start: the manifest's Application hands the lifecycle to the ApplicationLike chain. */
@RunWith(RobolectricTestRunner.class)
public class OrangeTinkerApplicationTest {

    @Test
    public void manifestApplicationRunsTheApplicationLikeInit() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof OrangeTinkerApplication);
        MainApplication like = ((OrangeTinkerApplication) app).applicationLike;
        assertSame(like, MainApplication.instance());
        assertTrue(like.isMainProcess());
        // BaseApplication's attach work
        assertSame(app, GlobalApplication.getApplication());
        assertSame(like, TinkerManager.getApplicationLike());
        assertTrue(TinkerManager.installed);
        // MainApplication's onCreate in the main process
        assertTrue(GlobalApplication.getInstance().initialized);
        assertTrue(EventBus.getDefault().isRegistered(like));
    }

    /** A screen left untouched brings up the wake-up tip; when the tip goes away its listener is told. */
    @Test
    public void wakeUpTipTellsItsListenerWhenItGoesAway() {
        Robolectric.buildActivity(Activity.class).setup();
        // Runs the main-looper tasks posted up to WAKE_UP_TIPS_DELAY milliseconds ahead, so the
        // delayed tip gets added.
        ShadowLooper.idleMainLooper(WakeUpController.WAKE_UP_TIPS_DELAY, TimeUnit.MILLISECONDS);
        WakeUpWindow tip = null;
        // mViews is a private field of WindowManagerGlobal, read by reflection; it holds the root
        // view of each window added in this process.
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // If several tips are found, the last one wins.
        for (View view : views) {
            if (view instanceof WakeUpWindow) {
                tip = (WakeUpWindow) view;
            }
        }
        // A one-element array lets the anonymous listener set a flag, since a captured local must
        // stay effectively final.
        final boolean[] hidden = {false};
        tip.setmWakeUpListener(new WakeUpListener() {
            @Override
            public void show() {
            }

            @Override
            public void hide() {
                hidden[0] = true;
            }
        });
        // The tip must go away within these further 3500 ms of looper time.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertTrue(hidden[0]);
    }
}
