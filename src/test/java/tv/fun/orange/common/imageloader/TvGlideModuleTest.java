package tv.fun.orange.common.imageloader;

import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.device.StrategyConfig;
import app.core.GlobalApplication;
import tv.fun.orange.customize.DeviceStrategyImpl;

/** Glide starts with the app's module: its request managers are the app's GlideRequests. */
@RunWith(RobolectricTestRunner.class)
public class TvGlideModuleTest {
    @Before
    public void setUp() {
        // what the application sets up at start
        GlobalApplication.getInstance().setApplication(RuntimeEnvironment.getApplication());
        StrategyConfig.setStrategy(new DeviceStrategyImpl());
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void glideUsesTheAppModule() {
        assertTrue(Glide.with(RuntimeEnvironment.getApplication()) instanceof GlideRequests);
    }
}
