/*
 * Shows one recipe's details in an inflated layout. onFinishInflate looks up the child views by
 * id, setData fills them from a RecipeDetailBean and loads the cover and anchor images, and focus
 * changes switch a scrolling title on and off. The view registers itself as its own focus
 * listener. setData relies on onFinishInflate having run first, because the child fields are null
 * until then.
 */
package tv.fun.orange.foods.wdiget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.image.ImageLoadUtils;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.RoundImageView;
import tv.fun.orange.media.bean.foods.RecipeDetailBean;

public class RecipeItemView extends LinearLayout implements View.OnFocusChangeListener {
    public static final String TAG = "RecipeItemView";

    public ImageView mImage;
    public TextView mTitle;
    public LabelView mLabel;
    public TextView mCookDiff;
    public TextView mCookTime;
    public TextView mAnchorName;
    public TextView mRecipeCount;
    public TextView mDescription;
    public RoundImageView mAnchorIcon;

    public RecipeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecipeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnFocusChangeListener(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        mImage = (ImageView) findViewById(R.id.image);
        mLabel = (LabelView) findViewById(R.id.label);
        mTitle = (TextView) findViewById(R.id.title);
        mCookDiff = (TextView) findViewById(R.id.cook_diff);
        mCookTime = (TextView) findViewById(R.id.cook_time);
        mAnchorIcon = (RoundImageView) findViewById(R.id.anchor_icon);
        mAnchorName = (TextView) findViewById(R.id.anchor_name);
        mRecipeCount = (TextView) findViewById(R.id.recipe_count);
        mDescription = (TextView) findViewById(R.id.description);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // A TextView only runs its marquee while selected, so selection and MARQUEE
            // ellipsizing are turned on together with focus and both cleared when focus is lost.
            mTitle.setSelected(true);
            mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            mTitle.setSelected(false);
            mTitle.setEllipsize(null);
        }
    }

    public final void setData(RecipeDetailBean item) {
        String imageUrl;
        String iconUrl;

        // A null bean, or a bean with no data, clears every text field and the labels and leaves
        // both image URLs null.
        if (item == null || item.getData() == null) {
            imageUrl = null;
            iconUrl = null;
            mTitle.setText(null);
            mLabel.setLabels(null);
            mCookDiff.setText(null);
            mCookTime.setText(null);
            mAnchorName.setText(null);
            mRecipeCount.setText(null);
            mDescription.setText(null);
        } else {
            RecipeDetailBean.DataBean itemData = item.getData();
            Log.e(TAG, "==设置详情展示界面=="+itemData.toString());
            imageUrl = itemData.getCover_img();
            iconUrl = itemData.getAnchor_icon();

            mTitle.setText(itemData.getName());
            mDescription.setText(itemData.getCook_story());
            final Resources res = getResources();
            // Concatenating with "" turns whatever the getters return into a string for display.
            mCookTime.setText(itemData.getCook_time() + "");
            mCookDiff.setText(itemData.getCook_difficulty() + "");
            mAnchorName.setText(itemData.getAnchor_name());
            // The recipe count is passed as a string argument to the formatted resource
            // recipe_count.
            mRecipeCount.setText(res.getString(R.string.recipe_count, String.valueOf(itemData.getAnchor_recipe_cnt())));
            // Tags arrive as one comma-separated string, which LabelView splits and wraps.
            mLabel.setLabels(itemData.getTags());
        }
        // Runs after both branches, so the loaders receive null URLs when the data was cleared.
        ImageLoadUtils.loadPlaceholder(getContext(), mAnchorIcon, iconUrl);
        ImageLoadUtils.loadAppImageWithType(imageUrl, mImage, 12);
    }
}
