package com.ralsadex.rotatingscreen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TclRotatingScreenTest {

    /** The player turns the screen to landscape preemptively; only it may turn it back without preempting. */
    @Test
    public void onlyTheOwnerTurnsTheScreenBackWithoutPreempting() {
        TclRotatingScreen screen = TclRotatingScreen.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(screen.rotate(1, "player", true));
        assertFalse(screen.rotate(0, "other", false));
        assertTrue(screen.rotate(0, "player", false));
        assertTrue(screen.rotate(0, "other", false));
    }
}
