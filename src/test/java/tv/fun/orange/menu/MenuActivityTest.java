/*
 * Seeds one favourite video in the favourites store and opens the menu with the unfavourite type
 * and that video's data as a parcelable extra. It checks the first entry's label, clicks it, then
 * polls the store until the video is gone. Store reads go through stored, which searches the vplay
 * favourites JSON for the quoted id.
 */
package tv.fun.orange.menu;

import static testsupport.LocalContent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import app.dao.FavoriteDao;
import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;

/** Menu: on a liked video in the favourites list the menu offers to unlike it, and doing so removes it from the store. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void unlikesAVideoFromTheFavouritesMenu() throws Exception {
        FavoriteDao.getInstance().insertFavoriteSimple("v1", "vplay", "Clip", "", "", "");
        // The write may finish after the call returns, so the test waits for the store to report
        // it.
        waitFor(() -> stored("v1"));

        MediaExtend video = new MediaExtend();
        video.setMedia_id("v1");
        video.setAction_template("vplay");
        video.setName("Clip");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)
                .putExtra(FunMenuConstant.FUN_MENU_TYPE, FunMenuConstant.MENU_CAN_UNFAVORITE)
                .putExtra(FunMenuConstant.FUN_MENU_MEDIA_DATA, FunMenuConstant.toParcelable(video));
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();

        // The first menu entry is expected to carry the unfavourite label string.
        assertEquals("取消赞", ((TextView) activity.menuView.getChildAt(0).findViewById(R.id.tv_fun_menu_text)).getText().toString());
        activity.menuView.getChildAt(0).performClick();
        waitFor(() -> !stored("v1"));
        assertFalse(stored("v1"));
    }

    private static boolean stored(String id) {
        String json = FavoriteDao.getInstance().getFavoritesJson("vplay");
        // The id is searched with its quotes, so "v1" does not match inside "v10"; a null JSON
        // counts as not stored.
        return json != null && json.contains("\"" + id + "\"");
    }

}
