/*
 * Runs the profile template end to end. The header is filled from the feed's profile on the banner
 * colour, and it collapses when the profile is null. The shared tap, paging, refresh and drag
 * checks run with one header row before the tweets.
 */
package com.obvizo.rentalsoutering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvizo.v2.core.twitter.list.fragments.TwitterListBannerFragment;
import com.obvizo.v2.data.Settings;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import stubs.FeedServer;

/**
 * The profile template: TwitterListBannerFragment under its profile header.
 */
public class ProfileTest extends FeedTest {

    @Test
    public void headerShowsTheProfileOnTheBannerColour() throws Exception {
        launch("TWITTER_LIST_PROFILE", 4);
        assertTrue(page() instanceof TwitterListBannerFragment);
        View header = mActivity.findViewById(R.id.list_banner_cell);
        assertEquals(Settings.getGbsettingsSectionsBannerbackgroundcolor("twitter"), ((ColorDrawable) header.getBackground()).getColor());
        checkCover(header, Settings.getGbsettingsSectionsProfiletitlefontColor("twitter"));
    }

    @Test
    public void feedWithoutProfileCollapsesTheHeaderAndShowsTheTweets() throws Exception {
        // A feed of this test's own on port 8090. Its profile line is null and it has one tweet,
        // so page 1 holds that tweet and nextPage is null.
        Path data = Files.createTempFile("feed", ".jsonl");
        Files.write(data, Arrays.asList("null", "{\"author\":\"Ann\",\"date\":\"2026-12-08\",\"text\":\"Hello\",\"image\":\"\"}"));
        HttpServer server = FeedServer.start(data, 8090);
        try {
            // Points the section's first subsection at this feed before launch reads it, so the
            // list shows 2 rows: the header and the tweet.
            mSection.getJSONObject("subsections").getJSONArray("items").getJSONObject(0).put("url", "http://localhost:8090/feed?page=1");
            RecyclerView list = launch("TWITTER_LIST_PROFILE", 2);
            View header = mActivity.findViewById(R.id.list_banner_cell);
            // The null profile leaves the header at height 0 and its name empty.
            waitFor(() -> header.getHeight() == 0);
            assertEquals("", text(header, R.id.full_name));
            // Child 1 is the tweet, since the collapsed header still takes child 0.
            assertEquals("Hello", text(list.getChildAt(1), R.id.text));
        } finally {
            // Stopped even when an assertion fails, which frees port 8090.
            server.stop(0);
        }
    }

    @Test
    public void listOpensTappedTweetsLoadsMoreAndRefreshes() throws Exception {
        RecyclerView list = launch("TWITTER_LIST_PROFILE", 4);
        // Row 1 is tweet 0, behind the one header row; that header is also why 1 is passed as
        // firstCells to the paging check.
        checkTapOpensDetail(list, 1, 0);
        checkLoadMoreAndRefresh(list, 1);
    }

    @Test
    public void dragMovesTheHeaderAndHidesTheNavbar() throws Exception {
        checkDragMovesCoverAndNavbar(launch("TWITTER_LIST_PROFILE", 4));
    }
}
