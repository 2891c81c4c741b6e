/*
 * Reacts to a one-shot event from an androidx.lifecycle observer by opening the folder selector
 * activity for the Uri the event carries, using the settings fragment's context.
 */
package unnamed;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;
import com.brinevan.easyvoicerecorder.ui.settings.FileSettingsFragment;

import java.util.Objects;

public final class FolderSelectedObserver implements androidx.lifecycle.Observer {
    public final FileSettingsFragment fragment;

    public FolderSelectedObserver(FileSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Fragment fragment = this.fragment;
        OnceResult event = (OnceResult) value;
        // Throws NullPointerException here if the observer was built without a fragment.
        Objects.requireNonNull(fragment);
        // Handle each event only once
        if (!event.handled) {
            // The flag is set before the activity starts, so a later delivery of the same event
            // object is ignored.
            event.handled = true;
            Uri folderUri = (Uri) event.content;
            // requireContext throws IllegalStateException if the fragment is not attached at that
            // moment.
            FolderSelectorActivity.start(fragment.requireContext(), folderUri);
        }
    }
}
