/*
 * Keeps a recently deleted state for storage documents by renaming each one to a fixed prefix, its
 * deletion time in milliseconds in parentheses, and the old name. The name alone carries the
 * state: markAsRecentlyDeleted writes it, while parseDeleteTime and getOriginalName read it back.
 * listRecentlyDeleted finds such entries by scanning every location of the StorageFolderManager
 * recursively. Marking a file also enqueues a daily cleanup work item under one unique name, which
 * runCleanupNow cancels. deletedFilesLiveData is wired to the folder manager's locations through
 * RecentlyDeletedSourceObserver.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.brinevan.easyvoicerecorder.application.recently_deleted.CleanupRecentlyDeletedWorker;
import com.brinevan.easyvoicerecorder.service.recently_deleted.RecentlyDeletedService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class RecentlyDeletedManager {
    // Unique name of the periodic cleanup work.
    public static final String CLEANUP_TAG = StringHelper.concatStrings(RecentlyDeletedManager.class.getName(), ".cleanup");

    /**
     * How long a file stays recently deleted after it was marked, before it expires.
     */
    private static final long FILE_LIFETIME_MS = 30 * DateUtils.DAY_IN_MILLIS;

    /**
     * Every marked name starts with this prefix; changing it stops existing marked files from
     * being recognised.
     */
    public static final String PREFIX_RECENTLY_DELETED_FILE = ".evr_recently_deleted_";
    public final Context context;
    public final StorageFolderManager fileSource;
    public final Executor executor = ThreadPools.newBoundedPool(2);
    public final MediatorLiveData<ArrayList<RecentlyDeletedFile>> deletedFilesLiveData = new MediatorLiveData<>();

    public RecentlyDeletedManager(Context context, StorageFolderManager fileSource) {
        this.context = context;
        this.fileSource = fileSource;
        deletedFilesLiveData.addSource(fileSource.locationsLiveData,
            new RecentlyDeletedSourceObserver(this));
    }

    /**
     * Returns when the file expires, not when it was deleted: the parsed timestamp plus 30 days.
     * For the prefix followed by "(1000)a.m4a" it reads "1000" and returns 1000 + 2592000000 =
     * 2592001000. Any failure, such as no closing parenthesis (indexOf gives -1 and substring
     * throws) or a non-number, is logged and yields Long.MAX_VALUE, the latest possible time.
     */
    public static long parseDeleteTime(String name, Uri uri) {
        final long deletedTime;
        try {
            // The deletion timestamp is encoded in the file name, between the opening
            // and closing parentheses.
            int timestampStart = PREFIX_RECENTLY_DELETED_FILE.length() + 1;
            int timestampEnd = name.indexOf(')', timestampStart - 1);
            final String recentlyDeleteTimestamp = name.substring(timestampStart, timestampEnd);
            deletedTime = Long.parseLong(recentlyDeleteTimestamp);
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable(
                "Couldn't parse delete timestamp for file " + uri, e);
            return Long.MAX_VALUE;
        }

        return deletedTime + RecentlyDeletedManager.FILE_LIFETIME_MS;
    }

    public static void startRecentlyDeletedService(
        Context context,
        Uri uri,
        Uri parentUri,
        long originalFileSize
    ) {
        final Intent serviceIntent = new Intent(context, RecentlyDeletedService.class)
                .putExtra("BUNDLE_URI", uri)
                .putExtra("BUNDLE_PARENT_URI", parentUri)
                .putExtra("BUNDLE_ORIGINAL_FILE_SIZE", originalFileSize);
        // From Android O a background start must go through startForegroundService, and the
        // service then has to call startForeground within a few seconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    public static boolean isRecentlyDeletedName(String name) {
        return name.startsWith(PREFIX_RECENTLY_DELETED_FILE);
    }

    /**
     * Each marked entry is returned once even when locations overlap, because duplicates collapse
     * through RecentlyDeletedFile.equals. The order follows HashSet iteration, not scan order.
     */
    public ArrayList<RecentlyDeletedFile> listRecentlyDeleted() {
        final List<Location> locations = AndroidUtils.filterLocations(
                fileSource.context,
            fileSource.getLocations(false, true, true, true));

        // Use a Set to avoid duplicates.
        final Set<RecentlyDeletedFile> combinedRecentlyDeletedFiles = new HashSet<>();
        for (Location location : locations) {
            collectRecentlyDeleted(location.uri, combinedRecentlyDeletedFiles);
        }

        return new ArrayList<>(combinedRecentlyDeletedFiles);
    }

    /**
     * Returns true without renaming when the name already carries the prefix, so repeated calls do
     * not stack prefixes. Otherwise it renames the file to the prefix, the current time in ms in
     * parentheses, and the old name, and returns false only when renameDocument gives null.
     */
    public boolean markAsRecentlyDeleted(Uri uri) {
        final String name = FileUtils.getDisplayName(context, uri);
        if (isRecentlyDeletedName(name)) {
            StringHelper.logUriWithSuffix(
                "File ", uri, " is already marked as a recently deleted file");
            return true;
        }

        final String newRecentlyDeletedName = PREFIX_RECENTLY_DELETED_FILE
                + "(" + System.currentTimeMillis() + ")" + name;
        final Uri newUri = FileUtils.renameDocument(context, uri, newRecentlyDeletedName);
        if (newUri != null) {
            Logger2.logInfo(
                "Marked as recently deleted: renamed file " + uri + " to " + newUri
                        + "; deletion time should be: "
                        + AndroidUtils.formatDateTime(parseDeleteTime(newRecentlyDeletedName, newUri)));
            // Enqueued on every successful mark; the KEEP policy in scheduleCleanupWork leaves an
            // already scheduled cleanup untouched.
            scheduleCleanupWork();
            return true;
        } else {
            Logger2.logError("Couldn't mark file " + uri + " as a recently deleted file");
            return false;
        }
    }

    /**
     * Adds to result each readable entry under rootUri whose name has the prefix, files and
     * folders alike. A root that cannot be accessed or queried is logged and leaves result
     * unchanged.
     */
    public final void collectRecentlyDeleted(Uri rootUri, Set<RecentlyDeletedFile> result) {
        List<FileUtils.QueryResult> directoryQueryResults = null;
        if (FileUtils.canAccess(context, rootUri)) {
            directoryQueryResults = FileUtils.queryChildren(context, rootUri, DocumentColumn.IS_DIRECTORY);
        }

        if (directoryQueryResults != null) {
            // Check for file entries.
            for (FileUtils.QueryResult queryResult : directoryQueryResults) {
                if (isRecentlyDeletedName(queryResult.info.metadata.name)) {
                    final FileUtils.DocumentInfo fileMetadata = queryResult.info;
                    final RecentlyDeletedFile recentlyDeletedFile = new RecentlyDeletedFile(queryResult.uri,
                        fileMetadata.metadata.name, fileMetadata.isDirectory(context));
                    result.add(recentlyDeletedFile);
                }
            }

            // Recurse into directory entries.
            for (FileUtils.QueryResult queryResult : directoryQueryResults) {
                final FileUtils.DocumentInfo fileMetadata = queryResult.info;
                if (fileMetadata.isDirectory(context)) {
                    collectRecentlyDeleted(queryResult.uri, result);
                }
            }
        } else {
            Logger2.logError("Couldn't scan " + rootUri);
        }
    }

    /**
     * Cancels the unique cleanup work by its name, on the work manager's background executor, not
     * on the calling thread. markAsRecentlyDeleted schedules it again.
     */
    public void runCleanupNow() {
        final WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        final CancelWorkRunnable workRunnable = CancelWorkRunnable.forName(CLEANUP_TAG, workManager, true);
        workManager.getWorkTaskExecutor().getBackgroundExecutor().execute(workRunnable);
    }

    /**
     * Daily periodic work that runs only while the device is charging and idle. It is enqueued as
     * unique work named CLEANUP_TAG with KEEP, so if that name already has pending work the new
     * request is dropped and the existing period continues.
     */
    private void scheduleCleanupWork() {
        final Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiresCharging(true);
        constraintsBuilder.setRequiresDeviceIdle(true);
        final Constraints workConstraints = constraintsBuilder.build();

        final PeriodicWorkRequest.Builder requestBuilder =
                new PeriodicWorkRequest.Builder(CleanupRecentlyDeletedWorker.class, 1L, TimeUnit.DAYS);
        requestBuilder.setConstraints(workConstraints);
        final PeriodicWorkRequest workRequest = requestBuilder.build();

        final WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        new WorkContinuationImpl(workManager, CLEANUP_TAG, ExistingWorkPolicy.KEEP,
                Collections.singletonList(workRequest), null).enqueue();
    }

    /**
     * Mutable lists of name and uri pairs, split into files and folders.
     */
    public static final class ScanResult {
        public final List<FileRef> files = new ArrayList<>();
        public final List<FileRef> folders = new ArrayList<>();
    }

    public static final class FileRef {
        public final String name;
        public final Uri uri;

        public FileRef(String name, Uri uri) {
            this.name = name;
            this.uri = uri;
        }
    }

    /**
     * Parcelable entry for a marked document; its equality over uri, name and isFolder is what
     * collapses duplicates in listRecentlyDeleted.
     */
    public static final class RecentlyDeletedFile implements Parcelable {
        public static final Creator<RecentlyDeletedFile> CREATOR = new Creator<RecentlyDeletedFile>() {
            @Override
            public RecentlyDeletedFile createFromParcel(Parcel parcel) {
                return new RecentlyDeletedFile(parcel);
            }

            @Override
            public RecentlyDeletedFile[] newArray(int i) {
                return new RecentlyDeletedFile[i];
            }
        };

        public final Uri uri;
        public final String name;
        public final boolean isFolder;

        public RecentlyDeletedFile(Uri uri, String name, boolean isFolder) {
            this.uri = uri;
            this.name = name;
            this.isFolder = isFolder;
        }

        /**
         * Reads in the exact order writeToParcel writes: uri, name, then isFolder as an int. A
         * null uri or name throws NullPointerException.
         */
        public RecentlyDeletedFile(Parcel in) {
            this.uri = Objects.requireNonNull((Uri) in.readParcelable(Uri.class.getClassLoader()));
            this.name = Objects.requireNonNull(in.readString());
            this.isFolder = in.readInt() != 0;
        }

        /**
         * Strips the mark. When the prefix, a '(' and a ')' are present, it returns what follows
         * the first ')' after the prefix, so the prefix followed by "(1000)a.m4a" gives "a.m4a".
         * Without the parenthesised part only the prefix is removed, and names without the prefix
         * come back unchanged.
         */
        public String getOriginalName() {
            String original = name;

            // If the file name includes the deletion timestamp, skip over that and return
            // the actual file name.
            if (original.startsWith(PREFIX_RECENTLY_DELETED_FILE)) {
                int charIndex = PREFIX_RECENTLY_DELETED_FILE.length() + 1;
                int firstBracket = original.indexOf(')', charIndex - 1);
                // The length check keeps charAt in range when the name is the bare prefix, which
                // then maps to an empty string.
                if (original.length() > PREFIX_RECENTLY_DELETED_FILE.length()
                        && original.charAt(charIndex - 1) == '('
                        && firstBracket > 0) {
                    original = original.substring(firstBracket + 1);
                } else {
                    original = original.substring(PREFIX_RECENTLY_DELETED_FILE.length());
                }
            }
            return original;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            RecentlyDeletedFile that = (RecentlyDeletedFile) o;
            return isFolder == that.isFolder && uri.equals(that.uri) && name.equals(that.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(uri, name, isFolder);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int i) {
            out.writeParcelable(uri, i);
            out.writeString(name);
            out.writeInt(isFolder ? 1 : 0);
        }
    }
}
