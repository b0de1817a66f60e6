/*
 * Non-cancelable dialog that lists luck cards in a horizontal row, with a description line below.
 * setCardBeans stores the list and calls updateList. On the first non-null list, updateList builds
 * the adapter, layout manager and spacing; afterwards it only refreshes. The click listener must
 * be set through setItemClickListener before that first build, because it is passed to the adapter
 * only then. onItemSelected shows or hides the description for the selected card, and every key
 * event is routed to the list.
 */
package app.growth.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.common.util.DimenUtils;
import app.treasure.ui.LuckCardAdapter;
import app.treasure.ui.ScrollIntoViewLayoutManager;
import tv.fun.orange.commonres.dialog.TreasureBaseDialog;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.OrangeLuckCardBean;

/**
 * 卡片列表dialog
 */
public class LuckCardsDialog extends TreasureBaseDialog implements BaseViewHolder.OnItemSelectedListener {

    public MiddleRecyclerView cardList;
    public TextView descText;

    public LinearLayoutManager layoutManager;
    public LuckCardAdapter adapter;
    /**
     * A later setCardBeans only calls notifyDataSetChanged on the existing adapter; it never hands
     * the new list object to that adapter.
     */
    public List<OrangeLuckCardBean> cardBeans;
    public BaseViewHolder.OnItemClickListener itemClickListener;
    public Resources resources;

    public LuckCardsDialog(Context context) {
        super(context);
        setContentView(R.layout.treasure_card_dialog_layout);
        resources = context.getResources();
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final void initView() {
        cardList = (MiddleRecyclerView) findViewById(R.id.card_list);
        descText = (TextView) findViewById(R.id.tv_card_desc);
        Log.e("LuckCardsDialog","==initView==");
    }

    public final void updateList() {
        if (cardBeans == null) {
            return;
        }
        if (adapter == null) {
            adapter = new LuckCardAdapter(getContext(), cardBeans);
            cardList.setAdapter(adapter);
            layoutManager = new ScrollIntoViewLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            cardList.setLayoutManager(layoutManager);
            cardList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Each card gets a gap only on its right edge, sized by the dimen_48px
                    // resource, which spaces the horizontal row.
                    outRect.right = DimenUtils.getPixelSize(R.dimen.dimen_48px);
                }
            });
            adapter.setOnItemSelectedListener(this);
            adapter.setOnItemClickListener(itemClickListener);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Focus goes to the first attached child, if one exists. Before layout there is none and
        // nothing happens; show() makes the same request again.
        if (cardList != null && cardList.getChildAt(0) != null) {
            cardList.getChildAt(0).requestFocus();
        }
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();

        }
        // Returns the list's result instead of super's. Back first dismisses the dialog and is
        // then passed to the list too.
        return cardList.dispatchKeyEvent(event);
    }

    public void setCardBeans(List<OrangeLuckCardBean> cardBeans) {
        this.cardBeans = cardBeans;
        Log.e("LuckCardsDialog","==setCardBeanList==");
        updateList();
    }

    public void setItemClickListener(BaseViewHolder.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onItemSelected(View view, BaseViewHolder holder, int position) {
        Log.e("LuckCardsDialog","==onItemSelected=="+position);
        // A null list or an out-of-range position changes nothing. For example, with 3 cards,
        // position 3 leaves the description as it was.
        if (cardBeans != null && position < cardBeans.size()) {
            OrangeLuckCardBean bean = cardBeans.get(position);
            if (!TextUtils.isEmpty(bean.getAword())) {
                descText.setVisibility(View.VISIBLE);
                descText.setText(String.format(resources.getString(R.string.card_desc_head), bean.getAword()));
            } else {
                descText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        if (cardList != null && cardList.getChildAt(0) != null) {
            cardList.getChildAt(0).requestFocus();
        }
    }

}
