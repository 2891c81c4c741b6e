package unnamed;

import androidx.preference.Preference;

import com.jimurecord.phoenix.R;

/**
 * The "upload new recordings" switch of the cloud configuration: stores whether new recordings
 * are queued for upload.
 */
public final class AutoUploadChangeListener implements Preference.OnPreferenceChangeListener {
    public final AppPreferences preferences;

    public AutoUploadChangeListener(AppPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        final boolean enabled = Boolean.TRUE.equals(newValue);
        preferences.prefs.edit()
                .putBoolean(preferences.context.getString(R.string.auto_export_do_auto_upload_to_cloud_key), enabled)
                .apply();
        return true;
    }
}
