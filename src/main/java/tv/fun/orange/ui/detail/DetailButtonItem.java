/*
 * A LinearLayout holding two TextViews: the first draws the icon string in the icon typeface, the
 * second the label. updateUI and updateText let the caller change the text and colours later
 * without rebuilding the view.
 */
package tv.fun.orange.ui.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.DimenUtils;

/** A detail-page button's content: an icon-font glyph and a label, coloured by the button's state. */
public class DetailButtonItem extends LinearLayout {
    private final TextView mIncoView;
    private final TextView mTextView;

    /** type 1 puts the icon left of the label, any other value above it. */
    public DetailButtonItem(Context context, String icon, ColorStateList iconColor, String text, ColorStateList textColor, int type) {
        super(context);
        setOrientation(type == 1 ? HORIZONTAL : VERTICAL);
        setGravity(Gravity.CENTER);
        // This layout copies its parent's state and each child copies this layout's. A focused or
        // pressed button therefore picks the matching colours from both ColorStateLists.
        setDuplicateParentStateEnabled(true);
        mIncoView = new TextView(context);
        mIncoView.setTypeface(DimenUtils.getIconTypeface());
        mIncoView.setDuplicateParentStateEnabled(true);
        mTextView = new TextView(context);
        mTextView.setDuplicateParentStateEnabled(true);
        addView(mIncoView);
        addView(mTextView);
        // Called last, so both views exist and are added before their text and colours are set.
        updateUI(icon, iconColor, text, textColor);
    }

    public void updateUI(String icon, ColorStateList iconColor, String text, ColorStateList textColor) {
        updateText(icon);
        mIncoView.setTextColor(iconColor);
        mTextView.setText(text);
        mTextView.setTextColor(textColor);
    }

    /** Sets the icon glyph. */
    public void updateText(String icon) {
        // Changes only the glyph; the icon colour set by updateUI stays.
        mIncoView.setText(icon);
    }

    public TextView getmIncoView() {
        return mIncoView;
    }
}
