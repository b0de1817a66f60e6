/*
 * Reacts to a row change in a filter page's first column. It records the focused view and selected
 * index, takes the FilterData at that index as the page's current data, and then refills every
 * later column from it. The last column gets the orders, and the others get the filters in order.
 * The tag notification is posted rather than sent directly. Everything goes through FilterPage's
 * static accessors on the page given at construction.
 */
package tv.fun.orange.media.wdiget;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import tv.fun.orange.media.adapters.FilterListAdapter;
import tv.fun.orange.media.bean.FilterObject;

/**
 * Listener for the first column: a row change there picks a new data set and reloads every other
 * column from it.
 */
public class FirstColumnSelectedListener implements AdapterView.OnItemSelectedListener {
    public final FilterPage page;

    public FirstColumnSelectedListener(FilterPage page) {
        this.page = page;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.d("FilterPage", "onItemSelected position=" + position);
        // The focused view comes from the current column's selection, not from the view argument.
        FilterPage.setFocusedView(this.page, FilterPage.getCurrentColumn(this.page).getListView().getSelectedView());
        // Stored before the data lookup below, which reads the index back through
        // getSelectedIndex.
        FilterPage.setSelectedIndex(this.page, position);
        // The selected row index in column 0 is used directly as an index into filterDatas.
        FilterPage.setCurrentData(this.page, (FilterObject.FilterData) FilterPage.getFilterDatas(this.page).get(FilterPage.getSelectedIndex(this.page)));
        // Column 1 up to the one before last get filters k-1; the last column gets the orders.
        for (int k = 1; k < FilterPage.getColumnCount(this.page); k++) {
            // Every column after the first must have a FilterListAdapter, or this cast throws.
            FilterListAdapter boxAdapter = (FilterListAdapter) ((FilterPage.FilterColumn) FilterPage.getColumns(this.page).get(k)).getListView().getAdapter();
            // Example with 4 columns: column 1 gets filters 0, column 2 gets filters 1, and column
            // 3 gets the orders. So the filters list needs at least columnCount − 2 entries.
            if (k == FilterPage.getColumnCount(this.page) - 1) {
                boxAdapter.refreshData(FilterPage.getCurrentData(this.page).getOrders());
            } else {
                boxAdapter.refreshData(FilterPage.getCurrentData(this.page).getFilters().get(k - 1));
            }
        }
        // Tags are sent on a later pass so the reloaded adapters have settled before their
        // selections are read.
        this.page.post(new Runnable() {
            @Override
            public void run() {
                FilterPage.notifyFocusChange(FirstColumnSelectedListener.this.page);
            }
        });
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Nothing is cleared here; the last data set and column contents stay as they were.
        Log.d("FilterPage", "onNothingSelected");
    }
}
