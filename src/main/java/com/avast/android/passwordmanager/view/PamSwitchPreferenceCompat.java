/*
 * A switch preference whose title may wrap onto several lines, up to a cap from an integer
 * resource; all switch behaviour comes from SwitchPreferenceCompat.
 */
package com.avast.android.passwordmanager.view;

import android.content.Context;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.avast.android.passwordmanager.R;
import android.support.v7.preference.PreferenceViewHolder;

public final class PamSwitchPreferenceCompat extends SwitchPreferenceCompat {

    public PamSwitchPreferenceCompat(Context context) {
        super(context);
    }


    public PamSwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public PamSwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public PamSwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // Runs the parent's binding first, so the title view exists and holds its text before it
        // is changed.
        super.onBindViewHolder(holder);

        // Make title view accept multiple-lines text
        final TextView title = (TextView) holder.findViewById(android.R.id.title);
        title.setSingleLine(false);
        // The line cap is set after single-line mode is turned off, so it is the last line limit
        // applied.
        title.setMaxLines(getContext().getResources().getInteger(R.integer.settings_preference_title_max_lines));
    }
}
