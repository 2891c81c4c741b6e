package unnamed;

import android.view.MenuItem;
import android.view.View;

import java.util.Map;

/**
 * A long press on the speed button goes back to normal speed (1x).
 */
public final class SpeedLongClickListener implements View.OnLongClickListener {
    public final PlaybackControls controls;
    public final Map<MenuItem, Float> speedItems;

    public SpeedLongClickListener(PlaybackControls controls, Map<MenuItem, Float> speedItems) {
        this.controls = controls;
        this.speedItems = speedItems;
    }

    @Override
    public final boolean onLongClick(View view) {
        controls.setSpeed(1f);
        return true;
    }
}
