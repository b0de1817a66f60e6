/*
 * A RecyclerViewExt that dims rows scrolled above a top edge. While drawing, a child whose top is
 * above topEdge drops to alphaThreshold alpha, and a child whose top is below topEdge returns to
 * full alpha.
 */
package tv.fun.orange.ui.special.anchor;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;

public class AlphaRecyclerView extends RecyclerViewExt {
    public int topEdge = 0;
    public float alphaThreshold = 0.3f;

    public AlphaRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int top = child.getTop();
        // For example, with topEdge 100, a child at top 80 with alpha 1 drops to 0.3, a child at
        // top 120 with alpha 0.3 returns to 1, and a child at exactly 100 keeps its alpha.
        if (top < topEdge) {
            if (child.getAlpha() > alphaThreshold) {
                child.setAlpha(alphaThreshold);
                return super.drawChild(canvas, child, drawingTime);
            }
        }
        if (top > topEdge && child.getAlpha() < 1f) {
            child.setAlpha(1f);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    public int getTopEdge() {
        return topEdge;
    }

    public void setTopEdge(int topEdge) {
        this.topEdge = topEdge;
    }
}
