package com.obvizo.v2.core.common.indicators;

import android.content.Context;
import android.view.View;

/**
 * One row of a GB list: holds its data, makes and binds its cell.
 */
public abstract class GBRecyclerViewIndicator {

    public abstract View createCell(Context c);

    public abstract void bindCell(View cell, String sectionId);
}
