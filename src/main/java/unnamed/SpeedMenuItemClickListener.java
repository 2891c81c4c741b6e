package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import java.util.Map;

/**
 * Applies the speed of the chosen menu item; items not in the map are left to the menu.
 */
public final class SpeedMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PlaybackControls controls;
    public final Map<MenuItem, Float> speedItems;

    public SpeedMenuItemClickListener(PlaybackControls controls, Map<MenuItem, Float> speedItems) {
        this.controls = controls;
        this.speedItems = speedItems;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final Float speed = speedItems.get(item);
        if (speed == null) {
            return false;
        }
        controls.setSpeed(speed);
        return true;
    }
}
