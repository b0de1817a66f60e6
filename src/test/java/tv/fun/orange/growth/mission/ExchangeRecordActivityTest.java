package tv.fun.orange.growth.mission;

import static testsupport.LocalContent.waitForClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.growth.server.GrowthServiceStandIn;
import app.nav.PageRouter;
import testsupport.HomeScreen;
import tv.fun.orange.growth.R;

/** Exchange records, from the growth home: the user's records are fetched and listed; an exchange code opens its detail dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRecordActivityTest {
    static GrowthServiceStandIn service;

    @BeforeClass
    public static void serve() throws Exception {
        service = HomeScreen.growth();
    }

    @AfterClass
    public static void stop() {
        HomeScreen.stop(service);
    }

    @Test
    public void listsFetchedRecordsAndOpensCodeDetail() throws Exception {
        service.answer("/api/growth/exchange/records", "{\"records\":[{\"commodityId\":\"c1\",\"commodityName\":\"Movie ticket code\","
                + "\"commodityType\":\"exchangeCode\",\"code\":\"AB12\",\"status\":1,\"invalidTime\":\"2027-01-01\"},"
                + "{\"commodityId\":\"c2\",\"commodityName\":\"Cup\",\"commodityType\":\"product\",\"status\":0}]}");
        service.answer("/api/growth/mainPage", "{\"userInfo\":{\"accountId\":\"a1\",\"nickName\":\"Tom\",\"level\":2,\"points\":50},"
                + "\"tasks\":[{\"id\":12,\"name\":\"Sign in\",\"handleType\":\"sign_in\",\"isFinished\":1}]}");
        // the growth home, at its route, shows the user and missions and leads to the records
        PageRouter.openGrowthHome(RuntimeEnvironment.getApplication(), PageRouter.PAGE_GROWTH_FROM_OTHERS);
        final GrowthActivity home = Robolectric.buildActivity(GrowthActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitForClock(() -> home.userText.getText().length() > 0);
        assertEquals("Tom Lv2 橙分 50", home.userText.getText().toString());
        assertEquals("Sign in  ✓", home.missionsText.getText().toString());
        home.findViewById(R.id.growth_point_detail_btn).performClick();
        final ExchangeRecordActivity activity = Robolectric.buildActivity(ExchangeRecordActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitForClock(() -> activity.adapter.getItemCount() == 2);
        activity.recordView.measure(0, 0);
        activity.recordView.layout(0, 0, 960, 540);

        View row = activity.recordView.getChildAt(0);
        assertEquals("Movie ticket code", ((TextView) row.findViewById(R.id.tv_prize_name)).getText().toString());
        assertEquals("2027-01-01", ((TextView) row.findViewById(R.id.tv_end_time)).getText().toString());
        // the end date stands under the name, not over it
        assertTrue(row.findViewById(R.id.tv_prize_name).getBottom() <= row.findViewById(R.id.tv_end_time).getTop());
        assertEquals(View.GONE, activity.recordView.getChildAt(1).findViewById(R.id.tv_end_time).getVisibility());

        row.findViewById(R.id.ll_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ExchangeRecordDialog") != null);
    }

}
