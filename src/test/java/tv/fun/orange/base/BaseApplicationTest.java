/*
 * Checks that the first-start flag stays set for one day counted from the stored first start time,
 * and not from each start, by moving that stored time back two days and reading the flag again.
 */
package tv.fun.orange.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.GlobalApplication;
import app.prefs2.OrangePrefs;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    /** The app counts as first started for one day from its first start, not from each start. */
    @Test
    public void firstStartLastsOneDayFromTheFirstStart() {
        // Gives the global holder its application, which preference access depends on.
        GlobalApplication.getInstance().setApplication(RuntimeEnvironment.getApplication());
        // Drops the cached preference object so the test starts from fresh preferences.
        OrangePrefs.instance = null;
        BaseApplication.initFirstStartAppTag();
        assertTrue(BaseApplication.sFirstStartApp);

        // Two days is 172,800,000 ms, past the one-day window, so the flag is off after the next
        // check.
        OrangePrefs.getInstance().putLong("first_start_app_time", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L);
        BaseApplication.initFirstStartAppTag();
        assertFalse(BaseApplication.sFirstStartApp);
    }
}
