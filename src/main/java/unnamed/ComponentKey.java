package unnamed;

/**
 * Key of the dependency graph: an interface, and whether it is provided as a set
 * (isPrimary true), which many components may contribute to.
 */
public final class ComponentKey {
    public final Class<?> anInterface;
    public final boolean isPrimary;

    public ComponentKey(Class<?> anInterface, boolean isPrimary) {
        this.anInterface = anInterface;
        this.isPrimary = isPrimary;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComponentKey)) {
            return false;
        }
        final ComponentKey other = (ComponentKey) o;
        return other.anInterface.equals(anInterface) && other.isPrimary == isPrimary;
    }

    @Override
    public int hashCode() {
        return ((anInterface.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(isPrimary).hashCode();
    }
}
