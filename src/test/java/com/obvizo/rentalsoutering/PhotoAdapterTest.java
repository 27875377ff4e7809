/*
 * Builds a TwitterListPhotoAdapter by hand for a loaded TwitterListPhotoFragment and drives it
 * through a plain ListView with getView. Position 0 is the fragment's own first cell, which passes
 * touches on to the cover. Positions 1 to 3 are page one's tweets, styled from the section
 * settings, and clicks report tweet indexes one lower than the row. Each test calls load first,
 * since the adapter needs the fragment and activity that launch sets up.
 */
package com.obvizo.rentalsoutering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.twitter.list.adapters.TwitterListPhotoAdapter;
import com.obvizo.v2.core.twitter.list.fragments.TwitterListPhotoFragment;
import com.obvizo.v2.data.Settings;

import org.junit.Test;

/**
 * TwitterListPhotoAdapter in a ListView, over a loaded TwitterListPhotoFragment (3 tweets).
 */
public class PhotoAdapterTest extends FeedTest {

    private TwitterListPhotoFragment mFragment;
    private TwitterListPhotoAdapter mAdapter;
    private ListView mListView;

    private void load() throws Exception {
        // The banner template lists 4 items: the first cell and page one's 3 tweets.
        launch("TWITTER_LIST_BANNER", 4);
        mFragment = (TwitterListPhotoFragment) page();
        // The ListView takes the recycler list's place, first cell included.
        ((RecyclerView) mActivity.findViewById(R.id.list)).setAdapter(null);
        mAdapter = new TwitterListPhotoAdapter(mFragment, mActivity, "twitter");
        mListView = new ListView(mActivity);
        mListView.setAdapter(mAdapter);
    }

    @Test
    public void firstRowIsTheFirstCellAndPassesTouchesToTheCover() throws Exception {
        load();
        // Position 0 returns the fragment's first cell view itself, at the fragment's first-cell
        // height.
        View first = mAdapter.getView(0, null, mListView);
        assertSame(mFragment.getFirstCell(), first);
        assertEquals(mFragment.getFirstCellHeight(), first.getLayoutParams().height);
        View follow = mFragment.getTwitterListPhotoCoverCell().findViewById(R.id.follow_button);
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            // The touch lands 5 px inside the follow button's top-left corner; a started VIEW
            // intent shows that the first row handed it on to the cover.
            first.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                    follow.getLeft() + 5, follow.getTop() + 5, 0));
        }
        // Lets the posted click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(mActivity).getNextStartedActivity().getAction());
    }

    @Test
    public void rowsShowTheTweetsInTheSectionStylesBetweenTheBorders() throws Exception {
        load();
        View firstTweet = mAdapter.getView(1, null, mListView);
        View lastTweet = mAdapter.getView(3, null, mListView);
        assertEquals("Kayaks are back on the water this weekend.", text(firstTweet, R.id.text));
        assertEquals("Winter hours: 9am to 4pm, every day.", text(lastTweet, R.id.text));
        assertEquals(Settings.getGbsettingsSectionsTitlefontColor("twitter"), ((TextView) firstTweet.findViewById(R.id.title)).getCurrentTextColor());
        // Layer 1 is the row's panel, tinted with the list background at 0.9 opacity. Its 1 px
        // insets leave a border above the first tweet and below the last, none between rows;
        // between rows a divider shows instead, except after the last.
        LayerDrawable first = (LayerDrawable) firstTweet.getBackground();
        LayerDrawable last = (LayerDrawable) lastTweet.getBackground();
        assertEquals(UiUtils.addOpacity(Settings.getGbsettingsSectionsListbackgroundcolor("twitter"), 0.9f),
                ((GradientDrawable) first.getDrawable(1)).getColor().getDefaultColor());
        assertEquals(1, first.getLayerInsetTop(1));
        assertEquals(0, first.getLayerInsetBottom(1));
        assertEquals(0, last.getLayerInsetTop(1));
        assertEquals(1, last.getLayerInsetBottom(1));
        assertEquals(View.VISIBLE, firstTweet.findViewById(R.id.divider).getVisibility());
        assertEquals(View.GONE, lastTweet.findViewById(R.id.divider).getVisibility());
    }

    @Test
    public void clickOnARowReportsItsTweetIndex() throws Exception {
        load();
        int[] clicked = { -1 };
        mAdapter.setOnTwitterItemClick(position -> clicked[0] = position);
        mAdapter.getView(3, null, mListView).performClick();
        // Position 3 is the third tweet; the first cell takes position 0, so the reported index is
        // the position minus 1, here 2.
        assertEquals(2, clicked[0]);
    }
}
