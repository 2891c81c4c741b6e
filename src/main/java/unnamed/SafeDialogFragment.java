/*
 * A list-preference dialog that builds its dialog through DialogFactory. If that throws, it logs
 * the exception and falls back to the standard list-preference dialog.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.preference.ListPreferenceDialogFragmentCompat;

public class SafeDialogFragment extends ListPreferenceDialogFragmentCompat {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            return DialogFactory.create(this);
        } catch (Exception e) {
            Logger.logException(e);
        }

        return super.onCreateDialog(savedInstanceState);
    }
}
