/*
 * Drives a TV purchase screen for one media item: it requests the purchasable commodities, then,
 * once the base activity reports the pay data loaded, builds one of two layouts chosen by the pay
 * template. The single-package layout is a card with price, validity, description and an optional
 * subscribe button, inflated from a ViewStub. The multi-package layout inflates a package list
 * beside a commodity list, and focusing a package fills or swaps the commodity list. Focus and
 * selection changes pass the highlighted commodity to loadQrcode, so the QR code follows the
 * user's choice. packageContainer, packageLayout and commodityLayout stay null until their stubs
 * are inflated, and several methods branch on that null state.
 */
package tv.fun.orange.mediavip.pay.ui.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.AccountFacade;
import app.core.AppConfig;
import app.common.image.ImageLoadUtils;
import app.net.callback.ApiCallback;
import app.core.util.StringUtil;
import app.user.UserManager;
import app.shared.core.vip.pay.api.VipPayApi;
import app.pay.dialog.PayConfirmDialog;
import app.pay.dialog.ServiceDescDialog;

import java.util.List;

import tv.fun.orange.common.requests.callback.OnComCallback;
import tv.fun.orange.mediavip.R;
import tv.fun.orange.mediavip.pay.api.bean.CommodityData;
import tv.fun.orange.mediavip.pay.api.bean.VipCommodityData.VipPackageData;
import tv.fun.orange.mediavip.pay.api.response.ResVipCommodities;
import tv.fun.orange.mediavip.pay.widget.NumericView;
import tv.fun.orange.mediavip.pay.widget.VipCommodityLayout;
import tv.fun.orange.mediavip.pay.widget.VipPackageLayout;

public class MediaBuyActivity extends VipBaseActivity implements View.OnFocusChangeListener, VipCommodityLayout.OnCommoditySelectedListener, View.OnClickListener, VipCommodityLayout.OnCommodityClickListener {
    /**
     * Package list of the multi-package layout; null until initPackageAndCommodityView inflates
     * its stub.
     */
    public VipPackageLayout packageLayout;
    /**
     * Commodity list shown next to the package list; created together with packageLayout and wired
     * to this activity for selection and click callbacks.
     */
    public VipCommodityLayout commodityLayout;
    /**
     * Card of the single-package layout, assigned by setSinglePackageInfo or
     * setSinglePackageInfoV2; a non-null value makes onFocusChange and requestPackageFocus treat
     * the screen as having a single-package card.
     */
    public View packageContainer;
    /**
     * Template string last read from payInfo, refreshed on each data load and on each refresh.
     */
    public String template = "";

    /**
     * Formats a commodity's validity, given in hours, as days when it exceeds 48 hours and as
     * hours otherwise. Example: 72 gives "3" days, 50 gives "2" days because the integer division
     * drops the remaining 2 hours, and exactly 48 stays as "48" hours.
     */
    public static String validTimeText(Resources res, CommodityData commodity) {
        int hour = commodity.getValidTime();
        if (hour > 48) {
            return res.getString(R.string.single_valid_day_time, (hour / 24) + "");
        } else {
            return res.getString(R.string.single_valid_hour_time, hour + "");
        }
    }

    /**
     * Focus listener for the two commodity items of the combined-package card; each item carries
     * its CommodityData as the view tag, set in setSinglePackageInfoV2.
     */
    public final class SingleFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // hasFocus is not checked, so both gaining and losing focus reload the QR code for
            // that item's commodity; any exception, such as a tag that is not a CommodityData, is
            // logged and swallowed.
            try {
                Log.d(logTag, "==SingleFocusChangeListener-onFocusChange==");
                CommodityData commodity = (CommodityData) v.getTag();
                loadQrcode(commodity);
            } catch (Exception e) {
                Log.e(logTag, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Static entry points used from the anonymous refresh callback in refreshPayState to redraw
     * the single-package card.
     */
    public static void showSinglePackageV2(MediaBuyActivity activity, VipPackageData pkg, boolean requestFocus) {
        activity.setSinglePackageInfoV2(pkg, requestFocus);
    }

    public static void showSinglePackageInfo(MediaBuyActivity activity, CommodityData commodity, boolean requestFocus) {
        activity.setSinglePackageInfo(commodity, requestFocus);
    }

    /**
     * Switches the screen for a focused package and reports which view it chose. A package holding
     * exactly one "c_single" commodity shows the single card and hides the logo, commodity list,
     * info panel and merchant image. Any other package reverses those visibilities and scrolls the
     * commodity list to the matching section. Returns false without changes when there is no card
     * or no package.
     */
    public final boolean changePackage(VipPackageData pkg, int packageIndex) {
        Log.d(logTag, "==changePackage==");
        if (packageContainer == null || pkg == null) {
            return false;
        }
        CommodityData commodity = findSingleCommodity(pkg);
        if (commodity != null) {
            loadQrcode(commodity);
            packageContainer.setVisibility(View.VISIBLE);
            logoImage.setVisibility(View.GONE);
            commodityLayout.setVisibility(View.GONE);
            infoPanel.setVisibility(View.GONE);
            merchantImage.setVisibility(View.GONE);
        } else {
            // The section scroll is skipped when the package index is past the sections the
            // commodity list holds, which avoids scrolling to a section that does not exist.
            if(packageIndex < commodityLayout.getSectionCount()){
                commodityLayout.scrollToSection(packageIndex);
            }
            logoImage.setVisibility(View.VISIBLE);
            commodityLayout.setVisibility(View.VISIBLE);
            infoPanel.setVisibility(View.VISIBLE);
            merchantImage.setVisibility(View.VISIBLE);
            packageContainer.setVisibility(View.GONE);
        }
        return commodity != null;
    }

    /**
     * Builds the commodity request and sends the result to the caller's callback. orderCode is
     * empty until payInfo exists. A logged-out user is sent with the fallback account id and an
     * empty area code; a logged-in user is sent with the primary account id and area code.
     */
    public final void loadCommodities(ApiCallback<List<CommodityData>, ResVipCommodities> callback) {
        String orderCode = "";
        if (payInfo != null) {
            orderCode = payInfo.getOrderCode();
        }
        String accountId = AccountFacade.getFallbackAccountId();
        String provId = "";
        if (UserManager.getInstance().isLogin()) {
            accountId = AccountFacade.getPrimaryAccountId();
            provId = AccountFacade.getPrimaryAreaCode();
        }
        VipPayApi.requestVipCommodities(mediaId, playType, orderCode, accountId, provId, callback);
    }

    /**
     * Scans from the end of the list, so when several commodities share the template, the last one
     * wins. Example: templates [c_single, comb_package, c_single] with "c_single" return the third
     * entry. Returns null when none match; template itself must be non-null because equals is
     * called on it.
     */
    public final CommodityData findCommodityByTemplate(VipPackageData pkg, String template) {
        List<CommodityData> commoditys = pkg.getCommodities();
        for (int i = commoditys.size() - 1; i >= 0; --i) {
            CommodityData commodity = commoditys.get(i);
            if (template.equals(commodity.getTemplate())) {
                return commodity;
            }
        }
        return null;
    }

    /**
     * Returns the commodity only when the package holds exactly one commodity and its template is
     * "c_single"; two or more commodities, or one with another template, give null.
     */
    public final CommodityData findSingleCommodity(VipPackageData pkg) {
        List<CommodityData> commoditys = pkg.getCommodities();
        if (commoditys.size() == 1) {
            CommodityData commodity = commoditys.get(0);
            if ("c_single".equals(commodity.getTemplate())) {
                return commodity;
            }
        }
        return null;
    }

    /**
     * Builds the package list and commodity list for count packages and sets the initial focus.
     * count is the loop bound and must not exceed packages.size(). The first package is read
     * unconditionally, so at least one package is required.
     */
    public final void initMultiPayMedia(List<VipPackageData> packages, int count) {
        Log.d(logTag, "==initMultiPayMedia==length:" + count);
        initPackageAndCommodityView();
        // Both lists are emptied first so a repeated call does not append duplicate package or
        // commodity views.
        packageLayout.removeAllViews();
        commodityLayout.removeAllCommoditys();
        // 支持1个包的情况
        if (count == 1) {
            packageLayout.setVisibility(View.GONE);
            Resources res = getResources();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) commodityLayout.getLayoutParams();
            lp.leftMargin = res.getDimensionPixelOffset(R.dimen.dimen_110px);
            lp = (FrameLayout.LayoutParams) findViewById(R.id.qrcode_container).getLayoutParams();
            lp.rightMargin = res.getDimensionPixelOffset(R.dimen.dimen_100px);
        } else {
            packageLayout.setVisibility(View.VISIBLE);
        }
        View firstPackage = null;
        for (int i = 0; i < count; ++i) {
            VipPackageData pkg = packages.get(i);
            View packageView = packageLayout.addPackage(pkg);
            packageView.setOnFocusChangeListener(this);
            // 单项商品的包直接显示单包信息
            List<CommodityData> commoditys = pkg.getCommodities();
            if (commoditys.size() == 1 && "c_single".equals(commoditys.get(0).getTemplate())) {
                // This call also assigns packageContainer, so from here on changePackage and
                // onFocusChange treat the screen as having a single-package card. requestFocus is
                // false so that the focus chosen below is not overridden.
                setSinglePackageInfo(commoditys.get(0), false);
            }
            if (i == 0) {
                firstPackage = packageView;
            }
        }
        // 默认选中第一个包
        Log.d(logTag, "==initMultiPayMedia init focus==");
        // If the first package is a single "c_single" package, its card gets focus. Otherwise
        // focus goes to the first package view only when more than one package is shown, and the
        // commodity list applies the selection held in payInfo.
        if (changePackage(packages.get(0), 0)) {
            requestPackageFocus();
        } else {
            if (count > 1) {
                if (firstPackage != null) {
                    firstPackage.requestFocus();
                } else {
                    packageLayout.requestFocus();
                }
            }
            commodityLayout.setSelection(payInfo);
        }
    }

    /**
     * Inflates the multi-package stub at most once. After inflation the stub leaves the view tree,
     * so the null check on the two fields is what keeps a second call from looking the stub up
     * again. The commodity listeners are attached only when the commodity layout is first found.
     */
    public final void initPackageAndCommodityView() {
        if (packageLayout == null || commodityLayout == null) {
            Log.d(logTag, "==initPackageAndCommodityView==");
            ViewStub payViewStub = (ViewStub) findViewById(R.id.vip_multi_package_stub);
            View payView = payViewStub.inflate();
            if (packageLayout == null) {
                packageLayout = (VipPackageLayout) payView.findViewById(R.id.vip_packages);
            }
            if (commodityLayout == null) {
                commodityLayout = (VipCommodityLayout) payView.findViewById(R.id.vip_commoditys);
                commodityLayout.setOnCommoditySelectedListener(this);
                commodityLayout.setItemClickListener(this);
            }
        }
    }

    /**
     * Handles the "single" and "comb_package" templates. "comb_package" inflates the card stub
     * with the v2 layout, selects the first package and fills the combined card. Otherwise,
     * exactly one package with a lone "c_single" commodity gets the default card layout and an
     * immediate QR code. Every other case falls through to the multi-package layout.
     */
    public final void initSinglePayMedia() {
        Log.d(logTag, "==initSinglePayMedia==");
        List<VipPackageData> packages = payInfo.getPackages();
        if ("comb_package".equals(payInfo.getTemplate())) {
            // The stub is inflated only while packageContainer is null, because a stub can be
            // inflated once; on a later call the existing card is reused.
            if (packageContainer == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.vip_single_package_stub);
                stub.setLayoutResource(R.layout.vip_single_package_v2);
                stub.inflate();
            }
            // The first package is read without a size check, so this template needs at least one
            // package in payInfo.
            selectedPackage = packages.get(0);
            setSinglePackageInfoV2(selectedPackage, true);
        } else {
            int size = packages.size();
            if(size == 1){
                VipPackageData pkg = packages.get(0);
                CommodityData commodity = findSingleCommodity(pkg);
                //只有c_single模板的单项商品才用新布局
                if(commodity != null){
                    if (packageContainer == null) {
                        ViewStub stub = (ViewStub) findViewById(R.id.vip_single_package_stub);
                        stub.inflate();
                    }
                    selectedPackage = pkg;
                    loadQrcode(commodity);
                    setSinglePackageInfo(commodity, true);
                    return;
                }
            }
            initMultiPayMedia(packages, size);
        }
    }

    /**
     * Builds the ordinary VIP layout from every package in payInfo. With one package its
     * commodities are listed at once and the info panel is shown. With several packages the
     * commodity list starts empty and is filled by onFocusChange when a package view gains focus,
     * which the first-package focus request below triggers.
     */
    public final void initVipPayCommodityLayout() {
        initPackageAndCommodityView();
        packageLayout.removeAllViews();
        commodityLayout.removeAllCommoditys();
        List<VipPackageData> packages = payInfo.getPackages();
        int count = packages.size();
        Log.d(logTag, "==initVipPayCommodityLayout==length:" + count);
        if (count == 1) {
            selectedPackage = packages.get(0);
            if (selectedPackage != null) {
                // Errors while filling the commodity list or title are printed and skipped, so the
                // panel visibility and logo below are still applied.
                try {
                    commodityLayout.addCommoditys(selectedPackage.getCommodities());
                    payTitleText.setText(selectedPackage.getPackageCode());
                    String vipName = selectedPackage.getContentName();
                    String vipLink = selectedPackage.getContentUrl();
                    String vipTemplet = selectedPackage.getContentTemplate();
                    // The VIP index entry is added only when both name and link are non-empty; the
                    // template may be empty.
                    if (!TextUtils.isEmpty(vipName) && !TextUtils.isEmpty(vipLink)) {
                        commodityLayout.addVipIndex(vipName, vipLink, vipTemplet);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                infoPanel.setVisibility(View.VISIBLE);
                merchantImage.setVisibility(View.VISIBLE);
                packageLayout.setVisibility(View.GONE);
                ImageLoadUtils.loadImageWithPlaceholderSize(this, logoImage, selectedPackage.getAdImg(), 0);
            }
        } else {
            infoPanel.setVisibility(View.GONE);
            merchantImage.setVisibility(View.GONE);
            packageLayout.setVisibility(View.VISIBLE);
        }
        View firstPackage = null;
        for (int i = 0; i < count; ++i) {
            VipPackageData pkg = packages.get(i);
            View packageView = packageLayout.addPackage(pkg);
            packageView.setOnFocusChangeListener(this);
            if (i == 0) {
                firstPackage = packageView;
            }
        }
        // 默认选中第一个包
        Log.d(logTag, "==initVipPayCommodityLayout init focus==");
        if (count > 1) {
            if (firstPackage != null) {
                firstPackage.requestFocus();
            } else {
                packageLayout.requestFocus();
            }
        }
        commodityLayout.setSelection(payInfo);
    }

    /**
     * Used after the first package turns out to be a single card. When the card's subscribe button
     * is visible, it gets a layout pass. Otherwise focus moves to the first package view, if the
     * package list exists.
     */
    public final void requestPackageFocus() {
        Log.d(logTag, "==requestPackageFocus==");
        if (packageContainer != null) {
            View button = packageContainer.findViewById(R.id.vip_package_button);
            if (button.getVisibility() == View.VISIBLE) {
                button.requestLayout();
            } else if (packageLayout != null) {
                packageLayout.getChildAt(0).requestFocus();
            }
        }
    }

    /**
     * Fills the name, the optional short "aword" line and the description of a commodity item.
     * Example: aword "Hot" is shown as "(Hot)". An empty aword leaves that view in its layout
     * state.
     */
    public final void bindCommodityText(View item, CommodityData commodity) {
        String aword = commodity.getAword();
        if (!TextUtils.isEmpty(aword)) {
            TextView awordView = (TextView) item.findViewById(R.id.aword);
            awordView.setText("(" + aword + ")");
            awordView.setVisibility(View.VISIBLE);
        }
        String description = commodity.getDescription();
        String name = commodity.getDisplayName();
        TextView nameView = (TextView) item.findViewById(R.id.display_name);
        TextView descriptionView = (TextView) item.findViewById(R.id.description);
        // Without a description, the description view is hidden and the name drops its top margin
        // and is centred vertically, so it does not sit high over an empty line.
        if (TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
            lp.topMargin = 0;
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            descriptionView.setText(description);
        }
        nameView.setText(name);
    }

    /**
     * Binds one commodity row: an optional rounded badge icon, then price, then text. The badge is
     * shown only when an icon URL is present.
     */
    public final void bindCommodityItem(View item, CommodityData commodity) {
        // icon
        String icon = commodity.getIcon();
        if (!TextUtils.isEmpty(icon)) {
            ImageView iconView = (ImageView) item.findViewById(R.id.vip_badge);
            iconView.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageRounded(this, iconView, icon);
        }
        // price
        bindCommodityPrice(item, commodity);
        bindCommodityText(item, commodity);
    }

    /**
     * Shows the price pair of a commodity item. When the real price is non-empty and equal to the
     * list price, the crossed-out price is hidden, the real price is centred and the unit label
     * gets a 66px top margin. In every other case, including an empty real price, the list price
     * is shown struck through.
     */
    public final void bindCommodityPrice(View item, CommodityData commodity) {
        String price = commodity.getPrice();
        String realPrice = commodity.getRealPrice();
        TextView priceView = (TextView) item.findViewById(R.id.price);
        NumericView realPriceView = (NumericView) item.findViewById(R.id.vip_price);
        if (!TextUtils.isEmpty(realPrice) && realPrice.equals(price)) {
            priceView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) realPriceView.getLayoutParams();
            lp.topMargin = 0;
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp = (RelativeLayout.LayoutParams) item.findViewById(R.id.memory_unit).getLayoutParams();
            lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_66px);
        } else {
            TextPaint paint = priceView.getPaint();
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceView.setText(priceView.getResources().getString(R.string.original_price, price));
        }
        realPriceView.setNumbers(realPrice);
    }

    /**
     * Fills the single-package card from one commodity. The card is looked up by id, so its stub
     * must already be inflated. The logo is hidden while the card shows.
     */
    public final void setSinglePackageInfo(CommodityData commodity, boolean requestFocus) {
        Log.d(logTag, "==setSinglePackageInfo==");
        packageContainer = findViewById(R.id.vip_package_container);
        packageContainer.setVisibility(View.VISIBLE);
        ImageView image = (ImageView) packageContainer.findViewById(R.id.vip_package_image);
        ImageLoadUtils.loadImageRounded(this, image, commodity.getBackground());
        TextView title = (TextView) packageContainer.findViewById(R.id.vip_package_title);
        title.setText(commodity.getDisplayName());
        logoImage.setVisibility(View.GONE);
        // price
        TextView vipPriceTv = (TextView) packageContainer.findViewById(R.id.vip_package_vip_price);
        TextView oriPriceTv = (TextView) packageContainer.findViewById(R.id.vip_package_price);
        Resources res = getResources();
        boolean hasSale;
        String price = commodity.getPrice();
        String realPrice = commodity.getRealPrice();
        // Example: price "30" and realPrice "20" count as a sale, so "30" is labelled as the
        // original price and "20" is shown as the card price. Equal prices, or an empty realPrice,
        // show only the plain price.
        hasSale = !TextUtils.isEmpty(realPrice) && !realPrice.equals(price);
        if (!hasSale) {
            oriPriceTv.setText(res.getString(R.string.price_prefix, price));
            vipPriceTv.setVisibility(View.GONE);
        } else {
            oriPriceTv.setText(res.getString(R.string.single_original_price, price));
            vipPriceTv.setText(res.getString(R.string.single_price, realPrice));
            vipPriceTv.setVisibility(View.VISIBLE);
        }
        // time
        TextView time = (TextView) packageContainer.findViewById(R.id.vip_package_valid_time);
        time.setText(validTimeText(res, commodity));
        // description
        TextView desc = (TextView) packageContainer.findViewById(R.id.vip_package_desc);
        desc.setText(commodity.getDescription());
        // button
        String subscribeType = commodity.getVipDiscount();
        TextView button = (TextView) packageContainer.findViewById(R.id.vip_package_button);
        // An empty discount label means no subscribe button. The original price is then struck
        // through only on a sale, and focus moves to the login control when it is visible.
        if (TextUtils.isEmpty(subscribeType)) {
            button.setVisibility(View.GONE);
            if (hasSale) {
                TextPaint paint = oriPriceTv.getPaint();
                paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            View login = findViewById(R.id.account_login);
            if(login.getVisibility() == View.VISIBLE){
                login.requestFocus();
            }
        } else {
            Log.d(logTag, "==setSinglePackageInfo init focus==");
            // Setting the flags to anti-alias alone clears any strike-through left from an earlier
            // call, because this method can run again on the same card during refresh.
            oriPriceTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            oriPriceTv.invalidate();
            button.setText(subscribeType);
            button.setVisibility(View.VISIBLE);
            // The click is handled in onClick, which opens the VIP purchase screen.
            button.setOnClickListener(this);
            if (requestFocus) {
                button.requestFocus();
            }
        }
    }

    /**
     * Fills the combined-package card from three commodities found by template: "package_title"
     * supplies background, title, validity and description, and "comb_package" and "c_single" fill
     * the two selectable rows. If any of the three is missing, the method returns and leaves the
     * card untouched.
     */
    public final void setSinglePackageInfoV2(VipPackageData pkg, boolean requestFocus) {
        Log.d(logTag, "==setSinglePackageInfoV2==");
        CommodityData c_single = findCommodityByTemplate(pkg, "c_single");
        CommodityData package_title = findCommodityByTemplate(pkg, "package_title");
        CommodityData comb_package = findCommodityByTemplate(pkg, "comb_package");
        if (c_single == null || comb_package == null || package_title == null) {
            return;
        }
        packageContainer = findViewById(R.id.vip_package_container);
        packageContainer.setVisibility(View.VISIBLE);
        Resources res = getResources();
        // BG
        ImageView image = (ImageView) packageContainer.findViewById(R.id.vip_package_image);
        ImageLoadUtils.loadImageRounded(this, image, package_title.getBackground());
        // TITLE
        TextView title = (TextView) packageContainer.findViewById(R.id.vip_package_title);
        title.setText(package_title.getDisplayName());
        // time
        TextView time = (TextView) packageContainer.findViewById(R.id.vip_package_valid_time);
        time.setText(validTimeText(res, package_title));
        // description
        TextView desc = (TextView) packageContainer.findViewById(R.id.vip_package_desc);
        desc.setText(package_title.getAword());
        // COMMODITY1
        ViewGroup parent = (ViewGroup) packageContainer;
        final SingleFocusChangeListener focusListener = new SingleFocusChangeListener();
        // The rows are taken by position: child 1 is the combined commodity and child 2 the single
        // one, so the v2 layout must keep that child order.
        View item = parent.getChildAt(1);
        item.setTag(comb_package);
        item.setOnFocusChangeListener(focusListener);
        bindCommodityItem(item, comb_package);
        // COMMODITY2
        View secondItem = parent.getChildAt(2);
        secondItem.setTag(c_single);
        secondItem.setOnFocusChangeListener(focusListener);
        bindCommodityItem(secondItem, c_single);
        // FOCUS
        Log.d(logTag, "==setSinglePackageInfoV2 init focus==");
        // Focusing the first row fires the shared focus listener, which loads the QR code for the
        // combined commodity.
        item.requestFocus();
    }

    @Override
    public void onPayDataLoaded() {
        // Order polling starts before the layout is built. The template check here ignores case,
        // while initSinglePayMedia compares "comb_package" case-sensitively.
        startOrderPolling();
        template = payInfo.getTemplate();
        if ("single".equalsIgnoreCase(template) || "comb_package".equalsIgnoreCase(template)) {
            initSinglePayMedia();
        } else {
            initVipPayCommodityLayout();
        }
    }

    @Override
    public void reloadData() {
        // Data loading starts here; the callback receives this activity, and the layout is built
        // later in onPayDataLoaded.
        loadCommodities(new CommodityLoadCallback(this));
    }

    @Override
    public void onClick(View v) {
        // One handler serves four views, told apart by id: the subscribe button opens the VIP
        // purchase screen with the media type, media id and commodity ids; the other ids open
        // order info, the service agreement dialog or the management screen.
        if (v.getId() == R.id.vip_package_button) {
            Intent intent = new Intent(this, VipBuyActivity.class);
            intent.putExtra(KEY_MEDIA_TYPE, mediaType);
            intent.putExtra("mediaid", mediaId);
            intent.putExtra("commodityIds", commodityIds);
            startActivity(intent);
        } else if (v.getId() == R.id.subscribe_info_tv) {
            onOrderInfoClick();
        } else if (v.getId() == R.id.pay_protocol_tv) {
            Log.d(logTag, "==onClick==付费协议页");
            ServiceDescDialog dialog = new ServiceDescDialog(this);
            dialog.show();
        } else if (v.getId() == R.id.pay_manager) {
            Intent intent = new Intent(this, TerminateActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCommoditySelected(View section, int sectionIndex, CommodityData commodity) {
        // The commodity may be null here; it is passed on to loadQrcode as received.
        Log.d(logTag, "==onCommoditySelected sectionIndex=" + sectionIndex + " commodity=" + (commodity != null));
        loadQrcode(commodity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_buy);
        // The pay reference defaults to "vip" and becomes "movie" for the "vod" pay type.
        lastPayRef = "vip";
        if ("vod".equals(payType)) {
            lastPayRef = "movie";
        }
        // The base activity's view fields are bound before reloadData, because the load callbacks
        // and the layout builders use them.
        qrcodeImage = (ImageView) findViewById(R.id.qrcode);
        detailBadge = (ImageView) findViewById(R.id.qrcode_cover);
        qrcodePanel = findViewById(R.id.qrcode_title_container);
        logoImage = (ImageView) findViewById(R.id.vip_right_desc);
        infoPanel = findViewById(R.id.package_other);
        merchantImage = (ImageView) findViewById(R.id.qrcode_desc);
        tvIdText = (TextView) findViewById(R.id.vip_tv_id);
        findViewById(R.id.vip_container).setVisibility(View.VISIBLE);
        payTitleText = (TextView) findViewById(R.id.filing_code);
        payDescText = (TextView) findViewById(R.id.pay_protocol_tv);
        payDescText.setOnClickListener(this);
        tipText = (TextView) findViewById(R.id.subscribe_info_tv);
        tipText.setOnClickListener(this);
        unitText = (TextView) findViewById(R.id.pay_manager);
        unitText.setOnClickListener(this);
        reloadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The discount timer is stopped only if the commodity list was ever inflated.
        if (commodityLayout != null) commodityLayout.stopDiscountTimerTask();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus gains act. The focused view's index in the package list is the section index
        // passed to changePackage, and setFocusedView returns the package that view holds.
        if (hasFocus) {
            int packageIndex = packageLayout.indexOfChild(v);
            selectedPackage = packageLayout.setFocusedView(v, logoImage);
            if (packageContainer != null) {
                changePackage(selectedPackage, packageIndex);
            } else if (selectedPackage != null) {
                commodityLayout.addCommoditys(selectedPackage.getCommodities());

                String vipName = selectedPackage.getContentName();
                String vipLink = selectedPackage.getContentUrl();
                String vipTemplet = selectedPackage.getContentTemplate();
                Log.d(logTag, "onFocusChange-contentName="+vipName+",contentUrl="+vipLink);

                if(!TextUtils.isEmpty(vipName) && !TextUtils.isEmpty(vipLink)){
                    commodityLayout.addVipIndex(vipName, vipLink,vipTemplet);
                }
            }
        }
    }

    @Override
    public void onItemClick(View v, int position, CommodityData commodity) {
        // Clicks on an empty slot, with no commodity, are ignored.
        if (commodity == null) return;
        String detailTitle = commodity.getDetailTitle_v6();
        Log.d(logTag, "==onItemClick==commodity:" + commodity);
        Log.d(logTag, "==onItemClick==mQrCodeData:" + qrCodeData);
        // The confirm dialog opens only when the commodity has a detail title and the brand is not
        // "snm". The commodity id is recorded in hset when the dialog is shown.
        if (!TextUtils.isEmpty(detailTitle) && !"snm".equalsIgnoreCase(AppConfig.brand)) {
            // The detail badge over the QR code is hidden while the confirm dialog is shown.
            detailBadge.setVisibility(View.GONE);
            hset.add(commodity.getCommodityId());
            PayConfirmDialog dialog = new PayConfirmDialog(this, commodity, qrCodeData);
            dialog.show();
        }
    }

    @Override
    public void refreshPayState() {
        Log.d(logTag, "==updateData==");
        loadCommodities(
                new CommodityMatchCallback(
                        new OnComCallback<List<CommodityData>>() {
                            @Override
                            public void onSuccess(List<CommodityData> commodities) {
                                Log.d(logTag, "==updateData-onSuccess==");
                                // The refresh ends when no pay data has been loaded yet, since
                                // every branch below reads payInfo.
                                if (payInfo == null) return;
                                template = payInfo.getTemplate();
                                if ("single".equalsIgnoreCase(template) ||
                                        "comb_package".equalsIgnoreCase(template)) {
                                    Log.d(logTag, "==doLoadData-onSuccess 1==");
                                    if ("comb_package".equalsIgnoreCase(template)) {
                                        showSinglePackageV2(MediaBuyActivity.this, selectedPackage, true);
                                    } else if (payInfo.getPackages() != null && payInfo.getPackages().size() == 1) {
                                        loadQrcode(selectedCommodity);
                                        showSinglePackageInfo(MediaBuyActivity.this, selectedCommodity, true);
                                    }
                                } else {
                                    Log.d(logTag, "==doLoadData-onSuccess 2==");
                                    if (payInfo != null) {
                                        String imgUrl = payInfo.getPayMerchantImg();
                                        Log.d(logTag, "==doLoadData-onSuccess==payMerchantImg:" + imgUrl);
                                        // The merchant image is reloaded only for a non-blank URL,
                                        // so a blank value keeps the current image.
                                        if (!StringUtil.isBlankOrNull(imgUrl)) {
                                            ImageLoadUtils.loadAppImage(imgUrl, merchantImage);
                                        }
                                    }
                                    if (commodityLayout != null) {
                                        commodityLayout.updateCommodities(commodities, selectedCommodity, false);
                                    }
                                    if (packageLayout != null) {
                                        packageLayout.updatePackages(payInfo.getPackages());
                                    }
                                }
                            }

                            @Override
                            public void onFail(int reason, String message) {
                            }
                        }
                )
        );
    }
}
