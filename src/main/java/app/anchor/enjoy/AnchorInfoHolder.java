/*
 * Binds an anchor intro card: the avatar, the name, a short text and up to three tag labels,
 * fitted by length. bind clears every view first, fills them from a MediaExtend, registers the
 * holder as its own item click and selection listener, and reports the show. A click writes click
 * type "81" into the shared ClickReportInfo, sends it, and opens the anchor page by anchor id.
 * Selection only toggles the selected state of the info text.
 */
package app.anchor.enjoy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.nav.PageRouter;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.bean.MediaExtend;

public class AnchorInfoHolder extends BaseAnchorViewHolder implements TvRecyclerView.OnItemClickListener, TvRecyclerView.OnItemSelectedListener {
    public ImageView anchorHead;
    public TextView anchorNameText;
    public TextView anchorInfoText;
    public TextView firstTag;
    public TextView secondTag;
    public TextView thirdTag;
    public MediaExtend mediaExtend;

    public AnchorInfoHolder(View itemView) {
        super(itemView);
        anchorHead = (ImageView) itemView.findViewById(R.id.anchor_head);
        anchorNameText = (TextView) itemView.findViewById(R.id.anchor_name);
        anchorInfoText = (TextView) itemView.findViewById(R.id.anchor_info);

        firstTag = (TextView) itemView.findViewById(R.id.tag1);
        secondTag = (TextView) itemView.findViewById(R.id.tag2);
        thirdTag = (TextView) itemView.findViewById(R.id.tag3);
    }

    @Override
    public boolean bind(MediaExtend data) {
        // Clears the views first, so a recycled holder never shows the previous anchor's tags;
        // with null data the cleared views go straight to super.bind.
        resetViews();
        if (data != null) {
            mediaExtend = data;
            String img = data.getImg();
            if(TextUtils.isEmpty(img)){
                img = data.getStill();
            }
            anchorNameText.setText(data.getName());
            anchorInfoText.setText(data.getAword());
            String[] tags;
            // Missing or empty tags become one fixed default label; splitting on a comma gives a
            // one-element array.
            tags = (data.getTags() == null || data.getTags().length == 0) ? "宝藏主播".split(",") : data.getTags();
            int curLength = 0;
            // curLength adds up every tag's length, including skipped ones, and a tag shows only
            // while its index is below 3 and the running total is below 9. For tags of length 2, 4
            // and 3 the totals are 2, 6 and 9, so only the first two show.
            for (int i = 0; i < tags.length; i++) {
                curLength += tags[i].length();
                if(i < 3 && curLength < 9) {
                    setTagText(i, tags[i]);
                }
            }
            ImageLoadUtils.loadPlaceholder(GlobalApplication.getApplication(), anchorHead, img);
            // The holder registers itself again on each bind, as both click and selection
            // listener.
            setOnItemClickListener(this);
            setOnItemSelectedListener(this);
            ReportUtil.reportRecommendShow(data);
        }
        return super.bind(data);
    }

    /**
     * Each tag is hidden with empty text until setTagText shows it.
     */
    public final void resetViews() {
        anchorHead.setImageDrawable(null);
        anchorNameText.setText("");
        anchorInfoText.setText("");
        firstTag.setText("");
        firstTag.setVisibility(View.GONE);
        secondTag.setText("");
        secondTag.setVisibility(View.GONE);
        thirdTag.setText("");
        thirdTag.setVisibility(View.GONE);

    }

    public final void setTagText(int position, String tagText) {
        switch (position){
            case 0:
                firstTag.setVisibility(View.VISIBLE);
                firstTag.setText(tagText);
                break;
            case 1:
                secondTag.setVisibility(View.VISIBLE);
                secondTag.setText(tagText);
                break;
            case 2:
                String firstTagText = firstTag.getText().toString();
                String secondTagText = secondTag.getText().toString();
                // The third tag needs a second test: the first two labels may total at most 6
                // characters. Lengths 3, 4 and 1 give a running total of 8, under 9, but 3 + 4 = 7
                // exceeds 6, so the third tag stays hidden.
                if((firstTagText.length() + secondTagText.length()) <=6) {
                    thirdTag.setVisibility(View.VISIBLE);
                    thirdTag.setText(tagText);
                } else {
                    thirdTag.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Writes the report fields into the shared ClickReportInfo singleton before sending it, so
        // these values stay there for later reports that use the instance. mediaExtend must
        // already be set by bind.
        String anchorId = mediaExtend.getAnchor_id() + "";
        Intent intent = new Intent();
        ClickReportInfo.getInstance().setMediaId(anchorId);
        ClickReportInfo.getInstance().setClickType("81");
        ClickReportInfo.getInstance().setSubType(anchorId);
        ClickReportInfo.getInstance().setCategory("1");
        ClickReportInfo.getInstance().setVideo("2");
        ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());
        ReportUtil.sendClickReport(ClickReportInfo.getInstance());
        PageRouter.openAnchorPlayDefault(GlobalApplication.getApplication(), anchorId);
    }

    @Override
    public void onItemLostSelected(View view, int position) {
        anchorInfoText.setSelected(false);
    }

    @Override
    public void onItemSelected(View view, int position) {
        anchorInfoText.setSelected(true);
    }
}
