/*
 * A checkbox preference drawn with a radio-button widget that, like a radio button, a click can
 * turn on but not off.
 */
package com.brinevan.easyvoicerecorder.ui.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.CheckBoxPreference;

public class RadioButtonPreference extends CheckBoxPreference {
    public RadioButtonPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Both non-delegating constructors set the radio widget layout, so every construction path
        // gets it.
        setWidgetLayoutResource(com.jimurecord.phoenix.R.layout.preference_widget_radiobutton);
    }

    public RadioButtonPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        // Delegates with a default style resource of 0.
        this(context, attrs, defStyleAttr, 0);
    }

    public RadioButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setWidgetLayoutResource(com.jimurecord.phoenix.R.layout.preference_widget_radiobutton);
    }

    public RadioButtonPreference(Context context) {
        // Delegates with null attributes, so the two-argument constructor sets the layout.
        this(context, null);
    }

    // A checked radio button stays checked when clicked again
    @Override
    public void onClick() {
        if (isChecked()) {
            return;
        }

        // Unchecked at this point, so the requested value is always true.
        final boolean newValue = !isChecked();

        // If the change listener returns false, the preference stays unchecked.
        if (callChangeListener(newValue)) {
            setChecked(newValue);
        }
    }
}
