/*
 * Builds the single summary guide page from its own layout, filling seven text views with resource
 * strings and coloring a leading title range in six of them. The embedded GuideLayout is kept in
 * mGuideLayout so that GuidePageBase.show can cut hole areas into its background.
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

public class GuidePageAll extends GuidePageBase {
    public GuidePageAll(Context context) {
        super(context);
    }

    public GuidePageAll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuidePageAll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Runs from the GuidePageBase constructor, before this class's own field initializers would
     * run, so it only assigns inherited fields.
     */
    @Override
    public void initView(Context context) {
        // With attachToRoot true, inflate returns this page itself, so the lookups below search
        // its newly added children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_guide_page_all, this, true);
        mGuideLayout = (GuideLayout) view.findViewById(R.id.guide_layout);

        TextView txtCollectOne = view.findViewById(R.id.guide_collect_one);
        TextView txtCollectTwo = view.findViewById(R.id.guide_collect_two);
        TextView txtToolOne = view.findViewById(R.id.guide_tool_one);
        TextView txtToolTwo = view.findViewById(R.id.guide_tool_two);
        TextView txtToolThree = view.findViewById(R.id.guide_tool_three);
        TextView txtToolFour = view.findViewById(R.id.guide_tool_four);
        TextView txtFriendOne = view.findViewById(R.id.guide_friend_one);

        // Title and body are joined with a full-width colon, giving "title：body".
        SpannableString contentCollectOne = new SpannableString(String.format("%s：%s",
                getResources().getString(R.string.growth_plant_collect_energy),
                getResources().getString(R.string.growth_guide_collect_energy_one)));
        // The colored range is a fixed 0 to 4, so it covers the title only as long as the title
        // and colon match that count. A string shorter than 4 characters makes setSpan throw, and
        // changing the strings means changing this offset. INCLUSIVE_EXCLUSIVE extends the color
        // to text inserted at the start but not at the end.
        contentCollectOne.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.plant_guide_title_color)),
                0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtCollectOne.setText(contentCollectOne);
        // The second collect line is plain, with no span.
        txtCollectTwo.setText(R.string.growth_guide_collect_energy_two);

        // Tool lines color a fixed prefix: 6 characters here and 3 for each of the next three,
        // independent of the actual string contents.
        SpannableString contentToolOne = new SpannableString(getResources().getString(R.string.growth_guide_tool_one));
        contentToolOne.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.plant_guide_title_color)),
                0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtToolOne.setText(contentToolOne);

        SpannableString contentToolTwo = new SpannableString(
                getResources().getString(R.string.growth_guide_tool_two));
        contentToolTwo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.plant_guide_title_color)),
                0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtToolTwo.setText(contentToolTwo);

        SpannableString contentToolThree = new SpannableString(
                getResources().getString(R.string.growth_guide_tool_three));
        contentToolThree.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.plant_guide_title_color)),
                0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtToolThree.setText(contentToolThree);

        SpannableString contentToolFour = new SpannableString(
                getResources().getString(R.string.growth_guide_tool_four));
        contentToolFour.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.plant_guide_title_color)),
                0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtToolFour.setText(contentToolFour);

        // Uses the same title-colon-body form as the first collect line, but colors only the first
        // 3 characters.
        SpannableString contentFriendOne = new SpannableString(String.format("%s：%s",
                getResources().getString(R.string.growth_orange_friend),
                getResources().getString(R.string.growth_guide_friend_one)));
        contentFriendOne.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.plant_guide_title_color)),
                0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtFriendOne.setText(contentFriendOne);
    }
}
