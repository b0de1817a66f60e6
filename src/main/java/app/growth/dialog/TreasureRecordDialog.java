/*
 * Non-cancelable dialog that lists prize records vertically and scrolls in fixed steps on D-pad
 * keys instead of following focus. setRecords stores the list, builds the adapter and a
 * RecordLayoutManager on the first call and only refreshes after that. It also records the item
 * count that dispatchKeyEvent uses to decide whether down may scroll further. The layout manager
 * refuses automatic scrolling of children into view, so only scrollDown and scrollUp move the
 * list.
 */
package app.growth.dialog;

import android.content.Context;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import app.common.focus.CenteredLinearLayoutManagerBase;
import app.common.util.DimenUtils;
import app.treasure.ui.TreasureRecordAdapter;

import java.util.List;

import tv.fun.orange.commonres.dialog.TreasureBaseDialog;
import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.TreasureRecordBean;

/**
 * 获奖记录dialog
 */
public class TreasureRecordDialog extends TreasureBaseDialog {

    public MiddleRecyclerView recordList;

    public RecordLayoutManager layoutManager;
    public TreasureRecordAdapter adapter;
    public List<TreasureRecordBean.DataBean> records;
    /**
     * Set by setRecords after updateList. While it is 0, the down check compares against -1 and
     * never scrolls.
     */
    public int itemCount;

    public TreasureRecordDialog(Context context) {
        super(context);
        setContentView(R.layout.treasure_record_dialog_layout);
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final void initView() {
        recordList = (MiddleRecyclerView) findViewById(R.id.treasure_record_list);
    }

    public final void updateList() {
        if (records == null) {
            return;
        }
        if (adapter == null) {
            adapter = new TreasureRecordAdapter(getContext(), records);
            recordList.setAdapter(adapter);
            layoutManager = new RecordLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recordList.setLayoutManager(layoutManager);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Down scrolls only while the last visible row comes before the final one. With 10
            // records and row 7 last visible, 7 < 9 scrolls; once row 9 is visible it stops. Only
            // ACTION_DOWN scrolls, so each press moves one step, and both press and release are
            // consumed.
            if (layoutManager.findLastVisibleItemPosition() < itemCount - 1
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                layoutManager.scrollDown();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Up stops once row 0 is the first visible position; the key is consumed either way.
            if (layoutManager.findFirstVisibleItemPosition() > 0
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                layoutManager.scrollUp();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setRecords(List<TreasureRecordBean.DataBean> records) {
        this.records = records;
        updateList();
        itemCount = records.size();
    }

    @Override
    public void show() {
        super.show();
    }

    public static class RecordLayoutManager extends CenteredLinearLayoutManagerBase {
        // 每次滚动距离
        public int scrollStep = DimenUtils.getPixelSize(R.dimen.dimen_110px);

        public RecordLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        /**
         * Returning true without scrolling reports the request as handled, so a focus change never
         * moves the list.
         */
        @Override
        public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
            // 返回true，不自动滚动
            return true;
        }

        public void scrollDown() {
            // smoothScrollBy animates by scrollStep pixels on the y axis; scrollUp passes the
            // negative value to move back.
            getRecyclerView().smoothScrollBy(0, scrollStep);
        }

        public void scrollUp() {
            getRecyclerView().smoothScrollBy(0, -scrollStep);
        }
    }
}
