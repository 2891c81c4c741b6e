/*
 * Builds the interface settings screen and shows warning rows for notifications and widget
 * placement. Pro-only options are hidden for other users. A settings intent for the app's
 * notification page is attached to both notification warnings. The nested view model computes the
 * notification state on creation and on each resume, and loads whether pinned items can be
 * cleared. It reacts to shared-preference changes for lock-screen notifications, orientation lock
 * and theme. Orientation and pin events reach the fragment through LiveData observers registered
 * here.
 */
package com.brinevan.easyvoicerecorder.ui.settings;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

import java.util.List;

import unnamed.AndroidUtils;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.BaseSettingsFragment;
import unnamed.ClearPinnedItemsClickListener;
import unnamed.ReloadRunnable;
import unnamed.DeviceInfo;
import unnamed.DisplaySettingsClickListener;
import unnamed.ExportWorker;
import unnamed.FolderViewModel;
import unnamed.HideNotificationsTask;
import unnamed.Logger2;
import androidx.core.app.NotificationManagerCompat;
import unnamed.OnceResult;
import unnamed.OrientationChangeObserver;
import unnamed.OrientationLock;
import unnamed.OrientationSettingsObserver;
import unnamed.PinsClearedCallback;
import unnamed.PinsLoadTask;
import unnamed.PurchaseManager;
import unnamed.GoogleApplication;
import unnamed.ServiceLocator;

@Keep
public class InterfaceSettingsFragment extends BaseSettingsFragment {
    public static final int DEFAULT_REQUEST_CODE = 0;
    private InterfaceSettingsViewModel viewModel;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        viewModel = new ViewModelProvider(this).get(InterfaceSettingsViewModel.class);

        setPreferencesFromResource(R.xml.interface_settings, rootKey);

        final Preference homeScreenWidgetWarningPreference =
                requirePreference(getString(R.string.widget_warning_key));

        final Preference notificationsDisabledPreference =
                requirePreference(getString(R.string.notifications_disabled_warning_key));

        final Preference someChannelsDisabledPreference =
                requirePreference(getString(R.string.some_notification_channels_disabled_warning_key));

        final Preference notificationControlsPreference =
                requirePreference(getString(R.string.use_notification_controls_key));

        final Preference postReminderPreference =
                requirePreference(getString(R.string.post_reminder_notification_on_stopped_key));

        final Preference orientationLockPreference =
                requirePreference(getString(R.string.screen_orientation_lock_preference_key));

        final Preference clearPinnedItems =
                requirePreference(getString(R.string.clear_pinned_items_key));

        // Bound to the hosting activity and handed to the observer that applies new orientation
        // lock values.
        final OrientationLock orientationLock = new OrientationLock(requireActivity());
        final Intent notificationSettingsIntent = new Intent();
        final int sdkInt = Build.VERSION.SDK_INT;
        // API 26 and above pass the package in the android.provider extra; older releases use the
        // app_package and app_uid extras instead.
        if (sdkInt >= 26) {
            notificationSettingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            notificationSettingsIntent.putExtra("android.provider.extra.APP_PACKAGE", requireContext().getPackageName());
        } else if (sdkInt >= 25) {
            notificationSettingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            notificationSettingsIntent.putExtra("app_package", requireContext().getPackageName());
            notificationSettingsIntent.putExtra("app_uid", requireContext().getApplicationInfo().uid);
        } else {
            notificationSettingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            notificationSettingsIntent.putExtra("app_package", requireContext().getPackageName());
            notificationSettingsIntent.putExtra("app_uid", requireContext().getApplicationInfo().uid);
        }
        // One intent serves both warnings, so tapping either opens the app's notification
        // settings.
        notificationsDisabledPreference.setIntent(notificationSettingsIntent);
        someChannelsDisabledPreference.setIntent(notificationSettingsIntent);

        // The application context is used so the package lookup does not depend on the fragment's
        // lifetime.
        final Context context = viewModel.application;
        final PackageManager packageManager = context.getPackageManager();
        boolean installedOnExternalStorage = false;
        try {
            // 0x40000 is ApplicationInfo.FLAG_EXTERNAL_STORAGE
            if ((packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo.flags & 0x40000) == 262144) {
                installedOnExternalStorage = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logException(e);
        }
        // If the package lookup fails, the flag stays false and the widget warning stays hidden.
        homeScreenWidgetWarningPreference.setVisible(installedOnExternalStorage);
        // Orientation lock, notification controls, the stop reminder and clearing pins are all
        // shown only to pro users.
        orientationLockPreference.setVisible(((PurchaseManager) viewModel.platformInfo).isPro());
        // Sets the first visibility from whatever the view model already holds, treating null as
        // false; the observers below keep it current.
        notificationsDisabledPreference.setVisible(AppUtils.firstNonNull(viewModel.notificationsDisabled.getValue(), false));
        someChannelsDisabledPreference.setVisible(AppUtils.firstNonNull(viewModel.someChannelsDisabled.getValue(), false));
        notificationControlsPreference.setVisible(((PurchaseManager) viewModel.platformInfo).isPro());
        postReminderPreference.setVisible(((PurchaseManager) viewModel.platformInfo).isPro());
        clearPinnedItems.setVisible(((PurchaseManager) viewModel.platformInfo).isPro());

        clearPinnedItems.setOnPreferenceClickListener(new ClearPinnedItemsClickListener(this));

        viewModel.notificationsDisabled.observe(this, notificationsDisabledPreference::setVisible);
        viewModel.someChannelsDisabled.observe(this, someChannelsDisabledPreference::setVisible);
        // clearPinsEnabled comes from the PinsLoadTask callback for pro users and is false for
        // others.
        viewModel.clearPinsEnabled.observe(this, clearPinnedItems::setEnabled);
        viewModel.pinsClearedEvent.observe(this, new PinsClearedCallback(this));
        viewModel.orientationSettingsEvent.observe(this, new OrientationSettingsObserver(this));
        viewModel.orientationChangeEvent.observe(this, new OrientationChangeObserver(orientationLock));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user may have changed notification settings through the warning's intent, so the
        // state is recomputed each time the screen returns.
        viewModel.updateNotificationState();
    }

    /**
     * Non-pro users get no action. For pro users the clearing is only submitted to the pin
     * manager's executor, and the cleared event and disabled state are posted at once without
     * waiting for it. Returning false leaves the click unconsumed.
     */
    public boolean onClearPinnedItemsClick(final Preference preference) {
        if (((PurchaseManager) viewModel.platformInfo).isPro()) {
            final ExportWorker pinManager = viewModel.pinManager;
            pinManager.executor.execute(new ReloadRunnable(pinManager));
            Logger2.log("All pins cleared");
            viewModel.pinsClearedEvent.setValue(new OnceResult<>());
            viewModel.clearPinsEnabled.setValue(false);
        }

        return false;
    }

    /**
     * Offers OK to dismiss, or a button that opens the system display settings through
     * DisplaySettingsClickListener.
     */
    public static class ReverseOrientationWarningDialog extends AppCompatDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
            builder.setMessage(R.string.reverseOrientationWarning);
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setNegativeButton(R.string.openSystemSettings, new DisplaySettingsClickListener(this));
            return builder.create();
        }
    }

    /**
     * Holds notification state, the pin-clearing state and one-shot events. Its shared-preference
     * registration in the constructor is paired with the unregister in onCleared.
     */
    public static class InterfaceSettingsViewModel extends FolderViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {
        public final MutableLiveData<Boolean> notificationsDisabled = new MutableLiveData<>();
        public final MutableLiveData<Boolean> someChannelsDisabled = new MutableLiveData<>();
        public final MutableLiveData<Boolean> clearPinsEnabled = new MutableLiveData<>();
        public final MutableLiveData<OnceResult<Void>> pinsClearedEvent = new MutableLiveData<>();
        public final MutableLiveData<OnceResult<Void>> orientationSettingsEvent = new MutableLiveData<>();
        /**
         * Carries the newly chosen orientation lock to OrientationChangeObserver.
         */
        public final MutableLiveData<OnceResult<OrientationLock.Orientation>> orientationChangeEvent = new MutableLiveData<>();
        public final ExportWorker pinManager;
        public final DeviceInfo platformInfo;
        public final AppPreferences appPreferences;

        public InterfaceSettingsViewModel(Application application) {
            super(application);
            final ServiceLocator serviceLocator = ((GoogleApplication) application).serviceLocator;
            appPreferences = serviceLocator.preferences;
            platformInfo = serviceLocator.sessionCache;
            pinManager = serviceLocator.exportWorker;
            appPreferences.prefs.registerOnSharedPreferenceChangeListener(this);
            // Called here so the fragment's first read of the notification values finds them
            // already set.
            updateNotificationState();

            if (((PurchaseManager) platformInfo).isPro()) {
                // Pro users get the pin state from a task on the pin manager's executor; everyone
                // else gets a fixed false.
                pinManager.executor.execute(new PinsLoadTask(pinManager, clearPinsEnabled::setValue));
            } else {
                clearPinsEnabled.setValue(false);
            }
        }

        @Override
        public void onCleared() {
            appPreferences.prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        public void updateNotificationState() {
            Context context = application;
            NotificationManagerCompat appNotifications = NotificationManagerCompat.from(context);

            // When app notifications are off, only the app-wide warning is raised and the channel
            // warning is forced false, so the two warnings never show together.
            if (appNotifications.areNotificationsEnabled()) {
                notificationsDisabled.setValue(false);
                boolean someChannelsDisabled = false;

                // Channels exist only from API 26. The scan stops at the first channel with
                // IMPORTANCE_NONE, so one blocked channel is enough to show the warning.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    final NotificationManager notificationManager =
                            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    final List<NotificationChannel> notificationChannels =
                            notificationManager.getNotificationChannels();

                    for (NotificationChannel notificationChannel : notificationChannels) {
                        if (notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                            someChannelsDisabled = true;
                            break;
                        }
                    }
                }

                this.someChannelsDisabled.setValue(someChannelsDisabled);
            } else {
                notificationsDisabled.setValue(true);
                someChannelsDisabled.setValue(false);
            }
        }

        @Override
        public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
            // The lock-screen notification setting starts HideNotificationsTask on the pin
            // manager's executor.
            if (key.equals(application.getString(R.string.hide_notifications_on_lock_screen_lollipop_key))) {
                final ExportWorker pinManager = this.pinManager;
                pinManager.executor.execute(new HideNotificationsTask(pinManager));
            } else if (key.equals(application.getString(R.string.screen_orientation_lock_preference_key))) {
                final OrientationLock.Orientation orientation =
                        appPreferences.getScreenOrientationLock();
                // The new orientation is posted before the check below, so the lock is applied
                // even if that check throws.
                orientationChangeEvent.setValue(new OnceResult<>(orientation));

                // Suggest the display settings when reverse portrait is chosen while auto-rotation is off.
                Context context = application;

                try {
                    // An ACCELEROMETER_ROTATION value of 0 means auto-rotate is off. getInt throws
                    // SettingNotFoundException if the setting is absent, which the catch below
                    // logs.
                    if ((orientation == OrientationLock.Orientation.REVERSE_PORTRAIT) &&
                            Settings.System.getInt(context.getContentResolver(),
                                    Settings.System.ACCELEROMETER_ROTATION) == 0) {
                        // If it appears that Settings doesn't have a display settings screen,
                        // do not change the UI.
                        if (new Intent(Settings.ACTION_DISPLAY_SETTINGS).resolveActivity(context.getPackageManager()) != null) {
                            orientationSettingsEvent.setValue(new OnceResult<>());
                        } else {
                            Logger2.logInfo("Device does not appear to have a display settings screen " +
                                    "in the system settings.");
                        }
                    }
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            } else if (key.equals(application.getString(R.string.selected_theme_key))) {
                // A theme change is applied as soon as the preference is written.
                AndroidUtils.applyTheme(appPreferences.getSelectedTheme());
            }
        }
    }
}
