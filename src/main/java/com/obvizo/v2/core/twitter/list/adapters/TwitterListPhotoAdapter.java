/*
 * Backs a ListView for the photo Twitter list: adapter position 0 shows the fragment's prebuilt
 * first-cell view, and each later position shows one tweet from the fragment's list, shifted by
 * one. The constructor reads all styling for the section once, and getView reuses it for every
 * tweet cell. Touches on the first cell go to the fragment's cover cell, and taps on tweet cells
 * go to an optional listener with the tweet index.
 */
package com.obvizo.v2.core.twitter.list.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.twitter.list.fragments.TwitterListPhoto;
import com.obvizo.v2.core.twitter.list.views.TwitterListPhotoCell;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Adapter for twitter list photo
 * 
 */

public class TwitterListPhotoAdapter extends BaseAdapter {

    protected String mSectionId;
    /**
     * Owns the tweet list and the header views; the adapter reads them on each call and keeps no
     * copy.
     */
    private final TwitterListPhoto twitterListPhoto;

    private Typeface mTitleTypeface;
    private int mTitleSize;
    private int mTitleColor;

    private Typeface mSubtitleTypeface;
    private int mSubtitleSize;
    private int mSubtitleColor;
    private int mCellBackgroundColor;
    private int mBorderColor;
    private SettingsConstants.SeparatorType mDividerType;
    private int mDividerColor;
    private Bitmap mDefaultIcon;
    private boolean mIsRtl = false;
    private float mCornerRadius;
    private Context c;
    private OnTwitterItemClick onTwitterItemClick;

    public TwitterListPhotoAdapter(TwitterListPhoto twitterListPhoto, Context c,
            String sectionId) {
        this.twitterListPhoto = twitterListPhoto;
        this.c = c;
        this.mSectionId = sectionId;
        this.mTitleTypeface = DataManager.instance().getTypeface(
                Settings.getGbsettingsSectionsTitlefontUrl(sectionId));
        this.mTitleSize = Settings.getGbsettingsSectionsTitlefontSize(sectionId);
        this.mTitleColor = Settings.getGbsettingsSectionsTitlefontColor(sectionId);

        this.mSubtitleTypeface = DataManager.instance().getTypeface(
                Settings.getGbsettingsSectionsSubtitlefontUrl(sectionId));
        this.mSubtitleSize = Settings.getGbsettingsSectionsSubtitlefontSize(sectionId);
        this.mSubtitleColor = Settings.getGbsettingsSectionsSubtitlefontColor(sectionId);

        this.mCellBackgroundColor = Settings
                .getGbsettingsSectionsListbackgroundcolor(sectionId);
        // The opacity is folded into the background color once here, so cells receive a single
        // ready-to-use color.
        float opacity = Settings.getGbsettingsSectionsListbackgroundopacity(sectionId);
        this.mCellBackgroundColor = UiUtils
                .addOpacity(mCellBackgroundColor, opacity);
        this.mBorderColor = Settings.getGbsettingsSectionsBordercolor(sectionId);
        this.mDividerType = Settings.getGbsettingsSectionsSeparatortype(sectionId);
        this.mDividerColor = Settings.getGbsettingsSectionsSeparatorcolor(sectionId);
        this.mDefaultIcon = DataManager.instance().getSettingsBitmap(
                Settings.getGbsettingsSectionsDefaultthumbImageUrl(sectionId));
        this.mIsRtl = Settings.getGbsettingsSectionsIsrtl(sectionId);
        this.mCornerRadius = Settings.getGbsettingsSectionsCornerRadius(sectionId);
        // A radius of -1 means unset and becomes 1; any other value, including 0, is kept.
        this.mCornerRadius = (mCornerRadius != -1.f) ? mCornerRadius : 1.f;
    }

    @Override
    public int getCount() {
        // One extra row for the header: with 3 tweets the count is 4, and positions 1 to 3 show
        // tweets 0 to 2.
        return 1 + twitterListPhoto.getmListTweets().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 a tweet cell; the two values must stay in step with
        // getViewTypeCount.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        GBLog.v("TWITTER", String.valueOf(this.twitterListPhoto.getmPageInfos() != null));
        return 2 ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            // The header is the same view instance every time, so the recycled convertView is
            // ignored and layout params and the touch listener are set again on each call.
            convertView = this.twitterListPhoto.getFirstCell();
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, twitterListPhoto.getFirstCellHeight()));

            convertView.setClickable(true);
            convertView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Every touch event is forwarded to the cover cell and consumed by returning
                    // true, so the header itself never handles the gesture.
                    TwitterListPhotoAdapter.this.twitterListPhoto
                            .getTwitterListPhotoCoverCell().dispatchTouchEvent(
                                    event);
                    return true;
                }
            });
        } else {
            // Converts the adapter position to a tweet index by dropping the header row.
            final int itemPosition = position - 1;
            TwitterListPhotoCell cell;
            if (convertView == null) {
                cell = new TwitterListPhotoCell(c);
                convertView = cell;
            } else {
                // ListView recycles views only within one view type, so a convertView for type 1
                // was built by this branch.
                cell = (TwitterListPhotoCell) convertView;
            }
            cell.initUI(twitterListPhoto.getmListTweets().get(itemPosition), mTitleTypeface, mTitleSize, mTitleColor,
                    mSubtitleTypeface, mSubtitleSize, mSubtitleColor, mCellBackgroundColor, mBorderColor, mDividerType,
                    mDividerColor, mDefaultIcon, mIsRtl, mCornerRadius);

            // Only the first tweet gets a top border and only the last a bottom one; with 3
            // tweets, index 2 gets the bottom border.
            cell.showBorders(true, itemPosition == 0, true,
                    itemPosition == (twitterListPhoto.getmListTweets().size() - 1));
            // The last tweet has no divider beneath it, so the list ends on its border.
            cell.showDivider(itemPosition != (twitterListPhoto.getmListTweets().size() - 1));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional and receives the tweet index, not the adapter
                    // position.
                    if (onTwitterItemClick != null)
                        onTwitterItemClick.onItemClick(itemPosition);
                }
            });
        }

        return convertView;
    }

    public interface OnTwitterItemClick {
        void onItemClick(int position);
    }

    /**
     * Can be set or replaced at any time; cells read the field when clicked, not when bound.
     */
    public void setOnTwitterItemClick(OnTwitterItemClick onTwitterItemClick) {
        this.onTwitterItemClick = onTwitterItemClick;
    }
}
