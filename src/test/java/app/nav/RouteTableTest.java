package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.device.StrategyConfig;
import app.core.GlobalApplication;
import tv.fun.orange.customize.DeviceStrategyImpl;

/** Navigation: the app's routes reach ARouter without its dex scan, for screens and for services. */
@RunWith(RobolectricTestRunner.class)
public class RouteTableTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StrategyConfig.setStrategy(new DeviceStrategyImpl());
        GlobalApplication.getInstance().init(app);
        RouteTable.init(app);
    }

    @Test
    public void routedScreenOpensAndRoutedServiceIsFound() {
        ARouter.getInstance().build("/funActivity/funact").navigation(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started", started);
        assertEquals("tv.fun.funactivity.FunActivity", started.getComponent().getClassName());

        AdMonitor monitor = ActivityManager2.getInstance().monitor();
        assertNotNull("advert monitor not routed", monitor);
        assertTrue(monitor.getClass().getName().endsWith("UrlBeanAdvert"));
    }
}
