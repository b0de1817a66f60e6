/*
 * Checks that the application Robolectric starts is an OrangeTinkerApplication whose
 * applicationLike is the MainApplication singleton, and reads back the work its attach and
 * main-process onCreate did: GlobalApplication, TinkerManager and EventBus registration.
 */
package tv.fun.orange.tinker;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.GlobalApplication;
import patch.tinker.TinkerManager;
import tv.fun.orange.MainApplication;

/** App start: the manifest's Application hands the lifecycle to the ApplicationLike chain. */
@RunWith(RobolectricTestRunner.class)
public class OrangeTinkerApplicationTest {

    @Test
    public void manifestApplicationRunsTheApplicationLikeInit() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof OrangeTinkerApplication);
        // Read straight from the field; assertSame then requires MainApplication.instance() to
        // return that very object, not merely an equal one.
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
}
