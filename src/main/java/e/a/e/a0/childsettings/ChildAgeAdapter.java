/*
 * Shows a row of numbers, each labeled as years, months or days, and reports focus and clicks to a
 * ChildAgeDialog.AgeListener. The caller sets the label kind with setType and the listener with
 * setListener before the list is shown, then swaps numbers with setData, which redraws every row.
 * Each visible row carries its number as the view tag, so the listener can read the choice from
 * the clicked view.
 */
package e.a.e.a0.childsettings;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.focus.ScaleAnimators;

import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.ui.dialog.ChildAgeDialog;

public class ChildAgeAdapter extends RecyclerView.Adapter<ChildAgeAdapter.AgeViewHolder>{

    /**
     * Values for type: onBindViewHolder picks the suffix from these, and onFocus receives the same
     * value.
     */
    public static final String YEAR_TYPE = "year_type";//年龄
    public static final String MONTH_TYPE = "month_type";//月龄
    public static final String DAY_TYPE = "day_type";//日龄

    public List<Integer> ages;
    public ChildAgeDialog.AgeListener listener;
    public String type;

    public ChildAgeAdapter(List<Integer> list, Context context) {
        this.ages = list;
    }

    @Override
    public AgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_child_age_item_view,
                parent, false);
        return new AgeViewHolder(itemView);
    }

    public String getType() {
        return type;
    }

    @Override
    public void onBindViewHolder(AgeViewHolder holder, int position) {
        // type must be set first, because switching on a null String throws NullPointerException.
        // A type matching none of the constants leaves the text from the row's earlier use.
        switch (getType()) {
            case YEAR_TYPE:
                holder.button.setText(ages.get(position) + "年");
                break;
            case MONTH_TYPE:
                holder.button.setText(ages.get(position) + "月");
                break;
            case DAY_TYPE:
                holder.button.setText(ages.get(position) + "日");
                break;
        }
        // Null entries act as blank cells: INVISIBLE keeps their space in the layout but shows
        // nothing and sets no tag. Setting VISIBLE again is needed because recycled rows may have
        // been hidden.
        if (ages.get(position) != null){
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setTag(ages.get(position));
        }else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return ages.size();
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setListener(ChildAgeDialog.AgeListener listener) {
        this.listener = listener;
    }

    public void setData(List<Integer> list) {
        ages = list;
        notifyDataSetChanged();
    }

    public class AgeViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnClickListener{

        public LinearLayout rootView;
        public TextView button;

        public AgeViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.btn);
            rootView = itemView.findViewById(R.id.root_view);
            itemView.setOnFocusChangeListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ScaleAnimators.scalePlaylist(v, hasFocus);
            // Passes type so the listener knows which list moved; the listener must already be
            // set, or gaining focus throws NullPointerException.
            if (hasFocus){
                listener.onFocus(type,v);
                button.getPaint().setFakeBoldText(true);
            }else {
                button.getPaint().setFakeBoldText(false);
            }
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }
    }
}
