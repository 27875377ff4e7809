/*
 * Holds one tweet read from a feed JSON object; it is Serializable so lists of tweets can travel
 * as intent extras.
 */
package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One tweet of a feed page.
 */
public class GBTwitter implements Serializable {

    private final String mAuthor;
    private final String mDate;
    private final String mText;
    private final String mImage;

    public GBTwitter(JSONObject json) {
        // A missing key gives an empty string.
        mAuthor = json.optString("author");
        mDate = json.optString("date");
        mText = json.optString("text");
        mImage = json.optString("image");
    }

    public String getmAuthor() { return mAuthor; }

    public String getmDate() { return mDate; }

    public String getmText() { return mText; }

    public String getmImage() { return mImage; }
}
