package unnamed;

/**
 * Holds shared app dependencies in final fields set once at construction. Field names do not match
 * their types, e.g. clock is an AnalyticsLogger, so go by the type.
 */
public final class ServiceLocator {
    public final RemoteFileProviderRegistry dataSource;

    public final FileDatabase database;
    public final RecordingPrefs accountStore;
    public final DeviceInfo sessionCache;
    public final TokenVault tokenVault;
    public final DynamicShortcutManager profile;
    public final AppPreferences listStore;
    public final NotificationHelper hashCache;
    public final NotificationController indexer;
    public final EventQueue eventQueue;
    public final ExportWorker keyStore;
    public final ExportQueue networkClient;
    public final AnalyticsLogger clock;
    public final DeviceStatusTracker pairCache;
    public final UriProgressTracker ownerRegistry;
    public final StorageFolderManager paymentRegistry;
    public final RequestTracker requestQueue;
    public final RecentlyDeletedManager resultStore;
    public final DirectoryScanner syncState;

    /**
     * Parameter order differs from field order: tokenVault comes third and accountStore sixth. All
     * nineteen types differ, so a misordered call fails to compile unless nulls are passed.
     */
    public ServiceLocator(RemoteFileProviderRegistry dataSource,
                   FileDatabase database,
                   TokenVault tokenVault,
                   DynamicShortcutManager profile,
                   NotificationHelper hashCache,
                   RecordingPrefs accountStore,
                   AppPreferences listStore,
                   DeviceInfo sessionCache,
                   NotificationController indexer,
                   EventQueue eventQueue,
                   ExportWorker keyStore,
                   ExportQueue networkClient,
                   AnalyticsLogger clock,
                   DeviceStatusTracker pairCache,
                   UriProgressTracker ownerRegistry,
                   StorageFolderManager paymentRegistry,
                   RequestTracker requestQueue,
                   RecentlyDeletedManager resultStore,
                   DirectoryScanner syncState) {
        this.dataSource = dataSource;
        this.database = database;
        this.accountStore = accountStore;
        this.sessionCache = sessionCache;
        this.tokenVault = tokenVault;
        this.profile = profile;
        this.listStore = listStore;
        this.hashCache = hashCache;
        this.indexer = indexer;
        this.eventQueue = eventQueue;
        this.keyStore = keyStore;
        this.networkClient = networkClient;
        this.clock = clock;
        this.pairCache = pairCache;
        this.ownerRegistry = ownerRegistry;
        this.paymentRegistry = paymentRegistry;
        this.requestQueue = requestQueue;
        this.resultStore = resultStore;
        this.syncState = syncState;
    }
}
