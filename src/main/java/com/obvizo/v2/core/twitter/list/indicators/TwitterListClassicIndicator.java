/*
 * Binds one tweet to a TwitterListPhotoCell. createCell makes the view, and bindCell fills it with
 * the tweet and with styles read from Settings for the given section. Settings are read again on
 * every bind, so a cell that is reused takes the section's current values.
 */
package com.obvizo.v2.core.twitter.list.indicators;

import android.content.Context;
import android.view.View;

import com.obvizo.v2.core.common.indicators.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBTwitter;
import com.obvizo.v2.core.twitter.list.views.TwitterListPhotoCell;
import com.obvizo.v2.data.Settings;

/**
 * A row showing a tweet in the section's list styles.
 */
public class TwitterListClassicIndicator extends GBRecyclerViewIndicator {

    /**
     * Fixed at construction: each indicator binds only its own tweet.
     */
    private final GBTwitter mTwitter;

    public TwitterListClassicIndicator(GBTwitter twitter) {
        mTwitter = twitter;
    }

    @Override
    public View createCell(Context c) {
        // bindCell casts to this type, so the view it receives must come from createCell.
        return new TwitterListPhotoCell(c);
    }

    @Override
    public void bindCell(View cell, String sectionId) {
        // Every Settings lookup goes through the section's JSON object. sectionId must name a
        // section in settings.json, or the lookup throws NullPointerException. The list background
        // is passed to initUI only after its colour and opacity are combined. Corner radius
        // arrives as -1 when the section has none.
        DataManager dataManager = DataManager.instance();
        ((TwitterListPhotoCell) cell).initUI(mTwitter,
                dataManager.getTypeface(Settings.getGbsettingsSectionsTitlefontUrl(sectionId)),
                Settings.getGbsettingsSectionsTitlefontSize(sectionId), Settings.getGbsettingsSectionsTitlefontColor(sectionId),
                dataManager.getTypeface(Settings.getGbsettingsSectionsSubtitlefontUrl(sectionId)),
                Settings.getGbsettingsSectionsSubtitlefontSize(sectionId), Settings.getGbsettingsSectionsSubtitlefontColor(sectionId),
                UiUtils.addOpacity(Settings.getGbsettingsSectionsListbackgroundcolor(sectionId), Settings.getGbsettingsSectionsListbackgroundopacity(sectionId)),
                Settings.getGbsettingsSectionsBordercolor(sectionId), Settings.getGbsettingsSectionsSeparatortype(sectionId),
                Settings.getGbsettingsSectionsSeparatorcolor(sectionId),
                dataManager.getSettingsBitmap(Settings.getGbsettingsSectionsDefaultthumbImageUrl(sectionId)),
                Settings.getGbsettingsSectionsIsrtl(sectionId), Settings.getGbsettingsSectionsCornerRadius(sectionId));
    }
}
