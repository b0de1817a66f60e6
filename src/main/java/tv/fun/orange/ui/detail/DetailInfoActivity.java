/*
 * Shows the "intent_content" string extra in a TextView inside a ScrollView, so long text can
 * scroll. A missing extra shows an empty view.
 */
package tv.fun.orange.ui.detail;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The full description of a media, opened from its detail page ("intent_content" extra).
 */
public class DetailInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(this);
        content.setText(getIntent().getStringExtra("intent_content"));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        setContentView(scroll);
    }
}
