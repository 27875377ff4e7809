/*
 * Hosts tweet lists in a ViewPager under the navbar fragment base class. Its
 * TwitterListPagerAdapter builds the pages through the child fragment manager from the section id,
 * the shared first cell, the under-navbar view and the template type.
 */
package com.obvizo.v2.core.twitter.list.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.rentalsoutering.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarPagerFragment;
import com.obvizo.v2.core.twitter.list.adapters.TwitterListPagerAdapter;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Fragment that displays twitter lists in a pager
 */
public class TwitterListPagerFragment extends SimpleNavbarPagerFragment{
    
    private TwitterListPagerAdapter adapter;
    /**
     * Set only by the three-argument constructor; the no-argument constructor leaves it null, and
     * it is passed to the adapter unchanged.
     */
    private SettingsConstants.TemplateType mTemplateType;
    
    public TwitterListPagerFragment() {
    }
    
    public TwitterListPagerFragment(String pSectionId, int pSubsectionIndex,SettingsConstants.TemplateType pTemplateType) {
        super(pSectionId, pSubsectionIndex);
        this.mTemplateType = pTemplateType;
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        
        // The pager comes from this layout and is registered with setPager before getPager is used
        // below.
        inflater.inflate(R.layout.common_pager_fragment, getContentView(), true);

        setPager((ViewPager) v.findViewById(R.id.multicat_pager));
        
        adapter = new TwitterListPagerAdapter(getChildFragmentManager(),mSectionId,mFirstCell,mUnderNavbar,mTemplateType);
        getPager().setAdapter(adapter);
        // Runs after the adapter is attached, so the pager behaviour is set up on a pager that
        // already has its adapter.
        initPagerBehaviour();
        return v;
    }
   

}
