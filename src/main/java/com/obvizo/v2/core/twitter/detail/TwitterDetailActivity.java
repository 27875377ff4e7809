/*
 * Shows a swipeable pager of the tweets passed in the intent, starting at the given position. Each
 * page is built on demand: a TwitterListClassicIndicator creates and binds a tweet cell with the
 * section's styles, and the cell is wrapped in a ScrollView. The page view is also the key the
 * pager uses to match and remove pages.
 */
package com.obvizo.v2.core.twitter.detail;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.data.models.content.GBTwitter;
import com.obvizo.v2.core.twitter.list.indicators.TwitterListClassicIndicator;

import java.util.List;

/**
 * The tweets passed in the intent, one a page, opened at the tapped one.
 */
public class TwitterDetailActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry the list under EXTRA_ITEMS, because getCount and every page read
        // it. The section id picks which section's fonts and colours each cell gets.
        final List<GBTwitter> tweets = (List<GBTwitter>) getIntent().getSerializableExtra(NavigationAndDetailsFactory.EXTRA_ITEMS);
        final String sectionId = getIntent().getStringExtra(NavigationAndDetailsFactory.EXTRA_SECTION_ID);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return tweets.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TwitterListClassicIndicator indicator = new TwitterListClassicIndicator(tweets.get(position));
                View cell = indicator.createCell(TwitterDetailActivity.this);
                indicator.bindCell(cell, sectionId);
                // The ScrollView lets a tweet taller than the screen scroll within its page.
                ScrollView page = new ScrollView(TwitterDetailActivity.this);
                page.addView(cell);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The key is the ScrollView added in instantiateItem, so removing it drops the
                // whole page.
                container.removeView((View) object);
            }
        });
        // A missing EXTRA_POSITION defaults to 0, which opens the first tweet.
        pager.setCurrentItem(getIntent().getIntExtra(NavigationAndDetailsFactory.EXTRA_POSITION, 0));
        setContentView(pager);
    }
}
