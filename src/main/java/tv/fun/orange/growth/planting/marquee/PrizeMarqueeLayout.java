/*
 * Formats prize messages for the marquee by masking the winner's nickname and colouring a stretch
 * of the formatted string with a resource colour.
 */
package tv.fun.orange.growth.planting.marquee;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.PrizeMsgItem;

/**
 * 奖品消息的广播
 *
 */

public class PrizeMarqueeLayout extends AbstractMarqueeLayout<PrizeMsgItem> {
    public PrizeMarqueeLayout(Context context) {
        this(context, null);
    }

    public PrizeMarqueeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrizeMarqueeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public SpannableStringBuilder makeMsgContent(PrizeMsgItem item) {
        // Masking keeps the first character and, for names of three or more characters, also the
        // last: "Alice" gives "A***e" and "Al" gives "A***". An empty or null name stays an empty
        // string.
        String headName = "";
        String name = item.getNickName();
        if (!TextUtils.isEmpty(name)) {
            if (name.length() >= 3) {
                headName = name.substring(0, 1) + "***" + name.substring(name.length() - 1);
            } else {
                headName = name.substring(0, 1) + "***";
            }
        }

        String content = String.format(getContext().getString(R.string.growth_prize_msg_format),
                headName, item.getPrizeName());

        SpannableStringBuilder ssb = new SpannableStringBuilder(content);

        // The coloured range uses fixed offsets: it starts 3 characters after the masked name's
        // length and ends 2 characters before the end of the text. With "A***e" it starts at index
        // 8. Nothing is coloured when the text is too short for that range.
        int start = headName.length() + 3;
        int end = content.length() - 2;
        if (start < end) {
            int color = getContext().getResources().getColor(R.color.plant_orange_bean_color);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            ssb.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }
}
