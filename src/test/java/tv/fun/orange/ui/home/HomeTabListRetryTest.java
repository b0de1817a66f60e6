/*
 * Checks that the home screen asks for its tab list again when the program's start failed to get
 * it: the shared test server is started with the tab list down, the start's home load runs to its
 * end, then the list is served again before the home screen opens.
 */
package tv.fun.orange.ui.home;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.launch.task.LaunchTaskManager;
import testsupport.HomeScreen;
import testsupport.LocalContent;

/** A tab list that failed at the program's start is asked for again when the home screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class HomeTabListRetryTest {
    @BeforeClass
    public static void serverDownAtTheStart() throws Exception {
        HomeActivityTest.startServer();
        // Set before any test runs, so the start's load sees the failing tab list.
        HomeActivityTest.tabsDown = true;
    }

    @AfterClass
    public static void stopServer() {
        HomeActivityTest.stopServer();
    }

    @Test
    public void tabListIsAskedAgainWhenTheServerIsBack() throws Exception {
        // The start's load failed and fell back to the saved data: there is none.
        LocalContent.waitForClock(() -> LaunchTaskManager.getInstance().getHomeTask().isFinished());
        // Turned back on only after the start's task has finished, so the tabs checked below can
        // only come from a request made once the screen opens.
        HomeActivityTest.tabsDown = false;

        HomeActivity home = HomeScreen.launch();
        HomeActivityTest.waitForPage(home);
        // Six tabs, the first labelled "Film": the list the shared server serves once it is back.
        assertEquals(6, home.tabAdapter.getCount());
        assertEquals("Film", home.tabAdapter.getTabLabel(0));
    }
}
