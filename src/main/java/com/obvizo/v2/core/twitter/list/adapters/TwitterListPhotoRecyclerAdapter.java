/*
 * Feeds tweets into a single-column linear recycler list by wrapping each GBTwitter in a
 * TwitterListPhotoIndicator and passing the batch to the base adapter.
 */
package com.obvizo.v2.core.twitter.list.adapters;

import android.content.Context;

import com.obvizo.v2.core.common.adapters.GBBaseAdapterConfigs;
import com.obvizo.v2.core.common.adapters.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.common.indicators.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBTwitter;
import com.obvizo.v2.core.twitter.list.indicators.TwitterListPhotoIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for TwitterListPhoto
 *
 */

public class TwitterListPhotoRecyclerAdapter extends GBBaseRecyclerAdapter<GBTwitter> {

    public TwitterListPhotoRecyclerAdapter(Context c, GBBaseAdapterConfigs configs, String sectionId) {
        super(c, configs, sectionId);
    }

    @Override
    public void addListData(List<GBTwitter> listData, boolean cleanListBefore) {
        List<GBRecyclerViewIndicator> listIndicators = new ArrayList<>();
        // One indicator per tweet, in the same order, handed over as one batch so cleanListBefore
        // applies once per call.
        for (GBTwitter gbTwitter : listData) {
            listIndicators.add(new TwitterListPhotoIndicator(gbTwitter));
        }
        addGBListIndicators(listIndicators, cleanListBefore);
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        // A linear layout with the single column below gives one photo row per tweet.
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }

    @Override
    public int getGBColumnsCount() {
        return 1;
    }
}
