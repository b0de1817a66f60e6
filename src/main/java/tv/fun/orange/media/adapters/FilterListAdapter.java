/*
 * Supplies the rows of a focusable filter list, one row for each option of a single
 * FilterObject.FilterCondition. Each row is inflated once from filter_list_item_layout and keeps
 * its check icon and name view in a FilterItemHolder stored as the view tag, so recycled rows only
 * get their name rebound. The FilterLinearLayout selection callback decides the row background and
 * the icon visibility. refreshData swaps in a new condition and invalidates the list.
 */
package tv.fun.orange.media.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.common.util.DimenUtils;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.FilterObject;
import tv.fun.orange.media.wdiget.FilterLinearLayout;

public class FilterListAdapter extends BaseAdapter {

    public Context mContext;
    /**
     * Condition whose options are the rows; while it is null the list reports no rows and getItem
     * returns null.
     */
    public FilterObject.FilterCondition mData;

    public FilterListAdapter(Context context, FilterObject.FilterCondition data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        if (mData != null) {
            return mData.getOptions().size();
        }
        return 0;
    }

    @Override
    public FilterObject.FilterOption getItem(int position) {
        if (mData != null) {
            return mData.getOptions().get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View rowView;
        FilterItemHolder holder;
        // Looked up before the recycle check because both branches end by binding this option's
        // name.
        final FilterObject.FilterOption option = getItem(position);
        Log.d("FilterListAdapter", "position="+position+",name="+option.getName());
        // A recycled row already carries the holder set as its tag when it was inflated, so no
        // view lookups are repeated.
        if (convertView != null) {
            rowView = convertView;
            holder = ((FilterItemHolder)rowView.getTag());
        } else {
            rowView = LayoutInflater.from(mContext).inflate(R.layout.filter_list_item_layout, parent, false);
            final TextView checkIcon = (TextView) rowView.findViewById(R.id.check_icon);
            // The icon font and glyph are set only when the row is inflated; recycled rows keep
            // them.
            checkIcon.setTypeface(DimenUtils.getIconTypeface());
            checkIcon.setText("\ue806");
            final TextView nameView = (TextView) rowView.findViewById(R.id.item_name);
            final FilterLinearLayout rowLayout = (FilterLinearLayout)rowView;
            // When the row is selected and the parent list has focus, the row gets the focus_tab
            // background. When it is selected while the list lacks focus, the background is
            // cleared but the check icon stays visible, so the chosen option stays marked after
            // focus leaves the list.
            rowLayout.setOnSelectedListener(new FilterLinearLayout.OnSelectedListener() {
                @Override
                public void onSelected(boolean hasFocus) {
                    if (hasFocus) {
                        if (parent.hasFocus()) {
                            rowLayout.setBackgroundResource(R.drawable.focus_tab);
                        } else {
                            rowLayout.setBackgroundDrawable(null);
                        }
                        checkIcon.setVisibility(View.VISIBLE);
                    } else {
                        rowLayout.setBackgroundDrawable(null);
                        checkIcon.setVisibility(View.INVISIBLE);
                    }

                }
            });
            rowView.setTag(new FilterItemHolder(checkIcon, nameView));
            holder = (FilterItemHolder) rowView.getTag();
        }

        // Only the name depends on the position; the icon state is left to the selection callback.
        holder.nameView.setText(option.getName());
        return rowView;
    }

    /**
     * Data that is null or has no option list is ignored, so the previous condition stays shown;
     * otherwise the list is invalidated so it rebuilds its rows.
     */
    public void refreshData(FilterObject.FilterCondition data) {
        if (data != null && data.getOptions() != null) {
            this.mData = data;
            this.notifyDataSetInvalidated();
        }
    }

    public static class FilterItemHolder {
        public TextView checkIcon;
        public TextView nameView;

        public FilterItemHolder(TextView icon, TextView name) {
            checkIcon = icon;
            nameView = name;
        }
    }
}
