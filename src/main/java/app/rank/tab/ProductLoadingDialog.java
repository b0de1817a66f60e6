/*
 * Shows one image from a URL in a dialog that fills the screen, with the loading text hidden. All
 * setup happens in the constructor. It widens the window to match its parent, inflates the layout,
 * looks up the views, and then starts a Glide bitmap load whose target puts the bitmap into the
 * image view once it arrives.
 */
package app.rank.tab;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import tv.fun.orange.R;

public class ProductLoadingDialog extends Dialog {
    public ImageView imageView;
    public TextView loadingText;

    public ProductLoadingDialog(@NonNull Context context, String imgUrl) {
        super(context, R.style.AppTheme);
        Window dialogWindow = getWindow();
        // Both window dimensions are set to MATCH_PARENT, so the dialog covers the whole screen
        // whatever the theme's default size is.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        setContentView(R.layout.product_activity_layout);
        imageView = findViewById(R.id.activity_img);
        loadingText = findViewById(R.id.txt_loading);
        // The loading text is hidden from the start, and nothing in this class shows it again.
        loadingText.setVisibility(View.GONE);
        imageView.setAdjustViewBounds(true);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .dontAnimate();

        // The bitmap is applied whenever loading finishes, so one that arrives before show() is
        // there once the dialog shows.
        Glide.with(context).asBitmap().load(imgUrl).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The bitmap is set directly, not through Glide's view target, and the request
                // follows the lifecycle of the context passed to Glide.with.
                imageView.setImageBitmap(resource);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dialog.onBackPressed only cancels a cancelable dialog, so dismiss() here also closes a
        // dialog that was set not cancelable.
        dismiss();
    }
}
