/*
 * Shows VIP packages as a row of child views, each tagged with a PackageHolder that binds one
 * VipPackageData to its icon, name and subtitle. mFocused holds the selected child: setFocusedView
 * moves the selected state and icon visibility to a new child, and getSelectedPackage reads its
 * data. The layout itself is focusable, and while no child holds focus it offers only itself as a
 * focus target. When focused it passes focus on to mFocused or the first child, so returning to
 * the row lands on the last selected package.
 */
package tv.fun.orange.mediavip.pay.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.mediavip.R;
import tv.fun.orange.mediavip.pay.api.bean.VipCommodityData;

public class VipPackageLayout extends LinearLayout implements View.OnFocusChangeListener {
    public Context mContext;
    public View mFocused;

    public static final class PackageHolder {
        public ImageView icon;
        public TextView name;
        public TextView desc;

        public VipCommodityData.VipPackageData packageData;

        public Context context;

        public PackageHolder(Context context, View container, VipCommodityData.VipPackageData data) {
            this.context = context;

            icon = (ImageView) container.findViewById(R.id.vip_package_icon);
            name = (TextView) container.findViewById(R.id.vip_package_name);
            desc = (TextView) container.findViewById(R.id.vip_package_desc);
            bind(data);
        }

        /**
         * Rebinds the holder to new data; the subtitle view is hidden when the subtitle is empty,
         * and the icon is reloaded every time.
         */
        public void bind(VipCommodityData.VipPackageData data) {
            packageData = data;
            name.setText(packageData.getPackageName());
            String subTitle = data.getSubtitle();
            if (TextUtils.isEmpty(subTitle)) {
                desc.setVisibility(View.GONE);
            } else {
                desc.setVisibility(View.VISIBLE);
                desc.setText(subTitle);
            }

            ImageLoadUtils.loadImageRounded(context, icon, data.getIcon());
        }

        /**
         * Shows the package icon only while selected; when selected and a caller-owned extraIcon
         * is given, loads the package ad image into it.
         */
        public final void setFocusedState(ImageView extraIcon, boolean bFocused) {
            if (bFocused) {
                if(extraIcon != null) {
                    ImageLoadUtils.loadImageWithPlaceholderSize(context, extraIcon, packageData.getAdImg(), 0);
                }
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
    }

    public VipPackageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setFocusable(true);
        setOnFocusChangeListener(this);

    }
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (getFocusedChild() == null) {
            views.add(this);
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    public View addPackage(VipCommodityData.VipPackageData data) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        View container = inflater.inflate(R.layout.vip_package_item, this, false);

        container.setTag(new PackageHolder(mContext, container, data));

        addView(container);

        return container;
    }

    public View getFocusedView() {
        return mFocused;
    }

    /**
     * When nothing was focused and the layout is not visible, the first child is taken as the
     * selection; with no children null is returned.
     */
    public VipCommodityData.VipPackageData getSelectedPackage() {
        if (mFocused == null) {
            if (this.getVisibility() != View.VISIBLE) {
                mFocused = this.getChildAt(0);
            }
        }
        if(mFocused != null) {
            return ((PackageHolder) mFocused.getTag()).packageData;
        }
        return null;
    }

    /**
     * Forwards focus from the layout to the selected child, falling back to the first child.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            if (mFocused == null) {
                mFocused = this.getChildAt(0);
            }
            if(mFocused != null) {
                mFocused.requestFocus();
            }
        }
    }

    /**
     * Choosing the already selected view only marks it selected again and skips reloading icons.
     * Otherwise the old child is deselected and its icon hidden before the new one is selected.
     */
    public VipCommodityData.VipPackageData setFocusedView(View packages, ImageView extraIcon) {
        if (mFocused == packages) {
            if (packages != null) {
                packages.setSelected(true);
                return ((PackageHolder) packages.getTag()).packageData;
            }

            return null;
        }

        if (mFocused != null) {
            mFocused.setSelected(false);
            ((PackageHolder) mFocused.getTag()).setFocusedState(extraIcon, false);
        }

        mFocused = packages;
        mFocused.setSelected(true);

        PackageHolder holder = (PackageHolder) mFocused.getTag();
        holder.setFocusedState(extraIcon, true);

        return holder.packageData;
    }

    /**
     * Rebinds children in place, and only when the list has at least one entry per child; children
     * without a PackageHolder tag are skipped.
     */
    public void updatePackages(List<VipCommodityData.VipPackageData> packageList) {
        if(packageList != null && packageList.size() != 0 && packageList.size() >= getChildCount()) {
            for(int i=0; i< getChildCount(); i++) {
                View container = getChildAt(i);
                if(container != null && container.getTag() instanceof PackageHolder) {
                    ((PackageHolder) container.getTag()).bind(packageList.get(i));
                }
            }
        }
    }
}
