/*
 * Lays out a sectioned waterfall page: each section is one row of mData, with an optional title
 * header and items arranged by the template that TemplateRegistry holds for the row's template
 * style. Item counts, view types and span sizes all come from that template, and no section has a
 * footer. On the HOME page, liked rows of WaterfallRowObject are shown rotated: a per-channel
 * index from ChannelRotation shifts which items appear. The template's last slot then becomes a
 * "changelike" item holding four items.
 */
package app.rank.tab;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.ChannelRotation;
import app.home.section.SectionRecyclerAdapter;
import app.home.section.TemplateRegistry;
import app.waterfall.holder.FloorTitleHolder;
import app.waterfall.holder.MediaViewHolder;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.base.bean.IWaterfallDataObject;
import tv.fun.orange.base.bean.IWaterfallRowObject;
import tv.fun.orange.base.bean.WaterfallRowObject;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.waterfall.item.WaterfallItemFactory;

public class WaterfallSectionAdapter<WaterfallData extends IWaterfallDataObject<WaterfallRow>, WaterfallRow extends IWaterfallRowObject<WatefallItem>, WatefallItem>
        extends SectionRecyclerAdapter<MediaViewHolder, MediaViewHolder, BaseViewHolder> {

    /**
     * Null until setData is called. getSectionCount reports 0 sections in that state.
     */
    public WaterfallData mData;
    public Class<WaterfallData> mWaterfallDataClassType;
    /**
     * Both class tokens are used at runtime. The data class checks the cast in setData, and the
     * item class lets fillPlaceholders pad rows.
     */
    public Class<WatefallItem> mWaterfallItemClassType;
    /**
     * Only HOME turns on the rotation branch in onBindItemViewHolder.
     */
    public MediaConstant.PageType mWaterfallPageType = MediaConstant.PageType.COMMON;
    public Activity mAttachedActivity;
    public Fragment mAttachedFragment;
    public String mTabTitle;
    public String mTabType;

    public MediaConstant.PageType getmWaterfallPageType() {
        return mWaterfallPageType;
    }

    public void setData(Object data) {
        // Class.cast throws ClassCastException for an object of another type. A null argument
        // passes through and clears the data.
        this.mData = mWaterfallDataClassType.cast(data);
    }

    public WaterfallSectionAdapter(Activity activity, Class<WaterfallData> clazz, Class<WatefallItem> clazzItem) {
        this.mAttachedActivity = activity;
        mWaterfallDataClassType = clazz;
        mWaterfallItemClassType = clazzItem;
    }

    public WaterfallSectionAdapter(Fragment attachedFragment, Class<WaterfallData> clazz, Class<WatefallItem> clazzItem) {
        this.mAttachedFragment = attachedFragment;
        mWaterfallDataClassType = clazz;
        mWaterfallItemClassType = clazzItem;
    }

    @Override
    public MediaViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        if (mAttachedActivity != null) {
            return WaterfallItemFactory.INSTANCE.getItem(mAttachedActivity, viewType, parent);
        }
        return WaterfallItemFactory.INSTANCE.getItem(mAttachedFragment, viewType, parent);
    }

    @Override
    public MediaViewHolder onCreateItemViewHolder(ViewGroup parent, int itemViewType) {
        if (mAttachedActivity != null) {
            return WaterfallItemFactory.INSTANCE.getItem(mAttachedActivity, itemViewType, parent);
        }
        return WaterfallItemFactory.INSTANCE.getItem(mAttachedFragment, itemViewType, parent);
    }

    @Override
    public BaseViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int itemViewType) {
        // Never needed, because hasFooterInSection returns false for every section.
        return null;
    }

    @Override
    public void onBindSectionHeaderViewHolder(MediaViewHolder itemViewHolder, int sectionIndex) {

        // Assumes the row exists. hasHeaderInSection only reports a header for non-null rows.
        WaterfallRow rowData = getDataForSection(sectionIndex);
        itemViewHolder.bind(rowData.getRowTitle());

        if (itemViewHolder instanceof FloorTitleHolder) {
            ((FloorTitleHolder) itemViewHolder).setTitleImage(rowData.getRowImg());
            ((FloorTitleHolder) itemViewHolder).setIconText(rowData.getRowIcon());
        }
    }

    @Override
    public void onBindSectionFooterViewHolder(BaseViewHolder itemViewHolder, int sectionIndex) {

    }

    @Override
    public void onBindItemViewHolder(MediaViewHolder itemViewHolder, int sectionIndex, int position) {
        WaterfallRow rowData = getDataForSection(sectionIndex);
        TemplateRegistry.BaseTemplate template = null;
        // Templates are looked up in the static registry by style, so rows sharing a style share
        // one template object, including its current size.
        template = TemplateRegistry.templates.get(rowData.getTemplateStyle());

        itemViewHolder.setCornerTag(rowData.getTemplateStyle());
        itemViewHolder.setPageName(rowData.getRowName());
        itemViewHolder.setSourceType(position);
        itemViewHolder.setPosition(sectionIndex);
        // getSize reflects the last setSize or fillPlaceholders call made for this style in
        // getItemCountForSection.
        itemViewHolder.setItemStyle(template.getSize());
        itemViewHolder.setPageType(mWaterfallPageType);
        itemViewHolder.setExtraText(mTabType);

        // Paging is applied before the data is bound.
        template.applyPaging(itemViewHolder, position);
        if (mWaterfallPageType == MediaConstant.PageType.HOME && rowData.isLiked() && rowData instanceof WaterfallRowObject) {
            //处理为你推荐的展现
            String channel_id = ((WaterfallRowObject) rowData).getChannel_id();
            // The channel id is derived from the row URL once and cached on the row, so later
            // binds skip this lookup.
            if (TextUtils.isEmpty(channel_id)) {
                String url = ((WaterfallRowObject) rowData).getUrl();
                channel_id = ChannelRotation.getChannelId(url);
                ((WaterfallRowObject) rowData).setChannel_id(channel_id);
            }
            // One subtraction wraps the stored index, so it lands in range only when it is below
            // twice the row length. Example: len 10, stored index 12 becomes 2 and is saved back.
            // Position 3 then shows item 5, and position 9 gives 11, which wraps to 1.
            int len = rowData.getRowData().size();
            int random = ChannelRotation.getRotationIndex(channel_id);
            if (random >= len) {
                random = random - len;
                ChannelRotation.setRotationIndex(channel_id, random);
            }

            int finalPos = random + position;
            if (finalPos >= len) {
                finalPos -= len;
            }
            // The template's last slot shows the change item, carrying four consecutive items from
            // finalPos with wrap-around. For len 10 and finalPos 8, it holds items 8, 9, 0 and 1.
            if (position == template.getSize() - 1) {
                //换一换
                MediaExtend changeItem = new MediaExtend();
                changeItem.setAction_template("changelike");
                changeItem.setName("换一换");
                ArrayList items = new ArrayList();
                for (int i = 0; i < 4; i++) {
                    int ii = finalPos + i;
                    if (ii >= len) {
                        ii = ii - len;
                    }
                    items.add((MediaExtend) rowData.getRowData().get(ii));
                }
                changeItem.setItems(items);
                itemViewHolder.bind(changeItem);
            } else {
                itemViewHolder.bind(rowData.getRowData().get(finalPos));
            }
        } else {
            // Every row outside the HOME liked rotation is bound by its template.
            template.bindRow(itemViewHolder, position, rowData);
        }
    }

    @Override
    public boolean hasHeaderInSection(int sectionIndex) {
        WaterfallRow rowData = getDataForSection(sectionIndex);
        if (rowData == null) {
            return false;
        }
        // A header shows when the row has either a non-empty title or a non-empty image.
        return !TextUtils.isEmpty(rowData.getRowTitle())
                || !TextUtils.isEmpty(rowData.getRowImg())
                ;
    }

    @Override
    public boolean hasFooterInSection(int sectionIndex) {
        return false;
    }

    @Override
    public WaterfallRow getDataForSection(int sectionIndex) {
        // Requires setData to have been called, because mData is used without a null check.
        return mData.getRowData(sectionIndex);
    }


    @Override
    public boolean isSectionHeaderViewType(int viewType) {
        return viewType == MediaViewHolder.ITEM_TYPE_TITLE;
    }

    @Override
    public int getSectionCount() {
        return mData != null ? mData.getRowCount() : 0;
    }

    @Override
    public int getItemCountForSection(int sectionIndex) {

        WaterfallRow section = getDataForSection(sectionIndex);
        if (section == null) {
            return 0;
        }
        // Rows with no registered template report 0 items, so no item of theirs is created or
        // bound.
        TemplateRegistry.BaseTemplate template = TemplateRegistry.templates.get(section.getTemplateStyle());
        if (template != null) {
            // A full-load template is resized to the whole row. Any other template is padded
            // through fillPlaceholders. An exception there is only printed, and the template keeps
            // its previous size.
            if(template.isFullLoad()) {
                template.setSize(section.getRowData().size());//把每一行的给到行数
            } else {
                try {
                    template.fillPlaceholders(section.getRowData(), mWaterfallItemClassType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return template.getSize();
        } else {
            return 0;
        }
    }

    @Override
    public int getSectionHeaderViewType(int sectionIndex) {
        // Every header uses ITEM_TYPE_TITLE, which is the one type that isSectionHeaderViewType
        // accepts.
        return MediaViewHolder.ITEM_TYPE_TITLE;
    }

    //get template style
    //get template span count
    @Override
    public int getSectionItemSpanSize(int sectionIndex, int itemIndex) {
        // Neither the row nor its template is checked for null here.
        WaterfallRow section = getDataForSection(sectionIndex);
        TemplateRegistry.BaseTemplate template = TemplateRegistry.templates.get(section.getTemplateStyle());
        return template.getSpanCount(itemIndex);
    }

    @Override
    public int getSectionItemViewType(int sectionIndex, int position) {
        WaterfallRow section = getDataForSection(sectionIndex);
        TemplateRegistry.BaseTemplate template = TemplateRegistry.templates.get(section.getTemplateStyle());
        // The template's layout id doubles as the view type and is passed to WaterfallItemFactory
        // in onCreateItemViewHolder.
        return template.getLayoutId(position);
    }

    /**
     * Affects only binds made after this call. Rows already on screen keep the page type they were
     * bound with.
     */
    public void setWaterfallPageType(MediaConstant.PageType waterfallPageType) {
        this.mWaterfallPageType = waterfallPageType;
    }

    public void setTabTitle(String title) {
        mTabTitle = title;
    }

    public void setTabType(String tabType) {
        mTabType = tabType;
    }
}
