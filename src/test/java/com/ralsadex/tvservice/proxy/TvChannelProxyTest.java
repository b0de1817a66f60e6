/*
 * Checks how TvChannelProxy handles a full channel-update broadcast. The main-thread receiver
 * empties the cached lists and sets mCleared. The refill then runs on the proxy's own handler
 * thread, after which mCleared is false again. The second test blocks that handler thread with a
 * latch, so a query arrives while the lists are cleared, and checks that the query and the refill
 * both finish.
 */
package com.ralsadex.tvservice.proxy;

import static org.junit.Assert.assertEquals;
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

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TvChannelProxyTest {

    /** A full channel update broadcast drops the cached lists and reloads them from the device (empty here). */
    @Test
    public void channelUpdateBroadcastReloadsTheChannelLists() {
        Application app = RuntimeEnvironment.getApplication();
        // Drops the cached singleton, so this test's proxy registers on this application and
        // starts with fresh lists.
        TvChannelProxy.sInstance = null;
        TvChannelProxy proxy = TvChannelProxy.getInstance(app);
        proxy.mChannelListDVBC.add(new DvbChannelInfo());

        Intent update = new Intent(TvChannelProxy.ACTION_CHANNEL_UPDATE);
        // Both channel ids are -1 and updateAll is true, the form these tests use for a full
        // update.
        update.putExtra("channelId_0", -1);
        update.putExtra("channelId_1", -1);
        update.putExtra("updateAll", true);
        app.sendBroadcast(update);
        // Only the main looper runs here, so the receiver has cleared the list but the refill on
        // the proxy thread has not run yet.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(proxy.mChannelListDVBC.isEmpty());

        // Draining the proxy's own looper runs the refill; with no channels on the device the list
        // stays empty and mCleared is reset.
        Shadows.shadowOf(proxy.mThread.getLooper()).idle();
        assertFalse(proxy.mCleared);
    }

    /**
     * A query that comes between a full update's clearing and the refill waits for the refill
     * without keeping the refill out: both finish.
     */
    @Test
    public void queryDuringAFullUpdateWaitsForTheRefill() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TvChannelProxy.sInstance = null;
        final TvChannelProxy proxy = TvChannelProxy.getInstance(app);
        final CountDownLatch refillMayRun = new CountDownLatch(1);
        // Holds the proxy's handler thread until the latch opens, so the refill queued by the
        // broadcast waits behind it and the cleared state lasts.
        proxy.mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    refillMayRun.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });

        Intent update = new Intent(TvChannelProxy.ACTION_CHANNEL_UPDATE);
        update.putExtra("channelId_0", -1);
        update.putExtra("channelId_1", -1);
        update.putExtra("updateAll", true);
        app.sendBroadcast(update);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(proxy.mCleared);

        final AtomicInteger result = new AtomicInteger(-1);
        Thread query = new Thread(new Runnable() {
            @Override
            public void run() {
                // A selection on service type 1; 0 rows are expected once the refill finds no
                // channels.
                result.set(proxy.queryTVServices("service_type=1", null, null));
            }
        });
        query.setDaemon(true);
        query.start();
        // Waits until the query thread is parked in a timed wait, i.e. waiting for the refill,
        // before letting the refill run. A thread that has already ended also stops the loop.
        while (query.getState() != Thread.State.TIMED_WAITING && query.isAlive()) {
            Thread.sleep(10);
        }
        refillMayRun.countDown();

        // Bounded join: a query that never wakes fails the next assertion instead of hanging the
        // test, and the daemon flag keeps such a thread from holding the JVM open.
        query.join(5000);
        assertFalse(query.isAlive());
        assertFalse(proxy.mCleared);
        assertEquals(0, result.get());
    }
}
