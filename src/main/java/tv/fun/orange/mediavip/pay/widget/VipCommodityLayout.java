/*
 * Shows purchasable commodities as a vertical, focus-driven list of rows inside the ScrollView's
 * single child container, which must be a ViewGroup. addCommoditys inflates one row per
 * CommodityData, stores the list as the only section of mCommoditys, and registers this class as
 * each row's focus and click listener. Row focus changes record mPosition, notify mListener and
 * expand or collapse the row's discount, price, gift and description details. Rows with a discount
 * countdown register their time TextView in discountHashMap, and a Timer ticks those seconds down
 * while the text is refreshed on the main thread. updateCommodities rebinds existing rows in
 * place, and setSelection focuses a remembered or default row.
 */
package tv.fun.orange.mediavip.pay.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.core.util.StringUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import tv.fun.orange.mediavip.R;
import tv.fun.orange.mediavip.pay.api.bean.CommodityData;
import tv.fun.orange.mediavip.pay.api.bean.VipCommodityData;
import tv.fun.orange.mediavip.pay.utils.SectionList;

public class VipCommodityLayout extends ScrollView implements View.OnFocusChangeListener, View.OnClickListener {

    public static final String TAG = "VipCommodityLayout";

    /**
     * Pixel height of one collapsed row; used as the scroll step and as the row height when
     * converting a position to a scroll offset.
     */
    public final int mItemHeight;

    /**
     * Holds one section whose item indexes match the row child indexes in the container, so
     * mPosition can index both.
     */
    public final SectionList<CommodityData> mCommoditys;

    /**
     * Child index of the row from the latest focus change; -1 tells setSelection to pick the
     * default row instead.
     */
    public int mPosition;

    public OnCommoditySelectedListener mListener;
    public OnCommodityClickListener itemClickListener;
    /**
     * Remaining countdown seconds per time TextView; it is keyed by view, so rebinding the same
     * row overwrites its value instead of adding a second entry.
     */
    public ConcurrentHashMap<TextView, Integer> discountHashMap = new ConcurrentHashMap<TextView, Integer>();
    public View lastFocusCommodity;
    public TimerTask timerTask;
    public Timer timer;
    public Context mContext;
    public OnFooterClickListener mOnFooterClickListener;

    public VipCommodityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mPosition = -1;

        mCommoditys = new SectionList<>(3);
        mItemHeight = context.getResources().getDimensionPixelOffset(R.dimen.dimen_168px);
    }

    /**
     * Compares the default id, turned into a string, case-insensitively with each commodity id and
     * returns the first matching index. For example, default id 102 with ids "100","102" returns
     * 1; an id of -1 or no match returns 0.
     */
    public static int findDefaultCommodity(final VipCommodityData.VipPackageData data) {
        final int commodityId = data.getDefaultCommodityId();

        if (commodityId != -1) {
            List<CommodityData> itemList = data.getCommodities();

            for (int index = 0, size = itemList.size(); index < size; index++) {
                CommodityData item = itemList.get(index);
                if (("" + commodityId).equalsIgnoreCase(item.getCommodityId())) {
                    return index;
                }
            }
        }

        return 0;
    }

    /**
     * hbIndex is "start-end" and both numbers have one subtracted, and setSpan's end is exclusive.
     * So "3-5" on "abcdef" colors indexes 2 to 4, which is "cd". A malformed or out-of-range index
     * is caught, and the text is returned without color.
     */
    private SpannableString getColorSpannableString(String str, String hbIndex, int color) {
        SpannableString spanString = new SpannableString(str);
        if (!TextUtils.isEmpty(hbIndex)) {
            try{
                String hl[] = hbIndex.split("-");
                int startIndex = Integer.parseInt(hl[0]) - 1;
                int endIndex   = Integer.parseInt(hl[1]) - 1;
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                spanString.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        return spanString;
    }

    /**
     * Formats seconds as MM:SS with zero padding, for example 7 gives "00:07", 45 gives "00:45"
     * and 125 gives "02:05". Minutes are not capped, so 6000 gives "100:00", and zero or negative
     * gives "00:00".
     */
    private String getDiscountShowStr(int totalSeconds) {
        if (totalSeconds <= 0) {
            return "00:00";
        }

        if (totalSeconds < 10) {
            return "00:0" + totalSeconds;
        }
        if (totalSeconds < 60) {
            return "00:" + totalSeconds;
        }

        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;

        String mStr = ""+minutes;
        String sStr = ""+seconds;

        if (minutes < 10) {
            mStr = "0" + mStr;
        }
        if (seconds < 10) {
            sStr = "0" + sStr;
        }

        return mStr + ":" + sStr;
    }

    /**
     * Focuses the row at the flat position; the requestFocus triggers onFocusChange, which updates
     * mPosition and expands that row.
     */
    private void handleSetSelection(int position, boolean scroll) {
        int section = mCommoditys.findSectionIndex(position);

        if (scroll) scrollToSection(section);

        // Scrolling, when asked, runs before focusing, so the scroll is based on the section start
        // rather than on the focused row.
        View item = ((ViewGroup) getChildAt(0)).getChildAt(position);
        if (item != null) {
            item.requestFocus();
        }
    }

    /**
     * The key iterator is created on the timer thread but consumed on the main thread, where views
     * may be changed. ConcurrentHashMap iterators are weakly consistent, so puts made meanwhile do
     * not throw.
     */
    private void notifyDiscountTimeDown() {
        final Iterator iterator = discountHashMap.keySet().iterator();
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                while (iterator.hasNext()) {
                    TextView tvTime = (TextView) iterator.next();
                    if (discountHashMap.get(tvTime) != null) {
                        tvTime.setText(getDiscountShowStr(discountHashMap.get(tvTime)));
                    }
                }
            }
        });

    }

    /**
     * Visibility depends on whether the row is focused at call time: the description and the
     * focused gift block appear only when focused, and the normal gift block only when not
     * focused.
     */
    private void setDescription(View itemView, CommodityData commodity, boolean bAfterData) {
        String aword = commodity.getAword();
        boolean isItemViewFocused = itemView.isFocused();
        if (!TextUtils.isEmpty(aword)) {
            TextView awordTV = (TextView) itemView.findViewById(R.id.aword);
            awordTV.setText("(" + aword + ")");
            awordTV.setVisibility(View.VISIBLE);
        }
        String desc_prefix = commodity.getDesc_prefix();
        String displayName = commodity.getDisplayName();
        String description = commodity.getDescription();
        String highlightIndex = commodity.getHighlightIndex();
        // A blank prefix falls back to the plain description, which then receives the highlight
        // span.
        if (StringUtil.isBlankOrNull(desc_prefix)) {
            desc_prefix = description;
        }
        Log.d(TAG, "==setDescription==isItemViewFocused:" + isItemViewFocused + " ,commodity:" + commodity);

        TextView name_tv = (TextView) itemView.findViewById(R.id.display_name);
        TextView desc_tv = (TextView) itemView.findViewById(R.id.description);
        desc_tv.setVisibility(isItemViewFocused? View.VISIBLE : View.GONE);
        boolean giftExists = !StringUtil.isBlankOrNull(commodity.getActivityShow());
        View llGiftNormal = itemView.findViewById(R.id.rl_gift_normal);
        TextView tvGiftNormal = (TextView) itemView.findViewById(R.id.tv_gift_normal);
        if (!StringUtil.isBlankOrNull(commodity.getGiftShow())) {
            tvGiftNormal.setText(commodity.getGiftShow());
        }
        llGiftNormal.setVisibility(giftExists && !isItemViewFocused ? View.VISIBLE : View.GONE);
        View llGiftFocus = itemView.findViewById(R.id.rl_gift_focus);
        llGiftFocus.setVisibility(giftExists && isItemViewFocused ? View.VISIBLE : View.GONE);
        TextView tvGift = (TextView) itemView.findViewById(R.id.tv_gift);
        if (!StringUtil.isBlankOrNull(commodity.getActivityShow())) {
            tvGift.setText(commodity.getActivityShow());
        }
        // An empty text hides the description even on a focused row, overriding the visibility set
        // above.
        if (TextUtils.isEmpty(desc_prefix)) {
            desc_tv.setVisibility(View.GONE);
        } else {
            desc_tv.setText(getColorSpannableString(desc_prefix, highlightIndex, Color.parseColor("#FFFF5810")));
        }
        name_tv.setText(displayName);
    }

    /**
     * Binds the badge icon, then price and discount, then name, description and gifts; the order
     * matters only in that each step reads the row's current focus.
     */
    private void setItemView(View itemView, CommodityData commodity, boolean bAfterData) {
        final String icon = commodity.getIcon();
        ImageView iconView = (ImageView) itemView.findViewById(R.id.vip_badge);
        if (!TextUtils.isEmpty(icon)) {

            iconView.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageRounded(mContext, iconView, icon);
        } else {
            iconView.setVisibility(GONE);
        }

        setPrice(itemView, commodity, bAfterData);
        setDescription(itemView, commodity, bAfterData);
    }

    /**
     * The discount block starts hidden and is shown only on a focused row with remaining minutes.
     */
    private void setPrice(View itemView, CommodityData commodity, boolean bAfterData){
        String price = commodity.getPrice();
        String realPrice = commodity.getRealPrice();
        TextView priceTV = (TextView) itemView.findViewById(R.id.price);
        NumericView vip_price = (NumericView) itemView.findViewById(R.id.vip_price);
        View llDiscount = itemView.findViewById(R.id.rl_discount);
        boolean isItemViewFocused = itemView.isFocused();
        llDiscount.setVisibility(View.GONE);
        TextView tvDiscountAmount = (TextView) itemView.findViewById(R.id.tv_discount_amount);
        TextView tvDiscountTimes = (TextView) itemView.findViewById(R.id.tv_discount_time);
        Log.d(TAG, "==setPrice==isItemViewFocused:" + isItemViewFocused + " ,commodity:" + commodity);

        // getRemainShow is multiplied by 60 for seconds, so 15 gives 900 seconds, shown as "15:00"
        // and registered for the countdown.
        if (commodity.getRemainShow() > 0) {

            llDiscount.setVisibility(isItemViewFocused ? View.VISIBLE : View.GONE);
            tvDiscountAmount.setText("-¥" + commodity.getDiscountShow());
            tvDiscountTimes.setText(getDiscountShowStr(commodity.getRemainShow() * 60));
            discountHashMap.put(tvDiscountTimes, commodity.getRemainShow() * 60);
        }

        if (!commodity.showPrice()) {
            priceTV.setVisibility(View.GONE);
        } else {
            TextPaint paint = priceTV.getPaint();
            // The strike-through flag is ORed into the existing paint flags so the original price
            // is crossed out without losing other flags.
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceTV.setText(priceTV.getResources().getString(R.string.original_price, price));
        }
        vip_price.setNumbers(realPrice);
    }

    /**
     * Any running timer is cancelled first, so repeated calls leave at most one countdown ticking
     * from this class. Without countdown entries no timer starts; otherwise the first tick comes
     * after one second and then every second.
     */
    private void startDiscountTimeDown() {
        stopDiscountTimerTask();
        if (discountHashMap.isEmpty()) {
            Log.e(TAG, "====startDiscountTimeDown 没有配置有倒计时优惠券的会员包====");
            return;
        }
        timer = new Timer();
        timerTask = new DiscountTimerTask();
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Rebuilds all rows from scratch. Clearing the container also drops footer views, so
     * addVipIndex must be called again afterwards.
     */
    public void addCommoditys(List<CommodityData> itemList) {
        Log.d(TAG, "==addCommoditys==");
        LayoutInflater inflater = LayoutInflater.from(getContext());

        final ViewGroup container = (ViewGroup) getChildAt(0);

        container.removeAllViewsInLayout();
        mCommoditys.clear();
        mCommoditys.addSection(new CommoditySection(itemList));

        // Each row is 168px high with a 4px bottom margin; onFocusChange later switches between
        // 168px and 252px by setting the height on these layout params.
        for (int index = 0, size = itemList.size(); index < size; index++) {
            CommodityData item = itemList.get(index);
            View itemView = inflater.inflate(R.layout.vip_commodity_item, container, false);

            setItemView(itemView, item, false);

            itemView.setOnFocusChangeListener(this);
            itemView.setOnClickListener(this);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_168px));
            lp.bottomMargin = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_4px);
            container.addView(itemView, lp);

        }

        // Starts the countdown only after every row has put its time view into discountHashMap.
        startDiscountTimeDown();
    }

    /**
     * Appends a footer row after the commodity rows, leaving the row indexes equal to item
     * indexes. A click forwards the action type and value to mOnFooterClickListener, and the
     * footer has no focus listener from this class.
     */
    public void addVipIndex(String desc, String action_value, String action_type) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final ViewGroup container = (ViewGroup) getChildAt(0);
        View itemView = inflater.inflate(R.layout.vip_footer_item, container, false);

        ((TextView)itemView.findViewById(R.id.vip_content)).setText(desc);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFooterClickListener != null) {
                    mOnFooterClickListener.onFooterClick(action_type, action_value);
                }
            }
        });
        container.addView(itemView);
    }

    /**
     * Moving focus scrolls by a whole row height instead of the smallest delta that brings the
     * rect into view. Example: scrollY 0, height 500, no fading edge, and a rect from 504 to 672
     * gives +168, clamped to the distance left below.
     */
    @Override
    public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        final int count = getChildCount();

        if (count == 0) {
            return 0;
        }

        int direction = 0;
        final int dheight = getHeight();
        int top = getScrollY();
        int bottom = top + dheight;

        final int maxJump = getVerticalFadingEdgeLength();

        // Keeps a fading-edge margin at each end unless the rect already touches the top or bottom
        // of the content.
        if (rect.top > 0) {
            top += maxJump;
        }

        if (rect.bottom < getChildAt(0).getHeight()) {
            bottom -= maxJump;
        }

        // Scroll by a whole item height unless the rect is taller than the view
        if ((rect.bottom > bottom) && (rect.top > top)) {
            direction += (rect.height() > dheight ? (rect.top - top)
                    : mItemHeight);

            // Limits the downward step to the content still below the visible bottom, so scrolling
            // cannot pass the end.
            int todo = getChildAt(0).getBottom() - bottom;
            direction = Math.min(direction, todo);
        } else if ((rect.top <= top) && (rect.bottom <= bottom)) {
            direction -= (rect.height() > dheight ? bottom - rect.bottom
                    : mItemHeight);

            // Limits the upward step to the current scrollY, so the offset never goes below zero.
            int todo = getScrollY();
            direction = Math.max(direction, -todo);
        }

        return direction;
    }

    public int getSectionCount() {
        return mCommoditys.getSectionCount();
    }

    /**
     * Uses mPosition from the last focus change rather than v's index; a clicked row normally
     * holds focus, so they match.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(v, mPosition, mCommoditys.getItem(mPosition));
    }

    /**
     * Runs for both the row losing focus and the row gaining it. mPosition is set either way, and
     * the gaining row's later call leaves it pointing at that row.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            lastFocusCommodity = v;
        }
        mPosition = ((ViewGroup) getChildAt(0)).indexOfChild(v);

        CommodityData commodity = mCommoditys.getItem(mPosition);
        Log.d(TAG, "===onFocusChange===hasFocus:" + hasFocus + " ,commodityData:" + commodity);
        if (commodity == null) {
            return;
        }
        boolean giftExists = !StringUtil.isBlankOrNull(commodity.getActivityShow());
        boolean hasDiscount = commodity.getRemainShow() > 0;
        boolean showPrice = commodity.showPrice();

        if (mListener != null) {
            if (hasFocus)
                mListener.onCommoditySelected(v, mPosition, commodity);
        }

        v.findViewById(R.id.rl_discount).setVisibility((hasFocus && hasDiscount)? View.VISIBLE : View.GONE);
        v.findViewById(R.id.price).setVisibility((hasFocus && showPrice)? View.VISIBLE : View.GONE);
        v.findViewById(R.id.description).setVisibility(hasFocus? View.VISIBLE : View.GONE);
        v.findViewById(R.id.rl_gift_focus).setVisibility((hasFocus && giftExists)? View.VISIBLE : View.GONE);
        v.findViewById(R.id.rl_gift_normal).setVisibility((!hasFocus && giftExists)? View.VISIBLE : View.GONE);
        // Focused rows with a gift or discount grow to 252px to fit the extra blocks; all other
        // rows use 168px.
        v.getLayoutParams().height = GlobalApplication.getDimensionPixelSize2((hasFocus && (giftExists || hasDiscount)) ? R.dimen.dimen_252px : R.dimen.dimen_168px);
    }

    public void removeAllCommoditys() {
        ViewGroup container = (ViewGroup) getChildAt(0);

        container.removeAllViews();
        mCommoditys.clear();
    }

    /**
     * Scrolls so the section's first row sits at the top, using position times mItemHeight;
     * out-of-range sections are ignored.
     */
    public void scrollToSection(int section) {
        if (section < 0 || section >= mCommoditys.getSectionCount()) return;

        int y = mCommoditys.positionOf(section, 0) * mItemHeight;
        scrollTo(0, y);
    }

    public void setItemClickListener(OnCommodityClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnCommoditySelectedListener(OnCommoditySelectedListener listener) {
        mListener = listener;
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        mOnFooterClickListener = listener;
    }

    /**
     * When a row was focused before, it is refocused without scrolling. mPosition is then reset to
     * -1 after the focus callback has set it, so the next call picks the default.
     */
    public void setSelection(VipCommodityData data) {
        if (mPosition != -1) {
            handleSetSelection(mPosition, false);

            mPosition = -1;
        } else {
            // Otherwise the default package index and its default commodity are turned into a flat
            // position through positionOf.
            int packageIndex = data.getDefaultIndex();
            int itemIndex = 0;

            List<VipCommodityData.VipPackageData> packages = data.getPackages();
            if (null != packages) {
                itemIndex = VipCommodityLayout.findDefaultCommodity(packages.get(packageIndex));
            }

            handleSetSelection(mCommoditys.positionOf(packageIndex, itemIndex), true);
        }
    }

    public void stopDiscountTimerTask() {

        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * Rebinds existing rows in place without inflating again. With initFocus, the row whose id
     * matches curSelectedCommodity is focused; otherwise the last focused row is refocused.
     */
    public void updateCommodities(List<CommodityData> commodities, CommodityData curSelectedCommodity, boolean initFocus) {
        Log.d(TAG, "==updateCommodities==initFocus:" + initFocus + " ,lastFocusCommodity:" + lastFocusCommodity);
        if (commodities == null || commodities.size() == 0) {
            return;
        }
        ViewGroup container = (ViewGroup) getChildAt(0);
        if (container == null) {
            return;
        }
        mCommoditys.clear();
        mCommoditys.addSection(new CommoditySection(commodities));
        // Only commodity item views carry this class as focus listener; footers are left out.
        int count = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getOnFocusChangeListener() == this) {
                count++;
            }
        }
        // Views are rebound in place only when the new list covers every existing item view. A
        // shorter list keeps the old views while the section data has already been replaced.
        if (commodities.size() >= count) {
            for (int i = 0; i < count; i++) {
                View child = container.getChildAt(i);
                if (child != null) {
                    CommodityData commodity = commodities.get(i);
                    if (initFocus) {
                        if (curSelectedCommodity != null && !TextUtils.isEmpty(curSelectedCommodity.getCommodityId())
                                && curSelectedCommodity.getCommodityId().equalsIgnoreCase(commodity.getCommodityId())) {
                            // Focus is requested before setItemView, so the rebind sees isFocused
                            // true and draws the expanded state.
                            child.requestFocus();
                        }
                    } else if (lastFocusCommodity != null) {
                        lastFocusCommodity.requestFocus();
                    }
                    setItemView(child, commodity, true);
                }
            }
        }
        startDiscountTimeDown();
    }

    // Counts every discount down by one second, then refreshes the shown times
    private class DiscountTimerTask extends TimerTask {
        /**
         * Runs on the Timer's thread; counts go below zero after expiry, which the formatter shows
         * as 00:00.
         */
        @Override
        public void run() {
            for (TextView tvTime : discountHashMap.keySet()) {
                if (discountHashMap.get(tvTime) != null) {
                    discountHashMap.put(tvTime, discountHashMap.get(tvTime) - 1);
                }
            }
            notifyDiscountTimeDown();
        }
    }

    public interface OnCommoditySelectedListener {
        void onCommoditySelected(View item, int position, CommodityData commodityData);
    }

    public interface OnCommodityClickListener {
        public void onItemClick(View item, int position, CommodityData data);
    }

    public interface OnFooterClickListener {
        void onFooterClick(String action_type,String action_value);
    }
    /**
     * Adapts a list to SectionList; getItem returns null outside the range, and a null list counts
     * as zero items.
     */
    public static final class CommoditySection implements SectionList.Section<CommodityData> {
        public final List<CommodityData> commodities;

        public CommoditySection(List<CommodityData> commodities) {
            this.commodities = commodities;
        }

        @Override
        public CommodityData getItem(int index) {
            if (index >= 0 && index < getCount()) {
                return commodities.get(index);
            }

            return null;
        }

        @Override
        public int getCount() {
            return commodities != null ? commodities.size() : 0;
        }
    }
}
