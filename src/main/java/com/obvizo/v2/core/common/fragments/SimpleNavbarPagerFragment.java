/*
 * Hosts a section's pages: a root frame with a content view under a title navbar at the top, plus
 * a pager the subclass supplies. Calls need an order: onCreateView, then setPager with a pager
 * whose adapter is set, then initPagerBehaviour. That last call adds a title strip only when there
 * are several pages.
 */
package com.obvizo.v2.core.common.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvizo.rentalsoutering.R;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * The section's navbar over a content view that holds a pager.
 */
public class SimpleNavbarPagerFragment extends Fragment {

    public View mNavbar;
    public SettingsConstants.NavbarEffect mNavBarEffect;
    protected String mSectionId;
    protected int mSubsectionIndex;
    protected View mFirstCell;
    protected View mUnderNavbar;
    private FrameLayout mContentView;
    private ViewPager mPager;

    public SimpleNavbarPagerFragment() {
    }

    public SimpleNavbarPagerFragment(String sectionId, int subsectionIndex) {
        mSectionId = sectionId;
        mSubsectionIndex = subsectionIndex;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mNavBarEffect = Settings.getGbsettingsSectionsNavbarEffect(mSectionId);
        FrameLayout root = new FrameLayout(getActivity());
        mContentView = new FrameLayout(getActivity());
        root.addView(mContentView);
        TextView navbar = new TextView(getActivity());
        navbar.setText(Settings.getGbsettingsSectionsTitle(mSectionId));
        navbar.setTextColor(getResources().getColor(R.color.navbar_text));
        // A color of 0 is fully transparent, so the pages show through the navbar.
        navbar.setBackgroundColor(Settings.getGbsettingsSectionsNavbarTransparent(mSectionId) ? 0 : getResources().getColor(R.color.navbar_background));
        navbar.setGravity(Gravity.CENTER);
        // Added after the content view, the navbar is drawn over it at navbar height.
        root.addView(navbar, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.navbar_height));
        mNavbar = navbar;
        return root;
    }

    public ViewGroup getContentView() {
        return mContentView;
    }

    public ViewPager getPager() {
        return mPager;
    }

    public void setPager(ViewPager pager) {
        mPager = pager;
    }

    /** Several pages get a title strip under the navbar, over the pages' tops as the navbar is. */
    public void initPagerBehaviour() {
        // This is the same test as the list pages' under-navbar, so the strip and their extra top
        // room appear together.
        if (mPager.getAdapter().getCount() > 1) {
            PagerTitleStrip strip = new PagerTitleStrip(getActivity());
            int navbarHeight = getResources().getDimensionPixelSize(R.dimen.navbar_height);
            // Top padding puts the titles below the navbar, which covers the strip's upper part.
            strip.setPadding(0, navbarHeight, 0, 0);
            strip.setBackgroundColor(getResources().getColor(R.color.navbar_background));
            strip.setTextColor(getResources().getColor(R.color.navbar_text));
            // Raised above the pages so they don't draw over it.
            strip.setTranslationZ(1);
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            // Its height matches the list pages' under-navbar over several pages: navbar plus
            // title row.
            params.height = navbarHeight + getResources().getDimensionPixelSize(R.dimen.category_pager_height);
            mPager.addView(strip, params);
        }
    }
}
