package unnamed;

import androidx.fragment.app.Fragment;

import com.brinevan.easyvoicerecorder.ui.settings.TuningSettingsFragment;

import java.util.Objects;

public final class ShowDialogListener implements Consumer2 {
    public final TuningSettingsFragment fragment;

    public ShowDialogListener(TuningSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        Fragment host = this.fragment;
        SingleUseEvent event = (SingleUseEvent) o;
        Objects.requireNonNull(host);
        // The event is marked handled first, so delivering it again shows no second dialog.
        if (!event.handled) {
            event.handled = true;
            Void unused = (Void) event.value;
            AlertDialogFragment dialog = new TuningSettingsFragment.BluetoothWarningDialog();
            // Back presses and outside taps cannot dismiss this warning.
            dialog.setCancelable(false);
            dialog.show(host.getParentFragmentManager(), "androidx.preference.PreferenceFragment.DIALOG");
        }

    }
}
