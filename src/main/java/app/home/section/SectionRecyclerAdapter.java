/*
 * Flattens sections, each with an optional header, its items and an optional footer, into one list
 * of RecyclerView positions. Subclasses describe the shape of each section through the abstract
 * methods. setupIndices counts the positions and fills parallel arrays that map each position to
 * its section, to its index within that section and to its header and footer flags. The arrays are
 * built lazily on first use and rebuilt whenever the registered SectionDataObserver sees any
 * change. SectionSpanSizeLookup reads the same arrays so that headers and footers fill a whole
 * grid row.
 */
package app.home.section;

import android.funsupport.v7.widget.GridLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import app.common.focus.recycler.BaseRecyclerAdapter;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;

public abstract class SectionRecyclerAdapter<H extends BaseViewHolder, VH extends BaseViewHolder, F extends BaseViewHolder> extends BaseRecyclerAdapter<BaseViewHolder>
{
    public static final String TAG = "RecyclerViewAdapter";
	public static final int TYPE_SECTION_HEADER = -1;
	/**
	 * getSectionFooterViewType returns this default footer type, and isSectionFooterViewType tests
	 * against it.
	 */
	public static final int TYPE_SECTION_FOOTER = -2;

	/**
	 * These arrays are indexed by adapter position and sized to count. positionForSection is
	 * indexed by section instead and holds the position of the section's first item, which comes
	 * after any header.
	 */
	public int[] sectionForPosition   = null;
	public int[] positionWithinSection= null;
	public int[] positionForSection 	 = null;
	public boolean[] isHeader 		 = null;
	public boolean[] isFooter     	 = null;
    /**
     * Total number of positions, and only setupIndices sets it, so getItemCount reports 0 until
     * the indices have been built.
     */
    public int count 				 = 0;

    public SectionRecyclerAdapter() 
    {
        super();
        // Any notify call on this adapter rebuilds the index arrays through this observer.
        registerAdapterDataObserver(new SectionDataObserver());
    }

	@Override
	public int getItemCount() 
	{
		return count;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) 
	{
		super.onAttachedToRecyclerView(recyclerView);
		// Builds the arrays if they don't exist yet, but never forces a rebuild.
		setupIndices(false);
	}

	@Override
	public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) 
	{
		Log.d(TAG, "onCreateViewHolder viewType:" + viewType);
		if (isSectionHeaderViewType(viewType)) 
		{
			return onCreateSectionHeaderViewHolder(parent, viewType);
		}
		else if(isSectionFooterViewType(viewType))
		{
			return onCreateSectionFooterViewHolder(parent, viewType);
		}
		else
		{
			return onCreateItemViewHolder(parent, viewType);
		}
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position)
	{
		final int sectionIndex = getSectionForPosition(position);
		final int itemIndex = getPositionWithInSection(position);
		if (isSectionHeaderPosition(position)) 
		{
			// The casts rely on the subclass creating holders of types H, F and VH for the
			// matching view types.
			onBindSectionHeaderViewHolder((H) holder, sectionIndex);
		}
		else if(isSectionFooterPosition(position))
		{
			onBindSectionFooterViewHolder((F) holder, sectionIndex);
		}
		else
		{
			onBindItemViewHolder((VH) holder, sectionIndex, itemIndex);
		}
	}

	@Override
	public int getItemViewType(int position) 
	{
		// Builds the arrays on first use if they are still null, so the lookups below have data.
		setupIndices(false);
		final int sectionIndex = getSectionForPosition(position);
		final int itemIndex = getPositionWithInSection(position);
		if (isSectionHeaderPosition(position)) 
		{
			return getSectionHeaderViewType(sectionIndex);
		}
		else if(isSectionFooterPosition(position))
		{
			return getSectionFooterViewType(sectionIndex);
		}
		else
		{
			return getSectionItemViewType(sectionIndex, itemIndex);
		}
	}

	public int getSectionFooterViewType(int section) 
	{
		return TYPE_SECTION_FOOTER;
	}
	
	public boolean isSectionFooterViewType(int viewType) 
	{
		return viewType == TYPE_SECTION_FOOTER;
	}
	
	public int getPositionForSection(int section) 
	{
		// These getters return 0 for a missing array or an index out of range instead of throwing;
		// for example, position -1 maps to section 0 and index 0.
		if(positionForSection == null || positionForSection.length == 0 || section < 0 || section >= positionForSection.length) return 0;
		return positionForSection[section];
	}
	
	public int getPositionWithInSection(int position) 
	{
		try
		{
			if(positionWithinSection == null || positionWithinSection.length == 0 || position < 0 || position >= positionWithinSection.length) return 0;
			return positionWithinSection[position];
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return 0;
	}
	
	public int getSectionForPosition(int position) 
	{
        if(sectionForPosition == null || sectionForPosition.length == 0 || position < 0 || position >= sectionForPosition.length) return 0;
		return sectionForPosition[position];
	}
	
	public boolean isSectionFooterPosition(int position) 
	{
        setupIndices(false);
		return isFooter[position];
	}
	
	public boolean isSectionHeaderPosition(int position) 
	{
        setupIndices(false);
		// Positions past the end of isHeader count as not being a header.
		return isHeader != null && position < isHeader.length ? isHeader[position] : false;
	}

    private void allocateAuxiliaryArrays(int count)
    {
        sectionForPosition = new int[count];
        positionWithinSection = new int[count];
        isHeader = new boolean[count];
        isFooter = new boolean[count];
    }

    /**
     * For example, a first section with a header and 3 items plus a second section with 2 items
     * and a footer gives (1+3+0)+(0+2+1)=7.
     */
    private int countItems()
    {
        int count = 0;
        final int sectionCount = getSectionCount();
        for (int i=0; i<sectionCount; ++i)
        {
            count += (hasHeaderInSection(i) ? 1 : 0)
                    + getItemCountForSection(i)
                    + (hasFooterInSection(i) ? 1 : 0);
        }
        return count;
    }

    // records for every adapter position its section, its index within the section and whether it is a header or footer
    private void precomputeIndices()
    {
        // With the example above, position 0 is the header of section 0 and positions 1 to 3 are
        // its items 0 to 2. Positions 4 and 5 are items 0 and 1 of section 1, position 6 is its
        // footer, and positionForSection becomes [1,4]. Headers and footers get index 0.
        int pos=0;
        final int sectionCount = getSectionCount();
        this.positionForSection = new int[sectionCount];
        for (int section=0; section<sectionCount; ++section)
        {
            if (hasHeaderInSection(section))
            {
                setPrecomputedItem(pos, true, false, section, 0);
                ++pos;
            }

            positionForSection[section] = pos;
            for (int index=0; index<getItemCountForSection(section); ++index)
            {
                setPrecomputedItem(pos, false, false, section, index);
                ++pos;
            }
            if (hasFooterInSection(section))
            {
                setPrecomputedItem(pos, false, true, section, 0);
                ++pos;
            }
        }
    }

    private void setPrecomputedItem(int pos, boolean sectionHeader, boolean sectionFooter, int section, int index)
    {
        this.isHeader[pos] = sectionHeader;
        this.isFooter[pos] = sectionFooter;
        this.sectionForPosition[pos] = section;
        this.positionWithinSection[pos] = index;
    }
    
    public void setupIndices(boolean forceUpdate) 
    {
        // count is reassigned before allocation, so all four position arrays share that size.
        if(forceUpdate || sectionForPosition == null) 
        {
            this.allocateAuxiliaryArrays(count = countItems());
            this.precomputeIndices();
        }
    }
    
    /**
     * Every kind of change triggers a full recount, and the range arguments are ignored.
     */
    public class SectionDataObserver extends RecyclerView.AdapterDataObserver 
    {
        public SectionDataObserver()
        {
            super();
        }

        @Override
        public void onChanged() 
        {
            setupIndices(true);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) 
        {
            setupIndices(true);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) 
        {
            setupIndices(true);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) 
        {
            setupIndices(true);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) 
        {
            setupIndices(true);
        }
    }

	public abstract int getSectionCount();
    public abstract Object getDataForSection(int sectionIndex);
    public abstract boolean hasHeaderInSection(int sectionIndex); 
    public abstract boolean hasFooterInSection(int sectionIndex);
    public abstract int getItemCountForSection(int sectionIndex);
    public abstract int getSectionHeaderViewType(int sectionIndex);
    public abstract int getSectionItemViewType(int sectionIndex, int itemIndex);
    /**
     * Span that each item takes in the grid, as read by SectionSpanSizeLookup.
     */
    public abstract int getSectionItemSpanSize(int sectionIndex, int itemIndex);
    /**
     * doCreateViewHolder uses this to route a view type to onCreateSectionHeaderViewHolder, so it
     * must recognize every type that getSectionHeaderViewType returns.
     */
    public abstract boolean isSectionHeaderViewType(int viewType);

    public abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);
    public abstract void onBindSectionHeaderViewHolder(H holder, int sectionIndex);
    public abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);
    public abstract void onBindSectionFooterViewHolder(F holder, int sectionIndex);
    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);
    public abstract void onBindItemViewHolder(VH holder, int sectionIndex, int itemIndex);

	public static class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
    {
        public SectionRecyclerAdapter<?, ?, ?> adapter = null;
		public GridLayoutManager layoutManager = null;
        public SectionSpanSizeLookup(SectionRecyclerAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager)
        {
            super();
            this.adapter = adapter;
            this.layoutManager = layoutManager;
        }

        @Override
        public int getSpanSize(int position) 
        {
            // Headers and footers get layoutManager.getSpanCount(), a full row, while items get
            // the span size the subclass chooses.
            if (adapter.isSectionHeaderPosition(position)
                    || adapter.isSectionFooterPosition(position)) 
            {
            	return layoutManager.getSpanCount();
            }
            return adapter.getSectionItemSpanSize(adapter.getSectionForPosition(position), adapter.getPositionWithInSection(position));
        }
    }
}
