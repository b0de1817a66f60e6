package tv.fun.orange.commonres.holder;

/**
 * An item of a play list that shows whether it is the one playing.
 */
public interface PlayerItemHolder {
    /** Shows the item's play state from the current playing item. */
    void setItemPlayStatus();

    /** Redraws the playing icon without moving focus. */
    void refreshPlayingIcon();

    /**
     * Resets the item's look from whether its list has focus and whether it is the selected
     * (playing) item.
     */
    void resetItem(boolean listHasFocus, boolean selected);
}
