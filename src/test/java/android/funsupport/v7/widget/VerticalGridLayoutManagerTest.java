/*
 * Lays out seven items with a two-row template in a measured RecyclerView under Robolectric, then
 * checks each child's position. setUp builds the list and forces one measure and layout pass at
 * 1200 by 800; the test only reads child bounds from that pass.
 */
package android.funsupport.v7.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.section.RowFilterGeneral7;

/**
 * The home waterfall's two-row template (RowFilterGeneral7 on a 12-span grid): the library's fill
 * must reach VerticalGridLayoutManager's own chunk layout, which puts item 0 across both rows and
 * items 4..6 in the second row from span 3.
 */
@RunWith(RobolectricTestRunner.class)
public class VerticalGridLayoutManagerTest {
    /**
     * With 12 spans, 1200 pixels make each span 100 wide and each 3-span item 300 wide.
     */
    private static final int WIDTH = 1200;
    private static final int ROW = 100;

    private RecyclerView list;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        VerticalGridLayoutManager layoutManager = new VerticalGridLayoutManager(activity, 12);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every item takes 3 of 12 spans, so four items fill a row: item 0 plus 1..3 in
                // the first, and item 0 beside 4..6 in the second.
                return 3;
            }
        });
        layoutManager.addTwoRowsTemplateFilter(new RowFilterGeneral7());
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                // the template's big item is as tall as two rows
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        viewType == 1 ? 2 * ROW : ROW));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public int getItemViewType(int position) {
                // View type 1 marks item 0, the only item made two rows tall.
                return position == 0 ? 1 : 0;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Seven items: the big one and two rows of three.
                return 7;
            }
        });
        activity.setContentView(list);
        // An exact measure and layout give the list fixed bounds without waiting on the main
        // looper; 800 tall holds both 100-pixel rows, so all seven are laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, WIDTH, 800);
    }

    private View at(int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void twoRowItemSpansBothRowsAndSecondRowStartsBelowFirst() {
        // All seven children exist only if the template layout ran.
        assertEquals(7, list.getChildCount());
        // item 0 stands beside both rows
        assertEquals(0, at(0).getTop());
        assertEquals(2 * ROW, at(0).getBottom());
        // items 1..3 form the first row beside it
        assertEquals(0, at(1).getTop());
        // Item 1 starts right after item 0's 3 spans: 1200 / 4 = 300.
        assertEquals(WIDTH / 4, at(1).getLeft());
        // items 4..6 form the second row, from span 3 on
        assertEquals(ROW, at(4).getTop());
        assertEquals(WIDTH / 4, at(4).getLeft());
        // Item 4 at span 3 is at 300, so item 5 sits at 600 and item 6 at span 9, 3 * 1200 / 4 =
        // 900.
        assertEquals(3 * WIDTH / 4, at(6).getLeft());
    }
}
