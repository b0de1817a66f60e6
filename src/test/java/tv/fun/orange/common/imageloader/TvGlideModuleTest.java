package tv.fun.orange.common.imageloader;

import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Glide starts with the app's module: its request managers are the app's GlideRequests. */
@RunWith(RobolectricTestRunner.class)
public class TvGlideModuleTest {
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void glideUsesTheAppModule() {
        assertTrue(Glide.with(RuntimeEnvironment.getApplication()) instanceof GlideRequests);
    }
}
