/*
 * Shows the options of one filter config as a row of focusable text items. The selected option is
 * tracked both on the ItemBean objects and in selectedHolder. Text color depends on whether an
 * item is selected, whether its view has focus, and the lighting flag; focus changes also start
 * zoom animations and pass events to itemSelectedListener. When animMode is non-zero, binding an
 * item that is not selected and not focused starts a gradient color animation, and its finish
 * callback sets animMode back to 0, so later binds use plain color changes. A click runs
 * selectItem and then reports to itemClickListener.
 */
package app.media.adapter;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.common.focus.ItemViewHolder;
import app.core.GlobalApplication;
import app.core.util.ThemeUtil;
import app.partner.AppType;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.media.adapters.RetrieveFilterFloorAdapter;
import tv.fun.orange.media.bean.MediaFilterBean;
import tv.fun.orange.media.wdiget.RetrieveFilterGradientTextView;

/**
 * 筛选项列表的适配器
 */
public class SiftMediaInnerAdapter extends RecyclerView.Adapter<SiftMediaInnerAdapter.SiftMediaInnerHolder> {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Null until setConfig receives a non-empty config; until then getItemCount returns 0.
     */
    public MediaFilterBean.DataBean.ConfigBean config;
    public RetrieveFilterFloorAdapter.OnItemListClickListener itemClickListener;

    /**
     * Only setSelectedPosition writes this; the click handler passes it to the listener along with
     * the holder's own adapter position.
     */
    public volatile int selectedPosition;//选中的索引
    public volatile int lastFocusPosition;//缓存最后一次选中的位置
    public TvRecyclerView.OnItemSelectedListener itemSelectedListener;//item 获取焦点监听
    /**
     * Set when a selected item is bound and when selectItem selects; selectItem uses it to tell
     * whether an earlier selection must be cleared.
     */
    public SiftMediaInnerHolder selectedHolder;
    public volatile int animMode; // 0-传统色值变化，其它-渐变动画
    public Animation zoomInAnimation;
    public Animation zoomOutAnimation;

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public SiftMediaInnerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Both animations are loaded once and shared by all holders.
        zoomInAnimation = AnimationUtils.loadAnimation(context,R.anim.filter_tv_zoom_in);
        zoomOutAnimation = AnimationUtils.loadAnimation(context,R.anim.filter_tv_zoom_out);
    }

    @Override
    public int getItemCount() {
        return config == null ? 0 : config.getItem().size();
    }

    // 获取当前选中的Holder
    public SiftMediaInnerHolder getCurrentHolder() {
        return selectedHolder;
    }

    @Override
    public long getItemId(int position) {
        // Each item's id is its position.
        return position;
    }

    @Override
    public void onBindViewHolder(SiftMediaInnerHolder holder, int position) {
        MediaFilterBean.DataBean.ConfigBean.ItemBean itemBean = config.getItem().get(position);

        // The holder keeps this flag for its focus and click handlers, which run later.
        holder.setLighting(config.isLighting());
        holder.bindItem(itemBean);

        // A selected item without focus gets selectedColor at once, through the isClick branch of
        // refreshColor.
        if (itemBean.isSelected() && !holder.itemView.isFocused()) {
            holder.refreshColor(config.isLighting(), true);
        }

        // A focused item is switched to white, overriding the step above.
        if (holder.itemView.isFocused()) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        }

        //animMode==0时采用传统色值变化
        if (animMode == 0) {
            // In mode 0 this runs last and recomputes the color from selection, focus and
            // lighting. With lighting off, a focused selected item therefore ends in
            // selectedColor, not the white set above.
            holder.refreshColor(config.isLighting(), false);
        }

        if (itemBean.isSelected()) {
            selectedHolder = holder;
        }

    }

    @Override
    public SiftMediaInnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.retrieve_list_sift_inner_item_layout, parent, false);
        SiftMediaInnerHolder holder = new SiftMediaInnerHolder(view);
        view.setTag(holder);
        return holder;
    }

    public void setConfig(MediaFilterBean.DataBean.ConfigBean config) {
        // A null or empty config is ignored and the previous one stays; a non-null config must
        // have a non-null item list. No refresh is triggered here.
        if (config == null || config.getItem().size() == 0) {
            return;
        }
        this.config = config;
        Log.e("SiftMediaInnerAdapter", "==setMediaFilterBean==" + config.toString());
    }

    public class SiftMediaInnerHolder extends ItemViewHolder implements RetrieveFilterGradientTextView.OnColorAnimFinishCall {
        public RetrieveFilterGradientTextView textView;
        public volatile boolean lighting;//当前页面是否高亮
        /**
         * Holds a color resource id, resolved to a color value each time text color is set.
         */
        public int selectedColor; //选中文字的颜色（儿童版和普通版选中文字颜色不一样）
        public volatile boolean colorAnimDone; //渐变动画是否已经完成
        public MediaFilterBean.DataBean.ConfigBean.ItemBean item;

        public SiftMediaInnerHolder(View itemView) {
            super(itemView);
            int mDrawableResouceId = ThemeUtil.getThemeResourceId(GlobalApplication.getInstance().getTheme(), R.attr.retrieve_filter_item_bg);
            if (AppType.isOrangeChild()) {
                selectedColor = R.color.child_common_tv_lighting_color;
            } else {
                selectedColor = R.color.retrieve_filter_tv_selected_color;
            }
            textView = (RetrieveFilterGradientTextView)itemView.findViewById(R.id.tv_filter);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focus gain plays the zoom-in animation and focus loss the zoom-out one.
                    textView.setAnimation(hasFocus ? zoomInAnimation : zoomOutAnimation);
                    // Selected and unfocused gives selectedColor. Otherwise lighting on gives
                    // white and lighting off gives the half-alpha color.
                    if (lighting) {
                        textView.setTextColor(context.getResources().getColor((isItemSelected() &&
                                !hasFocus) ? selectedColor : R.color.white));
                    } else {
                        textView.setTextColor(context.getResources().getColor((isItemSelected() &&
                                !hasFocus) ? selectedColor : R.color.font_color_alpha_50));
                    }

                    // getAdapterPosition can be -1 (RecyclerView.NO_POSITION) when the holder has
                    // no current position.
                    if (hasFocus && itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(v, getAdapterPosition());
                    } else if (!hasFocus) {
                        if (itemSelectedListener != null) {
                            itemSelectedListener.onItemLostSelected(v, getAdapterPosition());
                        }
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click always marks this item as selected, with isClick set.
                    selectItem(true, true);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, selectedPosition, getAdapterPosition());
                    }
                }
            });
        }

        public void bindItem(MediaFilterBean.DataBean.ConfigBean.ItemBean item) {
            this.item = item;
            // Text is set plainly when animation is off, the view has focus, or the item is
            // selected; otherwise colorAnimDone is cleared until onColorAnimFinishCall runs.
            if (animMode == 0 || itemView.hasFocus() || isItemSelected()) {
                textView.setText(item.getField_name());
            } else {
                colorAnimDone = false;
                textView.setTextWithColorAnim(item.getField_name(), animMode, SiftMediaInnerHolder.this);
            }
        }

        /**
         * Needs bindItem to have run first, since item is read here and the focus handler calls
         * this.
         */
        public boolean isItemSelected() {
            return item.isSelected();
        }

        public void setLighting(boolean lighting) {
            this.lighting = lighting;
        }

        public void selectItem(boolean setSelected, boolean isClick) {
            // Other items are cleared only when some holder was selected before; while
            // selectedHolder is null, flags already set on other items are left as they are.
            if(selectedHolder != null) {
                selectedHolder.textView.setTextColor(context.getResources().getColor(lighting ?
                        R.color.white : R.color.font_color_alpha_50));
                // Clears the flag on every item in the config, so after selecting, only this item
                // is marked.
                for (MediaFilterBean.DataBean.ConfigBean.ItemBean bean : config.getItem()) {
                    bean.setSelected(false);
                }
            }

            // Deselecting changes only this item and leaves selectedHolder pointing where it was.
            item.setSelected(setSelected);
            // Records the position even when deselecting.
            lastFocusPosition = getAdapterPosition();
            if (setSelected) {
                selectedHolder = this;
            }
            // Example: a click with lighting on gives white, because isClick is true. The same
            // click with lighting off after the animation finished gives selectedColor.
            if (lighting || !colorAnimDone) {
                textView.setTextColor(context.getResources().getColor((setSelected && !isClick) ?
                        selectedColor : R.color.white));
            } else {
                textView.setTextColor(context.getResources().getColor(setSelected ?
                        selectedColor : R.color.font_color_alpha_50));
            }
        }

        public void refreshColor(boolean lighting, boolean isClick) {
            // isClick forces selectedColor whatever the focus or lighting.
            if (isClick) {
                textView.setTextColor(context.getResources().getColor(selectedColor));
            } else if (lighting) {
                textView.setTextColor(context.getResources().getColor((item.isSelected()
                        && !itemView.isFocused()) ? selectedColor : R.color.white));
            } else {
                textView.setTextColor(context.getResources().getColor(item.isSelected() ?
                        selectedColor : R.color.font_color_alpha_50));
            }
        }

        @Override
        public void onColorAnimFinishCall(int selectedPos, boolean isAnimDone) {
            //动画执行完后animMode变回0
            colorAnimDone = true;
            // animMode is adapter-wide, so one finished animation turns off animation for every
            // later bind until setAnimMode is called again.
            animMode = 0;
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItemClickListener(RetrieveFilterFloorAdapter.OnItemListClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setAnimMode(int animMode) {
        this.animMode = animMode;
    }

    public void setItemSelectedListener(TvRecyclerView.OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }
}
