/*
 * Observer that shows the sample-rate warning dialog once per event.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import com.brinevan.easyvoicerecorder.ui.settings.TuningSettingsFragment;

import java.util.Objects;

public final class PreferenceDialogCallback implements androidx.lifecycle.Observer {
    public final TuningSettingsFragment fragment;

    public PreferenceDialogCallback(TuningSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj2) {
        Fragment fragment = this.fragment;
        OnceResult singleUseEvent = (OnceResult) obj2;
        Objects.requireNonNull(fragment);
        // handled is set before the dialog is shown, so a repeated delivery of the same
        // OnceResult, for example after the observer is re-attached, shows nothing.
        if (!singleUseEvent.handled) {
            singleUseEvent.handled = true;
            Void voidR = (Void) singleUseEvent.content;
            AppCompatDialogFragment sampleRateWarningDialog = new TuningSettingsFragment.SampleRateWarningDialog();
            // Not cancelable, so pressing back or tapping outside the dialog does not dismiss it.
            sampleRateWarningDialog.setCancelable(false);
            // The dialog is shown in the parent fragment's manager under the preference dialog
            // tag.
            sampleRateWarningDialog.show(fragment.getParentFragmentManager(), "androidx.preference.PreferenceFragment.DIALOG");
        }
    }
}
