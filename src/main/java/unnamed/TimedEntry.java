package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * A named entry with a duration: its name, an optional second name (null for none) and how long
 * it lasts, in the given unit.
 */
public class TimedEntry {
    public final String name;
    public final String secondaryName;
    public final long duration;
    public final TimeUnit timeUnit;

    public TimedEntry(String name, String secondaryName, long duration, TimeUnit timeUnit) {
        this.name = name;
        this.secondaryName = secondaryName;
        this.duration = duration;
        this.timeUnit = timeUnit;
    }
}
