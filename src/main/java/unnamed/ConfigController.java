package unnamed;

/**
 * The controller {@link ConfigHolder} keeps next to its {@link DeviceStatusTracker}. The holder
 * only stores it, so it declares no members.
 */
public class ConfigController {
}
