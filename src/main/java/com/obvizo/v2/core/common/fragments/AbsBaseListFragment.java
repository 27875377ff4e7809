/*
 * Builds a pull-to-refresh list inside the base fragment's content view and asks the data manager
 * for the subsection's first page. Every loaded item is kept in one list, handed whole to the
 * adapter. The data manager answers through itemsRetrieved or itemsNotRetrieved, which end the
 * progress bar and the swipe layout's refreshing or loading-more state. Subclasses make the
 * adapter and handle clicks on cells.
 */
package com.obvizo.v2.core.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.rentalsoutering.R;
import com.obvizo.v2.core.common.adapters.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.common.indicators.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBRecyclerView;
import com.obvizo.v2.core.common.views.swiperefresh.SwipeRefreshLayout;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic list of a subsection: the items of its feed, with refresh and load-more.
 */
public abstract class AbsBaseListFragment extends SearchMulticatListFragment {

    /** No search bar is shown over these lists. */
    protected boolean mSearchEnabled = false;
    /**
     * All items loaded so far, in page order; the adapter gets the whole list on each answer.
     */
    private final List<Object> mItemsList = new ArrayList<>();
    private SwipeRefreshLayout mSwipeLayout;
    private GBBaseRecyclerAdapter mAdapter;

    public AbsBaseListFragment() {
    }

    public AbsBaseListFragment(String sectionId, int subsectionIndex) {
        super(sectionId, subsectionIndex);
    }

    protected abstract GBBaseRecyclerAdapter generateAdapter(SearchMulticatListFragment fragment, String sectionId);

    protected abstract void processOnCellClick(View view, GBRecyclerViewIndicator viewIndicator, int position);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first: it builds the content view and sets mUnderNavbarHeight, which the list's
        // top padding uses.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mSwipeLayout = new SwipeRefreshLayout(getActivity(), null);
        GBRecyclerView list = new GBRecyclerView(getActivity(), null);
        list.setId(R.id.list);
        list.setPadding(0, mUnderNavbarHeight, 0, 0);
        // The padding reserves room under the navbar, and without clipping the rows scroll up
        // behind it.
        list.setClipToPadding(false);
        mSwipeLayout.addView(list);
        getContentView().addView(mSwipeLayout);
        mSwipeLayout.initUI(mSectionId, mCategoryTemplate, Settings.getGbsettingsNavbarPulltorefresh(), Settings.getGbsettingsLoadmoreTextcolor());
        // setCallbacks finds the list by R.id.list, so the list must already be inside the swipe
        // layout.
        mSwipeLayout.setCallbacks(this);
        UiUtils.reinitRecyclerView(list);
        mAdapter = generateAdapter(this, mSectionId);
        mAdapter.setOnClickRecyclerAdapterViewListener(new GBBaseRecyclerAdapter.OnClickRecyclerAdapterViewListener() {
            @Override
            public void onItemClick(View view, GBRecyclerViewIndicator viewIndicator, int position) {
                processOnCellClick(view, viewIndicator, position);
            }
        });
        list.setAdapter(mAdapter);
        // The progress bar stays until the first answer arrives, good or bad.
        showProgressBar();
        DataManager.instance().getItems(this, mSectionId, mSubsectionIndex, true);
        return v;
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer container) {
        hideProgressBar();
        // A load-more page is appended; the first page and a refresh replace the list.
        if (mSwipeLayout.isLoadingMore()) {
            mSwipeLayout.setLoadingMore(false);
        } else {
            mSwipeLayout.setRefreshing(false);
            mItemsList.clear();
        }
        // Load-more stays enabled only while the page names a next one, so the last page ends it.
        mNextPage = container.nextPage;
        mSwipeLayout.setLoadMoreEnabled(mNextPage != null);
        mItemsList.addAll(container.items);
        // For example, a first page of 20 and a load-more page of 20 leave 40 items, all passed
        // again with the adapter's list cleared first.
        mAdapter.addListData(mItemsList, true);
    }

    @Override
    public void itemsNotRetrieved() {
        // mNextPage is left as it was, so reaching the list's end again retries the same page.
        hideProgressBar();
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setLoadingMore(false);
    }

    public List<Object> getmItemsList() {
        return mItemsList;
    }

    /** The section's margins around the list. */
    public void setTemplateMargins(int left, int top, int right, int bottom) {
        ((ViewGroup.MarginLayoutParams) mSwipeLayout.getLayoutParams()).setMargins(left, top, right, bottom);
        mSwipeLayout.requestLayout();
    }
}
