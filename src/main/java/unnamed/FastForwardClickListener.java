/*
 * Forwards a tap on the fast-forward button to RewindClickListener.seekBy with a positive
 * SEEK_STEP_MS, so the shared seek logic does the move.
 */
package unnamed;

import android.view.View;

/**
 * Moves playback forward by RewindClickListener.SEEK_STEP_MS, not past the end.
 */
public final class FastForwardClickListener implements View.OnClickListener {
    public final PlaybackControls controls;

    public FastForwardClickListener(PlaybackControls controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        RewindClickListener.seekBy(controls, RewindClickListener.SEEK_STEP_MS);
    }
}
