/*
 * Shows a campaign's icon in a small borderless dialog. Its size and place are set in onStart from
 * the constructor's width and height, and from either setLocation's point or windowType. A click
 * on the layout sets clicked, opens the campaign through ActivityManager2 and dismisses the
 * dialog. Every dismissal, by click or otherwise, reports clicked to the status listener if one is
 * set. release clears the listener first, so the dismissal it causes reports nothing.
 */
package tv.fun.orange.businessActivies;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.nav.ActivityManager2;
import tv.fun.orange.R;
import tv.fun.orange.router.bean.IActivitiesBean;

/**
 * A campaign's floating picture over a playing screen. A click opens the campaign; either way the
 * listener hears, when the window goes, whether it was clicked.
 */
public class FloatingWindow extends Dialog {

    public interface FloatingStatusListener {
        void hide(boolean hasClick);
    }

    public final int windowType;
    public final int width;
    public final int height;
    public final IActivitiesBean activitiesBean;
    /**
     * Set through either setter. When null, dismissals report to no one.
     */
    public FloatingStatusListener statusListener;
    /**
     * Never reset, so a window shown again after a click still reports true.
     */
    public boolean clicked;
    /**
     * Once setLocation runs, windowType no longer affects placement.
     */
    public boolean located;
    public int x;
    public int y;

    /** windowType 1 sits at the bottom right, 2 in the middle unless setLocation places it. */
    public FloatingWindow(Context context, int windowType, int width, int height, IActivitiesBean bean) {
        super(context);
        this.windowType = windowType;
        this.width = width;
        this.height = height;
        this.activitiesBean = bean;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.floation_pop_window);
        ImageView image = (ImageView) findViewById(R.id.floation_fix_img);
        // Without an icon, the image stays empty but the window still shows and can be clicked.
        if (bean != null && bean.getIcon() != null) {
            // Loading with the application context ties the request to the application's lifetime,
            // not to this dialog's.
            Glide.with(context.getApplicationContext()).load(bean.getIcon()).into(image);
        }
        View layout = findViewById(R.id.floation_fix_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss, because dismiss runs the dismiss listener that reads
                // clicked.
                clicked = true;
                ActivityManager2.getInstance().startActivity(activitiesBean);
                dismiss();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The listener may have been cleared by release, which silences this callback.
                if (statusListener != null) {
                    statusListener.hide(clicked);
                }
            }
        });
    }

    public void setStatusListener(FloatingStatusListener listener) {
        this.statusListener = listener;
    }

    public void setFloatingStatusListener(FloatingStatusListener listener) {
        setStatusListener(listener);
    }

    public int getWindowType() {
        return windowType;
    }

    public int getType() {
        return windowType;
    }

    public IActivitiesBean getActivitiesBean() {
        return activitiesBean;
    }

    /** Closes the window for good: its listener hears nothing more. */
    public void release() {
        // Clearing first keeps onDismiss from reporting the dismissal below.
        statusListener = null;
        if (isShowing()) {
            dismiss();
        }
    }

    /** Places the window's top left corner at x, y of the screen. */
    public void setLocation(int x, int y) {
        // Stored only; onStart applies it, so a window already showing does not move.
        this.x = x;
        this.y = y;
        this.located = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // Without a window, nothing is sized or placed.
        if (window == null) {
            return;
        }
        // A transparent background leaves only the picture visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        if (located) {
            // TOP|START makes x and y offsets from the top-left corner of the screen.
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = x;
            params.y = y;
        } else {
            // Any type other than 1, such as 2, is centred.
            params.gravity = windowType == 1 ? Gravity.BOTTOM | Gravity.END : Gravity.CENTER;
        }
        // The changed params only take effect once they are set back on the window.
        window.setAttributes(params);
    }
}
