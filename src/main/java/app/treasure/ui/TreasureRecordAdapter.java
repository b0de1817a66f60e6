/*
 * Shows treasure records as rows of descriptive text and a creation time. When the text contains
 * "卡", bind splits it into three coloured spans around the three characters ending at the first
 * "卡"; otherwise the text is shown plain. The adapter hides the divider on the last row and gives
 * its two text views a vertical fading edge. It undoes both on every other row because holders are
 * reused. Times are shown as year-month-day hours:minutes.
 */
package app.treasure.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.common.util.DimenUtils;
import app.common.focus.recycler.BaseRecyclerAdapter;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.TreasureRecordBean;

/**
 * 记录列表适配器
 */
public class TreasureRecordAdapter extends BaseRecyclerAdapter<TreasureRecordAdapter.TreasureRecordViewHolder> {

    /**
     * Read by position; a null list gives zero items.
     */
    public List<TreasureRecordBean.DataBean> records;
    public LayoutInflater inflater;

    public TreasureRecordAdapter(Context context, List<TreasureRecordBean.DataBean> records) {
        this.records = records;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public TreasureRecordViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.treasure_record_item_layout, parent, false);
        return new TreasureRecordViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TreasureRecordViewHolder holder, int position) {
        TreasureRecordBean.DataBean data = records.get(position);
        holder.bind(data);

        // getItemCount is the list size, so this matches only the final record; an empty list
        // never binds.
        if(position == getItemCount()-1){
            //设置最后一行无分隔线 & 上下渐隐边缘
            TreasureRecordViewHolder.getDivider(holder).setVisibility(View.GONE);
            TreasureRecordViewHolder.getContentText(holder).setVerticalFadingEdgeEnabled(true);
            TreasureRecordViewHolder.getTimeText(holder).setVerticalFadingEdgeEnabled(true);
            // The fade length is set only here; other rows just switch fading off, so whatever
            // length they carry is unused.
            TreasureRecordViewHolder.getContentText(holder).setFadingEdgeLength(DimenUtils.getDimension(R.dimen.dimen_100px));
            TreasureRecordViewHolder.getTimeText(holder).setFadingEdgeLength(DimenUtils.getDimension(R.dimen.dimen_100px));
        }else{
            TreasureRecordViewHolder.getDivider(holder).setVisibility(View.VISIBLE);
            TreasureRecordViewHolder.getContentText(holder).setVerticalFadingEdgeEnabled(false);
            TreasureRecordViewHolder.getTimeText(holder).setVerticalFadingEdgeEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public static class TreasureRecordViewHolder extends BaseViewHolder {

        public TextView contentText;//显示记录内容
        public TextView timeText;//显示记录时间
        public View divider;//分隔线
        /**
         * Resolved once per holder; highlightColor colours the text outside the "卡" run and
         * normalColor colours the run itself.
         */
        public int highlightColor, normalColor;

        public TreasureRecordViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.tv_record_content);
            timeText = (TextView) itemView.findViewById(R.id.tv_record_time);
            divider = itemView.findViewById(R.id.record_line);
            highlightColor = itemView.getContext().getResources().getColor(R.color.white_alpha_50);
            normalColor = itemView.getContext().getResources().getColor(R.color.treasure_time_tv_color);
        }

        public static View getDivider(TreasureRecordViewHolder viewHolder){
            return viewHolder.divider;
        }

        public static TextView getContentText(TreasureRecordViewHolder viewHolder){
            return viewHolder.contentText;
        }

        public static TextView getTimeText(TreasureRecordViewHolder viewHolder){
            return viewHolder.timeText;
        }

        @SuppressLint("SetTextI18n")
        public void bind(TreasureRecordBean.DataBean data) {
            // A null record leaves the row's text as it was.
            if(data == null) return;
            //设置显示文本
            String content = data.getDescribe();
            // Colours the three characters ending at the first "卡" with normalColor and the rest
            // with highlightColor. E.g. "获得幸运卡一张" gives startIndex 5, so characters 2 to 4 ("幸运卡")
            // are coloured. If "卡" sits within the first two characters, the coloured run starts
            // at 0.
            if(!TextUtils.isEmpty(content) && content.contains("卡")){
                //设置文本首尾变色
                int endIndex = content.length() , startIndex = content.indexOf("卡")+1;
                //以“卡”结尾的三个字单独变色
                int mStartIndex = Math.max(0, startIndex-3), mEndIndex = startIndex;
                // Span ends are exclusive, so the three spans tile the text without overlap; when
                // mStartIndex is 0 the first span covers nothing.
                SpannableStringBuilder sp = new SpannableStringBuilder(content);
                //设置文字首尾颜色
                sp.setSpan(new ForegroundColorSpan(highlightColor), 0, mStartIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                //设置中间部分颜色
                sp.setSpan(new ForegroundColorSpan(normalColor),mStartIndex, mEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                //设置文字首尾颜色
                sp.setSpan(new ForegroundColorSpan(highlightColor), mEndIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                contentText.setText(sp);
            }else{
                // Concatenation shows a null description as "null" and an empty one as empty.
                contentText.setText(""+content);
            }
            //设置显示时间
            long createTime = data.getCreateTime();
            // A creation time of zero or less leaves the time view untouched.
            if(createTime > 0){
                timeText.setText(formatTime(createTime));
            }
        }

        public final String formatTime(long createTime) {
            // Non-positive times give null; bind never passes one because it checks first.
            if(createTime <= 0) return null;
            Date date = new Date(createTime);
            // A new formatter is made per call, using the default locale and time zone, with a
            // 24-hour clock from the HH pattern.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return  format.format(date);
        }
    }
}
