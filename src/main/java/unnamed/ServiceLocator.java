/*
 * Bundles nineteen shared services into one immutable object that is built once and passed around,
 * so callers read the service they need from a field. Nothing is checked for null, so a missing
 * service surfaces only when its field is used.
 */
package unnamed;

/**
 * Holds shared app dependencies in final fields set once at construction. Each field is named
 * after what it holds, except accountStore (the RecordingPrefs) and sessionCache (the DeviceInfo).
 */
public final class ServiceLocator {
    public final RemoteFileProviderRegistry remoteFileProviders;

    public final FileDatabase database;
    public final RecordingPrefs accountStore;
    public final DeviceInfo sessionCache;
    public final TokenVault tokenVault;
    public final DynamicShortcutManager shortcutManager;
    public final AppPreferences preferences;
    public final NotificationHelper notificationHelper;
    public final NotificationController notificationController;
    public final EventQueue eventQueue;
    public final ExportWorker exportWorker;
    public final ExportQueue exportQueue;
    public final AnalyticsLogger analytics;
    public final DeviceStatusTracker deviceStatusTracker;
    public final UriProgressTracker progressTracker;
    public final StorageFolderManager storageFolders;
    public final RequestTracker requestTracker;
    public final RecentlyDeletedManager recentlyDeleted;
    public final DirectoryScanner directoryScanner;

    /**
     * The parameters come in a different order from the fields, with tokenVault third,
     * accountStore sixth and sessionCache eighth. Every parameter has a distinct type, so a
     * misordered call fails to compile rather than storing a service in the wrong field.
     */
    public ServiceLocator(RemoteFileProviderRegistry remoteFileProviders,
                   FileDatabase database,
                   TokenVault tokenVault,
                   DynamicShortcutManager shortcutManager,
                   NotificationHelper notificationHelper,
                   RecordingPrefs accountStore,
                   AppPreferences preferences,
                   DeviceInfo sessionCache,
                   NotificationController notificationController,
                   EventQueue eventQueue,
                   ExportWorker exportWorker,
                   ExportQueue exportQueue,
                   AnalyticsLogger analytics,
                   DeviceStatusTracker deviceStatusTracker,
                   UriProgressTracker progressTracker,
                   StorageFolderManager storageFolders,
                   RequestTracker requestTracker,
                   RecentlyDeletedManager recentlyDeleted,
                   DirectoryScanner directoryScanner) {
        // Assignments follow field order, not parameter order. Each final field must be assigned
        // exactly once here, or the class will not compile.
        this.remoteFileProviders = remoteFileProviders;
        this.database = database;
        this.accountStore = accountStore;
        this.sessionCache = sessionCache;
        this.tokenVault = tokenVault;
        this.shortcutManager = shortcutManager;
        this.preferences = preferences;
        this.notificationHelper = notificationHelper;
        this.notificationController = notificationController;
        this.eventQueue = eventQueue;
        this.exportWorker = exportWorker;
        this.exportQueue = exportQueue;
        this.analytics = analytics;
        this.deviceStatusTracker = deviceStatusTracker;
        this.progressTracker = progressTracker;
        this.storageFolders = storageFolders;
        this.requestTracker = requestTracker;
        this.recentlyDeleted = recentlyDeleted;
        this.directoryScanner = directoryScanner;
    }
}
