/*
 * Shows a poster image with a title that tracks login state: either the user name with a "logged
 * in" subtitle, or a larger login prompt without a subtitle. bind clears the poster, then
 * refreshes the title from UserDao and loads the poster from a resource id or a URL. While the
 * view is attached, the holder receives LoginEvent from the event bus and refreshes the title on
 * the main thread. setItemSize gives the poster and the light overlay the same size.
 */
package app.waterfall.holder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.UserDao;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.common.image.ImageLoadUtils;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.mediavip.event.LoginEvent;
import tv.fun.orange.waterfall.R;

/**
 * 用于显示标题和图片的item.
 */
public class MediaTitleItem extends MediaViewHolder{

    /**
     * These lookups run after the superclass constructor has set rootView.
     */
    public TvRelativeLayout container = (TvRelativeLayout) rootView.findViewById(R.id.container);
    public ImageView poster = (ImageView) rootView.findViewById(R.id.poster);
    public LinearLayout titleContainer = (LinearLayout) rootView.findViewById(R.id.title_container);
    public TextView title = (TextView) rootView.findViewById(R.id.title);
    public TextView subtitle = (TextView) rootView.findViewById(R.id.subtitle);
    public View light = rootView.findViewById(R.id.light);

    public MediaTitleItem(View itemView, int viewType) {
        super(itemView, viewType);
        // The holder is registered with the event bus only while its view is attached, and the
        // title is read again on attach for a login missed meanwhile. Registration is checked
        // first so that a holder is never registered with the event bus twice.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(MediaTitleItem.this)) {
                    EventBus.getDefault().register(MediaTitleItem.this);
                }
                updateTitle(UserDao.getInstance().getUserName());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Unregistering here pairs with the guarded registration on attach.
                EventBus.getDefault().unregister(MediaTitleItem.this);
            }
        });
    }

    @Override
    public void setItemSize(int width, int height) {
        ViewGroup.LayoutParams poster_lp = poster.getLayoutParams();
        poster_lp.width = width;
        poster_lp.height = height;
        poster.setLayoutParams(poster_lp);

        ViewGroup.LayoutParams light_lp = light.getLayoutParams();
        light_lp.width = width;
        light_lp.height = height;
        light.setLayoutParams(light_lp);
    }

    /**
     * A non-empty name gets a 30 px right margin and 30 px text plus a subtitle; an empty or null
     * name gets a 90 px margin, a 45 px login prompt and no subtitle. The margin is written into
     * the container's current params object.
     */
    public final void updateTitle(String name) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleContainer.getLayoutParams();
        if (!TextUtils.isEmpty(name)) {
            // 显示用户名
            lp.rightMargin = DimenUtils.getPixelSize(R.dimen.dimen_30px);

            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (DimenUtils.getPixelSize(R.dimen.dimen_30px)));
            title.setText(name);
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(GlobalApplication.getApplication().getText(R.string.my_has_login));
        } else {
            // 显示登录
            lp.rightMargin = DimenUtils.getPixelSize(R.dimen.dimen_90px);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (DimenUtils.getPixelSize(R.dimen.dimen_45px)));
            title.setText(GlobalApplication.getApplication().getText(R.string.my_login));
            subtitle.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean bind(Object obj) {
        boolean result = super.bind(obj);
        if (!result) {
            return result;
        }
        // The old poster is cleared first, so it does not show while the new image loads.
        poster.setImageDrawable(null);
        // For other object types the poster stays empty and the title is not refreshed here.
        if (obj instanceof MediaExtend) {
            MediaExtend media = (MediaExtend) obj;

            updateTitle(UserDao.getInstance().getUserName());

            // A non-zero resource id takes priority over any URL.
            if (media.getImgResId() != 0) {
                ImageLoadUtils.loadResource(poster, media.getImgResId(), 1);
            } else {
                String url = media.getImg();
                // When the image URL is empty, the still URL is used, and that too may be empty.
                if (TextUtils.isEmpty(url)) {
                    url = media.getStill();
                }
                ImageLoadUtils.loadImageSimple(getContext(), poster, url);
            }
        }
        return result;
    }


    /**
     * Delivery on the main thread is required because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginEvent event) {

        // Events for which isFunLogin() is false leave the title unchanged until the next attach
        // or bind reads the name again.
        if (event.isFunLogin()) {
            updateTitle(UserDao.getInstance().getUserName());
        }
    }

    @Override
    public void initBounds() {
        // Only the right and bottom bounds are set; left and top keep whatever values they already
        // hold.
        bounds.right = DimenUtils.getPixelSize(R.dimen.dimen_14px);
        bounds.bottom = DimenUtils.getPixelSize(R.dimen.dimen_54px);
    }

}
