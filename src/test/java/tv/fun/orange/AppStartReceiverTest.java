/*
 * Sends package-added and package-replaced broadcasts to the receiver that the manifest registers,
 * and checks that it starts the home screen only when the package in the data URI is this app's
 * own. The brand in AppConfig is set for the test and put back afterwards.
 */
package tv.fun.orange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppConfig;
import tv.fun.orange.ui.home.HomeActivity;

/** Package added or replaced: the manifest's receiver opens the home screen for this app's own package. */
@RunWith(RobolectricTestRunner.class)
public class AppStartReceiverTest {
    private final String brand = AppConfig.brand;

    @After
    public void restoreBrand() {
        AppConfig.brand = brand;
    }

    @Test
    public void ownPackageReplacedOpensHomeAndOtherPackagesDoNot() {
        // The test runs under this brand value; restoreBrand puts the earlier one back.
        AppConfig.brand = "anhuiyidong_orange";
        Application app = RuntimeEnvironment.getApplication();
        // Empties the queue of started activities, so getNextStartedActivity sees only what the
        // broadcasts start.
        shadowOf(app).clearNextStartedActivities();

        deliver(app, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app.getPackageName())));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());

        deliver(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:other.app")));
        // Null means the broadcast for another package started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Hands the broadcast to the receivers that the manifest registers for it. */
    private static void deliver(Application app, Intent intent) {
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(intent);
        // Exactly one manifest receiver must match; more or none fails the test before onReceive
        // is called.
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(app, intent);
    }
}
