/*
 * Stores the "mediaId" string extra of the starting intent in a public field and shows an empty
 * FrameLayout as its content.
 */
package tv.fun.orange.sxgdflashvideo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/** The short-video screen that a shining row opens for one video: it keeps the media id it is given. */
public class FlashVideoActivity extends Activity {
    public String mediaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the starting intent carries no such extra.
        mediaId = getIntent().getStringExtra("mediaId");
        setContentView(new FrameLayout(this));
    }
}
