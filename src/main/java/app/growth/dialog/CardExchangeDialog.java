/*
 * Non-cancelable dialog that asks whether to exchange a luck card. The constructor inflates the
 * layout, caches resources and routes both buttons to onClick. bindCard stores the card and
 * formats the title and content from it. The exchange button then hands that stored card to the
 * confirm listener inherited from TreasureBaseDialog and closes the dialog. Cancel and back only
 * close it.
 */
package app.growth.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import tv.fun.orange.commonres.dialog.TreasureBaseDialog;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.OrangeLuckCardBean;

/**
 * 卡片兑换dialog
 */
public class CardExchangeDialog extends TreasureBaseDialog implements View.OnClickListener {

    public TextView titleText;
    public TextView contentText;
    public TextView exchangeButton;
    public TextView cancelButton;
    /**
     * Kept from the constructor so bindCard can load its format strings.
     */
    public Resources resources;
    public OrangeLuckCardBean cardBean;

    public CardExchangeDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.treasure_exchange_dialog_layout);
        resources = context.getResources();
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
     * The title is rewritten only when the card has a name. The content is rewritten only when
     * count and the card's points are both above zero, and otherwise keeps its previous text. For
     * example, points 50 and count 3 fill the content format with 50 first and then 3.
     */
    public void bindCard(OrangeLuckCardBean cardBean, int count) {
        // A null card changes nothing, so a later confirm reports the card bound before, or null
        // if there was none.
        if (cardBean == null) {
            return;
        }
        this.cardBean = cardBean;
        if (titleText != null && !TextUtils.isEmpty(cardBean.getName())) {
            titleText.setText(String.format(resources.getString(R.string.tv_card_exchange_title), cardBean.getName()));
        }
        if (count > 0 && cardBean.getPoints() > 0 && contentText != null) {
            contentText.setText(String.format(resources.getString(R.string.card_exchange_content_text),
                    cardBean.getPoints(), count));
        }
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Back is handled here because setCancelable(false) stops the dialog from closing on back
        // by itself; the event is still passed to super afterwards.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            dismiss();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_exchange) {
            if (confirmClickListener != null) {
                // cardBean is null here if bindCard never received a non-null card.
                confirmClickListener.onConfirmClick(cardBean);
            }
            dismiss();
        } else {
            dismiss();
        }
    }
}
