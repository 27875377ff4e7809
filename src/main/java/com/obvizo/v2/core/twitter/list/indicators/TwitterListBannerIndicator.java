package com.obvizo.v2.core.twitter.list.indicators;

import com.obvizo.v2.core.data.models.content.GBTwitter;

/**
 * A row of the banner list: the same cell as the classic list.
 */
public class TwitterListBannerIndicator extends TwitterListClassicIndicator {

    public TwitterListBannerIndicator(GBTwitter twitter) {
        super(twitter);
    }
}
