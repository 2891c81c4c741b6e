/*
 * Pairs an optional epoch-millisecond timestamp with an optional time zone; EMPTY has both set to
 * null.
 */
package unnamed;

import java.util.TimeZone;

/**
 * A timestamp within a specific timezone.
 */
public class ZonedTime {

  public static final ZonedTime EMPTY = new ZonedTime(null, null);

  public final Long epochMillis;

  public final TimeZone zone;

  public ZonedTime(
          Long epochMillis,
          TimeZone zone
  ) {
    this.epochMillis = epochMillis;
    this.zone = zone;
  }
}
