package unnamed;

import androidx.preference.Preference;

import com.jimurecord.phoenix.R;

/**
 * The "upload only over Wi-Fi" switch of the cloud configuration: stores the choice, then lets
 * the export queue decide again whether uploads can run on the current connection.
 */
public final class UploadOverWifiChangeListener implements Preference.OnPreferenceChangeListener {
    public final AppPreferences preferences;
    public final ExportQueue exportQueue;

    public UploadOverWifiChangeListener(AppPreferences preferences, ExportQueue exportQueue) {
        this.preferences = preferences;
        this.exportQueue = exportQueue;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        final boolean wifiOnly = Boolean.TRUE.equals(newValue);
        preferences.prefs.edit()
                .putBoolean(preferences.context.getString(R.string.auto_export_only_over_wifi_key), wifiOnly)
                .apply();
        if (exportQueue instanceof CacheSource) {
            ((CacheSource) exportQueue).startServiceIfNeeded();
        }
        return true;
    }
}
