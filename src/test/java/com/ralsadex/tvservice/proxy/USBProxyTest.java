/*
 * Checks that the USB receiver set up by the TV service follows media mount and eject broadcasts,
 * recording the mount state and path on the USBProxy singleton. The boot property is set and the
 * singleton cleared before the service is created, so the receiver and instance belong to this
 * test's application.
 */
package com.ralsadex.tvservice.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ralsadex.tvservice.AutoRunService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class USBProxyTest {

    /** The TV service's USB receiver follows a drive being mounted and ejected. */
    @Test
    public void usbReceiverFollowsMountAndEject() {
        ShadowSystemProperties.override("sys.boot_completed", "1");
        USBProxy.sInstance = null;
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(AutoRunService.class).create();

        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///mnt/usb/sda1")));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(USBProxy.sInstance.is_mount);
        assertEquals("/mnt/usb/sda1", USBProxy.sInstance.usb_path);

        // An eject with the same URI resets is_mount and empties usb_path.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_EJECT, Uri.parse("file:///mnt/usb/sda1")));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(USBProxy.sInstance.is_mount);
        assertEquals("", USBProxy.sInstance.usb_path);
    }
}
