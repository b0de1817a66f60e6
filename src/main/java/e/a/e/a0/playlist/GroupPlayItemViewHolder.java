/*
 * Shows one group-play entry as a dimmed poster inside a container, and hides the container when
 * the entry lacks a media id. bind picks the image URL, loads it and reports the show. hide, show
 * and showFull switch the poster between invisible, dim (0.16 alpha) and full opacity.
 */
package e.a.e.a0.playlist;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.common.focus.ItemViewHolder;
import app.common.image.ImageLoadUtils;
import app.core.AppConfig;
import app.core.GlobalApplication;
import app.report2.ReportUtil;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;

@SuppressLint("NewApi")
public class GroupPlayItemViewHolder extends ItemViewHolder {

    public TvRelativeLayout container;
    public ImageView poster;

    public GroupPlayItemViewHolder(View itemView) {
        super(itemView);

        container = (TvRelativeLayout) itemView.findViewById(R.id.container);
        poster = (ImageView) itemView.findViewById(R.id.poster);
        poster.setAlpha(0.16f);
    }

    public void bind(MediaExtend videoInfo) {
        if (null != videoInfo && !TextUtils.isEmpty(videoInfo.getMedia_id())) {
            container.setVisibility(View.VISIBLE);
            container.setFocusable(true);
            // Alpha is reset here because a recycled holder may still be at full opacity from
            // showFull.
            poster.setAlpha(0.16f);
        } else {
            container.setVisibility(View.INVISIBLE);
            poster.setFocusable(false);
            return;
        }

        // Falls back from poster to img to still, taking the first non-empty URL.
        String url = videoInfo.getPoster();
        if (TextUtils.isEmpty(url)) {
            url = videoInfo.getImg();
        }
        if (TextUtils.isEmpty(url)) {
            url = videoInfo.getStill();
        }
        ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(), poster, url);

        // The show is reported on every bind, so a row that is rebound after scrolling is reported
        // again.
        ReportUtil.reportRecommendShow(videoInfo);
        if (AppConfig.disableItemFocus) {
            showPoster();
        }
    }

    public void hidePoster() {
        hide();
    }

    public void showPoster() {
        show();
    }

    public void hide() {
        poster.setVisibility(View.INVISIBLE);
    }

    public void showFull() {
        poster.setAlpha(1f);
    }

    public void show() {
        poster.setVisibility(View.VISIBLE);
        poster.setAlpha(0.16f);
    }
}
