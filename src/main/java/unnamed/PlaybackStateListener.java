/*
 * Updates a PlaybackControls view holder whenever playback state changes. The floating button's
 * icon, description and tooltip switch between pause and play, and loop and speed displays are
 * refreshed when the binder holds a service. Progress updates are started, resynced or stopped to
 * match the new state and the reason for the change.
 */
package unnamed;

import androidx.appcompat.widget.TooltipCompat;

import com.brinevan.easyvoicerecorder.service.PlaybackService;
import com.jimurecord.phoenix.R;

public final class PlaybackStateListener implements PlaybackController.PlaybackCallback {
    public final PlaybackControls viewHolder;

    public PlaybackStateListener(PlaybackControls viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackController.PlaybackState state,
                                             PlaybackController.PlaybackCallback.PlaybackChangeReason reason) {
        boolean isPlaying = state == PlaybackController.PlaybackState.PLAYING;

        if (isPlaying) {
            viewHolder.fab.setImageResource(R.drawable.ic_bt_pause_36dp_padded);
            viewHolder.fab.setContentDescription(viewHolder.context.getString(R.string.stopPlayback));
            TooltipCompat.setTooltipText(viewHolder.fab, viewHolder.context.getString(R.string.stopPlayback));
            // The looping flag follows the playing state and is true only while PLAYING.
            viewHolder.looping = true;
        } else {
            viewHolder.fab.setImageResource(R.drawable.ic_bt_play_36dp);
            viewHolder.fab.setContentDescription(viewHolder.context.getString(R.string.play));
            TooltipCompat.setTooltipText(viewHolder.fab, viewHolder.context.getString(R.string.play));
            viewHolder.looping = false;
        }

        if (viewHolder.serviceBinder.service != null) {
            String serviceTag = PlaybackService.className;
            viewHolder.updateLoopButton(PlaybackController.ducking);
            viewHolder.updateSpeedText(PlaybackController.playbackSpeed);
        }

        // After a loop or an outside seek the shown position is stale, so it is resynced and
        // updates restart.
        if (reason == PlaybackController.PlaybackCallback.PlaybackChangeReason.FILE_JUST_LOOPED
                || reason == PlaybackController.PlaybackCallback.PlaybackChangeReason.FILE_WAS_SEEKED_EXTERNALLY) {
            viewHolder.controls.syncPosition();
            viewHolder.controls.startUpdates();
        }

        // Updates run only while playing: a non-playing state stops a running animation, and
        // PLAYING starts one if none is running.
        if (state != PlaybackController.PlaybackState.PLAYING && viewHolder.controls.isAnimating) {
            viewHolder.controls.stopUpdates();

            // On a natural finish the progress is set to 100 percent rather than left at the last
            // polled value.
            if (reason == PlaybackController.PlaybackCallback.PlaybackChangeReason.FILE_JUST_FINISHED) {
                viewHolder.controls.setProgressPercent(100.0F);
                viewHolder.controls.progressBar.setProgress(10_000);
            }
        } else if (state == PlaybackController.PlaybackState.PLAYING && !viewHolder.controls.isAnimating) {
            viewHolder.controls.startUpdates();
        }
    }
}
