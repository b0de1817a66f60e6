/*
 * Shows the user's exchange records as a focusable vertical list for remote-control navigation.
 * onCreate builds the list and its adapter first and then requests the records, so the success
 * callback finds a ready adapter. Clicking a row opens a details dialog or shows a toast, chosen
 * by the record's status and commodity type. Focus changes record the focused row, and each
 * successful load puts focus back on that row after a short delay.
 */
package tv.fun.orange.growth.mission;

import android.funsupport.v7.widget.RecyclerView;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.net.callback.ApiCallback;
import client.app.lib.common.focus.layout.FocusLinearLayoutManager;
import app.growth.dialog.DialogLauncher;
import app.growth.api.GrowthRequests;

import java.util.List;

import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.recyclerview.GrowthRecyclerView;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.ExchangeRecord;
import tv.fun.orange.growth.requests.response.ResGetRecords;
import tv.fun.orange.utils.BackgroundHelper;

public class ExchangeRecordActivity extends BaseUMActivity {
    public ExchangeRecordAdapter adapter;
    /**
     * Updated only when a row gains focus, so it keeps the last focused row. It starts at 0, so
     * the first load focuses the first row.
     */
    public int focusedPosition;
    public GrowthRecyclerView recordView;

    public interface IItemListener {
        void onItemClick(int position, ExchangeRecord record);

        void onItemFocusChanged(int position, boolean hasFocus);
    }

    /**
     * Holds a direct reference to the list given to setData; a null list reports zero items.
     */
    public class ExchangeRecordAdapter extends RecyclerView.Adapter<ExchangeRecordAdapter.ExchangeRecordViewHolder> {
        public IItemListener listener;
        public List<ExchangeRecord> records;

        ExchangeRecordAdapter() {
        }

        @NonNull
        @Override
        public ExchangeRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ExchangeRecordViewHolder(LayoutInflater.from(ExchangeRecordActivity.this).inflate(R.layout.item_exchange_record_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ExchangeRecordViewHolder holder, final int position) {
            // A null entry in the list skips every step below, so the row keeps whatever its views
            // last showed.
            final ExchangeRecord record = this.records.get(position);
            if (record != null) {
                // The click and focus listeners capture the bind-time position. setData calls
                // notifyDataSetChanged, which rebinds the rows, so the positions are refreshed
                // after each reload.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ExchangeRecordAdapter.this.listener != null) {
                            ExchangeRecordAdapter.this.listener.onItemClick(position, record);
                        }
                    }
                });
                holder.itemLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (ExchangeRecordAdapter.this.listener != null) {
                            ExchangeRecordAdapter.this.listener.onItemFocusChanged(position, hasFocus);
                        }
                    }
                });
                holder.nameText.setText(record.getCommodityName());
                // Hidden first on every bind so a recycled row does not keep a previous record's
                // end time.
                holder.endTimeText.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(record.getInvalidTime())) {
                    holder.endTimeText.setVisibility(View.VISIBLE);
                    holder.endTimeText.setText(record.getInvalidTime());
                }
                // Right arrow drawn as an icon font glyph
                holder.arrowText.setTypeface(DimenUtils.getIconTypeface());
                holder.arrowText.setText(" \ue607");
            }
        }

        @Override
        public int getItemCount() {
            List<ExchangeRecord> list = this.records;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        /**
         * Stores the caller's list itself and redraws every row.
         */
        public void setData(List<ExchangeRecord> records) {
            this.records = records;
            notifyDataSetChanged();
        }

        public void setListener(IItemListener listener) {
            this.listener = listener;
        }

        public class ExchangeRecordViewHolder extends RecyclerView.ViewHolder {
            public TextView arrowText;
            public TextView endTimeText;
            public RelativeLayout itemLayout;
            public TextView nameText;

            public ExchangeRecordViewHolder(View itemView) {
                super(itemView);
                this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.ll_item);
                this.nameText = (TextView) itemView.findViewById(R.id.tv_prize_name);
                this.endTimeText = (TextView) itemView.findViewById(R.id.tv_end_time);
                this.arrowText = (TextView) itemView.findViewById(R.id.record_right_arrow);
            }
        }
    }

    /**
     * Must run before loadRecords, because the load callback drops its result while adapter or
     * recordView is still null.
     */
    public final void initRecordView() {
        this.recordView = (GrowthRecyclerView) findViewById(R.id.exchange_record_recyclerView);
        // The list is not reversed.
        final FocusLinearLayoutManager recordLayoutManager = new FocusLinearLayoutManager(GlobalApplication.getApplication(), RecyclerView.VERTICAL, false);
        // Three times the pixel size of dimen_160px, used for both the top and the bottom offset.
        // For example, if that dimension resolves to 160 px, both offsets are 480 px.
        int padding = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_160px) * 3;
        this.recordView.setNeedRefreshNoScrap(true);
        this.recordView.setVerticalPageOffsets(padding, padding);
        this.recordView.setLayoutManager(recordLayoutManager);
        this.adapter = new ExchangeRecordAdapter();
        this.adapter.setListener(new IItemListener() {
            @Override
            public void onItemClick(int position, ExchangeRecord record) {
                if (record != null) {
                    Log.d("ExchangeRecordActivity", "ExchangeRecord onItemClick: " + position);
                    // Status 3 is checked first, so an expired record of any type only shows the
                    // expired toast. Type matching ignores case. product and exchangeCode open the
                    // details dialog, filmTicket and vip show a toast, and any other or null type
                    // does nothing.
                    if (record.getStatus() == 3) {
                        GlobalApplication.getInstance().showToast(R.string.prize_expired);
                    } else if ("product".equalsIgnoreCase(record.getCommodityType()) || "exchangeCode".equalsIgnoreCase(record.getCommodityType())) {
                        DialogLauncher.showExchangeRecord(ExchangeRecordActivity.this.getSupportFragmentManager(), record);
                    } else if ("filmTicket".equalsIgnoreCase(record.getCommodityType()) || "vip".equalsIgnoreCase(record.getCommodityType())) {
                        GlobalApplication.getInstance().showToast(R.string.growth_record_virtual_prize_toast);
                    }
                }
            }

            @Override
            public void onItemFocusChanged(int position, boolean hasFocus) {
                // Losing focus is ignored, so focusedPosition is not cleared while focus moves
                // between rows.
                if (hasFocus) {
                    Log.d("ExchangeRecordActivity", "ExchangeRecord onItemFocusChanged: " + position + " hasFocus=true");
                    ExchangeRecordActivity.this.focusedPosition = position;
                }
            }
        });
        this.recordView.setAdapter(this.adapter);
    }

    public final void loadRecords() {
        // Both callbacks dismiss the loading bar, so it closes whether the request succeeds or
        // fails.
        LoadingBar.getInstance().show(this);
        GrowthRequests.getExchangeRecords(new ApiCallback<Void, ResGetRecords>() {
            @Override
            public void onSuccess(ResGetRecords response) {
                LoadingBar.getInstance().dismiss();
                // If the data, its record list, the adapter or the view is null, the bar still
                // closes but the list and focus stay unchanged.
                if (response.getData() != null && response.getData().getRecords() != null && ExchangeRecordActivity.this.adapter != null && ExchangeRecordActivity.this.recordView != null) {
                    ExchangeRecordActivity.this.adapter.setData(response.getData().getRecords());
                    ExchangeRecordActivity.this.focusViewAt(ExchangeRecordActivity.this.recordView.getLayoutManager(), ExchangeRecordActivity.this.focusedPosition);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LoadingBar.getInstance().dismiss();
                // The server's message is preferred; an empty or null message falls back to the
                // generic load-failure string.
                GlobalApplication.getInstance().showToastText(TextUtils.isEmpty(message) ? ExchangeRecordActivity.this.getString(R.string.growth_load_data_fail) : message);
            }
        });
    }

    /**
     * The 100 ms delay gives the list time to lay out rows after notifyDataSetChanged. Before
     * that, findViewByPosition may return null.
     */
    public final void focusViewAt(final RecyclerView.LayoutManager layoutManager, final int position) {
        this.recordView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returns null when the row is not laid out, for example when it is off screen or
                // when the new list is shorter than the saved position or empty. In that case
                // focus goes to the list view itself.
                View view = layoutManager.findViewByPosition(position);
                if (view != null) {
                    view.requestFocus();
                } else {
                    ExchangeRecordActivity.this.recordView.requestFocus();
                }
            }
        }, 100);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initRecordView looks up the list view by id, and
        // initRecordView must finish before loadRecords.
        setContentView(R.layout.activity_exchange_record);
        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
        initRecordView();
        loadRecords();
    }
}
