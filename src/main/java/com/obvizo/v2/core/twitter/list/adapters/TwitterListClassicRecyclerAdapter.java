/*
 * Turns untyped search results into TwitterListClassicIndicator rows for a single-column linear
 * recycler list, built from a SearchMulticatListFragment rather than a Context and configs.
 */
package com.obvizo.v2.core.twitter.list.adapters;

import com.obvizo.v2.core.common.adapters.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.common.fragments.SearchMulticatListFragment;
import com.obvizo.v2.core.common.indicators.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBTwitter;
import com.obvizo.v2.core.twitter.list.indicators.TwitterListClassicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Twitter ListClassic
 * 
 *
 */

public class TwitterListClassicRecyclerAdapter extends GBBaseRecyclerAdapter<Object> {

    public TwitterListClassicRecyclerAdapter(SearchMulticatListFragment searchMulticatListFragment, String sectionId) {
        super(searchMulticatListFragment, sectionId);
    }

    @Override
    public void addListData(List<Object> listData, boolean cleanListBefore) {
        List<GBRecyclerViewIndicator> listIndicators = new ArrayList<>();
        for (Object data : listData) {
            // Every element must be a GBTwitter; any other type throws ClassCastException here,
            // before any indicator from this batch reaches the base adapter.
            listIndicators.add(new TwitterListClassicIndicator((GBTwitter) data));
        }
        addGBListIndicators(listIndicators, cleanListBefore);
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }

    @Override
    public int getGBColumnsCount() {
        // A single column goes with the linear layout type above.
        return 1;
    }
}
