/*
 * Non-cancelable dialog shown when an exchange fails. It inflates its layout, routes both buttons
 * to onClick and gives focus to the exchange button when shown. Callers set the text with
 * setMessage and may hide that button with setExchangeButtonVisible. The exchange button opens the
 * point purchase flow through PayEntry, cancel notifies the inherited cancel listener, and both
 * then close the dialog.
 */
package app.growth.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.pay.entry.PayEntry;
import tv.fun.orange.commonres.dialog.TreasureBaseDialog;
import tv.fun.orange.growth.R;

/**
 *兑换失败dialog
 */
public class ExchangeFailedDialog extends TreasureBaseDialog implements View.OnClickListener {

    public TextView titleText;
    public TextView contentText;
    public TextView exchangeButton;
    public TextView cancelButton;

    public ExchangeFailedDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.treasure_exchange_failed_dialog_layout);
        context.getResources();
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final void initView() {
        titleText = (TextView) findViewById(R.id.tv_exchange_title);
        contentText = (TextView) findViewById(R.id.tv_card_exchange_content);
        exchangeButton = (TextView) findViewById(R.id.tv_exchange);
        cancelButton = (TextView) findViewById(R.id.tv_cancel_exchange);
        exchangeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * GONE is used instead of INVISIBLE, so a hidden button takes no space in the layout.
     */
    public void setExchangeButtonVisible(boolean visible) {
        if (exchangeButton == null) {
            return;
        }
        exchangeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        int keyCode = event.getKeyCode();
        if(keyCode == KeyEvent.KEYCODE_BACK){
            dismiss();
        }
        return super.dispatchKeyEvent(event);
    }

    public void setMessage(String message) {
        // No empty check here, unlike RuleDialog.setContent, so a null or empty message clears the
        // content text.
        contentText.setText(message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_exchange) {
            Log.e("CardsExchangeFailedDialog","==去购买橙豆==");
            PayEntry.startPointVipBuy(getContext());
        } else {
            if (cancelClickListener != null) {
                cancelClickListener.onCancelClick();
            }
        }
        // Dismiss runs after either branch, so the purchase screen starts, or the cancel listener
        // runs, before the dialog closes.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show(), once the dialog's window is showing.
        exchangeButton.requestFocus();
    }
}
