/*
 * Shows a poster tile with a title for a MediaExtend item. The constructor inflates the layout and
 * picks the title background and text colours by AppType.isOrangeChild(); setData then resets the
 * view, chooses between an animated GIF and a still image, and sets title styling. Focus changes
 * show the play icon only in that same child mode.
 */
package tv.fun.orange.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.DimenUtils;
import app.common.image.ImageLoadUtils;
import app.common.device.StrategyConfig;
import app.core.GlobalApplication;
import app.partner.AppType;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;

public class ExitAppMediaItem extends TvRelativeLayout{
    public static final int IMAGE_TYPE_NORMAL = 0; //default img type
    public static final int IMAGE_TYPE_GIF = 2; //gif img type

    public ImageView mPoster;
    public TextView mTitle;

    /**
     * The title's own paint, used to measure title width in checkTitleHasTwoLines; mBoundRect is
     * reused for every measurement.
     */
    public TextPaint mTextPaint;
    public Rect mBoundRect = null;
    public View mPlayIcon;

    /**
     * Set by setData when a shown title is wider than the measuring limit, and reset at the start
     * of every setData call.
     */
    public boolean mTitleTwoLines = false;

    public boolean mNoTitle = false;

    public ExitAppMediaItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.exit_app_media_layout, this);

        mPoster = (ImageView) findViewById(R.id.poster);
        mTitle = (TextView) findViewById(R.id.title);
        mPlayIcon = findViewById(R.id.play_icon);
        mTitle.setHorizontalFadingEdgeEnabled(false);
        // Child mode swaps both the title background drawable and its colour state list.
        if (AppType.isOrangeChild()) {
            mTitle.setBackgroundResource(R.drawable.exit_media_item_title_bg_child);
            mTitle.setTextColor(getResources().getColorStateList(R.color.exit_title_textcolor_selector_child));
        } else {
            mTitle.setBackgroundResource(R.drawable.exit_media_item_title_bg);
            mTitle.setTextColor(getResources().getColorStateList(R.color.exit_title_textcolor_selector));
        }

        mTextPaint = mTitle.getPaint();
        mBoundRect = new Rect();
    }

    private void changeSize(boolean twoLines) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        mTitle.setLayoutParams(lp);
    }

    /**
     * Measures the text's bounds with the title's paint and reports whether their width exceeds
     * dimen_380px; a true result changes gravity and mTitleTwoLines, while setData keeps the title
     * single-line.
     */
    private boolean checkTitleHasTwoLines(String text) {
        mTextPaint.getTextBounds(text, 0, text.length(), mBoundRect);

        return mBoundRect.width() > DimenUtils.getDimen(R.dimen.dimen_380px);
    }
    
    public void setText(MediaExtend mediaExtend) {
        mTitle.setText(mediaExtend.getName());
    }

    public void doFocusChange(boolean gainFocus) {
        if (mNoTitle) {
        }
    }

    public int imageType = IMAGE_TYPE_NORMAL;

    /**
     * Resets state a reused view may carry from its previous item: both flags, the scale pivot,
     * the poster drawable (cleared so an old image does not show while loading) and a single-line
     * marquee title.
     */
    public void setData(MediaExtend mediaExtend) {
        mTitleTwoLines = false;
        mNoTitle = false;
        setPivotX(DimenUtils.getDimen(R.dimen.dimen_206px));
        setPivotY(DimenUtils.getDimen(R.dimen.dimen_180px));
        mPoster.setVisibility(View.VISIBLE);
        mPoster.setImageDrawable(null);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        String action_template = mediaExtend.getAction_template();

        // Only items whose action template equals "vplay", ignoring case, get the END ellipsis and
        // the width check; others keep the marquee.
        boolean showTitle = "vplay".equalsIgnoreCase(action_template);

        boolean isLowSpec = StrategyConfig.isLowHardwareDevice();

        // The GIF path needs all three: a device not flagged low-spec, a non-null effects object
        // and a non-empty gif value; any one failing selects the static image.
        if (isLowSpec || mediaExtend.getEffects() == null || TextUtils.isEmpty(mediaExtend.getEffects().gif)) {
            imageType = IMAGE_TYPE_NORMAL;
        } else {
            imageType = IMAGE_TYPE_GIF;
        }

        mNoTitle = false;
        mTitleTwoLines = false;
        String title = mediaExtend.getName();
        setText(mediaExtend);
        if (showTitle) {
            mTitle.setEllipsize(TextUtils.TruncateAt.END);
            boolean isTwoLines = checkTitleHasTwoLines(title);
            if (isTwoLines) {
                mTitle.setGravity(Gravity.LEFT);
                mTitleTwoLines = true;
                changeSize(true);
            } else {
                changeSize(false);
            }
        }

        if (imageType == IMAGE_TYPE_GIF) {
            ImageLoadUtils.loadGifDefault(GlobalApplication.getApplication(), mPoster, mediaExtend.getEffects().gif);
        } else {
            loadImg(mediaExtend);
        }
    }

    /**
     * Uses the img value and falls back to the still when img is null or empty; 11 is passed
     * through to ImageLoadUtils as the load type.
     */
    public void loadImg(MediaExtend mediaExtend) {
        String poster = mediaExtend.getImg();
        if (TextUtils.isEmpty(poster)) {
            poster = mediaExtend.getStill();
        }
        ImageLoadUtils.loadAppImageWithType(poster, mPoster, 11);
    }


    @Override
    public void onFocusChanged(boolean gainFocus, int direction,
                                  Rect previouslyFocusedRect) {
        doFocusChange(gainFocus);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // In child mode the play icon is visible only while focused; otherwise its visibility is
        // left as the layout set it.
        if(AppType.isOrangeChild()){
            mPlayIcon.setVisibility(gainFocus ? View.VISIBLE : View.GONE);
        }
    }
}
