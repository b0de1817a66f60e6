package tv.fun.orange.foods.ui;

import android.support.v4.app.FragmentActivity;

public class BaseRecipeActivity extends FragmentActivity {

    /** True while the screen can still show a load's result. */
    public boolean isHostAlive() {
        return !isFinishing() && !isDestroyed();
    }
}
