/*
 * An abstract list-item holder that shows an animated "playing" icon inline before the item's text
 * and colours the text by focus and playing state. Subclasses supply isPlaying and showPauseIcon.
 * refreshPlayingIcon builds an HTML img tag whose src is a drawable resource id. imageGetter turns
 * that id back into a square drawable, and each resulting ImageSpan is then covered by a
 * CenteredImageSpan. Animation frames come from the static frameIndex, which all instances share
 * with both icon methods. The static colours are reloaded by every constructor.
 */
package app.player.ui;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import app.common.focus.CenteredImageSpan;
import app.common.focus.ItemViewHolder;
import app.core.GlobalApplication;

import tv.fun.orange.commonres.holder.PlayerItemHolder;
import tv.fun.orange.player.R;

public abstract class PlayingItemView extends ItemViewHolder implements PlayerItemHolder {

    public TextView textView;
    public Spanned spannedText;
    public String plainText;
    /**
     * Shared by every instance: each call to either icon method advances it, so with three playing
     * items refreshed in one pass, each item shows a different frame.
     */
    public static int frameIndex = 1;
    public Html.ImageGetter imageGetter;

    /**
     * The three colours stay 0 until the first instance is constructed; after that, every new
     * instance reads them again.
     */
    public static int colorFull = 0;
    public static int colorMid = 0;
    public static int colorDim = 0;

    public PlayingItemView(View itemView) {
        super(itemView);
        colorDim = GlobalApplication.getApplication().getResources().getColor(R.color.font_color_alpha_40);
        colorFull = GlobalApplication.getApplication().getResources().getColor(R.color.font_color_alpha_100);
        colorMid = GlobalApplication.getApplication().getResources().getColor(R.color.font_color_alpha_80);
        imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The source must be a decimal resource id; anything else throws
                // NumberFormatException, which the try block in refreshPlayingIcon catches.
                int id = Integer.parseInt(source);
                Drawable drawable = GlobalApplication.getApplication().getResources().getDrawable(id);
                // Width and height both come from the 28px dimension, so the icon is square.
                int size = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_28px);
                drawable.setBounds(0, 0, size, size);
                return drawable;
            }
        };
    }

    @Override
    public void setItemPlayStatus() {
    }

    public abstract boolean showPauseIcon();

    public int nextVideoListIcon() {
        int resId = R.drawable.app_videolist_playing_1;
        // Values outside 1 to 6 take the default branch and show the first frame.
        switch (frameIndex) {
            default:
            case 1:
                resId = R.drawable.app_videolist_playing_1;
                break;
            case 2:
                resId = R.drawable.app_videolist_playing_2;
                break;
            case 3:
                resId = R.drawable.app_videolist_playing_3;
                break;
            case 4:
                resId = R.drawable.app_videolist_playing_4;
                break;
            case 5:
                resId = R.drawable.app_videolist_playing_5;
                break;
            case 6:
                resId = R.drawable.app_videolist_playing_6;
                break;
        }

        // Worked example: at frameIndex 6 this returns the sixth frame and wraps the counter to 1;
        // at 3 it returns the third frame and leaves 4.
        frameIndex++;
        if (frameIndex > 6) {
            frameIndex = 1;
        }

        return resId;
    }

    public int nextPlayingIcon() {
        int resId = R.drawable.icon_playing_1;
        // Uses the same counter as nextVideoListIcon, so alternating calls to the two methods skip
        // frames in each sequence.
        switch (frameIndex) {
            default:
            case 1:
                resId = R.drawable.icon_playing_1;
                break;
            case 2:
                resId = R.drawable.icon_playing_2;
                break;
            case 3:
                resId = R.drawable.icon_playing_3;
                break;
            case 4:
                resId = R.drawable.icon_playing_4;
                break;
            case 5:
                resId = R.drawable.icon_playing_5;
                break;
            case 6:
                resId = R.drawable.icon_playing_6;
                break;
        }

        frameIndex++;
        if (frameIndex > 6) {
            frameIndex = 1;
        }

        return resId;
    }

    public void updateTextColor(boolean isReadMore, boolean hasFocus) {
        int color;
        // hasFocus matters only when isReadMore is true; then focus gives full colour, playing
        // gives mid colour, and anything else gives dim.
        if(isReadMore){
            if(hasFocus){
                color = colorFull;
            }else if(isPlaying()){
                color = colorMid;
            }else{
                color = colorDim;
            }
        }else{
            if(isPlaying()){
                color = colorMid;
            }else{
                color = colorDim;
            }
        }

        textView.setTextColor(color);
    }

    public abstract boolean isPlaying();

    @Override
    public void refreshPlayingIcon() {
        // A non-playing item shows its plain text with no icon.
        if (!isPlaying()) {
            textView.setText(plainText);
            return;
        }
        try {
            // the animation frame advances even while the pause icon is shown
            int playingIcon = nextVideoListIcon();
            // The pause icon replaces the animation frame, but the counter has already advanced.
            String iconTag;
            if (showPauseIcon()) {
                iconTag = "<img src=\"" + R.drawable.videolist_pause + "\">";
            } else {
                iconTag = "<img src=\"" + playingIcon + "\">";
            }
            // "&#160;" puts a non-breaking space between the icon and the text; imageGetter turns
            // the src id into an ImageSpan.
            spannedText = Html.fromHtml(iconTag + "&#160;" + plainText, imageGetter, null);
            // The spans are copied into a builder so new spans can be added over the same ranges.
            SpannableStringBuilder ssb = new SpannableStringBuilder(spannedText);
            ImageSpan[] span = spannedText.getSpans(0, spannedText.length(), ImageSpan.class);
            if (span != null) {
                for (ImageSpan drawable : span) {
                    // Each original ImageSpan's drawable and range are reused for a
                    // CenteredImageSpan in the builder.
                    ssb.setSpan(new CenteredImageSpan(drawable.getDrawable()), spannedText.getSpanStart(drawable), spannedText.getSpanEnd(drawable),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(ssb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetItem(boolean hasFocus, boolean hasButton) {
        // Any icon is removed, and the text colour is recomputed from the two flags.
        textView.setText(plainText);
        updateTextColor(hasFocus, hasButton);
    }
}
