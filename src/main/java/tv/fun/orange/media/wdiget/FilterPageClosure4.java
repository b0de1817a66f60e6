/*
 * On each item selection it records the current column's selected row as the page's focused view,
 * ignoring which list fired, and then has the page rebuild and report its focus tags.
 */
package tv.fun.orange.media.wdiget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Same behaviour as ColumnSelectedListener, used for another column.
 */
public class FilterPageClosure4 implements AdapterView.OnItemSelectedListener {
    public final FilterPage page;

    public FilterPageClosure4(FilterPage page) {
        this.page = page;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        FilterPage.setFocusedView(this.page, FilterPage.getCurrentColumn(this.page).getListView().getSelectedView());
        FilterPage.notifyFocusChange(this.page);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
