/*
 * Tests AutoRunService as started on a booted device. Its ITclTvService binder forwards events
 * that EventNotify posts to registered listeners, and a device event brings up TDBProxy, whose
 * receiver then reads update-progress broadcasts. bootCompleted sets the boot property and clears
 * TDBProxy's singleton, so in each test the proxy can only have been created by that test's own
 * event.
 */
package com.ralsadex.tvservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tvmanager.IEventListener;
import com.ralsadex.tvmanager.ITclTvService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class AutoRunServiceTest {

    @Before
    public void bootCompleted() {
        ShadowSystemProperties.override("sys.boot_completed", "1");
        TDBProxy.sInstance = null;
    }

    /** Starting the service builds the TV service; its binder hands device events to a registered client until it unregisters. */
    @Test
    public void startedServiceForwardsDeviceEventsToRegisteredClients() throws Exception {
        AutoRunService service = Robolectric.buildService(AutoRunService.class).create().get();
        assertNotNull(service.tclTvService);

        // Goes through Stub.asInterface, as a client would, instead of calling the service object
        // directly.
        ITclTvService tv = ITclTvService.Stub.asInterface(service.tclTvService.asBinder());
        final int[] received = new int[2];
        // onEvent stores the type and first parameter; the assertions follow postEvent with no
        // looper idle, so delivery happens within the postEvent call.
        int id = tv.registerEventListener(32, new IEventListener.Stub() {
            @Override
            public void onEvent(int type, int p1, int p2, int p3, int p4) {
                received[0] = type;
                received[1] = p1;
            }
        });
        // A positive id marks a successful registration, and it is the handle that
        // unregisterListener needs.
        assertTrue(id > 0);

        EventNotify.postEvent(32, 7, 0, 0, 0);
        assertEquals(32, received[0]);
        assertEquals(7, received[1]);

        tv.unregisterListener(id);
        // After unregistering, the 8 must not arrive, so received[1] stays at 7.
        EventNotify.postEvent(32, 8, 0, 0, 0);
        assertEquals(7, received[1]);
    }

    /** The device's "TDB server start" event creates TDBProxy, whose receiver then takes the update progress broadcast. */
    @Test
    public void tdbReceiverTakesUpdateProgressOnceTheServerStarts() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(AutoRunService.class).create();
        EventNotify.postEvent(30, 1502, 0, 0, 0);
        assertNotNull(TDBProxy.sInstance);

        Intent progress = new Intent("com.ralsadex.versionUpdateApp.action.autotest_back");
        progress.putExtra("process", 0.5f);
        app.sendBroadcast(progress);
        // The broadcast is delivered through the main looper, so idling it runs the receiver
        // before the field is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.5f, TDBProxy.tdb_update_receiver.process, 0f);
    }
}
