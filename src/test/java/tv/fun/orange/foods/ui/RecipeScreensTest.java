/*
 * Walks the recipe screens by remote key against a local server that serves categories, a
 * sub-category tree, one recipe list and one recipe detail with eight steps. Each screen is
 * started through PageRouter or a key press, taken from the app's started-activity queue by
 * open(), and built by Robolectric. Key presses go through press(), which first draws a frame,
 * then idles the clock and waits for the loading bar to close. Snapshots of each screen are
 * written under target/ as it is reached.
 */
package tv.fun.orange.foods.ui;

import static testsupport.LocalContent.reply;
import static testsupport.LocalContent.waitForClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.nav.PageRouter;
import testsupport.HomeScreen;
import tv.fun.orange.R;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.media.bean.foods.RecipeTeachImageBean;

/** Recipes by remote: categories on the left, a category's sub-categories, a sub-category's recipes, a recipe's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class RecipeScreensTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HomeScreen.newServer();
        serve("/food/recipe/tag", "{\"retCode\":\"200\",\"data\":{\"totalnum\":2,\"items\":[{\"id\":7,\"name\":\"Soups\"},{\"id\":8,\"name\":\"Desserts\"}]}}");
        serve("/food/recipe/toptag/tree", "{\"retCode\":\"200\",\"data\":{\"items\":[{\"id\":7,\"name\":\"Soups\",\"subTags\":["
                + "{\"id\":71,\"name\":\"Tomato soup\"},{\"id\":72,\"name\":\"Fish soup\"}]}]}}");
        serve("/food/recipebytag", "{\"retCode\":\"200\",\"data\":{\"totalnum\":1,\"items\":[{\"recipe_id\":5,\"name\":\"Grandma's tomato soup\"}]}}");
        // Builds eight step objects with positions 1 to 8, with a comma before every object but
        // the first, to make a valid JSON array.
        StringBuilder steps = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            steps.append(i > 1 ? "," : "").append("{\"position\":").append(i).append(",\"content\":\"Step ").append(i).append("\"}");
        }
        serve("/food/recipe/detail", "{\"retCode\":\"200\",\"data\":{\"recipe_id\":5,\"name\":\"Tomato soup\",\"cook_time\":\"20 min\",\"cook_difficulty\":\"Easy\","
                + "\"major\":[{\"title\":\"Tomato\",\"note\":\"2\"},{\"title\":\"Egg\",\"note\":\"1\"}],\"cook_step\":[" + steps + "]}}");
        HomeScreen.serve(server);
    }

    @AfterClass
    public static void stopServer() {
        HomeScreen.stop(server);
    }

    @Test
    public void remoteMovesThroughCategoriesListsAndDetails() throws Exception {
        // Focus follows the remote keys only outside touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // Starts the foods screen by intent; open() then takes that intent from the queue and
        // builds the activity from it.
        PageRouter.openFoods(RuntimeEnvironment.getApplication(), null, null);
        final FoodsActivity foods = open(FoodsActivity.class);
        // Waits until the recipe adapter and the category list are both filled from the served
        // data.
        waitForClock(() -> foods.recipeAdapter.getItemCount() == 3 && foods.titleRecyclerView.getChildCount() == 2);
        // The first served category, id 7, is selected at the start.
        assertEquals(7, foods.titleSelectId);
        waitForClock(() -> foods.titleRecyclerView.getChildAt(0).hasFocus());
        HomeScreen.snapshot(foods, "target/recipe_foods.png");

        // Down on the categories picks the second one.
        press(foods, KeyEvent.KEYCODE_DPAD_DOWN);
        waitForClock(() -> foods.titleRecyclerView.getChildAt(1).hasFocus());
        // Position 1 is the second category, Desserts.
        assertEquals(1, foods.titlePosition);
        press(foods, KeyEvent.KEYCODE_DPAD_UP);
        waitForClock(() -> foods.titleRecyclerView.getChildAt(0).hasFocus());

        // Right to the sub-categories; OK on one opens its recipes.
        press(foods, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitForClock(() -> foods.contentRecyclerView.hasFocus());
        View cell = foods.contentRecyclerView.getFocusedChild();
        // Each sub-category cell is at most a fifth of the list's width.
        assertTrue(cell.getWidth() <= foods.contentRecyclerView.getWidth() / 5);
        press(foods, KeyEvent.KEYCODE_DPAD_CENTER);
        final RecipeListActivity list = open(RecipeListActivity.class);
        // The sub-category with OK on it is the first one in the tree, id 71.
        assertEquals(71, list.recipeId);
        waitForClock(() -> list.recyclerView.getChildCount() == 1);
        HomeScreen.snapshot(list, "target/recipe_list.png");

        // The list's rows are the home screen's media cards; a recipe opens its detail.
        RecipeTeachImageBean.DataBean.ItemsBean recipe = (RecipeTeachImageBean.DataBean.ItemsBean) list.adapter.getItem(0);
        PageRouter.openRecipeDetail(list, recipe.getRecipe_id());
        final RecipeDetailActivity detail = open(RecipeDetailActivity.class);
        final GridLayout majors = detail.findViewById(R.id.major_container);
        waitForClock(() -> majors.getChildCount() == 2 && detail.cookStepContainer.getChildCount() == 8);
        // The ingredient text joins the title and the note with one space.
        assertEquals("Tomato 2", ((TextView) majors.getChildAt(0)).getText().toString());
        HomeScreen.snapshot(detail, "target/recipe_detail.png");
        // Down from the recipe through its ingredients to the steps' last row, which scrolls into the screen whole.
        ScrollView scroll = (ScrollView) detail.container.getParent();
        for (int i = 0; i < 4; i++) {
            press(detail, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        View lastRow = detail.cookStepContainer.getChildAt(4);
        assertTrue(lastRow.hasFocus());
        // Window coordinates; at[1] is the row's top edge, so adding its height gives the bottom
        // edge that must fit in the scroll view.
        int[] at = new int[2];
        lastRow.getLocationInWindow(at);
        // The page must have scrolled, and the row's bottom edge must lie within the scroll view's
        // height.
        assertTrue(scroll.getScrollY() > 0);
        assertTrue(at[1] + lastRow.getHeight() <= scroll.getHeight());
        HomeScreen.snapshot(detail, "target/recipe_detail_steps.png");
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // Takes the next queued start and fails if it is for another screen, so each open()
        // consumes exactly one start.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        return activity;
    }

    /** A remote key, after a frame is drawn (the lists move focus only onto drawn views); then the user waits for the list's scroll and the screen's delayed loads. */
    private static void press(Activity activity, int key) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Draws one frame into a throwaway bitmap first, because the lists move focus only onto
        // views that have been drawn.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        HomeScreen.press(activity, key);
        // Gives list scrolling and the screen's delayed loads 600 ms of clock time.
        HomeScreen.idle(600);
        waitForClock(() -> !LoadingBar.getInstance().isShowing());
    }

    private static void serve(String path, String json) {
        // Every request to the path gets the same fixed JSON answer.
        server.createContext(path, exchange -> reply(exchange, json));
    }
}
