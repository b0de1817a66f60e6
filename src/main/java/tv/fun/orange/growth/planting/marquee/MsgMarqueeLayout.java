/*
 * Shows PlantingMessage content in the marquee. The text inside the first pair of round brackets
 * is coloured with a resource colour and the text inside the first pair of 【】 brackets with a
 * fixed orange. Single messages can be removed by id.
 */
package tv.fun.orange.growth.planting.marquee;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import java.util.List;

import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.PlantingMessage;

/**
 * 跑马灯效果控件
 *
 */

public class MsgMarqueeLayout extends AbstractMarqueeLayout<PlantingMessage> {

    public MsgMarqueeLayout(Context context) {
        this(context, null);
    }

    public MsgMarqueeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgMarqueeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public SpannableStringBuilder makeMsgContent(PlantingMessage msg) {
        // Null or empty content becomes an empty string, so the span code below never works on
        // null.
        String content = TextUtils.isEmpty(msg.getContent()) ? "" : msg.getContent();
        int start = -1, end = -1;
        // Only the first "(" and the first ")" after it matter, and every bracket is replaced by a
        // space, so the text length does not change and the indices stay valid.
        if (content.contains("(") && content.contains(")")) {
            start = content.indexOf("(");
            end = content.indexOf(")", start);
            content = content.replace("(", " ").replace(")", " ");
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(content);

        if (start >= 0 && end >= 0) {
            int color = getContext().getResources().getColor(R.color.plant_orange_bean_color);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // Colours the text between the brackets, leaving the spaces that replaced them
            // uncoloured. A ")" before the first "(" is ignored.
            ssb.setSpan(colorSpan, start + 1, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        start = -1;
        end = -1;
        // Unlike the round brackets, 【 and 】 stay in the text; only the characters between them
        // are coloured.
        if (content.contains("【") && content.contains("】")) {
            start = content.indexOf("【");
            end = content.indexOf("】", start);
        }

        if (start >= 0 && end >= 0) {
            int color;
            if (msg.getColor() == 0) {
                color = Color.parseColor("#ff9205");
            } else {
                msg.getColor();
                color = Color.parseColor("#ff9205");
            }
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            ssb.setSpan(colorSpan, start + 1, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    /**
     * The last message with a matching id is removed; an unknown or empty id changes nothing.
     * Removing the only message stops the marquee first. Removing one of several leaves the labels
     * already shown, and later calls to getNextMsg read the shorter list.
     */
    public void removeMsg(String msgId) {
        if (getMessageCount() == 0 || TextUtils.isEmpty(msgId))
            return;

        PlantingMessage point = null;
        List<PlantingMessage> messages = mMessages;
        for (PlantingMessage msg : messages) {
            if (msgId.equals(msg.getMsgId())) {
                point = msg;
            }
        }

        if (point == null) {
            return;
        }

        if (getMessageCount() == 1) {
            stop();
        }

        messages.remove(point);
    }

}
