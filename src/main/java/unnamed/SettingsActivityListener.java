/*
 * Keeps a reference to the SettingsActivity that it serves as a SettingsCallbacks.Listener.
 */
package unnamed;

import com.brinevan.easyvoicerecorder.ui.settings.SettingsActivity;

public final class SettingsActivityListener implements SettingsCallbacks.Listener {
    public final SettingsActivity activity;

    public SettingsActivityListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
