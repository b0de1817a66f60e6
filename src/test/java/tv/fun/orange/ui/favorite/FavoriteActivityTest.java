package tv.fun.orange.ui.favorite;

import static testsupport.LocalContent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import app.dao.FavoriteDao;

/** Favourites: what the user collected is read from the local store and listed on the favourites tab. */
@RunWith(RobolectricTestRunner.class)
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
        } finally {
            // The screen listens for favourite changes until it is destroyed.
            controller.destroy();
        }
    }

}
