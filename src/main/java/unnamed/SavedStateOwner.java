package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * Owner of a registry holding saved state.
 */
public interface SavedStateOwner extends LifecycleOwner {
    /**
     * Returns the registry holding this owner's saved state.
     */
    SavedStateRegistry getSavedStateRegistry();
}
