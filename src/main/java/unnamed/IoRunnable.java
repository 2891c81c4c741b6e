/*
 * A task with no result whose run method may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface IoRunnable {
  void run() throws IOException;
}
