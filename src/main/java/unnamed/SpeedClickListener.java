/*
 * Shows the speed popup menu held by the given PlaybackControls each time the view this listener
 * is attached to is clicked.
 */
package unnamed;

import android.view.View;

/**
 * Opens the menu of playback speeds.
 */
public final class SpeedClickListener implements View.OnClickListener {
    public final PlaybackControls controls;

    public SpeedClickListener(PlaybackControls controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        controls.speedMenu.show();
    }
}
