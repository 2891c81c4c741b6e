package unnamed;

import java.io.Serializable;

/**
 * Serializable holder of a long value.
 */
public final class ByteCounter implements Serializable {
    public long value;

    @Override
    public String toString() {
        // Prints only the number, with no unit.
        return String.valueOf(value);
    }
}
