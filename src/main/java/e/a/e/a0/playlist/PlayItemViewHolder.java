/*
 * Renders one play entry as a dimmed poster. When the entry has no media id, the container is
 * hidden and cannot take focus. The poster URL falls back from poster to img to still before
 * loading. The show and hide helpers move the poster between invisible, 0.16 alpha and full alpha.
 */
package e.a.e.a0.playlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.common.focus.ItemViewHolder;
import app.common.image.ImageLoadUtils;
import app.core.AppConfig;
import app.core.GlobalApplication;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;

public class PlayItemViewHolder extends ItemViewHolder {
    public TvRelativeLayout container;
    public ImageView poster;

    public PlayItemViewHolder(View itemView) {
        super(itemView);
        container = (TvRelativeLayout) itemView.findViewById(R.id.container);
        poster = (ImageView) itemView.findViewById(R.id.poster);
        poster.setAlpha(0.16f);
    }

    public void bind(MediaExtend mediaExtend) {
        // A null entry leaves the views untouched, so a recycled row keeps whatever it last
        // showed.
        if (null == mediaExtend) {
            return;
        }

        // An entry with an empty id becomes an unfocusable placeholder and loads no image.
        if (TextUtils.isEmpty(mediaExtend.getMedia_id())) {
            container.setVisibility(View.INVISIBLE);
            container.setFocusable(false);
            poster.setAlpha(0.16f);
            return;
        } else {
            container.setVisibility(View.VISIBLE);
            container.setFocusable(true);
            poster.setAlpha(0.16f);
        }

        String posterStr = mediaExtend.getPoster();
        if (TextUtils.isEmpty(posterStr)) {
            posterStr = mediaExtend.getImg();
        }

        if (TextUtils.isEmpty(posterStr)) {
            posterStr = mediaExtend.getStill();
        }
        ImageLoadUtils.loadImageSimple(GlobalApplication.getApplication(), poster, posterStr);
        // With item focus disabled, the poster is shown dim right after binding instead of being
        // left to focus handling.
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
