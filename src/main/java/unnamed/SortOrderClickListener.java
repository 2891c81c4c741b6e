/*
 * Saves a new sort order when the dialog button is clicked, taking the field already chosen in
 * sortState and deriving its direction from that field. It then broadcasts
 * "BROADCAST_FILE_LIST_NEEDS_REFRESH" through RecorderHelpers. The clicked button index is
 * ignored.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public final class SortOrderClickListener implements DialogInterface.OnClickListener {
    public final SortDialogFragment sortState;
    public final AppPreferences appSettings;
    public final Context context;

    public SortOrderClickListener(SortDialogFragment sortState, AppPreferences appSettings, Context context) {
        this.sortState = sortState;
        this.appSettings = appSettings;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Date, duration and size sort descending by default; everything else ascending.
        final SortOrder sortOrder = new SortOrder(sortState.sortField,
                sortState.sortField == SortOrder.SortField.DATE || sortState.sortField == SortOrder.SortField.DURATION
                        || sortState.sortField == SortOrder.SortField.SIZE ?
                        SortOrder.SortDirection.DESCENDING : SortOrder.SortDirection.ASCENDING);
        // Stored before the broadcast, so any receiver that reads the order from appSettings sees
        // the new one.
        appSettings.setSortOrder(sortOrder);
        RecorderHelpers.broadcastAction(context, "BROADCAST_FILE_LIST_NEEDS_REFRESH");

    }
}
