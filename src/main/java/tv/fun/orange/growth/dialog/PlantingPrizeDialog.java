/*
 * Shows the won prizes in a horizontal row, with an OK button that closes the dialog.
 * readArguments takes the prize list from "key_prizes". initViews always wires the button. When a
 * list is present, it also sets up the layout manager, item spacing and a MultiTypeAdapter that
 * renders each PlantingPrize through PrizeItemAdapter, then gives the button focus.
 */
package tv.fun.orange.growth.dialog;

import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import app.core.GlobalApplication;
import app.shared.core.growth.adapter.MultiTypeAdapter;
import app.growth.adapter.PrizeItemAdapter;
import app.module.common.ui.focus.layout.CenteredLinearLayoutManager;

import java.util.List;

import tv.fun.orange.commonres.dialog.BaseDialog;
import tv.fun.orange.commonres.widget.recyclerview.GrowthRecyclerView;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.PlantingPrize;

public class PlantingPrizeDialog extends BaseDialog implements View.OnClickListener {

    public GrowthRecyclerView prizeList;
    public Button okButton;

    /**
     * Cast without a check from the "key_prizes" argument; it is null when that argument is
     * absent.
     */
    public List<PlantingPrize> prizes;

    @Override
    public void readArguments() {
        super.readArguments();
        Bundle args = getArguments();
        prizes = (List<PlantingPrize>) args.getSerializable("key_prizes");
    }

    public final void initViews(View parent) {
        prizeList = (GrowthRecyclerView) parent.findViewById(R.id.prize_list);
        okButton = (Button) parent.findViewById(R.id.prize_ok);
        okButton.setOnClickListener(this);

        // With no prize list, the button still closes the dialog, but the list gets no layout
        // manager or adapter and the button is not given focus.
        if (prizes == null) {
            return;
        }

        CenteredLinearLayoutManager layoutManager = new CenteredLinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        final int spacing = GlobalApplication.getDimensionPixelSize(R.dimen.dimen_32px);
        // The page offset is the dimen_32px gap plus dimen_232px, and the same value is used for
        // both sides.
        int offset = spacing + GlobalApplication.getDimensionPixelSize(R.dimen.dimen_232px);
        prizeList.setNeedRefreshNoScrap(true);
        prizeList.setVerticalPageOffsets(offset, offset);
        prizeList.setLayoutManager(layoutManager);
        prizeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item after the first gets the gap on its left, so space appears only
                // between items. Position 0 and views with no position (-1) are reset to zero,
                // because outRect may hold values from an earlier call.
                int pos = parent.getChildAdapterPosition(view);
                if (pos > 0) {
                    outRect.set(spacing, 0, 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        prizeList.setAdapter(adapter);
        // PlantingPrize items are bound by PrizeItemAdapter, and this registration is made before
        // setItems supplies the list.
        adapter.register(PlantingPrize.class, new PrizeItemAdapter(getActivity()));
        adapter.setItems(prizes);

        okButton.requestFocus();
    }

    /**
     * okButton is the only view in this class that registers this listener, and any click on it
     * closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.black_65);

        View parent = inflater.inflate(R.layout.dialog_planting_prize, container, false);
        initViews(parent);
        return parent;
    }
}
