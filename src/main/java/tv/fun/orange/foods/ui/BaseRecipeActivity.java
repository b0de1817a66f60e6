package tv.fun.orange.foods.ui;

import android.support.v4.app.FragmentActivity;

/**
 * Adds nothing of its own to FragmentActivity; recipe screens extend it.
 */
public class BaseRecipeActivity extends FragmentActivity {
}
