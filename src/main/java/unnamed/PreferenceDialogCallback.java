package unnamed;

import androidx.fragment.app.Fragment;

import com.brinevan.easyvoicerecorder.ui.settings.TuningSettingsFragment;

import java.util.Objects;

public final class PreferenceDialogCallback implements Consumer2 {
    public final TuningSettingsFragment fragment;

    public PreferenceDialogCallback(TuningSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj2) {
        Fragment fragment = this.fragment;
        SingleUseEvent singleUseEvent = (SingleUseEvent) obj2;
        Objects.requireNonNull(fragment);
        // Marking the event consumed before showing means a repeated delivery cannot open a second
        // dialog.
        if (!singleUseEvent.consumed) {
            singleUseEvent.consumed = true;
            Void voidR = (Void) singleUseEvent.value;
            AlertDialogFragment sampleRateWarningDialog = new TuningSettingsFragment.SampleRateWarningDialog();
            // Not cancelable, so the back button and touches outside do not dismiss it.
            sampleRateWarningDialog.setCancelable(false);
            sampleRateWarningDialog.show(fragment.getParentFragmentManager(), "androidx.preference.PreferenceFragment.DIALOG");
        }
    }
}
