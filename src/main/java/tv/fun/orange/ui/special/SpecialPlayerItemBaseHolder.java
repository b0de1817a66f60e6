/*
 * Contract for list row holders: set the title as plain or styled text, reset focus and playing
 * looks, and report title and playing state.
 */
package tv.fun.orange.ui.special;

import android.text.SpannableStringBuilder;

public interface SpecialPlayerItemBaseHolder {
    void setTextViewTitle(String itemTitle);

    void setTextViewTitle(SpannableStringBuilder spannableBuilder);

    void resetItem(boolean hasFocus, boolean isPlaying);

    void setBackgaroud(boolean has_focus);

    String getTitle();

    boolean isPlaying();

    void setItemPlayStatus();
}
