/*
 * Binds a list of luck cards into the card dialog's RecyclerView, with one inflated item layout
 * per card. Each row shows the card's poster image when it has a poster URL, otherwise its name as
 * text, and always a count prefixed with "x". The view holder looks up its three views once. bind
 * rewrites all of them, so recycled rows never keep an earlier card's state.
 */
package app.treasure.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.image.ImageLoadUtils;

import java.util.List;

import app.common.focus.recycler.BaseRecyclerAdapter;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.OrangeLuckCardBean;

/**
 * 卡片弹窗列表适配器
 */
public class LuckCardAdapter extends BaseRecyclerAdapter<LuckCardAdapter.LuckCardViewHolder> {

    /**
     * Read by position in onBindViewHolder; a null list gives zero items.
     */
    public List<OrangeLuckCardBean> cards;
    public LayoutInflater inflater;

    public LuckCardAdapter(Context context, List<OrangeLuckCardBean> cards) {
        this.cards = cards;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public LuckCardViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.treasure_card_dialog_item_layout, parent, false);
        return new LuckCardViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(LuckCardViewHolder holder, int position) {
        OrangeLuckCardBean bean = cards.get(position);
        holder.bind(bean);
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    public static class LuckCardViewHolder extends BaseViewHolder {

        public TextView countText;//显示个数
        public ImageView posterImage;//卡片图片
        public TextView nameText;//卡片名称

        public LuckCardViewHolder(View itemView) {
            super(itemView);
            countText = (TextView) itemView.findViewById(R.id.tv_card_count);
            posterImage = (ImageView) itemView.findViewById(R.id.img_card);
            nameText = (TextView) itemView.findViewById(R.id.tv_card_name);
        }

        @SuppressLint("SetTextI18n")
        public void bind(OrangeLuckCardBean data) {
            // Both views start hidden so that exactly one of poster and name becomes visible
            // below.
            nameText.setVisibility(View.INVISIBLE);
            posterImage.setVisibility(View.INVISIBLE);
            countText.setText("");
            if (!TextUtils.isEmpty(data.getPoster())) {
                posterImage.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadAppImage(data.getPoster(), posterImage);
            } else {
                nameText.setVisibility(View.VISIBLE);
                // String concatenation turns a null name into the text "null".
                nameText.setText("" + data.getName());
            }
            // A card with num 3 shows "x3".
            countText.setText("x" + data.getNum());
        }
    }
}
