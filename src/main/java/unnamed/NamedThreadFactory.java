/*
 * Gives every thread it makes the same fixed name, with no other settings changed.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  public final String name;

  public NamedThreadFactory(String name) {
    this.name = name;
  }

  @Override
  public final Thread newThread(Runnable command) {
    return new Thread(command, name);
  }
}
