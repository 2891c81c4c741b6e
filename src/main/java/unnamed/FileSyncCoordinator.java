package unnamed;

import android.content.Context;
import android.net.Uri;

import com.brinevan.easyvoicerecorder.service.PlaybackService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Moves and copies recordings and folders (the app's transfer manager) and keeps the app's
 * records of a recording in step when files change: the staged file, notifications, pins, the
 * export queue, the file database, launcher shortcuts and per-file progress. The object graph
 * keeps it as its request tracker; MoveCopyService and the folder selector run transfers through
 * {@link #startTransfer}.
 */
public class FileSyncCoordinator implements RequestTracker {
    public final Context context;
    public final RecordingPrefs recordingPrefs;
    public final NotificationController notifications;
    public final ExportWorker pins;
    public final CacheSource exportQueue;
    public final FileDatabase database;
    public final DynamicShortcutManager shortcutManager;
    public final UriProgressTracker progressTracker;

    /**
     * Set to cancel the running transfer (MoveCopyService's stop action, the progress dialog's
     * cancel button). Each transfer clears it when it starts; the copy loops check it per chunk.
     */
    public final AtomicBoolean cancelRequested = new AtomicBoolean(false);

    public FileSyncCoordinator(Context context, RecordingPrefs recordingPrefs,
                               NotificationController notifications, ExportWorker pins,
                               CacheSource exportQueue, FileDatabase database,
                               DynamicShortcutManager shortcutManager, UriProgressTracker progressTracker) {
        this.context = context;
        this.recordingPrefs = recordingPrefs;
        this.notifications = notifications;
        this.pins = pins;
        this.exportQueue = exportQueue;
        this.database = database;
        this.shortcutManager = shortcutManager;
        this.progressTracker = progressTracker;
    }

    /**
     * Receives what a transfer reports. Every call comes on the transferring thread.
     */
    public interface Listener {
        void onProgress(TransferState state);

        void onRecordingInProgress(TransferEvents.RecordingInProgress event);

        void onTransferIntoSelf(TransferEvents.TransferIntoSelf event);

        void onNotEnoughSpace(TransferEvents.NotEnoughSpace event);

        void onFileNotTransferred(TransferEvents.FileNotTransferred event);

        void onItemsTransferred(TransferEvents.ItemsTransferred event);
    }

    /**
     * Progress of a running transfer: the item being transferred and the bytes done of all items.
     * totalBytes is 0 when the size is unknown.
     */
    public static final class TransferState {
        public final TransferRequest request;
        public final Uri uri;
        public final long bytesDone;
        public final long totalBytes;

        public TransferState(TransferRequest request, Uri uri, long bytesDone, long totalBytes) {
            this.request = request;
            this.uri = uri;
            this.bytesDone = bytesDone;
            this.totalBytes = totalBytes;
        }

        @Override
        public String toString() {
            return "TransferState{uri=" + uri + ", bytesDone=" + bytesDone + ", totalBytes=" + totalBytes + '}';
        }
    }

    /**
     * Returns the first of uris that is, or (as a folder) contains, the recording in progress, or
     * null when none does.
     */
    public static Uri findRecordingInProgress(Context context, RecordingPrefs recordingPrefs, Collection<Uri> uris) {
        final RecordingPrefs.StagedFile stagedFile = recordingPrefs.getStagedFile();
        if (stagedFile == null || stagedFile.uri == null) {
            return null;
        }
        for (Uri uri : uris) {
            if (uri.equals(stagedFile.uri) || FileUtils.isWithin(context, stagedFile.uri, uri)) {
                return uri;
            }
        }
        return null;
    }

    /**
     * Moves or copies the request's items into destinationDir, one after another, on the calling
     * thread. Nothing is transferred when an item holds the recording in progress, when the
     * destination lies inside an item, or when the destination has too little free space. A
     * failed item is reported and the others still run; a cancel stops after the current chunk.
     * Moved files keep their database rows, pins and player position under their new URIs.
     */
    public synchronized void startTransfer(TransferRequest request, Uri destinationDir, String destinationDirName,
                                           Listener listener) {
        cancelRequested.set(false);
        final boolean isMove = request.type == TransferRequest.TransferType.MOVE;
        Logger2.logInfo("Starting transfer " + request + " to " + destinationDir);

        final Uri recordingInProgress = findRecordingInProgress(context, recordingPrefs, request.items);
        if (recordingInProgress != null) {
            Logger2.logInfo("Not transferring: " + recordingInProgress + " holds the recording in progress");
            listener.onRecordingInProgress(new TransferEvents.RecordingInProgress(request,
                    FileUtils.getDisplayName(context, recordingInProgress)));
            return;
        }

        for (Uri item : request.items) {
            if (FileUtils.isWithin(context, destinationDir, item)) {
                Logger2.logInfo("Not transferring: " + destinationDir + " lies inside " + item);
                listener.onTransferIntoSelf(new TransferEvents.TransferIntoSelf(request));
                return;
            }
        }

        final long totalBytes = getTotalSize(request.items);
        // A move within one volume needs no extra space, but whether the provider can move
        // directly is only known by trying, so the space check is made for copies only.
        if (!isMove) {
            final long available = FileUtils.getFreeBytes(context, destinationDir);
            if (available >= 0 && totalBytes > available) {
                Logger2.logInfo("Not transferring: " + totalBytes + " bytes needed, " + available + " available");
                listener.onNotEnoughSpace(new TransferEvents.NotEnoughSpace(request, destinationDirName, totalBytes, available));
                return;
            }
        }

        final Progress progress = new Progress(request, totalBytes, listener);
        final Map<Uri, ShareItem> movedUris = new HashMap<>();
        String firstItemName = null;
        int transferredCount = 0;

        for (Uri item : request.items) {
            if (cancelRequested.get()) {
                Logger2.logInfo("Transfer cancelled before " + item);
                break;
            }
            final String name = FileUtils.getDisplayName(context, item);
            progress.setCurrent(item);
            try {
                final Uri result;
                if (isMove) {
                    result = moveItem(item, request.sourceDir, destinationDir, name, progress, movedUris);
                } else {
                    result = copyItem(item, destinationDir, name, progress);
                }
                Logger2.logInfo((isMove ? "Moved " : "Copied ") + item + " to " + result);
                if (firstItemName == null) {
                    firstItemName = FileUtils.getDisplayName(context, result);
                }
                transferredCount++;
            } catch (TransferCancelledException e) {
                Logger2.logInfo("Transfer cancelled while transferring " + item);
                break;
            } catch (Exception e) {
                Logger2.logErrorMessageWithThrowable("Couldn't transfer " + item + " to " + destinationDir, e);
                listener.onFileNotTransferred(new TransferEvents.FileNotTransferred(request, item, name, e));
            }
        }

        if (!movedUris.isEmpty()) {
            updateRecords(movedUris);
        }

        RecorderHelpers.broadcastAction(context, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
        RecorderHelpers.broadcastAction(context, "BROADCAST_REFRESH_AVAILABLE_SPACE");

        if (transferredCount > 0) {
            listener.onItemsTransferred(new TransferEvents.ItemsTransferred(request, firstItemName, transferredCount));
        }
    }

    /**
     * Moves item into targetDir. The provider's own move is tried first; where it can't move (for
     * example between a file:// folder and a document tree) the item is copied and the original
     * deleted. Every moved file, including those inside a moved folder, is added to movedUris.
     */
    public final Uri moveItem(Uri item, Uri sourceDir, Uri targetDir, String name, Progress progress,
                              Map<Uri, ShareItem> movedUris) throws java.io.IOException {
        final boolean isDirectory = FileUtils.isDirectory(context, item);
        final Map<String, Uri> oldFiles = new HashMap<>();
        if (isDirectory) {
            collectFiles(item, "", oldFiles);
        }
        final long size = isDirectory ? sizeOf(oldFiles.values()) : FileUtils.getSize(context, item);

        Uri moved = FileUtils.moveFile(context, item, sourceDir, targetDir, name);
        if (moved != null) {
            progress.add(size);
        } else {
            Logger2.logInfo("Move: provider couldn't move " + item + "; copying and deleting instead");
            moved = copyItem(item, targetDir, name, progress);
            if (!FileUtils.delete(context, item)) {
                Logger2.logError("Move: copied " + item + " to " + moved + " but couldn't delete the original");
            }
        }

        if (isDirectory) {
            final Map<String, Uri> newFiles = new HashMap<>();
            collectFiles(moved, "", newFiles);
            for (Map.Entry<String, Uri> entry : oldFiles.entrySet()) {
                final Uri newUri = newFiles.get(entry.getKey());
                if (newUri != null) {
                    movedUris.put(entry.getValue(), new ShareItem(newUri, FileUtils.getDisplayName(context, newUri)));
                }
            }
        } else {
            movedUris.put(item, new ShareItem(moved, FileUtils.getDisplayName(context, moved)));
        }
        return moved;
    }

    /**
     * Copies item into targetDir under a free name based on name; a folder is copied with
     * everything in it. A failed file copy removes its partial destination (FileCopier).
     */
    public final Uri copyItem(Uri item, Uri targetDir, String name, Progress progress) throws java.io.IOException {
        if (cancelRequested.get()) {
            throw new TransferCancelledException("Cancelling before copying " + item);
        }
        if (FileUtils.isDirectory(context, item)) {
            final DocumentDir created = FileUtils.getDocument(context, targetDir).createDirectory(name);
            final ArrayList<FileUtils.FileEntry> children = FileUtils.listChildren(context, item);
            if (children == null) {
                throw new java.io.IOException("Couldn't list " + item);
            }
            for (FileUtils.FileEntry child : children) {
                progress.setCurrent(child.uri);
                copyItem(child.uri, created.uri, child.info.metadata.name, progress);
            }
            return created.uri;
        } else {
            final FileCopier copier = new FileCopier(context, item, progressTracker, cancelRequested, progress,
                    CopyFailureListener.INSTANCE);
            return copier.copyFile(targetDir, name);
        }
    }

    /**
     * Points everything that remembers a recording by its URI at the moved file: database rows
     * (which also hold the pins), the player, pinned notifications and launcher shortcuts.
     */
    public final void updateRecords(Map<Uri, ShareItem> movedUris) {
        synchronized (database) {
            FileDatabase.runSafely(new UriRecordWriter(database, movedUris));
        }
        PlaybackService.updateUriMetadata(movedUris);

        boolean anyPinned = false;
        for (Map.Entry<Uri, ShareItem> entry : movedUris.entrySet()) {
            if (database.isStickied(entry.getValue().uri)) {
                notifications.cancelNotification(entry.getKey(), true);
                anyPinned = true;
            }
        }
        if (anyPinned) {
            pins.executor.execute(pins::reloadNow);
        }
        shortcutManager.refreshShortcuts();
    }

    /**
     * Adds every file below folder to files, keyed by its path relative to folder ("a.m4a",
     * "Live/b.m4a").
     */
    public final void collectFiles(Uri folder, String prefix, Map<String, Uri> files) {
        final ArrayList<FileUtils.FileEntry> children = FileUtils.listChildren(context, folder);
        if (children == null) {
            return;
        }
        for (FileUtils.FileEntry child : children) {
            final String relativePath = prefix + child.info.metadata.name;
            if (child.info.isDirectory(context)) {
                collectFiles(child.uri, relativePath + "/", files);
            } else {
                files.put(relativePath, child.uri);
            }
        }
    }

    /**
     * Total size of the items in bytes, folders counted with everything in them.
     */
    public final long getTotalSize(List<Uri> items) {
        long total = 0;
        for (Uri item : items) {
            if (FileUtils.isDirectory(context, item)) {
                final Map<String, Uri> files = new HashMap<>();
                collectFiles(item, "", files);
                total += sizeOf(files.values());
            } else {
                total += FileUtils.getSize(context, item);
            }
        }
        return total;
    }

    private long sizeOf(Collection<Uri> files) {
        long total = 0;
        for (Uri file : files) {
            total += FileUtils.getSize(context, file);
        }
        return total;
    }

    /**
     * Adds up the bytes transferred over all items and reports them to the listener.
     */
    public static final class Progress implements CopyHelper {
        public final TransferRequest request;
        public final long totalBytes;
        public final Listener listener;
        public long bytesDone;
        public Uri current;

        public Progress(TransferRequest request, long totalBytes, Listener listener) {
            this.request = request;
            this.totalBytes = totalBytes;
            this.listener = listener;
        }

        public void setCurrent(Uri uri) {
            current = uri;
            listener.onProgress(new TransferState(request, uri, bytesDone, totalBytes));
        }

        public void add(long bytes) {
            bytesDone += bytes;
            listener.onProgress(new TransferState(request, current, bytesDone, totalBytes));
        }

        @Override
        public void onProgress(long increment, long copiedSoFar) {
            add(increment);
        }
    }
}
