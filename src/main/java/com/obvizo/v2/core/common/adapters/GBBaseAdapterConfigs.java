/*
 * Holds what a list adapter shows before its rows, a first cell view and its height, filled in
 * through a builder.
 */
package com.obvizo.v2.core.common.adapters;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * What a GBBaseRecyclerAdapter shows besides its rows: a first cell at a custom height.
 */
public class GBBaseAdapterConfigs {

    /**
     * Left unset, this is null, which means no first cell, and the height stays 0.
     */
    private View mFirstCell;
    private int mCustomFirstCellHeight;

    public View getmFirstCell() { return mFirstCell; }

    public int getmCustomFirstCellHeight() { return mCustomFirstCellHeight; }

    public static class Builder {

        /**
         * The builder writes into this one instance and build returns it, so setter calls made
         * after build still change configs already built.
         */
        private final GBBaseAdapterConfigs mConfigs = new GBBaseAdapterConfigs();

        public Builder(Fragment fragment) {
        }

        public Builder setCustomFirstCellHeight(int height) {
            mConfigs.mCustomFirstCellHeight = height;
            return this;
        }

        public Builder setFirstCell(View firstCell) {
            mConfigs.mFirstCell = firstCell;
            return this;
        }

        public GBBaseAdapterConfigs build() {
            return mConfigs;
        }
    }
}
