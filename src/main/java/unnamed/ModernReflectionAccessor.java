package unnamed;

import com.google.gson.JsonIOException;

import java.lang.reflect.AccessibleObject;

/**
 * ReflectionAccessor for Java 9 and later, where the module system may refuse setAccessible; the
 * refusal is reported as a JsonIOException naming the member.
 */
public final class ModernReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        try {
            accessibleObject.setAccessible(true);
        } catch (RuntimeException e) {
            throw new JsonIOException("Gson couldn't modify fields for " + accessibleObject, e);
        }
    }
}
