/*
 * Draws a decimal price string as a row of digit images. initUI splits the string at the first
 * dot. Integer digits are shown at the given height with widths scaled from reference dimens. A
 * dot image follows, then fractional digits shrunk by dotProportion and pushed down to the same
 * bottom line. Each call appends views and removes none.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import tv.fun.orange.commonres.R;

public class PriceView extends LinearLayout {
    public Context mContext;
    /**
     * Indexed by digit value; largeWidth holds the matching reference widths at mDefaultHeight.
     */
    public int[] largeImage = new int[]{
            R.drawable.number_0, R.drawable.number_1, R.drawable.number_2,
            R.drawable.number_3, R.drawable.number_4, R.drawable.number_5,
            R.drawable.number_6, R.drawable.number_7, R.drawable.number_8,
            R.drawable.number_9};

    public int[] largeWidth = new int[]{
            R.dimen.dimen_55px, R.dimen.dimen_26px, R.dimen.dimen_55px,
            R.dimen.dimen_55px, R.dimen.dimen_60px, R.dimen.dimen_54px,
            R.dimen.dimen_55px, R.dimen.dimen_55px, R.dimen.dimen_58px,
            R.dimen.dimen_54px};

    /**
     * Reference height that the largeWidth dimens are drawn for.
     */
    public int mDefaultHeight;

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mDefaultHeight = (int) mContext.getResources().getDimension(R.dimen.dimen_118px);
    }

    public void initUI(String price, int height, int dotProportion) {
        // "12.5" gives ["12", "5"]; "12" gives a single part.
        String[] prices = price.split("\\.");
        for (int i = 0; i < prices[0].length(); i++) {
            int position = 0;
            try {
                // A character that is not a digit leaves position at 0, so it is drawn as a zero.
                position = Integer.valueOf(prices[0].substring(i, i + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageView imageView = new ImageView(mContext);
            // Width is the reference width times height / mDefaultHeight. The product is taken
            // before the integer division, so a height of half the reference gives half the width.
            LayoutParams params = new LayoutParams((int) getResources().getDimension(largeWidth[position]) * height / mDefaultHeight,
                    height);

            params.rightMargin = (int) getResources().getDimension(R.dimen.dimen_8px);
            imageView.setImageResource(largeImage[position]);
            imageView.setLayoutParams(params);
            addView(imageView);
        }

        // The dot is added even when the string has no fractional part, e.g. "12".
        ImageView imageView = new ImageView(mContext);
        LayoutParams params = new LayoutParams((int) getResources().getDimension(R.dimen.dimen_6px),
                height);

        params.rightMargin = (int) getResources().getDimension(R.dimen.dimen_8px);
        imageView.setImageResource(R.drawable.number_dot);
        imageView.setLayoutParams(params);
        addView(imageView);

        if(prices.length < 2) {
            return;
        }
        for (int i = 0; i < prices[1].length(); i++) {
            int position = 0;
            try {
                position = Integer.valueOf(prices[1].substring(i, i + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageView imageViewA = new ImageView(mContext);
            // With dotProportion 2, fractional digits get half the height and width. A topMargin
            // of height * (1 - 1/2) lowers them by the height they lost, so their bottoms line up
            // with the integer digits.
            LayoutParams paramsA = new LayoutParams((int) getResources().getDimension(largeWidth[position]) * height / mDefaultHeight / dotProportion,
                    height / dotProportion);

            paramsA.rightMargin = (int) getResources().getDimension(R.dimen.dimen_8px) / dotProportion;
            paramsA.topMargin = (int)(height * (1 -  1 / (double)dotProportion));
            imageViewA.setImageResource(largeImage[position]);
            imageViewA.setLayoutParams(paramsA);
            addView(imageViewA);
        }
    }
}
