/*
 * Shows tweets in a classic list as a subclass of AbsBaseListFragment, supplying only the tweet
 * adapter, the section margins and the action for a tapped cell. onCreateView lets the superclass
 * build the view first and then applies the section's left, top, right and bottom margins to the
 * template. The top margin is 0 whenever search is enabled, so the margin does not stack with the
 * search bar.
 */
package com.obvizo.v2.core.twitter.list.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.v2.core.common.adapters.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.fragments.SearchMulticatListFragment;
import com.obvizo.v2.core.common.indicators.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.twitter.list.adapters.TwitterListClassicRecyclerAdapter;
import com.obvizo.v2.data.Settings;

/**
 * 
 * Fragment used to display tweets
 *
 */
public class TwitterListClassicFragment extends AbsBaseListFragment {

    public TwitterListClassicFragment(String pSectionId, int pSubsectionIndex) {
        super(pSectionId, pSubsectionIndex);
    }

    public TwitterListClassicFragment() {
    }
    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View v = super.onCreateView(inflater, container, savedInstanceState);
        
        // Get section margins
        // Do not set margin top if there is a searchbar
        int marginTop = mSearchEnabled ? 0 :Settings.getGbsettingsSectionsMarginTop(mSectionId,true);
        // Every margin is read per section with the same true flag, and all four are applied
        // together through setTemplateMargins.
        int marginBottom = Settings.getGbsettingsSectionsMarginBottom(mSectionId,true);
        int marginRight = Settings.getGbsettingsSectionsMarginRight(mSectionId,true);
        int marginLeft = Settings.getGbsettingsSectionsMarginLeft(mSectionId,true);
        // Apply the section margins to the template
        setTemplateMargins(marginLeft, marginTop, marginRight, marginBottom);
        
        return v;
    }
    
    
    @Override
    protected void processOnCellClick(View pView, final GBRecyclerViewIndicator viewIndicator, int pPosition) {
        // The whole item list and the tapped index are passed so the detail screen knows which
        // tweet was chosen among the loaded ones.
        Intent intent = NavigationAndDetailsFactory.createTweetDetailIntent(mSectionId,
                                                                            getmItemsList(),
                                                                            pPosition,
                                                                            getActivity());

        startActivity(intent);

        // Applied right after startActivity so the lateral animation replaces the default
        // transition for this navigation.
        NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
    }
    
    @Override
    protected GBBaseRecyclerAdapter generateAdapter(SearchMulticatListFragment pFragment, String pSectionId) {
        // Hook that supplies the classic tweet adapter, bound to the given fragment and section.
        return new TwitterListClassicRecyclerAdapter(pFragment, pSectionId);
    }
}
