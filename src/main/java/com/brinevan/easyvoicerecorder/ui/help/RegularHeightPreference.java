/*
 * A preference whose constructors only forward to Preference and whose row is at least as tall as
 * the theme's preferred list item height.
 */
package com.brinevan.easyvoicerecorder.ui.help;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;


public class RegularHeightPreference extends Preference {
    public RegularHeightPreference(Context context) {
        super(context);
    }

    public RegularHeightPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegularHeightPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RegularHeightPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Gives the item at least the theme's preferred list item height.
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final View itemView = holder.itemView;
        final Context context = getContext();
        // A null attribute set resolves the attribute from the context's theme alone.
        final TypedArray array = context.obtainStyledAttributes(null, new int[]{android.R.attr.listPreferredItemHeight});
        final TypedValue value = new TypedValue();
        final float itemHeight;
        try {
            array.getValue(0, value);
            // getDimension converts the theme value, such as a dp size, to pixels for this
            // display.
            itemHeight = value.getDimension(context.getResources().getDisplayMetrics());
        } finally {
            array.recycle();
        }
        // Sets only a minimum, truncated to whole pixels, so rows with more content can still grow
        // taller.
        itemView.setMinimumHeight((int) itemHeight);
    }
}
