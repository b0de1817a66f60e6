/*
 * Supplies tab labels from a string list. setItems must be called before getCount, because
 * getCount uses the list without a null check.
 */
package app.ui.waterfall;

import app.common.focus.BaseTabAdapter;

import java.util.List;

public class TextListAdapter extends BaseTabAdapter {

    public List<String> items;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override public String getTabLabel(int position) {
        return items.get(position);
    }

    public void setItems(List<String> data) {
        this.items = data;
    }

}
