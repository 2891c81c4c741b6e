package unnamed;

import android.app.Dialog;

import androidx.preference.ListPreference;
import androidx.preference.ListPreferenceDialogFragmentCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Builds the Material-styled dialog that SafeDialogFragment shows for a list preference. It has
 * the same parts as the stock list preference dialog: the preference's dialog title, icon and
 * message, one radio row per entry with the stored value checked, and a negative button. Picking
 * a row is the choice: its value goes to the preference's change listener and is stored if the
 * listener accepts it, and the dialog closes.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    /**
     * The fragment must already be created, so that its preference has been found by key.
     *
     * @throws IllegalStateException when the preference lacks its entries or entry values.
     */
    public static Dialog create(ListPreferenceDialogFragmentCompat fragment) {
        final ListPreference preference = (ListPreference) fragment.getPreference();
        final CharSequence[] entries = preference.getEntries();
        final CharSequence[] entryValues = preference.getEntryValues();
        if (entries == null || entryValues == null) {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
        }
        // -1 when the stored value is none of the entries, so no row is checked.
        final int checkedItem = preference.findIndexOfValue(preference.getValue());

        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
        builder.setTitle(preference.getDialogTitle());
        builder.setIcon(preference.getDialogIcon());
        builder.setMessage(preference.getDialogMessage());
        builder.setSingleChoiceItems(entries, checkedItem, (dialog, which) -> {
            final String value = entryValues[which].toString();
            if (preference.callChangeListener(value)) {
                preference.setValue(value);
            }
            dialog.dismiss();
        });
        // The fragment hears the negative button, which closes the dialog without a change.
        builder.setNegativeButton(preference.getNegativeButtonText(), fragment);
        return builder.create();
    }
}
