package app.common.focus;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Minimal adapter: a count, view creation and binding, plus invalidation notifications through a
 * DataSetObservable.
 */
public abstract class ItemAdapter {
    public final DataSetObservable observable = new DataSetObservable();

    /**
     * get item count
     * 
     * @return item count
     */
    public abstract int getCount();

    /**
     * create item view
     * 
     * @param parent parentView
     * @param viewType view type
     * @return view
     */
    public abstract View createView(ViewGroup parent, int viewType);

    /**
     * update item view
     * 
     * @param view item view
     * @param position position
     */
    public abstract void bindView(View view, int position);

    public void notifyDataSetInvalidated() {
        // Only invalidation is exposed; observers receive onInvalidated, never onChanged.
        observable.notifyInvalidated();
    }

    public void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
