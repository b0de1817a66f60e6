/*
 * Common holder type for the adapter's rows; its bind accepts any item, including null, and
 * returns true.
 */
package app.anchor.enjoy;

import android.view.View;

import app.common.focus.ItemViewHolder;

import tv.fun.orange.media.bean.MediaExtend;

public class BaseAnchorViewHolder extends ItemViewHolder {

    public BaseAnchorViewHolder(View itemView) {
        super(itemView);
    }

    public boolean bind(MediaExtend media) {
        return true;
    }
}
