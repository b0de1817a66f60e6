/*
 * Supplies rows for a list of FilterObject.FilterData entries, using the same row layout and the
 * same focus handling as the filter-option adapter. Each row is inflated once, and its check icon
 * and name view are kept in a FilterMtypeItemHolder tag for reuse. When a FilterLinearLayout row
 * reports selection, its background and icon visibility change. This class has no refresh method,
 * so the list comes from the constructor or from the public mData field.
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

import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.FilterObject;
import tv.fun.orange.media.wdiget.FilterLinearLayout;

public class FilterMtypeListAdapter extends BaseAdapter {

    public Context mContext;
    /**
     * Entries shown as rows; null means zero rows and a null getItem.
     */
    public List<FilterObject.FilterData> mData;

    public FilterMtypeListAdapter(Context context, List<FilterObject.FilterData> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public FilterObject.FilterData getItem(int position) {
        if (mData != null) {
            return mData.get(position);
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
        FilterMtypeItemHolder holder;
        final FilterObject.FilterData option = getItem(position);
        Log.d("FilterListAdapter", "position="+position+",name="+option.getName());
        // A reused row is recognised by its tag, which is the holder created when the row was
        // inflated.
        if (convertView != null) {
            rowView = convertView;
            holder = ((FilterMtypeItemHolder)rowView.getTag());
        } else {
            rowView = LayoutInflater.from(mContext).inflate(R.layout.filter_list_item_layout, parent, false);
            final TextView checkIcon = (TextView) rowView.findViewById(R.id.check_icon);
            // The icon typeface and glyph are applied once at inflation, because recycled rows
            // keep their icon setup.
            checkIcon.setTypeface(DimenUtils.getIconTypeface());
            checkIcon.setText("\ue806");
            final TextView nameView = (TextView) rowView.findViewById(R.id.item_name);
            final FilterLinearLayout rowLayout = (FilterLinearLayout)rowView;
            // A selected row gets the focus_tab background only while the parent list has focus.
            // The check icon stays visible either way, so the current type remains marked when
            // focus moves elsewhere. A deselected row loses both the background and the icon.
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
            rowView.setTag(new FilterMtypeItemHolder(checkIcon, nameView));
            holder = (FilterMtypeItemHolder) rowView.getTag();
        }

        // Each bind only sets the name text of the entry at this position.
        holder.nameView.setText(option.getName());
        return rowView;
    }

    public static class FilterMtypeItemHolder {
        public TextView checkIcon;
        public TextView nameView;

        public FilterMtypeItemHolder(TextView icon, TextView name) {
            checkIcon = icon;
            nameView = name;
        }
    }
}
