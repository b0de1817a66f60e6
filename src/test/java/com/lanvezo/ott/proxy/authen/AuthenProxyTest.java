/*
 * Checks that AuthenProxy, started while the user profile reports signed out, keeps its status
 * receiver registered, and only on the login broadcast tells its listener and unregisters. A test
 * ContentProvider answers profile queries under the user authority with the login flag the test
 * sets.
 */
package com.lanvezo.ott.proxy.authen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.constants.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class AuthenProxyTest {

    /** The sign-in service's user profile, as the test sets it. */
    public static class ProfileProvider extends ContentProvider {
        /**
         * Static so the test flips it between queries; query reads it on each call.
         */
        static boolean logined;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One row, with IsLogined as "1" or "0".
            MatrixCursor cursor = new MatrixCursor(new String[] {"IsLogined"});
            cursor.addRow(new Object[] {logined ? "1" : "0"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query answers; getType, insert, delete and update return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** While signed out the receiver waits; the login broadcast tells the listeners once and removes it. */
    @Test
    public void loginBroadcastTellsListenersAndRemovesTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ProfileProvider.class, AppConstants.PROVIDER_AUTHORITIES_USER);
        ProfileProvider.logined = false;
        // An array so the anonymous listener can set the flag the test reads.
        final boolean[] told = {false};
        AuthenProxy proxy = new AuthenProxy();
        proxy.initialize(app, new IAuthenListener() {
            @Override
            public void onOssLogined() {
                told[0] = true;
            }
        }, false);
        // Signed out, the proxy keeps its receiver registered to wait for a login.
        assertTrue(proxy.statusReceiver.registered);
        assertFalse(told[0]);

        // The flag flips before the broadcast so the next profile query reads signed in.
        ProfileProvider.logined = true;
        app.sendBroadcast(new Intent("bestv.ott.action.logined"));
        // Idling the main looper delivers the broadcast to the receiver.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(told[0]);
        assertFalse(proxy.statusReceiver.registered);
    }
}
