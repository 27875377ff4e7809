/*
 * Opens on the Twitter list pager of the first configured section, shown in that section's
 * template.
 */
package com.obvizo.rentalsoutering;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.obvizo.v2.core.twitter.list.fragments.TwitterListPagerFragment;
import com.obvizo.v2.data.Settings;

/**
 * The start: the settings' Twitter section in its template.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment it already added, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            String sectionId = Settings.getGbsettingsSections().keys().next();
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new TwitterListPagerFragment(sectionId, 0, Settings.getGbsettingsSectionsTemplate(sectionId)))
                    .commit();
        }
    }
}
