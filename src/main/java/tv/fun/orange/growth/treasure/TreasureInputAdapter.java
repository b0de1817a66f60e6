/*
 * Supplies a fixed twelve-key number pad to a recycler list: digits 1 to 9, then "全部" (all), 0 and
 * "清除" (clear), in that order. Every key inflates the same item layout and shows its label in the
 * tv_number text view. The two word keys get a smaller text size than the digits, chosen by their
 * position.
 */
package tv.fun.orange.growth.treasure;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.common.focus.recycler.BaseRecyclerAdapter;
import app.common.util.DimenUtils;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.growth.R;

public class TreasureInputAdapter extends BaseRecyclerAdapter<TreasureInputAdapter.NumberViewHolder> {
    public LayoutInflater inflater;
    public List<String> items;

    /**
     * The order of this list matters: onBindViewHolder picks the word keys by index 9 and 11, so
     * reordering the labels means changing those indices too.
     */
    public TreasureInputAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<String>(){
            {
                add("1");
                add("2");
                add("3");
                add("4");
                add("5");
                add("6");
                add("7");
                add("8");
                add("9");
                add("全部");
                add("0");
                add("清除");
            }
        };
    }

    @Override
    public TreasureInputAdapter.NumberViewHolder doCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.treasure_input_dialog_item_layout, viewGroup, false);
        return new TreasureInputAdapter.NumberViewHolder(v);

    }

    @Override
    public void onBindViewHolder(TreasureInputAdapter.NumberViewHolder holder, int position) {
        // Positions 9 and 11 hold "全部" and "清除". Sizes are set in raw pixels, so the dimension
        // values are applied without further scaling.
        if(position == 9 || position == 11) holder.numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimension(R.dimen.dimen_40px));
        else holder.numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimension(R.dimen.dimen_44px));
        holder.numberView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Twelve entries with the list built in the constructor.
        return items.size();
    }

    /**
     * Looks up tv_number once when the holder is created, so binding only sets the size and the
     * text.
     */
    public static class NumberViewHolder extends BaseViewHolder {
        public TextView numberView;
        public NumberViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.tv_number);
        }
    }
}
