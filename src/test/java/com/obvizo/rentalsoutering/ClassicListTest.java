/*
 * Robolectric checks of the TWITTER_LIST_CLASSIC template. Most tests change mSection before the
 * activity is built, to cover margins, extra subsections, an unknown template and an unreachable
 * feed. The last test follows a tapped tweet into TwitterDetailActivity and swipes to the next
 * tweet with synthetic touch events.
 */
package com.obvizo.rentalsoutering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.twitter.detail.TwitterDetailActivity;
import com.obvizo.v2.core.twitter.list.fragments.TwitterListClassicFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ClassicListTest extends FeedTest {

    @Test
    public void showsOneRowPerTweetInsideTheSectionMargins() throws Exception {
        // Margins are stored in dp, so 12 is expected as 12 × density pixels on the list's parent.
        mSection.getJSONObject("margin").put("left", 12);
        RecyclerView list = launch("TWITTER_LIST_CLASSIC", 3);
        assertTrue(page() instanceof TwitterListClassicFragment);
        assertEquals("Rentals Outering", text(list.getChildAt(0), R.id.title));
        assertEquals("Kayaks are back on the water this weekend.", text(list.getChildAt(0), R.id.text));
        float density = mActivity.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(12 * density), ((ViewGroup.MarginLayoutParams) ((View) list.getParent()).getLayoutParams()).leftMargin);
        ViewPager pager = (ViewPager) mActivity.findViewById(R.id.multicat_pager);
        assertEquals(1, pager.getAdapter().getCount());
        // With a single subsection the pager has one page and no title strip as a child.
        assertEquals(1, pager.getChildCount());
    }

    @Test
    public void severalSubsectionsGetAPageEachUnderATitleStrip() throws Exception {
        mSection.getJSONObject("subsections").getJSONArray("items").put(new JSONObject().put("title", "Photos").put("url", "http://localhost:8089/feed?page=2"));
        launch("TWITTER_LIST_CLASSIC", 3);
        ViewPager pager = (ViewPager) mActivity.findViewById(R.id.multicat_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Photos", pager.getAdapter().getPageTitle(1));
        // With two subsections the title strip is added as the pager's first child.
        assertTrue(pager.getChildAt(0) instanceof PagerTitleStrip);
    }

    @Test
    public void unknownTemplateSaysTheSectionCantBeShown() throws Exception {
        // A value that isn't a TemplateType becomes UNKNOWN, and the section shows
        // NotFoundFragment.
        mSection.put("template", "TWITTER_LIST_GRID");
        mActivity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(page() instanceof NotFoundFragment);
        assertEquals(mActivity.getString(R.string.section_not_found), ((TextView) page().getView()).getText().toString());
    }

    @Test
    public void loadsMoreAtTheEndAndRefreshesOnAPull() throws Exception {
        checkLoadMoreAndRefresh(launch("TWITTER_LIST_CLASSIC", 3), 0);
    }

    @Test
    public void unreachableFeedShowsNoRows() throws Exception {
        // The only subsection is pointed at localhost port 1, an address the test expects to be
        // unreachable.
        mSection.getJSONObject("subsections").getJSONArray("items").getJSONObject(0).put("url", "http://localhost:1/feed?page=1");
        mActivity = Robolectric.setupActivity(MainActivity.class);
        // The page's third child is its progress bar. The load is finished once that bar is gone.
        View progressBar = ((ViewGroup) page().getView()).getChildAt(2);
        waitFor(() -> progressBar.getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) mActivity.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void tappingTheThirdTweetShowsItsDetailThenSwipesToTheFourth() throws Exception {
        RecyclerView list = launch("TWITTER_LIST_CLASSIC", 3);
        list.scrollBy(0, 100000);
        // Scrolling to the end loads a second page of the feed, which takes the list from 3 rows
        // to 6.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        Intent intent = checkTapOpensDetail(list, 2, 2);
        // The detail activity is built from the intent the tap produced, so it gets the same
        // tweets and position.
        mActivity = Robolectric.buildActivity(TwitterDetailActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Winter hours: 9am to 4pm, every day.", text(shownPage(pager), R.id.text));
        long time = SystemClock.uptimeMillis();
        // A drag of 200 px to the left, from x 250 to 50, with each event 10 ms after the last.
        // This is far and fast enough for the pager to move to the next page.
        for (int[] move : new int[][] { { MotionEvent.ACTION_DOWN, 250 }, { MotionEvent.ACTION_MOVE, 150 }, { MotionEvent.ACTION_MOVE, 50 }, { MotionEvent.ACTION_UP, 50 } }) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time += 10, move[0], move[1], 200, 0));
        }
        // The pager changes its current item as soon as the finger lifts, before the slide is
        // drawn.
        assertEquals(3, pager.getCurrentItem());
        // The slide is drawn frame by frame: scroll it on to its end.
        waitFor(() -> {
            // Each poll steps the pager's scroller, because nothing else drives the animation in
            // the test.
            pager.computeScroll();
            View shown = shownPage(pager);
            return shown != null && text(shown, R.id.text).equals("Paddle boards half price on Tuesdays.");
        });
    }

    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one filling the
            // screen. Mid-slide no page matches, and the method returns null.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }
}
