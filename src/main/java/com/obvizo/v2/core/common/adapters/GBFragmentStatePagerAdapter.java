/*
 * Feeds a pager with one fragment per subsection of a section, all in the template given at
 * construction. Subclasses make each page's fragment, and the page count and titles come from the
 * section's settings.
 */
package com.obvizo.v2.core.common.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * One page per subsection of the section (the first alone when subsections are disabled).
 */
public abstract class GBFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    protected final String mSectionId;
    private final SettingsConstants.TemplateType mTemplate;

    public GBFragmentStatePagerAdapter(FragmentManager fm, String sectionId, SettingsConstants.TemplateType template, SettingsConstants.ModuleType moduleType) {
        super(fm);
        mSectionId = sectionId;
        mTemplate = template;
    }

    public abstract Fragment createFragmentTemplate(String sectionId, int subsectionIndex, SettingsConstants.TemplateType template, int position);

    @Override
    public Fragment getItem(int position) {
        // The page position serves as the subsection index as well.
        return createFragmentTemplate(mSectionId, position, mTemplate, position);
    }

    @Override
    public int getCount() {
        // With subsections disabled a single page shows, which is subsection 0.
        return Settings.getGbsettingsSectionsSubsectionsEnabled(mSectionId) ? Settings.getGbsettingsSectionsSubsectionsCount(mSectionId) : 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Settings.getGbsettingsSectionsSubsectionTitle(mSectionId, position);
    }
}
