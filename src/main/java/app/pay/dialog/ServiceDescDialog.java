/*
 * Shows the service_desc_dialog layout in a full-screen dialog and adds no behaviour of its own.
 */
package app.pay.dialog;

import android.app.Dialog;
import android.content.Context;

import tv.fun.orange.mediavip.R;

/**
 * Pay agreement dialog opened from the buy screen.
 */
public class ServiceDescDialog extends Dialog {

    public ServiceDescDialog(Context context) {
        super(context, R.style.FullScreenTheme);
        setContentView(R.layout.service_desc_dialog);
    }
}
