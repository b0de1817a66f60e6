/*
 * Lays out a row of filter columns for D-pad navigation and turns the rows chosen in them into
 * display tags and request parameters. Each FilterColumn pairs a container layout, placed side by
 * side by onLayout, with a ListView whose selected position indexes into the options of
 * currentData. dispatchKeyEvent moves currentColumn and columnPosition on left and right, steps
 * the selected row on up and down, and on Enter builds a code-to-key map for onClickListener.
 * Item-selection listeners reach the shared fields through the static accessors and call
 * notifyFocusChange, which maps each column's selection to an option name for
 * onFocusChangeListener. Until currentColumn is set, every key-down is swallowed.
 */
package tv.fun.orange.media.wdiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.core.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvFocusListener;
import tv.fun.orange.media.bean.FilterObject;

public class FilterPage extends ViewGroup {
    public int listItemMargin;
    public int initMargin;
    public int listMargin;
    /**
     * Vertical pixel offset passed to setSelectionFromTop so a newly selected row sits at a fixed
     * height; it is derived in the constructor.
     */
    public int selectionOffset;
    public ArrayList<FilterColumn> columns;
    /**
     * Number of columns laid out, measured and read; it must not exceed columns.size(), because
     * the loops index columns up to it.
     */
    public int columnCount;
    public OnClickListener onClickListener;
    public FilterObject filterObject;
    public FilterColumn currentColumn;
    public OnFocusChangeListener onFocusChangeListener;
    public TvFocusListener.OnTriggerBoundaryListener onTriggerBoundaryListener;
    public View focusedView;
    /**
     * Index into columns of currentColumn; the left and right keys keep it within 0 to columnCount
     * - 1.
     */
    public int columnPosition;
    public int selectedIndex;
    public List<FilterObject.FilterData> filterDatas;
    public FilterObject.FilterData currentData;
    /**
     * When false, currentData's own name and code are extra outputs ahead of the columns; when
     * true, column 0 stands for currentData itself and the filter columns shift right by one.
     */
    public boolean filterFirst = false;
    public int listItemHeight;
    public Drawable focusDrawable;
    public int visibleItemCount;

    /**
     * Styled attributes are read only when attrs is non-null; otherwise the margins, heights and
     * selectionOffset stay 0 and focusDrawable stays null.
     */
    public FilterPage(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        filterObject = null;
        columns = null;
        if (attrs != null) {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.FilterPage);
            focusDrawable = typedArray.getDrawable(R.styleable.FilterPage_focusImage);
            // A missing focusImage attribute falls back to the focus_tab drawable.
            if (focusDrawable == null) {
                focusDrawable = getResources().getDrawable(R.drawable.focus_tab);
            }
            initMargin = typedArray.getDimensionPixelSize(R.styleable.FilterPage_initMargin, 192);
            listMargin = typedArray.getDimensionPixelSize(R.styleable.FilterPage_listMargin, 150);
            listItemMargin = typedArray.getDimensionPixelSize(R.styleable.FilterPage_listItemMargin, 0);
            listItemHeight = typedArray.getDimensionPixelSize(R.styleable.FilterPage_listItemHeight, 88);
            visibleItemCount = typedArray.getInt(R.styleable.FilterPage_visibleItemCount, 8);
            // Integer division takes half of visibleItemCount, rounded down, times the row pitch,
            // less one margin; the defaults 8, 88 and 0 give 4 * 88 - 0 = 352 px.
            selectionOffset = visibleItemCount / 2 * (listItemHeight + listItemMargin) - listItemMargin;
            typedArray.recycle();
        }
    }

    // Accessors used by the item-selection listeners.
    public static FilterColumn getCurrentColumn(FilterPage page) {
        return page.currentColumn;
    }

    public static View setFocusedView(FilterPage page, View view) {
        page.focusedView = view;
        return view;
    }

    public static int getSelectedIndex(FilterPage page) {
        return page.selectedIndex;
    }

    public static int setSelectedIndex(FilterPage page, int index) {
        page.selectedIndex = index;
        return index;
    }

    public static FilterObject.FilterData getCurrentData(FilterPage page) {
        return page.currentData;
    }

    public static FilterObject.FilterData setCurrentData(FilterPage page, FilterObject.FilterData data) {
        page.currentData = data;
        return data;
    }

    public static List getFilterDatas(FilterPage page) {
        return page.filterDatas;
    }

    public static int getColumnCount(FilterPage page) {
        return page.columnCount;
    }

    public static ArrayList getColumns(FilterPage page) {
        return page.columns;
    }

    public static void notifyFocusChange(FilterPage page) {
        // Routes selection changes from the column listeners into doFocusChange.
        page.doFocusChange();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d("FilterPage", "onLayout changed=" + changed);
        // Nothing is placed until filter data and columns exist and children have been added.
        if (filterObject == null || columns == null || getChildCount() <= 0) {
            return;
        }

        // Columns go left to right from initMargin, each followed by listMargin, all at top 0;
        // e.g. initMargin 192, widths 200 and listMargin 150 put column 0 at 192..392 and column 1
        // at 542..742.
        int columnL = initMargin;
        for (int i = 0; i < columnCount; i++) {
            RelativeLayout childLayout = columns.get(i).getLayout();
            childLayout.layout(columnL, 0, columnL + childLayout.getMeasuredWidth(), childLayout.getMeasuredHeight());
            columnL += childLayout.getMeasuredWidth() + listMargin;
            // Each list's selected row is re-marked as selected after layout, so every column
            // shows its current choice and not only the focused one.
            View cView = columns.get(i).getListView().getSelectedView();
            if (cView != null) {
                cView.setSelected(true);
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d("FilterPage", "onMeasure widthMeasureSpec " + widthMeasureSpec + "and heightMeasureSpec is " + heightMeasureSpec);
        // super sizes this view from the specs; each column's layout is then measured with the
        // same parent specs so onLayout can use its measured width and height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < columnCount; i++) {
            FilterColumn child = columns.get(i);
            measureChild(child.getLayout(), widthMeasureSpec, heightMeasureSpec);
        }
    }

    public View getFocusView() {
        return focusedView;
    }

    public final void doFocusChange() {
        // With no listener it returns before any tags are built.
        if (onFocusChangeListener == null) return;
        Log.d("FilterPage", "doFocusChange");
        // One slot per column plus one for the data name.
        String[] tags = new String[columnCount + 1];
        try {
            // Without filterFirst, tags[0] is the data name and column k fills tags[k + 1]; the
            // last column reads from the orders group, the others from filters at the same index,
            // so 3 columns give [name, filter0, filter1, order].
            if (!filterFirst) {
                tags[0] = currentData.getName();
                for (int k = 0; k < columnCount; k++) {
                    if (k == columnCount - 1) {
                        tags[k + 1] = currentData.getOrders().getOptions().get(columns.get(k).getListView().getSelectedItemPosition()).getName();
                    } else {
                        tags[k + 1] = currentData.getFilters().get(k).getOptions().get(columns.get(k).getListView().getSelectedItemPosition()).getName();
                    }
                }
            } else {
                // With filterFirst, column 0 gives the data name, a middle column k reads filters
                // k - 1, the last reads orders, and tags[columnCount] is left null.
                for (int k = 0; k < columnCount; k++) {
                    if (k == 0) {
                        tags[k] = currentData.getName();
                    } else if (k == columnCount - 1) {
                        tags[k] = currentData.getOrders().getOptions().get(columns.get(k).getListView().getSelectedItemPosition()).getName();
                    } else {
                        tags[k] = currentData.getFilters().get(k - 1).getOptions().get(columns.get(k).getListView().getSelectedItemPosition()).getName();
                    }
                }
            }
        } catch (Exception e) {
            // Any lookup failure, such as a selected position outside an option list or a null
            // currentData, drops this update without notifying the listener.
            e.printStackTrace();
            return;
        }
        onFocusChangeListener.onFocusChange(tags);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled here; key-ups and unmatched keys go to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            // With no current column every key-down is consumed, so focus cannot move until one is
            // set.
            if (currentColumn == null) {
                return true;
            }

            // Plays the click sound for navigation and back keys; this switch never consumes the
            // event, so the second switch still sees it.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    DeviceUtil.playClickSound(2, this);
                    break;
                case KeyEvent.KEYCODE_BACK:
                    DeviceUtil.playClickSound(2, this);
                    break;
                default:
                    break;
            }

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Builds a request map in which "mtype" holds currentData's code and each
                    // column adds its group's code mapped to the key of its selected option.
                    if (onClickListener != null) {
                        HashMap<String, String> params = new HashMap<>();
                        try {
                            // In filterFirst mode column 0 supplies mtype, so the filter columns
                            // start at k = 1 and read filters k - 1.
                            if (filterFirst) {
                                for (int k = 0; k < columnCount; k++) {
                                    if (k == 0) {
                                        params.put("mtype", currentData.getCode());
                                    } else if (k == columnCount - 1) {
                                        params.put(currentData.getOrders().getCode(), currentData.getOrders().getOptions().get(columns.get(k).getListView().getSelectedItemPosition()).getKey());
                                    } else {
                                        params.put(currentData.getFilters().get(k - 1).getCode(), currentData.getFilters().get(k - 1).getOptions().get(columns.get(k).getListView().getSelectedItemPosition()).getKey());
                                    }
                                }
                            } else {
                                params.put("mtype", currentData.getCode());
                                for (int k = 0; k < columnCount; k++) {
                                    if (k == columnCount - 1) {
                                        params.put(currentData.getOrders().getCode(), currentData.getOrders().getOptions().get(columns.get(k).getListView().getSelectedItemPosition()).getKey());
                                    } else {
                                        params.put(currentData.getFilters().get(k).getCode(), currentData.getFilters().get(k).getOptions().get(columns.get(k).getListView().getSelectedItemPosition()).getKey());
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed lookup consumes the key without calling the listener.
                            return true;
                        }
                        onClickListener.onClick(params);
                        return true;
                    }
                    // With no click listener, Enter and center fall through to the default
                    // dispatch.
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    // At the leftmost column the key is consumed and nothing changes.
                    if (columnPosition <= 0) {
                        return true;
                    }
                    columnPosition--;
                    currentColumn = columns.get(columnPosition);

                    currentColumn.getListView().requestFocus();
                    // The row the old column had selected is re-marked selected so it keeps its
                    // highlight after losing focus; focusedView then moves to the new column's
                    // selected row.
                    if (focusedView != null) {
                        focusedView.setSelected(true);
                    }

                    focusedView = currentColumn.getListView().getSelectedView();

                    if (focusedView != null) {
                        focusedView.setSelected(true);
                    }

                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    // Mirrors the left case, bounded by columnCount - 1.
                    if (columnPosition >= columnCount - 1) {
                        return true;
                    }
                    columnPosition++;
                    currentColumn = columns.get(columnPosition);

                    currentColumn.getListView().requestFocus();
                    if (focusedView != null) {
                        focusedView.setSelected(true);
                    }

                    focusedView = currentColumn.getListView().getSelectedView();

                    if (focusedView != null) {
                        focusedView.setSelected(true);
                    }

                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_UP: {
                    int position = currentColumn.getListView().getSelectedItemPosition();
                    // Only the top row of the first column hands focus upward through the boundary
                    // listener; top rows of other columns just consume the key.
                    if (position <= 0) {
                        if (columnPosition == 0 && onTriggerBoundaryListener != null) {
                            onTriggerBoundaryListener.onTriggerBoundary(View.FOCUS_UP);
                        }
                        return true;
                    }
                    // setSelectionFromTop keeps the new row at selectionOffset from the list top,
                    // e.g. 352 px with the default attributes, so the list scrolls under a fixed
                    // highlight.
                    currentColumn.getListView().setSelectionFromTop(position - 1,selectionOffset);
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    int position = currentColumn.getListView().getSelectedItemPosition();
                    // The last row consumes the key with no boundary notification.
                    if (position >= currentColumn.getListView().getCount() - 1) {
                        return true;
                    }
                    currentColumn.getListView().setSelectionFromTop(position + 1, selectionOffset);
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public void setOnTriggerBoundaryListener(TvFocusListener.OnTriggerBoundaryListener onTriggerBoundaryListener) {
        this.onTriggerBoundaryListener = onTriggerBoundaryListener;
    }

    /**
     * Holds a column's container layout, positioned by onLayout, and its ListView, whose selected
     * position is the column's choice; it has no setters, so its fields are public.
     */
    public static class FilterColumn {
        public RelativeLayout layout;
        public ListView listView;

        public FilterColumn() {
        }

        public ListView getListView() {
            return this.listView;
        }

        public RelativeLayout getLayout() {
            return this.layout;
        }
    }


    /**
     * Receives the request map built on Enter or D-pad center.
     */
    public interface OnClickListener {
        void onClick(HashMap<String, String> map);
    }

    /**
     * Receives the tags array built by doFocusChange; entries are option names, and in filterFirst
     * mode the last slot is null.
     */
    public interface OnFocusChangeListener {
        void onFocusChange(String[] tags);
    }
}
