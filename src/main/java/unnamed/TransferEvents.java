package unnamed;

import android.net.Uri;

/**
 * What a move or copy run by {@link FileSyncCoordinator#startTransfer} reports besides progress.
 * MoveCopyService turns them into notifications (NotificationController.show*), the folder
 * selector into snackbars and dialogs.
 */
public final class TransferEvents {
    private TransferEvents() {
    }

    /**
     * One item could not be moved or copied; the other items are still transferred.
     */
    public static final class FileNotTransferred {
        public final TransferRequest request;
        public final Uri target;
        public final String fileName;
        public final Exception error;

        public FileNotTransferred(TransferRequest request, Uri target, String fileName, Exception error) {
            this.request = request;
            this.target = target;
            this.fileName = fileName;
            this.error = error;
        }
    }

    /**
     * The destination volume has less free space than the items need; nothing was transferred.
     */
    public static final class NotEnoughSpace {
        public final TransferRequest request;
        public final String destinationName;
        public final long requiredBytes;
        public final long availableBytes;

        public NotEnoughSpace(TransferRequest request, String destinationName, long requiredBytes, long availableBytes) {
            this.request = request;
            this.destinationName = destinationName;
            this.requiredBytes = requiredBytes;
            this.availableBytes = availableBytes;
        }
    }

    /**
     * The transfer finished with at least one item moved or copied; firstItemName names the first.
     */
    public static final class ItemsTransferred {
        public final TransferRequest request;
        public final String firstItemName;
        public final int transferredCount;

        public ItemsTransferred(TransferRequest request, String firstItemName, int transferredCount) {
            this.request = request;
            this.firstItemName = firstItemName;
            this.transferredCount = transferredCount;
        }
    }

    /**
     * An item is, or contains, the recording in progress; nothing was transferred.
     */
    public static final class RecordingInProgress {
        public final TransferRequest request;
        public final String fileName;

        public RecordingInProgress(TransferRequest request, String fileName) {
            this.request = request;
            this.fileName = fileName;
        }
    }

    /**
     * The destination is one of the items or lies inside one; nothing was transferred.
     */
    public static final class TransferIntoSelf {
        public final TransferRequest request;

        public TransferIntoSelf(TransferRequest request) {
            this.request = request;
        }
    }
}
