/*
 * Starts playback, after a delay, of a URI that FileListFragment has stored as pending. It returns
 * without clearing the pending URI in three cases: there is none, the playback service is not
 * connected, or the URI is not in the view model's list. Otherwise it resets progress to zero,
 * plays the recording and clears the pending URI.
 */
package unnamed;

import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;

public final class PendingUriRunnable implements Runnable {
    public final FileListFragment fragment;

    public PendingUriRunnable(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.pendingPlaybackUri == null) {
            return;
        }

        if (fragment.playbackServiceConnection == null || fragment.playbackServiceConnection.service == null) {
            return;
        }

        final int pendingUriPosition = fragment.fileListViewModel.indexOf(fragment.pendingPlaybackUri);
        if (pendingUriPosition == -1) {
            // Not found in the list...
            return;
        }

        fragment.playbackControls.controls.setProgressPercent(0.0F);
        fragment.playRecording(fragment.pendingPlaybackUri);
        fragment.pendingPlaybackUri = null;
    }
}
