package com.obvizo.v2.core.twitter.list.fragments;

import android.view.View;

import com.obvizo.v2.core.data.models.content.GBTwitter;
import com.obvizo.v2.core.data.models.content.GBTwitterPageInfos;
import com.obvizo.v2.core.twitter.list.views.TwitterListPhotoCoverCell;

import java.util.List;

/**
 * What a TwitterListPhotoAdapter shows: the tweets, and the first cell over the profile cover.
 */
public interface TwitterListPhoto {

    List<GBTwitter> getmListTweets();

    GBTwitterPageInfos getmPageInfos();

    View getFirstCell();

    int getFirstCellHeight();

    TwitterListPhotoCoverCell getTwitterListPhotoCoverCell();
}
