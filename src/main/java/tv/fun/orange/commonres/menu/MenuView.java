/*
 * Lays out a horizontal row of menu entries built from MenuItem values. setMenu inflates one view
 * per item and stores the item in the view's tag. It also routes every view's click back to this
 * class, which hands the tagged item and view to the listener. The items list mirrors the children
 * in the same order.
 */
package tv.fun.orange.commonres.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.common.util.DimenUtils;
import tv.fun.orange.commonres.R;

/**
 * A row of menu entries (an icon glyph over a label); clicking one tells the listener which item
 * and view it was.
 */
public class MenuView extends LinearLayout implements View.OnClickListener {
    /** One entry: the id the screen switches on, its icon glyph and its label. */
    public static class MenuItem {
        public final int id;
        public final String icon;
        public final CharSequence text;

        public MenuItem(int id, String icon, CharSequence text) {
            this.id = id;
            this.icon = icon;
            this.text = text;
        }
    }

    public interface OnMenuItemListener {
        void onMenuItemClick(MenuItem item, View view);
    }

    public final List<MenuItem> items = new ArrayList<>();
    public OnMenuItemListener listener;

    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnMenuItemListener(OnMenuItemListener listener) {
        this.listener = listener;
    }

    /** Shows these items in order, the first one focused. */
    public void setMenu(List<MenuItem> menu) {
        // Clearing first makes each call replace the previous menu. A null menu leaves the row
        // empty.
        removeAllViews();
        items.clear();
        if (menu == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (MenuItem item : menu) {
            // Inflating with attachToRoot false gives the view layout params from this row without
            // adding it; addView below adds it once.
            View view = inflater.inflate(R.layout.app_tv_fun_menu_item, this, false);
            TextView icon = (TextView) view.findViewById(R.id.tv_fun_menu_icon);
            // The icon string is drawn as a glyph in the app's icon typeface, not as plain text.
            icon.setTypeface(DimenUtils.getIconTypeface());
            icon.setText(item.icon);
            ((TextView) view.findViewById(R.id.tv_fun_menu_text)).setText(item.text);
            // The tag lets onClick recover the item without tracking child indexes.
            view.setTag(item);
            view.setOnClickListener(this);
            items.add(item);
            addView(view);
        }
        // Focus is requested only when at least one entry was added.
        if (getChildCount() > 0) {
            getChildAt(0).requestFocus();
        }
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Clicks are dropped when no listener is set or the view carries no MenuItem tag.
        if (listener != null && tag instanceof MenuItem) {
            listener.onMenuItemClick((MenuItem) tag, view);
        }
    }
}
