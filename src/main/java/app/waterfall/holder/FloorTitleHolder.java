/*
 * Renders a floor heading as text, a title image, or an icon with optional text, and sets
 * bounds.bottom to match what is visible. bind sets the text from a String payload. setTitleImage
 * and setIconText read the title's visibility and the bound data, so they must run after bind.
 * markPendingRefresh and resetPendingRefresh drop and reload the title image, but only while it is
 * visible.
 */
package app.waterfall.holder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.core.GlobalApplication;
import tv.fun.orange.commonres.widget.SimpleTextView;
import tv.fun.orange.waterfall.R;

public class FloorTitleHolder extends MediaViewHolder {

    public SimpleTextView title;
    public ImageView titleImage;
    public ImageView titleIcon;

    public FloorTitleHolder(View itemView, int viewType) {
        super(itemView, viewType);
        title=(SimpleTextView)rootView.findViewById(R.id.title);
        titleImage=(ImageView)rootView.findViewById(R.id.titleImg);
        titleIcon=(ImageView)rootView.findViewById(R.id.titleIconImg);
    }

    /**
     * A null or non-String payload hides the text, which later makes the image setters choose zero
     * bottom spacing.
     */
    @Override
    public boolean bind(Object data){
        boolean b= super.bind(data);
        if(b){
            if(data!=null && data instanceof String){
                title.setVisibility(View.VISIBLE);
                title.setText((String)data);
            }else{
                title.setVisibility(View.GONE);
            }
        }
        return b;
    }

    @Override
    public void initBounds(){
        bounds.top = DimenUtils.getDimensionPixelSize(R.dimen.dimen_24px);
        bounds.bottom = DimenUtils.getDimensionPixelSize(R.dimen.dimen_32px);
    }

    /**
     * A title image replaces both the text and the icon and uses no bottom spacing. With no URL
     * the image is hidden and the spacing follows the text: visible text keeps the 32px dimension,
     * hidden text gives 0.
     */
    public void setTitleImage(String url){
        if(TextUtils.isEmpty(url)) {
            titleImage.setVisibility(View.GONE);

            if(title.getVisibility() !=View.GONE){ /* 图片为空的情况下，根据标题的情况显示不同的高度 */
                bounds.bottom = DimenUtils.getDimensionPixelSize(R.dimen.dimen_32px);
            }else {
                bounds.bottom = 0;
            }
        }
        else {
            title.setVisibility(View.GONE);
            titleImage.setVisibility(View.VISIBLE);
            bounds.bottom = 0;
            ImageLoadUtils.loadImageDefault(getContext(),titleImage,url);
        }
        titleIcon.setVisibility(View.GONE);
    }

    /**
     * With a URL, the icon's size depends on the bound text. Non-empty text stays visible beside a
     * 56px square icon, while empty text is hidden and the icon spans the width at 114px high. A
     * non-String payload just hides the text. Bottom spacing then follows the title's visibility,
     * and the title image is hidden in every case.
     */
    public void setIconText(String url){
        Log.i("FloorTitleItem","icon:" + url);
        if(TextUtils.isEmpty(url)){
            titleIcon.setVisibility(View.GONE);

            if(title.getVisibility() !=View.GONE){ /* 图片为空的情况下，根据标题的情况显示不同的高度 */
                bounds.bottom = DimenUtils.getDimensionPixelSize(R.dimen.dimen_32px);
            }else {
                bounds.bottom = 0;
            }
        }
        else {

            if(boundData != null && boundData instanceof String){
                if(!TextUtils.isEmpty((String)boundData)){
                    title.setVisibility(View.VISIBLE);


                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleIcon.getLayoutParams();
                    lp.height = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_56px);
                    lp.width = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_56px);
                    titleIcon.setLayoutParams(lp);
                }else {

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleIcon.getLayoutParams();
                    lp.height = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_114px);
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    titleIcon.setLayoutParams(lp);
                    title.setVisibility(View.GONE);
                }
            }else {
                title.setVisibility(View.GONE);
            }

            if(title.getVisibility() !=View.GONE){
                bounds.bottom = DimenUtils.getDimensionPixelSize(R.dimen.dimen_32px);
            }else {
                bounds.bottom = 0;
            }

            titleIcon.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageWithPlaceholderSize(GlobalApplication.getApplication(),titleIcon,url,0);
        }
        titleImage.setVisibility(View.GONE);
    }

    /**
     * The image is cleared and its request cancelled only if tryShowLoadedImage returns true, so
     * resetPendingRefresh can reload it from the recorded URL.
     */
    @Override
    public void markPendingRefresh() {
        super.markPendingRefresh();
        if(titleImage!=null && titleImage.getVisibility()==View.VISIBLE) {
            if(ImageLoadUtils.tryShowLoadedImage(titleImage)) {
                titleImage.setImageDrawable(null);
                ImageLoadUtils.clearViewRequest(titleImage);
            }
        }
    }

    @Override
    public void resetPendingRefresh() {
        super.resetPendingRefresh();
        if(titleImage!=null && titleImage.getVisibility()==View.VISIBLE) {
            final String url = ImageLoadUtils.getLoadedUrl(titleImage);
            if(url!=null)ImageLoadUtils.loadImageSimple(getContext(), titleImage, url);
        }
    }
}
