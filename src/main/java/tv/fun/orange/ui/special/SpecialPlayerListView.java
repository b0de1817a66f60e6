/*
 * Hosts a list container between an optional background image beneath it and an optional
 * focus-highlight image above it, all three added as children in that order. XML attributes choose
 * the orientation, offsets, borders and which images exist, and setAdapter hands the data to the
 * container. setAdapter also installs a page-turn listener that keeps the top and bottom
 * fading-edge strengths in step with the visible page. Measuring and layout skip the focus image
 * while the list scrolls, and skip the background and container while a turn animation runs. Most
 * public methods delegate to the container.
 */
package tv.fun.orange.ui.special;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import app.common.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.FocusbleLayout;

public class SpecialPlayerListView extends AdapterView<TVListAdapter>
{
    public static final String TAG = "SpecialPlayerListView";
    
    /**
     * Set only through the six-argument setAdapter; the observer and resetListview read its count
     * to choose the bottom fade.
     */
    public TVListAdapter mAdapter;
    public SpecialPlayerListContainer mListContainer;
    
    public ImageView mBgImage;
    public ImageView mFocusImage;
    /**
     * Extra inset along the scroll axis, copied from setAdapter's padding argument; it offsets the
     * container in vertical layout and is subtracted twice from the container's height.
     */
    public int container_padding = 0;
    /**
     * Frame width around the container, read from XML; it offsets the container on both axes and
     * is passed to the container when data is bound.
     */
    public int bg_border = 0;
    
    public FocusbleLayout.FocusState mFocusState = FocusbleLayout.FocusState.NONE;
    
    // 0 lays the list out horizontally, any other value vertically
    public int mOrientation;
    public int mFocusBorder;
    public int mDividerSpace;
    public int mInitOffset;
    public boolean mScalable;
    
    /**
     * Specs handed to the background and the container, derived from the incoming specs in
     * onMeasure.
     */
    public int mContainerWidthMeasureSpec;
    public int mContainerHeightMeasureSpec;
    
    /**
     * Last incoming specs, kept so onMeasure rebuilds a derived container spec only when the
     * parent's spec changes; they are also what super.onMeasure finally receives.
     */
    public int mWidthMeasureSpec;
    public int mHeightMeasureSpec;
    
    /**
     * Returned by the fading-edge getters; the code here only ever sets 0 or 1, with 1 meaning
     * items lie beyond that edge.
     */
    public float mTopFadeStrength = 0.0f;
    public float mBottomFadeStrength = 0.0f;
    
    /**
     * Images are created before the XML is read so it can attach drawables or drop them. Children
     * are added afterwards so that only images whose drawable was found are attached.
     */
    public SpecialPlayerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        retrieveXmlConfiguration(context, attrs);
        initChildren();
        
        // Without this the view would skip onDraw as a ViewGroup, so fading edges would not be
        // drawn.
        setWillNotDraw(false);
    }
    
    /**
     * Clicks the container's selected child, passing the focus index as both position and id. A
     * child that has focusable content gets no click, so it can handle the key itself.
     */
    private void doItemClick(){
        int index = mListContainer.getCurFocusIndex();
        View v = mListContainer.getSelectedChild();
        if (v != null){
            if (v.hasFocusable()){
                return;
            }
            performItemClick(v, index, index);
        }
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Every ACTION_DOWN of center or enter is consumed, even with modifiers or as a repeat, so
        // holding the key clicks once. Key-up events and other keys go to the default dispatch.
        if(event.getAction() == KeyEvent.ACTION_DOWN
                && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event
                        .getKeyCode() == KeyEvent.KEYCODE_ENTER))
        {
            if(event.hasNoModifiers())
            {
                Log.i(TAG, "event.getRepeatCount():" + event.getRepeatCount());
                if (event.getRepeatCount() == 0)
                {
                    if (getChildCount() > 0){
                        doItemClick();
                    }
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    
    @Override
    public float getTopFadingEdgeStrength()
    {
        Log.i(TAG, "getTopFadingEdgeStrength, mTopFadeStrength:" + mTopFadeStrength);
        return mTopFadeStrength;
    }
    
    @Override
    public float getBottomFadingEdgeStrength()
    {
        Log.i(TAG, "getBottomFadingEdgeStrength, mBottomFadeStrength:" + mBottomFadeStrength);
        return mBottomFadeStrength;
    }


    /**
     * The focus image starts hidden; setFocusState shows it only in the FOCUSED state. The
     * container gets the same focus image instance so it can work with it.
     */
    private void initView(Context context, AttributeSet attrs) {
        mBgImage = new ImageView(context);
        mBgImage.setVisibility(VISIBLE);
        mFocusImage = new ImageView(context);
        mFocusImage.setVisibility(INVISIBLE);
        mListContainer = new SpecialPlayerListContainer(context);
        mListContainer.setFocusImage(mFocusImage);
    }
    
    /**
     * Children are added without requesting layout, in order background, container, focus image,
     * so the focus image draws on top. Null images, dropped by retrieveXmlConfiguration, are
     * skipped.
     */
    private void initChildren(){
        Log.d(TAG, "initChildren");
        
        if (null != mBgImage) {
            ViewGroup.LayoutParams bgParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mBgImage.setLayoutParams(bgParams);
            addViewInLayout(mBgImage, -1, bgParams, true);
        }
        
        ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mListContainer.setLayoutParams(containerParams);
        addViewInLayout(mListContainer, -1, containerParams, true);
        
        if (null != mFocusImage) {
            ViewGroup.LayoutParams focusParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mFocusImage.setLayoutParams(focusParams);
            addViewInLayout(mFocusImage, -1, focusParams, true);
        }
    }
    
    /**
     * With null attrs nothing is read: both images stay, orientation keeps its field default of 0
     * (horizontal), and the container is not reset.
     */
    private void retrieveXmlConfiguration(Context context, AttributeSet attrs){
        if (null != attrs){
            TypedArray styleable = context.obtainStyledAttributes(attrs,
                    R.styleable.tv_listview);
            
            Drawable drawable = styleable.getDrawable(
                    R.styleable.tv_listview_focus_image);
            if (null != drawable){
                mFocusImage.setBackgroundDrawable(drawable);
            }else {
                // Setting the field to null removes the focus image from measuring, layout and
                // setFocusState.
                mFocusImage = null;
                mListContainer.setFocusImage(null);
            }
            
            drawable = styleable.getDrawable(
                    R.styleable.tv_listview_bg_image);
            if (null != drawable){
                mBgImage.setBackgroundDrawable(drawable);
            }else {
                mBgImage = null;
            }
            
            // XML default is 1, so a view declared in XML is vertical unless it sets the
            // attribute.
            mOrientation = styleable.getInt(
                    R.styleable.tv_listview_orientation, 1);
            mInitOffset = styleable.getDimensionPixelSize(
                    R.styleable.tv_listview_init_offset, 0);
            mFocusBorder = styleable.getDimensionPixelSize(
                    R.styleable.tv_listview_focus_border, 0);
            mDividerSpace = styleable.getDimensionPixelSize(
                    R.styleable.tv_listview_divider_space, 0);
            bg_border = styleable.getDimensionPixelSize(
                    R.styleable.tv_listview_bg_border, 0);
            mScalable = styleable.getBoolean(
                    R.styleable.tv_listview_scalable, false);
            // Pushes the geometry to the container once, after all values are read.
            mListContainer.resetState(mOrientation, mInitOffset, mFocusBorder,
                    mDividerSpace, mScalable);
            styleable.recycle();
        }
    }
    
    @Override
    public void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        Log.d(TAG, "onLayout");
        super.onLayout(changed, left, top, right, bottom);
        // No adapter or an empty one leaves the children where the default layout put them.
        if (null == mAdapter || 0 >= mAdapter.getCount()){
            return;
        }
        
        if (!mListContainer.isListScrolling()) {
            layoutFocusImage();
        }
        // During a turn animation the background and container keep their position, unless the
        // list is also scrolling.
        if (!mListContainer.isTurnAnimating()
                || mListContainer.isListScrolling()) {
            layoutBgImage();
            layoutListContainer();
        }
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without data the default measuring applies and the cached specs stay unchanged.
        if (null == mAdapter || 0 >= mAdapter.getCount()){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        
        Log.d(TAG, "onMeasure: width=" + width + ", height=" + height);
        
        // Horizontal example: a height of 200 with mFocusBorder 6 gives the container a height
        // spec of 188 in the same mode, so the focus frame fits above and below the items.
        if (mOrientation == 0){
            mWidthMeasureSpec = widthMeasureSpec;
            mContainerWidthMeasureSpec = widthMeasureSpec;
            
            if (mHeightMeasureSpec != heightMeasureSpec){
                mHeightMeasureSpec = heightMeasureSpec;
                mContainerHeightMeasureSpec = 
                        MeasureSpec.makeMeasureSpec(
                                height - mFocusBorder * 2, heightMode);
            }
        }else {
            // In vertical mode the container's width spec is rebuilt from the same size and mode,
            // so it matches the incoming width.
            if (mWidthMeasureSpec != widthMeasureSpec){
                mWidthMeasureSpec = widthMeasureSpec;
                mContainerWidthMeasureSpec = 
                        MeasureSpec.makeMeasureSpec(
                                width, widthMode);
            }
            mHeightMeasureSpec = heightMeasureSpec;
            mContainerHeightMeasureSpec = heightMeasureSpec;
        }
        if (!mListContainer.isListScrolling()) {
            measureFocusImage();
        }
        if (!mListContainer.isTurnAnimating()) {
            measureBgImage();
            measureListContainer();
        }
        
        // The view's own size comes from the cached specs, which at this point equal the incoming
        // ones.
        super.onMeasure(mWidthMeasureSpec, mHeightMeasureSpec);
    }
    
    /**
     * The background sits at the padding corner at its measured size; no border offset applies.
     */
    private void layoutBgImage() {
        if (null == mBgImage){
            return;
        }
        Log.d(TAG, "layoutBgImage");
        int l = getPaddingLeft();
        int t = getPaddingTop();
        int r = l + mBgImage.getMeasuredWidth();
        int b = t + mBgImage.getMeasuredHeight();
        
        Log.d(TAG, "layoutmBgImage:" + "left=" + l + ",top=" + t
                + ",right=" + r + ",bottom=" + b);
        
        mBgImage.layout(l, t, r, b);
    }
    
    /**
     * The focus frame starts at the initial offset along the scroll axis, pulled back by its
     * border. Horizontal example: paddingLeft 10, mInitOffset 20, mFocusBorder 6 gives left 24.
     */
    private void layoutFocusImage() {
        if (null == mFocusImage) {
            return;
        }
        Log.d(TAG, "layoutFocusImage");
        int l = 0;
        int t = 0;
        
        if (mOrientation == 0){
            l = getPaddingLeft() + mInitOffset - mFocusBorder;
            t = getPaddingTop();
        }else {
            l = getPaddingLeft();
            t = getPaddingTop() + mInitOffset - mFocusBorder;
        }
        int r = l + mFocusImage.getMeasuredWidth();
        int b = t + mFocusImage.getMeasuredHeight();
        
        Log.d(TAG, "layoutFocusImage:" + "left=" + l + ",top=" + t
                + ",right=" + r + ",bottom=" + b);
        
        mFocusImage.layout(l, t, r, b);
    }
    
    /**
     * Across the scroll axis the offset is bg_border if it is at least mFocusBorder, otherwise
     * their sum. Horizontal example: paddingTop 0, bg_border 4, mFocusBorder 6 gives top 10, while
     * left is paddingLeft plus 4.
     */
    private void layoutListContainer() {
        if (null == mListContainer){
            return;
        }
        Log.d(TAG, "layoutListContainer");
        int l = 0;
        int t = 0;
        if (mOrientation == 0){
            l = getPaddingLeft() + bg_border;
            t = getPaddingTop()
                    + ((bg_border >= mFocusBorder) ? bg_border : bg_border + mFocusBorder);
        }else {
            l = getPaddingLeft()
                    + ((bg_border >= mFocusBorder) ? bg_border : bg_border + mFocusBorder);
            t = getPaddingTop() + bg_border + container_padding;
        }
        
        int r = l + mListContainer.getMeasuredWidth();
        int b = t + mListContainer.getMeasuredHeight();
        Log.d(TAG, "layoutListContainer:" + "left=" + l + ",top=" + t
                + ",right=" + r + ",bottom=" + b);
        mListContainer.layout(l, t, r, b);
    }
    
    
    private void measureBgImage() {
        if (null == mBgImage){
            return;
        }
        mBgImage.measure(mContainerWidthMeasureSpec, mContainerHeightMeasureSpec);
    }
    
    /**
     * Focus-image layout params with a positive size become EXACTLY specs; otherwise the image's
     * previous measured size is reused. In horizontal mode its height follows the view's own
     * height spec.
     */
    private void measureFocusImage() {
        if (null == mFocusImage) {
            return;
        }
        LayoutParams params = mFocusImage.getLayoutParams();
        if (null == params){
            return;
        }
        Log.d(TAG, "measureFocusImage params.width=" + params.width
                + ",params.height=" + params.height);
        int widthMeasureSpec;
        int heightMeasureSpec;
        if (mOrientation == 0) {
            if (params.width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
            } else {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(mFocusImage.getMeasuredWidth(), MeasureSpec.EXACTLY);
            }
            heightMeasureSpec = mHeightMeasureSpec;
        } else {
            if (params.width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
            } else {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(mFocusImage.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
            if (params.height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            } else {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(mFocusImage.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        }
        
        mFocusImage.measure(widthMeasureSpec, heightMeasureSpec);
    }
    
    private void measureListContainer() {
        if (null == mListContainer){
            return;
        }
        mListContainer.measure(
                mContainerWidthMeasureSpec - 2*bg_border,
                mContainerHeightMeasureSpec - 2 * (bg_border + container_padding));
    }
    
    
    public ImageView getFocusImage() {
        return mFocusImage;
    }
    
    public FocusbleLayout.FocusState getFocusState(){
        return mFocusState;
    }
    
    /**
     * Repeating the current state returns early, so focus is not requested again. Only FOCUSED
     * shows the focus image and moves focus into the container; other states hide the image. The
     * container is told the state every time it changes.
     */
    public void setFocusState(FocusbleLayout.FocusState state){
        if (mFocusState == state){
            return;
        }
        
        mFocusState = state;
        if (state == FocusbleLayout.FocusState.FOCUSED) {
            if (null != mListContainer){
                mListContainer.requestFocus();
            }
            if (null != mFocusImage){
                mFocusImage.setVisibility(View.VISIBLE);
            }
        } else if (state == FocusbleLayout.FocusState.SELECTED) {
            if (null != mFocusImage){
                mFocusImage.setVisibility(View.INVISIBLE);
            }
        } else {
            if (null != mFocusImage) {
                mFocusImage.setVisibility(View.INVISIBLE);
            }
        }
        
        if (null != mListContainer){
            mListContainer.setFocusState(state);
        }
    }
    
    public int getContainerConut(){
        return mListContainer.getChildCount();
    }
    
    public void resetListItem(){
        mListContainer.refreshItemFocusState();
    }
    
    /**
     * Resets the fades as at bind time, for example 12 items with 5 per page gives a bottom fade
     * of 1. The container is then asked to reset its page with false.
     */
    public void resetListview(){
        mTopFadeStrength = 0.0f;
        if (mAdapter.getCount() > numPerPage) {
            mBottomFadeStrength = 1.0f;
        } else {
            mBottomFadeStrength = 0.0f;
        }
        mListContainer.resetPage(false);
    }
    
    public boolean isMoveFocus(){
        return mListContainer.isTurnAnimating();
    }
    
    public boolean isTurnPage(){
        return mListContainer.isListScrolling();
    }
    
    
    /**
     * 设置翻页消息监听方法
     *
     * @param listener
     */
    public void setOnTurnPageListener(SpecialPlayerListContainer.OnTurnPageListener listener) {
        mListContainer.setOnTurnPageListener(listener);
    }
    
    /**
     * 设置选中消息监听方法
     *
     * @param listener
     */
    public void setOnSelectListener(SpecialPlayerListContainer.OnSelectListener listener) {
        mListContainer.setOnSelectListener(listener);
    }
    public void setOnBottomListener(SpecialPlayerListContainer.OnBottomListener Bottomlistener) {
        mListContainer.setOnBottomListener(Bottomlistener);
    }
    /**
     * 设置焦点改变监听方法
     *
     * @param listener
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        mListContainer.setOnFocusChangeListener(listener);
    }
    
    /**
     * 设置是否选中焦点
     * @param isSelectBg
     */
    public void setSelectBg(boolean isSelectBg){
        mListContainer.setSelectBg(isSelectBg);
    }
    
    public int getListChildCount(){
        return mListContainer.getChildCount();
    }
    
    public View getChild(int index){
        return mListContainer.getViewAtIndex(index);
    }
    
    /**
     * Builds a new list on each call from the container's current children, in child order.
     */
    public List<View> getListChildren(){
        List<View> views = new ArrayList<View>();
        int size = mListContainer.getChildCount();
        for (int i = 0; i < size; ++i){
            views.add(mListContainer.getChildAt(i));
        }
        return views;
    }
    
    public int getCurFocusIndex(){
        return mListContainer.getCurFocusIndex();
    }
    
    public void setCanFocus(boolean canFocus){
    	mListContainer.setFocusable(canFocus);
    }
    
    /**
     * Moves focus by sending DPAD_DOWN straight to the container's onKeyDown, with no KeyEvent
     * object.
     */
    public void setNextItemFocus(){
    	mListContainer.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null);
    }
    
    public void setBottomFadeStrength(float strength){
        mBottomFadeStrength = strength;
    }
    
    public void setTopFadeStrength(float strength){
        mTopFadeStrength = strength;
    }
    
    public int getStartIndex(){
        return mListContainer.getStartIndex();
    }
    
    public int getEndIndex(){
        return mListContainer.getEndIndex();
    }
    /**
     * Items per page, from setAdapter's pageCount; compared with the adapter count to decide
     * whether a bottom fade shows.
     */
    public int numPerPage;
    public void setAdapter(String tag, TVListAdapter adaptor, int startIndex, int
                           pageCount,int padding) {
        setAdapter(tag, adaptor, startIndex, pageCount,padding, true);
    }
    
    /**
     * The observer is taken off the previous adapter first. If the new adapter is null, padding
     * and page size still change, and mAdapter keeps the old adapter, which is no longer observed.
     */
    public void setAdapter(String tag, TVListAdapter adapter, int startIndex, int pageCount,int padding, boolean animation) {
        if(null != mAdapter){
            mAdapter.unregisterDataSetObserver(mAdapterDataObserver);
        }
        container_padding = padding;
        numPerPage = pageCount;
        
        if (adapter != null){
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(mAdapterDataObserver);
            mListContainer.bindData(tag, adapter, startIndex, pageCount,container_padding, bg_border, animation);
            mTopFadeStrength = 0.0f;
            if (mAdapter.getCount() > numPerPage) {
                mBottomFadeStrength = 1.0f;
            } else {
                mBottomFadeStrength = 0.0f;
            }
            // Image loading is paused while a page turn runs and resumed when it stops. At the
            // stop, the fades are recomputed from the new start index and this call's pageCount.
            // Example with 12 items and 5 per page: start 5 gives top 1 and bottom 1 (10 < 12);
            // start 10 gives bottom 0 (15 >= 12).
            mListContainer.setOnTurnPageListener(new SpecialPlayerListContainer.OnTurnPageListener() {
                @Override
                public void onTurnPageStart(boolean pageDown, int startIndex, int count) {
                    ImageLoadUtils.pauseAll();
                }
                @Override
                public void onTurnPageStop(boolean pageDown, int startIndex, int count) {
                    Log.i(TAG, "onTurnPageStop, startIndex:" + startIndex + ", count:" + adapter.getCount());
                    if (startIndex > 0) {
                        mTopFadeStrength = 1.0f;
                    }else{
                        mTopFadeStrength = 0.0f;
                    }
                    
                    if (startIndex + pageCount < adapter.getCount()) {
                        mBottomFadeStrength = 1.0f;
                    }else {
                        mBottomFadeStrength = 0.0f;
                    }
                    ImageLoadUtils.resumeAll();
                }
            });
            
        }
    }
    
    /**
     * The inherited single-argument setter does not bind data; it only requests layout.
     */
    @Override
    public void setAdapter(TVListAdapter adapter) {
        requestLayout();
    }
    
    @Override
    public TVListAdapter getAdapter() {
        return mAdapter;
    }
    
    @Override
    public View getSelectedView() {
        return mListContainer.getSelectedChild();
    }

    @Override
    public void setSelection(int position) {
    }
    
    /**
     * On change the fades reset to the first page before the container reloads, matching what
     * setAdapter does at bind time.
     */
    public DataSetObserver mAdapterDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mTopFadeStrength = 0.0f;
            if (mAdapter.getCount() > numPerPage) {
                mBottomFadeStrength = 1.0f;
            } else {
                mBottomFadeStrength = 0.0f;
            }
            mListContainer.onDataSetChanged();
        }
        
        @Override
        public void onInvalidated() {
            mListContainer.onDataSetInvalid();
        }
    };
    public void refreshPlayingIcon() {
        mListContainer.refreshPlayingIcon();
    }
    public void refreshPlayStatus() {
        mListContainer.updatePlayStatus();
    }
    public SpecialPlayerItemBaseHolder getPlayingItem() {
        return mListContainer.getPlayingItem();
    }
}
