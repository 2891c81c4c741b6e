package unnamed;

/**
 * Owner of a registry holding saved state.
 */
public interface SavedStateOwner extends HasLifecycle {
    /**
     * Returns the registry holding this owner's saved state.
     */
    StateRegistry getSavedStateRegistry();
}
