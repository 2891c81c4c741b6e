/*
 * The constructor creates an ArrayList that is not stored, so instances hold no state.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayListHelper {
    public ArrayListHelper() {
        new ArrayList<>();
    }
}
