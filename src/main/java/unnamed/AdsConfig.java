package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's remote configuration: named flags (pro_desc_in_lines, show_interstitial_ads) whose
 * values the app sets as defaults. No configuration server is reachable, so {@link #fetch()}
 * always fails, {@link #apply()} has nothing fetched to activate, and every value read is the
 * app's default.
 */
public final class AdsConfig {
    private static AdsConfig instance;

    /**
     * Runs the configuration's background work, one task at a time.
     */
    public final Executor executor;
    public final ConfigStore configStore;
    private final Map<String, Object> defaults = new HashMap<>();

    public AdsConfig(Context context, ExecutorService executor) {
        this.executor = executor;
        this.configStore = new ConfigStore(context.getSharedPreferences("remote_config_settings", Context.MODE_PRIVATE));
    }

    /**
     * The configuration of this process, made on first use with the running Application.
     *
     * @throws IllegalStateException when no Application is running in this process yet
     */
    public static synchronized AdsConfig getInstance() {
        if (instance == null) {
            instance = new AdsConfig(currentApplication(), Executors.newSingleThreadExecutor(runnable -> {
                final Thread thread = new Thread(runnable, "AdsConfig");
                thread.setDaemon(true);
                return thread;
            }));
        }
        return instance;
    }

    private static Context currentApplication() {
        Context application;
        try {
            application = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalStateException("Remote config can't find the application", e);
        }
        if (application == null) {
            throw new IllegalStateException("Remote config is used before the application started");
        }
        return application;
    }

    /**
     * Sets the values read while nothing fetched is active; keys not in the map keep theirs.
     */
    public synchronized void setDefaults(Map<String, Object> values) {
        defaults.putAll(values);
    }

    /**
     * Activates the last fetched configuration. Its result is false: nothing is ever fetched.
     */
    public Task<Boolean> apply() {
        return Tasks.forResult(Boolean.FALSE);
    }

    /**
     * Fetches the configuration from its server. The task fails: no server is reachable.
     */
    public Task<Void> fetch() {
        return Tasks.forException(new IOException("No remote config server is reachable"));
    }

    /**
     * The flag's value: a Boolean default as it is, a String default read as true when it is
     * 1, true, t, yes, y or on (any case); false for any other or no default.
     */
    public synchronized boolean getBoolean(String key) {
        final Object value = defaults.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            switch (((String) value).toLowerCase(Locale.ROOT)) {
                case "1":
                case "true":
                case "t":
                case "yes":
                case "y":
                case "on":
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }
}
