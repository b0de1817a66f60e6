/*
 * Shows one home-screen tab as either a title text or an icon, and swaps between them as focus and
 * icon loads change. bind clears everything left from the previous bind and sets the title from
 * getTabName. For tabs other than the manager type, it then starts remote loads for the normal
 * icon, the focused icon and the no-focus-selected icon, using Glide or ImageLoaderWrapper
 * depending on StrategyConfig.useGlide(). Load callbacks store drawables on the tab layout, where
 * updateFocusState and showNoFocusSelectedIcon later read them. updateSize runs before an icon is
 * displayed so the icon keeps the title's height.
 */
package app.waterfall.holder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Locale;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.core.util.DeviceUtil;
import app.common.image.ImageLoaderWrapper;
import tv.fun.orange.base.bean.HomeTabDataObject;
import tv.fun.orange.commonres.widget.TabLayout;
import tv.fun.orange.commonres.widget.TvTabIndicator;
import tv.fun.orange.waterfall.R;

public class HomeTabItem extends MediaViewHolder {
  /**
   * Field initializers run after the superclass constructor returns, so these lookups depend on
   * rootView already being set there.
   */
  public TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
  public TextView titleView = (TextView) rootView.findViewById(R.id.tab_title);
  public ImageView iconView = (ImageView) rootView.findViewById(R.id.tab_image);

  public HomeTabItem(View itemView, int viewType) {
    super(itemView, viewType);

    // Focus and click listeners are attached only to a focusable layout, with the holder itself as
    // both listeners; a non-focusable tab gets neither callback from here.
    if (tabLayout.isFocusable()) {
      tabLayout.setOnFocusChangeListener(this);
      tabLayout.setOnClickListener(this);
    }
  }

  // Scales the icon width to the screen and matches its height to the title's line height
  public void updateSize(Drawable d) {
    // A null drawable leaves the icon's layout params unchanged.
    if (d != null) {
        int w = d.getIntrinsicWidth();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) iconView.getLayoutParams();

        // The intrinsic width is scaled by screen width over 1920; for example, a 120 px icon on a
        // 1280 px wide screen gets 120 × 0.667 = 80, and the int cast truncates any fraction.
        lp.width = (int)(w * (DeviceUtil.getScreenWidth(GlobalApplication.getApplication())/1920f));

        TextPaint textPaint = titleView.getPaint();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        int padding = titleView.getPaddingBottom() + titleView.getPaddingTop();
        // Ascent is negative, so descent minus ascent is the full line height; for example, ascent
        // −30.2 and descent 7.9 give 38.1, which rounds up to 39, and 10 px of total padding makes
        // 49.
        lp.height = (int) (padding + Math.ceil(fontMetrics.descent - fontMetrics.ascent));


        // The params object is edited in place, so it must be set again for the new size to take
        // effect.
        iconView.setLayoutParams(lp);
    }
  }

  /**
   * The English name is used only when the default locale's language is "en" and eng_name is
   * non-empty; otherwise the plain name is used, and null data gives null.
   */
  public String getTabName(HomeTabDataObject.TabData data) {
    if (data != null) {
      if ("en".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
        if (!TextUtils.isEmpty(data.getEng_name())) {
          return data.getEng_name();
        } else {
          return data.getName();
        }
      } else {
        return data.getName();
      }
    }
    return null;
  }


  /**
   * The view argument is not read. On gaining focus, the focused icon replaces the title only if
   * it has loaded; otherwise nothing changes. On losing focus, the normal icon is shown if loaded,
   * else the title. The views come from the tab layout, so a manager-type tab, whose links bind
   * leaves null, is not touched.
   */
  public void updateFocusState(View v, boolean hasFocus) {
    if (hasFocus) {
      if (tabLayout.getmIconFocus() != null) {
        if (tabLayout.getmIconView() != null) {
          tabLayout.getmIconView().setImageDrawable(tabLayout.getmIconFocus());
          tabLayout.getmIconView().setVisibility(View.VISIBLE);
        }
        if (tabLayout.getmTitleView() != null) {
          tabLayout.getmTitleView().setVisibility(View.GONE);
        }
      }
    } else {
      if (tabLayout.getmIcon() != null) {
        if (tabLayout.getmIconView() != null) {
          tabLayout.getmIconView().setImageDrawable(tabLayout.getmIcon());
          tabLayout.getmIconView().setVisibility(View.VISIBLE);
        }
        if (tabLayout.getmTitleView() != null) {
          tabLayout.getmTitleView().setVisibility(View.GONE);
        }
      } else {
        if (tabLayout.getmIconView() != null) {
          tabLayout.getmIconView().setVisibility(View.GONE);
        }
        if (tabLayout.getmTitleView() != null) {
          tabLayout.getmTitleView().setVisibility(View.VISIBLE);
        }
      }
    }
  }

  /**
   * Does nothing for a null tab or an empty URL. The loaded drawable is stored on the tab layout,
   * but it is put on screen at once only if the layout holds focus when the load finishes.
   */
  public final void loadNoFocusSelectedIcon(final HomeTabDataObject.TabData tab) {
      if (null == tab) {
          return;
      }
      String iconTabNoFocusSelectedURL = tab.getIcon_nofocus_selected();
      if (!TextUtils.isEmpty(iconTabNoFocusSelectedURL)) {
          if (StrategyConfig.useGlide()) {
              RequestOptions options = new RequestOptions();
              // The memory cache is skipped, so each bind requests the image again instead of
              // reusing a cached result.
              options.skipMemoryCache(true);
              Glide.with(tabLayout.getContext()).load(iconTabNoFocusSelectedURL).apply(options).into(new SimpleTarget<Drawable>() {
                  @Override
                  public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                      tabLayout.setmIconNoFocusSelected(resource);
                      if (tabLayout.hasFocus()) {
                          titleView.setVisibility(View.GONE);
                          updateSize(resource);
                          iconView.setImageDrawable(resource);
                      }
                  }

                  @Override
                  public void onLoadFailed(@Nullable Drawable errorDrawable) {
                      // A failed load clears any earlier stored drawable, so later callers fall
                      // back instead of showing a stale icon.
                      tabLayout.setmIconNoFocusSelected(null);
                      if (tabLayout.hasFocus()) {
                          iconView.setVisibility(View.GONE);
                      }
                  }
              });
          } else {
              ImageLoaderWrapper.loadImage(iconTabNoFocusSelectedURL, ImageLoaderWrapper.defaultOptions, new ImageLoadingListener() {
                  @Override
                  public void onLoadingStarted(String imageUri, View view) {
                  }

                  @Override
                  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                      Log.d("HomeTabItem", "loadBackgroundImage onLoadingFailed failReason:" + failReason.getType() + "  " + failReason.getCause());
                      tabLayout.setmIconNoFocusSelected(null);
                      if (tabLayout.hasFocus()) {
                          iconView.setVisibility(View.GONE);
                      }
                  }

                  @Override
                  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                      // The drawable is stored from the loader's callback, while the view changes
                      // are posted through runOnMainThread.
                      final Drawable resource = new BitmapDrawable(GlobalApplication.getApplication().getResources(), loadedImage);
                      tabLayout.setmIconNoFocusSelected(resource);
                      GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                          @Override
                          public void run() {
                              if (tabLayout.hasFocus()) {
                                  updateSize(resource);
                                  iconView.setImageDrawable(resource);
                                  titleView.setVisibility(View.GONE);
                              }
                          }
                      });
                  }

                  @Override
                  public void onLoadingCancelled(String imageUri, View view) {
                      // A cancelled load also clears the stored icon.
                      tabLayout.setmIconNoFocusSelected(null);
                  }
              });
          }
      }
  }

  /**
   * Shows the stored no-focus-selected icon in place of the title. When that icon is absent, it
   * falls back to the unfocused branch of updateFocusState, which gives the normal icon or the
   * title.
   */
  public void showNoFocusSelectedIcon() {
      if (tabLayout.getmIconNoFocusSelected() != null) {
          if (tabLayout.getmIconView() != null) {
              tabLayout.getmIconView().setVisibility(View.VISIBLE);
              tabLayout.getmIconView().setImageDrawable(tabLayout.getmIconNoFocusSelected());
          }
          if (tabLayout.getmTitleView() != null) {
              tabLayout.getmTitleView().setVisibility(View.GONE);
          }
      } else {
          updateFocusState(null, false);
      }
  }

  @Override
  public boolean bind(Object obj) {
    // Resetting happens only when the superclass accepts the object; a rejected object leaves the
    // previous state untouched.
    boolean result = super.bind(obj);
    if (result) {
      // The holder is rebound with new data, so the text, image, visibility, the three stored
      // icons and the layout's links to the views are all cleared before new values arrive.
      // Without this, a late or failed load could leave another tab's icon visible.
      titleView.setText("");
      iconView.setImageResource(0);
      iconView.setVisibility(View.GONE);
      titleView.setVisibility(View.GONE);
      tabLayout.setmIconFocus(null);
      tabLayout.setmIcon(null);
      tabLayout.setmIconNoFocusSelected(null);

      tabLayout.setmTitleView(null);
      tabLayout.setmIconView(null);
      // This cast throws if an accepted object is not TabData.
      final HomeTabDataObject.TabData tab = (HomeTabDataObject.TabData)obj;
      tabLayout.setSelected(false);
      titleView.setText(getTabName(tab));

      // This view type shows the title only
      if (viewType == ITEM_TYPE_HOME_MANAGER_TAB) {
        iconView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
      } else {
        // Linking the views to the tab layout is what lets updateFocusState and
        // showNoFocusSelectedIcon swap them later.
        tabLayout.setmTitleView(titleView);
        tabLayout.setmIconView(iconView);
        String iconTabURL = tab.getIcon();
        // With no icon URL, the tab shows only its title. The focused and no-focus-selected loads
        // below still run.
        if (TextUtils.isEmpty(iconTabURL)) {
          iconView.setVisibility(View.GONE);
          titleView.setVisibility(View.VISIBLE);
        } else {
          // The icon view is shown before its image arrives, and the title stays hidden from the
          // reset above unless the load fails.
          iconView.setVisibility(View.VISIBLE);
          if(StrategyConfig.useGlide()){
              RequestOptions options = new RequestOptions();
              options.skipMemoryCache(true);
              // The listener gets the icon and title views and the tab layout along with the
              // request. The target itself only sizes and sets the drawable, and it shows the
              // title on failure.
              Glide.with(rootView.getContext()).load(iconTabURL).apply(options)
                      .listener(new TvTabIndicator.IconLoadListener(iconView, titleView, tabLayout))
                      .into(new SimpleTarget<Drawable>() {
                          @Override
                          public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                              updateSize(resource);
                              iconView.setImageDrawable(resource);
                          }

                          @Override
                          public void onLoadFailed(@Nullable Drawable errorDrawable) {
                              titleView.setVisibility(View.VISIBLE);
                          }
                      });
          }else {
              ImageLoaderWrapper.loadImage(iconTabURL, ImageLoaderWrapper.defaultOptions, new ImageLoadingListener() {
                  @Override
                  public void onLoadingStarted(String imageUri, View view) {
                  }

                  @Override
                  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                      Log.d("HomeTabItem", "loadBackgroundImage onLoadingFailed failReason:" + failReason.getType() + "  " + failReason.getCause());
                      // On failure the title replaces the icon and the stored normal icon is
                      // cleared.
                      tabLayout.setmIcon(null);
                      iconView.setVisibility(View.GONE);
                      titleView.setVisibility(View.VISIBLE);
                  }

                  @Override
                  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                      Log.d("HomeTabItem", "loadBackgroundImage onLoadingComplete");
                      final Drawable resource = new BitmapDrawable(GlobalApplication.getApplication().getResources(), loadedImage);
                      // The stored normal icon is what updateFocusState restores when focus is
                      // lost.
                      tabLayout.setmIcon(resource);
                      GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                          @Override
                          public void run() {
                              updateSize(resource);
                              iconView.setImageBitmap(loadedImage);
                              titleView.setVisibility(View.GONE);
                          }
                      });
                  }

                  @Override
                  public void onLoadingCancelled(String imageUri, View view) {
                      tabLayout.setmIcon(null);
                  }
              });
          }

        }

        // The focused icon is loaded regardless of whether a normal icon URL exists. It is shown
        // immediately only when the layout already holds focus as it arrives.
        String iconTabFocusURL = tab.getIcon_focus();
        if (!TextUtils.isEmpty(iconTabFocusURL)) {
            if(StrategyConfig.useGlide()){
                RequestOptions options = new RequestOptions();
                options.skipMemoryCache(true);
                Glide.with(tabLayout.getContext()).load(iconTabFocusURL).apply(options).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        tabLayout.setmIconFocus(resource);
                        if (tabLayout.hasFocus()) {
                            titleView.setVisibility(View.GONE);
                            updateSize(resource);
                            iconView.setImageDrawable(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        tabLayout.setFocusDrawable(null);
                        if (tabLayout.hasFocus()) {
                            iconView.setVisibility(View.GONE);
                        }
                    }
                });
            }else {
                ImageLoaderWrapper.loadImage(iconTabFocusURL, ImageLoaderWrapper.defaultOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        Log.d("HomeTabItem", "loadBackgroundImage onLoadingFailed failReason:" + failReason.getType() + "  " + failReason.getCause());
                        tabLayout.setmIconFocus(null);
                        if (tabLayout.hasFocus()) {
                            iconView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        final Drawable resource = new BitmapDrawable(GlobalApplication.getApplication().getResources(), loadedImage);
                        tabLayout.setmIconFocus(resource);
                        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tabLayout.hasFocus()) {
                                    updateSize(resource);
                                    iconView.setImageDrawable(resource);
                                    titleView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        tabLayout.setmIconFocus(null);
                    }
                });
            }
        }

        // The third icon load uses the same stored-then-shown-if-focused pattern.
        loadNoFocusSelectedIcon(tab);

        // When enabled, the item view's selected state marks whether this tab is the current one.
        if (AppConfig.markCurrentTab) {
          itemView.setSelected(tab.isCurTab());
        }
      }
    }
    return result;
  }

  /**
   * No bounds are set for this item type.
   */
  @Override
  public void initBounds() {
  }
}
