package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;
import com.jimurecord.phoenix.R;

/**
 * Side effects of loading the recording in the editor: true means more of the waveform is known
 * and the track bar is redrawn; false means the recording couldn't be read, so the editor says so
 * and closes.
 */
public final class SideEffectObserver implements Observer<Boolean> {
    public final EditRecordingActivity activity;

    public SideEffectObserver(EditRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean waveformChanged) {
        if (Boolean.TRUE.equals(waveformChanged)) {
            activity.trackBar.invalidate();
        } else if (!activity.isFinishing()) {
            NotificationHelper.showToast(activity, activity.getString(R.string.couldNotOpenRecordingForEditing,
                    FileUtils.getDisplayName(activity, activity.recordingUri)));
            activity.finish();
        }
    }
}
