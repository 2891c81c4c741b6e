/*
 * Holds a Clock, checked non-null at construction, and a mutable last tick time that starts at
 * zero.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;

public final class Stopwatch {

    public long lastTickTime;

    public final Clock clock;

    public Stopwatch(Clock clock) {
        Preconditions.checkNotNull(clock);
        this.clock = clock;
    }
}
