package tv.fun.orange.ui.news;

import android.os.Bundle;
import android.support.annotation.Nullable;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;

/**
 * The news screen. Its play list rows show the pause glyph while the screen is paused.
 */
public class NewsHomeActivity extends BaseUMActivity {
    public static boolean sPaused;

    public static boolean isPaused() {
        return sPaused;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isFinishing()) {
            setContentView(R.layout.activity_news_home_layout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        sPaused = true;
    }
}
