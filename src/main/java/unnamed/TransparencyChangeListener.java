package unnamed;

import android.widget.SeekBar;

/**
 * The transparency seek bar of a widget configuration: the alpha shown is the bar's progress plus
 * a minimum, so the widget never becomes fully invisible.
 */
public final class TransparencyChangeListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Shows a new alpha (0 transparent to 255 opaque) in the widget preview.
     */
    public interface PreviewUpdater {
        void onAlphaChanged(int alpha);
    }

    public final int minimum;
    public final PreviewUpdater updater;

    public TransparencyChangeListener(int minimum, PreviewUpdater updater) {
        this.minimum = minimum;
        this.updater = updater;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updater.onAlphaChanged(Math.min(255, progress + minimum));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
