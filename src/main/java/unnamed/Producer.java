/*
 * One-method source of a value whose production may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface Producer<T> {

  T produce() throws IOException;
}
