/*
 * Shows a numeric keypad dialog for entering a bid no larger than maxBid, and hands the number to
 * OnInputDialogCallBack when the confirm view is clicked. Key presses arrive as adapter positions
 * in onItemClick and build the number in inputBuffer, mirrored in numberView. Any digit that would
 * push the value above maxBid is taken back with a toast. setMaxBid belongs before input starts,
 * because every check compares against it and it starts at 0.
 */
package tv.fun.orange.growth.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.treasure.ui.NonScrollingGridLayoutManager;

import tv.fun.orange.commonres.dialog.TreasureBaseDialog;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.treasure.TreasureInputAdapter;

public class TreasureInputDialog extends TreasureBaseDialog implements View.OnClickListener, BaseViewHolder.OnItemClickListener {

    public TextView numberView;
    public ImageView cursorView;
    public RecyclerViewExt keyboardRecycler;
    public TvRelativeLayout sureLayout;
    public TreasureInputAdapter keyAdapter;
    public NonScrollingGridLayoutManager layoutManager;

    public OnInputDialogCallBack callBack;
    public StringBuilder inputBuffer;
    public int maxBid;
    /**
     * The max key sets this and the clear key resets it, and while it is set the 1–9 keys are
     * ignored.
     */
    public boolean inputLocked;

    public ObjectAnimator cursorAnimator;

    public TreasureInputDialog(Context context) {
        super(context);
        setContentView(R.layout.treasure_input_dialog_layout);
        initViews();

        inputBuffer = new StringBuilder();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final void initViews() {
        numberView = (TextView) findViewById(R.id.tv_num);
        cursorView = (ImageView) findViewById(R.id.img_cursor);
        keyboardRecycler = (RecyclerViewExt) findViewById(R.id.recycler_keybroad);
        sureLayout = (TvRelativeLayout) findViewById(R.id.tv_treasure_dialog_sure);

        keyAdapter = new TreasureInputAdapter(getContext());
        layoutManager = new NonScrollingGridLayoutManager(getContext(), 3, 1, false);
        keyboardRecycler.setAdapter(keyAdapter);
        keyboardRecycler.setLayoutManager(layoutManager);
        keyAdapter.setOnItemClickListener(this);
        sureLayout.setOnClickListener(this);
    }

    public void setMaxBid(int maxBid) {
        this.maxBid = maxBid;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        if (cursorAnimator != null) {
            cursorAnimator.cancel();
            cursorAnimator = null;
        }
        super.dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // setCancelable(false) keeps back from cancelling, so back is caught here and closes the
        // dialog before the event is passed on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.dispatchKeyEvent(event);
    }

    public void setCallBack(OnInputDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_treasure_dialog_sure) {
            // Nothing is parsed when the buffer is empty or no callback is set. A value above
            // maxBid gets a toast instead of the callback, and the dialog closes in every case.
            if (callBack != null && inputBuffer.length() > 0) {
                int num = Integer.parseInt(inputBuffer.toString());
                if (num > maxBid) {
                    GlobalApplication.getInstance().showToast(R.string.treasure_bid_out_own);
                } else {
                    callBack.onInputNumCall(num);
                }
            }
            dismiss();
        }
    }

    @Override
    public void onItemClick(View itemView, BaseViewHolder holder, int position) {
        // 最大按钮
        if (position == 9 && maxBid > 0) {
            // 按钮键按下，锁死其他输入
            inputLocked = true;
            String bidMaxString = String.valueOf(maxBid);
            numberView.setText(bidMaxString);
            inputBuffer.setLength(0);
            inputBuffer.append(maxBid);

            return;
        }

        if (position == 9) {
            return;
        }

        // 清除按钮
        if (position == 11) {
            // 解锁其他输入
            inputLocked = false;
            numberView.setText("");
            inputBuffer.setLength(0);
            return;
        }

        // 0
        if (position == 10) {
            // Zero is ignored on an empty buffer, so the number never starts with 0. It skips the
            // inputLocked check, but after the max key an added 0 makes ten times maxBid, which is
            // over the limit and gets removed.
            if (inputBuffer.length() > 0) {
                inputBuffer.append("0");
                String orgString = inputBuffer.toString();
                int count = Integer.parseInt(orgString);
                if (count > maxBid) {
                    inputBuffer.setLength(inputBuffer.length() - 1);
                    GlobalApplication.getInstance().showToast(R.string.treasure_bid_out_own);
                } else {
                    numberView.setText(orgString);
                }
            }
            return;
        }

        // 其他按钮
        if (inputLocked) {
            return;
        }
        // Positions 0 to 8 are the digits 1 to 9. With maxBid 250, pressing 2 then 5 gives 25. A
        // following 3 makes 253, which is over 250, so the 3 is dropped, 25 stays on screen and a
        // toast shows.
        inputBuffer.append(position + 1);
        String orgString = inputBuffer.toString();
        int count = Integer.parseInt(orgString);
        if (count > maxBid) {
            inputBuffer.setLength(inputBuffer.length() - 1);
            GlobalApplication.getInstance().showToast(R.string.treasure_bid_out_own);
        } else {
            numberView.setText(orgString);
        }
    }

    public interface OnInputDialogCallBack {
        void onInputNumCall(int number);
    }
}
