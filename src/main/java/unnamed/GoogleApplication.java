package unnamed;

import androidx.annotation.NonNull;

/**
 * The Application of the Google Play build. onCreate builds the object graph once through
 * {@link #createAppComponent()} and keeps it in {@link #serviceLocator}, where every component
 * reads it, then prunes the share cache in the background.
 */
public abstract class GoogleApplication extends UncaughtHandlerWrapper {
    /**
     * Builds the app's object graph. Called once, from onCreate.
     */
    @NonNull
    public abstract ServiceLocator createAppComponent();

    @Override
    public void onCreate() {
        super.onCreate();
        if (serviceLocator == null) {
            serviceLocator = createAppComponent();
        }
        // Files shared more than a day ago are removed off the main thread.
        new Thread(new CacheCleanupTask(this), "CacheCleanupTask").start();
    }
}
