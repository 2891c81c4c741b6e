package unnamed;

/**
 * The callback a {@link ContextBinder2} hands to its {@link ContextBinderHelper}. The helper only
 * keeps it, so it declares no members.
 */
public interface BinderCallback {
}
