/*
 * Callable that stores the fetch timeout and minimum fetch interval from a ConfigSettings in the
 * AdsConfig's ConfigStore preferences, returning null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SettingsWriteTask implements Callable {
    public final AdsConfig config;
    public final ConfigSettings settings;

    public SettingsWriteTask(AdsConfig adsConfig, ConfigSettings configSettings) {
        this.config = adsConfig;
        this.settings = configSettings;
    }

    public final Object call() {
        AdsConfig adsConfig = this.config;
        ConfigSettings configSettings = this.settings;
        ConfigStore configStore = adsConfig.configStore;
        // Holding configStore.lock keeps this write from interleaving with other code locked on
        // the same object; commit writes synchronously before the lock is released.
        synchronized (configStore.lock) {
            configStore.prefs.edit().putLong("fetch_timeout_in_seconds", configSettings.fetchTimeout).putLong("minimum_fetch_interval_in_seconds", configSettings.minimumFetchInterval).commit();
        }
        return null;
    }
}
