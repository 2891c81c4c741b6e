/*
 * Copies one source URI into a new file under a destination parent, reporting progress and
 * checking a shared cancellation flag. copyFile creates the target, streams the bytes through a
 * StreamCopier whose ProgressForwarder reports progress, and then tries to carry over the source's
 * last modified time. On failure it notifies the cleaner, deletes the partial target and rethrows.
 * Whether the copy succeeds or fails inside the try, the target's progress entry is removed.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileCopier {

    public final Context context;
    public final Uri uri;
    public final UriProgressTracker progressReporter;
    public final AtomicBoolean cancelled;
    public final CopyHelper copyHelper;
    public final CopyCleaner cleaner;

    public FileCopier(Context context, Uri uri, UriProgressTracker progressReporter, AtomicBoolean cancelled, CopyHelper copyHelper, CopyCleaner cleaner) {
        this.context = context;
        this.uri = uri;
        this.progressReporter = progressReporter;
        this.cancelled = cancelled;
        this.copyHelper = copyHelper;
        this.cleaner = cleaner;
    }

    public Uri copyFile(Uri toParent, String toFileName) throws IOException {
        // A cancel that is already set aborts before any target file is created.
        if (cancelled.get()) {
            throw new TransferCancelledException("Cancelling in copy file");
        }
        // Created before the try, so a failure here or in getSize propagates without cleanup or
        // progress removal.
        Uri toFile = FileUtils.createFile(context, toParent, toFileName);

        long fileSize = FileUtils.getSize(context, uri);

        try {
            progressReporter.setProgress(toFile, 0f);

            ProgressForwarder progressForwarder = new ProgressForwarder(this, toFile, fileSize);
            StreamCopier copier = new StreamCopier(cancelled, progressForwarder);
            // transferStreams returns an Object, which is unboxed here to the copied byte count.
            long lengthCopied = ((Long) FileStreams.transferStreams(context, uri, toFile, copier)).longValue();

            Logger2.logInfo("Copied " + lengthCopied + " bytes from " + uri + " to " + toFile);

            long sourceLastModifiedTime = FileUtils.getLastModified(context, uri);
            // A failed timestamp update is only logged, and the copy still counts as successful.
            boolean updatedLastModifiedTime;
            try {
                updatedLastModifiedTime = FileUtils.getFile(context, toFile).setLastModified(sourceLastModifiedTime);
            } catch (Exception e) {
                Logger2.logException(e);
                updatedLastModifiedTime = false;
            }
            if (!updatedLastModifiedTime) {
                Logger2.logDebug("Couldn't update last modified time for " + toFile);
            }
        } catch (Exception copyException) {
            // Errors raised while deleting are swallowed, so the copy exception is the one that
            // gets rethrown.
            Logger2.logErrorMessageWithThrowable("Couldn't copy " + uri + " to " + toFile + ". Deleting " + toFile + " since the transfer was unsuccessful.", copyException);
            cleaner.onCopyFailed();
            try {
                boolean deleted = FileUtils.delete(context, toFile);
                if (deleted) {
                    Logger2.logInfo("Deleted " + toFile);
                } else {
                    Logger2.logError("Couldn't delete " + toFile);
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
            throw copyException;
        } finally {
            // Runs on both success and failure, so no progress entry for the target outlives the
            // copy.
            progressReporter.removeLiveData(toFile);
        }
        return toFile;
    }
}
