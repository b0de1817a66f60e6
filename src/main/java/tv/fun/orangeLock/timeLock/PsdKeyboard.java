/*
 * Collects digits from on-screen key views and the remote's number keys into one StringBuilder and
 * redraws tv_psd as one dot per digit after each change. A full four-digit entry submits itself.
 * Submitting clears the buffer before the Listener runs, so the listener always finds an empty
 * pad.
 */
package tv.fun.orangeLock.timeLock;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import tv.fun.orangeLock.R;

/**
 * The number pad of the lock screens (layout_time_lock_keyboard): its keys, or the remote's number
 * keys, type a 4-digit password shown as dots in tv_psd; the fourth digit, or the ok key, hands it
 * to the screen.
 */
public class PsdKeyboard implements View.OnClickListener {
    public static final int PSD_LENGTH = 4;
    /**
     * Ordered so KEYS[i] is the view of digit i; onClick relies on this to turn a view id into its
     * digit.
     */
    private static final int[] KEYS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9};

    public interface Listener {
        void onPsdEntered(String psd);
    }

    private final StringBuilder input = new StringBuilder();
    private final TextView psdView;
    private final Listener listener;

    /**
     * root must contain tv_psd, the ten key views, keyboard_delete and ok; a missing one makes
     * findViewById return null and the setup throw NullPointerException.
     */
    public PsdKeyboard(View root, Listener listener) {
        this.listener = listener;
        psdView = (TextView) root.findViewById(R.id.tv_psd);
        for (int id : KEYS) {
            root.findViewById(id).setOnClickListener(this);
        }
        root.findViewById(R.id.keyboard_delete).setOnClickListener(this);
        root.findViewById(R.id.ok).setOnClickListener(this);
        // Focus starts on key 1.
        root.findViewById(R.id.key_1).requestFocus();
    }

    /** The remote's number keys type as the pad's keys do. */
    public boolean onKeyDown(int keyCode) {
        // KEYCODE_0 to KEYCODE_9 are consecutive, so KEYCODE_7 - KEYCODE_0 gives 7; other keys
        // return false so the caller handles them.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            type(keyCode - KeyEvent.KEYCODE_0);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.keyboard_delete) {
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
            // Delete on an empty entry only redraws.
            show();
        } else if (id == R.id.ok) {
            // ok with fewer than four digits does nothing, because submit checks the length.
            submit();
        } else {
            for (int i = 0; i < KEYS.length; i++) {
                if (KEYS[i] == id) {
                    type(i);
                }
            }
        }
    }

    public void clear() {
        input.setLength(0);
        show();
    }

    private void type(int digit) {
        // Digits past the fourth are dropped. Reaching four submits at once: typing 1, 2, 3, 4
        // calls onPsdEntered("1234") and leaves the pad empty.
        if (input.length() < PSD_LENGTH) {
            input.append(digit);
            show();
        }
        if (input.length() == PSD_LENGTH) {
            submit();
        }
    }

    private void submit() {
        if (input.length() == PSD_LENGTH) {
            String psd = input.toString();
            // Cleared before the callback, so a listener that keeps the screen open starts the
            // next try from an empty pad.
            clear();
            listener.onPsdEntered(psd);
        }
    }

    private void show() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            // Only dots are drawn, never the digits.
            dots.append('\u25CF');
        }
        psdView.setText(dots);
    }
}
