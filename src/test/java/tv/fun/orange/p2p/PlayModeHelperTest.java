/*
 * Checks the proxy that PlayModeHelper starts. After its worker looper and the main looper are
 * drained, the helper must be in P2P mode and the proxy must hold a connectivity receiver. Two
 * tasks are then added with one callback collecting the replies. The http address comes back
 * unchanged as play_url with error code 0, and the fsp address fails with -1.
 */
package tv.fun.orange.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import tv.fun.p2p.P2P;

/** P2P: the app starts the proxy through PlayModeHelper, and an added task comes back as a play address. */
@RunWith(RobolectricTestRunner.class)
public class PlayModeHelperTest {

    @Test
    public void startsProxyAndTurnsTasksIntoPlayUrls() {
        // the app start has started the proxy (once a process: an earlier test's start may have)
        final P2P p2p = PlayModeHelper.getInstance().getP2p();
        assertNotNull(p2p);
        idle(p2p);
        assertTrue(PlayModeHelper.getInstance().isP2pMode());
        // set only as the started proxy registers it for connectivity changes
        assertNotNull(p2p.connectivityReceiver);

        final List<JSONObject> replies = new ArrayList<>();
        P2P.P2PCallback callback = new P2P.P2PCallback() {
            @Override
            public void onP2PResponse(int command, int status, int mode, JSONObject response) {
                // Replies are collected in arrival order, so index 0 belongs to the first task.
                replies.add(response);
            }
        };
        p2p.addTask("http://cdn.test/movie/e1.mp4", "e1", null, false, callback);
        idle(p2p);
        assertEquals(1, replies.size());
        assertEquals(0, replies.get(0).optInt("error_code", -1));
        assertEquals("http://cdn.test/movie/e1.mp4", replies.get(0).optString("play_url"));
        // The current infohash is the http address without its scheme.
        assertEquals("cdn.test/movie/e1.mp4", p2p.currentInfohash);

        // An fsp address only the P2P kernel can fetch: the task fails and gives no address.
        p2p.addTask("fsp://abcdef|vt=3", "e2", null, false, callback);
        idle(p2p);
        assertEquals(2, replies.size());
        assertEquals(-1, replies.get(1).optInt("error_code"));
    }

    /**
     * The worker looper is drained first, so anything it posts to the main looper is run by the
     * second idle.
     */
    private static void idle(P2P p2p) {
        shadowOf(p2p.workHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
