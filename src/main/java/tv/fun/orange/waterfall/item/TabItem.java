/*
 * Shows one retrieve tab's title and restyles it as its selection changes. Outside click mode,
 * selection comes from the RetrieveTab state callback. In click mode, bind sets the style from the
 * item's selected flag and forwards clicks to an OnRetrieveTabClickListener. The home retrieve tab
 * type changes only the text, while other types also resize the container.
 */
package tv.fun.orange.waterfall.item;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.waterfall.holder.MediaViewHolder;

import tv.fun.orange.media.bean.RetrieveTabData;
import tv.fun.orange.waterfall.R;
import tv.fun.orange.widget.tab.RetrieveTab;

public class TabItem extends MediaViewHolder implements RetrieveTab.OnSelectStateChangeListener {

    public RetrieveTab tabContainer;
    public TextView titleView;

    public OnRetrieveTabClickListener clickListener;

    public TabItem(View itemView, int viewType) {
        super(itemView, viewType);
        tabContainer = (RetrieveTab) rootView.findViewById(R.id.tab_container);
        titleView = (TextView) rootView.findViewById(R.id.title);
        // The mode is checked once here, so a later change to clickMode will not register or
        // remove this callback.
        if(!AppConfig.clickMode) {
            tabContainer.setOnSelectStateChangeListener(this);
        }
        if (getViewType() == ITEM_TYPE_HOME_RETRIEVE_TAB) {
        }
    }

    @Override
    public boolean bind(Object data) {
        boolean ok = super.bind(data);
        if (ok) {

            // The raw data argument is cast, not boundData, so it must be a RetrieveTabItem.
            final RetrieveTabData.RetrieveTabItem item = (RetrieveTabData.RetrieveTabItem) data;

            titleView.setText(item.getName());

            if(AppConfig.clickMode) {
                // A fresh listener is set on every bind; it reads clickListener only when clicked,
                // so setClickListener may be called after bind.
                tabContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(clickListener != null) {
                            clickListener.onRetrieveTabClick();
                        }
                    }
                });

                // Only click mode styles on bind; otherwise the style waits for onSelected.
                if(item.isSelected()) {
                    applySelectedStyle();
                } else {
                    applyUnselectedStyle();
                }
            }

            if (getViewType() == ITEM_TYPE_HOME_RETRIEVE_TAB) {
            }

        }
        return ok;
    }

    @Override
    public void onSelected(boolean isSelected) {
        if(isSelected) {
            applySelectedStyle();
        } else {
            applyUnselectedStyle();
        }
    }

    /**
     * Home retrieve tabs keep their container height and 36px text, and the color changes only in
     * click mode. Other tabs grow to 89px with 36px text at alpha 80.
     */
    public final void applySelectedStyle() {
        if (getViewType() == ITEM_TYPE_HOME_RETRIEVE_TAB) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getPixelSize(R.dimen.dimen_36px));
            if(AppConfig.clickMode) {
                titleView.setTextColor(GlobalApplication.getApplication().getResources().getColor(R.color.font_color_alpha_100));
            }
            return;
        }
        ViewGroup.LayoutParams layoutParams = tabContainer.getLayoutParams();
        layoutParams.height = DimenUtils.getPixelSize(R.dimen.dimen_89px);
        tabContainer.setLayoutParams(layoutParams);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getPixelSize(R.dimen.dimen_36px));
        titleView.setTextColor(GlobalApplication.getApplication().getResources().getColor(R.color.font_color_alpha_80));
    }

    /**
     * Home retrieve tabs use the same 36px size as when selected, so in click mode only the color
     * differs. Other tabs shrink to 78px with 30px text. Both cases use alpha 30.
     */
    public final void applyUnselectedStyle() {
        if (getViewType() == ITEM_TYPE_HOME_RETRIEVE_TAB) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getPixelSize(R.dimen.dimen_36px));
            if(AppConfig.clickMode) {
                titleView.setTextColor(GlobalApplication.getApplication().getResources().getColor(R.color.font_color_alpha_30));
            }
            return;
        }
        ViewGroup.LayoutParams layoutParams = tabContainer.getLayoutParams();
        layoutParams.height = DimenUtils.getPixelSize(R.dimen.dimen_78px);
        tabContainer.setLayoutParams(layoutParams);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getPixelSize(R.dimen.dimen_30px));
        titleView.setTextColor(GlobalApplication.getApplication().getResources().getColor(R.color.font_color_alpha_30));
    }

    @Override
    public void initBounds() {
    }

    public void setClickListener(OnRetrieveTabClickListener listener) {
        clickListener = listener;
    }

    public interface OnRetrieveTabClickListener {
        void onRetrieveTabClick();
    }
}
