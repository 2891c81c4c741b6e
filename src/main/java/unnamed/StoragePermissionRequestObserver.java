package unnamed;

import androidx.fragment.app.FragmentManager;

import com.brinevan.easyvoicerecorder.ui.settings.FileSettingsFragment;

/**
 * Without Pro the recordings can go only to the app's internal storage or the default folder on
 * external storage: this shows the dialog that offers the two (external storage asks for the
 * storage permission there).
 */
public final class StoragePermissionRequestObserver implements androidx.lifecycle.Observer {
    public static final String TAG = FileSettingsFragment.StorageLocationDialog.class.getName();

    public final FileSettingsFragment fragment;

    public StoragePermissionRequestObserver(FileSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final OnceResult event = (OnceResult) obj;
        if (!event.handled) {
            event.handled = true;
            final FragmentManager fragmentManager = fragment.getParentFragmentManager();
            // One dialog at a time, and none once the state is saved.
            if (!fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag(TAG) == null) {
                new FileSettingsFragment.StorageLocationDialog().show(fragmentManager, TAG);
            }
        }
    }
}
