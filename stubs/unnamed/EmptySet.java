// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of protobuf's SmallSortedMap.EmptySet, under the name the app's copies give it.
package unnamed;

import java.util.Collections;
import java.util.Iterator;

public final class EmptySet {
    /** An iterable with no elements. */
    public static final Iterable<Object> ITERABLE = new Iterable<Object>() {
        @Override
        public Iterator<Object> iterator() {
            return Collections.emptyIterator();
        }
    };

    private EmptySet() {
    }
}
