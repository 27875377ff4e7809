/*
 * Feeds tweets into a single-column linear recycler list by wrapping each GBTwitter in a
 * TwitterListBannerIndicator and handing the batch to the base adapter.
 */
package com.obvizo.v2.core.twitter.list.adapters;

import android.content.Context;

import com.obvizo.v2.core.common.adapters.GBBaseAdapterConfigs;
import com.obvizo.v2.core.common.adapters.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.common.indicators.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBTwitter;
import com.obvizo.v2.core.twitter.list.indicators.TwitterListBannerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Twitter List Banner
 *
 */

public class TwitterListBannerRecyclerAdapter extends GBBaseRecyclerAdapter<GBTwitter> {

    public TwitterListBannerRecyclerAdapter(Context c, GBBaseAdapterConfigs configs, String sectionId) {
        super(c, configs, sectionId);
    }

    @Override
    public void addListData(List<GBTwitter> listData, boolean cleanListBefore) {
        List<GBRecyclerViewIndicator> listIndicators = new ArrayList<>();
        // Indicators keep the order of listData; an empty list still reaches addGBListIndicators
        // with an empty batch, so cleanListBefore is passed on either way.
        for (GBTwitter gbTwitter : listData) {
            listIndicators.add(new TwitterListBannerIndicator(gbTwitter));
        }
        addGBListIndicators(listIndicators, cleanListBefore);
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }

    @Override
    public int getGBColumnsCount() {
        // One column, to match the linear layout returned above.
        return 1;
    }
}
