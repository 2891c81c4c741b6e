package unnamed;

import android.app.Application;

/**
 * Base of the app's Application class. It holds the object graph that services, receivers,
 * providers, workers and screens read through {@link #serviceLocator}, and wraps the default
 * uncaught-exception handler once at start.
 */
public abstract class AppComponent2 extends Application {
    /**
     * The app's one object graph. Set once in onCreate, before any component can run.
     */
    public ServiceLocator serviceLocator;

    /**
     * Returns the handler to install as the default in place of previousHandler.
     *
     * @param previousHandler the handler installed before, never null
     */
    public abstract Thread.UncaughtExceptionHandler wrapExceptionHandler(Thread.UncaughtExceptionHandler previousHandler);

    @Override
    public void onCreate() {
        super.onCreate();
        // Nothing is logged until a sink is registered. The list is static, so an Application
        // created again in the same process doesn't add a second one.
        boolean hasLogcatSink = false;
        for (LogSink sink : Logger2.logSinks) {
            hasLogcatSink |= sink instanceof LogcatSink;
        }
        if (!hasLogcatSink) {
            Logger2.logSinks.add(new LogcatSink());
        }
        // Only an existing handler is wrapped; with none, the runtime's own handling stays.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (previousHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(wrapExceptionHandler(previousHandler));
        }
    }
}
