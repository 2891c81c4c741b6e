package unnamed;

import android.view.View;

/**
 * Moves playback back by SEEK_STEP_MS, not before the start.
 */
public final class RewindClickListener implements View.OnClickListener {
    /**
     * The step of the rewind and fast-forward buttons, the same as the playback widget's.
     */
    public static final int SEEK_STEP_MS = 5000;

    public final PlaybackControls controls;

    public RewindClickListener(PlaybackControls controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        seekBy(controls, -SEEK_STEP_MS);
    }

    /**
     * Seeks by offsetMs from the position shown, within [0, length]. Nothing happens before the
     * length is known.
     */
    public static void seekBy(PlaybackControls controls, int offsetMs) {
        final PlaybackDisplay display = controls.controls;
        if (display.durationMs <= 0) {
            return;
        }
        final long position = (long) (display.durationMs * display.getProgress() / 100f);
        final long target = Math.max(0L, Math.min(display.durationMs, position + offsetMs));
        display.seekToPercent(target * 100f / display.durationMs);
    }
}
