/*
 * Drives TreasureBoxDialog end to end at a fixed landscape size, against a growth service that
 * HomeScreen runs for the whole class. Each test calls open(), which queues the server's answers
 * for the planting page, box preload and box open. It then starts the planting screen, waits for
 * the two preloaded boxes and clicks the box button. The tests press the dialog and check the open
 * request sent, the prize dialog and the box's status in ResourceManager, including when back or a
 * stop comes before the reply. The static screen field keeps the last opened activity so a test
 * can pause and stop it.
 */
package tv.fun.orange.growth.planting;

import static testsupport.LocalContent.waitForClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.nav.PageRouter;
import app.growth.resource.ResourceManager;
import app.growth.server.GrowthServiceStandIn;
import testsupport.HomeScreen;

/** Treasure dialog, from the planting screen's box button: the preloaded boxes are shown, the openable one is opened on the server and its prizes shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class TreasureBoxDialogTest {
    /**
     * Shared by all tests, and its recorded requests pile up across them; tests therefore count
     * from the size before their own click.
     */
    static GrowthServiceStandIn service;
    static ActivityController<PlantingActivity> screen;

    @BeforeClass
    public static void serve() throws Exception {
        service = HomeScreen.growth();
    }

    @AfterClass
    public static void stop() {
        HomeScreen.stop(service);
    }

    /** The planting screen with two boxes loaded (the second openable), and the treasure dialog opened from its box button. */
    static TreasureBoxDialog open() throws Exception {
        // Answers are queued before the screen starts, since the screen requests them while it is
        // being set up.
        service.answer("/api/growth/plant/mainPage", "{\"treeId\":\"apple\",\"nickName\":\"Tom\",\"level\":2,\"energy\":10,\"energyToUpgrade\":100}");
        // Box 1 has status 1 and box 2 status 0; the tests expect box 2 to be selected and its
        // status to become 1 once opened.
        service.answer("/api/growth/box/preload", "[{\"id\":\"1\",\"name\":\"Wood box\",\"vv\":0,\"status\":1},"
                + "{\"id\":\"2\",\"name\":\"Gold box\",\"vv\":0,\"status\":0}]");
        service.answer("/api/growth/box/open", "[{\"prizeId\":\"p1\",\"prizeName\":\"10 points\",\"prizeType\":\"points\",\"gainPoints\":10}]");
        // Without this, a list cached by an earlier test would meet the wait below at once, before
        // this screen has loaded anything.
        ResourceManager.getInstance().preloadBoxInfos = null; // as a new process has it
        // the planting screen loads the boxes, and its box button opens them
        PageRouter.openPlanting(RuntimeEnvironment.getApplication());
        // Robolectric only records the Intent PageRouter sent; the activity is built from that
        // recorded Intent, so it gets the same extras.
        screen = Robolectric.buildActivity(PlantingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        PlantingActivity host = screen.get();
        // Waits, with the clock running, for both boxes from the preload answer before the box
        // button is clicked.
        waitForClock(() -> ResourceManager.getInstance().getPreloadBoxInfos() != null
                && ResourceManager.getInstance().getPreloadBoxInfos().size() == 2);
        host.findViewById(tv.fun.orange.growth.R.id.planting_box_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looks the dialog up by the tag it was added under; null here means the button did not
        // open it.
        return (TreasureBoxDialog) host.getSupportFragmentManager().findFragmentByTag("TreasureBoxDialog");
    }

    @Test
    public void opensTheFirstUnopenedBoxAndShowsItsPrizes() throws Exception {
        TreasureBoxDialog dialog = open();
        assertNotNull(dialog);
        FragmentManager fm = dialog.getFragmentManager();
        assertEquals(3, dialog.container.getChildCount()); // two boxes and the arrow between them
        // Box 2 is selected, the first box whose status is 0.
        assertEquals("2", "" + dialog.selectedBox.getId());
        HomeScreen.snapshot(dialog.getActivity(), "target/treasure-box.png", dialog.getDialog());

        // Requests seen so far, so get(sent) below is the one this click sends.
        int sent = service.received("/api/growth/box/open").size();
        // A click on the dialog's root view opens the selected box.
        dialog.getView().performClick();
        waitForClock(() -> fm.findFragmentByTag("NewPlantingPrizeDialog") != null);
        assertEquals("2", service.received("/api/growth/box/open").get(sent).getString("boxId"));
        // Index 1 is box 2; the reply marks it opened in ResourceManager's shared list.
        assertEquals(1, ResourceManager.getInstance().getPreloadBoxInfos().get(1).getStatus());
        assertFalse(EventBus.getDefault().isRegistered(dialog)); // the dismissed dialog no longer listens
    }

    @Test
    public void aSecondPressBeforeTheReplySendsNoSecondRequest() throws Exception {
        TreasureBoxDialog dialog = open();
        FragmentManager fm = dialog.getFragmentManager();
        int sent = service.received("/api/growth/box/open").size();
        dialog.getView().performClick();
        // The second click comes before any reply is handled, so the count must grow by exactly
        // one.
        dialog.getView().performClick();
        waitForClock(() -> fm.findFragmentByTag("NewPlantingPrizeDialog") != null);
        assertEquals(sent + 1, service.received("/api/growth/box/open").size());
    }

    @Test
    public void backWhileTheBoxOpensClosesTheDialogAndStillMarksTheBoxOpened() throws Exception {
        TreasureBoxDialog dialog = open();
        FragmentManager fm = dialog.getFragmentManager();
        dialog.getView().performClick();
        // Back goes to the dialog's window while the open request is still waiting for its reply.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        fm.executePendingTransactions(); // the dialog is gone before its reply is handled
        // The status still changes to 1 although the dialog is gone, so the opened state does not
        // depend on the dialog staying up.
        waitForClock(() -> ResourceManager.getInstance().getPreloadBoxInfos().get(1).getStatus() == 1);
        assertNull(fm.findFragmentByTag("TreasureBoxDialog"));
    }

    @Test
    public void aReplyAfterTheScreenStoppedClosesTheDialog() throws Exception {
        TreasureBoxDialog dialog = open();
        dialog.getView().performClick();
        screen.pause().stop(); // Home pressed while the box opens
        // The reply arrives after the stop; it still marks box 2 opened and the dialog is removed.
        waitForClock(() -> ResourceManager.getInstance().getPreloadBoxInfos().get(1).getStatus() == 1);
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("TreasureBoxDialog"));
    }

}
