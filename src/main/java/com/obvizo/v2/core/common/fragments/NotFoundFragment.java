/*
 * Shows one centered line of text saying the section can't be found, in place of a section's
 * content.
 */
package com.obvizo.v2.core.common.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.rentalsoutering.R;

/**
 * Says that the section can't be shown.
 */
public class NotFoundFragment extends Fragment {

    protected String mSectionId;

    /**
     * The framework recreates fragments through this public constructor with no arguments.
     */
    public NotFoundFragment() {
    }

    public NotFoundFragment(String sectionId) {
        mSectionId = sectionId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.section_not_found);
        return text;
    }
}
