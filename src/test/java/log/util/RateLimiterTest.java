/*
 * Checks RateLimiter with a quota of two: after two increments the same day is refused, and the
 * instant exactly 24 hours later is allowed again, so the count is kept per day.
 */
package log.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateLimiterTest {
    @Test
    public void quotaIsSpentWithinADayAndRenewedOnTheNext() {
        RateLimiter limiter = new RateLimiter(RuntimeEnvironment.getApplication(), 2);
        // A fixed instant, so the result does not depend on when the test runs.
        Date day = new Date(1_700_000_000_000L);
        assertTrue(limiter.canProceedAt(day));
        limiter.increment();
        limiter.increment();
        assertFalse(limiter.canProceedAt(day));
        assertTrue(limiter.canProceedAt(new Date(day.getTime() + 24 * 3600_000L)));
    }
}
