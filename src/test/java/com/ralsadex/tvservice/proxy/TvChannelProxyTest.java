/*
 * Checks that TvChannelProxy's receiver for ACTION_CHANNEL_UPDATE, on a full update, empties the
 * DVB-C list and reloads it from the device, which has no channels here. The receiver runs on the
 * main looper, and further work goes to the proxy's own thread, so each looper is idled in turn.
 */
package com.ralsadex.tvservice.proxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralsadex.tosapi.model.DvbChannelInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TvChannelProxyTest {

    /** A full channel update broadcast drops the cached lists and reloads them from the device (empty here). */
    @Test
    public void channelUpdateBroadcastReloadsTheChannelLists() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the singleton gives a proxy registered with this test's application.
        TvChannelProxy.sInstance = null;
        TvChannelProxy proxy = TvChannelProxy.getInstance(app);
        proxy.mChannelListDVBC.add(new DvbChannelInfo());

        Intent update = new Intent(TvChannelProxy.ACTION_CHANNEL_UPDATE);
        // Both channel ids are -1 and updateAll is true, which is the full-update case this test
        // covers.
        update.putExtra("channelId_0", -1);
        update.putExtra("channelId_1", -1);
        update.putExtra("updateAll", true);
        app.sendBroadcast(update);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(proxy.mChannelListDVBC.isEmpty());

        // Idling the proxy thread's looper runs the work the broadcast posted there; only then is
        // mCleared expected to be false.
        Shadows.shadowOf(proxy.mThread.getLooper()).idle();
        assertFalse(proxy.mCleared);
    }
}
