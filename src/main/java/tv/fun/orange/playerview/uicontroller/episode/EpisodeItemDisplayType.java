/*
 * Defines the styles an episode list item can take. Each constant inflates its own item layout and
 * view holder, gives an item width, a one-screen scroll offset and an item count per screen, and
 * adds spacing to a RecyclerView. The item width is the style's base width plus the right gap its
 * decoration adds, and the page offset is that width times the per-screen count. That lets a
 * caller scroll exactly one screen of items at a time. showEpisode depends on the
 * EpisodeDisplayType passed in: TAB_DOWN changes gaps and, for the two image styles, also changes
 * the RecyclerView's margin and padding.
 */
package tv.fun.orange.playerview.uicontroller.episode;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.common.util.DimenUtils;
import app.partner.AppType;
import app.episode.list.EpisodeLayoutConstants;
import app.episode.adapter2.EpisodeAdapter;
import app.episode.viewholder.EpisodeBaseViewHolder;
import app.episode.viewholder.EpisodeTextViewHolder;
import app.episode.viewholder.EpisodeDoubleViewHolder;
import app.episode.viewholder.EpisodeLeftRightViewHolder;
import app.episode.viewholder.EpisodeSingleViewHolder;
import app.episode.viewholder.EpisodeUpDownViewHolder;

import tv.fun.orange.playerview.R;

public enum EpisodeItemDisplayType {

    /**
     * Plain numbered style with fifteen items per screen and a right gap of 16px. The width and
     * page offset add that same gap to the base width.
     */
    COMMON("common") {
        @Override
        public EpisodeBaseViewHolder getEpisodeItemViewHolder(Context context) {
            // Inflated without a parent, so the holder is stored as the view's tag and can be
            // recovered from the view later.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_episode_common_item, null);
            EpisodeTextViewHolder holder = new EpisodeTextViewHolder(view);
            view.setTag(holder);
            return holder;
        }

        @Override
        public int getItemWidth() {
            // Base width plus the 16px right gap that showEpisode's decoration puts after each
            // item, so the value is the horizontal step from one item to the next.
            return EpisodeLayoutConstants.EPISODE_COMMON_ITEM_WIDTH + DimenUtils.getDimen(R.dimen.dimen_16px);
        }

        @Override
        public int getPageOffset() {
            // One screen of scrolling. For example, if the base width resolved to 100 and the gap
            // to 16, this would be 116 × 15 = 1740.
            return (EpisodeLayoutConstants.EPISODE_COMMON_ITEM_WIDTH + DimenUtils.getDimen(R.dimen.dimen_16px)) * EPISODE_ONE_SCREEN_NUM;
        }

        @Override
        public void showEpisode(EpisodeAdapter adapter, RecyclerView recyclerView, EpisodeDisplayType displayType) {
            // Each call adds another decoration, and RecyclerView adds up the offsets of all its
            // decorations. Calling this twice on one RecyclerView therefore doubles the gaps.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Rect.set takes left, top, right, bottom, so this adds only a right gap and
                    // leaves no space below items.
                    outRect.set(0, 0, DimenUtils.getDimen(R.dimen.dimen_16px), 0);
                }
            });
        }

        @Override
        public int getEpisodeOneScreenNum() {

            return EPISODE_ONE_SCREEN_NUM;
        }

        // Read by getPageOffset and getEpisodeOneScreenNum of this constant only. Each constant
        // declares its own count.
        private final int EPISODE_ONE_SCREEN_NUM = 15;
    },

    /**
     * Single-line text style with four items per screen. The width adds the 16px right gap.
     */
    TXT_SINGLE("txt_single") {
        @Override
        public EpisodeBaseViewHolder getEpisodeItemViewHolder(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_episode_single_txt_item, null);
            EpisodeSingleViewHolder holder = new EpisodeSingleViewHolder(view);
            view.setTag(holder);
            return holder;
        }

        @Override
        public int getItemWidth() {
            return EpisodeLayoutConstants.EPISODE_TXT_SINGLE_ITEM_WIDTH + DimenUtils.getDimen(R.dimen.dimen_16px);
        }

        @Override
        public int getPageOffset() {
            return (EpisodeLayoutConstants.EPISODE_TXT_SINGLE_ITEM_WIDTH + DimenUtils.getDimen(R.dimen.dimen_16px)) * EPISODE_ONE_SCREEN_NUM;
        }

        @Override
        public void showEpisode(EpisodeAdapter adapter, RecyclerView recyclerView, EpisodeDisplayType displayType) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Adds 16px both to the right of and below each item. Only the right gap
                    // enters getItemWidth.
                    outRect.set(0, 0, DimenUtils.getDimen(R.dimen.dimen_16px), DimenUtils.getDimen(R.dimen.dimen_16px));
                }
            });
        }

        @Override
        public int getEpisodeOneScreenNum() {
            return EPISODE_ONE_SCREEN_NUM;
        }

        private final int EPISODE_ONE_SCREEN_NUM = 4;
    },

    /**
     * Two-line text style with four items per screen.
     */
    TXT_DOUBLE("txt_double") {
        @Override
        public EpisodeBaseViewHolder getEpisodeItemViewHolder(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_episode_double_txt_item, null);
            EpisodeDoubleViewHolder holder = new EpisodeDoubleViewHolder(view);
            view.setTag(holder);
            return holder;
        }

        @Override
        public int getItemWidth() {
            return EpisodeLayoutConstants.EPISODE_TXT_DOUBLE_ITEM_WIDTH + DimenUtils.getDimen(R.dimen.dimen_16px);
        }

        @Override
        public int getPageOffset() {
            return (EpisodeLayoutConstants.EPISODE_TXT_DOUBLE_ITEM_WIDTH + DimenUtils.getDimen(R.dimen.dimen_16px)) * EPISODE_ONE_SCREEN_NUM;
        }

        @Override
        public void showEpisode(EpisodeAdapter adapter, RecyclerView recyclerView, EpisodeDisplayType displayType) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {


                    // The child app type widens the right gap to 36px. getItemWidth and
                    // getPageOffset still add 16px in every case.
                    if (AppType.isOrangeChild()) {
                        outRect.set(0, 0, DimenUtils.getDimen(R.dimen.dimen_36px), DimenUtils.getDimen(R.dimen.dimen_16px));
                    } else {
                        outRect.set(0, 0, DimenUtils.getDimen(R.dimen.dimen_16px), DimenUtils.getDimen(R.dimen.dimen_16px));
                    }

                }
            });
        }

        @Override
        public int getEpisodeOneScreenNum() {
            return EPISODE_ONE_SCREEN_NUM;
        }

        private final int EPISODE_ONE_SCREEN_NUM = 4;
    },

    /**
     * Image-over-text style with four items per screen. Its width adds a 24px gap, which equals
     * the TAB_UP right offset below.
     */
    UP_DOWN_IMG_TXT("up_down_img_txt") {
        @Override
        public EpisodeBaseViewHolder getEpisodeItemViewHolder(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_episode_up_down_img_txt_item, null);
            EpisodeUpDownViewHolder holder = new EpisodeUpDownViewHolder(view);
            view.setTag(holder);
            return holder;
        }

        @Override
        public int getItemWidth() {
            return EpisodeLayoutConstants.EPISODE_UP_DOWN_IMG_TXT_ITEM_WIDTH + DimenUtils.getDimen(R.dimen.dimen_24px);
        }

        @Override
        public int getPageOffset() {
            return (EpisodeLayoutConstants.EPISODE_UP_DOWN_IMG_TXT_ITEM_WIDTH + DimenUtils.getDimen(R.dimen.dimen_24px)) * EPISODE_ONE_SCREEN_NUM;
        }

        @Override
        public void showEpisode(EpisodeAdapter adapter, RecyclerView recyclerView, EpisodeDisplayType displayType) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // For TAB_UP the gaps are 24px right and 16px below. For any value other than
                    // TAB_UP or TAB_DOWN, neither branch sets an offset.
                    if (displayType == EpisodeDisplayType.TAB_UP) {
                        outRect.set(0, 0, DimenUtils.getDimen(R.dimen.dimen_24px), DimenUtils.getDimen(R.dimen.dimen_16px));
                    } else if (displayType == EpisodeDisplayType.TAB_DOWN) {
                        if (AppType.isOrangeChild()) {
                            // In the child app a TAB_DOWN item gets 22px left and top, 14px right
                            // and 16px bottom.
                            outRect.set(DimenUtils.getDimen(R.dimen.dimen_22px), DimenUtils.getDimen(R.dimen.dimen_22px), DimenUtils.getDimen(R.dimen.dimen_14px), DimenUtils.getDimen(R.dimen.dimen_16px));
                        } else {
                            outRect.set(0, 0, DimenUtils.getDimen(R.dimen.dimen_36px), DimenUtils.getDimen(R.dimen.dimen_16px));
                        }
                    }
                }
            });

            // For TAB_DOWN the RecyclerView itself is also moved. The cast requires the
            // RecyclerView's layout params to be LinearLayout.LayoutParams, or a
            // ClassCastException is thrown.
            if (displayType == EpisodeDisplayType.TAB_DOWN) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                layoutParams.rightMargin = DimenUtils.getDimen(R.dimen.dimen_50px);
                recyclerView.setLayoutParams(layoutParams);
                // Sets 5px left and top padding and keeps the current right and bottom padding.
                // Calling again sets the same values.
                recyclerView.setPadding(DimenUtils.getDimen(R.dimen.dimen_5px), DimenUtils.getDimen(R.dimen.dimen_5px), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            }
        }

        @Override
        public int getEpisodeOneScreenNum() {
            return EPISODE_ONE_SCREEN_NUM;
        }

        private final int EPISODE_ONE_SCREEN_NUM = 4;
    },

    /**
     * Image-beside-text style with three items per screen. The width adds a 16px gap.
     */
    LEFT_RIGHT_IMG_TXT("left_right_img_txt") {
        @Override
        public EpisodeBaseViewHolder getEpisodeItemViewHolder(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_episode_left_right_img_txt_item, null);
            EpisodeLeftRightViewHolder holder = new EpisodeLeftRightViewHolder(view);
            view.setTag(holder);
            return holder;
        }

        @Override
        public int getItemWidth() {
            return EpisodeLayoutConstants.EPISODE_LEFT_RIGHT_IMG_TXT_ITEM_WIDTH + DimenUtils.getDimen(R.dimen.dimen_16px);
        }

        @Override
        public int getPageOffset() {
            return (EpisodeLayoutConstants.EPISODE_LEFT_RIGHT_IMG_TXT_ITEM_WIDTH + DimenUtils.getDimen(R.dimen.dimen_16px)) * EPISODE_ONE_SCREEN_NUM;
        }

        @Override
        public void showEpisode(EpisodeAdapter adapter, RecyclerView recyclerView, EpisodeDisplayType displayType) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // TAB_UP gets 16px right and bottom gaps. TAB_DOWN widens the right gap to
                    // 36px and is not split by app type.
                    if (displayType == EpisodeDisplayType.TAB_UP) {
                        outRect.set(0, 0, DimenUtils.getDimen(R.dimen.dimen_16px), DimenUtils.getDimen(R.dimen.dimen_16px));
                    } else if (displayType == EpisodeDisplayType.TAB_DOWN) {
                        outRect.set(0, 0, DimenUtils.getDimen(R.dimen.dimen_36px), DimenUtils.getDimen(R.dimen.dimen_16px));
                    }
                }
            });

            // Applies the same TAB_DOWN margin and padding as the image-over-text style, under the
            // same LinearLayout cast requirement.
            if (displayType == EpisodeDisplayType.TAB_DOWN) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                layoutParams.rightMargin = DimenUtils.getDimen(R.dimen.dimen_50px);
                recyclerView.setLayoutParams(layoutParams);
                recyclerView.setPadding(DimenUtils.getDimen(R.dimen.dimen_5px), DimenUtils.getDimen(R.dimen.dimen_5px), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            }
        }

        @Override
        public int getEpisodeOneScreenNum() {
            return EPISODE_ONE_SCREEN_NUM;
        }

        private final int EPISODE_ONE_SCREEN_NUM = 3;
    };


    /**
     * Holds the lowercase name passed to the constructor, for example "common" for COMMON. It is
     * public and can be reassigned, which would change what getDisplayTypeName returns.
     */
    public String mEpisodeTypeName;

    EpisodeItemDisplayType(String displayTypeName) {
        mEpisodeTypeName = displayTypeName;
    }

    public String getDisplayTypeName() {
        return mEpisodeTypeName;
    }

    /**
     * Every constant overrides all five methods below. Width and page offset are in pixels
     * resolved through DimenUtils, and the page offset equals getItemWidth() times
     * getEpisodeOneScreenNum().
     */
    public abstract EpisodeBaseViewHolder getEpisodeItemViewHolder(Context context);
    public abstract int getItemWidth();
    public abstract int getPageOffset();
    public abstract int getEpisodeOneScreenNum();
    public abstract void showEpisode(EpisodeAdapter adapter, RecyclerView recyclerView, EpisodeDisplayType displayType);
}
