/*
 * Describes one dependency by its interface class and two int codes, and compares by all three, so
 * equal dependencies collapse into one in the builder's HashSet.
 */
package unnamed;

/**
 * A component's need for another interface. type: 0 optional, 1 required, 2 a set of all
 * providers. kind: 0 injected directly, 1 through a provider (no ordering needed).
 */
public final class ComponentDependency {
    public final Class<?> interfaceClass;
    public final int type;
    public final int kind;

    public ComponentDependency(Class<?> interfaceClass, int type, int kind) {
        if (interfaceClass == null) {
            throw new NullPointerException("Null dependency anInterface.");
        }
        this.interfaceClass = interfaceClass;
        this.type = type;
        this.kind = kind;
    }

    public boolean isSet() {
        return type == 2;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComponentDependency)) {
            return false;
        }
        final ComponentDependency other = (ComponentDependency) o;
        // Classes are compared by identity, which for Class objects gives the same answer as
        // equals.
        return interfaceClass == other.interfaceClass && type == other.type && kind == other.kind;
    }

    @Override
    public int hashCode() {
        // Mixes the class hash with both codes, using the same fields as equals, so equal
        // dependencies hash alike.
        return ((interfaceClass.hashCode() ^ 1000003) * 1000003 ^ type) * 1000003 ^ kind;
    }

    @Override
    public String toString() {
        return "Dependency{anInterface=" + interfaceClass + ", type=" + type + ", injection=" + kind + "}";
    }
}
