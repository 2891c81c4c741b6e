/*
 * Builds the application's service graph for the free build with Google services. It registers two
 * remote storage providers, then creates the preference, database, timer and purchase objects. It
 * records the time of first launch and feeds it into the purchase setup. It then builds each
 * dependent service in turn and bundles the results into one ServiceLocator. Order matters: each
 * constructor receives only objects created above it, so moving a line above its dependencies
 * breaks compilation or wiring.
 */
package com.brinevan.easyvoicerecorder.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import com.jimurecord.phoenix.R;

import unnamed.ActiveTimer;
import unnamed.AnalyticsLogger;
import unnamed.AppContexts;
import unnamed.AppPreferences;
import unnamed.CacheSource;
import unnamed.DirectoryScanner;
import unnamed.DriveClientFactory;
import unnamed.DropboxUriHandler;
import unnamed.DynamicShortcutManager;
import unnamed.ExportWorker;
import unnamed.FileDatabase;
import unnamed.FileImportHelper;
import unnamed.FileSyncCoordinator;
import unnamed.GdprConsentManager;
import unnamed.GoogleApplication;
import unnamed.NotificationHelper;
import unnamed.NotificationController;
import unnamed.PrefsHolder;
import unnamed.ProxyHolder;
import unnamed.PurchaseManager;
import unnamed.PurchaseUpdateHandler;
import unnamed.RecentlyDeletedManager;
import unnamed.RecordingPrefs;
import unnamed.RemoteFileProviderRegistry;
import unnamed.ServiceLocator;
import unnamed.StorageFolderManager;
import unnamed.TokenVault;
import unnamed.TrialWindow;
import unnamed.UriProgressTracker;

public class FreeGoogleApplication extends GoogleApplication {
    @NonNull
    @Override
    public ServiceLocator createAppComponent() {
        // AppContexts gives several contexts (applicationComponentsContext, rootContext,
        // preferencesContext, application), and different services below are deliberately given
        // different ones.
        final AppContexts darkComponent = new AppContexts(this, getApplicationContext());
        // The registry gets the Drive and Dropbox providers and is later shared with
        // AppPreferences and CacheSource, so both see the same providers.
        final RemoteFileProviderRegistry providerRegistry = new RemoteFileProviderRegistry();

        final Context appContext = darkComponent.applicationComponentsContext;
        final String appName = appContext.getString(R.string.app_name);
        // The Drive factory gets the app's display name from the app_name string resource.
        providerRegistry.register(new DriveClientFactory(appContext, appName));

        final ConnectivityManager connectivityManager =
                (ConnectivityManager) darkComponent.rootContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The package name is what gets passed to the Dropbox handler as its capability argument.
        final String capability = darkComponent.rootContext.getPackageName();
        final String wslVersion = "2.7.6.1";
        final DropboxUriHandler dropboxUriHandler =
                new DropboxUriHandler("YOUR_DROPBOX_APP_KEY", capability, wslVersion, connectivityManager);
        providerRegistry.register(dropboxUriHandler);
        final TokenVault tokenVault = new TokenVault(darkComponent.applicationComponentsContext);
        final NotificationHelper notificationHelper =
                new NotificationHelper(darkComponent.applicationComponentsContext);

        final RecordingPrefs recordingPrefs =
                new RecordingPrefs(darkComponent.applicationComponentsContext);
        final FileDatabase fileDatabase =
                new FileDatabase(darkComponent.applicationComponentsContext);
        // The key is resolved once and used twice: PrefsHolder receives it, and ActiveTimer's
        // initial flag is read with it, defaulting to false when unset.
        final String useAccelerationKey = darkComponent.preferencesContext.getString(R.string.use_acceleration);
        final PrefsHolder prefsHolder = new PrefsHolder(darkComponent.preferencesContext, useAccelerationKey);
        // ProxyHolder wraps the PrefsHolder and is the object ActiveTimer actually receives.
        final ProxyHolder proxyHolder = new ProxyHolder(prefsHolder);
        final ActiveTimer activeTimer = new ActiveTimer(proxyHolder, prefsHolder.preferences.getBoolean(useAccelerationKey, false));

        // The launch date is stored on first use
        long launchDate = recordingPrefs.prefs.getLong(recordingPrefs.context.getString(R.string.launch_date_key), -1L);
        // -1 marks "never stored". The first run saves the current time with apply(), which writes
        // asynchronously. Later runs read back the same value, so offsets computed from it stay
        // fixed across launches.
        if (launchDate == -1L) {
            launchDate = System.currentTimeMillis();
            final SharedPreferences.Editor editor = recordingPrefs.prefs.edit();
            editor.putLong(recordingPrefs.context.getString(R.string.launch_date_key), launchDate);
            editor.apply();
        }

        // PurchaseManager gets the timer, an update handler whose deadline is launchDate plus
        // 604800111 ms (e.g. launchDate 1000 gives 604801111), and three TrialWindows that differ
        // only by preference key, each with length 2592001111.
        final PurchaseManager purchaseManager =
                new PurchaseManager(darkComponent.preferencesContext, activeTimer,
                                    new PurchaseUpdateHandler(darkComponent.preferencesContext,
                                                              AppContexts.licenseKey,
                                                              launchDate + 604800111L),
                                    new TrialWindow(darkComponent.preferencesContext, darkComponent.preferencesContext.getString(R.string.rendering_waveform_key), 2592001111L),
                                    new TrialWindow(darkComponent.preferencesContext, darkComponent.preferencesContext.getString(R.string.rendering_waveform_speed_key), 2592001111L),
                                    new TrialWindow(darkComponent.preferencesContext, darkComponent.preferencesContext.getString(R.string.rendering_waveform_type_key), 2592001111L));
        final AnalyticsLogger analyticsLogger = new AnalyticsLogger(darkComponent.application);

        // AppPreferences depends on the registry, RecordingPrefs, PurchaseManager and the
        // analytics logger, so it must come after all four and before the services that take it.
        final AppPreferences appPreferences = new AppPreferences(darkComponent.applicationComponentsContext,
                                                                 providerRegistry, recordingPrefs, purchaseManager, analyticsLogger);

        final StorageFolderManager storageFolderManager =
                new StorageFolderManager(darkComponent.applicationComponentsContext, recordingPrefs, purchaseManager, appPreferences);
        final DynamicShortcutManager dynamicShortcutManager = new DynamicShortcutManager(darkComponent.applicationComponentsContext);
        // This NotificationController is shared by FileImportHelper, ExportWorker and
        // FileSyncCoordinator, so all of them post through the same instance.
        final NotificationController notificationHelper3 = new NotificationController(darkComponent.applicationComponentsContext, purchaseManager, appPreferences);
        // FileImportHelper receives both the plain NotificationHelper and the
        // NotificationController.
        final FileImportHelper fileImportHelper = new FileImportHelper(darkComponent.applicationComponentsContext, recordingPrefs, notificationHelper, notificationHelper3);
        final CacheSource cacheSource =
                new CacheSource(darkComponent.applicationComponentsContext, appPreferences, fileDatabase, providerRegistry);
        final ExportWorker exportWorker = new ExportWorker(darkComponent.applicationComponentsContext,
                                                           fileDatabase, purchaseManager, notificationHelper3);
        final GdprConsentManager gdprConsentManager =
                new GdprConsentManager(darkComponent.preferencesContext, recordingPrefs, purchaseManager, analyticsLogger);
        // One UriProgressTracker is shared by FileSyncCoordinator, DirectoryScanner and the
        // locator, so progress set by one is visible to the others.
        final UriProgressTracker uriProgressTracker = new UriProgressTracker(recordingPrefs, fileDatabase);
        final FileSyncCoordinator fileSyncCoordinator = new FileSyncCoordinator(darkComponent.applicationComponentsContext, recordingPrefs,
                                                                                notificationHelper3, exportWorker, cacheSource,
                                                                                fileDatabase, dynamicShortcutManager, uriProgressTracker);
        final RecentlyDeletedManager recentlyDeletedManager =
                new RecentlyDeletedManager(darkComponent.applicationComponentsContext, storageFolderManager);

        final DirectoryScanner directoryScanner = new DirectoryScanner(darkComponent.applicationComponentsContext,
                                                                       storageFolderManager, appPreferences,
                                                                       purchaseManager, uriProgressTracker);

        // The locator receives 19 services by position, so the argument order must match its
        // constructor. ActiveTimer, PrefsHolder and ProxyHolder are not passed directly and are
        // reachable only through the objects that hold them.
        return new ServiceLocator(providerRegistry, fileDatabase, tokenVault,
                                  dynamicShortcutManager, notificationHelper, recordingPrefs,
                                  appPreferences, purchaseManager, notificationHelper3,
                                  fileImportHelper, exportWorker, cacheSource,
                                  analyticsLogger, gdprConsentManager, uriProgressTracker,
                                  storageFolderManager, fileSyncCoordinator, recentlyDeletedManager,
                                  directoryScanner);
    }
}
