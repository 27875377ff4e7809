/*
 * Shows a list of indicator rows, preceded by one first cell when the configs hold a view for it.
 * Rows are the positions after the first cell: with a first cell, position p is indicator p − 1.
 * Indicators make and bind their own cells. Every row reports clicks, with its indicator and
 * index, to the one listener the owner sets.
 */
package com.obvizo.v2.core.common.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.v2.core.common.fragments.SearchMulticatListFragment;
import com.obvizo.v2.core.common.indicators.GBRecyclerViewIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter of indicators, after the configs' first cell when there is one.
 */
public abstract class GBBaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum GBRecyclerLayoutManagerType { LINEAR_LAYOUT }

    public interface OnClickRecyclerAdapterViewListener {
        /** position is the indicator's index in the list; negative for the first cell. */
        void onItemClick(View view, GBRecyclerViewIndicator viewIndicator, int position);
    }

    private static final int TYPE_FIRST_CELL = 0;
    private static final int TYPE_INDICATOR = 1;

    protected final Context mContext;
    protected final String mSectionId;
    private final GBBaseAdapterConfigs mConfigs;
    /**
     * Changes only through addGBListIndicators, which either appends or replaces.
     */
    private final List<GBRecyclerViewIndicator> mListIndicators = new ArrayList<>();
    private OnClickRecyclerAdapterViewListener mOnClickListener;

    public GBBaseRecyclerAdapter(Context c, GBBaseAdapterConfigs configs, String sectionId) {
        mContext = c;
        mConfigs = configs;
        mSectionId = sectionId;
    }

    public GBBaseRecyclerAdapter(SearchMulticatListFragment fragment, String sectionId) {
        // Configs from a bare builder hold no first cell and a height of zero, so this adapter
        // shows indicator rows only.
        this(fragment.getActivity(), new GBBaseAdapterConfigs.Builder(fragment).build(), sectionId);
    }

    public abstract void addListData(List<T> listData, boolean cleanListBefore);

    public abstract GBRecyclerLayoutManagerType getLayoutManagerType();

    public abstract int getGBColumnsCount();

    public void addGBListIndicators(List<GBRecyclerViewIndicator> listIndicators, boolean cleanListBefore) {
        if (cleanListBefore) {
            mListIndicators.clear();
        }
        mListIndicators.addAll(listIndicators);
        // Redraws all rows, whether the list was replaced or appended to.
        notifyDataSetChanged();
    }

    public void setOnClickRecyclerAdapterViewListener(OnClickRecyclerAdapterViewListener listener) {
        mOnClickListener = listener;
    }

    private int getFirstCellCount() {
        // Either 0 or 1: the offset between adapter positions and indicator indexes.
        return mConfigs.getmFirstCell() != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return getFirstCellCount() + mListIndicators.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the first cell, and only when that cell exists.
        return position < getFirstCellCount() ? TYPE_FIRST_CELL : TYPE_INDICATOR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FIRST_CELL) {
            view = mConfigs.getmFirstCell();
            // The one first-cell view is shared and given full width at the configured height.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, mConfigs.getmCustomFirstCellHeight()));
        } else {
            // All rows of a list are of one kind: any indicator makes their cell.
            view = mListIndicators.get(0).createCell(mContext);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With a first cell and 3 indicators, position 0 gives index −1 and no indicator, and
        // position 2 gives index 1.
        final int index = position - getFirstCellCount();
        final GBRecyclerViewIndicator indicator = index < 0 ? null : mListIndicators.get(index);
        if (indicator != null) {
            indicator.bindCell(holder.itemView, mSectionId);
        }
        // Set on every bind because holders are recycled. The captured index and indicator belong
        // to the row bound now, so a recycled view reports its new row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(v, indicator, index);
                }
            }
        });
    }
}
