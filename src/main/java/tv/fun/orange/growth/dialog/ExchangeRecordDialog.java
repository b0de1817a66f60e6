/*
 * Shows one exchange record in a centered dialog, in one of two forms depending on its commodity
 * type. A "product" record shows its name, a status text and a QR code encoded from its accept
 * URL. An "exchangeCode" record shows its name, code and remarks. readArguments reads the record
 * before onCreateView calls bindViews, which fills only the layout that matches the type.
 */
package tv.fun.orange.growth.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.DimenUtils;

import tv.fun.orange.common.utils.BarcodeEncoder;
import tv.fun.orange.commonres.dialog.BaseDialog;
import tv.fun.orange.commonres.widget.FocusTextView;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.ExchangeRecord;

public class ExchangeRecordDialog extends BaseDialog{
    /**
     * When this is null, or the type matches neither value, bindViews makes neither layout
     * visible.
     */
    public ExchangeRecord record;
    public RelativeLayout codeLayout;
    public TextView codePasswordText;
    public TextView codeTipText;
    public RelativeLayout productLayout;
    public ImageView qrcodeImage;
    public FocusTextView codePrizeNameText;
    public TextView prizeStatusText;
    public TextView prizeNameText;


    public static ExchangeRecordDialog newInstance(ExchangeRecord record) {
        ExchangeRecordDialog dialog = new ExchangeRecordDialog();
        Bundle bundle = new Bundle();
        // Lets BaseDialog make this dialog cancelable. The flag is read in the super.readArguments
        // call.
        bundle.putBoolean("key_cancelable", true);
        bundle.putSerializable("key_record", record);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        Bundle bundle = getArguments();
        if(bundle != null) {
            record = (ExchangeRecord) bundle.getSerializable("key_record");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Untitled and centered on a black_65 background; the size comes from the inflated layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.black_65);
        View view = inflater.inflate(R.layout.dialog_exchange_record, container, false);
        bindViews(view);
        return view;
    }

    public final void bindViews(View view) {
        productLayout = (RelativeLayout) view.findViewById(R.id.record_product_layout);
        prizeNameText = view.findViewById(R.id.record_product_prize_name);
        prizeStatusText = view.findViewById(R.id.record_product_prize_status);
        qrcodeImage = view.findViewById(R.id.record_product_qrcode_img);
        codeLayout = (RelativeLayout) view.findViewById(R.id.record_code_layout);
        codePrizeNameText = view.findViewById(R.id.record_code_prize_name);
        codePasswordText = view.findViewById(R.id.record_code_password);
        codeTipText = view.findViewById(R.id.record_code_tip);

        if (record != null) {
            // The comparison ignores case, so "PRODUCT" also selects this layout.
            if ("product".equalsIgnoreCase(record.getCommodityType())) {
                productLayout.setVisibility(View.VISIBLE);
                prizeNameText.setText(record.getCommodityName());
                // Status 1, 2 and 3 map to the unexchanged, exchanged and expired strings. Any
                // other value leaves the status text as the layout sets it.
                if(record.getStatus() == 1) {
                    prizeStatusText.setText(R.string.growth_record_prize_status_unexchange);
                } else if(record.getStatus() == 2) {
                    prizeStatusText.setText(R.string.growth_record_prize_status_exchanged);
                } else if (record.getStatus() == 3) {
                    prizeStatusText.setText(R.string.growth_record_prize_status_expired);
                }
                // The QR code is square, 274px on each side from the dimension resource. The
                // bitmap arrives through the callback, and the image stays empty until then.
                int size = DimenUtils.getDimensionPixelSize(R.dimen.dimen_274px);
                BarcodeEncoder.encode(record.getAcceptUrl(), null, size, size, 0, new BarcodeEncoder.OnEncodeListener() {
                    @Override
                    public void onEncodeComplete(Bitmap bitmap) {
                        qrcodeImage.setImageBitmap(bitmap);
                    }
                });
            } else if ("exchangeCode".equalsIgnoreCase(record.getCommodityType())) {
                // For exchange codes, the code and remarks are shown as plain text and no QR code
                // is generated.
                codeLayout.setVisibility(View.VISIBLE);
                codePrizeNameText.setText(record.getCommodityName());
                codePasswordText.setText(record.getCode());
                codeTipText.setText(record.getRemarks());
            }
        }
    }
}
