/*
 * Shared helpers for the screen tests. freshEventBus drops EventBus's default instance, the reply
 * methods answer an HttpServer exchange with status 200, and picture makes a plain PNG to serve.
 * waitFor and waitForClock loop on the main looper until a condition holds. waitFor runs only what
 * is due and sleeps in real time for background threads, while waitForClock also moves the
 * looper's clock so that delayed posts fall due.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;

import org.greenrobot.eventbus.EventBus;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** What the screen tests share: a served answer, and waiting on the main looper for a condition. */
public final class LocalContent {
    private LocalContent() {
    }

    /**
     * A new process's event bus. A test that ends while a background thread posts to the main thread leaves the
     * delivery queued on the main looper; Robolectric drops it, and the bus that the JVM keeps then waits for it
     * for good, handing later tests no event posted off the main thread.
     */
    public static void freshEventBus() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Sets the static field to null; EventBus.getDefault builds a new bus on its next call.
        bus.set(null, null);
    }

    /** Answers the exchange with 200 and the text, as the content server would. */
    public static void reply(HttpExchange exchange, String text) throws IOException {
        // Encoded to UTF-8 first, so the length sent is a byte count, not a character count.
        reply(exchange, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers the exchange with 200 and the bytes. */
    public static void reply(HttpExchange exchange, byte[] body) throws IOException {
        // A positive length sends a fixed-length body, while an empty body gives 0, which
        // HttpServer treats as chunked.
        exchange.sendResponseHeaders(200, body.length);
        // Closing the body stream ends the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64x36 PNG of one colour (0xRRGGBB), as a served picture. */
    public static byte[] picture(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 36; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** Runs what is due on the main looper until the condition holds, for fifteen seconds at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is in wall-clock time, because the background threads doing the work run in
        // real time.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The sleep gives those threads time before the next check.
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }

    /**
     * Runs the main looper's clock on, 100 ms a step (the screens' own delays pass on it), until the
     * condition holds, for a minute at most.
     */
    public static void waitForClock(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Each step advances 100 ms of looper time; a 20-second delay thus needs 200 steps, at
            // least about 4 s of real time with the 20 ms sleeps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
