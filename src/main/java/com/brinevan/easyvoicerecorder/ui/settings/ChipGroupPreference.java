/*
 * Shows a preference's entries as a group of chips and stores the chosen entry value as a
 * persisted string. The chip group is rebuilt from entries and entryValues on every bind. The chip
 * whose value equals selectedValue is checked, and each chip gets a ChipSelectionListener holding
 * its own value. updateSelectedValue is the path that writes the value: it persists it and calls
 * notifyChanged only on a real change, which leads to a new bind.
 */
package com.brinevan.easyvoicerecorder.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jimurecord.phoenix.R;

import java.util.Objects;

import unnamed.ChipSelectionListener;

public class ChipGroupPreference extends Preference {
    /**
     * entries and entryValues are paired by index, so entryValues needs at least as many items as
     * entries. No code in this class fills either array.
     */
    public CharSequence[] entries;
    public CharSequence[] entryValues;
    public String selectedValue;

    /**
     * Stays false until the first updateSelectedValue, so the first value is persisted even when
     * it equals the starting null.
     */
    public boolean valueInitialized;

    public ChipGroupPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        setLayoutResource(R.layout.preference_chipgroup_material);
        // Made unselectable so the row itself takes no clicks; selection goes through the chips.
        setSelectable(false);
    }

    public ChipGroupPreference(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public ChipGroupPreference(Context context) {
        this(context, null);
    }

    public ChipGroupPreference(Context context, AttributeSet attrs) {
        this(context, attrs, resolvePreferenceStyle(context));
    }

    private static int resolvePreferenceStyle(Context context) {
        TypedValue resolvedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.preferenceStyle, resolvedValue, true);
        // Uses the app theme's preferenceStyle when it resolves to a resource, otherwise the
        // platform's attribute.
        return resolvedValue.resourceId != 0 ? R.attr.preferenceStyle : android.R.attr.preferenceStyle;
    }

    @Override
    public void onSetInitialValue(Object defaultValue) {
        // The default from onGetDefaultValue is used only when nothing has been persisted yet.
        final String persistedValue = getPersistedString((String) defaultValue);
        updateSelectedValue(persistedValue);
    }

    public final void updateSelectedValue(String newValue) {
        // Example: once initialised with "a", passing "a" again does nothing, while "b" stores,
        // persists and notifies. On the very first call, even an unchanged value is persisted, but
        // without notifying.
        final boolean changed = !TextUtils.equals(selectedValue, newValue);
        if (changed || !valueInitialized) {
            selectedValue = newValue;
            valueInitialized = true;

            persistString(newValue);
            if (changed) {
                notifyChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        ChipGroup chipGroup = (ChipGroup) holder.findViewById(R.id.chip_group);
        // Clearing first keeps repeated binds from stacking duplicate chips.
        chipGroup.removeAllViews();

        if (entries == null || entryValues == null) {
            return;
        }

        for (int i = 0; i < entries.length; i++) {
            final String entry = entries[i].toString();
            final String entryValue = entryValues[i].toString();
            final Chip chip = (Chip) LayoutInflater.from(getContext())
                    .inflate(R.layout.preference_chip, chipGroup, false);
            chip.setText(entry);
            chipGroup.addView(chip);
            // The chip is checked before its listener is attached, so this initial check does not
            // trigger the listener.
            if (Objects.equals(selectedValue, entryValue)) {
                chip.setChecked(true);
            }
            chip.setOnCheckedChangeListener(new ChipSelectionListener(this, entryValue));
        }
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        // Returns the default value attribute as a string, which onSetInitialValue casts to
        // String.
        return a.getString(index);
    }
}
