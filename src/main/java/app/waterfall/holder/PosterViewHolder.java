/*
 * Binds a media item to a poster card: title, corner tag, still image, and an optional
 * watch-progress label with a progress bar. The constructor caches the child views. bind() resets
 * the views, loads the image, picks the tag drawable and size, and then picks one of the two
 * progress paths. onRefresh() clears the images. Focus changes move and resize the title strip
 * through updateTitleMargin.
 */
package app.waterfall.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.core.util.DeviceUtil;
import app.partner.AppType;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.waterfall.R;

public class PosterViewHolder extends MediaViewHolder {
    public RelativeLayout titleContainer;
    public ImageView poster;
    public ImageView tag;
    public ImageView headPoster;
    public TextView title;
    public TextView label;
    public ProgressBar playProgress;

    /**
     * Storing the holder as the item view's tag lets code that only has the View get back to this
     * holder. The fading-edge calls below turn off the faded edges on the title and the label.
     */
    public PosterViewHolder(View itemView, int type) {
        super(itemView, type);
        itemView.setTag(this);

        poster = (ImageView) rootView.findViewById(R.id.poster);
        titleContainer = (RelativeLayout) rootView.findViewById(R.id.title_container);
        headPoster = (ImageView) rootView.findViewById(R.id.head_poster);
        tag = (ImageView) rootView.findViewById(R.id.tag);
        label = (TextView) rootView.findViewById(R.id.label);
        label.setHorizontalFadingEdgeEnabled(false);
        playProgress = (ProgressBar) rootView.findViewById(R.id.play_time_progress);
        title = (TextView) rootView.findViewById(R.id.title);
        title.setHorizontalFadingEdgeEnabled(false);

    }

    @Override
    public void initBounds() {
        // Only the right and bottom edges of the inherited bounds are set here.
        bounds.right = DimenUtils.getDimen(R.dimen.dimen_14px);
        bounds.bottom = DimenUtils.getDimen(R.dimen.dimen_34px);
    }


    @Override
    public void onRefresh() {
        // Clearing all three image views drops the old drawables, so a reused card shows no stale
        // artwork while a new load is pending.
        poster.setImageDrawable(null);
        headPoster.setImageDrawable(null);
        tag.setImageDrawable(null);

    }


    /**
     * Height changes are relative (plus or minus dimen_10px), so focused and unfocused calls must
     * alternate to bring the container back to its first height. The top margin is recalculated
     * from the poster's current height each time.
     */
    public final void updateTitleMargin(boolean isFocused) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleContainer.getLayoutParams();
        if (isFocused) {
            layoutParams.topMargin = poster.getHeight() - DimenUtils.getDimen(R.dimen.dimen_10px);
            layoutParams.height += DimenUtils.getDimen(R.dimen.dimen_10px);
        } else {
            layoutParams.topMargin = poster.getHeight();
            layoutParams.height -= DimenUtils.getDimen(R.dimen.dimen_10px);
        }
        titleContainer.setLayoutParams(layoutParams);
    }

    /**
     * Each call first resets the tag to visible, empty, default width and height, and zero left
     * and top margins. Special or topic templates then get a drawable; other templates keep an
     * empty tag.
     */
    public final void updateTagLayout(MediaExtend mediaExtend) {
        tag.setVisibility(View.VISIBLE);
        tag.setImageDrawable(null);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tag.getLayoutParams();
        marginLayoutParams.width = DimenUtils.getDimen(R.dimen.app_home_item_tag_width);
        marginLayoutParams.height = DimenUtils.getDimen(R.dimen.app_home_item_tag_height);
        marginLayoutParams.leftMargin = 0;
        marginLayoutParams.topMargin = 0;


        // In the child build, the special tag is larger (87x47) and keeps zero margins. In other
        // builds it is 72x30, with 6px right and top margins.
        if (MediaConstant.isSpecialTemplate(mediaExtend.getAction_template()) || MediaConstant.isMediaTopicTemplate(mediaExtend.getAction_template())) {
            if (AppType.isOrangeChild()) {
                tag.setImageResource(R.drawable.child_tag_special);
                marginLayoutParams.width = DimenUtils.getDimen(R.dimen.dimen_87px);
                marginLayoutParams.height = DimenUtils.getDimen(R.dimen.dimen_47px);
            } else {
                tag.setImageResource(R.drawable.tag_special);
                marginLayoutParams.width = DimenUtils.getDimen(R.dimen.dimen_72px);
                marginLayoutParams.height = DimenUtils.getDimen(R.dimen.dimen_30px);
                marginLayoutParams.rightMargin = DimenUtils.getDimen(R.dimen.dimen_6px);
                marginLayoutParams.topMargin = DimenUtils.getDimen(R.dimen.dimen_6px);
            }
        }


    }

    /**
     * Returns false only when the base bind rejects the object. Every other path returns true.
     */
    @Override
    public boolean bind(Object mMediaObject) {
        if (!super.bind(mMediaObject)) return false;
        headPoster.setVisibility(View.GONE);
        playProgress.setVisibility(View.GONE);
        poster.setImageDrawable(null);
        // The cast assumes that anything the base bind accepts is a MediaExtend.
        MediaExtend mediaExtend = (MediaExtend) mMediaObject;
        title.setText(mediaExtend.getName());
        // 标签显示
        updateTagLayout(mediaExtend);
        String vImageUrl = mediaExtend.getStill();
        // The child build loads the still through a typed loader with type 11. Other builds use
        // the plain loader with the holder's context.
        if (AppType.isOrangeChild()) {
            ImageLoadUtils.loadAppImageWithType(vImageUrl, poster, 11);
        } else {

            ImageLoadUtils.loadImageSimple(getContext(), poster, vImageUrl);
        }
        updateTagLayout(mediaExtend);
        label.setVisibility(View.GONE);
        // 有media_id和carousel_id，且模板不是earlyedu/hcurriculum时显示观看进度

        if (!TextUtils.isEmpty(mediaExtend.getMedia_id())
                && !TextUtils.isEmpty(mediaExtend.getCarousel_id())
                && (! "earlyedu".equals(mediaExtend.getAction_template()))
                && (! "hcurriculum".equals(mediaExtend.getAction_template())) ) {
            // Carousel path: the label reads "watched to" plus episode_clarity, and the bar shows
            // play seconds against play duration. The bar stays hidden in the child build.
            label.setVisibility(View.VISIBLE);
            if (!AppType.isOrangeChild()) {
                playProgress.setVisibility(View.VISIBLE);
            }
            int playTime = mediaExtend.getPlay_time_in_seconds();

            int totalTime = mediaExtend.getPlay_duration();
            String episode_clarity = mediaExtend.getEpisode_clarity();
            label.setText("观看至" + episode_clarity);
            playProgress.setMax(totalTime);
            playProgress.setProgress(playTime);

        }else if("hmedia".equalsIgnoreCase(mediaExtend.getAction_template())){
            // The hmedia path builds its label text in sb and may override progress and max. A
            // finished item forces 100/100 so the bar is full.
            label.setVisibility(View.VISIBLE);
            playProgress.setVisibility(View.VISIBLE);
            String index = mediaExtend.getEpisode_index();
            // A play time of -1 marks an item that was touched without a usable position. It is
            // then shown as an episode already watched.
            int isTouched = 0, progress = mediaExtend.getPlay_time_in_seconds();
            if (progress==  -1) {
                isTouched = 1;
            }

            int play_end = mediaExtend.getPlay_end();
            int isFinish = play_end == 1? 1 : 0;
            int totalTime;
            String mediaType = mediaExtend.getMtype();
            int isSingle = mediaExtend.getIs_single();
            StringBuilder sb =new StringBuilder();


            // Movies, previews and single items have no episode text. When unfinished, the label
            // is hidden and the bar uses real seconds against duration.
            if( ("movie".equals(mediaType)
                    || "preview".equals(mediaType)
                    || isSingle == 1  )){
                if (isFinish == 1) {
                    sb.append("已看完");
                    progress = 100;
                    totalTime = 100;
                } else {
                    label.setVisibility(View.GONE);
                    totalTime = mediaExtend.getPlay_duration();
                }
            }
            else {

                if ("variety".equals(mediaType)) {
                    // 日期形式的期数（yyyyMMdd）不带“第”
                    String episodePrefix = "第";
                    // A date-style index of at least eight characters is reformatted to MM-dd, or
                    // to yyyy-MM-dd when its first four characters differ from the current year.
                    // Characters after the eighth are dropped, and the "第" prefix is removed.
                    if (index.length() >= 8) {
                        String temp = "";
                        if (!index.substring(0, 4).equals(DeviceUtil.getCurrentYear())) {
                            temp = index.substring(0, 4) + "-";
                        }
                        temp += index.substring(4, 6) + "-"
                                + index.substring(6, 8);
                        index = temp;
                        episodePrefix = "";
                    }
                    if (isFinish == 1) {
                        sb.append("已看完");
                        progress = 100;
                        totalTime = 100;
                    } else if (isTouched == 1) {

                        // For a touched variety item, the label reads prefix, index, then "期已看完",
                        // and the bar is forced full.
                        sb.append(episodePrefix);
                        sb.append(index);
                        sb.append("期已看完");
                        progress = 100;
                        totalTime = 100;
                    } else {
                        sb.append("观看至");
                        sb.append(episodePrefix);
                        sb.append(index);
                        sb.append("期");
                        totalTime = mediaExtend.getPlay_duration();
                    }
                } else {
                    // Other series types use the "第…集" episode form with the same finished,
                    // touched and in-progress cases as variety.
                    if (isFinish == 1) {
                        sb.append("已看完");
                        progress = 100;
                        totalTime = 100;
                    } else if (isTouched == 1) {

                        sb.append("第");
                        sb.append(index);
                        sb.append("集已看完");
                        progress = 100;
                        totalTime = 100;
                    } else {
                        sb.append("观看至第");
                        sb.append(index);
                        sb.append("集");
                        totalTime = mediaExtend.getPlay_duration();

                    }
                }
            }
            // setMax comes before setProgress so the new progress is clamped against the new max,
            // not the previous bind's max.
            label.setText(sb.toString());
            playProgress.setMax(totalTime);
            playProgress.setProgress(progress);

            return true;
        }

        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        // The base focus handling runs first, then the title container shifts up and grows on
        // focus and reverses on blur.
        updateTitleMargin(hasFocus);
    }

}
