/*
 * Read-only access to a profile held as a JSON object. Each getter reads one key with optString,
 * so a missing key gives an empty string, not null or an exception, and numbers come back as text.
 */
package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

/**
 * The profile of the user whose tweets a feed page holds.
 */
public class GBTwitterPageInfos {

    private final JSONObject mJson;

    /**
     * The object is kept as given and read on every call, so a null json makes every getter throw
     * NullPointerException.
     */
    public GBTwitterPageInfos(JSONObject json) {
        mJson = json;
    }

    public String getBannerImage() { return mJson.optString("bannerImage"); }

    public String getLargethumbnail() { return mJson.optString("largethumbnail"); }

    public String getFullName() { return mJson.optString("fullName"); }

    public String getBio() { return mJson.optString("bio"); }

    public String getNbTweets() { return mJson.optString("nbTweets"); }

    public String getNbFollowers() { return mJson.optString("nbFollowers"); }

    public String getNbFollowing() { return mJson.optString("nbFollowing"); }

    public String getScreenName() { return mJson.optString("screenName"); }

    public String getUserId() { return mJson.optString("userId"); }
}
