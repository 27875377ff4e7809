/*
 * Builds intents that open detail screens, with the section id, a list of items and a starting
 * position as extras.
 */
package com.obvizo.v2.core.common.routes;

import android.content.Context;
import android.content.Intent;

import com.obvizo.v2.core.twitter.detail.TwitterDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class NavigationAndDetailsFactory {

    public static final String EXTRA_SECTION_ID = "sectionId";
    public static final String EXTRA_ITEMS = "items";
    public static final String EXTRA_POSITION = "position";

    /** The tweet detail screen, paging through items and opened at position. */
    public static Intent createTweetDetailIntent(String sectionId, List<?> items, int position, Context context) {
        // The items are copied into an ArrayList, which is Serializable, so each item must be
        // Serializable too, as GBTwitter is.
        return new Intent(context, TwitterDetailActivity.class)
                .putExtra(EXTRA_SECTION_ID, sectionId)
                .putExtra(EXTRA_ITEMS, new ArrayList<>(items))
                .putExtra(EXTRA_POSITION, position);
    }
}
