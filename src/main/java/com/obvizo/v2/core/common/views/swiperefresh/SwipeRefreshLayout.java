/*
 * Extends the support pull-to-refresh layout with a load-more text and state. Scrolling the list
 * to its end sets the loading state and asks the fragment for the next page, and the fragment
 * clears the state when its answer arrives. initUI must run before layout or scrolling, as both
 * use the load-more view.
 */
package com.obvizo.v2.core.common.views.swiperefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obvizo.rentalsoutering.R;
import com.obvizo.v2.core.common.fragments.SearchMulticatListFragment;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Pull-to-refresh around a list (@id/list), with load-more once the list has reached its end.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public interface HeaderListener {
        boolean isHeaderVisible();
    }

    private HeaderListener mHeaderListener;
    private TextView mLoadMoreView;
    private boolean mLoadMoreEnabled;
    /**
     * True from the request for a next page until the fragment's answer or failure clears it.
     */
    private boolean mLoadingMore;

    public SwipeRefreshLayout(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public void initUI(String sectionId, SettingsConstants.CategoryTemplate categoryTemplate, boolean pullToRefresh, int loadMoreTextColor) {
        // A false pullToRefresh disables the pull gesture; load-more still works.
        setEnabled(pullToRefresh);
        mLoadMoreView = new TextView(getContext());
        mLoadMoreView.setText(R.string.loading_more);
        mLoadMoreView.setTextColor(loadMoreTextColor);
        mLoadMoreView.setGravity(Gravity.CENTER);
        mLoadMoreView.setPadding(0, 24, 0, 24);
        // Hidden until a load-more request starts.
        mLoadMoreView.setVisibility(GONE);
        addView(mLoadMoreView);
    }

    /** A pull refreshes the fragment; the list's end loads its next page while load-more is enabled. */
    public void setCallbacks(final SearchMulticatListFragment fragment) {
        // The list with R.id.list must already be a child, since it is found here to attach the
        // end-of-list listener.
        setOnRefreshListener(fragment);
        ((RecyclerView) findViewById(R.id.list)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // A false canScrollVertically(1) means the list can't scroll further down. The
                // flags keep one request pending at a time and none during a refresh.
                if (mLoadMoreEnabled && !mLoadingMore && !isRefreshing() && !list.canScrollVertically(1)) {
                    // Set before the request, so the answer sees isLoadingMore and appends rather
                    // than replaces.
                    setLoadingMore(true);
                    fragment.onLoadMore();
                }
            }
        });
    }

    public void setHeaderListener(HeaderListener headerListener) {
        mHeaderListener = headerListener;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        mLoadingMore = loadingMore;
        mLoadMoreView.setVisibility(loadingMore ? VISIBLE : GONE);
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        mLoadMoreEnabled = loadMoreEnabled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The base class lays out the list alone: the load-more text sits at the bottom, over it.
        mLoadMoreView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mLoadMoreView.layout(0, getHeight() - mLoadMoreView.getMeasuredHeight(), getWidth(), getHeight());
    }
}
