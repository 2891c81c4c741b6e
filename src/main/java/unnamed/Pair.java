package unnamed;

import java.io.Serializable;

/**
 * An immutable pair of values.
 */
public final class Pair<A, B> implements Serializable {
    public final A first;

    public final B second;

    /**
     * Creates a pair with the given first and second items.
     */
    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }

    /**
     * Compares two objects for equality. If the other object is a {@code Pair}, then the {@code first} items are
     * compared to each other, and the {@code second} items are compared to each other. Otherwise, the
     * objects are not equal.
     */
    @Override public boolean equals(Object o) {
        // Pairs are equal when both items match under Objects.equals, whatever their type
        // parameters.
        return this == o || (o instanceof Pair
                && java.util.Objects.equals(first, ((Pair<?, ?>) o).first)
                && java.util.Objects.equals(second, ((Pair<?, ?>) o).second));
    }

    @Override
    public int hashCode() {
        // Null items hash as 0, e.g. (null, null) gives 0 and (x, null) gives x.hashCode() * 31.
        int hash = (first != null ? first.hashCode() : 0) * 31;
        return hash + (second != null ? second.hashCode() : 0);
    }
}
