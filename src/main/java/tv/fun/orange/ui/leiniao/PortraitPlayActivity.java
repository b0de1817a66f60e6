package tv.fun.orange.ui.leiniao;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The portrait video screen that the vertical retrieve list opens for a video; it shows the
 * video's name ("name" extra).
 */
public class PortraitPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("name"));
        setContentView(title);
    }
}
