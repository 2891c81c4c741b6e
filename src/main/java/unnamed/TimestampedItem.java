package unnamed;

import android.net.Uri;

/**
 * One listed recording with the values the list is sorted by: name, extension, size in bytes,
 * last-modified time in epoch milliseconds and duration in milliseconds (negative when unknown).
 */
public final class TimestampedItem {
    public final Uri uri;
    public final String name;
    public final String extension;
    public final long size;
    public final long timestamp;
    public final long duration;
    /**
     * Whether the duration was read from the file, even when the read gave no positive value.
     */
    public final boolean durationChecked;

    public TimestampedItem(Uri uri, String name, String extension, long size, long timestamp, long duration,
                           boolean durationChecked) {
        this.uri = uri;
        this.name = name;
        this.extension = extension;
        this.size = size;
        this.timestamp = timestamp;
        this.duration = duration;
        this.durationChecked = durationChecked;
    }
}
