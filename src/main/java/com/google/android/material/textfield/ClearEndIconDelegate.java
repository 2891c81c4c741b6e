/*
 * Provides an end-icon delegate for a TextInputLayout whose initialization detaches both the click
 * and long-click listeners from the end icon.
 */
package com.google.android.material.textfield;


public class ClearEndIconDelegate extends EndIconDelegate {

    public ClearEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void initialize() {
        textInputLayout.setEndIconOnClickListener(null);

        textInputLayout.setEndIconOnLongClickListener(null);
    }
}
