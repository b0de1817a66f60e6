/*
 * Creates the first step page: initView inflates its layout, keeps the embedded GuideLayout for
 * hole masking and forwards clicks on the next button to the listener held by GuidePageBase.
 */
package tv.fun.orange.growth.planting.guide.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import tv.fun.orange.growth.R;
import tv.fun.orange.growth.planting.guide.GuideLayout;

public class GuidePageOne extends GuidePageBase {
    public GuidePageOne(Context context) {
        super(context);
    }

    public GuidePageOne(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuidePageOne(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_guide_page_one, this, true);
        mGuideLayout = (GuideLayout) view.findViewById(R.id.guide_layout);
        View btnNext = view.findViewById(R.id.guide_next_btn);
        // mListener is read at click time, so a listener set after construction, as PlantGuidePage
        // does in touch mode, still applies; with none set the click does nothing.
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
