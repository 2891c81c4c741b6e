/*
 * Narrows LifecycleOwner so that getLifecycle returns a LifecycleRegistry, whose state the owner
 * can set directly.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

@Deprecated
public interface LifecycleOwnerCompat extends LifecycleOwner {
    LifecycleRegistry getLifecycle();
}
