package tv.fun.orange.media.ui;

import static testsupport.LocalContent.reply;
import static testsupport.LocalContent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import app.media.click.MediaClickHelper;
import tv.fun.orange.media.bean.MediaExtend;

/** Retrieve by filters: a retrieve item opens the page on its default tab's list, and a card opens its media by the OK key. */
@RunWith(RobolectricTestRunner.class)
public class RetrieveActivityTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/tabs", "{\"retCode\":\"200\",\"data\":{\"name\":\"Films\",\"items\":["
                + "{\"name\":\"All\",\"content_id\":\"1\",\"action_template\":\"retrieve\",\"url\":\"http://content.example/rlist?c=1\"},"
                + "{\"name\":\"New\",\"content_id\":\"2\",\"action_template\":\"retrieve\",\"url\":\"http://content.example/rlist?c=2\"}]}}");
        serve("/rlist", "{\"retCode\":\"200\",\"data\":[{\"media_id\":\"m1\",\"name\":\"One\",\"action_template\":\"mplay\"},"
                + "{\"media_id\":\"m2\",\"name\":\"Two\",\"action_template\":\"mplay\"}]}");
        server.start();
        // The app's backup-address setting, read by the start: content requests go to this machine.
        System.setProperty("backup.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("backup.host");
        server.stop(0);
    }

    @Test
    public void showsTheDefaultTabsListAndOpensACard() throws Exception {
        MediaExtend item = new MediaExtend();
        item.setAction_template("retrieve");
        item.setUrl("http://content.example/tabs?channel=movie");
        item.setDefault_index("2");
        MediaClickHelper.handleMediaClick(RuntimeEnvironment.getApplication(), item);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final RetrieveActivity activity = Robolectric.buildActivity(RetrieveActivity.class, intent).setup().get();
        waitFor(() -> activity.recyclerView.getAdapter() != null && activity.recyclerView.getAdapter().getItemCount() > 0);
        assertEquals(1, activity.selectedTabIndex);
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());

        // The remote moves to the first card and presses OK: the card's media opens.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        activity.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        waitFor(() -> activity.recyclerView.getChildCount() > 0);
        View card = activity.recyclerView.getLayoutManager().findViewByPosition(0);
        assertNotNull(card);
        card.requestFocus();
        View decor = activity.getWindow().getDecorView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("m1", opened.getStringExtra("media_id"));
    }

    private static void serve(String path, String json) {
        server.createContext(path, exchange -> {
            reply(exchange, json);
        });
    }

}
