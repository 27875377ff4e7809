/*
 * Builds the page fragment for one Twitter subsection from the section's template type. The base
 * pager adapter is set up with the TWITTER module type and calls createFragmentTemplate for each
 * page, which maps each of the three list templates to a fragment and falls back to a not-found
 * page.
 */
package com.obvizo.v2.core.twitter.list.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.obvizo.v2.core.common.adapters.GBFragmentStatePagerAdapter;
import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.twitter.list.fragments.TwitterListBannerFragment;
import com.obvizo.v2.core.twitter.list.fragments.TwitterListClassicFragment;
import com.obvizo.v2.core.twitter.list.fragments.TwitterListPhotoFragment;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Handle the GBSettings Key "template" and convert it to the corresponding
 * ListFragment
 */
public class TwitterListPagerAdapter extends GBFragmentStatePagerAdapter {

    private static final String TAG = TwitterListPagerAdapter.class.getSimpleName();

    /**
     * firstCell and underNavbar are not forwarded to the base class.
     */
    public TwitterListPagerAdapter(FragmentManager fm, String pSectionId, View firstCell, View underNavbar, SettingsConstants.TemplateType template) {
        super(fm, pSectionId, template, SettingsConstants.ModuleType.TWITTER);
    }

    @Override
    public Fragment createFragmentTemplate(String sectionId, int pSubsectionIndex, SettingsConstants.TemplateType template, int position) {
        // template must be non-null, since both this log call and the switch below dereference it.
        GBLog.i(TAG, "template " + template.toString());
        Fragment fragment;
        switch (template) {
            case TWITTER_LIST_CLASSIC:
                fragment = new TwitterListClassicFragment(sectionId, pSubsectionIndex);
                break;

            // The banner template opens the photo fragment, while the profile template below opens
            // the banner fragment.
            case TWITTER_LIST_BANNER:
                fragment = new TwitterListPhotoFragment(sectionId, pSubsectionIndex);
                break;

            case TWITTER_LIST_PROFILE:
                fragment = new TwitterListBannerFragment(sectionId, pSubsectionIndex);
                break;

            // Any other template yields a NotFoundFragment, so the caller always gets a non-null
            // fragment.
            default:
                GBLog.w(TAG, "Cannot instanciate list template for section" + sectionId);
                fragment = new NotFoundFragment(sectionId);
        }

        return fragment;
    }
}
