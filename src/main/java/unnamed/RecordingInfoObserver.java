package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;
import com.brinevan.easyvoicerecorder.ui.view.TrackBarView;

/**
 * Applies the loaded recording to the editor: the track bar gets the real length, the waveform
 * and the cuts of the current edit, the player gets the cuts, and the edit buttons are enabled as
 * the selection allows. Runs again for each recreated activity.
 */
public final class RecordingInfoObserver implements Observer<EditRecordingActivity.EditRecordingViewModel.RecordingInfo> {
    public final EditRecordingActivity activity;

    public RecordingInfoObserver(EditRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(EditRecordingActivity.EditRecordingViewModel.RecordingInfo info) {
        if (info == null) {
            return;
        }
        final EditRecordingActivity activity = this.activity;
        final TrackBarView trackBar = activity.trackBar;
        final AudioEffect2[] cuts = activity.editHistory.getCurrentCuts();

        // The length given by the caller only sized the track until now.
        trackBar.zoomState.totalHours = info.durationMs / 1000f / 3600f;
        trackBar.timeScale = info.player.waveform.timeScale;
        trackBar.waveformData = info.player.waveform;
        // Recomputes how much of the track is left after the cuts; the thumbs stay where they
        // are unless that end moved below them.
        trackBar.setActiveCuts(cuts);

        if (activity.playbackTracker.durationMs == 0) {
            // Until the player reports, the tracker divides by the whole length.
            activity.playbackTracker.durationMs = (int) info.durationMs;
        }
        final PlaybackDisplay controls = activity.playerController.controls;
        if (controls.durationMs <= 0) {
            // The player's timeline leaves the cuts out.
            controls.setDuration(info.durationMs - AndroidUtils.totalCutDuration(cuts));
        }

        activity.pushCutsToPlayer(cuts);
        activity.updateButtonStates();
        activity.supportInvalidateOptionsMenu();
        trackBar.invalidate();
    }
}
