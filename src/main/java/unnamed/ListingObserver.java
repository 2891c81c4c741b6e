package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;

/**
 * Acts on each finished listing of the Listen page: plays a recording that was waiting for its
 * folder to be listed, and brings the player, title and menus up to date with the new rows.
 */
public final class ListingObserver implements Observer<ListingContext.ListingState> {
    public final FileListFragment fragment;

    public ListingObserver(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ListingContext.ListingState state) {
        if (state == null || fragment.getActivity() == null) {
            return;
        }
        if (fragment.pendingPlaybackUri != null) {
            // After the rows are in the adapter, so the list can scroll to the recording.
            new Handler(Looper.getMainLooper()).post(new PendingUriRunnable(fragment));
        }
        fragment.refreshPlayerControls();
        fragment.updateToolbarTitle();
        fragment.requireActivity().invalidateOptionsMenu();
    }
}
