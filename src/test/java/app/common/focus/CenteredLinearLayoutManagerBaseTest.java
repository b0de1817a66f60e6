/*
 * Builds a horizontal list of 20 focusable 200-pixel items in a 1000-pixel activity, focuses item
 * 4 and checks that, after scrolling, its centre sits at the list's centre. The main looper is
 * idled once for the first layout and again, for two seconds, for the scroll.
 */
package app.common.focus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A TV list centres the item that takes focus: the focus request reaches the manager's own scroll. */
@RunWith(RobolectricTestRunner.class)
public class CenteredLinearLayoutManagerBaseTest {
    private static final int WIDTH = 1000;
    private static final int ITEM = 200;

    @Test
    public void focusedItemIsScrolledToTheCentre() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new CenteredLinearLayoutManagerBase(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setFocusable(true);
                view.setLayoutParams(new RecyclerView.LayoutParams(ITEM, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        // 1000 wide shows five items: item 4 first lies at 800..1000, with its centre at 900.
        activity.setContentView(list, new ViewGroup.LayoutParams(WIDTH, 300));
        shadowOf(Looper.getMainLooper()).idle();

        View item = list.getLayoutManager().findViewByPosition(4);
        item.requestFocus();
        // Two seconds of main-looper time let the scroll started by the focus change run to its
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View focused = list.getLayoutManager().findViewByPosition(4);
        // Centred means left 400 for a 200-wide item, so the list must have scrolled 400 pixels
        // since the first layout.
        assertEquals(WIDTH / 2, focused.getLeft() + focused.getWidth() / 2);
    }
}
