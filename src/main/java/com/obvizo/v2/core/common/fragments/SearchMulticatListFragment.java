/*
 * Base of a pager's list pages. It builds a root holding a content view for the subclass, an
 * under-navbar strip at the top and a centered progress bar, and it turns pull-to-refresh and
 * load-more into data manager requests. Answers come back on the main thread to the listener
 * methods that subclasses implement. mNextPage, set by those subclasses, is the page that
 * load-more asks for. The scroll listener is offered to lists that want the navbar to hide.
 */
package com.obvizo.v2.core.common.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obvizo.rentalsoutering.R;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Base of the lists of a subsection: a content view under the parent's navbar, with the bar's
 * backdrop (the under-navbar) and a progress bar; it loads pages for its swipe layout.
 */
public abstract class SearchMulticatListFragment extends Fragment implements IDataManager.OnItemsListener, SwipeRefreshLayout.OnRefreshListener {

    protected String mSectionId;
    protected int mSubsectionIndex;
    protected int mNavbarHeight;
    protected SettingsConstants.CategoryTemplate mCategoryTemplate;
    protected View mNavbar;
    protected View mUnderNavBarRef;
    protected View mFirstCell;
    protected boolean mNavbarDisparition;
    protected View mUnderNavbar;
    protected int mUnderNavbarHeight;
    protected boolean mUserScrolled;
    protected String mNextPage;
    private FrameLayout mContentView;
    private ProgressBar mProgressBar;

    /** Hides the navbar while the list scrolls down and shows it on the way up. */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Acts only when mNavbarDisparition is set, and then needs mNavbar. A zero dy changes
            // nothing, scrolling down hides the navbar and scrolling up shows it.
            if (mNavbarDisparition && dy != 0) {
                mNavbar.setVisibility(dy > 0 ? View.GONE : View.VISIBLE);
            }
        }
    };

    public SearchMulticatListFragment() {
    }

    public SearchMulticatListFragment(String sectionId, int subsectionIndex) {
        mSectionId = sectionId;
        mSubsectionIndex = subsectionIndex;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the container to be this page's ViewPager with its adapter set. If navbar_height
        // is 56 px and category_pager_height 32 px, three pages give an under-navbar of 88 px and
        // one page gives 56 px.
        mNavbarHeight = getResources().getDimensionPixelSize(R.dimen.navbar_height);
        // The under-navbar backs the navbar and, over several pages, their title strip.
        mUnderNavbarHeight = mNavbarHeight + (((ViewPager) container).getAdapter().getCount() > 1 ? getResources().getDimensionPixelSize(R.dimen.category_pager_height) : 0);
        mCategoryTemplate = Settings.getGbsettingsSectionsCategoryTemplate(mSectionId);
        FrameLayout root = new FrameLayout(getActivity());
        // Added first, the content view lies under both the under-navbar and the progress bar.
        mContentView = new FrameLayout(getActivity());
        root.addView(mContentView);
        mUnderNavbar = new View(getActivity());
        mUnderNavbar.setBackgroundColor(getResources().getColor(R.color.navbar_background));
        root.addView(mUnderNavbar, ViewGroup.LayoutParams.MATCH_PARENT, mUnderNavbarHeight);
        mProgressBar = new ProgressBar(getActivity());
        root.addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mFirstCell = new View(getActivity());
        return root;
    }

    public ViewGroup getContentView() {
        return mContentView;
    }

    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return mOnScrollListener;
    }

    /** Pull-to-refresh: the first page anew. */
    @Override
    public void onRefresh() {
        // Asks for the first page again; AbsBaseListFragment replaces its list with the answer.
        DataManager.instance().getItems(this, mSectionId, mSubsectionIndex, true);
    }

    /** Load-more: the page after the last one loaded. */
    public void onLoadMore() {
        // Uses the next page stored from the last answer. The swipe layout starts this only while
        // load-more is enabled, which is while mNextPage is non-null.
        DataManager.instance().getItems(this, mNextPage);
    }
}
