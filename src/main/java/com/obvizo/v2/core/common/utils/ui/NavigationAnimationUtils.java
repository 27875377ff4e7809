package com.obvizo.v2.core.common.utils.ui;

import android.app.Activity;

import com.obvizo.rentalsoutering.R;

public class NavigationAnimationUtils {

    public enum NavigationAnimationType { LATERAL }

    /** The new screen slides in from the right over the one it leaves to the left. */
    public static void overrideForwardAnimation(Activity activity, NavigationAnimationType type) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
