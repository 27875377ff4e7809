/*
 * Draws one tweet row. initUI fills in the texts and image and stores the background, border,
 * corner and divider styles. showBorders and showDivider keep their flags in fields, and initUI
 * applies them again after storing the styles. So they can be called before or after binding, and
 * a reused cell keeps its borders and divider. The background is layered so that the border colour
 * shows only on the sides asked for.
 */
package com.obvizo.v2.core.twitter.list.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvizo.rentalsoutering.R;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBTwitter;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A tweet row: author, date, text and image, on the section's background inside its borders,
 * above its divider.
 */
public class TwitterListPhotoCell extends LinearLayout {

    private final TextView mTitle;
    private final TextView mDate;
    private final TextView mText;
    private final ImageView mImage;
    private final View mDivider;
    /**
     * In the order left, top, right, bottom. All start false, so a new cell has no borders.
     */
    private final boolean[] mBorders = new boolean[4];
    private boolean mShowDivider = true;
    private SettingsConstants.SeparatorType mDividerType = SettingsConstants.SeparatorType.NONE;
    private int mBackgroundColor;
    private int mBorderColor;
    private float mCornerRadius;

    public TwitterListPhotoCell(Context c) {
        super(c);
        setOrientation(VERTICAL);
        inflate(c, R.layout.twitter_list_photo_cell, this);
        mTitle = (TextView) findViewById(R.id.title);
        mDate = (TextView) findViewById(R.id.date);
        mText = (TextView) findViewById(R.id.text);
        mImage = (ImageView) findViewById(R.id.image);
        mDivider = findViewById(R.id.divider);
    }

    public void initUI(GBTwitter twitter, Typeface titleTypeface, int titleSize, int titleColor,
            Typeface subtitleTypeface, int subtitleSize, int subtitleColor, int backgroundColor, int borderColor,
            SettingsConstants.SeparatorType dividerType, int dividerColor, Bitmap defaultIcon, boolean isRtl, float cornerRadius) {
        mTitle.setText(twitter.getmAuthor());
        mTitle.setTypeface(titleTypeface);
        mTitle.setTextSize(titleSize);
        mTitle.setTextColor(titleColor);
        // Date and text share the subtitle style.
        for (TextView view : new TextView[] { mDate, mText }) {
            view.setTypeface(subtitleTypeface);
            view.setTextSize(subtitleSize);
            view.setTextColor(subtitleColor);
        }
        mDate.setText(twitter.getmDate());
        mText.setText(twitter.getmText());
        // The tweet's image, else the section's default one, else none.
        boolean hasImage = !twitter.getmImage().isEmpty();
        // The default bitmap is set first, so it shows until the load replaces it. When the tweet
        // has no image, null is passed to loadImage. getmImage must not return null, because
        // isEmpty is called on it.
        mImage.setImageBitmap(defaultIcon);
        // For example, a tweet with no image in a section with no default bitmap hides the view
        // completely, so it takes no space.
        mImage.setVisibility(hasImage || defaultIcon != null ? VISIBLE : GONE);
        DataManager.instance().loadImage(hasImage ? twitter.getmImage() : null, mImage);
        setLayoutDirection(isRtl ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
        mDivider.setBackgroundColor(dividerColor);
        mDividerType = dividerType;
        mBackgroundColor = backgroundColor;
        mBorderColor = borderColor;
        mCornerRadius = cornerRadius;
        // Runs after the fields above are set, because showBorders reads the colours and the
        // radius from them.
        showDivider(mShowDivider);
        showBorders(mBorders[0], mBorders[1], mBorders[2], mBorders[3]);
    }

    /** A one-pixel border of the border colour on each side asked for. */
    public void showBorders(boolean left, boolean top, boolean right, boolean bottom) {
        mBorders[0] = left;
        mBorders[1] = top;
        mBorders[2] = right;
        mBorders[3] = bottom;
        // A new background is built on every call, using whatever colours are stored at that
        // moment; before the first initUI they are 0 (transparent).
        GradientDrawable background = new GradientDrawable();
        background.setColor(mBackgroundColor);
        background.setCornerRadius(mCornerRadius);
        LayerDrawable layers = new LayerDrawable(new Drawable[] { new ColorDrawable(mBorderColor), background });
        // Only the sides asked for are inset by 1 px. For example, left and bottom give insets (1,
        // 0, 0, 1), so the border colour shows as a one-pixel strip on those two sides only.
        layers.setLayerInset(1, left ? 1 : 0, top ? 1 : 0, right ? 1 : 0, bottom ? 1 : 0);
        setBackground(layers);
    }

    public void showDivider(boolean show) {
        mShowDivider = show;
        // The divider shows only when it is asked for and the section's separator type isn't NONE.
        mDivider.setVisibility(show && mDividerType != SettingsConstants.SeparatorType.NONE ? VISIBLE : GONE);
    }
}
