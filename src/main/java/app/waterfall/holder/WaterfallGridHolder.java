/*
 * Shows several media items in one row as a fixed set of cells and handles clicks on them. A
 * subclass builds the cells in initCells, which the constructor calls. bind then gives cell i the
 * list element i, or null when the list is shorter. Each cell's view holds its CellItem as its
 * tag, which is how onClick and getFocusedMedia find the item behind a view. markPendingRefresh
 * and resetPendingRefresh release and later reload every cell's poster.
 */
package app.waterfall.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.core.AppConfig;
import app.common.device.StrategyConfig;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.media.click.MediaClickHelper;
import app.report2.ClickReportInfo;
import app.report2.SettingsStore;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

/**
 * 多列的item
 */
public abstract class WaterfallGridHolder extends MediaViewHolder {
    /**
     * Cell order matters: bind pairs cells.get(i) with list element i, and each cell's position is
     * reported as the click address.
     */
    public List<CellItem> cells = new ArrayList<>();

    public WaterfallGridHolder(View itemView, int viewType) {
        super(itemView, viewType);
        // initCells runs inside the superclass part of construction, before any subclass field
        // initializers run, so an implementation must not depend on subclass fields.
        initCells();
    }

    /**
     * Holds the views of one cell and the media last bound to it. The tag set on the cell's root
     * view links a focused or clicked view back to this object.
     */
    public static abstract class CellItem {
        public ImageView poster;
        public View view;
        public TextView title;
        public TextView hot;
        public MediaExtend media;
        public int position; // 记录自身的索引

        public CellItem(View itemView, int p) {
            // When useGlide is false, the rounded-corner poster view is used instead, so the cell
            // layout must contain whichever id is chosen.
            if(StrategyConfig.useGlide()) {
                poster = itemView.findViewById(R.id.poster);
            }else
            {//使用圆角海报图
                poster = itemView.findViewById(R.id.poster_round);
            }
            poster.setVisibility(View.VISIBLE); //默认显示

            title = itemView.findViewById(R.id.title);
            hot = itemView.findViewById(R.id.hot);
            // onClick and getFocusedMedia rely on this tag; without it, clicks on the cell are
            // ignored and focus lookups return null.
            itemView.setTag(this);
            view = itemView;
            position = p;
        }

        public void bind(Object thiz, MediaExtend m) {
            media = m;
            poster.setImageDrawable(null);
            // With no media, the cell keeps its space: the pending request and cached URL tag are
            // cleared, and the texts become INVISIBLE rather than GONE.
            if (m == null) {
                ImageLoadUtils.clearViewRequest(poster);
                poster.setTag(R.id.tag_cell_url, null);
                title.setVisibility(View.INVISIBLE);
                hot.setVisibility(View.INVISIBLE);
            } else {
                //实现title
                String titleText = m.getName();
                if (TextUtils.isEmpty(titleText)) {
                    title.setVisibility(View.INVISIBLE);
                }else {
                    title.setVisibility(View.VISIBLE);
                    title.setText(titleText);
                }
                //实现右下角热度文本
                String hotText = null;
                String playCountStr = null;
                // For one specific channel, playCountStr stays null, so the hot label is hidden.
                // Otherwise formatPlayCount decides, and a null result also hides it.
                if (!"huantvchanghong_orange".equals(AppConfig.channel)) {
                    playCountStr = MediaViewHolder.formatPlayCount(m.getTotal_vv());
                }
                if (playCountStr != null) {
                    hotText = playCountStr;
                }
                if (hotText != null) {
                    hot.setVisibility(View.VISIBLE);
                    hot.setText(hotText);
                } else {
                    hot.setVisibility(View.INVISIBLE);
                }

                //实现加载图片
                String tpl = m.getAction_template();
                // The same imageType is passed for both bundled drawables below.
                int imageType = 2;
                if (TextUtils.equals("more_anchor", tpl)) {// 更多主播模版
                    // The two template values show a bundled drawable instead of loading the
                    // media's image.
                    ImageLoadUtils.loadResource(poster, R.drawable.more_anchor, imageType);
                } else if(TextUtils.equals("channel", tpl)) {
                    ImageLoadUtils.loadResource(poster, R.drawable.anchor_retrieve, imageType);
                } else {//其他类型
                    // As in the single cell, an empty img falls back to the still image before the
                    // placeholder load.
                    String img = m.getImg();
                    if (TextUtils.isEmpty(img)) {
                        img = m.getStill();
                    }
                    String url = img;
                    ImageLoadUtils.loadPlaceholder(thiz, poster, url);
                }
            }

        }

        // 重新加载当前图片
        public void reloadImage(Object thiz) {
            // Reloads only when ImageLoadUtils still records a URL for the poster; a cell bound to
            // null media has no URL and stays blank.
            String url = ImageLoadUtils.getLoadedUrl(poster);
            if (url != null) {
                ImageLoadUtils.loadPlaceholder(thiz, poster, url);
            }
        }

        public MediaExtend getMedia() {
            return media;
        }

        // 获取自身索引
        public int getPosition() {
            return position;
        }

        // 销毁图片资源
        public void recycleImage(Object thiz) {
            // The drawable and request are released only when tryShowLoadedImage returns true,
            // mirroring the single-cell holder.
            if (poster != null && ImageLoadUtils.tryShowLoadedImage(poster)) {
                poster.setImageDrawable(null);
                ImageLoadUtils.clearViewRequest(poster);
            }
        }
    }

    @Override
    public boolean bind(Object o) {
        boolean flag = super.bind(o);
        if (!flag) {
            return flag;
        }

        // Example: with 4 cells and a 3-item list, cells 0 to 2 get items 0 to 2 and cell 3 is
        // bound to null. Extra list items beyond the cell count are ignored, and a non-List
        // argument leaves the cells unchanged.
        if (o instanceof List) {
            List<MediaExtend> list = (List)o;

            int length = cells.size();

            for(int i = 0; i < length; i++) {
                if (i < list.size()) {
                    cells.get(i).bind(getContext(), list.get(i));
                } else {//空数据
                    cells.get(i).bind(getContext(), null);
                }
            }
        }

        return flag;
    }

    @Override
    public void markPendingRefresh() {
        super.markPendingRefresh();
        for (CellItem cell : cells) {
            cell.recycleImage(getContext());
        }
    }

    @Override
    public void resetPendingRefresh() {
        super.resetPendingRefresh();
        for (CellItem cell : cells) {
            cell.reloadImage(getContext());
        }
    }

    // 获取当前获得焦点的Cell数据
    public MediaExtend getFocusedMedia() {
        ViewGroup layout = (ViewGroup)rootView;
        // Searches the focused view under the root; only a focused cell root, which carries a
        // CellItem tag, yields media, while a focused descendant without the tag yields null.
        View focus = layout.findFocus();
        if (focus != null) {
            if (focus.getTag() != null && focus.getTag() instanceof CellItem) {
                return ((CellItem)focus.getTag()).getMedia();

            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Clicks on empty cells, whose media is null, do nothing.
        if (view.getTag() != null && view.getTag() instanceof CellItem) {
            CellItem cell = ((CellItem)view.getTag());
            MediaExtend m = cell.getMedia();
            if (m != null) {
                // The shared report info is reset first so that fields from an earlier click do
                // not leak into this one. Floor, category and the cell's position as address are
                // then filled in before handleMediaClick runs.
                ClickReportInfo.getInstance().reset();
                SettingsStore.getInstance().savePlaybackSettings();
                ClickReportInfo.getInstance().setFloor(getPageName());
                //关联父类型
                ClickReportInfo.getInstance().setCategory("1");
                ClickReportInfo.getInstance().setAddr(String.valueOf(cell.getPosition()));
                MediaClickHelper.handleMediaClick(view.getContext(), m);
            }
        }
    }

    // 给底部预留
    @Override
    public void initBounds() {
        // Only the bottom extent is set, reserving space below the row.
        bounds.bottom = DimenUtils.getPx(R.dimen.dimen_70px);
    }
    // 初始化Cell项目，注意索引
    public abstract void initCells();
}
