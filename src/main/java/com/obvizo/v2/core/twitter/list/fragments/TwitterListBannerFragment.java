/*
 * Shows a Twitter profile's tweets in a recycler list beneath a banner cell that carries the
 * profile picture, name, tweet and follower counts and a follow button, all styled from
 * per-section settings. onCreateView sizes the banner from the navbar and category bar heights,
 * wires the swipe layout and adapter, and asks DataManager for the first page. Results come back
 * through itemsRetrieved or itemsNotRetrieved, which stop the spinners and either replace or
 * append to the shared tweet list before the banner is rebuilt. A scroll listener feeds the summed
 * user scroll offset to onListScroll, which slides and shrinks the banner and sets the flag
 * returned by isHeaderVisible.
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
import com.obvizo.v2.core.twitter.list.adapters.TwitterListBannerRecyclerAdapter;
import com.obvizo.v2.core.twitter.list.views.TwitterListBannerCoverCell;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 
 * Fragment used to display tweets
 *
 */
public class TwitterListBannerFragment extends SearchMulticatListFragment implements SwipeRefreshLayout.HeaderListener {

    private final static String TAG = TwitterListBannerFragment.class.getSimpleName();

    /**
     * Tweets shown so far; itemsRetrieved clears it on an initial load or refresh and appends to
     * it on load-more, and this same list object is given to the adapter and to the tweet detail
     * intent.
     */
    private ArrayList<GBTwitter> mListTweets = new ArrayList<GBTwitter>(0);
    /**
     * Profile data from the latest successful load; it is null until then, which makes
     * initFirstCell build an empty, collapsed banner.
     */
    private GBTwitterPageInfos mPageInfos;
    /**
     * Vertical space in pixels above the list: the navbar height plus the category bar height when
     * a category bar is shown.
     */
    private int listTotalTopMargin;

    //Header
    private TwitterListBannerCoverCell firstCell;

    private SwipeRefreshLayout mSwipeLayout;
    private GBRecyclerView mTweetsList;

    private TwitterListBannerRecyclerAdapter mTwitterListBannerRecyclerAdapter;

    public TwitterListBannerFragment(String pSectionId, int pSubsectionIndex) {
        super(pSectionId, pSubsectionIndex);
    }

    public TwitterListBannerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The banner cell and the list looked up below come from this layout, inflated into the
        // superclass content view inside v.
        inflater.inflate(R.layout.twitter_list_banner_fragment, getContentView(), true);

        isFirstCellTop        = Utils.shouldFirstcellTopWithTransparency(mSectionId);
        firstCell             = (TwitterListBannerCoverCell) v.findViewById(R.id.list_banner_cell);
        firstCell.setClickable(true);
        
        listTotalTopMargin    = mNavbarHeight;

        // The category bar adds height only when subsections are enabled and there are at least
        // two of them; a template other than the three handled here adds nothing.
        if(Settings.getGbsettingsSectionsSubsectionsEnabled(mSectionId)){
            // Check if subsection is enabled for this section
            if (Settings.getGbsettingsSectionsSubsectionsCount(mSectionId) > 1){ // Check if subsection is enabled and if the number of cats is > 1 (no need cats if only one)
                if(mCategoryTemplate == SettingsConstants.CategoryTemplate.CIRCLEBAND)
                    listTotalTopMargin += getResources().getDimensionPixelSize(R.dimen.circleband_height);
                else if(mCategoryTemplate == SettingsConstants.CategoryTemplate.PAGER)
                    listTotalTopMargin += getResources().getDimensionPixelSize(R.dimen.category_pager_height);
                else if(mCategoryTemplate == SettingsConstants.CategoryTemplate.DROPDOWN)
                    listTotalTopMargin += getResources().getDimensionPixelSize(R.dimen.categorie_dropdown_top_container_height);
            }
        }
        
        // These values and listTotalTopMargin must be set before getFirstCellHeight is used in the
        // adapter configs below.
        this.firstCellHeight = getResources().getDimensionPixelSize(R.dimen.twitter_banner_h);
        this.screenWidth = this.getResources().getDisplayMetrics().widthPixels ;
        
        // The parent fragment must be a SimpleNavbarPagerFragment, or this cast throws
        // ClassCastException.
        mNavbar              = ((SimpleNavbarPagerFragment)getParentFragment()).mNavbar;
        mUnderNavBarRef      = mFirstCell;
        // True only when the parent's navbar effect is HIDE.
        mNavbarDisparition   = ((SimpleNavbarPagerFragment)getParentFragment()).mNavBarEffect == SettingsConstants.NavbarEffect.HIDE;
        mSwipeLayout         = (SwipeRefreshLayout) v.findViewById(R.id.swipe_layout);

        mSwipeLayout.initUI(mSectionId, 
                mCategoryTemplate, 
                Settings.getGbsettingsNavbarPulltorefresh(), 
                Settings.getGbsettingsLoadmoreTextcolor());
        mSwipeLayout.setCallbacks(this);
        mSwipeLayout.setHeaderListener(this);

        mTweetsList = (GBRecyclerView) v.findViewById(R.id.list);

        UiUtils.reinitRecyclerView(mTweetsList);

        // The adapter's first row reserves the banner's space; getFirstCellHeight already includes
        // listTotalTopMargin when the banner is on top, and otherwise the under-navbar height is
        // added. With a banner of 200 and a margin of 96, this gives 296 on top, or 200 plus
        // mUnderNavbarHeight otherwise.
        GBBaseAdapterConfigs configs = new GBBaseAdapterConfigs.Builder(this)
                                                               .setCustomFirstCellHeight(isFirstCellTop ? getFirstCellHeight() : getFirstCellHeight() + mUnderNavbarHeight)
                                                               .setFirstCell(mFirstCell)
                                                               .build();

        mTwitterListBannerRecyclerAdapter = new TwitterListBannerRecyclerAdapter(getActivity(), configs , mSectionId);

        mTwitterListBannerRecyclerAdapter.setOnClickRecyclerAdapterViewListener(new GBBaseRecyclerAdapter.OnClickRecyclerAdapterViewListener() {

            @Override
            public void onItemClick(View pView, final GBRecyclerViewIndicator viewIndicator, int pPosition) {
                // Negative positions are ignored; the detail intent receives the whole tweet list
                // and the tapped index.
                if (pPosition >= 0) {

                    Intent intent = NavigationAndDetailsFactory.createTweetDetailIntent(mSectionId,
                                                                                        getmListTweets(),
                                                                                        pPosition,
                                                                                        getActivity());

                    startActivity(intent);

                    NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
                }
            }
        });

        mTweetsList.setAdapter(mTwitterListBannerRecyclerAdapter);

        mTweetsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of dy, held by this listener instance; it stays 0 until the user first
            // drags, so scrolls before that are not counted.
            int scrollY = 0;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mUserScrolled = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // mUserScrolled is never reset here, so after the first drag every later dy
                // counts, including flings.
                if (mUserScrolled) {
                    this.scrollY +=dy;

                    GBLog.d("ALEX", String.format("scrollY = %d, dY = %d", this.scrollY, dy));
                    onListScroll(this.scrollY);
                    // The base scroll listener is called only after the banner has been
                    // repositioned.
                    getOnScrollListener().onScrolled(recyclerView, dx, dy);
                }
            }
        });

        // The spinner stays up until itemsRetrieved or itemsNotRetrieved hides it.
        showProgressBar();

        DataManager.instance().getItems(this, mSectionId, mSubsectionIndex, true);

        // Hide underNavbar if firstcell has transparency
        mUnderNavbar.setVisibility(Utils.shouldFirstcellTopWithTransparency(mSectionId) ? View.GONE : View.VISIBLE);
        
        return v;
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer container) {

        hideProgressBar();

        // Add PageInfos to instance
        setmPageInfos((GBTwitterPageInfos) container.infos);

        // There are three cases: a pull-to-refresh replaces the list, a load-more keeps it so the
        // new page is appended, and any other delivery, such as the initial load, replaces it.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
            getmListTweets().clear();
        }
        else if (mSwipeLayout.isLoadingMore()) {
            mSwipeLayout.setLoadingMore(false);
        }
        else {
            getmListTweets().clear();
        }

        mNextPage = container.nextPage;
        // Load-more is offered only while the container reports a next page.
        mSwipeLayout.setLoadMoreEnabled(mNextPage != null);

        // Unchecked cast. Element types are not checked here.
        getmListTweets().addAll((Collection<? extends GBTwitter>) container.items);

        // The adapter gets the full accumulated list each time, not just the new page.
        mTwitterListBannerRecyclerAdapter.addListData(getmListTweets(), true);

        // The banner is rebuilt after every delivery so that it shows the latest page infos.
        initFirstCell();
    }

    private void initFirstCell() {
        // In the follow state the button has a transparent background, with the off colour used
        // for both border and text. In the following state it uses the fill colour with the on
        // colour for text.
        int mUsernameColor           = Settings.getGbsettingsSectionsProfiletitlefontColor(mSectionId);
        int mUsernameSize            = Settings.getGbsettingsSectionsProfiletitlefontSize(mSectionId);
        Typeface mUsernameTypeface   = DataManager.instance().getTypeface(Settings.getGbsettingsSectionsProfiletitlefontUrl(mSectionId));
        int mBannerBackgroundColor   = Settings.getGbsettingsSectionsBannerbackgroundcolor(mSectionId);
        Typeface mInfosTypeFace      = DataManager.instance().getTypeface(Settings.getGbsettingsSectionsProfilesubtitlefontUrl(mSectionId));
        int mInfosTextColor          = Settings.getGbsettingsSectionsProfilesubtitlefontColor(mSectionId);
        int mInfosTextSize           = Settings.getGbsettingsSectionsProfilesubtitlefontSize(mSectionId);
        int mFollowBackgroundColor   = Color.TRANSPARENT;
        int mFollowTextColor         = Settings.getGbsettingsSectionsFollowbuttoncoloroff(mSectionId);
        int mFollowingBackgroundColor= Settings.getGbsettingsSectionsFollowbuttonfillcolor(mSectionId);
        int mFollowingTextColor      = Settings.getGbsettingsSectionsFollowbuttoncoloron(mSectionId);
        int mFollowBorderColor       = Settings.getGbsettingsSectionsFollowbuttoncoloroff(mSectionId);
        float mProfileCornerRadius   = Settings.getGbsettingsSectionsProfilepicradius(mSectionId);
        
        if ( getmPageInfos() != null) {
            
                firstCell.initUI(getActivity(), 
                        mBannerBackgroundColor, 
                        getmPageInfos().getLargethumbnail(), 
                        mProfileCornerRadius, 
                        getmPageInfos().getFullName(), 
                        mUsernameColor,
                        mUsernameTypeface,
                        mUsernameSize,
                        getmPageInfos().getNbTweets(),
                        getmPageInfos().getNbFollowers(),
                        getmPageInfos().getNbFollowing(),
                        mInfosTextColor,
                        mInfosTypeFace,
                        mInfosTextSize, 
                        mFollowBorderColor, 
                        mFollowBackgroundColor, 
                        mFollowTextColor, 
                        mFollowingBackgroundColor, 
                        mFollowingTextColor, 
                        getmPageInfos().getScreenName(),
                        getmPageInfos().getUserId(),
                        mSectionId,
                        getmPageInfos());
        }else {
            
            // Without page infos the banner gets null profile fields and empty id strings, and
            // then collapses.
            firstCell.initUI(getActivity(), 
                    mBannerBackgroundColor, 
                    null, 
                    mProfileCornerRadius, 
                    null, 
                    mUsernameColor,
                    mUsernameTypeface,
                    mUsernameSize,
                    null,
                    null,
                    null,
                    mInfosTextColor,
                    mInfosTypeFace,
                    mInfosTextSize,
                    mFollowBorderColor, 
                    mFollowBackgroundColor, 
                    mFollowTextColor, 
                    mFollowingBackgroundColor, 
                    mFollowingTextColor, 
                    "",
                    "",
                    mSectionId,
                    getmPageInfos()
                    );
            
            // firstCellHeight is set only in onCreateView, so it stays 0 for later deliveries to
            // this view. After that, getFirstCellHeight returns just listTotalTopMargin when the
            // banner is on top, or 0 otherwise.
            firstCellHeight = 0;
            mTweetsList.setPadding(0, firstCellHeight, 0, 0);
        }
        // The banner's parent must be a RelativeLayout for this cast. With a margin of 96 and a
        // banner of 200, an on-top banner is 296 tall at margin 0 with a 96-pixel top spacer;
        // otherwise it is 200 tall at margin 96 with no spacer.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) firstCell.getLayoutParams();
        params.height = getFirstCellHeight();
        params.setMargins(0, isFirstCellTop ? 0 : listTotalTopMargin, 0, 0);
        firstCell.setLayoutParams(params);
        firstCell.getTopViewSpacing().setMinimumHeight(isFirstCellTop ? listTotalTopMargin : 0);
    }

    @Override
    public void itemsNotRetrieved() {
        // On failure the spinner and any refresh or load-more indicator are stopped, and the
        // current list and banner are left as they were.
        hideProgressBar();

        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        else if (mSwipeLayout.isLoadingMore()) {
            mSwipeLayout.setLoadingMore(false);
        }
    }

    public ArrayList<GBTwitter> getmListTweets() {
        return mListTweets;
    }

    public GBTwitterPageInfos getmPageInfos() {
        return mPageInfos;
    }

    public void setmPageInfos(GBTwitterPageInfos mPageInfos) {
        this.mPageInfos = mPageInfos;
    }


    /**
     * Banner height in pixels without the top margin; getFirstCellHeight gives the full height.
     */
    private int firstCellHeight;
    /**
     * Right edge used when onListScroll lays out the banner.
     */
    private int screenWidth;
    /**
     * When true, the banner starts at the top of the screen and its height absorbs
     * listTotalTopMargin instead of being placed below that margin.
     */
    private boolean isFirstCellTop;
    /**
     * The banner is hidden once the offset reaches its bottom edge. Otherwise its bottom moves up
     * at full scroll speed and its top at a quarter speed (integer division), so it shrinks as it
     * slides. With a margin of 96, a height of 200 and scrollY 40, the bottom is 256 and the top
     * is 86; at scrollY 296 it becomes invisible.
     */
    public void onListScroll(int scrollY){

        int topMargin = isFirstCellTop ? 0 : listTotalTopMargin;

        if(scrollY >= (topMargin+getFirstCellHeight())){
            firstCell.setVisibility(View.INVISIBLE);
            mVisible = false;
        }
        else{
          firstCell.setVisibility(View.VISIBLE);
            int height = topMargin - scrollY + getFirstCellHeight();
            firstCell.layout(0, topMargin - scrollY/4, screenWidth, height);
            // After the first scroll, isHeaderVisible() is true while scrollY is at most the
            // banner height.
            mVisible = (scrollY <= getFirstCellHeight());
        }

    }

    // HeaderListener impl
    private boolean mVisible = true;

    /**
     * Starts true before any scroll and is read by the swipe layout registered through
     * setHeaderListener.
     */
    @Override
    public boolean isHeaderVisible() {
        return mVisible;
    }
    
    /**
     * Full banner height: a base of 200 with a margin of 96 gives 296 when the banner is on top,
     * and 200 otherwise.
     */
    public int getFirstCellHeight(){
        
       return firstCellHeight + (isFirstCellTop ? listTotalTopMargin : 0);
    }

}
