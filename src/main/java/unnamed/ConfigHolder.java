/*
 * Holds a ConfigController and a DeviceStatusTracker in public mutable fields, plus an empty
 * Callback interface.
 */
package unnamed;

public class ConfigHolder {
    public ConfigController controller;
    public DeviceStatusTracker store;

    public interface Callback {
    }
}
