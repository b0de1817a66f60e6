/*
 * Base for playlist rows that put an animated playing icon before the title when the row is the
 * playing item, and color the title by focus and playing state. Subclasses answer isPlaying and
 * isNewsHomeActive. Each call to refreshPlayingIcon advances a six-frame animation and rebuilds
 * the title as HTML with an inline image, while resetItem restores the plain title. The frame
 * counter and the three colors are static, so all rows share one animation position and whichever
 * colors the most recent constructor assigned.
 */
package e.a.e.a0.p.playlist;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import app.common.focus.CenteredImageSpan;
import app.common.focus.ItemViewHolder;
import app.core.GlobalApplication;

import tv.fun.orange.R;
import tv.fun.orange.commonres.holder.PlayerItemHolder;

public abstract class PlayingTextHolder extends ItemViewHolder implements PlayerItemHolder {

    /**
     * Static and shared: every call to either icon method advances it, so refreshing two playing
     * rows in turn moves the frame forward by two.
     */
    public static int playingFrame = 1; // 播放图标播放到哪一帧
    public TextView titleView;
    public static int normalColor;
    public static int playingColor;
    public static int selectedColor;
    public String playingTitle;

    public PlayingTextHolder(View itemView) {
        super(itemView);
        this.itemView.setOnFocusChangeListener(this);

        normalColor = itemView.getContext().getResources().getColor(R.color.font_color_alpha_70);
        playingColor = itemView.getContext().getResources().getColor(R.color.font_color_alpha_100);
        selectedColor = itemView.getResources().getColor(R.color.recommend_play_list_tv_selected_color);
        // Treats each HTML image source as a drawable resource id written in decimal, and sizes
        // every icon to a square from the 28px dimension. A non-numeric source throws
        // NumberFormatException, which refreshPlayingIcon catches.
        imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable drawable = GlobalApplication.getApplication().getResources().getDrawable(id);
                int size = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_28px);
                drawable.setBounds(0, 0, size, size);
                return drawable;
            }
        };
    }

    public abstract boolean isPlaying();

    public abstract boolean isNewsHomeActive();

    public Spanned styledText;
    public Html.ImageGetter imageGetter;

    /**
     * 有焦点时的播放状态图标，共6帧轮播
     */
    public int nextVideoPlayingIcon() {
        int icon = R.drawable.app_videolist_playing_1; // 默认第1帧
        switch (playingFrame) {
            case 2:
                icon = R.drawable.app_videolist_playing_2;
                break;
            case 3:
                icon = R.drawable.app_videolist_playing_3;
                break;
            case 4:
                icon = R.drawable.app_videolist_playing_4;
                break;
            case 5:
                icon = R.drawable.app_videolist_playing_5;
                break;
            case 6:
                icon = R.drawable.app_videolist_playing_6;
                break;
        }
        // Frame 1, or any value outside 2 to 6, gives the first icon. Example: counter 5 returns
        // icon 5 and moves to 6; counter 6 returns icon 6 and wraps to 1.
        playingFrame++;
        if (playingFrame > 6) playingFrame = 1; //一共6帧，需轮播
        return icon;
    }

    /**
     * 无焦点时的播放状态图标，共6帧轮播
     */
    public int nextPlayingIcon() {
        int icon = R.drawable.icon_playing_1; // 默认第1帧
        switch (playingFrame) {
            case 2:
                icon = R.drawable.icon_playing_2;
                break;
            case 3:
                icon = R.drawable.icon_playing_3;
                break;
            case 4:
                icon = R.drawable.icon_playing_4;
                break;
            case 5:
                icon = R.drawable.icon_playing_5;
                break;
            case 6:
                icon = R.drawable.icon_playing_6;
                break;
        }
        playingFrame++;
        if (playingFrame > 6) playingFrame = 1;
        return icon;
    }


    /**
     * When focused, a true playing flag gives playingColor; otherwise the playing item gets
     * selectedColor and other rows normalColor. When unfocused, the playing flag is ignored:
     * hasFocus false with isPlaying true gives selectedColor.
     */
    public void updateTextColor(boolean hasFocus, boolean playing) {
        int color = normalColor;
        if (hasFocus) {
            color = playing ? playingColor : isPlaying() ? selectedColor : normalColor;
        } else {
            color = isPlaying() ? selectedColor : normalColor;
        }
        titleView.setTextColor(color);
    }

    @Override
    public void refreshPlayingIcon() {
        // A row that is no longer the playing item gets its plain title back on the next refresh.
        if (!isPlaying()) {
            titleView.setText(playingTitle);
        } else {

            try {
                int icon = 0; //默认icon
                // Focused rows use the video-list frames and unfocused rows the plain playing
                // frames; either call advances the shared frame.
                if (isPlaying() && itemView.hasFocus()) {
                    icon = nextVideoPlayingIcon();
                } else if (!itemView.hasFocus()) {
                    icon = nextPlayingIcon();
                }

                //标题前添加正在播放图标
                String icone = "<img src=\"" + (isNewsHomeActive() ? R.drawable.videolist_pause : icon) + "\">&#160;" + playingTitle;

                // While the news home is paused, the string built above uses the pause drawable
                // instead of the frame, although the frame counter has already advanced; &#160;
                // puts a non-breaking space between the icon and the title.
                styledText = Html.fromHtml(icone, imageGetter, null);
                SpannableStringBuilder builder = new SpannableStringBuilder(styledText); //使图片和textview文字居中显示
                // Spans are read from styledText but set on the builder copy, so each
                // CenteredImageSpan is added over the original ImageSpan's exact start and end.
                ImageSpan[] imageSpan = styledText.getSpans(0, styledText.length(), ImageSpan.class);
                if (imageSpan != null) {
                    for (ImageSpan span : imageSpan) {
                        CenteredImageSpan centerSpan = new CenteredImageSpan(span.getDrawable());
                        builder.setSpan(centerSpan, styledText.getSpanStart(span), styledText.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                titleView.setText(builder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setItemPlayStatus() { //do nothing
    }


    /**
     * Removes the icon by restoring the plain title, then recolors; playingTitle stays null until
     * a subclass sets it.
     */
    @Override
    public void resetItem(boolean hasFocus, boolean playing) {
        titleView.setText(playingTitle);
        updateTextColor(hasFocus, playing);
    }
}
