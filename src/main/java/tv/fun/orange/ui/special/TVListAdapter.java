package tv.fun.orange.ui.special;

import android.widget.BaseAdapter;

/**
 * The adapter of the special player's list views (SpecialPlayerListView): a plain list adapter
 * whose rows the view lays out and focuses itself.
 */
public abstract class TVListAdapter extends BaseAdapter {
}
