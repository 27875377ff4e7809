/*
 * Robolectric checks of the TWITTER_LIST_BANNER template. They cover the cover contents and
 * colours, the spacer row, opening a tweet's detail, load-more and refresh, the cover moving on
 * drag, and what happens when the feed server stops. Setup, launching and the shared checks come
 * from FeedTest.
 */
package com.obvizo.rentalsoutering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.obvizo.v2.core.common.views.swiperefresh.SwipeRefreshLayout;
import com.obvizo.v2.core.twitter.list.fragments.TwitterListPhotoFragment;
import com.obvizo.v2.data.Settings;

import org.junit.Test;

/**
 * The banner template: TwitterListPhotoFragment under its profile cover.
 */
public class BannerTest extends FeedTest {

    @Test
    public void coverShowsTheProfileWithBannerAndBio() throws Exception {
        launch("TWITTER_LIST_BANNER", 4);
        assertTrue(page() instanceof TwitterListPhotoFragment);
        View cover = mActivity.findViewById(R.id.list_banner_cell);
        assertEquals("Boats, kayaks and bikes to rent by the lake.", text(cover, R.id.bio));
        // The picture's fill must equal the section's banner background colour, the colour that
        // reaches the cover's profile background.
        assertEquals(Settings.getGbsettingsSectionsBannerbackgroundcolor("twitter"),
                ((GradientDrawable) cover.findViewById(R.id.profile_picture).getBackground()).getColor().getDefaultColor());
        ImageView banner = (ImageView) cover.findViewById(R.id.banner_image);
        // The banner image loads asynchronously, so the test polls until it has a drawable.
        waitFor(() -> banner.getDrawable() != null);
        checkCover(cover, Settings.getGbsettingsSectionsBannertitlefontColor("twitter"));
    }

    @Test
    public void firstRowIsTheCoverSpacerAndTweetsOpenTheirDetail() throws Exception {
        RecyclerView list = launch("TWITTER_LIST_BANNER", 4);
        View spacer = list.getChildAt(0);
        // The spacer row reserves the cover's height plus the navbar's height, so the first tweet
        // starts below both.
        assertEquals(mActivity.getResources().getDimensionPixelSize(R.dimen.twitter_photo_cover_h)
                + mActivity.getResources().getDimensionPixelSize(R.dimen.navbar_height), spacer.getHeight());
        spacer.performClick();
        // A tap on the spacer must not start any activity.
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        checkTapOpensDetail(list, 2, 1);
    }

    @Test
    public void loadsMoreAtTheEndAndRefreshesOnAPull() throws Exception {
        checkLoadMoreAndRefresh(launch("TWITTER_LIST_BANNER", 4), 1);
    }

    @Test
    public void dragMovesTheCoverAndHidesTheNavbar() throws Exception {
        checkDragMovesCoverAndNavbar(launch("TWITTER_LIST_BANNER", 4));
    }

    @Test
    public void failedLoadMoreAndRefreshStopTheirSpinnersAndKeepTheList() throws Exception {
        RecyclerView list = launch("TWITTER_LIST_BANNER", 4);
        // Stopping the mock server makes every later feed request fail.
        mServer.stop(0);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // A scroll far past the end reaches the last row and starts a load-more.
        list.scrollBy(0, 100000);
        assertTrue(swipe.isLoadingMore());
        waitFor(() -> !swipe.isLoadingMore());
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing());
        // Both failures leave the same 4 rows that were there after launch.
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
