/*
 * Picks one accessor at class load, shared through IMPLEMENTATION: the legacy one below Java 9 and
 * the modern one from 9 onward.
 */
package unnamed;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
    public static final ReflectionAccessor IMPLEMENTATION = (JavaVersion.getMajorJavaVersion() < 9 ? new LegacyReflectionAccessor() : new ModernReflectionAccessor());

    public abstract void makeAccessible(AccessibleObject accessibleObject);
}
