/*
 * Keeps the edit screen's PlaybackProgressTracker in step with playback callbacks. A loop or an
 * external seek restarts the tracker from zero and attaches it again. A PLAYING state attaches a
 * tracker that is not already playing. Any other state pauses a playing tracker and, when the file
 * has just finished, seeks to its durationMs if that is positive.
 */
package unnamed;

import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;

public final class EditPlaybackListener implements PlaybackController.PlaybackCallback {
    public final EditRecordingActivity activity;

    public EditPlaybackListener(EditRecordingActivity editRecordingActivity) {
        this.activity = editRecordingActivity;
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackController.PlaybackState playbackState, PlaybackController.PlaybackCallback.PlaybackChangeReason playbackChangeReason) {
        EditRecordingActivity editRecordingActivity = this.activity;
        // The reset runs first, so the state branch below acts on a tracker that has already
        // restarted from zero.
        if (playbackChangeReason == PlaybackController.PlaybackCallback.PlaybackChangeReason.FILE_JUST_LOOPED || playbackChangeReason == PlaybackController.PlaybackCallback.PlaybackChangeReason.FILE_WAS_SEEKED_EXTERNALLY) {
            EditRecordingActivity.PlaybackProgressTracker ticker = editRecordingActivity.playbackTracker;
            // The tracker is paused before its counters are cleared, then refreshed through
            // updateProgress and attached again.
            ticker.pause();
            ticker.durationMs = 0;
            ticker.startNanos = System.nanoTime();
            ticker.updateProgress();
            editRecordingActivity.playbackTracker.attachToService();
        }
        if (playbackState == PlaybackController.PlaybackState.PLAYING) {
            EditRecordingActivity.PlaybackProgressTracker ticker = editRecordingActivity.playbackTracker;
            // The isPlaying check stops repeated PLAYING callbacks from attaching the tracker
            // twice.
            if (!ticker.isPlaying) {
                ticker.attachToService();
            }
        } else {
            EditRecordingActivity.PlaybackProgressTracker ticker = editRecordingActivity.playbackTracker;
            if (ticker.isPlaying) {
                ticker.pause();
                if (playbackChangeReason == PlaybackController.PlaybackCallback.PlaybackChangeReason.FILE_JUST_FINISHED) {
                    EditRecordingActivity.PlaybackProgressTracker finishedTicker = editRecordingActivity.playbackTracker;
                    int position = finishedTicker.durationMs;
                    // A durationMs of 0, such as the value left by a loop reset, skips the seek.
                    if (position > 0) {
                        finishedTicker.seekTo(position);
                    }
                }
            }
        }
    }
}
