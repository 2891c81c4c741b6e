package unnamed;

/**
 * Adds no state or behaviour beyond BaseSavedState.
 */
@Deprecated
public class LegacyWrapper extends BaseSavedState {

}
