package tv.fun.orange.ui.favorite;

import static testsupport.LocalContent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.dao.FavoriteDao;
import testsupport.HomeScreen;
import tv.fun.orange.R;

/** Favourites: what the user collected is read from the local store and listed on the favourites tab, under a tab strip whose names stand apart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class FavoriteActivityTest {

    @Test
    public void listsTheCollectedMedia() throws Exception {
        FavoriteDao.getInstance().insertFavoriteSimple("m1", "mplay", "Film", "", "", "");
        waitFor(() -> !TextUtils.isEmpty(FavoriteDao.getInstance().getFavoritesJson("mplay"))
                && FavoriteDao.getInstance().getFavoritesJson("mplay").contains("m1"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class)
                .putExtra("index", FavoriteActivity.TAB_FAV_INDEX);
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class, intent).setup();
        final FavoriteActivity activity = controller.get();
        try {
            waitFor(() -> activity.getInnerRecyclerView().getAdapter() != null);
            assertEquals(1, activity.getInnerRecyclerView().getAdapter().getItemCount());
            assertEquals(View.VISIBLE, activity.getInnerRecyclerView().getVisibility());
            ViewGroup tabs = (ViewGroup) activity.getTabIndicator().getChildAt(0);
            for (int i = 1; i < tabs.getChildCount(); i++) {
                View before = tabs.getChildAt(i - 1).findViewById(R.id.tab_title);
                View after = tabs.getChildAt(i).findViewById(R.id.tab_title);
                assertTrue("tab " + i + " stands apart", locationX(before) + before.getWidth() - before.getPaddingRight() + 8
                        <= locationX(after) + after.getPaddingLeft());
            }
            HomeScreen.snapshot(activity, "target/favorite_tabs.png");
        } finally {
            // The screen listens for favourite changes until it is destroyed.
            controller.destroy();
        }
    }

    private static int locationX(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0];
    }
}
