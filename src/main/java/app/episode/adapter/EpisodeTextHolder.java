/*
 * Holds an item's title and subtitle text views and recolours them together through setTextColors;
 * the constructor passes no item view to the base class.
 */
package app.episode.adapter;

import android.content.res.ColorStateList;
import android.widget.TextView;

import app.common.focus.ItemViewHolder;

public class EpisodeTextHolder extends ItemViewHolder {
    public TextView titleText;
    public TextView subtitleText;
    
    public boolean requestItemFocus() {
    	return this.itemView.requestFocus();
    }
    
    public void setTextColors(ColorStateList color) {
    	this.titleText.setTextColor(color);
        // A visibility of 0 is View.VISIBLE, so a hidden subtitle keeps its colour.
        if (this.subtitleText != null && this.subtitleText.getVisibility() == 0) {
            this.subtitleText.setTextColor(color);
        }
    }
    
	protected EpisodeTextHolder() {
		super(null);
	}
}
