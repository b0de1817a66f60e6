/*
 * Shows a full-screen exit prompt for a commodity and reports the user's choice through
 * VipExitDialogCall. onCreate inflates the layout, picks a background by app type, finds the two
 * buttons, puts first focus on cancel and fills in the price texts. dispatchKeyEvent then turns a
 * center or Enter key release into onConfirmClick or onCancelClick, chosen by which button holds
 * focus, and dismisses the dialog. onCreate must run before any key reaches the dialog, since it
 * is what assigns okButton.
 */
package tv.fun.orange.mediavip.pay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.common.util.DimenUtils;
import app.common.image.ImageLoadUtils;
import app.partner.AppType;

import tv.fun.orange.mediavip.R;
import tv.fun.orange.mediavip.pay.api.bean.CommodityData;

public class ExitDialog extends Dialog implements View.OnClickListener {

    public View okButton, cancelButton;
    public CommodityData commodity;
    public VipExitDialogCall callback;

    public interface VipExitDialogCall {
        void onConfirmClick();
        void onCancelClick();
    }

    public void setCallback(VipExitDialogCall callback) {
        this.callback = callback;
    }

    public ExitDialog(Context context, CommodityData productData) {
        super(context, R.style.ExitDialogTheme);
        commodity = productData;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the press and the release of these keys are consumed, but only the release acts, so
        // one key stroke gives one callback and one dismiss; the dialog closes even when no
        // callback is set.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                Log.d("ExitDialog", "==ACTION_UP==");
                if (callback != null) {
                    if (okButton.hasFocus()) {
                        callback.onConfirmClick();
                    } else {
                        callback.onCancelClick();
                    }
                }
                dismiss();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_dialog);
        View dialog = findViewById(R.id.container);
        // In the child app, the commodity's exit image replaces the background when it is present,
        // and the title is hidden either way.
        if (AppType.isOrangeChild()) {
            if (TextUtils.isEmpty(commodity.getExitImg())){
                dialog.setBackgroundResource(R.drawable.pay_vip_bg_small_child);
            } else {
                ImageLoadUtils.loadImageIntoView(getContext(),commodity.getExitImg(),dialog, DimenUtils.getPixelSize(R.dimen.dimen_1284px),DimenUtils.getPixelSize(R.dimen.dimen_724px));
            }
            findViewById(R.id.title).setVisibility(View.INVISIBLE);
        } else {
            dialog.setBackgroundResource(R.drawable.pay_vip_bg_small);
        }
        final Resources res = getContext().getResources();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        okButton = findViewById(R.id.ok);
        cancelButton = findViewById(R.id.cancel);
        // Cancel starts focused, so pressing center straight away reports onCancelClick.
        cancelButton.requestFocus();

        String originalPriceStr = commodity.getPrice();
        String vipPriceStr = TextUtils.isEmpty(commodity.getRealPrice()) ? "" : commodity.getRealPrice();

        final TextView originalPriceView = (TextView) findViewById(R.id.price);
        final TextView vipPriceView = (TextView) findViewById(R.id.vip_price);

        float vipPrice = 0, originalPrice = 0;
        // If the price fails to parse, both values stay 0; if only the real price fails, vipPrice
        // stays 0 and so falls below any positive original price.
        try {
            originalPrice = Float.parseFloat(originalPriceStr);
            vipPrice = Float.parseFloat(vipPriceStr);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }

        // Example: price 30 and real price 19.9 strike through the original and show the prefix,
        // 19.9 and the unit; price 30 and real price 30 hide the original and show only the real
        // price.
        if (TextUtils.isEmpty(vipPriceStr) || vipPrice < originalPrice) {
            Paint originalPricePaint = originalPriceView.getPaint();
            originalPricePaint.setFlags(originalPricePaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceView.setText(res.getString(R.string.single_original_price, originalPriceStr));
            SpannableStringBuilder builder = new SpannableStringBuilder(res.getString(R.string.single_price_prefix));
            builder.append(vipPriceStr);
            builder.append(res.getString(R.string.memory_unit));
            vipPriceView.setText(builder);
        } else {
            originalPriceView.setVisibility(View.GONE);
            vipPriceView.setText(res.getString(R.string.price_prefix, vipPriceStr));
        }
    }

    @Override
    public void onClick(View v) {
    }

}
