/*
 * Lays out tab views in a grid by giving each added child left and top margins from running
 * offsets. It wraps to a new row after every mTabNumPerLine children and routes each child's
 * clicks to the subclass's onClick.
 */
package tv.fun.orange.ui.home.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.core.GlobalApplication;

import tv.fun.orange.R;

public abstract class SelectLayout extends RelativeLayout implements View.OnClickListener {

  public static final String TAG = "SelectLayout";
  public int mTabNumPerLine = 8;

  public int mInnerMarginHorizontal = GlobalApplication.getApplication().getResources()
      .getDimensionPixelSize(R.dimen.dimen_8px);
  public int mInnerMarginVertical = GlobalApplication.getApplication().getResources()
      .getDimensionPixelSize(R.dimen.dimen_10px);

  public int mOffsetX;
  public int mOffsetY;

  public SelectLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void addChild(View view) {
    Log.d(TAG, "addChild");

    // get params
    MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
    // Width and height must be explicit positive sizes; MATCH_PARENT and WRAP_CONTENT are negative
    // and are rejected.
    if (lp.width <= 0 || lp.height <= 0) {
      throw new IllegalArgumentException("TabManagerView addChild layout params error!");
    }

    lp.leftMargin = mOffsetX;
    lp.topMargin = mOffsetY;
    // add child view to layout
    addViewInLayout(view, -1, lp, true);
    // calc next offsets
    if (getChildCount() % mTabNumPerLine == 0) {
      mOffsetX = 0;
      mOffsetY += lp.height + mInnerMarginVertical;
    } else {
      mOffsetX += lp.width + mInnerMarginHorizontal;
    }

    view.setOnClickListener(this);
  }

  @Override
  abstract public void onClick(View view);

}
