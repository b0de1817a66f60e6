/*
 * Creates the third step page in the same way as the first: initView inflates the page layout,
 * stores the GuideLayout used for holes, and routes next-button clicks to the listener
 * GuidePageBase keeps.
 */
package tv.fun.orange.growth.planting.guide.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import tv.fun.orange.growth.R;
import tv.fun.orange.growth.planting.guide.GuideLayout;

public class GuidePageThree extends GuidePageBase {
    public GuidePageThree(Context context) {
        super(context);
    }

    public GuidePageThree(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuidePageThree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_guide_page_three, this, true);
        mGuideLayout = (GuideLayout) view.findViewById(R.id.guide_layout);
        View btnNext = view.findViewById(R.id.guide_next_btn);
        // The forwarding looks up mListener on each click, so the listener PlantGuidePage installs
        // when the page is shown takes effect, and a missing one makes the button inert.
        btnNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
    }
}
