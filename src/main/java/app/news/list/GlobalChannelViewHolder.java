/*
 * Draws one channel tile. If the entry has an icon URL, the icon is loaded and the title is
 * hidden; if not, a default background is shown with the channel name as text. Holders are reused,
 * so bind sets the image, title visibility and text size again on every call.
 */
package app.news.list;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.focus.ItemViewHolder;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.NewsTabBean;

public class GlobalChannelViewHolder extends ItemViewHolder {

    public ImageView image;
    public TextView title;

    public GlobalChannelViewHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.image);
        title = (TextView) itemView.findViewById(R.id.title);
        title.setHorizontalFadingEdgeEnabled(false);
    }

    public void bind(NewsTabBean.NewsTabData itemData) {
        String imgUrl = itemData.getIcon();
        if (TextUtils.isEmpty(imgUrl)) {
            image.setImageResource(R.drawable.global_channel_item_default_bg);
            String name = itemData.getName();
            if (name != null) {
                // A name of four or more characters is cut to four, split after the second
                // character onto two lines, and drawn at the smaller size. For example, a
                // five-character name keeps its first four as two lines of two. Names of up to
                // three characters stay on one line at the larger size. A null name leaves the
                // text size unchanged.
                if (name.length() > 3) {
                    if (name.length() > 4) {
                        // 最大只显示4个字符
                        name = name.substring(0, 4);
                    }
                    // 换行
                    name = name.substring(0, 2) + "\n" + name.substring(2);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimenPixelSize(R.dimen.dimen_34px));
                } else {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimenPixelSize(R.dimen.dimen_36px));
                }
            }
            title.setText(name);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            // Clearing the image first keeps a reused holder's previous picture from showing while
            // the new URL loads.
            image.setImageDrawable(null); // 清除图片
            ImageLoadUtils.loadImageDefault(title.getContext(), image, imgUrl);
        }
    }
}
