/*
 * Shows a full-screen prize dialog for the first prize in the list it receives. initPrizeView
 * picks one of two ViewStubs by prize type. A red packet is filled by bindRedPacket with the prize
 * name and a QR code of the prize URL with a logo. Any other prize is filled by bindPointsPrize
 * with an icon and a name. Back, Enter or D-pad center on key down closes the dialog, and onClick
 * does the same.
 */
package tv.fun.orange.growth.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;

import java.io.Serializable;
import java.util.List;

import tv.fun.orange.common.utils.BarcodeEncoder;
import tv.fun.orange.commonres.dialog.BaseDialog;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.BoxPrize;
import tv.fun.orange.growth.bean.PlantingPrize;

public class NewPlantingPrizeDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener {

    public List<PlantingPrize> prizes;
    public PlantingPrize selectedPrize;

    /**
     * The list is cast to Serializable to store it, so the caller must pass a Serializable list
     * such as ArrayList. Any other list throws ClassCastException here.
     */
    public static <T extends PlantingPrize> NewPlantingPrizeDialog newInstance(List<T> prizes) {
        Bundle args = new Bundle();
        args.putSerializable("key_prizes", (Serializable) prizes);
        NewPlantingPrizeDialog dialog = new NewPlantingPrizeDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void readArguments() {
        super.readArguments();

        Bundle args = getArguments();
        prizes = (List<PlantingPrize>) args.getSerializable("key_prizes");
    }

    public final void initPrizeView(View root) {
        // With no prizes, the dialog dismisses itself during view creation and inflates no stub.
        if (prizes == null || prizes.isEmpty()) {
            dismiss();
            return;
        }

        // Only the first prize is shown; any later prizes in the list are ignored.
        selectedPrize = prizes.get(0);

        // A type of exactly "redPacket" selects the money stub. Any other type, including null,
        // selects the points stub.
        boolean isMoney = "redPacket".equals(selectedPrize.getPrizeType());
        ViewStub viewStub = (ViewStub) root.findViewById(isMoney ? R.id.money_bonus : R.id.points_bonus);
        View prizeView = viewStub.inflate();

        if (isMoney) {
            bindRedPacket(prizeView);
        } else {
            bindPointsPrize(prizeView);
        }
    }

    public final void bindRedPacket(final View parent) {
        ((TextView) parent.findViewById(R.id.bonus_text)).setText(selectedPrize.getPrizeName());

        int qrSize = getResources().getDimensionPixelSize(R.dimen.dimen_338px);
        int margin = getResources().getDimensionPixelSize(R.dimen.dimen_8px);
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.wechat_logo);

        // The QR code is square, dimen_338px on each side with a dimen_8px margin. The ImageView
        // is looked up from the same parent inside the listener once the bitmap is ready.
        BarcodeEncoder.encodeWithLogo(selectedPrize.getUrl(), logo, qrSize, qrSize, margin, new BarcodeEncoder.OnEncodeListener() {
            @Override
            public void onEncodeComplete(Bitmap bitmap) {
                ImageView qrView = (ImageView) parent.findViewById(R.id.money_qr_code_view);
                qrView.setImageBitmap(bitmap);
            }
        });
    }

    public final void bindPointsPrize(View parent) {
        ImageView prizeIcon = (ImageView) parent.findViewById(R.id.bonus_img);
        // Non-red-packet prizes are cast to BoxPrize here, so they must be BoxPrize instances. The
        // icon falls back to getPrizeImg when getIcon is null or empty.
        String shareImg = ((BoxPrize) selectedPrize).getIcon();
        if (TextUtils.isEmpty(shareImg)) {
            shareImg = selectedPrize.getPrizeImg();
        }
        ImageLoadUtils.loadImageSimple(getContext(), prizeIcon, shareImg);

        ((TextView) parent.findViewById(R.id.bonus_name)).setText(selectedPrize.getPrizeName());
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.transparent);

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(R.color.black_70);

        View parent = window.getDecorView();
        parent.setPadding(0, 0, 0, 0);

        // The window is set to the screen size held by GlobalApplication and made full screen, so
        // the dim background covers the whole display.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = GlobalApplication.screenWidth;

        // This dialog-level key listener sees key events before the content views, which lets
        // onKey close the dialog whatever has focus.
        getDialog().setOnKeyListener(this);
        attributes.height = GlobalApplication.screenHeight;

        window.setAttributes(attributes);

        // parent is reassigned from the decor view to the inflated layout, and the inflated layout
        // is what gets returned.
        parent = inflater.inflate(R.layout.dialog_new_treasure_box_layout, container, false);
        initPrizeView(parent);
        return parent;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the down event of Back, Enter or D-pad center closes the dialog and is consumed.
        // Every other event falls through to normal handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                dismissAllowingStateLoss();
                return true;
            }
        }
        return false;
    }
}
