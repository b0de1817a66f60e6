package tv.fun.orange.foods.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import app.common.device.StrategyConfig;
import app.core.GlobalApplication;
import app.recipe.RecipeSortAdapter;
import tv.fun.com.funnet.proxy.ProxyHost;
import tv.fun.orange.R;
import tv.fun.orange.customize.DeviceStrategyImpl;

/** Recipes: the category screen lists the categories and the recipes of the first; a recipe's detail lists its ingredients. */
@RunWith(RobolectricTestRunner.class)
public class RecipeScreensTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        if (StrategyConfig.strategy == null) {
            StrategyConfig.setStrategy(new DeviceStrategyImpl());
        }
        GlobalApplication.getInstance().init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/food/recipe/tag", "{\"retCode\":\"200\",\"data\":{\"totalnum\":1,\"items\":[{\"id\":7,\"name\":\"Soups\"}]}}");
        serve("/food/recipe/detail", "{\"retCode\":\"200\",\"data\":{\"recipe_id\":5,\"name\":\"Tomato soup\","
                + "\"items\":[{\"id\":7,\"name\":\"Soups\",\"subTags\":[{\"id\":71,\"name\":\"Tomato soup\"},{\"id\":72,\"name\":\"Fish soup\"}]}],"
                + "\"major\":[{\"title\":\"Tomato\",\"note\":\"2\"},{\"title\":\"Egg\",\"note\":\"1\"}],\"cook_step\":[]}}");
        server.start();
        // The app's backup-address setting sends its content requests to this machine.
        ProxyHost.defaultHosts.clear();
        ProxyHost.defaultHosts.add("http://127.0.0.1:" + server.getAddress().getPort());
        ProxyHost.proxyEnabled = true;
    }

    @After
    public void tearDown() {
        ProxyHost.proxyEnabled = false;
        server.stop(0);
    }

    @Test
    public void foodsListsCategoriesAndTheFirstCategorysRecipes() throws Exception {
        final FoodsActivity activity = Robolectric.buildActivity(FoodsActivity.class).setup().get();
        waitFor(() -> activity.recipeAdapter.getItemCount() == 3);
        assertEquals(1, activity.titleAdapter.getItemCount());
        assertEquals(7, activity.titleSelectId);
        // A title row for the category, then its sub-categories.
        assertEquals(RecipeSortAdapter.VIEW_TYPE_TITLE, activity.recipeAdapter.getItemViewType(0));
        assertEquals("Fish soup", activity.recipeAdapter.getRecipeItems().get(2).getName());
        assertEquals(0, activity.recipeAdapter.getSortPosition(72));
    }

    @Test
    public void recipeDetailListsItsIngredients() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity.class).putExtra("recipe_id", 5);
        final RecipeDetailActivity activity = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        final GridLayout majors = activity.findViewById(R.id.major_container);
        waitFor(() -> majors.getChildCount() == 2);
        assertEquals("Tomato 2", ((TextView) majors.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.error_view).getVisibility());
    }

    private void serve(String path, String json) {
        server.createContext(path, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }
}
