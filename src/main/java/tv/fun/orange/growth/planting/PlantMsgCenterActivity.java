/*
 * Shows the planting message records from the growth planting manager as a vertical, focusable
 * list and opens a friend's planting screen when a message is clicked. onCreate builds the list,
 * then refreshMessages copies the messages into the inner adapter, restores focus to the last
 * selected row after a delay, and reports unread messages. The adapter colours the bracketed name
 * in each message and sends clicks and selection back to the activity, which tracks the selected
 * row in mSelectedPos.
 */
package tv.fun.orange.growth.planting;

import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.focus.ItemViewHolder;
import app.module.common.ui.focus.layout.CenteredLinearLayoutManager;
import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import app.growth.GrowthManager;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.commonres.widget.recyclerview.GrowthRecyclerView;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.PlantingMessage;
import tv.fun.orange.utils.BackgroundHelper;

/**
 * 消息中心界面
 */
public class PlantMsgCenterActivity extends BaseUMActivity implements TvRecyclerView.OnItemClickListener, TvRecyclerView.OnItemSelectedListener {
    public GrowthRecyclerView mRecyclerView;
    public PlantingMessageAdapter mAdapter;
    /**
     * Last row reported as selected, starting at 0; refreshMessages returns focus there.
     */
    public int mSelectedPos;
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plant_msg_center);
        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
        initView();
        refreshMessages();
    }

    public final void initView() {
        mRecyclerView = (GrowthRecyclerView) findViewById(R.id.msg_center_recyclerView);
        // 1：纵向列表
        CenteredLinearLayoutManager manager = new CenteredLinearLayoutManager(
                GlobalApplication.getApplication(),
                1,
                false);

        // Three times the dimen_160px size is used as both the top and the bottom page offset.
        int sidePadding = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_160px) * 3;
        mRecyclerView.setNeedRefreshNoScrap(true);
        mRecyclerView.setVerticalPageOffsets(sidePadding, sidePadding);

        mRecyclerView.setLayoutManager(manager);

        mAdapter = new PlantingMessageAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 更新message
     */
    public final void refreshMessages() {
        // The list is filled before focus is requested and before unread messages are reported. If
        // mSelectedPos has no attached row in the new list, the delayed focus falls back to the
        // RecyclerView.
        if (mAdapter != null && mRecyclerView != null) {
            List<PlantingMessage> messageList = GrowthManager.getInstance().getPlantingManager().getMsgRecords()
                    .getMessages();
            mAdapter.setMessages(messageList);
            focusItemDelayed(mRecyclerView.getLayoutManager(), mSelectedPos);
            //上报未读消息
            GrowthManager.getInstance().getPlantingManager().getMsgRecords().reportUnreadMessages();
        }
    }

    /**
     * Waits 100 ms so rows can be laid out, then focuses the row at position, or the RecyclerView
     * when that row has no attached view.
     */
    public final void focusItemDelayed(final RecyclerView.LayoutManager layoutManager, final int position) {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                View v = layoutManager.findViewByPosition(position);
                if (v != null) {
                    v.requestFocus();
                } else {
                    mRecyclerView.requestFocus();
                }
            }
        }, 100);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Without a network connection a toast is shown and nothing opens.
        if(!DeviceUtil.isNetworkAvailable()){
            GlobalApplication.getInstance().showToast(R.string.toast_invalid_network);
            return;
        }
        if (mAdapter != null) {
            PlantingMessage item = mAdapter.getMessage(position);
            // Out-of-range positions and messages with an empty friend id are ignored.
            if (item == null || TextUtils.isEmpty(item.getFriendId())) {
                return;
            }
            Intent intent = new Intent(this, FriendPlantingActivity.class);
            intent.putExtra("tree_id", item.getFriendId());
            startActivity(intent);
        }
    }

    @Override
    public void onItemSelected(View itemView, int position) {
        mSelectedPos = position;
    }

    @Override
    public void onItemLostSelected(View itemView, int position) {
    }

    public class PlantingMessageAdapter extends RecyclerView.Adapter<PlantMsgCenterActivity.PlantingMessageAdapter.MessageViewHolder> {
        /**
         * 消息列表
         */
        public List<PlantingMessage> messages = new ArrayList<>();

        public class MessageViewHolder extends ItemViewHolder {
            public TextView mContentTxt;

            public MessageViewHolder(View itemView) {
                super(itemView);
                mContentTxt = (TextView) itemView.findViewById(R.id.msg_center_txt);
            }
        }

        /**
         * A null argument leaves the current list untouched and skips the change notification;
         * otherwise the entries are copied into this adapter's own list.
         */
        public void setMessages(List<PlantingMessage> messages) {
            if (messages != null) {
                this.messages.clear();
                this.messages.addAll(messages);
                notifyDataSetChanged();
            }
        }

        public PlantingMessage getMessage(int position) {
            if (position >= 0 && position < getItemCount()) {
                return messages.get(position);
            }
            return null;
        }

        /**
         * Drops 【 and 】 when both occur, then turns the first bracket pair into a coloured span.
         * The parentheses are replaced by spaces rather than removed, so indices found before the
         * replacement stay valid. Example: "ab(Tom)c" gives startPos 2 and endPos 6, the text "ab
         * Tom c", and a span over positions 3 to 5, which is "Tom".
         */
        public final SpannableStringBuilder buildContent(PlantingMessage data) {
            String content = TextUtils.isEmpty(data.getContent()) ? "" : data.getContent();
            if (content.contains("【") && content.contains("】")) {
                content = content.replace("【", "").replace("】", "");
            }

            int startPos = -1, endPos = -1;
            if (content.contains("(") && content.contains(")")) {
                startPos = content.indexOf("(");
                // Only the first "(" and the first ")" after it are used. If no ")" follows "("
                // no span is set.
                endPos = content.indexOf(")", startPos);
                content = content.replace("(", " ").replace(")", " ");
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
//            括号内为名字，sex为1使用男名字颜色，其他使用女名字颜色
            if (startPos >= 0 && endPos >= 0) {
                int color = (data.getFriendSex() == 1 ? getResources().getColor(R.color.plant_msg_center_male_name) : getResources().getColor(R.color.plant_msg_center_female_name));
                // The span starts one past the opening bracket and ends at the closing one, so
                // neither padding space is coloured.
                builder.setSpan(new ForegroundColorSpan(color), startPos + 1, endPos, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
            View itemView = LayoutInflater.from(PlantMsgCenterActivity.this).inflate(R
                    .layout.item_plant_msg_center_list, viewGroup, false);
            return new MessageViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MessageViewHolder holder, int position) {
            // Listeners are set on every bind; a null message leaves the holder's views as they
            // were.
            PlantingMessage messageItem = messages.get(position);
            if (messageItem != null) {
                holder.setOnItemClickListener(PlantMsgCenterActivity.this);
                holder.setOnItemSelectedListener(PlantMsgCenterActivity.this);
                holder.mContentTxt.setText(buildContent(messageItem));
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
