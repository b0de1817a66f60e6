package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Navigation: the app's routes reach ARouter without its dex scan, for screens and for services. */
@RunWith(RobolectricTestRunner.class)
public class RouteTableTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void routedScreenOpensAndRoutedServiceIsFound() {
        PageRouter.openOrderList(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started", started);
        assertEquals("app.account.order.OrderListActivity", started.getComponent().getClassName());

        AdMonitor monitor = ActivityManager2.getInstance().monitor();
        assertNotNull("advert monitor not routed", monitor);
        assertTrue(monitor.getClass().getName().endsWith("UrlBeanAdvert"));
    }
}
