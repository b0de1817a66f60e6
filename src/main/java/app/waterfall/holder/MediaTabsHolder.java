/*
 * Shows up to five text tabs over a background image, built from the children of a MediaExtend;
 * each tab's container opens the child at the same index. bind fills the tabs before the base
 * bind. playItem reads boundData to report the click and route it, and focus changes give the
 * focused tab a drop shadow.
 */
package app.waterfall.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.core.GlobalApplication;
import app.media.click.MediaClickHelper;
import app.nav.PageRouter;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

public class MediaTabsHolder extends MediaViewHolder {
    public ImageView bgImage;
    public TextView tab1, tab2, tab3, tab4, tab5;
    public MediaTabsHolder(View itemView, int viewType) {
        super(itemView, viewType);
        bgImage = (ImageView)itemView.findViewById(R.id.bg_image);
        tab1 = (TextView)itemView.findViewById(R.id.selector_1);
        tab2 = (TextView)itemView.findViewById(R.id.selector_2);
        tab3 = (TextView)itemView.findViewById(R.id.selector_3);
        tab4 = (TextView)itemView.findViewById(R.id.selector_4);
        tab5 = (TextView)itemView.findViewById(R.id.selector_5);
        tab1.setOnFocusChangeListener(this);
        tab2.setOnFocusChangeListener(this);
        tab3.setOnFocusChangeListener(this);
        tab4.setOnFocusChangeListener(this);
        tab5.setOnFocusChangeListener(this);
        TvRelativeLayout container_1 = (TvRelativeLayout)itemView.findViewById(R.id.container_1);
        TvRelativeLayout container_2 = (TvRelativeLayout)itemView.findViewById(R.id.container_2);
        TvRelativeLayout container_3 = (TvRelativeLayout)itemView.findViewById(R.id.container_3);
        TvRelativeLayout container_4 = (TvRelativeLayout)itemView.findViewById(R.id.container_4);
        TvRelativeLayout container_5 = (TvRelativeLayout)itemView.findViewById(R.id.container_5);

        // On special boxes each container gets a state drawable as its focus look.
        if(StrategyConfig.isSpecialBox()) {
            container_1.setFocus(DimenUtils.getStateDrawable(R.drawable.app_tab_indicator_bg_shap));
            container_2.setFocus(DimenUtils.getStateDrawable(R.drawable.app_tab_indicator_bg_shap));
            container_3.setFocus(DimenUtils.getStateDrawable(R.drawable.app_tab_indicator_bg_shap));
            container_4.setFocus(DimenUtils.getStateDrawable(R.drawable.app_tab_indicator_bg_shap));
            container_5.setFocus(DimenUtils.getStateDrawable(R.drawable.app_tab_indicator_bg_shap));
        }
        container_1.setOnClickListener(this);
        container_2.setOnClickListener(this);
        container_3.setOnClickListener(this);
        container_4.setOnClickListener(this);
        container_5.setOnClickListener(this);
    }

    @Override
    public boolean bind(Object data){
        if(data instanceof MediaExtend) {
            MediaExtend extend = (MediaExtend) data;
            ImageLoadUtils.loadAppImage(extend.getBg_img(),bgImage);
            List<MediaExtend> items = extend.getItems();
            // getItems must not be null here. Tabs past the list size are hidden and blanked:
            // three children show tabs 1 to 3 and hide tabs 4 and 5, and children past the fifth
            // get no tab.
            int size = items.size();
            tab1.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
            tab2.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
            tab3.setVisibility(size > 2 ? View.VISIBLE : View.GONE);
            tab4.setVisibility(size > 3 ? View.VISIBLE : View.GONE);
            tab5.setVisibility(size > 4 ? View.VISIBLE : View.GONE);

            tab1.setText(size > 0 ? items.get(0).getName() : "");
            tab2.setText(size > 1 ? items.get(1).getName() : "");
            tab3.setText(size > 2 ? items.get(2).getName() : "");
            tab4.setText(size > 3 ? items.get(3).getName() : "");
            tab5.setText(size > 4 ? items.get(4).getName() : "");
        }
        return super.bind(data);
    }

    @Override
    public void onClick(View v) {
        // Separate ifs rather than else-if, but a view has one id, so at most one playItem call
        // runs per click.
        if(v.getId() == R.id.container_1) {
            playItem(0);
        }
        if(v.getId() == R.id.container_2) {
            playItem(1);
        }
        if(v.getId() == R.id.container_3) {
            playItem(2);
        }
        if(v.getId() == R.id.container_4) {
            playItem(3);
        }
        if(v.getId() == R.id.container_5) {
            playItem(4);
        }
    }

    /**
     * Reports the click with the child's name as level 1 and the tab index as the address, then
     * routes it. When the parent has neither an action nor a style template, the child's url,
     * name, title and mtype open a default retrieve list. Otherwise the parent item is passed to
     * MediaClickHelper. An index past the list or a boundData that is not a MediaExtend throws,
     * which is caught and printed, so the click does nothing.
     */
    public final void playItem(int index) {
        try {

            MediaExtend item = (MediaExtend) boundData;
            ClickReportInfo reportInfo = ClickReportInfo.getInstance();
            reportInfo.setFloor(getPageName());
            reportInfo.setLevel1(item.getItems().get(index).getName());
            reportInfo.setClickType("200005");
            reportInfo.setAddr(index + "");
            reportInfo.setContentId("");
            ReportUtil.reportDefaultClick();

            if (TextUtils.isEmpty(item.getAction_template()) && TextUtils.isEmpty(item.getStyle_template())){
                //普通模板没有参数时，采用的检索的地址，以检索实现
                PageRouter.openRetrieveListDefault(itemView.getContext(), item.getItems().get(index).getUrl(), item.getItems().get(index).getName(), item.getItems().get(index).getTitle(), false, item.getItems().get(index).getMtype());
            }else {
                MediaClickHelper.handleMediaClick(itemView.getContext(), item);
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Same right and bottom spacing dimensions as HistoryPairHolder.
     */
    @Override
    public void initBounds(){
        bounds.right=DimenUtils.getDimensionPixelSize(R.dimen.dimen_36px);
        bounds.bottom=DimenUtils.getDimensionPixelSize(R.dimen.dimen_40px);
    }

    /**
     * The base handler runs first. A focused tab then gets a radius 3 shadow offset down by the
     * 4px dimension in the tab shadow color, and losing focus replaces it with a zero, transparent
     * shadow. The instanceof checks skip views that are not TextViews.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus){
        super.onFocusChange(view,hasFocus);
        if(hasFocus){
            final int size=GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_4px);
            if(view instanceof TextView) {
                final float radius = 3f;
                ((TextView) view).setShadowLayer(radius, 0, size, view.getContext().getResources().getColor(R.color.color_of_selector_tab_shadow));
            }
        }else{
            if(view instanceof TextView){
                ((TextView)view).setShadowLayer(0,0,0, Color.TRANSPARENT);
            }
        }
    }
}
