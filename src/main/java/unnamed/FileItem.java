package unnamed;

import android.net.Uri;

import java.util.Objects;

/**
 * A recording in the Listen page's list, with the values the row shows already formatted
 * (ListingBuilder), its cloud upload state, whether it is pinned and whether it is selected.
 * Durations are in milliseconds, negative when not known yet.
 */
public final class FileItem extends ListItem {
    public final Uri uri;
    public final String name;
    public final long size;
    public final long timestamp;
    public final long durationMillis;
    public final String formattedDuration;
    /**
     * Whether the duration was read from the file, even when the read gave no positive value.
     */
    public final boolean durationChecked;
    public final String formattedDate;
    public final String formattedSize;
    public final ExportQueue.QueueStatus queueStatus;
    public final boolean pinned;
    public final boolean selected;

    public FileItem(Uri uri, String name, long size, long timestamp, long durationMillis, String formattedDuration,
                    boolean durationChecked, String formattedDate, String formattedSize,
                    ExportQueue.QueueStatus queueStatus, boolean pinned) {
        this(uri, name, size, timestamp, durationMillis, formattedDuration, durationChecked, formattedDate,
                formattedSize, queueStatus, pinned, false);
    }

    public FileItem(Uri uri, String name, long size, long timestamp, long durationMillis, String formattedDuration,
                    boolean durationChecked, String formattedDate, String formattedSize,
                    ExportQueue.QueueStatus queueStatus, boolean pinned, boolean selected) {
        this.uri = uri;
        this.name = name;
        this.size = size;
        this.timestamp = timestamp;
        this.durationMillis = durationMillis;
        this.formattedDuration = formattedDuration;
        this.durationChecked = durationChecked;
        this.formattedDate = formattedDate;
        this.formattedSize = formattedSize;
        this.queueStatus = queueStatus;
        this.pinned = pinned;
        this.selected = selected;
    }

    /**
     * This row with the given selection state; the same object when it already has it.
     */
    public FileItem withSelected(boolean newSelected) {
        if (newSelected == selected) {
            return this;
        }
        return new FileItem(uri, name, size, timestamp, durationMillis, formattedDuration, durationChecked,
                formattedDate, formattedSize, queueStatus, pinned, newSelected);
    }

    @Override
    public boolean isSameRow(ListItem other) {
        return other instanceof FileItem && ((FileItem) other).uri.equals(uri);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileItem)) return false;
        final FileItem that = (FileItem) o;
        return size == that.size && timestamp == that.timestamp && durationMillis == that.durationMillis
                && durationChecked == that.durationChecked && pinned == that.pinned && selected == that.selected
                && uri.equals(that.uri) && Objects.equals(name, that.name)
                && Objects.equals(formattedDuration, that.formattedDuration)
                && Objects.equals(formattedDate, that.formattedDate)
                && Objects.equals(formattedSize, that.formattedSize) && queueStatus == that.queueStatus;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, name, size, timestamp, durationMillis, queueStatus, pinned, selected);
    }

    @Override
    public String toString() {
        return "FileItem{uri=" + uri + ", name=" + name + ", selected=" + selected + '}';
    }
}
