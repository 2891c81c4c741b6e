package unnamed;

import android.view.View;
import android.widget.Toast;

import com.brinevan.easyvoicerecorder.service.PlaybackService;
import com.jimurecord.phoenix.R;

/**
 * Turns looping of the current recording on or off (PlaybackController.ducking is the loop flag
 * shared by every player) and updates the button.
 */
public final class LoopClickListener implements View.OnClickListener {
    public final PlaybackControls controls;

    public LoopClickListener(PlaybackControls controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        final PlaybackService service = controls.serviceBinder.service;
        if (service != null) {
            final boolean looping = service.toggleSilenceSkipping();
            controls.updateLoopButton(looping);
            Toast.makeText(controls.context, looping ? R.string.loopEnabled : R.string.loopDisabled, Toast.LENGTH_SHORT).show();
        }
    }
}
