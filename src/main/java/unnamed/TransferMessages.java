/*
 * Turns each of the five TransferEvents outcome types into a localized message, choosing move or
 * copy wording from the request's type. TransferCompletedObserver shows the result in a toast or
 * snackbar.
 */
package unnamed;

import android.content.Context;

import com.jimurecord.phoenix.R;

import java.util.Locale;

/**
 * The texts of a move or copy's outcome, the same wording NotificationController posts for
 * MoveCopyService.
 */
public final class TransferMessages {
    private TransferMessages() {
    }

    /**
     * Returns the message for a TransferEvents outcome, or null for any other object.
     */
    public static String describe(Context context, Object event) {
        if (event instanceof TransferEvents.ItemsTransferred) {
            final TransferEvents.ItemsTransferred transferred = (TransferEvents.ItemsTransferred) event;
            final int count = transferred.transferredCount;
            // The plural form follows count, and the inserted text is the first item's name when
            // count is 1, otherwise the number, so 3 items become "3".
            final String what = context.getResources().getQuantityString(R.plurals.items, count,
                    count == 1 ? transferred.firstItemName : String.valueOf(count));
            return context.getString(isMove(transferred.request) ? R.string.moved : R.string.copied, what);
        } else if (event instanceof TransferEvents.RecordingInProgress) {
            final TransferEvents.RecordingInProgress inProgress = (TransferEvents.RecordingInProgress) event;
            return context.getString(isMove(inProgress.request) ? R.string.stopRecordingBeforeMove
                    : R.string.stopRecordingBeforeCopy, inProgress.fileName);
        } else if (event instanceof TransferEvents.TransferIntoSelf) {
            return context.getString(isMove(((TransferEvents.TransferIntoSelf) event).request)
                    ? R.string.cannotMoveItemsIntoThemselves : R.string.cannotCopyItemsIntoThemselves);
        } else if (event instanceof TransferEvents.NotEnoughSpace) {
            final TransferEvents.NotEnoughSpace space = (TransferEvents.NotEnoughSpace) event;
            // Both byte counts go through the same default-locale formatter, so required and
            // available sizes read alike.
            final FileSizeFormatter formatter = new FileSizeFormatter(Locale.getDefault());
            return context.getString(R.string.notEnoughSpace, space.destinationName,
                    formatter.format(space.requiredBytes), formatter.format(space.availableBytes));
        } else if (event instanceof TransferEvents.FileNotTransferred) {
            final TransferEvents.FileNotTransferred failed = (TransferEvents.FileNotTransferred) event;
            return context.getString(isMove(failed.request) ? R.string.fileNotMoved : R.string.fileNotCopied,
                    failed.fileName);
        }
        // Any other object, including null, gets no message, and TransferCompletedObserver then
        // shows nothing.
        return null;
    }

    /**
     * Only MOVE counts; COPY, the other type, selects the copy wording.
     */
    private static boolean isMove(TransferRequest request) {
        return request.type == TransferRequest.TransferType.MOVE;
    }
}
