/*
 * Creates the second step page: initView inflates its layout, keeps the GuideLayout for hole
 * masking, forwards next-button clicks to the listener from GuidePageBase, and fills four tool
 * descriptions. It uses the same four tool strings and the same highlight lengths as the tool
 * lines of the summary page, so the two pages describe the tools identically.
 */
package tv.fun.orange.growth.planting.guide.page;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import tv.fun.orange.growth.R;
import tv.fun.orange.growth.planting.guide.GuideLayout;

public class GuidePageTwo extends GuidePageBase {

    public GuidePageTwo(Context context) {
        super(context);
    }

    public GuidePageTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuidePageTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_guide_page_two, this, true);
        mGuideLayout = (GuideLayout) view.findViewById(R.id.guide_layout);
        // The click is forwarded through mListener, read when the click happens, so
        // PlantGuidePage's touch-mode listener, set after construction, still advances the guide.
        View btnNext = view.findViewById(R.id.guide_next_btn);
        btnNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onClick(v);
                }
            }
        });

        TextView txtContentOne = view.findViewById(R.id.guide_content_one);
        TextView txtContentTwo = view.findViewById(R.id.guide_content_two);
        TextView txtContentThree = view.findViewById(R.id.guide_content_three);
        TextView txtContentFour = view.findViewById(R.id.guide_content_four);

        // Unlike the collect lines of the summary page, these strings are used as they are, with
        // no title joined in front.
        SpannableString contentOne = new SpannableString(
                getResources().getString(R.string.growth_guide_tool_one));
        // The first line colors characters 0 to 6 and the other three color 0 to 3. These fixed
        // offsets must stay within each string's length or setSpan throws.
        contentOne.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.plant_guide_title_color)),
                0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtContentOne.setText(contentOne);

        SpannableString contentTwo = new SpannableString(
                getResources().getString(R.string.growth_guide_tool_two));
        contentTwo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.plant_guide_title_color)),
                0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtContentTwo.setText(contentTwo);

        SpannableString contentThree = new SpannableString(
                getResources().getString(R.string.growth_guide_tool_three));
        contentThree.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.plant_guide_title_color)),
                0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtContentThree.setText(contentThree);

        SpannableString contentFour = new SpannableString(
                getResources().getString(R.string.growth_guide_tool_four));
        contentFour.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.plant_guide_title_color)),
                0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtContentFour.setText(contentFour);

    }
}
