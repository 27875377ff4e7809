package com.obvizo.v2.core.twitter.list.indicators;

import com.obvizo.v2.core.data.models.content.GBTwitter;

/**
 * A row of the photo list: the same cell as the classic list.
 */
public class TwitterListPhotoIndicator extends TwitterListClassicIndicator {

    public TwitterListPhotoIndicator(GBTwitter twitter) {
        super(twitter);
    }
}
