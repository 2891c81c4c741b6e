/*
 * Observes one-shot events and, on the first delivery of each event, shows a non-cancelable
 * Bluetooth warning dialog over the tuning settings fragment.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import com.brinevan.easyvoicerecorder.ui.settings.TuningSettingsFragment;

import java.util.Objects;

public final class ShowDialogListener implements androidx.lifecycle.Observer {
    public final TuningSettingsFragment fragment;

    public ShowDialogListener(TuningSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Fragment host = this.fragment;
        OnceResult event = (OnceResult) o;
        Objects.requireNonNull(host);
        if (!event.handled) {
            // Marking the event handled before showing means a redelivered event does not open the
            // dialog again.
            event.handled = true;
            Void unused = (Void) event.content;
            AppCompatDialogFragment dialog = new TuningSettingsFragment.BluetoothWarningDialog();
            dialog.setCancelable(false);
            // Shown through the parent fragment manager under a fixed tag.
            dialog.show(host.getParentFragmentManager(), "androidx.preference.PreferenceFragment.DIALOG");
        }

    }
}
