/*
 * The profile header with a banner image and bio. It runs the base initUI with no page infos, then
 * colours the picture's background, shows the banner and loads its image, and shows the bio with
 * the description style. The one profileBackgroundColor becomes both the whole header's background
 * and the picture's fill.
 */
package com.obvizo.v2.core.twitter.list.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.obvizo.v2.core.data.content.DataManager;

/**
 * The profile header with the user's banner image and bio.
 */
public class TwitterListPhotoCoverCell extends TwitterListBannerCoverCell {

    public TwitterListPhotoCoverCell(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public void initUI(Context c, String bannerImage, String largeThumbnail, String fullName, int usernameColor,
            Typeface usernameTypeface, int usernameSize, String bio, int descriptionColor, Typeface descriptionTypeface,
            int descriptionSize, String nbTweets, String nbFollowers, String nbFollowing, int infosTextColor,
            Typeface infosTypeface, int infosTextSize, int followBorderColor, int followBackgroundColor, int followTextColor,
            int followingBackgroundColor, int followingTextColor, float profileCornerRadius, int profileBackgroundColor,
            String screenName, String userId, String sectionId) {
        // The base initUI must run first, because it creates the GradientDrawable that the next
        // line casts and colours.
        initUI(c, profileBackgroundColor, largeThumbnail, profileCornerRadius, fullName, usernameColor, usernameTypeface,
                usernameSize, nbTweets, nbFollowers, nbFollowing, infosTextColor, infosTypeface, infosTextSize,
                followBorderColor, followBackgroundColor, followTextColor, followingBackgroundColor, followingTextColor,
                screenName, userId, sectionId, null);
        ((GradientDrawable) mProfilePicture.getBackground()).setColor(profileBackgroundColor);
        // Made visible here, because the base class leaves the banner and the bio as the layout
        // has them.
        mBannerImage.setVisibility(View.VISIBLE);
        DataManager.instance().loadImage(bannerImage, mBannerImage);
        mBio.setVisibility(View.VISIBLE);
        setText(mBio, bio, descriptionColor, descriptionTypeface, descriptionSize);
    }
}
