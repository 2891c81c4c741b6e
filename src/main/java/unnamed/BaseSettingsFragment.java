/*
 * Base settings fragment that shows ListPreference dialogs through SafeDialogFragment instead of
 * the default dialog, and offers a typed preference lookup that throws when a key is missing.
 */
package unnamed;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import java.util.Objects;

public abstract class BaseSettingsFragment extends PreferenceFragmentCompat {
    public static final String DIALOG_FRAGMENT_TAG      = "androidx.preference.PreferenceFragment.DIALOG";


    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // A dialog under the shared tag is already showing, so the request goes to the superclass
        // instead of showing a second custom dialog under the same tag.
        if (getParentFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") != null) {
            super.onDisplayPreferenceDialog(preference);
            return;
        }

        SafeDialogFragment f = null;

        if (preference instanceof ListPreference) {
            String key = preference.getKey();
            f = new SafeDialogFragment();
            Bundle b = new Bundle(1);
            // The dialog gets the preference key under the "key" argument; only ListPreference
            // takes this path, and every other preference type falls through to the superclass
            // below.
            b.putString("key", key);
            f.setArguments(b);
        }

        if (f != null) {
            f.setTargetFragment(this, 0);
            f.show(this.getParentFragmentManager(), "androidx.preference.PreferenceFragment.DIALOG");
        } else {
            super.onDisplayPreferenceDialog(preference);
        }

    }


    /**
     * The cast to T is unchecked, so asking for the wrong type fails with ClassCastException at
     * the call site, and a key with no preference throws NullPointerException.
     */
    public <T extends Preference> T requirePreference(CharSequence key) {
        return (T) Objects.requireNonNull(this.findPreference(key));
    }
}
