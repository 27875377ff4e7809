/*
 * Shows a paged list of tweets under a profile banner cell, loading pages through DataManager and
 * moving the banner as the list scrolls. onCreateView works out the top margin from the navbar and
 * the subsection template, wires the swipe layout, adapter, click and scroll listeners, then asks
 * for the first page. itemsRetrieved and itemsNotRetrieved end the pending refresh or load-more;
 * on success the tweets are replaced or appended, handed to the adapter and the banner is filled
 * from the page infos. Scroll offsets are summed and passed to onListScroll, whose visibility flag
 * is what isHeaderVisible reports.
 */
package com.obvizo.v2.core.twitter.list.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obvizo.rentalsoutering.R;
import com.obvizo.v2.core.common.adapters.GBBaseAdapterConfigs;
import com.obvizo.v2.core.common.adapters.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.common.fragments.SearchMulticatListFragment;
import com.obvizo.v2.core.common.fragments.SimpleNavbarPagerFragment;
import com.obvizo.v2.core.common.indicators.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBRecyclerView;
import com.obvizo.v2.core.common.views.swiperefresh.SwipeRefreshLayout;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBTwitter;
import com.obvizo.v2.core.data.models.content.GBTwitterPageInfos;
import com.obvizo.v2.core.twitter.list.adapters.TwitterListPhotoRecyclerAdapter;
import com.obvizo.v2.core.twitter.list.views.TwitterListPhotoCoverCell;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.Collection;

public class TwitterListPhotoFragment extends SearchMulticatListFragment implements SwipeRefreshLayout.HeaderListener, TwitterListPhoto {

    private static final String TAG = TwitterListPhotoFragment.class.getSimpleName();

    /* Sections data */
    private GBRecyclerView mTweetsListView;
    private TwitterListPhotoRecyclerAdapter mTwitterListPhotoRecyclerAdapter;
    /**
     * One list instance for the fragment's life: it is cleared on a refresh or plain load,
     * appended to on load-more, and handed whole both to the adapter and to the detail intent.
     */
    private ArrayList<GBTwitter> mListTweets = new ArrayList<GBTwitter>(0);

    /* First cell data */
    private GBTwitterPageInfos mPageInfos;
    private TwitterListPhotoCoverCell mBannerFirstCell;

    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Starts true and changes only in onListScroll; returned by isHeaderVisible.
     */
    private boolean mVisible = true;

    private int screenWidth;
    /**
     * True when the banner sits at the very top under a transparent navbar; its height then
     * includes the top margin instead of being pushed down by it.
     */
    private boolean isFirstCellTop;
    private int firstCellHeight;
    /**
     * Navbar height plus the band height of the subsection template, e.g. a 56px navbar with a
     * 48px pager gives 104.
     */
    private int listTotalTopMargin;

    public TwitterListPhotoFragment(String pSectionId, int pSubsectionIndex) {
        super(pSectionId, pSubsectionIndex);
    }

    /**
     * Android recreates fragments through a public no-argument constructor.
     */
    public TwitterListPhotoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Attached to the content view, so the lookups on view below find the inflated children.
        inflater.inflate(R.layout.twitter_list_photo_fragment, getContentView(), true);

        mBannerFirstCell = (TwitterListPhotoCoverCell) view.findViewById(R.id.list_banner_cell);

        mBannerFirstCell.setClickable(true);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        isFirstCellTop = Utils.shouldFirstcellTopWithTransparency(mSectionId);
        firstCellHeight = getResources().getDimensionPixelSize(R.dimen.twitter_photo_cover_h);



        listTotalTopMargin = mNavbarHeight;
        // The band is counted only when subsections are enabled and there is more than one; any
        // other template adds nothing.
        if (Settings.getGbsettingsSectionsSubsectionsEnabled(mSectionId) && Settings.getGbsettingsSectionsSubsectionsCount(mSectionId) > 1)
        {
            if (mCategoryTemplate == SettingsConstants.CategoryTemplate.CIRCLEBAND)
            {
                listTotalTopMargin += getResources().getDimensionPixelSize(R.dimen.circleband_height);
            }
            else if (mCategoryTemplate == SettingsConstants.CategoryTemplate.PAGER)
            {
                listTotalTopMargin += getResources().getDimensionPixelSize(R.dimen.category_pager_height);
            }
            else if (mCategoryTemplate == SettingsConstants.CategoryTemplate.DROPDOWN)
            {
                listTotalTopMargin += getResources().getDimensionPixelSize(R.dimen.categorie_dropdown_top_container_height);
            }
        }

        // Throws ClassCastException unless the parent is a SimpleNavbarPagerFragment. The navbar
        // counts as disappearing only for the HIDE effect.
        mNavbar = ((SimpleNavbarPagerFragment) getParentFragment()).mNavbar;
        mUnderNavBarRef = mFirstCell;
        mNavbarDisparition = ((SimpleNavbarPagerFragment) getParentFragment()).mNavBarEffect == SettingsConstants.NavbarEffect.HIDE;

        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        mSwipeLayout.initUI(mSectionId, mCategoryTemplate, Settings.getGbsettingsNavbarPulltorefresh(), Settings.getGbsettingsLoadmoreTextcolor());

        mSwipeLayout.setCallbacks(this);
        mSwipeLayout.setHeaderListener(this);

        mTweetsListView = (GBRecyclerView) view.findViewById(R.id.list);

        UiUtils.reinitRecyclerView(mTweetsListView);

        // In top mode getFirstCellHeight already holds the margin; otherwise the under-navbar
        // height is added, e.g. 200 + 40 = 240.
        GBBaseAdapterConfigs configs = new GBBaseAdapterConfigs.Builder(this)
        .setCustomFirstCellHeight(isFirstCellTop ? this.getFirstCellHeight() : this.getFirstCellHeight() + mUnderNavbarHeight)
        .setFirstCell(mFirstCell)
        .build();

        mTwitterListPhotoRecyclerAdapter = new TwitterListPhotoRecyclerAdapter(getActivity(), configs, mSectionId);

        mTweetsListView.setAdapter(mTwitterListPhotoRecyclerAdapter);

        mTwitterListPhotoRecyclerAdapter.setOnClickRecyclerAdapterViewListener(new GBBaseRecyclerAdapter.OnClickRecyclerAdapterViewListener() {

            @Override
            public void onItemClick(View view, GBRecyclerViewIndicator viewIndicator, int listIndicatorPosition) {
                // Negative positions are ignored; the whole list and the index go to the detail
                // screen.
                if (listIndicatorPosition >= 0) {
                    Intent intent = NavigationAndDetailsFactory.createTweetDetailIntent(mSectionId, getmListTweets(), listIndicatorPosition, getActivity());
                    startActivity(intent);
                    NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
                }
            }
        });

        mTweetsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Running sum of dy, reset to 0 each time onCreateView builds a new listener.
            int scrollY = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mUserScrolled = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Offsets are summed only once a drag has set mUserScrolled; moves before that are
                // not added.
                if (mUserScrolled) {
                    scrollY += dy;
                    GBLog.d("SCROLLDEBUG", String.format("scrollY = %d, dY = %d",scrollY,dy));
                    onListScroll(scrollY);
                    getOnScrollListener().onScrolled(recyclerView, dx, dy);
                }
            }
        });

        // Hidden again by whichever result handler runs.
        showProgressBar();
        DataManager.instance().getItems(this, mSectionId, mSubsectionIndex, true);

        mUnderNavbar.setVisibility(Utils.shouldFirstcellTopWithTransparency(mSectionId) ? View.GONE : View.VISIBLE);

        return view;
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer container) {

        hideProgressBar();

        GBLog.i(TAG, "itemsRetrieved");
        // Throws ClassCastException if the infos are not GBTwitterPageInfos.
        setmPageInfos((GBTwitterPageInfos) container.infos);
        // A refresh clears and refills, load-more keeps the old tweets and appends, and a plain
        // load replaces them.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
            getmListTweets().clear();
        } else if (mSwipeLayout.isLoadingMore()) {
            mSwipeLayout.setLoadingMore(false);

        } else {
            getmListTweets().clear();
        }
        mNextPage = container.nextPage;
        // A null next page turns load-more off.
        mSwipeLayout.setLoadMoreEnabled(mNextPage != null);

        // The cast turns the container's item collection into a typed one. An item that is not a
        // GBTwitter fails only when it is read.
        getmListTweets().addAll((Collection<? extends GBTwitter>) container.items);
        // The whole accumulated list is passed, not just the new page.
        mTwitterListPhotoRecyclerAdapter.addListData(getmListTweets(), true);

        // The banner is rebuilt and re-laid out after every page, including load-more pages.
        initFirstCell();
    }

    private void initFirstCell() {

        GBLog.i(TAG, "initFirstCell");
        int mUsernameColor = Settings.getGbsettingsSectionsBannertitlefontColor(mSectionId);
        int mUsernameSize = Settings.getGbsettingsSectionsBannertitlefontSize(mSectionId);
        Typeface mUsernameTypeface = DataManager.instance().getTypeface(Settings.getGbsettingsSectionsBannertitlefontUrl(mSectionId));

        int mDescriptionColor = Settings.getGbsettingsSectionsBannersubtitlefontColor(mSectionId);
        int mDescriptionSize = Settings.getGbsettingsSectionsBannersubtitlefontSize(mSectionId);
        Typeface mDescriptionTypeface = DataManager.instance().getTypeface(Settings.getGbsettingsSectionsBannersubtitlefontUrl(mSectionId));

        int mProfileBackgroundColor = Settings.getGbsettingsSectionsBannerbackgroundcolor(mSectionId);

        Typeface mInfosTypeFace = DataManager.instance().getTypeface(Settings.getGbsettingsSectionsBannerinfosfontUrl(mSectionId));
        int mInfosTextColor = Settings.getGbsettingsSectionsBannerinfosfontColor(mSectionId);
        int mInfosTextSize = Settings.getGbsettingsSectionsBannerinfosfontSize(mSectionId);
        // The unfilled follow button is transparent and its border and text share the off color.
        int mFollowBackgroundColor = Color.TRANSPARENT;
        int mFollowTextColor = Settings.getGbsettingsSectionsFollowbuttoncoloroff(mSectionId);
        int mFollowingBackgroundColor = Settings.getGbsettingsSectionsFollowbuttonfillcolor(mSectionId);
        int mFollowingTextColor = Settings.getGbsettingsSectionsFollowbuttoncoloron(mSectionId);
        int mFollowBorderColor = Settings.getGbsettingsSectionsFollowbuttoncoloroff(mSectionId);
        float mProfileCornerRadius = Settings.getGbsettingsSectionsProfilepicradius(mSectionId);

        // Without page infos the banner content is left as it was, but the layout below is still
        // applied.
        if (getmPageInfos() != null)
        {
            mBannerFirstCell.initUI(getActivity(), getmPageInfos().getBannerImage(), getmPageInfos().getLargethumbnail(), getmPageInfos().getFullName(), mUsernameColor, mUsernameTypeface,
                    mUsernameSize, getmPageInfos().getBio(), mDescriptionColor, mDescriptionTypeface, mDescriptionSize, getmPageInfos().getNbTweets(), getmPageInfos().getNbFollowers(), getmPageInfos().getNbFollowing(),
                    mInfosTextColor, mInfosTypeFace, mInfosTextSize, mFollowBorderColor, mFollowBackgroundColor, mFollowTextColor, mFollowingBackgroundColor, mFollowingTextColor, mProfileCornerRadius,
                    mProfileBackgroundColor, getmPageInfos().getScreenName(), getmPageInfos().getUserId(), mSectionId);
        }

        // Top margin
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBannerFirstCell.getLayoutParams();
        // Top mode: height is margin plus cover with no margin, and the spacer's minimum height
        // pushes the content below the navbar by the same margin, e.g. margin 104 and cover 200
        // give height 304 and a 104 spacer. Otherwise height 200 with a 104 top margin and no
        // spacer.
        params.height = this.getFirstCellHeight();
        params.setMargins(0, isFirstCellTop ? 0 : listTotalTopMargin, 0, 0);
        mBannerFirstCell.setLayoutParams(params);

        mBannerFirstCell.getTopViewSpacing().setMinimumHeight(isFirstCellTop ? listTotalTopMargin : 0);
    }

    @Override
    public void itemsNotRetrieved() {
        hideProgressBar();
        GBLog.i(TAG, "itemsNotRetrieved");
        // A failure only ends the pending indicator; the list and banner stay as they were.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        } else if (mSwipeLayout.isLoadingMore()) {
            mSwipeLayout.setLoadingMore(false);
        }
    }

    public ArrayList<GBTwitter> getmListTweets() {
        return mListTweets;
    }

    public GBTwitterPageInfos getmPageInfos() {
        return mPageInfos;
    }

    @Override
    public View getFirstCell() {
        return mFirstCell;
    }

    @Override
    public TwitterListPhotoCoverCell getTwitterListPhotoCoverCell() {
        return mBannerFirstCell;
    }

    public void setmPageInfos(GBTwitterPageInfos pageInfos) {
        mPageInfos = pageInfos;
    }

    /**
     * Lays the banner out directly from the summed offset. With margin m and height h, it is
     * hidden once scrollY reaches h + m. Before that its top is m - scrollY/4 (integer division,
     * so it rises at a quarter of the scroll speed) and its bottom is m + h - scrollY. E.g. m 104,
     * h 200, scrollY 100: top 79, bottom 204; hidden from 304.
     */
    public void onListScroll(int scrollY) {

        int curCellmarginTop = 0;

        // In top mode the margin is already inside the height, so it is not added again.
        if (!isFirstCellTop) {
            curCellmarginTop = listTotalTopMargin;
        }
        if (  scrollY >=  getFirstCellHeight() + curCellmarginTop ) {
            mBannerFirstCell.setVisibility(View.INVISIBLE);
            mVisible = false;
        } else
        {
            mBannerFirstCell.setVisibility(View.VISIBLE);
            int bottom = -scrollY + getFirstCellHeight() + curCellmarginTop;
            mBannerFirstCell.layout(0, curCellmarginTop  - scrollY / 4, screenWidth, bottom );
            // The banner counts as visible only up to scrollY equal to its height, so at 250 in
            // the example it is drawn but reported hidden.
            mVisible = scrollY <= getFirstCellHeight();
        }
    }

    @Override
    public boolean isHeaderVisible() {
        return mVisible;
    }

    public int getFirstCellHeight() {
        // Top mode makes the banner taller by the margin so its content can clear the navbar.
        return isFirstCellTop ? listTotalTopMargin + firstCellHeight : firstCellHeight;
    }

}
