package unnamed;

import android.view.View;

/**
 * The round play/pause button: same as a tap on the seek card (PlayButtonClickListener).
 */
public final class FabClickListener implements View.OnClickListener {
    public final PlaybackControls controls;

    public FabClickListener(PlaybackControls controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        PlayButtonClickListener.togglePlayback(controls);
    }
}
