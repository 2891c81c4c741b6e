package unnamed;

import java.lang.reflect.AccessibleObject;

/**
 * ReflectionAccessor for Java 8 and older, where setAccessible always works.
 */
public final class LegacyReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
