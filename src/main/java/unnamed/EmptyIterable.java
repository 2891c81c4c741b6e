/*
 * Iterable whose every iterator() call returns the same static EMPTY_ITERATOR instance.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements Iterable<Object> {
    @Override
    public final Iterator<Object> iterator() {
        return EmptyCollections.EMPTY_ITERATOR;
    }
}
