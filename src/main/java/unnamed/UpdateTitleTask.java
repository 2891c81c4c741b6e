package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;
import com.jimurecord.phoenix.R;

/**
 * Sets the file list's toolbar title while the player plays, once the player has reported where
 * it stands: "playback paused" when a recording is loaded part-way, otherwise the number of
 * recordings in the list, or no title of its own when the list is empty. The player reports on
 * its own thread; the title is set on the main thread.
 */
public final class UpdateTitleTask implements PlaybackController.ProgressListener {
    public final FileListFragment fragment;
    public final TitleListener titleListener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UpdateTitleTask(FileListFragment fragment, TitleListener titleListener) {
        this.fragment = fragment;
        this.titleListener = titleListener;
    }

    @Override
    public void onProgress(int percentage, long nanoTimeDiff, float nanosPerSecond, boolean isSeeking) {
        mainHandler.post(() -> {
            if (fragment.getActivity() == null) {
                return;
            }
            if (percentage > 0 && percentage < 100) {
                titleListener.setPlaybackTitle(fragment.getString(R.string.toolbarTitlePlaybackPaused), false);
            } else if (fragment.fileListViewModel != null && fragment.fileListViewModel.getRecordingCount() > 0) {
                final int count = fragment.fileListViewModel.getRecordingCount();
                titleListener.setPlaybackTitle(fragment.getResources()
                        .getQuantityString(R.plurals.toolbarTitleRecordingCount, count, count), false);
            } else {
                titleListener.clearPlaybackTitle();
            }
        });
    }
}
