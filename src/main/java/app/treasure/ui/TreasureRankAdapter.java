/*
 * Fills the treasure ranking list from a DataBean whose rank list supplies one row per entry. Each
 * row shows a medal icon for the first three places and a number after that, plus a masked phone
 * number and the bid points. Points are replaced by "***" for the top hiddenNum places unless the
 * row is the viewer's own. The viewer's account id, set through setSelfAccountId, also picks the
 * row's text colour. setRankData swaps the data and refreshes every row, while a new account id
 * only shows on rows bound after it is set.
 */
package app.treasure.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.focus.recycler.BaseRecyclerAdapter;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.TreasureRankBean.DataBean;
import tv.fun.orange.growth.bean.TreasureRankBean.DataBean.RankListBean;

/**
 * 排行榜列表适配器
 */
public class TreasureRankAdapter extends BaseRecyclerAdapter<TreasureRankAdapter.TreasureRankViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * May be null or hold a null rank list; both give zero items.
     */
    public DataBean rankData;
    public int selfAccountId;

    public TreasureRankAdapter(Context context, DataBean rankData) {
        this.context = context;
        this.rankData = rankData;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public TreasureRankViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.treasure_rank_item_layout, parent, false);
        return new TreasureRankViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TreasureRankViewHolder holder, int position) {
        RankListBean rankBean = rankData.getRankList().get(position);
        // The adapter position is passed as the rank index, so the first entry is drawn as first
        // place.
        holder.bind(rankBean, position, rankData.getChangedHiddenNum(), selfAccountId);
        //本人高亮显示
        int rankAccountId = rankBean.getAccountId();
        // Both branches set all three colours because holders are reused and may still carry the
        // highlight of an earlier row.
        if(selfAccountId == rankAccountId){
            TreasureRankViewHolder.getPhoneText(holder).setTextColor(context.getResources().getColor(R.color.treasure_rank_self_tv_color));
            TreasureRankViewHolder.getRankText(holder).setTextColor(context.getResources().getColor(R.color.treasure_rank_self_tv_color));
            TreasureRankViewHolder.getPointsText(holder).setTextColor(context.getResources().getColor(R.color.treasure_rank_self_tv_color));
        }else{
            TreasureRankViewHolder.getPhoneText(holder).setTextColor(context.getResources().getColor(R.color.font_color_alpha_70));
            TreasureRankViewHolder.getRankText(holder).setTextColor(context.getResources().getColor(R.color.font_color_alpha_70));
            TreasureRankViewHolder.getPointsText(holder).setTextColor(context.getResources().getColor(R.color.font_color_alpha_70));
        }
    }

    public void setRankData(DataBean rankData) {
        this.rankData = rankData;
        // notifyDataSetChanged rebinds every row, which also reapplies the self highlight.
        notifyDataSetChanged();
    }

    /**
     * 高亮显示本人
     * @param selfAccountId
     */
    public void setSelfAccountId(int selfAccountId) {
        // No refresh happens here, so rows already on screen keep their colours and hidden points
        // until they are rebound.
        this.selfAccountId = selfAccountId;
    }


    @Override
    public int getItemCount() {
        return (rankData == null || rankData.getRankList() == null) ? 0 : rankData.getRankList().size();
    }

    public static class TreasureRankViewHolder extends BaseViewHolder {
        public ImageView rankIcon;
        public TextView rankText;
        public TextView phoneText;
        public TextView pointsText;
        public Resources resources;

        public TreasureRankViewHolder(View itemView) {
            super(itemView);
            // Kept to format the points string in bind.
            resources = itemView.getResources();
            rankIcon = (ImageView) itemView.findViewById(R.id.img_rank);
            rankText = (TextView) itemView.findViewById(R.id.tv_rank);
            phoneText = (TextView) itemView.findViewById(R.id.tv_phone);
            pointsText = (TextView) itemView.findViewById(R.id.tv_points);
        }

        /**
         * Static accessors the adapter uses to recolour the three text views.
         */
        public static TextView getPhoneText(TreasureRankViewHolder viewHolder){
            return viewHolder.phoneText;
        }

        public static TextView getRankText(TreasureRankViewHolder viewHolder){
            return viewHolder.rankText;
        }

        public static TextView getPointsText(TreasureRankViewHolder viewHolder){
            return viewHolder.pointsText;
        }

        public void bind(RankListBean rankBean, int rankPosition, int hiddenNum, int selfAccountId) {
            Log.e("==TreasureRankVh==", "====pos:"+rankPosition+"==hide:"+hiddenNum+"=="+rankBean.getPhone());
            // Rank and phone are cleared and both rank views hidden first, so a recycled row shows
            // only what this entry sets.
            rankText.setText("");
            phoneText.setText("");
            rankIcon.setVisibility(View.GONE);
            rankText.setVisibility(View.GONE);
            if(rankBean == null) return;
            //显示排名或图标
            if (rankPosition <= 2) {
                rankIcon.setVisibility(View.VISIBLE);
                // Positions 0, 1 and 2 map to the first, second and third place medals.
                if (rankPosition == 0) {
                    rankIcon.setImageResource(R.drawable.treasure_rank_1);
                } else if (rankPosition == 1) {
                    rankIcon.setImageResource(R.drawable.treasure_rank_2);
                } else if (rankPosition == 2) {
                    rankIcon.setImageResource(R.drawable.treasure_rank_3);
                }
            } else {
                rankText.setVisibility(View.VISIBLE);
                // Rank text is one-based: position 3 shows "4".
                rankText.setText(String.valueOf(rankPosition + 1));
            }
            //设置金额
            if(rankPosition < hiddenNum && rankBean.getAccountId() != selfAccountId){
                //排在隐藏名次内 && 不是本人就隐藏金额
                pointsText.setText(String.format(resources.getString(R.string.user_offer_point), "***"));
            }else{
                // Reached when the position is at or beyond hiddenNum or the row is the viewer's
                // own. With hiddenNum 5, positions 0 to 4 of other accounts show "***" and
                // position 5 shows its points.
                pointsText.setText(String.format(resources.getString(R.string.user_offer_point), String.valueOf(rankBean.getBiddingPoints())));
            }
            //手机号
            phoneText.setText(maskPhone(rankBean.getPhone()));
        }

        /**
         * 手机号中间4位掩码
         */
        public final String maskPhone(String phoneNum){
            // Keeps the first three characters and those at indexes 7 to 10, so "12345678901"
            // becomes "123****8901"; characters past the eleventh are dropped.
            if(!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= 11){
                return phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11);
            }
            // Shorter, empty or null input is returned unchanged.
            return phoneNum;
        }
    }
}
