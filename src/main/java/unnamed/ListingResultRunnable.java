package unnamed;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Runs on the main thread once ListingTask has listed a folder: takes the last share target, puts
 * the rows in place (keeping the selection of recordings still listed), sets what the empty view
 * says and tells the page that the listing is done.
 */
public final class ListingResultRunnable implements Runnable {
    public final ListingContext host;
    public final ListingBuilder.AppInfo shareTarget;
    public final ListingBuilder.DirectoryResult result;
    public final Uri uri;
    public final SortOrder sortOrder;
    public final boolean sortReversed;

    public ListingResultRunnable(ListingContext host, ListingBuilder.AppInfo shareTarget,
                                 ListingBuilder.DirectoryResult result, Uri uri, SortOrder sortOrder,
                                 boolean sortReversed) {
        this.host = host;
        this.shareTarget = shareTarget;
        this.result = result;
        this.uri = uri;
        this.sortOrder = sortOrder;
        this.sortReversed = sortReversed;
    }

    @Override
    public final void run() {
        final ListingContext host = this.host;
        host.defaultShareTarget = shareTarget == null ? null
                : new ShareTargetLoader.Target(shareTarget.component, shareTarget.label, shareTarget.icon);

        // A listing of another folder or in another order replaces the rows rather than updating
        // them.
        final boolean newListing = host.listedUri == null || !host.listedUri.equals(uri)
                || host.listedSortField != sortOrder.field || host.listedSortReversed != sortReversed;
        host.listedUri = uri;
        host.listedSortField = sortOrder.field;
        host.listedSortReversed = sortReversed;

        final ListingContext.Selection selection = host.selection;
        selection.parentUri = uri;
        final ListingContext.EmptyViewState emptyViewState;
        if (result.items == null) {
            selection.setItems(new ArrayList<>(0));
            switch (result.error) {
                case NEEDS_PERMISSION:
                    emptyViewState = ListingContext.EmptyViewState.NEEDS_PERMISSION;
                    break;
                case FOLDER_DOESNT_EXIST:
                    emptyViewState = ListingContext.EmptyViewState.FOLDER_DOESNT_EXIST;
                    break;
                case FOLDER_NOT_READABLE:
                    emptyViewState = ListingContext.EmptyViewState.FOLDER_NOT_READABLE;
                    break;
                default:
                    emptyViewState = ListingContext.EmptyViewState.OTHER_ERROR;
                    break;
            }
        } else {
            selection.setItems(result.items);
            // success is false when no recording is listed, even if other rows are.
            emptyViewState = result.success ? ListingContext.EmptyViewState.HIDDEN : ListingContext.EmptyViewState.NO_RECORDINGS;
        }
        selection.newListing = newListing;
        selection.publish();
        host.emptyViewState.setValue(emptyViewState);
        host.notifySelectionChanged();
        host.listingState.setValue(new ListingContext.ListingState(uri, newListing));
    }
}
