/*
 * Shows one recipe's details. The activity reads a recipe id from its launching intent, fetches
 * the recipe JSON through a JsonLoader, and on success fills a header item view, a grid of
 * ingredient lines and a grid of numbered cook-step cards. The parsed data is kept in
 * recipeDetail, which both the step grid and the pager adapter read. Clicking a step card opens
 * CookStepDialog, a ViewPager over the same steps that starts at the clicked card, with arrows
 * that show whether more pages lie on either side. initUI must run before loadRecipe because the
 * load callback writes into the views that initUI looks up.
 */
package tv.fun.orange.foods.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import app.common.image.ImageLoadUtils;
import tv.fun.orange.common.jsonloader.JsonLoadCallback;
import app.common.util.DimenUtils;
import app.api.url.UrlBuilder;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;

import java.util.ArrayDeque;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.foods.wdiget.RecipeItemView;
import tv.fun.orange.media.bean.foods.RecipeDetailBean;
import tv.fun.orange.utils.BackgroundHelper;

@Route(path = "/media/recipe_detail")
public class RecipeDetailActivity extends BaseRecipeActivity implements View.OnClickListener {
    private static final String TAG = "RecipeDetailActivity";

    /**
     * Used only as the initial capacity of the adapter's recycled-view deque; ArrayDeque grows
     * past it if more views are offered.
     */
    private static final int MAX_CACHED_VIEWS = 3;
    public int recipeId = 1108697;
    public GridLayout cookStepContainer;
    public RecipeItemView recipeItemView;
    public View container, errorView;
    public JsonLoader jsonLoader;
    public RecipeDetailBean recipeDetail;
    public TextView favoriteText;
    public LayoutInflater inflater;
    /**
     * -1 means no favorite id is held, and updateFavoriteText picks its label from this value.
     */
    public long favoriteId = -1L;
    public GridLayout majorContainer;
    public TvRelativeLayout majorLayout;

    // Converts full-width characters to their half-width forms
    public static String toHalfWidth(String ss) {
        // Null or empty input returns an empty string rather than null, so the result can go
        // straight into a TextView.
        if (TextUtils.isEmpty(ss)) return "";

        char[] newStr = ss.toCharArray();

        for (int i = 0; i < newStr.length; ++i) {
            // U+3000, the ideographic space, becomes an ordinary ASCII space.
            if (newStr[i] == '\u3000') {
                newStr[i] = ' ';
            } else if (newStr[i] > '\uFF00' && newStr[i] < '\uFF5F') {
                // Full-width forms U+FF01 to U+FF5E sit 65248 above ASCII 0x21 to 0x7E, so U+FF21
                // (65313) minus 65248 gives 65, 'A'; both bounds are exclusive, so U+FF00 and
                // U+FF5F are left unchanged.
                newStr[i] = (char) (newStr[i] - (char) 65248);
            }
        }
        return new String(newStr);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_detail);
        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(this));
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        inflater = LayoutInflater.from(this);

        Intent intent = getIntent();
        // A missing intent or extra reads as -1, and -1 is treated as no recipe, so the activity
        // closes before any view lookup or request is made.
        if (intent == null || intent.getIntExtra("recipe_id", -1) == -1) {
            Log.e(TAG, "==菜谱Id为空==");
            finish();
            return;
        }
        recipeId = intent.getIntExtra("recipe_id", -1);
        initUI();
        loadRecipe();
    }

    public final void initUI() {
        container = findViewById(R.id.recipe_container);
        errorView = findViewById(R.id.error_view);
        // The step and ingredient grids are looked up inside container, so hiding container in
        // showErrorView hides all of them at once.
        cookStepContainer = (GridLayout) container.findViewById(R.id.cook_step_container);
        favoriteText = (TextView) container.findViewById(R.id.recipe_favorite);
        recipeItemView = (RecipeItemView) container.findViewById(R.id.recipe_item);
        majorContainer = (GridLayout) container.findViewById(R.id.major_container);
        majorLayout = (TvRelativeLayout) container.findViewById(R.id.rl_major);
        // the first cook step view gets id 1
        majorLayout.setNextFocusDownId(1);
        // Moving up from the ingredient block returns focus to the recipe header item.
        majorLayout.setNextFocusUpId(R.id.recipe_item);
    }

    public final void loadRecipe() {
        // The loader and its callback are built once and then reused, so a later call only issues
        // a new request for the current recipeId.
        if (jsonLoader == null) {
            jsonLoader = new JsonLoader(new JsonLoadCallback(TAG) {
                @Override
                public boolean OnLoadResult(String url, String data) {
                    // An empty response counts as a failure and is not parsed.
                    if (TextUtils.isEmpty(data)) {
                        return false;
                    }
                    try {
                        recipeDetail = JSON.parseObject(data, RecipeDetailBean.class);
                        // Success needs both a parsed bean and its data section; a body that
                        // parses but has no data section still fails.
                        return recipeDetail != null && recipeDetail.getData() != null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // When parsing throws, the base callback decides the result.
                        return super.OnLoadResult(url, data);
                    }
                }

                @Override
                public void changeToUiThread() {
                    super.changeToUiThread();
                    // The parsed data is checked again together with the base loader's success
                    // flag; any failing check shows the error view instead of the content.
                    if (recipeDetail != null && recipeDetail.getData() != null && isLoadSuccess()) {
                        Log.e(TAG, "==拉取菜谱详情成功==");
                        showErrorView(false);
                        recipeItemView.setData(recipeDetail);
                        recipeItemView.requestFocus();
                        // Both populate methods append to their grids without clearing them first.
                        populateMajor(inflater, getResources(), recipeDetail.getData().getMajor());
                        populateCookSteps(inflater, getResources(), recipeDetail.getData().getCook_step());
                    } else {
                        showErrorView(true);
                    }
                }
            });
        }
        String url = UrlBuilder.getRecipeDetailUrl(recipeId);
        jsonLoader.load(url);
    }

    public void showErrorView(boolean show) {
        // The two views are set to opposite states, so only one of them is visible at a time.
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        container.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public final void updateFavoriteText() {
        // While no favorite id is held, the label offers to favorite; any other value shows the
        // un-favorite label.
        if (favoriteId == -1L) {
            favoriteText.setText(R.string.special_favorite);

        } else {
            favoriteText.setText(R.string.un_favorited);
        }
    }

    @Override
    public void onClick(View v) {
        // The favorite view only refreshes its label and does not open a dialog.
        if (v.getId() == R.id.recipe_favorite) {
            updateFavoriteText();
            return;
        }

        // Any other clicked view is treated as a step card: the click is reported, then the step
        // dialog opens.
        ClickReportInfo.getInstance().setClickType("79");
        ReportUtil.reportDefaultClick();
        // indexOfChild matches the step's index in the list because populateCookSteps adds cards
        // in list order; clicking the third card opens the dialog on page 2.
        new CookStepDialog(this, cookStepContainer.indexOfChild(v)).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Dialog that pages through every cook step; startPosition is the first page shown, and the
     * arrows follow the current page's place in the list.
     */
    public final class CookStepDialog extends Dialog implements ViewPager.OnPageChangeListener {

        public ImageView leftArrow, rightArrow;
        public int startPosition;
        public ViewPager viewPager;

        public CookStepDialog(Context context, int position) {
            super(context, R.style.CookStepDialogTheme);
            this.startPosition = position;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.cook_step_dialog);
            Resources res = getContext().getResources();
            // The window size comes from two dimension resources, and its background is
            // transparent, so only the layout's own content is drawn.
            getWindow().setLayout(res.getDimensionPixelOffset(R.dimen.dimen_1680px), res.getDimensionPixelOffset(R.dimen.dimen_900px));
            getWindow().setBackgroundDrawableResource(R.color.transparent);

            leftArrow = (ImageView) findViewById(R.id.left_arrow);
            rightArrow = (ImageView) findViewById(R.id.right_arrow);

            viewPager = (ViewPager) findViewById(R.id.cook_step_container);
            viewPager.setAdapter(new CookStepAdapter());
            // One page on each side stays attached; pages further away go through destroyItem and
            // are recycled.
            viewPager.setOffscreenPageLimit(1);
            viewPager.addOnPageChangeListener(this);
            // The arrows for the starting page are set directly instead of relying on the listener
            // during the initial jump.
            onPageSelected(startPosition);
            viewPager.setCurrentItem(startPosition, false);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The first page hides the left arrow and the last page hides the right one; with 5
            // steps, page 4 shows only the left arrow. The page-0 check comes first, so a single
            // page takes that branch.
            if (position == 0) {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.VISIBLE);
            } else if (position == viewPager.getAdapter().getCount() - 1) {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.GONE);
            } else {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public final void populateCookSteps(LayoutInflater inflater, Resources resources, List<RecipeDetailBean.DataBean.CookStepBean> cookSteps) {
        // Card ids run 1..n in list order, so the first card has id 1, which is the target set by
        // setNextFocusDownId(1) in initUI.
        int step = 1;
        int count = cookSteps.size();
        for (int i = 0; i < count; i++) {
            RecipeDetailBean.DataBean.CookStepBean cookStep = cookSteps.get(i);
            final View stepView = inflater.inflate(R.layout.recipe_cook_step_item, cookStepContainer, false);
            stepView.setId(step++);
            stepView.setOnClickListener(this);
            ((TextView) stepView.findViewById(R.id.step)).setText(resources.getString(R.string.recipe_cook_step_format, cookStep.getPosition()));
            ((TextView) stepView.findViewById(R.id.title)).setText(toHalfWidth(cookStep.getContent()));
            // The thumbnail is preferred, and the full image is used when the thumbnail is empty.
            ImageLoadUtils.loadAppImageWithType(!TextUtils.isEmpty(cookStep.getThumb()) ? cookStep.getThumb() : cookStep.getImage(), (ImageView) stepView.findViewById(R.id.image), 11);
            cookStepContainer.addView(stepView);
        }

    }

    public final void populateMajor(LayoutInflater inflater, Resources res, List<RecipeDetailBean.DataBean.MajorBean> majorList) {
        // Width between the two side margins split evenly across columns; for example, a 1920px
        // screen with 112px margins and 4 columns gives (1920 - 224) / 4 = 424px.
        int colWidth = (int) ((float) (res.getDisplayMetrics().widthPixels - res.getDimensionPixelOffset(R.dimen.dimen_112px) * 2) / majorContainer.getColumnCount());

        int count = majorList.size();
        for (int i = 0; i < count; i++) {
            RecipeDetailBean.DataBean.MajorBean major = majorList.get(i);
            TextView textView = (TextView) inflater.inflate(R.layout.recipe_major_item, majorContainer, false);
            textView.getLayoutParams().width = colWidth;
            // Each ingredient row gets a fixed height from a dimension resource, whatever its
            // text.
            textView.getLayoutParams().height = DimenUtils.getDimensionPixelSize(R.dimen.dimen_80px);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // Each row shows the ingredient's title and note through one format string.
            textView.setText(res.getString(R.string.recipe_major_format, major.getTitle(), major.getNote()));
            majorContainer.addView(textView);
        }
    }

    public final class CookStepAdapter extends PagerAdapter {

        /**
         * Holds pages removed by destroyItem so that instantiateItem can reuse them before
         * inflating new ones.
         */
        public final ArrayDeque<View> recycledViews = new ArrayDeque<>(MAX_CACHED_VIEWS);

        @Override
        public void destroyItem(ViewGroup container, int position, Object item) {
            View view = (View) item;
            container.removeView(view);
            recycledViews.offerLast(view);
        }

        @Override
        public int getCount() {
            // Reports zero pages until recipeDetail and its data section exist, so the pager asks
            // for no items before then.
            return recipeDetail != null && recipeDetail.getData() != null ? recipeDetail.getData().getCook_step().size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Each page's key object is the page view itself.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // pollFirst returns null when the deque is empty, and only then is a new page
            // inflated.
            View view = recycledViews.pollFirst();
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.cook_step_item, container, false);
            }

            // getCount is non-zero only once the data is present, so any position reaching here
            // indexes into this list.
            List<RecipeDetailBean.DataBean.CookStepBean> cookSteps = recipeDetail.getData().getCook_step();
            ((TextView) view.findViewById(R.id.step)).setText(view.getResources().getString(R.string.cook_step_format, cookSteps.get(position).getPosition(), toHalfWidth(cookSteps.get(position).getContent())));
            // The pager shows the full image, while the grid card prefers the thumbnail.
            ImageLoadUtils.loadAppImage(cookSteps.get(position).getImage(), (ImageView) view.findViewById(R.id.image));
            // The view must be attached here; it is also returned as the key that isViewFromObject
            // compares against.
            container.addView(view);
            return view;
        }

    }

}
