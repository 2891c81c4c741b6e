/*
 * Exposes one shared EmptyIterator and one shared EmptyIterable, each created once at class load.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterators {
    public final static Iterator<Object> EMPTY_ITERATOR = new EmptyIterator();

    public final static Iterable<Object> EMPTY_ITERABLE = new EmptyIterable();
}
