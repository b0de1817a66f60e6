/*
 * Base adapter for the TV list: it reports no items and builds no views until a subclass overrides
 * those methods, and it adds a focus switch that gates isEnabled and a stored default selection
 * index that TVListView-side code can read.
 */
package tv.fun.orange.commonres.widget.tvlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class TVListAdapter extends BaseAdapter {
    /**
     * Volatile so a value written on one thread is seen by the next isEnabled call on another.
     */
    public volatile boolean enableFocus = false;
    public int defaultSelectIndex = -1;

    public int getCount() {
        return 0;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public int getDefaultSelectIndex() {
        return defaultSelectIndex;
    }

    public boolean isEnableFocus() {
        return enableFocus;
    }

    /**
     * Every position reports disabled while focus is switched off; otherwise BaseAdapter's own
     * answer is returned.
     */
    public boolean isEnabled(int position) {
        if (!isEnableFocus()) {
            return false;
        }
        return super.isEnabled(position);
    }

    public void setDefaultSelectIndex(int defaultSelectIndex) {
        this.defaultSelectIndex = defaultSelectIndex;
    }

    public void setEnableFocus(boolean enableFocus) {
        this.enableFocus = enableFocus;
    }

    public int getNetPageSize() {
        return Integer.MAX_VALUE;
    }

    public int getNumItemPerPage() {
        return 0;
    }
}
