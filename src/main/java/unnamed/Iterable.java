/*
 * Package-private interface for a source that can supply an Iterator over T.
 */
package unnamed;

import java.util.Iterator;

interface IteratorSource<T> {
    Iterator<T> iterator();
}
