/*
 * Base for the Robolectric screen tests. Before each test a local HTTP feed starts, and it stops
 * after the test. Tests call launch, which sets the twitter section's template and starts
 * MainActivity; the activity then loads its first page from that feed. The helpers drive the
 * running screen through real touch dispatch, a reflective pull-to-refresh and looper idling. The
 * check methods hold the assertions the subclasses share for paging, opening details, the profile
 * cover and dragging, and all of them read mActivity, so launch must run first.
 */
package com.obvizo.rentalsoutering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.v2.core.common.fragments.SimpleNavbarPagerFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.views.swiperefresh.SwipeRefreshLayout;
import com.obvizo.v2.data.Settings;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.FeedServer;

/**
 * Runs the app from its launcher activity against the feed stand-in (7 tweets, 3 a page).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FeedTest {

    /**
     * Started before each test and stopped after it, so every test begins from page one of the
     * same data.
     */
    protected HttpServer mServer;
    /**
     * Edits to this section must come before launch, because the app reads it while the activity
     * is set up; launch's template and a test's subsection URL are such edits.
     */
    protected JSONObject mSection;
    /**
     * Set only by launch; page, tap and the check methods read it.
     */
    protected FragmentActivity mActivity;

    @Before
    public void startFeed() throws Exception {
        // Serves the data file on port 8089. Per FeedServer, the first line is the profile and the
        // rest are tweets, three a page, with nextPage null on the last page.
        mServer = FeedServer.start(Paths.get("stubs/feed.jsonl"), 8089);
        mSection = Settings.getGbsettingsSections().getJSONObject("twitter");
    }

    @After
    public void stopFeed() {
        // A delay of 0 closes the server at once, so the next test can bind 8089 again.
        mServer.stop(0);
    }

    /** Starts the app with the section's template and waits until its list holds rows items. */
    protected RecyclerView launch(String template, int rows) throws Exception {
        // Set before setupActivity, which creates, starts and resumes the activity in one call, so
        // the section is built with this template.
        mSection.put("template", template);
        mActivity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = (RecyclerView) mActivity.findViewById(R.id.list);
        // rows counts every adapter item, header rows included; the profile template gives 4, its
        // header plus page one's 3 tweets.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    protected Fragment page() {
        // Goes from the activity's first fragment, the navbar pager, to that pager's first child
        // fragment, the section page.
        return mActivity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void pull(SwipeRefreshLayout swipe) {
        // Setting the refreshing flag alone does not run the refresh, so the listener is read from
        // the private mListener field and called directly, as a finger pull would.
        swipe.setRefreshing(true);
        ReflectionHelpers.<android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 rounds. Each sleeps 10 ms of real time so the feed's network threads can
        // answer, then advances the paused main looper by 20 ms so posted callbacks and layouts
        // run; about 5 s in all.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more after the loop, so a timeout fails here with the condition still
        // false.
        assertTrue(condition.getAsBoolean());
    }

    /** A finger's tap at the middle of view, sent to the screen. */
    protected void tap(View view) {
        int[] at = new int[2];
        // Uses window coordinates, which the decor view's dispatch expects; unlike performClick,
        // the touch passes through every parent that may intercept it.
        view.getLocationInWindow(at);
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            mActivity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        // The click that ACTION_UP triggers is posted to the main looper, so it only runs once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's end loads the next page while there is one, and a pull loads the first page anew. */
    protected void checkLoadMoreAndRefresh(RecyclerView list, int firstCells) throws Exception {
        // With 7 tweets at 3 a page, FeedServer returns 3, then 3, then 1 with nextPage null, so
        // the item count goes firstCells+3, then +6, then +7.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        list.scrollBy(0, 100000);
        // The load-more label is taken as the swipe layout's last child.
        TextView loadMore = (TextView) swipe.getChildAt(swipe.getChildCount() - 1);
        assertEquals(View.VISIBLE, loadMore.getVisibility());
        assertEquals(Settings.getGbsettingsLoadmoreTextcolor(), loadMore.getCurrentTextColor());
        waitFor(() -> list.getAdapter().getItemCount() == firstCells + 6);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == firstCells + 7);
        // Page three had no next page, so no further load may be running.
        assertFalse(swipe.isLoadingMore());
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing());
        // The refresh replaces the list with page one only, so the count is firstCells + 3, not +
        // 7.
        assertEquals(firstCells + 3, list.getAdapter().getItemCount());
    }

    /** Tapping the list's row opens the detail screen at tweet index, sliding in from the right. */
    protected Intent checkTapOpensDetail(RecyclerView list, int row, int index) throws Exception {
        // A row that is off screen has no holder until a layout pass binds it, hence the wait
        // after scrolling.
        list.scrollToPosition(row);
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Takes the next started intent from the shadow's queue, so a later call sees the one
        // after it.
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        // row counts header rows while index counts tweets; in the profile list, row 1 is tweet 0.
        assertEquals(index, intent.getIntExtra(NavigationAndDetailsFactory.EXTRA_POSITION, -1));
        assertEquals(R.anim.slide_in_right, shadowOf(mActivity).getPendingTransitionEnterAnimationResourceId());
        return intent;
    }

    /** The cover shows the profile; tapping its follow button on the screen opens the follow page. */
    protected void checkCover(View cover, int nameColor) throws Exception {
        assertEquals("Rentals Outering", text(cover, R.id.full_name));
        assertEquals(nameColor, ((TextView) cover.findViewById(R.id.full_name)).getCurrentTextColor());
        assertEquals("7 tweets · 1280 followers · 96 following", text(cover, R.id.infos));
        ImageView picture = (ImageView) cover.findViewById(R.id.profile_picture);
        // The picture is fetched from the server's /img/ path after the cover is shown, so its
        // drawable is awaited.
        waitFor(() -> picture.getDrawable() != null);
        TextView follow = (TextView) cover.findViewById(R.id.follow_button);
        assertEquals(Settings.getGbsettingsSectionsFollowbuttoncoloroff("twitter"), follow.getCurrentTextColor());
        // A real touch rather than performClick, so the cover's own touch handling is part of what
        // is tested.
        tap(follow);
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://twitter.com/intent/follow?screen_name=rentalsoutering", intent.getDataString());
        // After the tap, the button switches to its following text and its on colour.
        assertEquals("Following", follow.getText().toString());
        assertEquals(Settings.getGbsettingsSectionsFollowbuttoncoloron("twitter"), follow.getCurrentTextColor());
    }

    /** A drag moves the cover up at a quarter of the scroll, still shown, and hides the navbar; back up, it shows. */
    protected void checkDragMovesCoverAndNavbar(RecyclerView list) throws Exception {
        // All three pages are loaded first so the list is long enough to drag, then it goes back
        // to the top.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 6);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 7);
        list.scrollBy(0, -100000);
        View cover = mActivity.findViewById(R.id.list_banner_cell);
        View navbar = ((SimpleNavbarPagerFragment) mActivity.getSupportFragmentManager().getFragments().get(0)).mNavbar;
        // Adds up each dy the list reports during the drag below; it is an array so the listener
        // can change it.
        int[] scrollY = { 0 };
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY[0] += dy;
            }
        });
        long time = SystemClock.uptimeMillis();
        for (int[] move : new int[][] { { MotionEvent.ACTION_DOWN, 400 }, { MotionEvent.ACTION_MOVE, 300 }, { MotionEvent.ACTION_MOVE, 200 } }) {
            // The finger moves from y 400 to y 200, each event 10 ms after the one before, so the
            // list scrolls up to 200 px.
            list.dispatchTouchEvent(MotionEvent.obtain(time, time += 10, move[0], 100, move[1], 0));
        }
        assertTrue(scrollY[0] > 0);
        // The cover rests at the navbar's height and moves up by a quarter of the scroll, in
        // integer division; a scroll of 160 puts its top 40 px higher.
        assertEquals(navbar.getHeight() - scrollY[0] / 4, cover.getTop());
        assertTrue(((SwipeRefreshLayout.HeaderListener) page()).isHeaderVisible());
        assertEquals(View.GONE, navbar.getVisibility());
        // Any upward scroll, even 10 px, brings the navbar back.
        list.scrollBy(0, -10);
        assertEquals(View.VISIBLE, navbar.getVisibility());
        list.scrollBy(0, 100000);
        // Scrolled far past the cover, it is hidden but keeps its place in the layout, being
        // INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, cover.getVisibility());
    }
}
