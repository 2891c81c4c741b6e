/*
 * TimedEntry built from a name, a duration and a time unit, with null passed as its second
 * constructor argument.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class TimedFuture extends TimedEntry {

  public TimedFuture(String name, String secondaryName, long duration, TimeUnit timeUnit) {
    super(name, null, duration, timeUnit);
  }
}
