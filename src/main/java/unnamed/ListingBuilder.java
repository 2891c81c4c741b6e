/*
 * Turns a document folder listing into list rows for display. listFiles queries the folder.
 * buildFileInfos turns each result into a TimestampedItem with name, length, last-modified time
 * and a duration, taken from a queue record or read from the file. buildFileItems formats those
 * into FileItem rows, or into ProgressListItem rows for URIs with live progress.
 * requestUnknownSizes hands URIs with no duration and no record to the file database, and the map
 * of queue records keyed by URI is passed to each of these three methods.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.DateUtils;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ListingBuilder {

    /**
     * Holds either an error, with items null and success false, or a list of items with error null
     * and a success flag set by the caller.
     */
    public static final class DirectoryResult {
        public enum ErrorType {
            NEEDS_PERMISSION,
            FOLDER_DOESNT_EXIST,
            FOLDER_NOT_READABLE,
            OTHER
        }

        public final ErrorType error;
        public final ArrayList<ListItem> items;
        public final boolean success;

        public DirectoryResult(ErrorType error) {
            this.error = error;
            this.items = null;
            success = false;
        }

        public DirectoryResult(ArrayList<ListItem> items, boolean success) {
            this.error = null;
            this.items = items;
            this.success = success;
        }
    }

    public static class AppInfo {
        public final ComponentName component;
        public final Drawable icon;
        public final String label;

        public AppInfo(ComponentName component, Drawable icon, String label) {
            this.component = component;
            this.icon = icon;
            this.label = label;
        }
    }

    public final Context context;

    public final StorageFolderManager settings;
    public final FileDatabase cache;
    public final RecordingPrefs thumbnails;
    public final AppPreferences folders;
    public final ExportQueue transfers;
    public final FileSizeFormatter mimeFormatter;
    public final UriProgressTracker liveDataHolder;
    public final String unknownSizeLabel, directoryLabel;
    /**
     * Chooses, in buildFileItems, between a numeric date with year and a date with time of day.
     */
    public final boolean useLongFormat;

    public ListingBuilder(Context context, FileDatabase cache, RecordingPrefs thumbnails,
                          AppPreferences folders, ExportQueue transfers, UriProgressTracker liveDataHolder,
                          StorageFolderManager settings, String unknownSizeLabel, String directoryLabel,
                          FileSizeFormatter mimeFormatter, boolean useLongFormat) {
        this.context = context;
        this.cache = cache;
        this.thumbnails = thumbnails;
        this.folders = folders;
        this.transfers = transfers;
        this.liveDataHolder = liveDataHolder;
        this.settings = settings;
        this.unknownSizeLabel = unknownSizeLabel;
        this.directoryLabel = directoryLabel;
        this.mimeFormatter = mimeFormatter;
        this.useLongFormat = useLongFormat;
    }

    public final ArrayList<ListItem> buildFileItems(ArrayList<TimestampedItem> infos,
                                                    Map<Uri, FileDatabase.QueueRecord> durationMap) {
        // Copy the live data map while holding the tracker's lock.
        final Map<Uri, LiveData> latestLiveData;
        // Later lookups read this snapshot, so progress entries added or removed during the loop
        // don't affect this pass.
        synchronized (liveDataHolder) { latestLiveData = new HashMap<>(liveDataHolder.liveDataByUri);  }

        final ArrayList<ListItem> items = new ArrayList<>(infos.size());
        final ArrayList<Uri> unknownSizeFiles = new ArrayList<>();

        for (TimestampedItem info : infos) {
            final String formattedDuration;
            // Duration is in milliseconds and shown in whole seconds, so 125,400 ms passes 125 to
            // formatElapsedTime; a zero or negative duration shows directoryLabel if it was
            // checked, otherwise unknownSizeLabel.
            if (info.duration > 0) formattedDuration = DateUtils.formatElapsedTime(info.duration / 1000);
            else if (info.durationChecked) formattedDuration = directoryLabel;
            else formattedDuration = unknownSizeLabel;

            final LiveData liveData = latestLiveData.get(info.uri);
            final ListItem item;
            // A URI with live progress gets a ProgressListItem with only uri, name and the
            // LiveData; its date, size and queue status are not computed.
            if (liveData != null) {
                item = new ProgressListItem(info.uri, info.name, liveData);
            } else {
                final int formattingFlags;
                if (useLongFormat) {
                    formattingFlags = DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
                } else {
                    formattingFlags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
                }
                final String formattedDate = DateUtils.formatDateTime(context, info.timestamp, formattingFlags);
                final String formattedLength = mimeFormatter.format(info.size);

                final FileDatabase.QueueRecord queueRecord = durationMap.get(info.uri);
                final ExportQueue.QueueStatus queueStatus;
                // No queue record means NOT_QUEUED; otherwise the status comes from the
                // CacheSource, with the record's state supplied through a lambda.
                if (queueRecord == null) {
                    queueStatus = ExportQueue.QueueStatus.NOT_QUEUED;
                } else {
                    // This cast requires transfers to be a CacheSource; any other
                    // implementation throws ClassCastException here.
                    queueStatus = ((CacheSource) transfers).getQueueStatus(info.uri,
                            () -> queueRecord.state);
                }

                // Locked only when a record exists and is stickied.
                final boolean isLocked = queueRecord != null && queueRecord.stickied;

                item = new FileItem(info.uri, info.name, info.size, info.timestamp, info.duration,
                        formattedDuration, info.durationChecked, formattedDate, formattedLength, queueStatus, isLocked);
            }
            items.add(item);
        }

        return items;
    }

    /**
     * Collects URIs whose duration is negative, such as the -1 set by buildFileInfos, and which
     * have no entry in the map, then schedules one DatabaseWriteTask for all of them; nothing is
     * scheduled when none qualify.
     */
    public final void requestUnknownSizes(ArrayList<TimestampedItem> infos,
                                          HashMap<Uri, FileDatabase.QueueRecord> durationMap) {
        // Files without a known duration that the database doesn't know yet are handed to it to resolve.
        final ArrayList<Uri> unknownSizeFiles = new ArrayList<>();
        for (TimestampedItem info : infos) {
            if (info.duration < 0) {
                if (!durationMap.containsKey(info.uri))
                    unknownSizeFiles.add(info.uri);
            }
        }

        if (!unknownSizeFiles.isEmpty()) {
            // The task is built and run through FileDatabase.runSafely while holding the cache's
            // monitor.
            synchronized (cache) {
                FileDatabase.runSafely(new DatabaseWriteTask(cache, context, unknownSizeFiles));
            }
        }
    }

    /**
     * Builds one TimestampedItem per query result, in the same order.
     */
    public final ArrayList<TimestampedItem> buildFileInfos(SortOrder sortOrder,
                                                           ArrayList<FileUtils.QueryResult> result,
                                                           Map<Uri, FileDatabase.QueueRecord> durationMap) {
        final ArrayList<TimestampedItem> infos = new ArrayList<>(result.size());

        for (FileUtils.QueryResult info : result) {
            final String name = info.entry.metadata.name;
            String extension = AppUtils.getFileExtension(name);

            final long length = info.entry.getLength(context);
            final Long knownLastModified = info.entry.metadata.lastModified;
            // The metadata's last-modified value is used when present; only when it is null is the
            // document queried again.
            final long lastModified = knownLastModified != null
                    ? knownLastModified
                    : FileUtils.queryLastModified(context, info.entry.uri);

            // Use the stored duration if there is one; when sorting by duration,
            // read it from the file and store it.
            final FileDatabase.QueueRecord queueRecord = durationMap.get(info.uri);
            final long duration;
            final boolean hasUnknownSize;
            // A record with a non-negative id holds the duration in seconds, so 42 becomes 42,000
            // ms.
            if (queueRecord != null && queueRecord.id >= 0) {
                hasUnknownSize = false;
                duration = queueRecord.id * 1000;
            } else {
                // With no stored value, only a duration sort reads the audio file; other sorts
                // leave the duration unknown.
                if (sortOrder.field == SortOrder.SortField.DURATION) {
                    duration = RecorderHelpers.getAudioDurationMillis(context, info.uri);
                    // Stored in whole seconds by integer division, so 125,400 ms is saved as 125.
                    if (duration > 0) {
                        // Store as seconds
                        cache.updateFile(info.uri, duration / 1000);
                    }
                    hasUnknownSize = true;
                } else {
                    // -1 marks the duration as unknown; requestUnknownSizes picks such entries up.
                    duration = -1L;
                    hasUnknownSize = false;
                }
            }

            infos.add(new TimestampedItem(info.uri, name, extension, length, lastModified, duration, hasUnknownSize));
        }
        return infos;
    }

    /**
     * A copy of the tracker's active URIs goes to the ListingFilter with the sort flag, and the
     * four DocumentColumn values are passed to FileUtils.listDocuments with it.
     */
    public final ArrayList<FileUtils.QueryResult> listFiles(Uri uri, boolean sortByDuration) {
        final HashSet activeUris = new HashSet<>(liveDataHolder.getActiveUris());

        return FileUtils.listDocuments(context, uri, new ListingFilter(this, activeUris, sortByDuration),
                DocumentColumn.IS_DIRECTORY, DocumentColumn.IS_HIDDEN, DocumentColumn.LENGTH,
                DocumentColumn.LAST_MODIFIED);
    }


}
