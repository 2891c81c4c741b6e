package unnamed;

/**
 * Base class of {@link DeprecatedHelper}, which adds nothing to it. It declares no members.
 */
public abstract class HelperBase {
}
