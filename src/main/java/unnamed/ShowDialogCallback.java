/*
 * Observes a one-shot event and, on its first delivery, shows a non-cancelable
 * PauseNotSupportedDialog through the fragment's parent fragment manager.
 */
package unnamed;

import com.brinevan.easyvoicerecorder.ui.settings.FileFormatSettingsFragment;

import java.util.Objects;

public final class ShowDialogCallback implements androidx.lifecycle.Observer<OnceResult<Void>> {
    public final FileFormatSettingsFragment fragment;

    @Override
    public final void onChanged(OnceResult<Void> voidSingleUseEvent) {
        // Throws if the fragment is null, whether or not the event was already handled.
        Objects.requireNonNull(fragment);
        // Show the dialog only the first time the event is delivered
        if (!voidSingleUseEvent.handled) {
            // The event is marked handled before the dialog is shown. If the same event object is
            // delivered again, it skips the dialog.
            voidSingleUseEvent.handled = true;
            Void unused = voidSingleUseEvent.content;
            FileFormatSettingsFragment.PauseNotSupportedDialog dialogFragment =
                    new FileFormatSettingsFragment.PauseNotSupportedDialog();
            // The user cannot dismiss the dialog with back or an outside touch; it must be closed
            // from within.
            dialogFragment.setCancelable(false);
            dialogFragment.show(fragment.getParentFragmentManager(), "androidx.preference.PreferenceFragment.DIALOG");
        }
    }

    public ShowDialogCallback(FileFormatSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
