package com.obvizo.v2.core.common.utils.ui;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class UiUtils {

    /** The color with its alpha set to opacity (0 to 1). */
    public static int addOpacity(int color, float opacity) {
        return Color.argb(Math.round(opacity * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** Gives the list a fresh vertical layout, scrolled to its top. */
    public static void reinitRecyclerView(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
    }
}
