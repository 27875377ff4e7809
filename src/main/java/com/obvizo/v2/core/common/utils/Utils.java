package com.obvizo.v2.core.common.utils;

import com.obvizo.v2.data.Settings;

public class Utils {

    /** True when the section's navbar is transparent, so the first cell starts under it. */
    public static boolean shouldFirstcellTopWithTransparency(String sectionId) {
        return Settings.getGbsettingsSectionsNavbarTransparent(sectionId);
    }
}
