/*
 * A vertical profile header inflated from twitter_list_cover_cell. The constructor finds the child
 * views. initUI sets the background, a rounded profile picture, the name, the counts line and a
 * styled follow button. A tap on the button opens the user's follow page and switches the button
 * to its following colours. The banner image and bio are protected, so a subclass can fill them,
 * as TwitterListPhotoCoverCell does.
 */
package com.obvizo.v2.core.twitter.list.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvizo.rentalsoutering.R;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBTwitterPageInfos;

/**
 * The profile header of a tweet list: picture, name, counts and follow button.
 */
public class TwitterListBannerCoverCell extends LinearLayout {

    /**
     * Protected so subclasses can fill them. mBannerImage and mBio are not set by this class's
     * initUI.
     */
    protected final View mTopViewSpacing;
    protected final ImageView mBannerImage;
    protected final ImageView mProfilePicture;
    protected final TextView mFullName;
    protected final TextView mBio;
    private final TextView mInfos;
    private final Button mFollowButton;

    public TwitterListBannerCoverCell(Context c, AttributeSet attrs) {
        super(c, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // inflate attaches the layout's views as children of this cell, so it must run before the
        // findViewById calls below.
        inflate(c, R.layout.twitter_list_cover_cell, this);
        mTopViewSpacing = findViewById(R.id.top_spacing);
        mBannerImage = (ImageView) findViewById(R.id.banner_image);
        mProfilePicture = (ImageView) findViewById(R.id.profile_picture);
        mFullName = (TextView) findViewById(R.id.full_name);
        mBio = (TextView) findViewById(R.id.bio);
        mInfos = (TextView) findViewById(R.id.infos);
        mFollowButton = (Button) findViewById(R.id.follow_button);
    }

    /** Null profile data (no page infos) leaves the picture, name and counts empty. */
    public void initUI(final Context c, int bannerBackgroundColor, String largeThumbnail, float profileCornerRadius,
            String fullName, int usernameColor, Typeface usernameTypeface, int usernameSize,
            String nbTweets, String nbFollowers, String nbFollowing, int infosTextColor, Typeface infosTypeface, int infosTextSize,
            final int followBorderColor, final int followBackgroundColor, final int followTextColor,
            final int followingBackgroundColor, final int followingTextColor, final String screenName, String userId,
            String sectionId, GBTwitterPageInfos pageInfos) {
        setBackgroundColor(bannerBackgroundColor);
        // A new rounded background is made on each call, and outline clipping trims the loaded
        // picture to its corners. TwitterListPhotoCoverCell casts this background to
        // GradientDrawable to colour it.
        GradientDrawable pictureBackground = new GradientDrawable();
        pictureBackground.setCornerRadius(profileCornerRadius);
        mProfilePicture.setBackground(pictureBackground);
        mProfilePicture.setClipToOutline(true);
        DataManager.instance().loadImage(largeThumbnail, mProfilePicture);
        setText(mFullName, fullName, usernameColor, usernameTypeface, usernameSize);
        // Only a null nbTweets clears the line. An empty string still formats the text, with empty
        // counts.
        setText(mInfos, nbTweets == null ? null : c.getString(R.string.twitter_infos, nbTweets, nbFollowers, nbFollowing),
                infosTextColor, infosTypeface, infosTextSize);
        // Each initUI puts the button back in the follow state and replaces its click listener.
        setFollowColors(followBorderColor, followBackgroundColor, followTextColor, R.string.twitter_follow);
        // Sign-in can't be had: the user's follow page opens, and the button shows it followed.
        mFollowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(c.getString(R.string.twitter_follow_url, screenName))));
                // The button switches to its following colours after the page opens, whatever the
                // user does there. The border colour stays the same.
                setFollowColors(followBorderColor, followingBackgroundColor, followingTextColor, R.string.twitter_following);
            }
        });
    }

    /**
     * TextView.setTextSize takes its value in scaled pixels.
     */
    protected static void setText(TextView view, String text, int color, Typeface typeface, int size) {
        view.setText(text);
        view.setTextColor(color);
        view.setTypeface(typeface);
        view.setTextSize(size);
    }

    private void setFollowColors(int borderColor, int backgroundColor, int textColor, int text) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        // The stroke width and corner radius are in raw pixels, so they don't scale with screen
        // density.
        background.setStroke(2, borderColor);
        background.setCornerRadius(8);
        mFollowButton.setBackground(background);
        mFollowButton.setTextColor(textColor);
        mFollowButton.setText(text);
    }

    public View getTopViewSpacing() {
        return mTopViewSpacing;
    }
}
