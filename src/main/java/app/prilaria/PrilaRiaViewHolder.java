/*
 * Shows one poster-and-title cell of the looping strip and switches it between looks driven by
 * PrilaRiaItem. Dimmed means the poster at 0.16 alpha with a faint title. Shown means full alpha
 * with a bright title. Faded means the poster animates to zero alpha and is then made invisible.
 * bind always starts from the dimmed look, because a recycled holder can still carry the shown or
 * faded look.
 */
package app.prilaria;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.focus.ItemViewHolder;
import app.common.image.ImageLoadUtils;

import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

public class PrilaRiaViewHolder extends ItemViewHolder {
    public ImageView poster;
    public TextView nameView;
    /**
     * Adapter position this holder was last bound to, not a list index; PrilaRiaItem reads it
     * through getPosition2.
     */
    public int position;

    public PrilaRiaViewHolder(View itemView) {
        super(itemView);
        poster = (ImageView) itemView.findViewById(R.id.poster);
        nameView = (TextView) itemView.findViewById(R.id.name);
    }

    public void bind(MediaExtend item, int pos) {
        if(item== null) {
            return;
        }
        // Any running fade is cancelled first so that its end listener cannot hide the poster
        // after the cell is rebound.
        poster.animate().cancel();
        poster.setVisibility(View.VISIBLE);
        poster.setAlpha(0.16f);
        nameView.setTextColor(itemView.getContext().getResources().getColor(R.color.font_color_alpha_16));
        if(!TextUtils.isEmpty(item.getName())) {
            nameView.setText(item.getName());
        }
        this.position = pos;
        // The image falls back from poster to img to still, taking the first one that is not
        // empty.
        String url = item.getPoster();
        if(TextUtils.isEmpty(url)) {
            url = item.getImg();
        }
        if(TextUtils.isEmpty(url)) {
            url = item.getStill();
        }
        ImageLoadUtils.loadImageSimple(poster.getContext(), poster, url);
    }

    public void reloadPoster() {
        // Reloads only a URL that was loaded before; null means there is nothing to restore.
        String url = ImageLoadUtils.getLoadedUrl(poster);
        if(url != null) {
            ImageLoadUtils.loadImageSimple(poster.getContext(), poster, url);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            nameView.setTextColor(itemView.getContext().getResources().getColor(R.color.font_color_alpha_100));
        } else {
            // Restores the faint title only while the poster is visible, so after fadeOutPoster
            // has hidden the poster the title stays bright.
            if(poster.getVisibility() == View.VISIBLE) {
                nameView.setTextColor(itemView.getContext().getResources().getColor(R.color.font_color_alpha_16));
            }
        }
        super.onFocusChange(v, hasFocus);
    }

    public int getPosition2() {
        return position;
    }

    public void fadeOutPoster() {
        poster.animate().alpha(0f).setDuration(500).setListener(fadeListener).start();
        nameView.setTextColor(itemView.getContext().getResources().getColor(R.color.font_color_alpha_100));
    }

    public void showPoster() {
        poster.setAlpha(1f);
        nameView.setTextColor(itemView.getContext().getResources().getColor(R.color.font_color_alpha_100));
    }

    public void releasePoster() {
        // The image is cleared only when tryShowLoadedImage returns true; then the drawable is
        // removed and the view's request is cleared.
        if(poster != null && ImageLoadUtils.tryShowLoadedImage(poster)) {
            poster.setImageDrawable(null);
            ImageLoadUtils.clearViewRequest(poster);
        }
    }

    public void dimPoster() {
        poster.animate().cancel();
        poster.setVisibility(View.VISIBLE);
        poster.setAlpha(0.16f);
        nameView.setTextColor(itemView.getContext().getResources().getColor(R.color.font_color_alpha_16));
    }

    public Animator.AnimatorListener fadeListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // INVISIBLE keeps the cell's layout size; dimPoster and bind make the poster VISIBLE
            // again.
            poster.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };
}
