/*
 * Builds a horizontally scrolling row of focusable TV tabs from a BaseTabAdapter and keeps it in
 * step with an optional ViewPager. notifyDataSetChanged clears the inner TabLinearLayout and
 * inflates one tab per adapter entry. When mShowSearchPage is set, a search entry replaces entry
 * 0, and when mCanModifyTab is set, a modify tab is appended at index count; then
 * mSelectedTabIndex is selected. Each tab stores its index under the tv_tab_index tag, and
 * onFocusChange, iconFocusChange and onClick read that tag to move the selection, drive the pager
 * or notify listeners, while onPageSelected feeds pager changes back through setCurrentItem. Tab
 * icons load asynchronously through Glide or Universal Image Loader, chosen by StrategyConfig.
 * setAdapter or setViewPager must run before notifyDataSetChanged or changeLocale, because both
 * dereference mAdapter.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.common.focus.BaseTabAdapter;
import app.common.focus.ScaleAnimators;
import app.common.image.ImageLoaderWrapper;
import app.core.util.DeviceUtil;
import app.ui.animation.ViewUtils;
import app.common.util.DimenUtils;

import java.lang.ref.WeakReference;

import tv.fun.orange.commonres.R;

/**
 * Registers itself as the focus, page-change and click listener of the views it builds, so all tab
 * events come back through the overrides below and are told apart by the index tag.
 */
public class TvTabIndicator extends HorizontalScrollView implements View.OnFocusChangeListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    public static final String TAG = "TvTabIndicator";

    /**
     * Single child of this scroll view. Child position i is tab i, and getTabLayout,
     * iconFocusChange and TabLinearLayout rely on that position matching the tv_tab_index tag.
     */
    public TvLinearLayout mTabLayout;
    public BaseTabAdapter mAdapter;
    public int mInitialPosition;
    /**
     * Value -1 means no selection; notifyDataSetChanged turns any negative value into 0 before
     * selecting.
     */
    public int mSelectedTabIndex = -1;
    /**
     * Pending centering scroll. It is kept so that a newer animateToTab call can cancel an older
     * one that has not yet run.
     */
    public Runnable mTabSelector;
    public ViewPager mViewPager;
    public ViewPager.OnPageChangeListener mOnPageChangeListener;
    public OnItemSelectedListener mOnItemSelectedListener;
    public OnTabItemClickListener mOnTabItemClickListener;
    public View.OnClickListener mSearchTabOnClickListener;
    public boolean mShowSearchPage;
    /**
     * Value -1 means there is no modify tab. After notifyDataSetChanged with mCanModifyTab set, it
     * equals the adapter count, one past the last regular tab.
     */
    public int mModifyTabIndex = -1;
    public OnItemSelectedListener mOnModifyTabSelectedListener;
    public View.OnClickListener mModifyTabOnClickListener;
    public boolean mCanModifyTab;
    public LayoutInflater mInflater;
    public Drawable mFocusDrawable;
    public TvFocusListener.OnTriggerBoundaryListener mOnTriggerBoundaryListener;
    public boolean isWaterfallChild = false;
    public TvFocusListener.OnFocusLostListener mOnFocusLostListener;
    public int mTextSize;
    public int mInnerMargin;
    public int mLeftPadding;
    public int mTopPadding;
    public int mRightPadding;
    public int mBottomPadding;
    public int mMarginLeft;
    public int mMarginTop;
    public int mMarginRight;
    public int mMarginBottom;
    /**
     * Layout inflated for regular tabs; the constructor may replace it with the styleable
     * tabLayout attribute, but the modify tab always uses the default layout.
     */
    public int tabLayoutId = R.layout.tv_orange_tab_view_layout;

    /**
     * notifyDataSetChanged passes getTabTag as imageurl and getTabName as imageFocusUrl. An empty
     * imageurl leaves a text-only tab; otherwise the normal icon, once loaded, replaces the title.
     * A separate focus icon is kept on the TabLayout so that iconFocusChange can swap icons.
     */
    private void addTab(final int idx, String title, String iconstr, String imageurl, String imageFocusUrl, String name) {
        Log.i(TAG, "addTab:" + idx + "--titleStr:" + title + "--iconstr:" + iconstr + "--imageurl:" + imageurl + "--imageFocusUrl:" + imageFocusUrl);
        final View childView = mInflater.inflate(tabLayoutId,
                mTabLayout, false);
        final TabLayout tabLayout = childView.findViewById(R.id.tab_layout);
        if (mFocusDrawable != null) {
            tabLayout.setFocusDrawable(mFocusDrawable);
        }
        MarginLayoutParams params = (MarginLayoutParams) tabLayout.getLayoutParams();
        // Only a right margin is set, so mInnerMargin is the gap after every tab, the last one
        // included.
        params.setMargins(0, 0, mInnerMargin, 0);
        tabLayout.setLayoutParams(params);
        tabLayout.setOnFocusChangeListener(this);
        // Without this tag onFocusChange, iconFocusChange and onClick ignore the view, and its
        // value must equal the child position for getTabLayout lookups to find this tab.
        tabLayout.setTag(R.integer.tv_tab_index, idx);
        final TextView title_tv = childView.findViewById(R.id.tab_title);
        title_tv.setPadding(mLeftPadding, mTopPadding, mRightPadding, mBottomPadding);
        // A zero text size, the default when the attribute is absent, keeps the size from the
        // inflated layout.
        if (mTextSize > 0) {
            title_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
        // With an icon-font string the glyph is prefixed to the title and the view switches to the
        // icon typeface, so both render in one TextView.
        if (TextUtils.isEmpty(iconstr)) {
            title_tv.setText(title);
        } else {
            title_tv.setTypeface(DimenUtils.getIconTypeface());
            title_tv.setText(iconstr + title);
        }
        final ImageView tv_iv = childView.findViewById(R.id.tab_image);
        tabLayout.setmTitleView(title_tv);
        tabLayout.setmIconView(tv_iv);

        // With no image URL the icon view is removed from layout and only the text shows.
        if (TextUtils.isEmpty(imageurl)) {
            tv_iv.setVisibility(View.GONE);
            title_tv.setVisibility(View.VISIBLE);
        } else {
            tv_iv.setVisibility(View.VISIBLE);
            if (StrategyConfig.useGlide()) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.skipMemoryCache(true);
                Glide.with(getContext()).load(imageurl)
                        .apply(requestOptions).listener(new IconLoadListener(tv_iv, title_tv, tabLayout)).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable icon, @Nullable Transition<? super Drawable> transition) {
                        adjustIconSize(icon, tv_iv, title_tv);
                        tv_iv.setImageDrawable(icon);
                    }
                });
            } else {
                ImageLoader.getInstance().loadImage(imageurl, ImageLoaderWrapper.defaultOptions, new IconLoadingListener(this, tabLayout, tv_iv, title_tv));
            }
        }
        // The focus icon loads independently of the normal icon; a tab may have one, both or
        // neither.
        if (!TextUtils.isEmpty(imageFocusUrl)) {
            if (StrategyConfig.useGlide()) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.skipMemoryCache(true);
                Glide.with(tv_iv.getContext()).load(imageFocusUrl)
                        .apply(requestOptions).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable icon, @Nullable Transition<? super Drawable> transition) {
                        // The drawable is stored first so later focus changes can use it. If the
                        // tab already has focus, its focus change has passed, so the icon is
                        // applied here.
                        tabLayout.setmIconFocus(icon);
                        if (tabLayout.hasFocus()) {
                            title_tv.setVisibility(View.INVISIBLE);
                            adjustIconSize(icon, tv_iv, title_tv);
                            tv_iv.setImageDrawable(icon);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed focus icon clears the tab's focus drawable and, if the tab is
                        // focused, hides the icon view.
                        tabLayout.setFocusDrawable(null);
                        if (tabLayout.hasFocus()) {
                            tv_iv.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            } else {
                ImageLoader.getInstance().loadImage(imageFocusUrl, ImageLoaderWrapper.defaultOptions, new FocusIconLoadingListener(this, tabLayout, tv_iv, title_tv));
            }
        }

        // In click mode each tab reports its index on click, and the listener field is read at
        // click time, so it may be set after the tabs are built. In this mode no modify tab is
        // added.
        if (AppConfig.tabClickMode) {
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTabItemClickListener != null) {
                        mOnTabItemClickListener.onTabItemClick(idx);
                    }
                }
            });
        }
        mTabLayout.addView(childView);
    }

    /**
     * The search entry takes tag 0, the same as its child position, because notifyDataSetChanged
     * only adds it in place of adapter entry 0. Its clicks reach mSearchTabOnClickListener only if
     * onClick sees a StretchLayout.
     */
    private void addSearchView() {
        View searchTabLayout = mInflater.inflate(R.layout.app_home_search_tab_layout, mTabLayout, false);
        searchTabLayout.setOnClickListener(this);
        searchTabLayout.setOnFocusChangeListener(this);
        searchTabLayout.setTag(R.integer.tv_tab_index, 0);
        searchTabLayout.setNextFocusLeftId(R.id.search_entry);
        mTabLayout.addView(searchTabLayout);
    }

    /**
     * Unlike addTab, this sets no right margin and always inflates the default layout. The click
     * listener sits on the TabLayout itself, so onClick receives a TabLayout whose tag equals
     * mModifyTabIndex.
     */
    private void addTabModifyView() {
        if (AppConfig.tabClickMode) {
            return;
        }
        View childView = mInflater.inflate(R.layout.tv_orange_tab_view_layout,
                mTabLayout, false);
        TabLayout tabLayout = childView.findViewById(R.id.tab_layout);
        if (mFocusDrawable != null) {
            tabLayout.setFocusDrawable(mFocusDrawable);
        }
        tabLayout.setOnFocusChangeListener(this);
        tabLayout.setOnClickListener(this);
        tabLayout.setTag(R.integer.tv_tab_index, mModifyTabIndex);
        TextView title_tv = childView.findViewById(R.id.tab_title);
        title_tv.setPadding(mLeftPadding, mTopPadding, mRightPadding, mBottomPadding);
        if (mTextSize > 0) {
            title_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
        title_tv.setText(R.string.desktop_manager);
        mTabLayout.addView(childView);
    }

    /**
     * Inner row of tabs. With clipping off, children may draw outside their own bounds and the
     * padding.
     */
    public static class TabLinearLayout extends TvLinearLayout {
        public TabLinearLayout(Context context) {
            this(context, null);
        }

        public TabLinearLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            setClipChildren(false);
            setClipToPadding(false);
        }

        @Override
        public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
            View childView = getChildAt(((TvTabIndicator) getParent()).getSeletedTabIndex());
            Log.d(TAG, "TabLinearLayout onRequestFocusInDescendants child:" + childView);
            if (childView != null) {
                childView.requestFocus();
                return true;
            }
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
    }

    public class TabModifyView extends TabLayout {

        public TabModifyView(Context context) {
            super(context);
            setClipChildren(false);
        }
    }

    /**
     * Scales the icon width from a 1920-pixel-wide design to the real screen width, and sets the
     * height to the title's line height plus its vertical padding, so the icon takes the text's
     * place without resizing the tab. Example: a 120-pixel icon on a 1280 screen gives a width of
     * 120*(1280/1920)=80; an ascent of -30, a descent of 8 and padding of 10+10 give a height of
     * 38+20=58. A null icon leaves the layout unchanged.
     */
    public void adjustIconSize(Drawable icon, final ImageView iconImageView, final TextView titleTextView) {
        if (icon != null) {
            int iconintrinsicwidth = icon.getIntrinsicWidth();
            MarginLayoutParams iconParams = (MarginLayoutParams) iconImageView.getLayoutParams();
            int w = (int) (iconintrinsicwidth * (DeviceUtil.getScreenWidth(GlobalApplication.getApplication()) / 1920.0F));
            iconParams.width = w;
            Paint.FontMetrics fontMetrics = titleTextView.getPaint().getFontMetrics();
            iconParams.height = titleTextView.getPaddingTop() + titleTextView.getPaddingBottom() + (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
            iconImageView.setLayoutParams(iconParams);
        }
    }

    /**
     * Holds the views weakly so a pending Glide request does not keep the tab views alive, which
     * is why every callback checks for cleared references. Both callbacks return false so Glide
     * still runs its default handling and calls the target.
     */
    public static class IconLoadListener implements RequestListener<Drawable> {
        public WeakReference<View> iconView;
        public WeakReference<View> title;
        public WeakReference<TabLayout> tabLayout;

        public IconLoadListener(View iconView, View title, TabLayout tabLayout) {
            this.iconView = new WeakReference<>(iconView);
            this.title = new WeakReference<>(title);
            this.tabLayout = new WeakReference<>(tabLayout);
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Hiding the image view and clearing the stored icon makes iconFocusChange show the
            // title whenever the tab is not focused.
            if (iconView != null && iconView.get() != null) {
                iconView.get().setVisibility(View.GONE);
            }
            if (tabLayout != null && tabLayout.get() != null) {
                tabLayout.get().setmIcon(null);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (title != null && title.get() != null) {
                title.get().setVisibility(View.INVISIBLE);
            }
            if (tabLayout != null && tabLayout.get() != null) {
                tabLayout.get().setmIcon(drawable);
            }
            if (iconView != null && iconView.get() != null) {
                iconView.get().setVisibility(View.VISIBLE);
            }

            return false;
        }
    }

    /**
     * Used only in click mode, where each regular tab reports its adapter index when clicked.
     */
    public interface OnTabItemClickListener {

        void onTabItemClick(int index);
    }

    public interface OnItemSelectedListener {
        /**
         * 选中的tab发生变化时回调
         *
         * @param view
         * @param oldSelectedPosition
         * @param newSelectedPosition
         */
        void onItemSelected(View view, int oldSelectedPosition, int newSelectedPosition);

    }

    public interface OnModifyTabSelectedListener {

        void onSelected(View view);

    }

    public TvTabIndicator(Context context) {
        this(context, null);
    }

    /**
     * Without attrs no styled values are read, and tabLayoutId keeps its default layout.
     */
    public TvTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppIndicator);
            // Every dimension defaults to 0 when its attribute is missing; a zero mTextSize means
            // the layout's own text size is kept.
            mTextSize = typedArray.getDimensionPixelSize(R.styleable.AppIndicator_textSize, 0);
            mLeftPadding = typedArray.getDimensionPixelSize(R.styleable.AppIndicator_innerLeftPadding, 0);
            mTopPadding = typedArray.getDimensionPixelSize(R.styleable.AppIndicator_innerTopPadding, 0);
            mRightPadding = typedArray.getDimensionPixelSize(R.styleable.AppIndicator_innerRightPadding, 0);
            mBottomPadding = typedArray.getDimensionPixelSize(R.styleable.AppIndicator_innerBottomPadding, 0);
            mInnerMargin = typedArray.getDimensionPixelSize(R.styleable.AppIndicator_innerMargin, 0);
            mMarginLeft = typedArray.getDimensionPixelSize(R.styleable.AppIndicator_marginLeft, 0);
            mMarginTop = typedArray.getDimensionPixelSize(R.styleable.AppIndicator_marginTop, 0);
            mMarginRight = typedArray.getDimensionPixelSize(R.styleable.AppIndicator_marginRight, 0);
            mMarginBottom = typedArray.getDimensionPixelSize(R.styleable.AppIndicator_marginBottom, 0);
            TypedValue value = new TypedValue();
            if (typedArray.getValue(R.styleable.AppIndicator_tabLayout, value)) {
                tabLayoutId = value.resourceId;
            } else {
                tabLayoutId = R.layout.tv_orange_tab_view_layout;
            }
            typedArray.recycle();
        }
        // The margin attributes become padding of the inner row, not margins of each tab.
        Log.d(TAG, "TvTabIndicator mLeftPadding:" + mLeftPadding + ",mTopPadding:" + mTopPadding + ",mRightPadding:" + mRightPadding + ",mBottomPadding:" + mBottomPadding);
        setHorizontalScrollBarEnabled(false);
        setFadingEdgeLength(getResources().getDimensionPixelSize(R.dimen.dimen_100px));
        setHorizontalFadingEdgeEnabled(true);
        // One brand configuration turns the fading edge back off.
        if ("anhuiyidong_orange".equals(AppConfig.brand)) {
            setHorizontalFadingEdgeEnabled(false);
        }
        String chipType = DeviceUtil.getChipType();
        // On chip types with this prefix, extra top and bottom padding is added to every tab
        // title.
        if (!TextUtils.isEmpty(chipType) && chipType.startsWith("938")) {
            mTopPadding = mTopPadding + DimenUtils.getDimensionPixelSize(R.dimen.dimen_6px);
            mBottomPadding = mBottomPadding + DimenUtils.getDimensionPixelSize(R.dimen.dimen_2px);
        }
        mTabLayout = new TabLinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        mTabLayout.setGravity(Gravity.CENTER_VERTICAL);
        mTabLayout.setPadding(mMarginLeft, mMarginTop, mMarginRight, mMarginBottom);
        addView(mTabLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
    }

    public void setAdapter(BaseTabAdapter adapter) {
        setAdapter(adapter, 0);
    }

    /**
     * A null or empty adapter is ignored and the previous one stays. A too-large position is
     * clamped to the last index, so with 5 tabs an initial position of 7 becomes 4, and a negative
     * position is later turned into 0 by notifyDataSetChanged.
     */
    public void setAdapter(BaseTabAdapter adapter, int initialPosition) {
        Log.d(TAG, "setAdapter initialPosition:" + initialPosition);

        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        initialPosition = initialPosition >= adapter.getCount() ? adapter.getCount() - 1 : initialPosition;
        mSelectedTabIndex = mInitialPosition = initialPosition;
        mAdapter = adapter;
        notifyDataSetChanged();
    }

    public BaseTabAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Relabels the tabs already built without rebuilding them, so icons and listeners are kept. It
     * stops when the adapter has more entries than child views, and skips children without a
     * tab_title view.
     */
    public void changeLocale() {
        Log.i(TAG, "changeLocale");
        if (mTabLayout != null) {
            final int count = mAdapter.getCount();
            for (int i = 0; i < count; i++) {
                if (i >= mTabLayout.getChildCount()) {
                    return;
                }
                TextView tv = (TextView) mTabLayout.getChildAt(i).findViewById(R.id.tab_title);
                if (tv != null) {
                    String text = mAdapter.getTabLabel(i);
                    Log.i(TAG, "changeLocale, text:" + text);
                    tv.setText(text);
                }
            }
        }
    }

    /**
     * blockFocus keeps every tab from taking focus, and enableFocus lifts only that block,
     * restoring FOCUS_AFTER_DESCENDANTS rather than any earlier mode.
     */
    public void blockFocus() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void enableFocus() {
        if (getDescendantFocusability() == FOCUS_BLOCK_DESCENDANTS) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        }
    }

    /**
     * 根据指定的position选中对应的tab
     *
     * @param idx
     */
    public void setCurrentItem(int idx, boolean updateSelectedIndex) {
        Log.d(TAG, "setCurrentItem idx=" + idx);
        // With false, the tabs are redrawn but mSelectedTabIndex keeps its old value.
        if (updateSelectedIndex) {
            mSelectedTabIndex = idx;
        }
        final int tabCount = mTabLayout.getChildCount();
        // Every child, including the search and modify entries, gets its selected state, so
        // exactly one is marked. An out-of-range idx deselects all children and does not scroll.
        for (int position = 0; position < tabCount; position++) {
            final View tabView = mTabLayout.getChildAt(position);
            final boolean isSelected = position == idx;
            tabView.setSelected(isSelected);
            if (isSelected) {
                // Focus moves only when the indicator already holds it, so a selection change from
                // the pager does not pull focus out of the page content.
                if (hasFocus()) {
                    tabView.requestFocus();
                }
                animateToTab(idx);
            }
        }
    }

    public void setCurrentItem(int idx) {
        setCurrentItem(idx, true);
    }

    public void setOnModifyTabSelectedListener(OnItemSelectedListener onModifyTabSelectedListener) {
        mOnModifyTabSelectedListener = onModifyTabSelectedListener;
    }

    /**
     * 重置到initialPosition位置
     */
    public boolean reset() {
        Log.d(TAG, "reset");
        int oldSelect = mSelectedTabIndex;
        if (mSelectedTabIndex != mInitialPosition) {
            if (mViewPager == null) {
                setCurrentItem(mInitialPosition);
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(null, oldSelect, mInitialPosition);
                }
            } else {
                mViewPager.setCurrentItem(mInitialPosition);
                // The modify tab has no page, and the pager still shows the page from before it
                // was selected. If that page is the initial one, the pager may not report a
                // change, so the tabs are reset here.
                if (mSelectedTabIndex == mModifyTabIndex) {
                    setCurrentItem(mInitialPosition);
                }
            }
            return true;
        }
        return false;
    }

    public void resetSelectTabIndex() {
        mSelectedTabIndex = -1;
    }

    /**
     * The inner row's onRequestFocusInDescendants override is expected to send this focus to the
     * selected tab.
     */
    public void gainFocus() {
        Log.d(TAG, "gainFocus mSelectedTabIndex=" + mSelectedTabIndex);
        mTabLayout.requestFocus();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Object indexTag = v.getTag(R.integer.tv_tab_index);
        if (indexTag == null) {
            Log.d(TAG, "onFocusChange indexTag is null, hasFocus=" + hasFocus);
            return;
        }
        Log.d(TAG, "onFocusChange indexTag=" + indexTag + ", hasFocus=" + hasFocus);
        iconFocusChange(v, hasFocus);
        if (hasFocus) {    //选中的时候同步ViewPager
            int oldSelect = mSelectedTabIndex;
            int newSelect = (Integer) indexTag;
            if (newSelect == oldSelect) {
                return;
            }
            //如果是搜索页或者是搜索页和一屏的切换，不做处理直接跳转
            if (mShowSearchPage && (newSelect == 0 || (oldSelect == 0 && newSelect == 1))) {
                setCurrentItem(newSelect);
            } else {
                if (mViewPager == null) {
                    setCurrentItem(newSelect);
                } else if (oldSelect == mModifyTabIndex || newSelect == mModifyTabIndex) {
                    setCurrentItem(newSelect);
                } else {
                    mViewPager.setCurrentItem(newSelect);
                }
                if (newSelect != mModifyTabIndex) {
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(v, oldSelect, newSelect);
                    }
                } else {
                    // The modify listener gets this event instead of mOnItemSelectedListener. The
                    // tab just before the modify tab is then marked selected as well, so with 5
                    // regular tabs, focusing index 5 also marks tab 4 as selected.
                    if (mOnModifyTabSelectedListener != null) {
                        mOnModifyTabSelectedListener.onItemSelected(v, oldSelect, newSelect);
                    }
                    if (mModifyTabIndex - 1 >= 0) {
                        View view = getTabLayout(mModifyTabIndex - 1);
                        if (view != null) {
                            view.setSelected(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks the tab up by its tag as a child position, so a child without a tab_layout view is
     * skipped. A focused tab shows its focus icon and hides its title only when a focus icon
     * exists, and otherwise keeps its current state. An unfocused tab shows its normal icon if one
     * loaded, and otherwise its text. A tab with only a focus icon therefore shows text until it
     * gains focus.
     */
    private void iconFocusChange(View v, boolean hasFocus) {
        Object indexTag = v.getTag(R.integer.tv_tab_index);
        if (indexTag == null) {
            return;
        }
        TabLayout tabLayout = getTabLayout((Integer) indexTag);
        if (tabLayout == null) {
            return;
        }
        if (hasFocus) {
            if (tabLayout.getmIconFocus() != null) {
                if (tabLayout.getmIconView() != null) {
                    tabLayout.getmIconView().setImageDrawable(tabLayout.getmIconFocus());
                    tabLayout.getmIconView().setVisibility(View.VISIBLE);
                }
                if (tabLayout.getmTitleView() != null) {
                    tabLayout.getmTitleView().setVisibility(View.INVISIBLE);
                }

            }
        } else {
            if (tabLayout.getmIcon() != null) {
                if (tabLayout.getmIconView() != null) {
                    tabLayout.getmIconView().setImageDrawable(tabLayout.getmIcon());
                    tabLayout.getmIconView().setVisibility(View.VISIBLE);
                }
                if (tabLayout.getmTitleView() != null) {
                    tabLayout.getmTitleView().setVisibility(View.INVISIBLE);
                }
            } else {
                if (tabLayout.getmIconView() != null) {
                    tabLayout.getmIconView().setVisibility(View.INVISIBLE);
                }
                if (tabLayout.getmTitleView() != null) {
                    tabLayout.getmTitleView().setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Posting defers the scroll until after pending layout, so getLeft and getWidth are valid even
     * right after notifyDataSetChanged has rebuilt the children. The scroll centers the tab: a tab
     * at left 900 and width 200 in a 1200-wide view gives 900-(1200-200)/2=400, and
     * HorizontalScrollView clamps the result to its scroll range.
     */
    private void animateToTab(final int position) {
        final View tabView = mTabLayout.getChildAt(position);
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
        mTabSelector = new Runnable() {
            @Override
            public void run() {
                final int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                mTabSelector = null;
            }
        };
        post(mTabSelector);
    }

    public void notifyDataSetChanged() {
        Log.d(TAG, "notifyDataSetChanged");
        // The rebuild replaces every tab view, so icon loads, selection state and per-view
        // listeners start fresh.
        mTabLayout.removeAllViews();
        final int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // The search entry takes the place of adapter entry 0, whose label and icons are then
            // not shown.
            if (i == 0 && mShowSearchPage) {
                addSearchView();
            } else {
                String tabLabel = mAdapter.getTabLabel(i);
                if (tabLabel == null) {
                    tabLabel = "";
                }
                // Each tab carries its adapter index, so tag, child position and page number all
                // agree.
                addTab(i, tabLabel, mAdapter.getTabIconName(i), mAdapter.getTabTag(i), mAdapter.getTabName(i), mAdapter.getTabDescription(i));
            }
        }
        // A value above count is pulled back. A value equal to count is kept only when the modify
        // tab is enabled, and that is the index the modify tab takes below. A negative value,
        // including the -1 from resetSelectTabIndex, becomes 0.
        if (mSelectedTabIndex > count || (mSelectedTabIndex == count && !mCanModifyTab)) {
            mSelectedTabIndex = count - 1;
        } else if (mSelectedTabIndex < 0) {
            mSelectedTabIndex = 0;
        }
        // The modify tab is added after the clamp above, which is what allows a selection equal to
        // count to survive. For example, with count 4 and a selection of 4, the modify tab ends up
        // selected.
        if (mCanModifyTab) {
            mModifyTabIndex = count;
            addTabModifyView();
        }
        // updateSelectedIndex is true here, so the clamped value is stored again and the selected
        // tab is centered.
        setCurrentItem(mSelectedTabIndex);
        requestLayout();
    }

    /**
     * 设置转发ViewPager页面变化回调的监听
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    /**
     * set modify tab click listener
     */
    public void setModifyTabOnClickListener(View.OnClickListener modifyTabOnClickListener) {
        mModifyTabOnClickListener = modifyTabOnClickListener;
    }

    public void setSearchTabOnClickListener(View.OnClickListener mSearchTabOnClickListener) {
        this.mSearchTabOnClickListener = mSearchTabOnClickListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public void setOnTabItemClickListener(OnTabItemClickListener onTabItemClickListener) {
        this.mOnTabItemClickListener = onTabItemClickListener;
    }

    public void setViewPager(ViewPager view) {
        setViewPager(view, null, 0);
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view, null, initialPosition);
    }

    public void setViewPager(ViewPager view, BaseTabAdapter adapter, int initialPosition) {
        setViewPager(view, adapter, initialPosition, true);
    }

    /**
     * All existing page listeners are removed, so other code must use setOnPageChangeListener to
     * get forwarded events. With no BaseTabAdapter, the pager's adapter is wrapped and its page
     * titles become labels, and a pager without an adapter throws. The wrapper reads the pager's
     * adapter on every call, so its count stays in step with the pager.
     */
    public void setViewPager(final ViewPager view, BaseTabAdapter adapter, int initialPosition, boolean selected) {
        if (view == null) {
            return;
        }
        view.clearOnPageChangeListeners();
        mViewPager = view;
        if (adapter == null) {
            final PagerAdapter pagerAdapter = mViewPager.getAdapter();
            if (pagerAdapter == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            }
            mAdapter = new BaseTabAdapter() {
                @Override
                public int getCount() {
                    return pagerAdapter.getCount();
                }

                @Override
                public String getTabLabel(int position) {
                    CharSequence title = pagerAdapter.getPageTitle(position);
                    return (title != null) ? title.toString() : null;
                }
            };
        } else {
            mAdapter = adapter;
        }
        // A too-large position is clamped to the last index, as in setAdapter.
        initialPosition = initialPosition >= mAdapter.getCount() ? mAdapter.getCount() - 1 : initialPosition;
        mSelectedTabIndex = mInitialPosition = initialPosition;
        // The listener is attached before the pager is moved, so if the page changes,
        // onPageSelected and the forwarding listener run once on the old tab views before the
        // rebuild.
        mViewPager.addOnPageChangeListener(this);
        if (selected) {
            mViewPager.setCurrentItem(mInitialPosition);
        }
        notifyDataSetChanged();
    }

    /**
     * Clamped only when an adapter is already set. The selection is changed too, but the tabs are
     * not redrawn until setCurrentItem or notifyDataSetChanged.
     */
    public void setInitialPosition(int initialPosition) {
        if (mAdapter != null) {
            initialPosition = initialPosition >= mAdapter.getCount() ? mAdapter.getCount() - 1 : initialPosition;
            mInitialPosition = initialPosition;
        } else {
            mInitialPosition = initialPosition;
        }
        mSelectedTabIndex = mInitialPosition;
    }

    /**
     * Swaps out the adapter used to provide data to this .
     * Note: the current adapter will not be notified of the swap event,
     *
     * @param adapter
     * @param resetToInitialPosition true 重置选中位置为initialPosition
     */
    public void swapAdapter(final BaseTabAdapter adapter, boolean resetToInitialPosition) {
        // Only clamps indexes and replaces the adapter. The clamping uses the new adapter's size,
        // and the tabs are not rebuilt until notifyDataSetChanged.
        Log.d(TAG, "swapAdapter resetToInit:" + resetToInitialPosition);

        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        mInitialPosition = mInitialPosition >= adapter.getCount() ? adapter.getCount() - 1 : mInitialPosition;
        if (mSelectedTabIndex >= adapter.getCount()) {
            mSelectedTabIndex = adapter.getCount() - 1;
        }
        // Resetting after the clamp means the selection takes the clamped initial position.
        if (resetToInitialPosition) {
            mSelectedTabIndex = mInitialPosition;
        }
        mAdapter = adapter;
    }

    public void setBlockFocusOutDirections(int... directions) {
        if (mTabLayout != null) {
            mTabLayout.setBlockFocusOutDirections(directions);
        }
    }

    public void setForbidFocusInDirection(int... directions) {
        if (mTabLayout != null) {
            mTabLayout.setForbidFocusInDirection(directions);
        }
    }

    /**
     * Returns null when the position has no child or the child has no TabLayout with the
     * tab_layout id, for example a search entry inflated from a layout without that id.
     */
    public TabLayout getTabLayout(int position) {
        View view = mTabLayout.getChildAt(position);
        if (view != null) {
            View layoutView = view.findViewById(R.id.tab_layout);
            if (layoutView != null && layoutView instanceof TabLayout) {
                return (TabLayout) layoutView;
            }
        }
        return null;
    }

    /**
     * Returns null when modify is disabled, and otherwise whatever child sits at mModifyTabIndex.
     */
    public View getTabModifyView() {
        if (!mCanModifyTab) {
            return null;
        }
        return mTabLayout.getChildAt(mModifyTabIndex);
    }

    public int getSeletedTabIndex() {
        return mSelectedTabIndex;
    }

    /**
     * Enabling takes effect at the next notifyDataSetChanged. Disabling sets the index to -1 at
     * once, so the comparisons in onFocusChange, onKeyDown and onClick stop matching; a modify
     * view already built stays until the next rebuild.
     */
    public void setCanModifyTab(boolean canModifyTab) {
        mCanModifyTab = canModifyTab;
        if (!mCanModifyTab) {
            mModifyTabIndex = -1;
        }
    }

    /**
     * Mirrors pager changes onto the tabs, which also stores the index and centers the tab, then
     * forwards the event. The two callbacks below only forward theirs.
     */
    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * 处理上下键：当前选中修改tab时，改为选中它前面的tab
     *
     * @param keyCode
     */
    public void onKeyDown(int keyCode) {
        if (KeyEvent.KEYCODE_DPAD_DOWN == keyCode || KeyEvent.KEYCODE_DPAD_UP == keyCode) {
            if (mSelectedTabIndex == mModifyTabIndex && mModifyTabIndex > 1) {
                setCurrentItem(mModifyTabIndex - 1);
            }
        }
    }

    public void setOnTriggerBoundaryListener(TvFocusListener.OnTriggerBoundaryListener onTriggerBoundaryListener) {
        mOnTriggerBoundaryListener = onTriggerBoundaryListener;
    }

    public void setShowSearchPage(boolean showSearchPage) {
        this.mShowSearchPage = showSearchPage;
    }

    @Override
    public void onClick(View v) {
        // The modify tab is recognized by being a TabLayout whose index tag equals
        // mModifyTabIndex, and the search entry by being a StretchLayout. Other tabs never reach
        // this method, because only those two views register it as their click listener.
        if (v != null) {
            if ((v instanceof TabLayout)
                    && v.getTag(R.integer.tv_tab_index) instanceof Integer
                    && ((Integer) v.getTag(R.integer.tv_tab_index)) == mModifyTabIndex) {
                if (mModifyTabOnClickListener != null) {
                    mModifyTabOnClickListener.onClick(v);
                }
            } else if (v instanceof StretchLayout) {
                if (mSearchTabOnClickListener != null) {
                    mSearchTabOnClickListener.onClick(v);
                }
            }
        }
    }

    /** Marks a tab bar that sits inside a waterfall row, so focus may leave it toward the row. */
    public void setWaterfallChild(boolean waterfallChild) {
        isWaterfallChild = waterfallChild;
    }

    public void setFocusDrawable(Drawable drawable) {
        this.mFocusDrawable = drawable;
    }

    /**
     * An exception in the default search counts as no target. When the target lies outside this
     * indicator, the focus-lost listener may supply a replacement; a null reply keeps the default
     * target.
     */
    @Override
    public View focusSearch(final View focused, final int direction) {
        View nextFocus = null;
        try {
            nextFocus = super.focusSearch(focused, direction);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (nextFocus != null && mOnFocusLostListener != null && !ViewUtils.isDescendant(nextFocus, this)) {
            View onFocusLostNext = mOnFocusLostListener.onFocusLost(direction);
            if (onFocusLostNext != null) {
                return onFocusLostNext;
            }
        }
        return nextFocus;
    }


    public void setOnFocusLostListener(TvFocusListener.OnFocusLostListener listener) {
        mOnFocusLostListener = listener;
    }

    public void setOnFocusGainListener(TvFocusListener.OnFocusGainListener listener) {
        mTabLayout.setOnFocusGainListener(listener);
    }

    /**
     * Only key-down D-pad presses are examined. The switch maps other keys to 0, and the direction
     * check skips them because every FOCUS_ constant used is positive.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.d(TAG, "dispatchKeyEvent keycode=" + event.getKeyCode());
            int keyCode = event.getKeyCode();
            int direction = 0;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    direction = View.FOCUS_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    direction = View.FOCUS_RIGHT;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    direction = View.FOCUS_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    direction = View.FOCUS_DOWN;
                    break;
                default:
                    break;
            }
            View focus = findFocus();
            Log.d(TAG, "dispatchKeyEvent findFocus:" + focus);
            if (direction > 0 && focus != null) {
                View next = null;
                boolean triggered = false;
                try {
                    // Looks one focus step ahead from the current focus, without moving it, to see
                    // whether the press would leave the row.
                    next = focus.focusSearch(direction);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "dispatchKeyEvent focusSearch=" + next);
                // No target means the press hits the edge of focusable space, and the boundary
                // listener may consume it.
                if (next == null) {
                    if (mOnTriggerBoundaryListener != null) {
                        triggered = mOnTriggerBoundaryListener.onTriggerBoundary(direction);
                    }
                }
                // Inside a waterfall, a target outside this indicator also counts as a boundary. A
                // consumed left or right press shakes the focused tab as feedback. The two checks
                // never both run, because one needs next to be null and the other needs it
                // non-null.
                if (isWaterfallChild && next != null) {
                    if (!ViewUtils.isDescendant(next, this)) {
                        if (mOnTriggerBoundaryListener != null) {
                            triggered = mOnTriggerBoundaryListener.onTriggerBoundary(direction);
                            if (triggered && (direction == View.FOCUS_RIGHT || direction == View.FOCUS_LEFT)) {
                                ScaleAnimators.shakeView(focus);
                            }
                        }
                    }
                }
                // When the event is not consumed, super moves focus normally, which again goes
                // through focusSearch above.
                if (triggered) {
                    //消费事件，不进行下级遍历
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
