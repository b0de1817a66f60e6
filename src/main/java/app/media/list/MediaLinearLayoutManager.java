/*
 * A LinearLayoutManager adding nothing beyond a constructor that passes its Context to the base
 * class.
 */
package app.media.list;

import android.content.Context;
import android.funsupport.v7.widget.LinearLayoutManager;

public class MediaLinearLayoutManager extends LinearLayoutManager {
    public MediaLinearLayoutManager(Context context) {
        super(context);
    }
}
