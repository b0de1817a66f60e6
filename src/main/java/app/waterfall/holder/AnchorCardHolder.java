/*
 * Binds a MediaExtend item to an anchor-style card. The work runs only after the base
 * MediaViewHolder.bind accepts the data. bind then fills the name and aword texts and resets the
 * card's styling and layout sizes to fixed dimen values. It then loads the cover image and
 * rebuilds one chip TextView per tag. The constructor looks up the child views once, and bind
 * relies on them being present with layout params of the cast types. initBounds sets the right and
 * bottom extents of the inherited bounds.
 */
package app.waterfall.holder;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.report2.ReportUtil;

@SuppressLint("NewApi")
public class AnchorCardHolder extends MediaViewHolder {
    public ImageView anchorIcon;//主播封面
    public TextView anchorName;//主播名称
    public TextView anchorHot;//主播热度
    public ImageView anchorTopIcon;
    public RelativeLayout headContent;
    public View anchorBg;
    public LinearLayout labelTagContent;
    public LinearLayout anchorInfoContent;
    public LinearLayout descriptionContent;

    public AnchorCardHolder(View itemView, int type) {
        super(itemView, type);
        this.anchorIcon = (ImageView) itemView.findViewById(R.id.iv_anchor_icon);
        this.anchorName = (TextView) itemView.findViewById(R.id.tv_anchor_name);
        this.anchorHot = (TextView) itemView.findViewById(R.id.tv_anchor_hot);
        this.anchorTopIcon = (ImageView) itemView.findViewById(R.id.iv_anchor_top_icon);
        this.headContent = (RelativeLayout) itemView.findViewById(R.id.rl_anchor_head_content);
        this.anchorBg = itemView.findViewById(R.id.view_anchor_bg);
        this.labelTagContent = (LinearLayout) itemView.findViewById(R.id.ll_anchor_label_tag_content);
        this.anchorInfoContent = (LinearLayout) itemView.findViewById(R.id.ll_anchor_info_content);
        this.descriptionContent = (LinearLayout) itemView.findViewById(R.id.ll_anchor_description_content);
        // When StrategyConfig reports a special box and the root is a TvRelativeLayout, the root's
        // scaling is switched off with setNeedScale(false).
        if (StrategyConfig.isSpecialBox()
                && rootView instanceof TvRelativeLayout) {
            ((TvRelativeLayout) rootView).setNeedScale(false);
        }
    }

    @Override
    public boolean bind(Object data) {
        // If the base bind returns false, nothing below runs and the views keep whatever they
        // showed before.
        boolean done = super.bind(data);
        if (!done) {
            return done;
        }
        if (data instanceof MediaExtend) {
            MediaExtend media = (MediaExtend) data;
            String name = media.getName();
            if (TextUtils.isEmpty(name)) {
                // INVISIBLE keeps the name's space in the layout, so the texts around it do not
                // move when the name is empty.
                anchorName.setVisibility(View.INVISIBLE);
            } else {
                anchorName.setVisibility(View.VISIBLE);
                anchorName.setText(name);
            }

            // An empty aword falls back to the no_aword string resource, so the text never stays
            // blank.
            if (TextUtils.isEmpty(media.getAword())) {
                anchorHot.setText(anchorHot.getResources().getText(R.string.no_aword));
            } else {
                anchorHot.setText(media.getAword());
            }

            ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
            RelativeLayout.LayoutParams anchorIconParams = (RelativeLayout.LayoutParams) anchorIcon.getLayoutParams();
            RelativeLayout.LayoutParams anchorInfoParams = (RelativeLayout.LayoutParams) anchorInfoContent.getLayoutParams();
            LinearLayout.LayoutParams descriptionParams = (LinearLayout.LayoutParams) descriptionContent.getLayoutParams();
            RelativeLayout.LayoutParams labelTagParams = (RelativeLayout.LayoutParams) labelTagContent.getLayoutParams();

            LinearLayout.LayoutParams headParams = (LinearLayout.LayoutParams) headContent.getLayoutParams();
            LinearLayout.LayoutParams anchorHotParams = (LinearLayout.LayoutParams) anchorHot.getLayoutParams();
            // Styling is forced on every bind rather than relying on the layout's defaults: no
            // fake bold, color white_alpha_70, and the top icon GONE.
            anchorName.getPaint().setFakeBoldText(false);
            anchorHot.setTextColor(itemView.getResources().getColor(R.color.white_alpha_70));
            anchorTopIcon.setVisibility(View.GONE);
            headParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            headParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            // setBackground only exists from API 16; older devices take the deprecated
            // setBackgroundDrawable path to clear the same two backgrounds.
            if (Build.VERSION.SDK_INT >= 16) {
                anchorBg.setBackground(null);
                headContent.setBackground(null);
            } else {
                anchorBg.setBackgroundDrawable(null);
                headContent.setBackgroundDrawable(null);
            }
            // Each size is read with getDimension and cast to int, so fractional pixels are
            // dropped.
            rootParams.height = (int) itemView.getResources().getDimension(R.dimen.dimen_208px);
            anchorIconParams.height = (int) anchorIcon.getResources().getDimension(R.dimen.dimen_88px);
            anchorIconParams.width = (int) anchorIcon.getResources().getDimension(R.dimen.dimen_88px);
            anchorInfoParams.topMargin = (int) anchorIcon.getResources().getDimension(R.dimen.dimen_32px);
            anchorInfoParams.leftMargin = (int) anchorIcon.getResources().getDimension(R.dimen.dimen_24px);
            anchorHotParams.topMargin = 0;
            descriptionParams.leftMargin = (int) anchorIcon.getResources().getDimension(R.dimen.dimen_16px);
            labelTagParams.topMargin = (int) anchorIcon.getResources().getDimension(R.dimen.dimen_16px);

            // The params were changed in place; setting them back requests a new layout pass so
            // the sizes and margins take effect.
            itemView.setLayoutParams(rootParams);
            anchorIcon.setLayoutParams(anchorIconParams);
            headContent.setLayoutParams(headParams);
            anchorInfoContent.setLayoutParams(anchorInfoParams);
            descriptionContent.setLayoutParams(descriptionParams);
            anchorHot.setLayoutParams(anchorHotParams);
            labelTagContent.setLayoutParams(labelTagParams);
            ImageLoadUtils.loadPlaceholder(GlobalApplication.getApplication(), anchorIcon, media.getImg());
            // Chips from an earlier bind are removed first; without this, each rebind would append
            // another set of tags.
            labelTagContent.removeAllViews();
            // A null or empty tag array leaves the container empty.
            if (media.getTags() != null && media.getTags().length > 0) {
                for (int i = 0; i < media.getTags().length; i++) {
                    // One chip is built per tag, so three tags give three chips. Each chip has
                    // wrap-content width, a dimen_40px height, and a dimen_16px right margin.
                    TextView labelTag = new TextView(GlobalApplication.getApplication());
                    LinearLayout.LayoutParams labelTagParamsNew = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            (int) itemView.getResources().getDimension(R.dimen.dimen_40px));
                    labelTagParamsNew.rightMargin = (int) itemView.getResources().getDimension(R.dimen.dimen_16px);
                    labelTag.setLayoutParams(labelTagParamsNew);
                    labelTag.setIncludeFontPadding(false);
                    labelTag.setBackgroundResource(R.drawable.anchor_label_tag_bg);
                    labelTag.setGravity(Gravity.CENTER);
                    // The size unit is raw pixels, so the value from DimenUtils.getDimenPx is
                    // applied without sp scaling.
                    labelTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimenPx(R.dimen.dimen_22px));
                    labelTag.setTextColor(itemView.getResources().getColor(R.color.white_alpha_70));
                    labelTag.setPadding(
                            (int) itemView.getResources().getDimension(R.dimen.dimen_16px),
                            (int) itemView.getResources().getDimension(R.dimen.dimen_5px),
                            (int) itemView.getResources().getDimension(R.dimen.dimen_16px),
                            (int) itemView.getResources().getDimension(R.dimen.dimen_6px));
                    labelTag.setText(media.getTags()[i]);
                    labelTagContent.addView(labelTag);
                }
            }
            // The show report fires once per successful bind of a MediaExtend item.
            ReportUtil.reportRecommendShow(media);
        }
        // Data that is not a MediaExtend still returns the base result, with the views left
        // untouched.
        return done;
    }

    @Override
    public void initBounds() {
        // These two values replace only the bottom and right of the inherited bounds.
        bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_40px);
        bounds.right = DimenUtils.getDimenPx(R.dimen.dimen_36px);
    }
}
