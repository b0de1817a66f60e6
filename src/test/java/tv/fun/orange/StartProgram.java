/*
 * Starts the program the way the launcher does: it looks up the package's launcher intent, builds
 * that activity with the manifest's Application, and lets it settle on the main looper. It then
 * draws the decor view into a bitmap and writes it as a PNG. The screen size and density come from
 * the @Config qualifiers, and native graphics mode lets the drawing hold real pixels.
 */
package tv.fun.orange;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program as the launcher would (the manifest's Application, then its launcher screen)
 * and leaves a picture of the screen in target/launcher.png. Run: mvn test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartProgram {
    @Test
    public void startLauncherScreen() throws Exception {
        // Uses the package manager's launcher entry, so the screen started is whatever the
        // manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        // Fails with ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window, so the decor view gets laid out with a real width and
        // height before it is drawn.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().visible().get();
        // 30 rounds advance the looper clock by 3 s in total, with 1.5 s of real sleep, so
        // background loads can post their results back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor size; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, which is the project root
        // under Maven.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
