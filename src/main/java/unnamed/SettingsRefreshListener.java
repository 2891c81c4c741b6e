/*
 * Turns each refresh callback into a title update on the SettingsActivity it was built with, so
 * the title follows refreshed settings.
 */
package unnamed;

import com.brinevan.easyvoicerecorder.ui.settings.SettingsActivity;

public final class SettingsRefreshListener implements SettingsCallbacks.RefreshListener {
    public final SettingsActivity settingsActivity;

    public SettingsRefreshListener(final SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onRefresh() {
        settingsActivity.updateTitle();
    }
}
