package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list of a GB section, shown by a GBBaseRecyclerAdapter.
 */
public class GBRecyclerView extends RecyclerView {

    public GBRecyclerView(Context c, AttributeSet attrs) {
        super(c, attrs);
    }
}
