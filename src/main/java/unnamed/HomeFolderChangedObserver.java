package unnamed;

import com.brinevan.easyvoicerecorder.ui.settings.FileSettingsFragment;

/**
 * Refreshes the home folder summary when the view model reports that the folder changed.
 */
public final class HomeFolderChangedObserver implements androidx.lifecycle.Observer {
    public final FileSettingsFragment fragment;

    public HomeFolderChangedObserver(FileSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final OnceResult event = (OnceResult) obj;
        if (!event.handled) {
            event.handled = true;
            fragment.onHomeFolderChanged((Void) event.content);
        }
    }
}
