/*
 * Shows settings for the first configured auto-export destination and closes itself whenever no
 * destination is left. The activity hosts a preference fragment whose switches are seeded from
 * AppPreferences and write back through change listeners. It also listens to shared preference
 * changes so the title follows the destination's nickname. A separate dialog fragment shows a
 * message passed in its arguments and, on OK, hands preferences and the export queue to a confirm
 * listener.
 */
package com.brinevan.easyvoicerecorder.ui.cloud;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.brinevan.easyvoicerecorder.model.AutoExportDestination;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

import java.util.Objects;

import unnamed.AndroidUtils;
import unnamed.GoogleApplication;
import unnamed.AppPreferences;
import unnamed.AutoUploadChangeListener;
import unnamed.BaseSettingsFragment;
import unnamed.ConfirmActionClickListener;
import unnamed.ExportQueue;
import unnamed.RecorderHelpers;
import unnamed.RemoveDestinationClickListener;
import unnamed.UploadOverWifiChangeListener;

public class CloudConfigActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set at the very start of onCreate, before any early exit, so onDestroy can always reach
     * store.prefs.
     */
    public AppPreferences store;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store = ((GoogleApplication) getApplication()).serviceLocator.preferences;
        final AutoExportDestination autoExportDestination = store.getFirstAutoExportDestination();
        // Without a destination there is nothing to configure, so the activity finishes before
        // inflating any layout or registering the listener.
        if (autoExportDestination == null) {
            finish();
            return;
        }

        setContentView(R.layout.cloud_config);
        setSupportActionBar(findViewById(R.id.toolbar));
        AndroidUtils.applyAppBarInsets(this, findViewById(R.id.appbar_layout));
        final ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(autoExportDestination.nickName);

        // After recreation the fragment manager restores the existing fragment, so adding a new
        // one only on first creation avoids stacking two copies.
        if (savedInstanceState == null) {
            final CloudConfigFragment model = new CloudConfigFragment();
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.cloud_config_fragment, model);
            transaction.commit();
        }
        // Registered last and removed in onDestroy, so callbacks arrive for the whole time the
        // activity exists, not only while it is resumed.
        store.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        store.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks on return to the foreground in case the destination was removed meanwhile.
        if (!store.hasAutoExportDestination()) {
            finish();
        }
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // Only the destinations key matters. If the list becomes empty the screen closes;
        // otherwise the title follows the first destination's possibly renamed nickname.
        if (key.equals(getString(R.string.auto_export_destinations_key))) {
            final AutoExportDestination autoExportDestination = store.getFirstAutoExportDestination();
            if (autoExportDestination == null) {
                finish();
            } else {
                setTitle(autoExportDestination.nickName);
            }
        }
    }

    public static class CloudConfigFragment extends BaseSettingsFragment {
        public static final int NONE = 0;

        @Override
        public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
            setPreferencesFromResource(R.xml.cloud_config_settings, rootKey);

            final AppPreferences preferences = ((GoogleApplication) requireContext().getApplicationContext()).serviceLocator.preferences;
            final ExportQueue exportQueue = ((GoogleApplication) requireContext().getApplicationContext()).serviceLocator.exportQueue;

            final int textColorPrimary = RecorderHelpers.getThemeColor(requireContext(), android.R.attr.textColorPrimary);

            // Only direct children of the screen are visited, so icons of preferences nested
            // inside categories stay untinted. mutate() gives each icon its own drawable state so
            // the tint does not spread to other users of the same resource, and setIcon is called
            // only when mutate returned a new instance.
            for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); ++i) {
                final Preference p = getPreferenceScreen().getPreference(i);
                if (p.getIcon() != null) {
                    final Drawable d = p.getIcon().mutate();
                    d.setTint(textColorPrimary);
                    if (p.getIcon() != d) {
                        p.setIcon(d);
                    }
                }
            }

            final TwoStatePreference autoUploadNewRecordings = (TwoStatePreference) requirePreference(getString(R.string.cloud_config_auto_upload_new_recordings_key));
            final TwoStatePreference uploadOnlyOverWifi = (TwoStatePreference) requirePreference(getString(R.string.cloud_config_upload_only_over_wifi_key));
            final Preference removeAccount = requirePreference(getString(R.string.cloud_config_remove_account_key));

            // Switch states come from AppPreferences at creation, and the listeners then carry
            // user changes back; the Wi-Fi listener also gets the export queue.
            autoUploadNewRecordings.setChecked(preferences.shouldAutoUploadToCloud());
            autoUploadNewRecordings.setOnPreferenceChangeListener(new AutoUploadChangeListener(preferences));
            uploadOnlyOverWifi.setChecked(preferences.shouldUploadOnlyOverWifi());
            uploadOnlyOverWifi.setOnPreferenceChangeListener(new UploadOverWifiChangeListener(preferences, exportQueue));
            removeAccount.setOnPreferenceClickListener(new RemoveDestinationClickListener(this, preferences));
        }
    }

    public static class ConfirmDialogFragment extends AppCompatDialogFragment {
        public static final String TAG = ConfirmDialogFragment.class.getName();

        @Override
        public Dialog onCreateDialog(final Bundle savedInstanceState) {
            final AppPreferences preferences = ((GoogleApplication) requireContext().getApplicationContext()).serviceLocator.preferences;
            final ExportQueue exportQueue = ((GoogleApplication) requireContext().getApplicationContext()).serviceLocator.exportQueue;

            // requireArguments throws when no arguments were set, so callers must supply a bundle;
            // the message is read under MESSAGE_EXTRA.
            final String confirmMessage = requireArguments().getString("MESSAGE_EXTRA");

            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
            builder.setMessage(confirmMessage);
            builder.setPositiveButton(android.R.string.ok, new ConfirmActionClickListener(preferences,
                    exportQueue));
            // A null listener means cancel only dismisses the dialog.
            builder.setNegativeButton(android.R.string.cancel, null);

            return builder.create();
        }
    }
}
