/*
 * Shows the history layout on the shared recipe base screen, passing key events through unchanged
 * and ignoring the back key so it does not close the screen.
 */
package tv.fun.orange.foods.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import tv.fun.orange.R;

public class HistoryActivity extends BaseRecipeActivity{
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
    }

    @Override
    public void onBackPressed() {
        // The back key does nothing on this screen
    }
}
