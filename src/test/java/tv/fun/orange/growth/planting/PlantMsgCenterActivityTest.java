package tv.fun.orange.growth.planting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.growth.GrowthManager;
import app.growth.api.GrowthRequests;
import app.growth.server.GrowthServiceStandIn;
import tv.fun.orange.growth.R;

/** Message centre: pulled messages are listed newest first, the friend's name marked, and each unread one is reported read. */
@RunWith(RobolectricTestRunner.class)
public class PlantMsgCenterActivityTest {
    private GrowthServiceStandIn service;

    @Before
    public void setUp() throws Exception {
        service = new GrowthServiceStandIn();
        GrowthRequests.setHost(service.url());
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void listsPulledMessagesAndReportsThemRead() throws Exception {
        service.addMessage(true, "{\"msgId\":\"m1\",\"friendId\":\"f1\",\"friendSex\":1,\"status\":0,"
                + "\"content\":\"(Bo) watered your tree\",\"updateTime\":\"2026/12/01 10:00:00\"}");
        service.addMessage(false, "{\"msgId\":\"s1\",\"status\":0,\"content\":\"【Notice】 Fruit is ripe\","
                + "\"updateTime\":\"2026/12/02 10:00:00\"}");
        final MsgRecords records = GrowthManager.getInstance().getPlantingManager().getMsgRecords();
        GrowthManager.getInstance().getPlantingManager().loadMessages();
        waitFor(() -> records.getMessages().size() == 2);

        final PlantMsgCenterActivity activity = Robolectric.buildActivity(PlantMsgCenterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.mAdapter.getItemCount());
        assertEquals("s1", activity.mAdapter.getMessage(0).getMsgId());
        activity.mRecyclerView.measure(0, 0);
        activity.mRecyclerView.layout(0, 0, 960, 540);
        TextView first = activity.mRecyclerView.getChildAt(0).findViewById(R.id.msg_center_txt);
        assertEquals("Notice Fruit is ripe", first.getText().toString());
        TextView second = activity.mRecyclerView.getChildAt(1).findViewById(R.id.msg_center_txt);
        assertEquals(" Bo  watered your tree", second.getText().toString());

        waitFor(() -> service.readMessageIds().size() == 2);
        assertEquals(1, records.getMsgStatus("s1"));
        assertTrue(service.readMessageIds().containsAll(java.util.Arrays.asList("m1", "s1")));
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
