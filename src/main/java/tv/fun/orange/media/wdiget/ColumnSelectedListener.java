/*
 * Handles a row change in a filter column other than the first: it points the page's focused view
 * at that column's selected row, then tells the page to send its tags. It calls FilterPage's
 * static accessors with the page it was built with.
 */
package tv.fun.orange.media.wdiget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for a non-first column; reports the new tags right away since no data reload is needed.
 */
public class ColumnSelectedListener implements AdapterView.OnItemSelectedListener {
    public final FilterPage page;

    public ColumnSelectedListener(FilterPage page) {
        this.page = page;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The focused view is read from the page's current column rather than from the view
        // argument, so it follows whichever column holds focus.
        FilterPage.setFocusedView(this.page, FilterPage.getCurrentColumn(this.page).getListView().getSelectedView());
        // Sent right away, with no post, because no adapter here was reloaded.
        FilterPage.notifyFocusChange(this.page);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
