/*
 * Preference click handler that starts AboutActivity from a MainSettingsFragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.brinevan.easyvoicerecorder.ui.help.AboutActivity;

public final class OpenAboutClickListener implements Preference.OnPreferenceClickListener {
    public final MainSettingsFragment fragment;

    public OpenAboutClickListener(MainSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = fragment.getContext();
        // getContext() returns null when the fragment is not attached; then nothing starts. The
        // click is still reported as handled, because true is returned either way.
        if (context != null) {
            fragment.startActivity(new Intent(context, AboutActivity.class));
        }
        return true;
    }
}
